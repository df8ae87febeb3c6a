/*
 * Exposes a single string, firstLetter, through a getter; no method here assigns it.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class PinLetterBaseItemEntity implements Serializable {
    private String firstLetter;

    public String getFirstLetter() {
        return firstLetter;
    }
}
