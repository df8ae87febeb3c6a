/*
 * Holds a module list mkjh and a double tct, each with a getter and a setter. It is the only
 * response here that code can also build or change; tct defaults to 0.0 when unset.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.Module;
import java.util.ArrayList;

public class GetTripProductsResponse extends BaseResponse {
    private ArrayList<Module> mkjh;
    private double tct;

    public ArrayList<Module> getMkjh() {
        return mkjh;
    }

    public double getTct() {
        return tct;
    }

    public void setMkjh(ArrayList<Module> mkjh) {
        this.mkjh = mkjh;
    }

    public void setTct(double tct) {
        this.tct = tct;
    }
}
