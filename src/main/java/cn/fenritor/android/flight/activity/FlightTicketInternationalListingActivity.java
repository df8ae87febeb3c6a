/*
 * Lists international flights for the current search. initWidget puts a calendar fragment, a
 * flight-info fragment and a sort fragment into three layouts, and hides the calendar layout for
 * trip type 3. The first onResume runs dorequestData, which refreshes the title and sends the
 * shared goSearchRequest as a first query. A date change in the calendar calls ListingInterface,
 * which runs that same query again. A successful reply goes to both the info and sort fragments,
 * and they share the info fragment's adapter. The back key, the swipe-back gesture and the
 * title-bar button all leave through goBack.
 */
package cn.fenritor.android.flight.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.fragment.commonfragment.FlightListingTicketInternationalCalenderFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightListingTicketInternationalSortFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightListinglTicketInternationalInfoFragment;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.response.FlightTicketListingInternationalResponseInfo;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.swipebacklayout.SwipeBackInterface;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

// 国际机票列表信息
@ContentView(R.layout.flight_ticketlistinginternational_layout)
public class FlightTicketInternationalListingActivity extends BaseActivity{

    @ViewInject(R.id.flightticketlisting_flightticketlisting_international_lineral)
    LinearLayout flightticketlisting_lineral;//显示航班列表信息

    @ViewInject(R.id.flightticketlisting_international_sort_lineral)
    LinearLayout sort_lineral;

    @ViewInject(R.id.flightticketlisting_international_topview)
    TopView topview;

    @ViewInject(R.id.flightticketlisting_calender_international_lineral)
    LinearLayout calender_lineral;

    private FragmentManager fragmentManager;//碎片管理器
    private FlightListingTicketInternationalCalenderFragment calenderFragment=new FlightListingTicketInternationalCalenderFragment();//日历列表信息展示头部
    public FlightListinglTicketInternationalInfoFragment infoFragment=new FlightListinglTicketInternationalInfoFragment();
    private FlightListingTicketInternationalSortFragment sortFragment=new FlightListingTicketInternationalSortFragment();

