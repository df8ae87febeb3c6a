/*
 * Response holding a list of Dzdx places. changeGet builds a new ArrayList of RentCarSearchHistory
 * from it by calling changeToRent on each place.
 */
package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.rentcar.entity.RentCarSearchHistory;
import java.util.ArrayList;
import java.util.List;

public class GetNearPlaceResponse extends BaseResponse {
    private List<Dzdx> dzjh;

    /** The places as entries of the car search's place list. */
    public ArrayList<RentCarSearchHistory> changeGet() {
        ArrayList<RentCarSearchHistory> list = new ArrayList<RentCarSearchHistory>();
        // A null list gives an empty result, never null.
        if (dzjh != null) {
            for (Dzdx dzdx : dzjh) {
                // Null entries are skipped, so the result can be shorter than dzjh: three places
                // with one null give two entries.
                if (dzdx != null) {
                    list.add(dzdx.changeToRent());
                }
            }
        }
        return list;
    }

    public List<Dzdx> getDzjh() {
        return dzjh;
    }
}
