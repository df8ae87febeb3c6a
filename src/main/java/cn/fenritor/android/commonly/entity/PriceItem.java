/*
 * Describes one priced entry: a name, a double number, an int persionNum, a string unitPrice, an
 * int type and a title flag, each with a plain setter and getter.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class PriceItem implements Serializable {
    private String name;
    private double number;
    private int persionNum;
    /**
     * The flag is read through isTitle, and a new item reads false.
     */
    private boolean title;
    private int type;
    /**
     * unitPrice is a String while number is a double, so this class does no arithmetic between
     * them; a caller that computes with the unit price has to parse it first.
     */
    private String unitPrice;

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    public void setPersionNum(int persionNum) {
        this.persionNum = persionNum;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getName() {
        return name;
    }

    public double getNumber() {
        return number;
    }

    public int getPersionNum() {
        return persionNum;
    }

    public boolean isTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUnitPrice() {
        return unitPrice;
    }
}
