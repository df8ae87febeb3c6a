/*
 * Loads and shows the rooms of the hotel chosen in HotelRoomListActivity, whose public request
 * supplies both the hotel id given to the adapter and the query sent. refreshData picks one of two
 * endpoints by HotelCache's search type and puts a non-empty room list into both the chosen-hotel
 * cache and the adapter. In model 2 it also passes the response's picture address to the activity
 * after a short delay. The error layout's left button sends the request again and its right button
 * closes the activity. The casts mean the fragment only works inside a HotelRoomListActivity.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.hotel.activity.HotelRoomListActivity;
import cn.fenritor.android.hotel.adapter.HotelRoomListAdatper;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.request.RoomListRequest;
import cn.fenritor.android.hotel.response.RoomListResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.ScrollViewForListView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

/**
 * 类名：HotelRoomListDataFragment<br/>
 * 描述: 酒店的房源列表数据<br/>
 */
public class HotelRoomListDataFragment extends BaseFragment {
    private ContentErrorLayout contentView;//整个视图的界面

    private ScrollViewForListView listView;
    private HotelRoomListAdatper adapter;//房源数据列表适配器

    /**
     * Read from the activity's "MODLE" extra with a default of 1; in this fragment only the value
     * 2 changes behaviour, by enabling the picture hand-off.
     */
    private int model;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        model = getActivity().getIntent().getIntExtra("MODLE",1);
        contentView = (ContentErrorLayout) inflater.inflate(R.layout.hotel_room_list_data_fragment_layout, container, false);

        // setGroupIndicator is an ExpandableListView method, so this list groups its rows, and the
        // call removes the expand icon.
        listView = new ScrollViewForListView(getActivity());
        listView.setFocusable(false);
        listView.setFocusableInTouchMode(false);
        listView.setGroupIndicator(null);//去掉展开左图标
        listView.setDivider(getActivity().getResources().getDrawable(R.drawable.line_gray));//分割线

        contentView.init(listView, 0);
        // The hotel id is fixed when the adapter is built, so later refreshData calls with another
        // request do not change it.
        adapter = new HotelRoomListAdatper(getActivity(),((HotelRoomListActivity)getActivity()).request.getJdid(),model);
        listView.setAdapter(adapter);

        //加载房源失败后点击重新的加载按钮后 点击事件
        contentView.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                // A retry shows a waiting message in the failure area and re-sends the activity's
                // current request.
                contentView.setFailViewShowMesage("正在请求房源数据");
                refreshData(((HotelRoomListActivity)getActivity()).request);
            }
        });
        //加载房源失败后点击右侧按钮 关闭界面
        contentView.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getActivity().finish();
            }
        });


        // The request is sent on every onCreateView, so a rebuilt view loads the rooms again.
        refreshData( ((HotelRoomListActivity)getActivity()).request);  //第一次界面加载


        return contentView;
    }

    /**
     * 说明: 刷新数据<br/>
     * @param request
     */
    public void refreshData(RoomListRequest request){
        RequestParams params = null;
        // Search type 1 uses the HOTEL_B2G_xyjdjg endpoint and any other value uses getRoomList;
        // both send the same request XML.
        if (1== HotelCache.getInstance().getHotelSearchType()){//区分普通酒店和协议酒店
            params = new RequestForJson(VeApplication.getAppTravelType()).HOTEL_B2G_xyjdjg(request.toXML());
        }else {
            params = new RequestForJson(VeApplication.getAppTravelType()).getRoomList(request.toXML());
        }
        new ProgressDialog(getActivity()).startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    RoomListResponse response = PraseUtils.parseJson(json,RoomListResponse.class);
                    if (response.isSuccess()){
                        ArrayList<HotelRoom> rms = response.getFxlb();  //获取房源列表
                        if (rms!=null&&!rms.isEmpty()){

                            // The list is stored in the chosen-hotel cache before the adapter is
                            // filled, so screens that read the user's room choice see the same
                            // rooms.
                            HotelCache.getInstance().getChooseHotelCache().setRms(rms);//用户选择的房源UI需要使用
                            adapter.refreshAdapter(rms);  //刷新列表adapter数据
                            contentView.setSuccessViewShow();

                        }else {
                            // An empty success shows this message; the cache keeps whatever rooms
                            // it held before.
                            contentView.setFailViewShowMesage("未请求到有效的房源数据");  //显示错误图层
                        }
                        // The picture is handled whether or not rooms came back, and only when its
                        // address is not blank.
                        if (2==model&& StringUtils.isNotBlank(response.getTpdz())){
                            final ArrayList<String> urls = new ArrayList<>();
                            urls.add(response.getTpdz());
                            // The activity is checked again inside the runnable because it may
                            // finish during the 500 ms delay.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() != null && !getActivity().isFinishing())
                                        ((HotelRoomListActivity)getActivity()).refreshAdv(urls);
                                }
                            },500);
                        }
                    }else {
                        // A server-side failure shows the response's own text, while a network
                        // failure below shows the fixed network-error string.
                        contentView.setFailViewShow(response.getRtp());  //显示错误图层
                    }

                }
                return null;
            }
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    contentView.setFailViewShow(getResources().getString(R.string.flight_interneterror));  //显示错误图层
                }
            }
        });
    }
}
