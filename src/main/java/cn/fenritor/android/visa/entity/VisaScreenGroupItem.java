/*
 * Pairs one filter group's option list with the name currently chosen in it. setList stores the
 * given reference, not a copy, so later changes to that list show through getList.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 签证筛选的一组（签证类型或送签地）
 */
public class VisaScreenGroupItem implements Serializable {
    private String group;  // 该组当前选中的选项名称（"不限"为不限制）
    private List<VisaScreenInfo> list;  // 该组的选项

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public List<VisaScreenInfo> getList() {
        return list;
    }

    public void setList(List<VisaScreenInfo> list) {
        this.list = list;
    }
}
