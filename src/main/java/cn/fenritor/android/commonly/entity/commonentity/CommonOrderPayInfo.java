/*
 * Holds one labelled entry for showing an order's payment: a name, its content, extra content and
 * corlorid, all strings passed through setters and getters unchanged.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

public class CommonOrderPayInfo implements Serializable {
    private String content;
    /**
     * corlorid is stored as given, and this class neither checks nor converts it.
     */
    private String corlorid;
    private String name;
    private String otherContent;

    public void setContent(String content) {
        this.content = content;
    }

    public void setCorlorid(String corlorid) {
        this.corlorid = corlorid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOtherContent(String otherContent) {
        this.otherContent = otherContent;
    }

    public String getContent() {
        return content;
    }

    public String getCorlorid() {
        return corlorid;
    }

    public String getName() {
        return name;
    }

    public String getOtherContent() {
        return otherContent;
    }
}
