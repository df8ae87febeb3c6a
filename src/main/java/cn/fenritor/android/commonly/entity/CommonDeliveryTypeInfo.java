package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class CommonDeliveryTypeInfo implements Serializable {
    private String areaCode;
    private String cityCode;
    private String deliveryAddress;
    private String deliveryDate;
    private String deliveryTime;
    private String deliveryType;
    private String distrRemark;
    private String expCompany;
    private CommonInvoiceInfo invoiceinfo;
    private String post;
    private boolean postPrice;
    private String proviceCode;
    private String recipPhone;
    private String recipient;

    public String changeToHotel() {
        // GEN-STUB
        return null;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getDistrRemark() {
        return distrRemark;
    }

    public String getExpCompany() {
        return expCompany;
    }

    public CommonInvoiceInfo getInvoiceinfo() {
        return invoiceinfo;
    }

    public String getPost() {
        return post;
    }

    public boolean getPostPrice() {
        return postPrice;
    }

    public String getProviceCode() {
        return proviceCode;
    }

    public String getRecipPhone() {
        return recipPhone;
    }

    public String getRecipient() {
        return recipient;
    }
}
