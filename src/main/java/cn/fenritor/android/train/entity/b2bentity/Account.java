package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class Account implements Serializable {
    private String account;
    private String name;
    private String password;

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }
}
