package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class RentCarSpecialModelDetails implements Serializable {
    private boolean cgl;
    private String cpid;
    private String cpsmdx;
    private int fwf;
    private String gysmc;
    private String gystb;
    private String pf;
    private double ygje;

    public boolean getCgl() {
        return cgl;
    }

    public String getCpid() {
        return cpid;
    }

    public String getCpsmdx() {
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
