package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class TrainPayInfo implements Serializable {
    private String zffs;
    private String zfje;
    private String zfsj;
    private String zfzh;

    public String getZffs() {
        return zffs;
    }

    public String getZfje() {
        return zfje;
    }

    public String getZfsj() {
        return zfsj;
    }

    public String getZfzh() {
        return zfzh;
    }
}
