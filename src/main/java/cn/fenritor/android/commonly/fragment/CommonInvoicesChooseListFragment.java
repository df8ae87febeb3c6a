/*
 * Shows a pull-to-refresh list of invoice headers fetched page by page from a remote service, lets
 * the user open an add screen, and sends a modify request when the adapter reports a record
 * through its callback. doGetCommonInvoicesChooseData is the single loader. A clean call resets
 * the start offset, empties the adapter and rereads the grand total, while a paging call keeps the
 * rows and appends the next page. The shared listRequest carries the offset between calls, and
 * total, set only on clean loads, decides when paging stops. A successful delete, a matching
 * activity result and the error layout's left button each trigger a clean reload.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.fenritor.android.commonly.activity.AddOrEditInvoiceHeaderActivity;
import cn.fenritor.android.commonly.adapter.CommonInvoicesChooseAdapter;
import cn.fenritor.android.commonly.entity.CommonInvoiceInfo;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.request.AddOrEditInvoiceHeaderRequest;
import cn.fenritor.android.commonly.request.CommonInvoicesListRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.response.CommonInvoicesListResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CommonInvoicesChooseListFragment extends BaseFragment {

    /**
     * These annotated views are bound by the injection in onCreateView and stay null until it
     * runs, so every use of them must come after that call.
     */
    @ViewInject(R.id.commoninvoiceschooseactivity_layout_contenterrorlayout)
    ContentErrorLayout contenterrorlayout;
    @ViewInject(R.id.commoninvoiceschooseactivity_layout_lv)
    PullToRefreshListView layout_lv;
    @ViewInject(R.id.commoninvoiceschooseactivity_layout_lineral)
    LinearLayout add_layout_lineral;

    /**
     * Read from the arguments and handed to the adapter; stays null when the arguments lack it.
     */
    private CommonInvoiceInfo choosedinvoiceinfo;
    private CommonInvoicesChooseAdapter choosedatasadapter;
    /**
     * One request object is reused for every page, so its start offset persists between calls:
     * pull-up moves it forward and clean loads put it back to 0.
     */
    private CommonInvoicesListRequest listRequest = new CommonInvoicesListRequest();
    /**
     * total holds the grand count from the last clean load and is 0 until one succeeds. If the
     * fragment has no arguments at all, searchtype stays 0; if the arguments merely lack
     * SEARCHTYPE, it becomes 2.
     */
    private int total, searchtype, type, scenarios;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.commoninvoiceschooselistfragment_layout, container, false);
        // Injection must run before onViewCreated, which uses the bound views straight away.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        // The arguments are read before the adapter is built because the adapter takes type,
        // scenarios and the chosen record in its constructor.
        Bundle bundle = getArguments();
        if(bundle!=null){
            type = bundle.getInt("TYPE", 0);
            scenarios = bundle.getInt("SCENARIOS", 0);
            searchtype = bundle.getInt("SEARCHTYPE", 2);
            choosedinvoiceinfo = (CommonInvoiceInfo) bundle.getSerializable("invoiceinfo");
        }

        //初始化异常界面
        contenterrorlayout.init(layout_lv, 1);
        // The callback ignores a null record; for any other record it copies every field into a
        // modify request and sends it.
        choosedatasadapter = new CommonInvoicesChooseAdapter(getActivity(), type, scenarios, choosedinvoiceinfo, new CommonInvoiceInter() {
            @Override
            public void deletaCommonInfo(CommonInvoiceInfo invoiceinfo) {
                if (invoiceinfo != null) {
                    AddOrEditInvoiceHeaderRequest deleteinvoiceinforequest = new AddOrEditInvoiceHeaderRequest();
                    // The request is marked "D" and carries the record's full field set, not just
                    // its key.
                    deleteinvoiceinforequest.setXglx("D");
                    deleteinvoiceinforequest.setTtbh(invoiceinfo.getTtbh());
                    deleteinvoiceinforequest.setFplx(invoiceinfo.getFplx());
                    deleteinvoiceinforequest.setFptt(invoiceinfo.getFptt());
                    deleteinvoiceinforequest.setNsrsbh(invoiceinfo.getNsrsbh());
                    deleteinvoiceinforequest.setGsdz(invoiceinfo.getGsdz());
                    deleteinvoiceinforequest.setGsdh(invoiceinfo.getGsdh());
                    deleteinvoiceinforequest.setYhmc(invoiceinfo.getYhmc());
                    deleteinvoiceinforequest.setYhzh(invoiceinfo.getYhzh());
                    docaozuoCommonInvoceInfoRequest(deleteinvoiceinforequest);
                }
            }
        });
        layout_lv.setAdapter(choosedatasadapter);
        //界面错误相关按键监听
        contenterrorlayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                // Retrying always restarts from the first page.
                doGetCommonInvoicesChooseData(true);
            }
        });
        contenterrorlayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                // The right button closes the host activity instead of retrying.
                getActivity().finish();
            }
        });
        add_layout_lineral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in_add = new Intent(getActivity(), AddOrEditInvoiceHeaderActivity.class);
                in_add.putExtra("TYPE", type);
                in_add.putExtra("SCENARIOS", scenarios);
                in_add.putExtra("FLAG", 0);
                // Request code 100 is not what onActivityResult checks; it acts only on the result
                // code returned by the add screen.
                startActivityForResult(in_add, 100);
            }
        });
        //接口请求获取数据
        doGetCommonInvoicesChooseData(true);
        //刷新数据监听
        layout_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                doGetCommonInvoicesChooseData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up sends a request only while fewer rows are shown than the total from the
                // last clean load.
                if (choosedatasadapter.getCount() < total) {
                    // The next page starts at the current row count. Example: 20 rows loaded and
                    // total 50 gives start 20.
                    int newstart = choosedatasadapter.getCount();
                    listRequest.setStart(newstart);
                    doGetCommonInvoicesChooseData(false);
                }
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The progress dialog posts the request's XML through modifyInvoiceTitle. On success it
     * reloads from page one and shows a toast; otherwise it toasts the server's rtp text.
     */
    private void docaozuoCommonInvoceInfoRequest(AddOrEditInvoiceHeaderRequest deleteinvoiceinforequest) {
        ProgressDialog docaozuoCommonInvoceInfoRequest_dialog = new ProgressDialog(getActivity(), true);
        docaozuoCommonInvoceInfoRequest_dialog.startNetWork(
                new RequestForJson(VeApplication.getAppTravelType()).modifyInvoiceTitle(deleteinvoiceinforequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        BaseResponse resp = PraseUtils.parseJson(json, BaseResponse.class);
                        if (resp.isSuccess()) {
                            // A clean reload, rather than removing the row locally, also refreshes
                            // total from the server.
                            doGetCommonInvoicesChooseData(true);
                            ToastUtils.Toast_default("发票删除成功");
                        } else {
                            ToastUtils.Toast_default(resp.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both result codes reload from the first page, and the request code is not checked. A
        // result from any activity started here with 100 or 101 triggers a refresh. A host may
        // forward results before this page was ever shown: without its views it loads when shown.
        if (getView() == null) {
            // nothing to refresh yet
        } else if (resultCode == 100) {
            doGetCommonInvoicesChooseData(true);
        } else if (resultCode == 101) {
            doGetCommonInvoicesChooseData(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 接口请求发票数据
     */
    public void doGetCommonInvoicesChooseData(boolean isclean) {
        //先隐藏异常界面
        contenterrorlayout.setSuccessViewShow();

        // A clean load empties the adapter, restarts at offset 0 and re-enables both pull
        // directions, since paging may have switched pull-up off. total is 0 until the response
        // arrives.
        if (isclean) {
            listRequest.setStart(0);
            choosedatasadapter.cleanAdapter();
            layout_lv.setMode(PullToRefreshBase.Mode.BOTH);
            total = 0;
        }
        // ygys is set again on every call as the decimal text of searchtype; for example, 2
        // becomes "2".
        listRequest.setYgys(searchtype + "");
        ProgressDialog getda_dialog = new ProgressDialog(getActivity(), true, true);
        getda_dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType())
                        .getInvoiceTitles(listRequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        CommonInvoicesListResponse response = PraseUtils.parseJson(json, CommonInvoicesListResponse.class);
                        // The refresh indicator is stopped before any branch, so it ends on every
                        // parsed response, whether it succeeded or failed.
                        layout_lv.onRefreshComplete();
                        if (response.isSuccess()) {
                            if (isclean) {
                                // Only clean loads read sjzts, so total stays fixed across the
                                // pages that follow.
                                total = response.getSjzts();
                            }
                            List<CommonInvoiceInfo> fpttjh = response.getFpttjh();
                            if (fpttjh!=null&&!fpttjh.isEmpty()) {
                                if (isclean) {
                                    choosedatasadapter.refreshData(fpttjh);
                                } else {
                                    // Paging appends the new page to the adapter's current rows
                                    // and passes the combined list back, so the rows already shown
                                    // keep their order. For example, 20 rows plus a page of 20
                                    // gives 40.
                                    List<CommonInvoiceInfo> data = choosedatasadapter.getData();
                                    data.addAll(fpttjh);
                                    choosedatasadapter.refreshData(data);
                                }
                                // Once the row count reaches total, only pull-down remains. For
                                // example, with total 45 and 40 rows shown, a page of 5 brings the
                                // count to 45, so pull-up is switched off.
                                if (choosedatasadapter.getCount() >= total) {
                                    layout_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                    ToastUtils.Toast_default("信息加载完毕");
                                }
                            } else if(isclean){
                                // 发票信息为空
                                contenterrorlayout.setFailViewShow("未获取到发票信息");
                            } else if (choosedatasadapter.getCount() >= total) {
                                // An empty page while paging is treated as the end of the list
                                // when the count has reached total. Otherwise only a toast appears
                                // and the mode is left unchanged, so the user can pull up again.
                                layout_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                ToastUtils.Toast_default("信息加载完毕");
                            } else {
                                ToastUtils.Toast_default("未获取到更多发票信息");
                            }
                        } else {
                            // A failed clean load shows the error layout with the server text, or
                            // a default when that text is empty. A failed page only shows a toast,
                            // so the rows already loaded stay visible.
                            if(isclean){
                                contenterrorlayout.setFailViewShow(TextUtils.isEmpty(response
                                                .getRtp()) ? "发票信息获取异常"
                                        : response.getRtp());
                            }else {
                                ToastUtils.Toast_default("获取更多发票信息异常");
                            }

                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        // A detached or finishing host is skipped, because getResources and the
                        // views need a live activity.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // A network failure shows the error layout for clean and paging loads
                        // alike, unlike the response-error branch, which does so only for clean
                        // loads.
                        contenterrorlayout.setFailViewShow(getResources().getString(R.string.flight_interneterror));
                        layout_lv.onRefreshComplete();
                    }

                });
    }

    /**
     * The adapter calls this with the record the user picked; onViewCreated supplies the only
     * implementation shown, as an anonymous class.
     */
    public interface CommonInvoiceInter {
        void deletaCommonInfo(CommonInvoiceInfo invoiceinfo);
    }
}
