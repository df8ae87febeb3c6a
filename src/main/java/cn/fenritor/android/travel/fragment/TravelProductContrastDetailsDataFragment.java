/*
 * Fetches detail data for the lines whose numbers arrive in the XLBHS extra and draws a comparison
 * table by hand. onCreateView starts the network request. On success, showTable builds one
 * horizontal row for each entry of ROWS: a title cell followed by one cell per product, taken from
 * cell. Failed requests, replies that cannot be parsed and replies without cpjh switch errorLayout
 * to its fail view instead.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.entity.ProductInfo;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.travel.request.GetTripProductContrastDetailRequest;
import cn.fenritor.android.travel.response.GetTripProductContrastDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 线路对比表：每行一项（名称、价格、天数、出发地、目的地、主题、满意度），每列一条线路
 */
public class TravelProductContrastDetailsDataFragment extends BaseFragment {
    /**
     * Row titles; their order must match the row indexes handled in cell.
     */
    private static final String[] ROWS = {"线路", "价格", "行程天数", "出发地", "目的地", "主题", "满意度"};

    @ViewInject(R.id.travel_contrast_details_error_layout)
    ContentErrorLayout errorLayout;
    @ViewInject(R.id.travel_contrast_details_table_lly)
    LinearLayout table_lly;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_contrast_details_data_fragment, container, false);
        x.view().inject(this, view);
        errorLayout.init(table_lly, 1);
        GetTripProductContrastDetailRequest request = new GetTripProductContrastDetailRequest();
        // XLBHS is the comma-joined list built by TravelProductContrastListBottomButtonFragment.
        request.setXlbhs(getActivity().getIntent().getStringExtra("XLBHS"));
        new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTripProductContrastDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                GetTripProductContrastDetailResponse response = PraseUtils.parseJson(json, GetTripProductContrastDetailResponse.class);
                // The table is drawn only when the reply parses, reports success and has cpjh;
                // otherwise the fail view shows rtp, or an empty message when the JSON could not
                // be parsed.
                if (response != null && response.isSuccess() && response.getCpjh() != null) {
                    errorLayout.setSuccessViewShow();
                    showTable(response.getCpjh());
                } else {
                    errorLayout.setFailViewShow(response != null ? response.getRtp() : "");
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                errorLayout.setFailViewShow(msg);
            }
        });
        return view;
    }

    /**
     * Maps a row index to the text for one product, following the order of ROWS: zdj 1280 gives
     * "¥1280起", ts 5 gives "5天" and myd 96 gives "96%". Row 6 and any larger index fall through to
     * the default.
     */
    private static String cell(ProductInfo p, int row) {
        switch (row) {
            case 0:
                return TravelLogic.formatRouteName(p.getXlmc());
            case 1:
                return "¥" + p.getZdj() + "起";
            case 2:
                return p.getTs() + "天";
            case 3:
                return p.getCfcsmc();
            case 4:
                return p.getMdmc();
            case 5:
                return p.getZtmc();
            default:
                return p.getMyd() + "%";
        }
    }

    private void showTable(ArrayList<ProductInfo> products) {
        // Old rows are removed first so that a second reply does not stack a second table below
        // the first.
        table_lly.removeAllViews();
        for (int row = 0; row < ROWS.length; row++) {
            LinearLayout line = new LinearLayout(getActivity());
            // Even rows are white and odd rows pale grey, so the 线路 row at index 0 is white.
            line.setBackgroundResource(row % 2 == 0 ? R.color.white : R.color.pale_grey_bg);
            line.addView(text(ROWS[row], true));
            for (ProductInfo p : products) {
                line.addView(text(cell(p, row), false));
            }
            table_lly.addView(line);
        }
    }

    private TextView text(String value, boolean title) {
        TextView tv = new TextView(getActivity());
        tv.setText(value);
        tv.setTextSize(13);
        tv.setGravity(Gravity.CENTER);
        // setPadding takes pixels, so this padding does not scale with screen density, while
        // setTextSize(13) is in sp.
        tv.setPadding(8, 16, 8, 16);
        tv.setTextColor(getResources().getColor(title ? R.color.text_pale_dark_gray : R.color.text_pale_black));
        // A width of 0 with weights splits each row: with three products the title cell gets
        // 0.8/3.8 of the width and each product cell 1/3.8. Title cells are also drawn in a
        // different colour.
        tv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, title ? 0.8f : 1f));
        return tv;
    }
}
