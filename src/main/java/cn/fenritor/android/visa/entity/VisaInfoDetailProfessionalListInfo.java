package cn.fenritor.android.visa.entity;

import java.io.Serializable;
import java.util.List;

public class VisaInfoDetailProfessionalListInfo implements Serializable {
    private String rqfl;
    private String rqmc;
    private List<VisaInfoDetailProfessionalMaterial> zljh;

    public void setRqfl(String rqfl) {
        this.rqfl = rqfl;
    }

    public void setRqmc(String rqmc) {
        this.rqmc = rqmc;
    }

    public void setZljh(List<VisaInfoDetailProfessionalMaterial> zljh) {
        this.zljh = zljh;
    }
}