    @Override
    public void initWidget() {
        // Only the container is hidden; the calendar fragment is still added below.
        if (CacheFlightCommonData.flighttravle_type == 3) {
            calender_lineral.setVisibility(View.GONE);
        }
        fragmentManager= getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        calenderFragment.setListingInterface(ListingInterface);
        beginTransaction.replace(R.id.flightticketlisting_calender_international_lineral, calenderFragment);
        infoFragment.setListingInterface(ListingInterface);
        beginTransaction.replace(R.id.flightticketlisting_flightticketlisting_international_lineral, infoFragment);
        beginTransaction.replace(R.id.flightticketlisting_international_sort_lineral, sortFragment);
        beginTransaction.commit();
        // Returning true tells the swipe layout the close was handled, since goBack finishes the
        // activity itself.
        setSwipeBackInterface(new SwipeBackInterface() {
            @Override
            public boolean finishActivity() {
                goBack();
                return true;
            }
        });
        topview.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                goBack();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                goBack();
                return true;
        }
        return false;
    }
    /**
     * All three exit paths run the same steps: refresh the screened cabin-list data, clear the
     * flight cache, then finish.
     */
    public void goBack(){
        FlightCommonLogic.refreshSearchScreenCabinListData();
        CacheFlightCommonData.clearn_data();
        this.finish();
    }
    /**
     * This field is separate from the isfirst parameter of refreshFlightData; inside that method
     * the name means the parameter.
     */
    private boolean isfirst=true;
    //第一次进来时请求数据
    @Override
    protected void onResume() {
        if(isfirst){
            this.dorequestData();
            isfirst=false;
        }
        super.onResume();
    }

    FlightTicketListingInterface ListingInterface=new FlightTicketListingInterface() {//列表界面的监听
        // Left empty, so nothing happens when a listing refresh is reported here.
        @Override
        public void refreshFlightCabinData(Object listingresponsenew) {

        }

        @Override
        public void changeSearchFlightDate() {//点击改日期后执行
            dorequestData();
        }

        @Override
        public void refreshTitleHbCount(int conut) {//刷新标题下的航班数量
            // Both branches give the same form; for example, 25 becomes "共25条".
            if(conut==0){
                topview.setTitleBelowText("共0条");
            }else {
                topview.setTitleBelowText("共"+conut+"条");
            }
        }
    };
    /**
     * Always sends a first query, so the static goSearchRequest must be non-null;
     * refreshFlightData calls setters on it at once.
     */
    public void dorequestData(){
        refreshTopView();
        refreshFlightData(CacheFlightCommonData.goSearchRequest,true);
    }

    private void refreshFlightData(final FlightB2GSearchRequest searchrequest, final boolean isfirst) {
       // A first query resets paging to start 0 with count 10000, clears sid and the info adapter,
       // and makes the sort fragment rebuild. sfsx is cleared only while a screen filter is set.
       if(isfirst){
           searchrequest.setSfsccx("1");//首次查询 设置为1
           infoFragment.cleanadapter();//清除适配器数据 重新进行全部数据的赋值
           searchrequest.setSid("");
           if(sortFragment.screenflag){//重新赋值为空
               searchrequest.setSfsx("");
           }
           sortFragment.isfirst=true;//重新进行全部数据的赋值
           searchrequest.setStart(0);
           searchrequest.setCount(10000);
       }else {
           searchrequest.setSfsccx("0");//非首次查询 设置为0
       }

        ProgressDialog pd = new ProgressDialog(this,isfirst, true);
        pd.startNetWork(new RequestForJson(apptraveltype).International_searchTicket(searchrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public void onFailure(HttpException error, String msg,
                                  ProgressDialog pd) {
                // A network failure always shows the generic network-error text in the info
                // fragment.
                infoFragment.contralFailViewShow(getResources().getString(R.string.flight_interneterror),0);
            }

            @Override
            public String onSuccess(String json) {
                if(FlightTicketInternationalListingActivity.this!=null&&!FlightTicketInternationalListingActivity.this.isFinishing()){
                    //解析数据
                    FlightTicketListingInternationalResponseInfo filghtTicketListingResponseInfo=PraseUtils.parseJson(json,FlightTicketListingInternationalResponseInfo.class);
                    // Replies are used only for first queries; a reply to a non-first query is
                    // parsed and then dropped.
                    if(isfirst){
                        if(filghtTicketListingResponseInfo.isSuccess()){
                            infoFragment.contralSuccessViewShow();
                            infoFragment.setRefeshSearchRequest(searchrequest);
                            sortFragment.setRefreshSearchRequest(searchrequest);
                            infoFragment.setRefreshData(filghtTicketListingResponseInfo);
                            sortFragment.setresponseData(filghtTicketListingResponseInfo);
                            sortFragment.setadapter(infoFragment.getAdaper());//先赋值再 setRefreshViewShow
                            sortFragment.setRefreshViewShow();
                        }else {//不成功的话
                            // On failure the sort fragment still gets the request and the
                            // response, but the adapter is not passed to it.
                            sortFragment.setRefreshSearchRequest(searchrequest);
                            sortFragment.setresponseData(filghtTicketListingResponseInfo);
                            // An empty rtp falls back to the no-data text.
                            if(TextUtils.isEmpty(filghtTicketListingResponseInfo.getRtp())){
                                infoFragment.contralFailViewShow(getResources().getString(R.string.flight_internodata),0);
                            }else {
                                infoFragment.contralFailViewShow(filghtTicketListingResponseInfo.getRtp(),0);
                            }
                        }
                        // Screening runs after either outcome whenever screenflag is set, using
                        // the sort fragment's saved screen results against this response.
                        if(sortFragment.screenflag){
                            //按筛选条件过滤航班数据
                            FlightCommonLogic.screenInternationalHblistData(sortFragment.listingInterface, sortFragment.screenResaultList, filghtTicketListingResponseInfo);
                        }
                    }
                }
                return null;
            }
        });
    }
    private void refreshTopView() {
        // Same title rules as the cabin list screen: type 3 adds "..." with "多程", type 2 shows
        // "往返", and any other type shows "单程".
        String departcityname= SharedPreferencesUtils.get("DepartCityNAME");
        String arrivelcityname= SharedPreferencesUtils.get("ArrivelCityNAME");
        if(topview!=null){
            if(CacheFlightCommonData.flighttravle_type==3){
                topview.setTitle(departcityname+"-"+arrivelcityname+"...");
            }else {
                topview.setTitle(departcityname+"-"+arrivelcityname);
            }
            if(CacheFlightCommonData.flighttravle_type==2){
                topview.setRighttext("往返");
            }else if (CacheFlightCommonData.flighttravle_type==3) {
                topview.setRighttext("多程");
            }else {
                topview.setRighttext("单程");
            }
        }
    }
}
