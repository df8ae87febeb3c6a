package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SCreenGroupItem implements Serializable {
    private List childata;
    private boolean chooseAll;
    private ArrayList<ScreenChildBase> chooseData;
    private CharSequence groupType;
    private boolean notChooseAll;
    private String screenType;
    private CharSequence showgroup;

    public void cleanChoose() {
        // GEN-STUB
    }

    public List getChildata() {
        return childata;
    }

    public ArrayList<ScreenChildBase> getChooseData() {
        return chooseData;
    }

    public CharSequence getGroupType() {
        return groupType;
    }

    public CharSequence getShowgroup() {
        return showgroup;
    }

    public boolean isChooseAll() {
        return chooseAll;
    }

    public boolean isNotChooseAll() {
        return notChooseAll;
    }

    public void setChildata(List childata) {
        this.childata = childata;
    }

    public void setGroupType(CharSequence groupType) {
        this.groupType = groupType;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public void setShowgroup(CharSequence showgroup) {
        this.showgroup = showgroup;
    }
}
