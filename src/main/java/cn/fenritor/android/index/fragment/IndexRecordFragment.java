/*
 * Loads this year's travel spending for the signed-in member and shows it as a title, a total, an
 * order count and one row per product. onViewCreated injects the views and then sends the request.
 * A successful answer reaches refreshShow, which rewrites the three texts and rebuilds the product
 * rows. A failed or unsuccessful answer, or one that arrives after the activity is gone, leaves
 * the views as they were.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.XFDX;
import cn.fenritor.android.index.response.YearConsumeCountResponse;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 消费记录 block of the B2G home: the member's travel spending this year (yearConsumeCount), in
 * all and by product.
 */
public class IndexRecordFragment extends BaseFragment {
    /**
     * These fields are bound by x.view().inject in onCreateView and stay null until then, which is
     * what requestYearConsumeCount checks before sending.
     */
    @ViewInject(R.id.index_record_title_tv)
    TextView title_tv;
    @ViewInject(R.id.index_record_total_tv)
    TextView total_tv;
    @ViewInject(R.id.index_record_count_tv)
    TextView count_tv;
    @ViewInject(R.id.index_record_product_layout)
    LinearLayout product_layout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.index_record_fragment, container, false);
        // Injection must come before onViewCreated, because the request path and refreshShow write
        // to these fields.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request is sent each time the view is created, so a recreated view fetches fresh
        // figures.
        requestYearConsumeCount();
    }

    /**
     * Asks for this year's spending and shows it; an answer that fails keeps the block as it was.
     */
    public void requestYearConsumeCount() {
        // Without an activity or injected views there is nothing to show into, so an early call
        // sends nothing.
        if (getActivity() == null || title_tv == null) {
            return;
        }
        // The body is an empty BaseRequest serialized to XML, sent through RequestForJson built
        // for the app's travel type; the answer comes back as JSON to the callback.
        new ProgressDialog(getActivity(), false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).yearConsumeCount(new BaseRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // An answer that arrives after the screen closed is dropped, so no view of a
                // finished activity is touched.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return null;
                }
                YearConsumeCountResponse response = PraseUtils.parseJson(json, YearConsumeCountResponse.class);
                // An answer that is not successful is ignored, and the block keeps its previous
                // contents.
                if (response.isSuccess()) {
                    refreshShow(response);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
            }
        });
    }

    private void refreshShow(YearConsumeCountResponse response) {
        // A blank nd gives "本年度差旅消费"; otherwise the title is nd followed by "年差旅消费".
        SetViewUtils.setView(title_tv, (StringUtils.isNotBlank(response.getNd()) ? response.getNd() + "年" : "本年度") + "差旅消费");
        // A blank xfze is formatted as "0", so the total always shows a price.
        SetViewUtils.setView(total_tv, "¥" + FormatUtils.formatPrice(StringUtils.isNotBlank(response.getXfze()) ? response.getXfze() : "0"));
        SetViewUtils.setView(count_tv, "共" + response.getDdzs() + "笔订单");
        // The old rows are removed first, so a second refresh replaces the rows instead of adding
        // to them.
        product_layout.removeAllViews();
        // A null product list leaves the area empty after the clear above.
        if (response.getXfjh() != null) {
            for (XFDX item : response.getXfjh()) {
                // Each row is inflated without a parent and attached by addView below; a blank
                // xfje shows as a price of 0.
                View row = View.inflate(getActivity(), R.layout.index_record_item, null);
                SetViewUtils.setView((TextView) row.findViewById(R.id.index_record_item_name), item.getCpmc());
                SetViewUtils.setView((TextView) row.findViewById(R.id.index_record_item_count), item.getDdsl() + "笔");
                SetViewUtils.setView((TextView) row.findViewById(R.id.index_record_item_price),
                        "¥" + FormatUtils.formatPrice(StringUtils.isNotBlank(item.getXfje()) ? item.getXfje() : "0"));
                product_layout.addView(row);
            }
        }
    }
}
