/*
 * Fetches the subsidy standards with a plain base request and shows one tab per returned standard,
 * each tab a fragment built from that standard. initWidget wraps the tab pager in the content
 * layout and starts the load. A successful response goes to refreshBindFragment, and any error
 * goes to the fail view.
 */
package cn.fenritor.android.approval.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.fenritor.android.approval.entity.Subsidyatandardinfos;
import cn.fenritor.android.approval.fragment.TravelAndApprovalSubsidystandardFragment;
import cn.fenritor.android.approval.response.BZGZResponse;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travelandapproval_subsidystandard_layout)
public class TravelAndApprovalSubsidystandardActivity extends BaseActivity{
    @ViewInject(R.id.subsidystandard_contentlayout)
    private ContentErrorLayout contentlayout;
    @ViewInject(R.id.subsidystandard_topview)
    TopView topView;
    @ViewInject(R.id.subsidystandard_viewpager)
    private HorizontalScrollToolButtom viewpager;
    @Override
    public void initWidget() {
        topView.setTitle("补助标准");
        contentlayout.init(viewpager,1);
        refreshView();
    }

    private void refreshView() {
        // The success view is shown before the call; an unsuccessful response replaces it with the
        // fail view carrying rtp.
        contentlayout.setSuccessViewShow();
        new ProgressDialog(TravelAndApprovalSubsidystandardActivity.this,true).startNetWork(new RequestForJson(apptraveltype).BZGZ(new BaseRequest().toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                BZGZResponse response = PraseUtils.parseJson(json,BZGZResponse.class);
                if (response.isSuccess()){
                    refreshBindFragment(response.getClbzjh());
                }else {
                    contentlayout.setFailViewShow(response.getRtp());
                }
                return null;
            }

            // A network failure shows the fail view with the error message.
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                contentlayout.setFailViewShow(msg);
            }
        });
    }

    /**
     * Null entries are skipped, so fragments and labels stay aligned one to one; for example,
     * three standards with one null give two tabs. A null or empty list binds nothing and leaves
     * the pager as it was.
     */
    private void refreshBindFragment(ArrayList<Subsidyatandardinfos> clbzjh) {
        if (clbzjh != null && !clbzjh.isEmpty()){
            ArrayList<Fragment> fragments = new ArrayList<Fragment>();
            ArrayList<String> icatorStr = new ArrayList<String>();
            for (Subsidyatandardinfos item: clbzjh){
                if (item != null){
                    TravelAndApprovalSubsidystandardFragment subsidystandardFragment = new TravelAndApprovalSubsidystandardFragment();
                    Bundle bundle = new Bundle();
                    // Each fragment reads its standard from the "Subsidyatandardinfos" argument,
                    // and its tab label is that standard's cllx.
                    bundle.putSerializable("Subsidyatandardinfos",item);
                    subsidystandardFragment.setArguments(bundle);
                    fragments.add(subsidystandardFragment);
                    icatorStr.add(item.getCllx());
                }
            }
            viewpager.setNoScrollAdapger(icatorStr,new CommonFragmentAdapter(getSupportFragmentManager(),fragments));
        }
    }


}
