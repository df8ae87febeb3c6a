package cn.fenritor.android.member.entity;

import cn.fenritor.android.commonly.entity.b2gentity.AddressInfo;

import java.io.Serializable;

/**
 * One postal address of getCommonAddress, with the fields modifyCommonAddress writes: dzbh its
 * number, sjr the recipient, sjh the phone, xxdz the address (region and detail), yzbm the postal
 * code, sss / ssc / ssq the province, city and district codes.
 */
public class Addrs implements Serializable {
    private String dzbh;
    private String sjh;
    private String sjr;
    private String xxdz;
    private String yzbm;
    private String sss;
    private String ssc;
    private String ssq;

    /**
     * The address as the address form (AddressInfoActivity) edits it.
     */
    public AddressInfo chageTo() {
        AddressInfo info = new AddressInfo();
        // The form's id is dzbh, the number this address is stored under.
        info.setId(dzbh);
        info.setNm(sjr);
        info.setTel(sjh);
        // xxdz fills both add and address, and the postal code yzbm goes into pcd.
        info.setAdd(xxdz);
        info.setAddress(xxdz);
        info.setPcd(yzbm);
        info.setProviceCode(sss);
        info.setCityCode(ssc);
        info.setAreaCode(ssq);
        return info;
    }

    public String getDzbh() {
        return dzbh;
    }

    public String getSjh() {
        return sjh;
    }

    public String getSjr() {
        return sjr;
    }

    public String getXxdz() {
        return xxdz;
    }

    public String getYzbm() {
        return yzbm;
    }

    public String getSss() {
        return sss;
    }

    public String getSsc() {
        return ssc;
    }

    public String getSsq() {
        return ssq;
    }
}
