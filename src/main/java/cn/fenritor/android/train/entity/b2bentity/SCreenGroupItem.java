package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One filter group of TrainScreenActivity: its label (groupType), the text shown for it,
 * screenType 3 for time periods, and the values; the first value is "不限".
 */
public class SCreenGroupItem implements Serializable {
    private String groupType;
    private String showgroup;
    private String screenType;
    private List<ScreenChildBase> childata;

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getShowgroup() {
        return showgroup;
    }

    public void setShowgroup(String showgroup) {
        this.showgroup = showgroup;
    }

    public String getScreenType() {
        return screenType;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public List<ScreenChildBase> getChildata() {
        return childata;
    }

    public void setChildata(List<ScreenChildBase> childata) {
        this.childata = childata;
    }

    /**
     * The chosen children other than the first ("不限") one; empty when the group is on "不限".
     */
    public ArrayList<ScreenChildBase> getChooseData() {
        ArrayList<ScreenChildBase> result = new ArrayList<ScreenChildBase>();
        if (childata != null) {
            // The loop starts at 1 because index 0 holds the "不限" child.
            for (int i = 1; i < childata.size(); i++) {
                if (childata.get(i).isChoose()) {
                    result.add(childata.get(i));
                }
            }
        }
        return result;
    }

    /** True when every child after "不限" is chosen. */
    public boolean isChooseAll() {
        // This check matters when there are fewer than two children. With only "不限", the chosen
        // list has size 0 and size - 1 is also 0, so without this guard the method would return
        // true.
        if (childata == null || childata.size() < 2) {
            return false;
        }
        return getChooseData().size() == childata.size() - 1;
    }

    /** True when no child after "不限" is chosen. */
    public boolean isNotChooseAll() {
        // This also returns true when childata is null or holds only "不限".
        return getChooseData().isEmpty();
    }

    /** Unchooses every child after "不限" (the "不限" child is left as it is). */
    public void cleanChoose() {
        if (childata != null) {
            // Index 0 is skipped, so callers must set or clear the "不限" child themselves.
            for (int i = 1; i < childata.size(); i++) {
                childata.get(i).setChoose(false);
            }
        }
    }
}
