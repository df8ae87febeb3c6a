package cn.fenritor.android.commonly.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One lettered group of a picker list: its header (a letter, "热门", "所在城市:...") and its items
 * (cities or stations).
 */
public class CityContentGroupData implements Serializable {
    private String letter;
    /**
     * List<?> lets one class hold either cities or stations. Readers must cast each item to the
     * type they expect.
     */
    private List<?> datas;

    public CityContentGroupData(String letter, List<?> datas) {
        this.letter = letter;
        this.datas = datas;
    }

    public String getLetter() {
        return letter;
    }

    public List<?> getDatas() {
        return datas;
    }
}
