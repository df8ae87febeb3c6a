/*
 * Collects the trip part of a custom-travel request and delegates the contact part to a child
 * TravelCustommadePersonalRelativeFragment placed in onViewCreated. checkInput and
 * assembleRequestParams go to the child, while checkTravelBasicInfo and
 * assembleRequestTravelParams cover this fragment's own fields. The budget dialog hands its pick
 * to the host TravelCustomMadeActivity, and refreshBudgetDataShow stores the index later used to
 * pick a budget range. The type from refreshCorporateNameView is kept and passed to the child once
 * its view exists.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.travel.activity.TravelCustomMadeActivity;
import cn.fenritor.android.travel.request.CreateCustomTravelDemandOrderRequest;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 定制旅行的一页（个人或公司）：出发地、目的地、出发日期、天数、人数、人均预算、其他要求，
 * 以及联系人（公司定制另填公司名称）
 */
public class TravelCustommadePersonalFragment extends BaseFragment {
    /**
     * Parallel to BUDGET_RANGES: label i pairs with range i, so both arrays must keep the same
     * order and length.
     */
    private static final String[] BUDGETS = {"不限", "2000以下", "2000-5000", "5000-10000", "10000以上"};
    /**
     * Each pair is the low and high value sent. For example, index 2 sends 2000 and 5000, index 4
     * sends 10000 and an empty string, and index 0 sends two empty strings.
     */
    private static final String[][] BUDGET_RANGES = {{"", ""}, {"0", "2000"}, {"2000", "5000"}, {"5000", "10000"}, {"10000", ""}};

    @ViewInject(R.id.travel_custommade_personal_leavecity_edit)
    EditText leavecity_edit;
    @ViewInject(R.id.travel_custommade_personal_arrivecity_edit)
    EditText arrivecity_edit;
    @ViewInject(R.id.travel_custommade_personal_date_edit)
    EditText date_edit;
    @ViewInject(R.id.travel_custommade_personal_days_edit)
    EditText days_edit;
    @ViewInject(R.id.travel_custommade_personal_number_edit)
    EditText number_edit;
    @ViewInject(R.id.travel_custommade_personal_budget_tv)
    TextView budget_tv;
    @ViewInject(R.id.travel_custommade_personal_other_edit)
    EditText other_edit;

    /**
     * Created once with this fragment and reused whenever its view is rebuilt.
     */
    private final TravelCustommadePersonalRelativeFragment relativeFragment = new TravelCustommadePersonalRelativeFragment();
    /**
     * Index into both budget arrays; it is 0 until refreshBudgetDataShow sets it.
     */
    private int budgetPosition;
    private int type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_custommade_personal_fragment, container, false);
        x.view().inject(this, view);
        budget_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CustomDialog dialog = new CustomDialog(getActivity());
                dialog.setTitle("人均预算");
                dialog.setType(1);
                // The dialog opens with the current budget preselected.
                dialog.setSingleItems(BUDGETS, budgetPosition, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Only the host activity is told here, and the host must be
                        // TravelCustomMadeActivity for the cast; budgetPosition changes only when
                        // refreshBudgetDataShow is called.
                        dialog.dismiss();
                        ((TravelCustomMadeActivity) getActivity()).refreshBudgetDataShow(BUDGETS[position], position);
                    }
                });
                dialog.showDialogBottom();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // commitNow applies the replace right away rather than queueing it, before the stored type
        // is passed on.
        getChildFragmentManager().beginTransaction().replace(R.id.travel_custommade_personal_relative_lly, relativeFragment).commitNow();
        // Resends the type, since refreshCorporateNameView skips the child while the child's view
        // is missing.
        relativeFragment.refreshCorporateNameView(type);
    }

    /** 联系人信息是否填好 */
    public boolean checkInput(boolean isToast) {
        return relativeFragment.checkInput(isToast);
    }

    /** 出行信息是否填好：出发地、目的地、出发日期（不早于今天）、天数和人数 */
    public boolean checkTravelBasicInfo(boolean isToast) {
        // Checks run in order and the first failure sets the only message; e.g. both cities filled
        // with a valid date but days blank gives "请输入出游天数".
        String message = null;
        String date = date_edit.getText().toString().trim();
        if (StringUtils.isBlank(leavecity_edit.getText().toString())) {
            message = "请输入出发地";
        } else if (StringUtils.isBlank(arrivecity_edit.getText().toString())) {
            message = "请输入目的地";
        } else if (VeDate.strToDate(date) == null) {
            message = "请输入出发日期，如" + VeDate.getStringDateShort();
        } else if (VeDate.strToDate(date).before(VeDate.strToDate(VeDate.getStringDateShort()))) {
            message = "出发日期不能早于今天";
        } else if (positive(days_edit) == 0) {
            message = "请输入出游天数";
        } else if (positive(number_edit) == 0) {
            message = "请输入出游人数";
        }
        if (message != null && isToast) {
            ToastUtils.Toast_default(message);
        }
        return message == null;
    }

    private static int positive(EditText edit) {
        try {
            // For example, " 5 " gives 5 and "-2" gives 0, while "abc" or digits beyond int range
            // throw and give 0.
            return Math.max(0, Integer.parseInt(edit.getText().toString().trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void assembleRequestParams(CreateCustomTravelDemandOrderRequest request) {
        relativeFragment.assembleRequestParams(request);
    }

    /** 出行信息写入请求；结束日期为出发日期加天数减一 */
    public void assembleRequestTravelParams(CreateCustomTravelDemandOrderRequest request) {
        String date = date_edit.getText().toString().trim();
        int days = positive(days_edit);
        request.setCfmc(leavecity_edit.getText().toString().trim());
        request.setMdmc(arrivecity_edit.getText().toString().trim());
        request.setCfrqs(date);
        // The end date is inclusive: 3 days sends getNextDay(date, "2"); if the check has not
        // passed, 0 days would send "-1".
        request.setCfrqz(VeDate.getNextDay(date, String.valueOf(days - 1)));
        request.setCyts(String.valueOf(days));
        request.setCyrs(String.valueOf(positive(number_edit)));
        request.setFyyss(BUDGET_RANGES[budgetPosition][0]);
        request.setFyysz(BUDGET_RANGES[budgetPosition][1]);
        request.setQtbz(other_edit.getText().toString().trim());
    }

    /** 选定的人均预算 */
    public void refreshBudgetDataShow(String info, int position) {
        // position must be 0 to 4, since assembleRequestTravelParams indexes BUDGET_RANGES with
        // it.
        budgetPosition = position;
        SetViewUtils.setView(budget_tv, info);
    }

    /** 0 个人定制，1 公司定制（需填公司名称） */
    public void refreshCorporateNameView(int type) {
        this.type = type;
        // Before the child has a view only the field is set; onViewCreated forwards it later.
        if (relativeFragment.getView() != null) {
            relativeFragment.refreshCorporateNameView(type);
        }
    }
}
