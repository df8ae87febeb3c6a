package cn.fenritor.android.hotel.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.hotel.request.RoomListRequest;
import java.util.ArrayList;

public class HotelRoomListActivity extends BaseActivity {
    public RoomListRequest request;

    public void refreshAdv(ArrayList<String> p0) {
        // GEN-STUB
    }
}
