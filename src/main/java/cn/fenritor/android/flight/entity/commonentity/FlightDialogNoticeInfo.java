/*
 * Holds a title and a content text with plain setters and getters; both stay null until set.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

public class FlightDialogNoticeInfo implements Serializable {
    private String content;
    private String title;

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
