/*
 * One element of RentCarSpecialModelInfo.gysjh. Besides Strings it holds a nested Cpsmdx, an int
 * fwf and a double ygje, which read as null, 0 and 0.0 when absent.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class RentCarSpecialModelDetails implements Serializable {
    private String cgl;
    private String cpid;
    private Cpsmdx cpsmdx;
    private int fwf;
    private String gysmc;
    private String gystb;
    private String pf;
    private double ygje;

    public String getCgl() {
        return cgl;
    }

    public String getCpid() {
        return cpid;
    }

    public Cpsmdx getCpsmdx() {
        return cpsmdx;
    }

    public int getFwf() {
        return fwf;
    }

    public String getGysmc() {
        return gysmc;
    }

    public String getGystb() {
        return gystb;
    }

    public String getPf() {
        return pf;
    }

    public double getYgje() {
        return ygje;
    }
}
