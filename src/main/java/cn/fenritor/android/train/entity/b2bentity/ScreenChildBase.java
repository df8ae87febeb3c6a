package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * One value of a filter group: text, code (a time period's start), endCode (its end) and whether
 * it is chosen.
 */
public class ScreenChildBase implements Serializable {
    /**
     * code and endCode together bound a time period only in a group with screenType 3.
     */
    private String showValue;
    private String code;
    private String endCode;
    /**
     * choose starts false, so a new child is unchosen until setChoose(true) is called.
     */
    private boolean choose;

    public String getShowValue() {
        return showValue;
    }

    public void setShowValue(String showValue) {
        this.showValue = showValue;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEndCode() {
        return endCode;
    }

    public void setEndCode(String endCode) {
        this.endCode = endCode;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
