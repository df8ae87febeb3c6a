/*
 * Request bean adding four set-only strings (cllx, cxtj, lb, lx) to the fields BaseRequest.toXML
 * writes.
 */
package cn.fenritor.android.commonly.request;

public class CommonContactRequest extends BaseRequest {
    private String cllx;
    private String cxtj;
    private String lb;
    private String lx;

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public void setCxtj(String cxtj) {
        this.cxtj = cxtj;
    }

    public void setLb(String lb) {
        this.lb = lb;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }
}
