package cn.fenritor.android.pay.entity;

import java.io.Serializable;

public class Product implements Serializable {
    private String body;
    private double price;
    private String subject;

    public String getBody() {
        return body;
    }

    public double getPrice() {
        return price;
    }

    public String getSubject() {
        return subject;
    }
}
