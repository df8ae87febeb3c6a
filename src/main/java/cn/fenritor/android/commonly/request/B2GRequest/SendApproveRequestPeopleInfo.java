/*
 * Bean of eight set-only strings that does not extend BaseRequest. It has no toXML and no start,
 * count, hyid or clkid, and becomes XML only as part of another object handed to XStream.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

public class SendApproveRequestPeopleInfo {
    /**
     * The fields are read only by reflection, so their names are the element names.
     */
    private String bpmid;
    private String ifemail;
    private String ifsms;
    private String ifweixin;
    private String jjspjb;
    private String spjb;
    private String sprid;
    private String sprxm;

    public void setBpmid(String bpmid) {
        this.bpmid = bpmid;
    }

    public void setIfemail(String ifemail) {
        this.ifemail = ifemail;
    }

    public void setIfsms(String ifsms) {
        this.ifsms = ifsms;
    }

    public void setIfweixin(String ifweixin) {
        this.ifweixin = ifweixin;
    }

    public void setJjspjb(String jjspjb) {
        this.jjspjb = jjspjb;
    }

    public void setSpjb(String spjb) {
        this.spjb = spjb;
    }

    public void setSprid(String sprid) {
        this.sprid = sprid;
    }

    public void setSprxm(String sprxm) {
        this.sprxm = sprxm;
    }
}
