/*
 * Shows a paged, searchable list of frequent contacts in a pull-to-refresh list that sits inside a
 * content/error layout, loading pages of 20 through one shared CommonContactRequest. onCreateView
 * reads the TYPE argument into lb, builds the views and starts the first load. refreshView fills
 * the request from the search box, lb and the app travel type, sends it, and passes the parsed
 * result to the adapter or to the fail view. Pull-down, the search button and a successful delete
 * reload from the top, while pull-up moves the offset forward as long as it stays within total.
 * When lb is "2" an add entry is shown that opens the passenger edit screen.
 */
package cn.fenritor.android.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.entity.ClksjdxBen;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.request.CommonContactRequest;
import cn.fenritor.android.commonly.request.FrequentPassengerAddOrModifyRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.response.CommonContactResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.activity.CommonInfoActivity;
import cn.fenritor.android.member.adapter.CommonContactsInfoAdapter;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

public class CommonContactsInfoFragment extends BaseFragment implements View.OnClickListener{
    private TextView contact_search_btn_t;
    private ClearEditText contact_search_edit_t;
    private LinearLayout add_layout;
    private PullToRefreshListView listView;
    private CommonContactsInfoAdapter adapter;
    private CommonContactRequest request;
    /**
     * Record count from the most recent search response; pull-up loading stops once the next
     * offset goes past it.
     */
    private int total;//分页总数
    /**
     * Paging counter that goes up by 20 on each pull-up and returns to 0 only on a top reload.
     */
    private int start;
    private ContentErrorLayout contentLayout;
    /**
     * Contact category from the TYPE argument, "1" when the key is absent; it stays null when the
     * fragment has no arguments, and then every "2" check is false.
     */
    String lb;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Has to run before the views are built, because lb decides whether the add layout is
        // visible and what the adapter receives.
        initBundData();
        View view = inflater.inflate(R.layout.act_common_contacts_info_fragment, container, false);
        contact_search_btn_t = (TextView) view.findViewById(R.id.contact_search_btn_t);
        contact_search_edit_t = (ClearEditText) view.findViewById(R.id.contact_search_edit_t);
        add_layout = (LinearLayout) view.findViewById(R.id.common_contacts_info_fragment_add_layout);
        contentLayout = (ContentErrorLayout) view.findViewById(R.id.common_contacts_info_fragment_contentlayout);
        // The list view is built in code rather than inflated, and contentLayout.init places it in
        // the layout.
        listView = new PullToRefreshListView(getActivity());
        SetViewUtils.setVisible(add_layout, "2".equals(lb));
        // Both boolean arguments get the same value, so they are either both true for category "2"
        // or both false.
        adapter = new CommonContactsInfoAdapter(getActivity(),"2".equals(lb),"2".equals(lb));
        listView.setAdapter(adapter);
        contentLayout.init(listView, 0);
        // Clears the search text before a top reload so the next request is no longer filtered by
        // the old query.
        contentLayout.setLeftButtonOnclickListener("查看所有", null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                contact_search_edit_t.setText("");
                refreshView(true);
            }
        });
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {//下拉刷新
                refreshView(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {//上拉加载
                // Example: with total 45, successive pulls give 20 and 40, which both load, then
                // 60, which is past 45 and ends paging.
                start = start+20;
                if(start<=total){
                    request.setStart(start);
                    // refreshView(false) replaces the request offset with the adapter's item
                    // count, so the value set just above is overwritten before the request is
                    // sent.
                    refreshView(false);
                }else{
                    // With no more data, the refresh indicator is closed and the toast is shown
                    // from a Runnable posted to a Handler instead of inline.
                    new Handler().postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                            ToastUtils.Toast_default("数据已加载完成");
                        }
                    }, 500);
                }
            }
        });
        contact_search_btn_t.setOnClickListener(this);
        add_layout.setOnClickListener(this);
        // The first load passes false, but the adapter is still empty, so the offset sent is 0 and
        // start stays 0.
        refreshView(false);
        return view;
    }
    private void initBundData(){
        request = new CommonContactRequest();
        if(getArguments() != null){
            lb = getArguments().getString("TYPE","1");
        }
    }

    /**
     * 刷新界面
     * @param istop 是否从第一页重新加载
     */
    public void refreshView(boolean istop){
        if(istop){
            // A top reload resets both the request offset and the paging counter so pull-up counts
            // again from the first page.
            request.setStart(0);
            request.setCount(20);
            start = 0;
        }else{
            request.setStart(adapter.getCount());
            request.setCount(20);
        }
        // The search term is sent again with every load, so later pages stay within the current
        // filter.
        request.setCxtj(contact_search_edit_t.getTextTrim());
        // B2G sends cllx "1" and lx ("5" for category "2", otherwise "2") in place of lb.
        if("B2G".equals(VeApplication.getAppTravelType())){
            request.setCllx("1");
            request.setLx("2".equals(lb)?"5":"2");
        }else{
            request.setLb(lb);
        }
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).frequentPassengerSearch(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                listView.onRefreshComplete();
                CommonContactResponse response = PraseUtils.parseJson(result, CommonContactResponse.class);
                // total is read before the success check, so a failed response also updates it.
                total = response.getSjzts();
                if(response.isSuccess()){
                    List<ClksjdxBen> cos = response.getClksjjh();
                    if(cos!=null&&!cos.isEmpty()){
                        contentLayout.setSuccessViewShow();
                        // istop tells the adapter whether this result comes from a top reload or a
                        // later page.
                        adapter.refreshAdapter(response.getClksjjh(),istop);
                    }else{
                        // For an empty list, the message names the search term when one was
                        // entered; otherwise it uses a fixed string resource.
                        if(StringUtils.isNotBlank(contact_search_edit_t.getTextTrim())){
                            contentLayout.setFailViewShow("未搜索到与“"+contact_search_edit_t.getTextTrim()+"”相关的联系人");
                        }else{
                            contentLayout.setFailViewShow(getActivity().getResources().getString(R.string.mzdlxr));
                        }
                    }
                }else{
                    // A response the server marks as unsuccessful shows its rtp text.
                    contentLayout.setFailViewShow(response.getRtp());
                }
                return null;
            }
            @Override
            public void onFailure(HttpException arg0, String arg1, ProgressDialog dialog) {
                // The refresh indicator is also closed on network failure so the list is not left
                // in its refreshing state.
                listView.onRefreshComplete();
                contentLayout.setFailViewShow(arg1);
            }
        });
    }
    /**
     * 删除常用联系人
     * @param contact 要删除的联系人
     */
    public void daleteRequestForjson(ClksjdxBen contact) {
        RequestParams params;
        // B2G deletes through the add-or-modify request with change type "D" and the contact's
        // clkid as psgid, while other travel types call the dedicated delete with the clkid.
        if("B2G".equals(apptraveltype)){//B2G
            FrequentPassengerAddOrModifyRequest request = new FrequentPassengerAddOrModifyRequest();
            request.setXglx("D");
            request.setPsgid(contact.getClkid());
            params = new RequestForJson(VeApplication.getAppTravelType()).frequentPassengerAddOrModify(request.toXML());
        }else{
            ModifyCommonContactRequest request = new ModifyCommonContactRequest();
            request.setClkid(contact.getClkid());
            params = new RequestForJson(apptraveltype).deleteFrequentPassenger(request.toXML());
        }
        new ProgressDialog(getActivity(),true).startNetWork(params,new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {//请求成功后
                BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
                if(response.isSuccess()){
                    ToastUtils.Toast_default("删除成功");
                    // After a delete the list reloads from the top so the offset and total match
                    // the shorter list.
                    refreshView(true);
                }else{
                    ToastUtils.Toast_default(response.getRtp());
                }
                return null;
            }
            @Override
            public void onFailure(HttpException arg0, String arg1, ProgressDialog dialog) {}
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_search_btn_t://常用联系人模糊搜索
                refreshView(true);
                break;
            case R.id.common_contacts_info_fragment_add_layout://添加常用联系人
                Contact c=new Contact();
                c.setLx(lb);
                Intent go_push = new Intent(getActivity(),RegularPassengerEditActivity.class);
                // TYPE 0 and a Contact carrying lb go to the edit screen; because the host
                // activity starts it, the result with ADD_REQUEST_CODE arrives at that activity
                // rather than this fragment.
                go_push.putExtra("TYPE",0);
                go_push.putExtra("JUMP_CLASS",getActivity().getClass().getSimpleName());
                go_push.putExtra("Contact", c);
                getActivity().startActivityForResult(go_push,CommonInfoActivity.ADD_REQUEST_CODE);
                break;
            default:
                break;
        }
    }
}
