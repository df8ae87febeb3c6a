package cn.fenritor.android.libary.customview.cake;

import java.io.Serializable;

/**
 * 消费饼图中的一块：金额、颜色和说明文字。
 */
public class ConsumpEntity implements Serializable {
    /**
     * All fields are final and set once in the constructor; an entity never changes after
     * creation.
     */
    private final float value;
    private final int color;
    private final String label;

    public ConsumpEntity(float value, int color, String label) {
        this.value = value;
        this.color = color;
        this.label = label;
    }

    public float getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }

    public String getLabel() {
        return label;
    }
}
