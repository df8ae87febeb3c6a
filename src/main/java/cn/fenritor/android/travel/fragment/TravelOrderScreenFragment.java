/*
 * Lets the user pick one order state and a begin and end date for a travel order search, by
 * editing a request object from the opening activity and handing it back. onCreateView uses the
 * TYPE extra to choose the label and code arrays, the intent key and the request class, then fills
 * the views from the request through showConditions. conditions and setConditions are the only
 * places that read or write the request, and they branch on its runtime class because the three
 * request types share no common type here. sure checks the dates, writes the choices and returns
 * the request as the activity result under the key it came in with.
 */
package cn.fenritor.android.travel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.travel.request.SearchCustomTravelDemandOrdersRequest;
import cn.fenritor.android.travel.request.TravelSearchTripOrdersRequest;
import cn.fenritor.android.travel.request.TravelSearchTripRefundOrdersRequest;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 旅游订单筛选：订单状态与预订日期范围。打开时的 TYPE（9 普通订单、13 退团单、20 定制需求单）
 * 决定状态选项，对应的查询请求随 intent 传入，"确定"后改好的请求以同一个名字返回
 */
public class TravelOrderScreenFragment extends BaseFragment {
    @ViewInject(R.id.travel_order_screen_state_list)
    ListView state_list;
    @ViewInject(R.id.travel_order_screen_begin_edit)
    EditText begin_edit;
    @ViewInject(R.id.travel_order_screen_end_edit)
    EditText end_edit;
    @ViewInject(R.id.travel_order_screen_sure_btn)
    Button sure_btn;

    /**
     * names and codes are parallel, so the label at list position i goes with codes[i]; both start
     * as the common-order arrays and are replaced together in onCreateView.
     */
    private String[] names = OrderLogic.travelCommonOrderTypeValue;
    private String[] codes = OrderLogic.travelCommonOrderTypeCode;
    /**
     * Intent extra name used both to read the incoming request and to return it in sure, so the
     * caller finds the result under the name it sent.
     */
    private String key = "TravelSearchTripOrdersRequest";
    private Serializable request;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_order_screen_fragment, container, false);
        x.view().inject(this, view);
        Intent intent = getActivity().getIntent();
        // A missing TYPE counts as 9, so any value other than 13 or 20 keeps the common-order
        // arrays, key and request class.
        int type = intent.getIntExtra("TYPE", 9);
        if (13 == type) {
            names = OrderLogic.travelRefundOrderTypeValue;
            codes = OrderLogic.travelRefundOrderTypeCode;
            key = "TravelSearchTripRefundOrdersRequest";
        } else if (20 == type) {
            names = OrderLogic.travelCustomMadeOrderTypeValue;
            codes = OrderLogic.travelCustomMadeOrderTypeCode;
            key = "SearchCustomTravelDemandOrdersRequest";
        }
        // The request is read only after key is chosen; for TYPE 13, for example, only an extra
        // named TravelSearchTripRefundOrdersRequest is looked up.
        request = intent.getSerializableExtra(key);
        if (request == null) {
            // With no request in the intent, a new one of the class matching TYPE is made, so
            // conditions and setConditions always have an object to work on.
            request = 13 == type ? new TravelSearchTripRefundOrdersRequest() : 20 == type ? new SearchCustomTravelDemandOrdersRequest() : new TravelSearchTripOrdersRequest();
        }
        // Single choice mode keeps at most one row checked, which the getCheckedItemPosition call
        // in sure relies on.
        state_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        state_list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_single_choice, names));
        state_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Marks the tapped row as the chosen state; the request itself changes only in
                // sure.
                state_list.setItemChecked(position, true);
            }
        });
        showConditions();
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sure();
            }
        });
        return view;
    }

    /**
     * Returns {ddzt, ksrq, jsrq} from whichever request class is held; the final cast covers every
     * case not matched above, including the common-order request.
     */
    private String[] conditions() {
        if (request instanceof TravelSearchTripRefundOrdersRequest) {
            TravelSearchTripRefundOrdersRequest r = (TravelSearchTripRefundOrdersRequest) request;
            return new String[]{r.getDdzt(), r.getKsrq(), r.getJsrq()};
        } else if (request instanceof SearchCustomTravelDemandOrdersRequest) {
            SearchCustomTravelDemandOrdersRequest r = (SearchCustomTravelDemandOrdersRequest) request;
            return new String[]{r.getDdzt(), r.getKsrq(), r.getJsrq()};
        }
        TravelSearchTripOrdersRequest r = (TravelSearchTripOrdersRequest) request;
        return new String[]{r.getDdzt(), r.getKsrq(), r.getJsrq()};
    }

    /**
     * Writes the three values in the same order that conditions returns them; null clears a
     * condition.
     */
    private void setConditions(String ddzt, String ksrq, String jsrq) {
        if (request instanceof TravelSearchTripRefundOrdersRequest) {
            TravelSearchTripRefundOrdersRequest r = (TravelSearchTripRefundOrdersRequest) request;
            r.setDdzt(ddzt);
            r.setKsrq(ksrq);
            r.setJsrq(jsrq);
        } else if (request instanceof SearchCustomTravelDemandOrdersRequest) {
            SearchCustomTravelDemandOrdersRequest r = (SearchCustomTravelDemandOrdersRequest) request;
            r.setDdzt(ddzt);
            r.setKsrq(ksrq);
            r.setJsrq(jsrq);
        } else {
            TravelSearchTripOrdersRequest r = (TravelSearchTripOrdersRequest) request;
            r.setDdzt(ddzt);
            r.setKsrq(ksrq);
            r.setJsrq(jsrq);
        }
    }

    private void showConditions() {
        String[] c = conditions();
        // A null state becomes an empty string before its position in codes is looked up, so an
        // unset state is matched the same way as a blank code.
        state_list.setItemChecked(OrderLogic.getOrderTypPosByCode(codes, StringUtils.defaultString(c[0])), true);
        begin_edit.setText(StringUtils.defaultString(c[1]));
        end_edit.setText(StringUtils.defaultString(c[2]));
    }

    /** 恢复默认：不限状态、不限日期 */
    public void recoverDefault() {
        // Clearing all three values and redrawing puts the screen back to no state and empty
        // dates; nothing is returned to the caller until sure runs.
        setConditions(null, null, null);
        showConditions();
    }

    private void sure() {
        String begin = begin_edit.getText().toString().trim();
        String end = end_edit.getText().toString().trim();
        // Blank date fields are accepted; a non-blank one for which VeDate.strToDate returns null
        // shows the format toast and leaves both the request and the screen unchanged.
        if ((StringUtils.isNotBlank(begin) && VeDate.strToDate(begin) == null) || (StringUtils.isNotBlank(end) && VeDate.strToDate(end) == null)) {
            ToastUtils.Toast_default("日期格式为yyyy-MM-dd");
            return;
        }
        // getCheckedItemPosition gives -1 when no row is checked, and Math.max turns that into 0,
        // the first state.
        int position = Math.max(0, state_list.getCheckedItemPosition());
        // trimToNull stores blank codes and dates as null, so a begin field of "  " sends no ksrq
        // at all.
        setConditions(StringUtils.trimToNull(codes[position]), StringUtils.trimToNull(begin), StringUtils.trimToNull(end));
        // The same request object, now changed, is returned, and the activity finishes right after
        // so the caller receives it in its result callback.
        getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra(key, request));
        getActivity().finish();
    }
}
