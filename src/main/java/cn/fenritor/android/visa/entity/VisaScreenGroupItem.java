package cn.fenritor.android.visa.entity;

import android.os.Bundle;
import java.io.Serializable;
import java.util.List;

public class VisaScreenGroupItem implements Serializable {
    private Bundle group;
    private List<VisaDispatchInfo> list;

    public Bundle getGroup() {
        return group;
    }

    public List<VisaDispatchInfo> getList() {
        return list;
    }

    public void setGroup(Bundle group) {
        this.group = group;
    }

    public void setList(List<VisaDispatchInfo> list) {
        this.list = list;
    }
}
