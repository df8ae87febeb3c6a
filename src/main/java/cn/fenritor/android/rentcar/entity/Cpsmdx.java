package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

/**
 * A car product's price explanation (cpsm), as the special-car list shows it.
 */
public class Cpsmdx implements Serializable {
    /**
     * There is no setter, so this stays null when the data carries no explanation.
     */
    private String cpsm;

    public String getCpsm() {
        return cpsm;
    }
}
