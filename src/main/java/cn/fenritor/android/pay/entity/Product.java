package cn.fenritor.android.pay.entity;

import java.io.Serializable;

/** What a third-party channel is asked to charge: subject, description, price and the trade number the server gave. */
public class Product implements Serializable {
    private String body;
    private double price;
    private String subject;
    /**
     * Left null by the three-argument constructor. It must be set before AlipayTools or WechatUtil
     * use it as the trade number or prepay id.
     */
    private String out_trade_no;

    public Product() {
    }

    public Product(String subject, String body, double price) {
        this.subject = subject;
        this.body = body;
        this.price = price;
    }

    public String getBody() {
        return body;
    }

    public double getPrice() {
        return price;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getSubject() {
        return subject;
    }
}
