/*
 * Holds the MeetAirportFragment, SendAirportFragment, MeetTrainFragment and SendTrainFargment
 * pages in a pager, with a tab strip kept in step with it in both directions. On the first resume,
 * the entry intent's JUMP_TO value picks the opening page: values 2 to 5 map to indices 0 to 3. A
 * non-blank "zdbm" extra starts a station lookup, and its first result fills the train page chosen
 * by jump. The public refresh methods send the same call to each of the four pages.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.entity.HzlBen;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.HzlRequest;
import cn.fenritor.android.commonly.response.HzlResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.button.ToolButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TransferServiceFragment extends BaseFragment {

    @ViewInject(R.id.transfer_service_viewpage)
    private ViewPagerForScrollView viewpage;

    @ViewInject(R.id.transfer_service_btn)
    private ToolButton toolbutton;

    private ArrayList<Fragment> fragmentList;
    public MeetAirportFragment maf;
    public SendAirportFragment saf;
    public MeetTrainFragment mtf;
    public SendTrainFargment stf;
    /**
     * The opening page is chosen only on the first resume, so later resumes keep whichever tab the
     * user is on.
     */
    boolean isFirst = true;
    private ViewPagerForScrollView viewPagerForScrollView;
    private int pos;
    /**接参跳转标志(接机为2  送机为3 接站为4  送站为5)**/
    int jump;
    /**火车站编码**/
    String zdbm;

    public TransferServiceFragment() {
        super();
    }

    /**
     * Like the special-car fragment, this keeps the pager and index in fields. A recreated
     * instance has a null pager and pos 0.
     */
    public TransferServiceFragment(ViewPagerForScrollView viewPagerForScrollView, int pos) {
        this.viewPagerForScrollView = viewPagerForScrollView;
        this.pos = pos;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transfer_service_fragment, container, false);
        x.view().inject(this, view);
        initViewPage();
        if (viewPagerForScrollView != null) {
            viewPagerForScrollView.setObjectForPosition(view, pos);
        }
        //根据传入的车站编码获取车站信息
        zdbm = getActivity().getIntent().getStringExtra("zdbm");
        // The lookup runs only for a non-blank station code and uses request type "2".
        if (StringUtils.isNotBlank(zdbm)) {
            HzlRequest stationrequest = new HzlRequest();
            stationrequest.setKey(zdbm);
            stationrequest.setType("2");
            reqeustData(stationrequest);
        }
        return view;
    }

    /**
     * 根据车站编码获取车站信息
     **/
    private void reqeustData(HzlRequest stationrequest) {
        // The response is handled when it arrives, and jump is read at that point; jump itself is
        // assigned in onResume.
        new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).CAR_B2C_getStation(stationrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {

                HzlResponse station = PraseUtils.parseJson(result, HzlResponse.class);
                // A failed response, a null list or an empty list leaves every page unchanged, and
                // onFailure does nothing.
                if (station.isSuccess()) {
                    ArrayList<HzlBen> allData = station.getHczjh();
                    if (allData != null && !allData.isEmpty()){
                        HzlBen stationName = allData.get(0);
                        // jump 4 fills the departure station on the meet-train page, jump 5 fills
                        // the arrival station on the send-train page, and any other jump ignores
                        // the result.
                        if (4 == jump) {
                            mtf.refreshDepartTrainData(stationName);
                        } else if (5 == jump) {
                            stf.refreshArriveTrainData(stationName);
                        }
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
            }
        });
    }

    /**
     * The meet-train page is skipped only when it was opened with jump 4 and a station code. In
     * that case its station comes from the zdbm lookup instead.
     */
    public void refreshNearbySite(Dzdx locationResponse) {
        maf.refreshNearbySite(locationResponse);
        saf.refreshNearbySite(locationResponse);
        if (4 != jump || StringUtils.isBlank(zdbm)) {
            mtf.refreshNearbySite(locationResponse);
        }
        stf.refreshNearbySite(locationResponse);
    }

    /**
     * Tabs are added in the same order as the pages, so tab n always matches page n. Only the
     * first tab gets the explicit colour and background styling.
     */
    private void initViewPage() {
        toolbutton.addTextTab(getString(R.string.jieji), false, ContextCompat.getColor(getContext(), R.color.white), R.drawable.toolbutton_choose_text_bg_style,
                R.drawable.toolbutton_no_choose_text_bg_style, false);
        toolbutton.addTextTab(getString(R.string.songji));
        toolbutton.addTextTab(getString(R.string.jiezhan));
        toolbutton.addTextTab(getString(R.string.songzhan));
        fragmentList = new ArrayList<Fragment>();
        //添加一个碎片并实例化
        maf = new MeetAirportFragment(viewpage, 0);
        saf = new SendAirportFragment(viewpage, 1);
        mtf = new MeetTrainFragment(viewpage, 2);
        stf = new SendTrainFargment(viewpage, 3);
        fragmentList.add(maf);
        fragmentList.add(saf);
        fragmentList.add(mtf);
        fragmentList.add(stf);
        viewpage.setAdapter(new CommonFragmentAdapter(getFragmentManager(), fragmentList));
        // A limit of 4 keeps all four pages alive, so the fan-out refresh methods reach pages the
        // user has not opened yet.
        viewpage.setOffscreenPageLimit(4);
        toolbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab clicks move the pager, and onPageSelected moves the tab back. Together they
                // keep both controls on the same index.
                viewpage.setCurrentItem(toolbutton.getCurrentPosition());
            }
        });
        viewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                toolbutton.setCurrentItem(position);
            }

            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {

                // Recomputes the pager height for the page being scrolled, since the four pages
                // can differ in height.
                viewpage.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            // The default of 2 opens index 0. For example, 5 opens index 3, and any value below 2
            // falls back to 0.
            jump = getActivity().getIntent().getIntExtra("JUMP_TO", 2);
            toolbutton.setCurrentItem(jump >= 2 ? jump - 2 : 0);
            viewpage.setCurrentItem(jump >= 2 ? jump - 2 : 0);
        }
    }


    public void refreshVipView() {
        if (maf != null) {
            maf.refreshVipView();
        }
        if (stf != null) {
            saf.refreshVipView();
        }
        if (mtf != null) {
            mtf.refreshVipView();
        }
        if (stf != null) {
            stf.refreshVipView();
        }
    }

    /**
     * Each page is null-checked, so calls made before initViewPage has run do nothing.
     */
    public void refreshTravleType(int type) {
        if (maf != null) {
            maf.refreshTravleType(type);
        }
        if (saf != null) {
            saf.refreshTravleType(type);
        }
        if (mtf != null) {
            mtf.refreshTravleType(type);
        }
        if (stf != null) {
            stf.refreshTravleType(type);
        }
    }

    /**
     * Sends the same contact to all four pages, so every form shows the same passenger.
     */
    public void refreshChoosePerson(Contact contact) {
        if (maf != null) {
            maf.refreshChoosePerson(contact);
        }
        if (saf != null) {
            saf.refreshChoosePerson(contact);
        }
        if (mtf != null) {
            mtf.refreshChoosePerson(contact);
        }
        if (stf != null) {
            stf.refreshChoosePerson(contact);
        }
    }
}
