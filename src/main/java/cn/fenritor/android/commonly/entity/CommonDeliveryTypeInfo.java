/*
 * Carries delivery and invoice details as strings plus a postage amount. changeToHotel flattens
 * the invoice title, tax number and recipient into one semicolon-separated text. Only the address,
 * delivery type, city code, invoice, recipient and phone have setters here; the other fields have
 * getters only.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

/** An order's invoice (报销凭证) and its delivery: recipient, phone, address, way and postage. */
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
    /**
     * A double, so it reads 0.0 when never set.
     */
    private double postPrice;
    private String proviceCode;
    private String recipPhone;
    private String recipient;

    /** The invoice and where to send it, as the hotel order's fpdx text. */
    public String changeToHotel() {
        // E.g. fptt "A", an empty nsrsbh, recipient "B", phone "1" and address "C" give
        // "发票抬头:A;收件人:B;电话:1;地址:C".
        StringBuilder sb = new StringBuilder();
        // Without an invoice, the text starts directly with the recipient part.
        if (invoiceinfo != null) {
            sb.append("发票抬头:").append(invoiceinfo.getFptt());
            // A null or empty tax number adds nothing, so no empty 税号 entry appears.
            if (invoiceinfo.getNsrsbh() != null && !invoiceinfo.getNsrsbh().isEmpty()) {
                sb.append(";税号:").append(invoiceinfo.getNsrsbh());
            }
            // Separates the invoice part from the recipient part that follows.
            sb.append(";");
        }
        sb.append("收件人:").append(recipient).append(";电话:").append(recipPhone).append(";地址:").append(deliveryAddress);
        return sb.toString();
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

    public double getPostPrice() {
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

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setInvoiceinfo(CommonInvoiceInfo invoiceinfo) {
        this.invoiceinfo = invoiceinfo;
    }

    public void setRecipPhone(String recipPhone) {
        this.recipPhone = recipPhone;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }
}
