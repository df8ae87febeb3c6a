/*
 * Shows the cabin choices for one international flight. initWidget sets the title and reads the
 * chosen flight from the intent, then puts a flight-detail fragment and a cabin-list fragment into
 * their two layouts. The first onResume passes that flight to the detail fragment and, if it is
 * present, queries the server for cabins; the reply goes to the cabin fragment as either a grouped
 * list or an error text. The cabin a user picks is stored through cabinlistInter, and
 * onActivityResult later uses it. Search settings and trip type come from static fields in
 * CacheFlightCommonData.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.adapter.FlightInternationalCabinListExpandAdapter;
import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightInternationalDetailParentGroupInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.fragment.commonfragment.FlightInternationalCabinListFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightInternationalCabinListHbDetailFragment;
import cn.fenritor.android.flight.inter.FlightInternationalTicketCabinListInter;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.request.FlightTicketInternationalQueryMoreCabinRequest;
import cn.fenritor.android.flight.response.FlightTicketInternationalCabinResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

//国际机票 舱位列表页面
@ContentView(R.layout.flight_ticketdetailactivityinternational_layout)
public class FlightTicketInternationalCabinListActivity extends BaseActivity{
    @ViewInject(R.id.flight_ticketdetail_activity_topview)
    TopView topview;

    @ViewInject(R.id.flight_ticketdetail_hblayout)
    LinearLayout flight_ticketdetail_hblayout;

    @ViewInject(R.id.flight_ticketdetail_cabinlayout)
    LinearLayout cabinlayout;

    private FragmentManager fragmentManager;//碎片管理器
    /**
     * Put into the flight-detail layout, and given the listing info once, on the first resume.
     */
    public FlightInternationalCabinListHbDetailFragment hbDetailFragment=new FlightInternationalCabinListHbDetailFragment();
    /**
     * Receives every success or failure view from the cabin query, and lends its adapter to
     * onActivityResult.
     */
    public FlightInternationalCabinListFragment cabinfragment=new FlightInternationalCabinListFragment();
    /**
     * Set only through cabinlistInter, so it stays null until a cabin is reported;
     * onActivityResult passes it to the low-flight dialog.
     */
    public FlightTicketInternationalCabinInfo internationalFlightTicketDetailResInfo;
    /**
     * Filled in initTopView from the intent extra; it is null if the extra is absent, and then no
     * cabin query is sent.
     */
    private FlightTicketListingInternationalInfo listinginternationalinfo;
    private ArrayList<FlightInternationalDetailParentGroupInfo> parentgrouplist;

    @Override
    public void initWidget() {
        initTopView();
        // Both containers are replaced in one transaction, so the two fragments are attached
        // together when it commits.
        fragmentManager=getSupportFragmentManager();
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.flight_ticketdetail_hblayout,hbDetailFragment);
        fragmentTransaction.replace(R.id.flight_ticketdetail_cabinlayout,cabinfragment);
        fragmentTransaction.commit();
    }
    /**
     * Makes the first resume the only one that loads data, so coming back from a later screen
     * keeps the list as it was.
     */
    private boolean isfirst=true;
    @Override
    protected void onResume() {
        if(isfirst){
            // The detail fragment is refreshed even when the listing info is null; only the
            // network query needs it.
            hbDetailFragment.refreshHbDetailViewShow(listinginternationalinfo);
            if(listinginternationalinfo!=null){
                this.doQueryMoreCabinData();
            }
            isfirst=false;
        }
        super.onResume();
    }
    //仓位回调函数接口
    public FlightInternationalTicketCabinListInter cabinlistInter=new FlightInternationalTicketCabinListInter() {
        @Override
        public void setSaveOnclickFlightTicketDetail(
                FlightTicketInternationalCabinInfo flightTicketDetailResInfo) {
            internationalFlightTicketDetailResInfo=flightTicketDetailResInfo;
        }
    };
    //通过网络获取数据
    public void doQueryMoreCabinData(){
        // The request takes the flight id from the listing's hcid and its sid; both need
        // listinginternationalinfo to be non-null, which onResume checks.
        FlightTicketInternationalQueryMoreCabinRequest cabinrequest=new FlightTicketInternationalQueryMoreCabinRequest();
        String hcid=listinginternationalinfo.getHcid();
        cabinrequest.setFid(hcid);
        cabinrequest.setSid(listinginternationalinfo.getSid());
        // When the shared search request is null, the cabin class, passenger counts and filter
        // fields stay unset and the query goes out without them.
        FlightB2GSearchRequest goSearchRequest = CacheFlightCommonData.goSearchRequest;
        if(goSearchRequest!=null){
            cabinrequest.setCwdj(goSearchRequest.getCwdj());
            cabinrequest.setCrsl(goSearchRequest.getCrsl());
            // The passenger type is always "ADT", whatever the search held.
            cabinrequest.setCrlx("ADT");
            cabinrequest.setEtsl(goSearchRequest.getEtsl());
            cabinrequest.setYesl(goSearchRequest.getYesl());
        }

        if(goSearchRequest!=null){
            cabinrequest.setCxrjh(goSearchRequest.getCxrjh());
            cabinrequest.setCwdjsxtj(goSearchRequest.getCwdjsxtj());
        }

        // Only B2G sets cllx, and the int searchType becomes a string through the + "".
        if ("B2G".equals(apptraveltype)) {
            cabinrequest.setCllx(CacheB2GData.searchType + "");
        }
        ProgressDialog pd = new ProgressDialog(this,true, true);
        pd.startNetWork(new RequestForJson(apptraveltype).ITICK_queryMoreCabin(cabinrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public void onFailure(HttpException error,
                                  String msg, ProgressDialog pd) {
                // Stops fragments being changed after the activity has begun to finish.
                if(FlightTicketInternationalCabinListActivity.this!=null&&!FlightTicketInternationalCabinListActivity.this.isFinishing()){
                    cabinfragment.contralFailViewShow(getResources().getString(R.string.flight_interneterror),0);
                }
            }

            @Override
            public String onSuccess(String json) {
                if(FlightTicketInternationalCabinListActivity.this!=null&&!FlightTicketInternationalCabinListActivity.this.isFinishing()){
                    FlightTicketInternationalCabinResponse ticketdetailresponse=PraseUtils.parseJson(json,FlightTicketInternationalCabinResponse.class);
                    // There are three outcomes: a failed reply shows its rtp text, a successful
                    // reply with no cwjh shows the no-data text, and any other reply is grouped
                    // and shown.
                    if(ticketdetailresponse.isSuccess()){
                        List<FlightTicketInternationalCabinInfo> cwjh = ticketdetailresponse.getCwjh();
                        if(cwjh==null||cwjh.isEmpty()){
                            cabinfragment.contralFailViewShow(getResources().getString(R.string.flight_internodata),0);
                        }else {
                            // A new list is built on every non-empty reply, and FlightCommonLogic
                            // fills it from the response before the fragment gets it.
                            parentgrouplist=new ArrayList<FlightInternationalDetailParentGroupInfo>();
                            FlightCommonLogic.initinternationalFlightCabintDetailData(ticketdetailresponse, parentgrouplist);
                            cabinfragment.contralSuccessViewShow();
                            cabinfragment.setRefreshCabinViewShow(listinginternationalinfo, ticketdetailresponse, parentgrouplist);
                        }
                    }else {
                        cabinfragment.contralFailViewShow(ticketdetailresponse.getRtp(),0);
                    }
                }
                return null;
            }
        });
    }
    private  void initTopView(){
        // Both names come from SharedPreferences. With a departure of "A" and an arrival of "B",
        // type 3 gives the title "A-B..." with right text "多程", type 2 gives "A-B" with "往返", and
        // any other type gives "A-B" with "单程".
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
        // This runs even when topview is null, so the listing info is always read here.
        listinginternationalinfo=(FlightTicketListingInternationalInfo) getIntent().getSerializableExtra("flightTicketListingInternationalInfo");
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        FlightInternationalCabinListExpandAdapter detailExpandAdapter = cabinfragment.getDetailExpandAdapter();
        // The switch is on resultCode, not requestCode; 100 and 200 take the same path and any
        // other code does nothing.
        switch (resultCode) {
            case 100:
            case 200:
                // If the screen's travel type still matches the application's, the low-flight
                // dialog opens for the saved cabin. Otherwise the flight caches are cleared, the
                // tracked activities are closed, and a fresh search screen is started.
                if(apptraveltype.equals(VeApplication.getAppTravelType())){
                    detailExpandAdapter.getLowFlightDialog(internationalFlightTicketDetailResInfo);
                }else{
                    CacheFlightCommonData.clearn_data();
                    CacheFlightCommonData.clearn_Searchdata();
                    //清除打开的activity
                    VeApplication.clean_acitivitys(FlightTicketInternationalCabinListActivity.class);
                    finish();
                    Intent intent=new Intent(FlightTicketInternationalCabinListActivity.this,FlightTicketSearchActivity.class);
                    startActivity(intent);
                }
                break;
        }

    }
}
