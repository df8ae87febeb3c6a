/*
 * Shows and edits the personal details of a frequent passenger: sex, nationality, birthday and
 * phone, plus a job rank and a cost centre in "B2G" travel mode. onCreateView binds the views,
 * fills them from the CURRENT_CONTACT argument through refreshShow, and requests the rank list.
 * Nationality and cost centre are picked in other activities and come back through
 * onActivityResult. The state the fragment holds (choosePos, currentNationality, currentCostMx) is
 * later written out, either into a FrequentPassengerAddOrModifyRequest by formatRequestData or
 * back onto a Contact by formatContact.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.NationalityListActivity;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.commonly.entity.Nationality;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.b2gentity.Rank;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.FrequentPassengerAddOrModifyRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetMemberRanksResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class RegularPassengerOrderInfoFragment extends BaseFragment implements View.OnClickListener {

    private RadioButton sex_boy,sex_girl;
    private RelativeLayout nationality_layout,birthday_layout,rank_layout,cost_layout;
    private TextView nationality,birthday,rank,cost;
    private ClearEditText phone;
    private TimePickerView timePicker;

    /**
     * Stays null until the rank request succeeds; its indexes match ranks and choosePos.
     */
    private ArrayList<Rank> rankList;//职级信息
    /**
     * Index into rankList and ranks, 0 by default. If no contact rank matches, both format methods
     * still write the first rank whenever the list is non-empty. For example, with 3 ranks loaded
     * and no match, rankList.get(0) is used.
     */
    private int choosePos;
    private CustomDialog rankDialog;
    /**
     * Starts empty, so the rank dialog lists no items until the rank request has filled it. An
     * entry stays null where the matching Rank is null.
     */
    private String[] ranks = {};

    /**
     * Request codes that onActivityResult uses to tell the cost-centre result from the nationality
     * result.
     */
    private final int JUMP_COST_CENT = 100;
    private final int JUMP_NATIONAL_CENT = 200;

    private CostMx currentCostMx;
    /**
     * Starts as an empty Nationality whose code is null, which is what the default check near the
     * end of onCreateView tests.
     */
    private Nationality currentNationality = new Nationality();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.regular_passenger_order_info_fragment,container,false);
        LinearLayout boy_layout = (LinearLayout) rootView.findViewById(R.id.regular_passenger_order_info_sex_boy_layout);
        sex_boy = (RadioButton) rootView.findViewById(R.id.regular_passenger_order_info_sex_boy);
        LinearLayout girl_layout = (LinearLayout) rootView.findViewById(R.id.regular_passenger_order_info_sex_girl_layout);
        sex_girl = (RadioButton) rootView.findViewById(R.id.regular_passenger_order_info_sex_girl);

        nationality_layout = (RelativeLayout) rootView.findViewById(R.id.regular_passenger_order_info_nationality_layout);
        nationality = (TextView) rootView.findViewById(R.id.regular_passenger_order_info_nationality);
        birthday_layout = (RelativeLayout) rootView.findViewById(R.id.regular_passenger_order_info_birthday_layout);
        birthday = (TextView) rootView.findViewById(R.id.regular_passenger_order_info_birthday);

        phone = (ClearEditText)rootView.findViewById(R.id.regular_passenger_order_info_phone);

        rank_layout = (RelativeLayout) rootView.findViewById(R.id.regular_passenger_order_info_rank_layout);//员工级别（所有者）
        rank = (TextView) rootView.findViewById(R.id.regular_passenger_order_info_rank);
        cost_layout = (RelativeLayout) rootView.findViewById(R.id.regular_passenger_order_info_cost_layout);//成本中心
        cost = (TextView) rootView.findViewById(R.id.regular_passenger_order_info_cost);

        // The rank and cost rows are shown only in "B2G" mode, which matches the B2G-only fields
        // written by the format methods.
        SetViewUtils.setVisible(rank_layout,"B2G".equals(VeApplication.getAppTravelType()));
        SetViewUtils.setVisible(cost_layout,"B2G".equals(VeApplication.getAppTravelType()));

        boy_layout.setOnClickListener(this);
        girl_layout.setOnClickListener(this);
        nationality_layout.setOnClickListener(this);
        birthday_layout.setOnClickListener(this);
        rank_layout.setOnClickListener(this);
        cost_layout.setOnClickListener(this);

        if (getArguments()!=null) {
            int model = getArguments().getInt("MODEL");
            if (1 == model || 2 == model) {
                cost_layout.setOnClickListener(this);
            }
            // When the fragment is created without arguments, the fields stay empty and only the
            // nationality default applies.
            Contact currenContact = (Contact) getArguments().getSerializable("CURRENT_CONTACT");
            if (currenContact!=null)
                refreshShow(currenContact);
        }

        // refreshShow can only match the contact's rank when rankList is already loaded. This
        // callback therefore repeats the match itself once the list arrives.
        CommonlyLogic.getMemberRanks(getActivity(), false, new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                GetMemberRanksResponse response = PraseUtils.parseJson(result,GetMemberRanksResponse.class);
                // A failed response, or a null or empty rank list, leaves ranks empty and rankList
                // unchanged.
                if(response.isSuccess()){
                    rankList = response.getZjjh();
                    if(null!=rankList && !rankList.isEmpty()){
                        ranks = new String[rankList.size()];
                        for(int i = 0;i<rankList.size();i++){
                            Rank item = rankList.get(i);
                            if(null!=item)
                                ranks[i] = item.getZjmc();
                        }
                        // Reads the contact again from the arguments, because the contact local in
                        // onCreateView is not in scope inside this callback.
                        Contact argContact = getArguments()!=null ? (Contact) getArguments().getSerializable("CURRENT_CONTACT") : null;
                        if (argContact!=null && StringUtils.isNotBlank(argContact.getErk())) {
                            for (int j = 0; j < rankList.size(); j++) {
                                Rank r = rankList.get(j);
                                if (r!=null && argContact.getErk().equals(r.getZjbh())) {
                                    choosePos = j;
                                    SetViewUtils.setView(rank, r.getZjmc());
                                    break;
                                }
                            }
                        }
                    }
                }
                // The callback's return value is not used for anything here, so null is returned.
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog pd) {

            }

        });
        // This runs after refreshShow, so the default applies only when no nationality was loaded
        // from the contact. The default must set both the name and the code, because the request
        // and the contact each read a different one.
        if (currentNationality.getGjezm() == null) {
            currentNationality.setGjzw("中国");
            currentNationality.setGjezm("CN");
        }
        SetViewUtils.setView(nationality,currentNationality.getGjzw());
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // The two sex radio buttons are driven only by these row clicks. Each branch checks one
        // button and clears the other by hand, so that just one stays checked.
        switch (v.getId()){
            case R.id.regular_passenger_order_info_sex_boy_layout:
                if (!sex_boy.isChecked()) {
                    sex_boy.setChecked(true);
                    sex_girl.setChecked(false);
                }
                break;
            case R.id.regular_passenger_order_info_sex_girl_layout:
                if (!sex_girl.isChecked()) {
                    sex_girl.setChecked(true);
                    sex_boy.setChecked(false);
                }
                break;
            case R.id.regular_passenger_order_info_nationality_layout:
                Intent intent_nation = new Intent(getActivity(), NationalityListActivity.class);
                // Passes the current nationality to the picker activity. The chosen one comes back
                // under the same "Nationality" key in onActivityResult.
                intent_nation.putExtra("Nationality", currentNationality);
                startActivityForResult(intent_nation, JUMP_NATIONAL_CENT);
                break;
            case R.id.regular_passenger_order_info_birthday_layout:
                // The picker is built on the first tap only, so initialDate is computed once.
                // Later taps reuse the cached picker through show.
                if (null == timePicker) {
                    String initialDate;
                    if (StringUtils.isNotBlank(birthday.getText().toString())) {
                        initialDate = birthday.getText().toString();
                    } else {
                        // A blank birthday starts the picker from today's short date shifted by
                        // -30 years through VeDate.getDayForPreYear.
                        initialDate = VeDate.getDayForPreYear(VeDate.getStringDateShort(),-30);
                    }
                    timePicker = SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY, "出生日期选择", initialDate, -80, false, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(String year, String month, String day, String hour, String minus) {
                            // Stores the picked date as year-month-day, joined in the order the
                            // listener passes the parts.
                            SetViewUtils.setView(birthday, year + "-" + month + "-" + day);
                        }
                    });
                } else {
                    timePicker.show();
                }
                break;
            case R.id.regular_passenger_order_info_rank_layout:
                // The dialog is created once and reused. The item list and the listener are set
                // again on every tap, so ranks loaded later still show up.
                if (null == rankDialog) {
                    rankDialog = new CustomDialog(getActivity());
                    rankDialog.setType(1);
                }
                rankDialog.setSingleItems(ranks, choosePos, new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Records the tapped index. The format methods later map it back to
                        // rankList to get the rank code.
                        choosePos = position;
                        SetViewUtils.setView(rank, ranks[choosePos]);
                        rankDialog.dismiss();
                    }
                });
                rankDialog.showDialogBottom();
                break;
            case R.id.regular_passenger_order_info_cost_layout:
                Intent intent = new Intent(getActivity(), TravelCostProjectCenterActivity.class);
                // MODEL 1 and the current CostMx go to the cost-centre activity. The result
                // returns under the "CostMx" key.
                intent.putExtra("MODEL", 1);
                intent.putExtra("CostMx", currentCostMx);
                startActivityForResult(intent, JUMP_COST_CENT);
                break;
        }
    }
    /**
     * Copies the form into the request. Sex is "M" unless the boy button is unchecked, and
     * nationality is sent by its name (Gjzw). The cost centre and rank are added only in "B2G"
     * mode and only when they are set.
     */
    public void formatRequestData(FrequentPassengerAddOrModifyRequest request){
        request.setXb(sex_boy.isChecked()?"M":"F");
        request.setCsrq(birthday.getText().toString());
        request.setSjh(phone.getTextTrim());
        if(null!=currentNationality)
            request.setGj(currentNationality.getGjzw());
        if("B2G".equals(VeApplication.getAppTravelType())) {
            if (null != currentCostMx)
                request.setCbzx(currentCostMx.getBh());
            // The size check stops choosePos from going past the list, for example when the list
            // was replaced by a shorter one.
            if (rankList != null && rankList.size() > choosePos) {
                Rank rank = rankList.get(choosePos);
                if (null != rank) {
                    request.setYgzj(rank.getZjbh());
                }
            }
            // Clklx is set to "1" only when the hosting activity is a RegularPassengerEditActivity
            // whose type is 0.
            if (getActivity() instanceof RegularPassengerEditActivity &&
                    ((RegularPassengerEditActivity) getActivity()).type == 0 )
                request.setClklx("1");
        }
    }
    /**
     * Loads a contact into the views. Any sex other than "F" checks the boy button. The
     * nationality is looked up by the contact's code, and the first match wins. If nothing
     * matches, currentNationality keeps its previous value.
     */
    public void refreshShow(Contact currenContact) {
        if("F".equals(currenContact.getSex())){
            sex_girl.setChecked(true);
        }else{
            sex_boy.setChecked(true);
        }
        SetViewUtils.setView(birthday,currenContact.getBirthday());
        SetViewUtils.setView(phone,currenContact.getPhone());
        List<Nationality> nationalities = VeDbUtils.searchNationalByCode(currenContact.getNat());
        if (!nationalities.isEmpty())
            currentNationality = nationalities.get(0);
        // The rank match runs only if the rank list has already arrived. The cost row shows only
        // the stored name, and currentCostMx stays null until a new centre is picked.
        if("B2G".equals(VeApplication.getAppTravelType())){
            if (rankList!=null && StringUtils.isNotBlank(currenContact.getErk())){
                for (int i = 0; i < rankList.size(); i++) {
                    Rank item = rankList.get(i);
                    if (item!=null && currenContact.getErk().equals(item.getZjbh())){
                        choosePos = i;
                        SetViewUtils.setView(rank,item.getZjmc());
                        break;
                    }
                }
            }
            SetViewUtils.setView(cost, currenContact.getCmc());
        }
    }

    //数据回调到Contact
    public void formatContact(Contact currenContact) {
        if (null != currenContact) {
            currenContact.setSex(sex_girl.isChecked() ? "F" : "M");
            currenContact.setBirthday(birthday.getText().toString());
            currenContact.setPhone(phone.getText().toString());
            if (null != currentNationality)
                currenContact.setNat(currentNationality.getGjezm());
            if ("B2G".equals(VeApplication.getAppTravelType())) {
                if(rankList!=null && rankList.size()>choosePos){
                    Rank rank = rankList.get(choosePos);
                    if(null!=rank)
                        currenContact.setErk(rank.getZjbh());
                }
                if (null != currentCostMx) {
                    currenContact.setCct(currentCostMx.getBh());
                    currenContact.setCmc(currentCostMx.getMc());
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. Any returned Intent is applied, so a cancelled picker changes
        // nothing only when it returns no data.
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data) {
            if (JUMP_COST_CENT == requestCode) {
                currentCostMx = (CostMx) data.getSerializableExtra("CostMx");
                if (null != currentCostMx)
                    SetViewUtils.setView(cost, currentCostMx.getMc());
            }else if (JUMP_NATIONAL_CENT == requestCode) {
                // If the extra is missing, currentNationality becomes null. The null checks in
                // both format methods then skip the nationality.
                currentNationality = (Nationality) data.getSerializableExtra("Nationality");
                if (null != currentNationality)
                    SetViewUtils.setView(nationality, currentNationality.getGjzw());
            }
        }
    }
}
