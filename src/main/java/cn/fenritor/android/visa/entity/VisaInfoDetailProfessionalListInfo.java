/*
 * Groups the required materials for one category of applicant. It holds a category code, a display
 * name and a list of VisaInfoDetailProfessionalMaterial items. The list is kept by reference and
 * is null until set.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;
import java.util.List;

public class VisaInfoDetailProfessionalListInfo implements Serializable {
    private String rqfl;  // 人群分类
    private String rqmc;  // 人群名称（在职人员、学生…）
    private List<VisaInfoDetailProfessionalMaterial> zljh;  // 该人群所需材料

    public String getRqfl() {
        return rqfl;
    }

    public void setRqfl(String rqfl) {
        this.rqfl = rqfl;
    }

    public String getRqmc() {
        return rqmc;
    }

    public void setRqmc(String rqmc) {
        this.rqmc = rqmc;
    }

    public List<VisaInfoDetailProfessionalMaterial> getZljh() {
        return zljh;
    }

    public void setZljh(List<VisaInfoDetailProfessionalMaterial> zljh) {
        this.zljh = zljh;
    }
}
