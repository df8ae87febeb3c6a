package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class ScreenChildBase implements Serializable {
    private boolean choose;
    private String code;
    private String endCode;
    private CharSequence showValue;

    public String getCode() {
        return code;
    }

    public CharSequence getShowValue() {
        return showValue;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEndCode(String endCode) {
        this.endCode = endCode;
    }

    public void setShowValue(CharSequence showValue) {
        this.showValue = showValue;
    }
}
