package cn.fenritor.android.member.activity;

public class UpdateInfo {
    public String getBbh() {
        // GEN-STUB
        return null;
    }

    public String getGxsm() {
        // GEN-STUB
        return null;
    }

    public void getQzgx() {
        // GEN-STUB
    }

    public void getSts() {
        // GEN-STUB
    }

    public String getUrl() {
        // GEN-STUB
        return null;
    }

    public void setUrl(String p0) {
        // GEN-STUB
    }
}
