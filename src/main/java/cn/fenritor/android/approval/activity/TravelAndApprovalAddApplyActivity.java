/*
 * Builds or edits a travel application form. It gathers travellers, start and end dates, departure
 * and destination cities, travel type, project, reason, budget and an optional special-approval
 * reason into one shared request object, then sends that object in a single call. initWidget picks
 * the mode. In edit mode the request and views are filled from a detail response passed in the
 * intent; in new mode defaults come from caches. Picker screens return through onActivityResult,
 * keyed by request code, and each result writes both the shown text and the matching request
 * field. Travellers instead arrive through onNewIntent and are kept in ApprovalCache, where
 * submission reads them back.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalApplyPeopleAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovalTranvelPlanAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyPeopleinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalShijianinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalTravelIteminfos;
import cn.fenritor.android.approval.request.TravelAndApprovalAddApplyRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalAddApplyResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.DensityUtil;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 新加出差申请单
 *
 */
@ContentView(R.layout.travelandapproval_addapply_layout)
public class TravelAndApprovalAddApplyActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.travelandapproval_addapply_topview)
    TopView topView;
    @ViewInject(R.id.travelandapproval_addapply_travelpeople_tv)
    TextView people_tv;//出差人数
    @ViewInject(R.id.travelandapproval_addapply_travelpeople_img)
    ImageView travelpeople_img;//添加出差人员
    @ViewInject(R.id.travelandapproval_addapply_datestart_content_tv)
    TextView datestart_tv;
    @ViewInject(R.id.travelandapproval_addapply_dateend_content_tv)
    TextView dateend_tv;
    @ViewInject(R.id.travelandapproval_addapply_departruecity_content_tv)
    TextView departruecity_content_tv;
    @ViewInject(R.id.travelandapproval_addapply_arrivecity_content_tv)
    TextView arrivecity_content_tv;
    @ViewInject(R.id.travelandapproval_addapply_traveltype_content_tv)
    TextView type_tv;
    @ViewInject(R.id.travelandapproval_addapply_travelitem_content_tv)
    TextView item_tv;
    @ViewInject(R.id.travelandapproval_addapply_travelreason_edit)
    EditText reason_edit;
    @ViewInject(R.id.travelandapproval_budget_edit)
    ClearEditText budget_edit;
    @ViewInject(R.id.travelandapproval_addapply_submitbtn)
    SubmitButton submitbtn;
    @ViewInject(R.id.travelandapproval_sendapply_submitbtn)
    SubmitButton sendapply_submitbtn;
    @ViewInject(R.id.travelandapproval_isneedspecil_approval_img)
    ImageView approval_img;
    @ViewInject(R.id.travelandapproval_isneedspecil_approval_tv)
    TextView approval_tv;


    /**
     * Travel-type options copied from ApprovalCache. While this is null, the type dialog does not
     * open and no default type is set.
     */
    List<TravelAndApprovalShijianinfos> traveltype;

    /**
     * Travellers shown by peopleAdapter. onNewIntent may swap in a different list object, so the
     * adapter is handed the new list through upDate rather than relying on the original reference.
     */
    ArrayList<Contact> contacts = new ArrayList<>();

    TravelAndApprovalTranvelPlanAdapter adapter;


    /**
     * Departure city. initData dereferences it, so initCurrentCity must run before initData in new
     * mode.
     */
    CityContent startCity;
    List<CityContent> endCitys;
    /**
     * Start and end date strings. They are sent with the request and also used as bounds for each
     * other's calendar picker. dateEnd stays null in new mode until an end date is picked.
     */
    String dateStart;
    String dateEnd;
    ArrayList<DayData> choosed;
    /**
     * Day difference between end and start, parsed from VeDate.getTwoDay by canDoAdd and
     * checkEdit.
     */
    int count;

    // 用于键盘适配
    @ViewInject(R.id.travelandapproval_addapply_rootview)
    LinearLayout root_view;
    private int screenHeight = 0;
    /**
     * Threshold in pixels for detecting the soft keyboard, set to one third of the display height
     * by initOtherData.
     */
    private int keyHeight = 0;
    private CostMx currentCostMx;
    /**
     * Last project chosen in the project picker. It is passed back into that picker under
     * "projectMx" when it is reopened.
     */
    public ProjectMx currentProjectMx;

    /**
     * Response from the last save. goApprvoal reads its application number to link the approval to
     * this form.
     */
    TravelAndApprovalAddApplyResponse respone;
    /**
     * The one request object every picker result, toggle and submit step writes into. Values set
     * earlier persist until overwritten, so the order of user actions does not matter.
     */
    TravelAndApprovalAddApplyRequest request = new TravelAndApprovalAddApplyRequest();
    /**
     * Detail response of the form being edited. It is only assigned in edit mode, and doAddRequest
     * reads it only when isEdit is true.
     */
    TravelAndApprovalApplyDeatilResponse data;


    /**
     * Traveller entries for the request, rebuilt from the cached contacts on every submit.
     */
    private List<TravelAndApprovalAddApplyPeopleinfos> cxrjh;
    boolean isEdit;
    /**
     * State of the special-approval switch, flipped on each tap of approval_img.
     */
    boolean isTurnOn;
    @ViewInject(R.id.travelandapproval_addapply_travelpeople_listview)
    ListViewForScrollView listview;
    TravelAndApprovalApplyPeopleAdapter peopleAdapter;

    /**
     * Handle given by the approval view through refreshCommonSendApproveInterface. Result code 101
     * uses it to push the chosen approvers back into that view.
     */
    CommonSendApproveInterface chooseapprovepeopleinterface;

    @ViewInject(R.id.special_approval_note_img)
    ImageView note_img;
    @ViewInject(R.id.special_approval_note_layout)
    RelativeLayout special_layout;

    @ViewInject(R.id.travelandapproval_addapply_travelpeople_pull_layout)
    LinearLayout pull_layout;
    @ViewInject(R.id.travelandapproval_addapply_travelpeople_pull_img)
    ImageView pull_img;

    /**
     * Position of the last special-approval reason picked, preselected when the reason dialog
     * opens again.
     */
    int currentItem;
    /**
     * Whether the traveller list is expanded; the pull layout toggles it.
     */
    boolean peopleShow = true;

    List<TravelAndApprovalTravelIteminfos> listinfos;

    /**
     * One-shot flag that lets onResume's focus listener clear the budget field only once.
     */
    boolean isFirst = true;

    /**
     * Position of the chosen travel type, preselected in the type dialog. It stays 0 in new mode,
     * matching the default taken from the first type.
     */
    int index = 0;

    /**
     * Sets up the screen in a fixed order. The cached travellers are cleared and then refilled by
     * either setData or initData. The people adapter is created only after that, so it starts with
     * the filled list.
     */
    @Override
    public void initWidget() {
        ApprovalCache.getInstance().getApplyContacts().clear();
        // The special-approval block is shown only when the setting flag equals "1" and hidden for
        // any other non-null value. When the setting or the flag is null, the layout's own
        // visibility stays.
        if (CacheB2GData.getSetresponse() != null) {
            String isShow = CacheB2GData.getSetresponse().getIstssp();
            if (isShow != null) {
                if ("1".equals(isShow)) {
                    SetViewUtils.setVisible(special_layout, true);
                } else {
                    SetViewUtils.setVisible(special_layout, false);
                }
            }
        }
        if (ApprovalCache.getInstance().traveltype != null) {
            traveltype = ApprovalCache.getInstance().traveltype;
        }
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            data = (TravelAndApprovalApplyDeatilResponse) getIntent().getSerializableExtra("listinfos");
            topView.setTitle("修改出差申请单");
            // changeModel copies the detail into the request, and setData then copies it into the
            // views and the traveller list. Both need data, which comes from the "listinfos"
            // extra.
            changeModel(data);
            setData();
        } else {
            topView.setTitle("新增出差申请单");
            // Resolves startCity first, because initData reads its name and code.
            initCurrentCity();
            initData();
        }
        // The layout listener only reacts to later layout changes. keyHeight is computed by
        // initOtherData right after registration.
        initListener();
        initOtherData();
        peopleAdapter = new TravelAndApprovalApplyPeopleAdapter(this, contacts, true);
        listview.setAdapter(peopleAdapter);
        travelpeople_img.setOnClickListener(this);
        datestart_tv.setOnClickListener(this);
        dateend_tv.setOnClickListener(this);
        type_tv.setOnClickListener(this);
        departruecity_content_tv.setOnClickListener(this);
        arrivecity_content_tv.setOnClickListener(this);
        item_tv.setOnClickListener(this);
        submitbtn.setOnClickListener(this);
        sendapply_submitbtn.setOnClickListener(this);
        approval_img.setOnClickListener(this);
        note_img.setOnClickListener(this);
        pull_layout.setOnClickListener(this);
    }

    /**
     * Re-registers the budget field listener on every resume. isFirst is a field, so the clearing
     * below still happens at most once for the activity's lifetime.
     */
    @Override
    protected void onResume() {
        super.onResume();
        budget_edit.setOnFocusChangeListenerAndTextWatcher(new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int after) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            // The first focus change uses up isFirst even when focus is being lost. Only if that
            // first change is a gain does the field empty, which also clears a budget prefilled by
            // setData in edit mode.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // 首次获得焦点时清空预算
                if (isFirst) {
                    isFirst = false;
                    if (hasFocus) {
                        SetViewUtils.setView(budget_edit, "");
                    }
                }
            }
        });
    }

    /**
     * Copies the edited form's values into the request under the request's own names: type into
     * Cllx, project into Xmdh, reason into Clsx, and the application number into Sqdh so the save
     * targets the existing form. Setting dateStart and dateEnd here gives the date pickers their
     * bounds in edit mode.
     */
    private void changeModel(TravelAndApprovalApplyDeatilResponse data) {
        dateStart = data.getCcrqs();
        dateEnd = data.getCcrqz();
        request.setCcrqs(dateStart);
        request.setCcrqz(dateEnd);
        request.setCfd(data.getCfd());
        request.setCfdid(data.getCfdid());
        request.setMdd(data.getMdd());
        request.setMddid(data.getMddid());
        request.setCllx(data.getCclx());
        request.setXmdh(data.getXm());
        request.setClsx(data.getCcsy());
        request.setSqdh(data.getSqdh());
    }

    private void setData() {
        // 出差人
        if (data != null) {
            // Converts each traveller entry into a Contact, mapping cost-centre id and name to cct
            // and cmc and the department name to dpm. The count label and cache are updated only
            // when at least one traveller exists.
            if (data.getCxrjh() != null && !data.getCxrjh().isEmpty()) {
                for (int i = 0; i < data.getCxrjh().size(); i++) {
                    Contact contact = new Contact();
                    contact.setName(data.getCxrjh().get(i).getCxrxm());
                    contact.setEmpId(data.getCxrjh().get(i).getCxrid());
                    contact.setCct(data.getCxrjh().get(i).getCbzxid());
                    contact.setCmc(data.getCxrjh().get(i).getCbzxmc());
                    contact.setDpm(data.getCxrjh().get(i).getBmmc());
                    contacts.add(contact);
                }
                refreshPeonum(contacts);
                ApprovalCache.getInstance().setApplyContacts(contacts);
            }
            // 出差日期
            SetViewUtils.setView(datestart_tv, data.getCcrqs());
            SetViewUtils.setView(dateend_tv, data.getCcrqz());
            // 出发地
            SetViewUtils.setView(departruecity_content_tv, data.getCfd());
            // 目的地
            SetViewUtils.setView(arrivecity_content_tv, data.getMdd());
            // 出差类型
            SetViewUtils.setView(type_tv, data.getCclxmc());
            SetViewUtils.setView(item_tv, data.getXmmc());
            SetViewUtils.setView(reason_edit, data.getCcsy());
            SetViewUtils.setView(budget_edit, data.getYsfy());
            // A non-null special-approval code means the switch was on for this form, so the on
            // image, the reason name and the request code are restored together.
            if (data.getTsspbh() != null) {
                approval_img.setImageResource(R.mipmap.table_on);
                SetViewUtils.setView(approval_tv, data.getTsspmc());
                request.setSftssp(data.getTsspbh());
            } else {
                approval_img.setImageResource(R.mipmap.table_off);
            }

        }

    }


    /**
     * The traveller picker is started with startActivity rather than for a result, and the chosen
     * travellers are read from the "contacts" extra of an incoming intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // The old list is emptied before the field is repointed. The cache, adapter and count
            // label are updated only when the new list is non-empty.
            contacts.clear();
            contacts = (ArrayList<Contact>) intent.getSerializableExtra("contacts");
            if (contacts != null && !contacts.isEmpty()) {
                ApprovalCache.getInstance().setApplyContacts(contacts);
                peopleAdapter.upDate(contacts);
                refreshPeonum(contacts);
            }
        }
    }


    /**
     * New-form defaults. The first cached VIP contact, if any, becomes the traveller, and the
     * count label is set even with zero people, showing "已选0人". The start date is the day after
     * today, found by VeDate.getNextDay with an offset of "1". No end date is set.
     */
    private void initData() {
        if (CacheData.getVipContact(0) != null) {
            contacts.add(CacheData.getVipContact(0));
        }
        refreshPeonum(contacts);
        ApprovalCache.getInstance().setApplyContacts(contacts);
        dateStart = VeDate.getNextDay(VeDate.getStringDateShort(), "1");//拿到第二天的日期
        SetViewUtils.setView(datestart_tv, dateStart);
        request.setCcrqs(dateStart);
        SetViewUtils.setView(departruecity_content_tv, startCity.getCityName());
        // The first travel type becomes the default, which matches index 0 preselected in
        // showSelectDialog.
        if (traveltype != null && !traveltype.isEmpty()) {
            SetViewUtils.setView(type_tv, traveltype.get(0).getSjmc());
            request.setCllx(traveltype.get(0).getSjbh());
        }
        request.setCfd(startCity.getCityName());
        request.setCfdid(startCity.getCityCode());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Hides or shows the traveller list and swaps the arrow icon to match.
            case R.id.travelandapproval_addapply_travelpeople_pull_layout:
                if (peopleShow) {
                    peopleShow = false;
                    pull_img.setImageResource(R.mipmap.down);
                    SetViewUtils.setVisible(listview, false);
                } else {
                    peopleShow = true;
                    pull_img.setImageResource(R.mipmap.up);
                    SetViewUtils.setVisible(listview, true);
                }
                break;
            // Hands the current cached travellers to the picker so it opens with them selected.
            // MAXCOUNT 10000 sets a large cap on how many can be picked.
            case R.id.travelandapproval_addapply_travelpeople_img://出差人员
                Intent cyrintent = new Intent(this, SelectCommonContactsActivity.class);
                cyrintent.putExtra("MODEL", 61);
                cyrintent.putExtra("MAXCOUNT", 10000);
                cyrintent.putExtra("contacts", (Serializable) ApprovalCache.getInstance().getApplyContacts());
                cyrintent.putExtra("JUMP_CLASS", TravelAndApprovalSelectCostcentreActivity.class);
                startActivity(cyrintent);
                break;
            case R.id.travelandapproval_addapply_datestart_content_tv://出差日期
                Intent startIntent = new Intent(this, CalendarActivity.class);
                Bundle startBundel = new Bundle();
                startBundel.putString("TITEL_VALUE", "行程日期");
                // The start date may not be earlier than today. Its latest allowed day is the
                // chosen end date, or twelve months from today if no end date is set.
                startBundel.putString("minDate", VeDate.getStringDateShort());
                if (dateEnd == null) {
                    startBundel.putString("maxDate", VeDate.getNextMonthShort(VeDate.getStringDateShort(), 12));
                } else {
                    startBundel.putString("maxDate", dateEnd);
                }
                startBundel.putInt("MODEL", 1);
                startBundel.putString("DATE", dateStart);
                startIntent.putExtras(startBundel);
                startActivityForResult(startIntent, 102);
                break;
            // The end-date picker cannot go earlier than the chosen start date, and it reaches at
            // most twelve months past today. The result returns under code 107.
            case R.id.travelandapproval_addapply_dateend_content_tv://出差日期
                Intent endIntent = new Intent(this, CalendarActivity.class);
                Bundle endBundel = new Bundle();
                endBundel.putString("TITEL_VALUE", "行程日期");
                endBundel.putString("minDate", dateStart);
                endBundel.putString("maxDate", VeDate.getNextMonthShort(VeDate.getStringDateShort(), 12));
                endBundel.putInt("MODEL", 1);
                endBundel.putString("DATE", dateEnd);
                endIntent.putExtras(endBundel);
                startActivityForResult(endIntent, 107);
                break;
            // Opens the city list preselected with the cached departure city; the chosen city
            // returns under code 103.
            case R.id.travelandapproval_addapply_departruecity_content_tv://出发地
                Intent departIntent = new Intent(this, CityListActivity.class);
                departIntent.putExtra("TOPVIEW_TITLE", "行程出发地");
                departIntent.putExtra("MODEL", 2);
                departIntent.putExtra("CURRENT_CITY", ApprovalCache.getInstance().startCity);
                startActivityForResult(departIntent, 103);
                break;
            // TYPE 1 with a CURRENT_CITYS list opens the city list with the current destinations.
            // The result comes back as a list under code 104.
            case R.id.travelandapproval_addapply_arrivecity_content_tv://目的地
                Intent arriveIntent = new Intent(this, CityListActivity.class);
                arriveIntent.putExtra("TOPVIEW_TITLE", "行程目的地");
                arriveIntent.putExtra("MODEL", 2);
                arriveIntent.putExtra("TYPE", 1);
                arriveIntent.putExtra("CURRENT_CITYS", (Serializable) ApprovalCache.getInstance().endCitys);
                startActivityForResult(arriveIntent, 104);
                break;
            case R.id.travelandapproval_addapply_traveltype_content_tv://出差类型
                showSelectDialog();
                break;
            // Opens the project picker; the chosen ProjectMx returns under code 106.
            case R.id.travelandapproval_addapply_travelitem_content_tv:
                Intent itemIntent = new Intent(this, TravelCostProjectCenterActivity.class);
                itemIntent.putExtra("MODEL", 2);
                itemIntent.putExtra("projectMx", currentProjectMx);
                itemIntent.putExtra("isshow", false);
                startActivityForResult(itemIntent, 106);
                break;
            case R.id.special_approval_note_img:
                PromotDialog dialog = new PromotDialog(this);
                dialog.showDialog("特殊审批说明", "因特殊原因出差时，请开启特殊审批，开启后您的本次出差将不会匹配差旅标准，且只需由项追加审批人审批后即可出差！");
                break;
            // Each tap flips the special-approval switch.
            case R.id.travelandapproval_isneedspecil_approval_img:
                if (isTurnOn) {
                    isTurnOn = false;
                    approval_img.setImageResource(R.mipmap.table_off);
                    // Switching off clears the shown reason text and the code sent with the request.
                    approval_tv.setText("");
                    request.setSftssp(null);
                } else {
                    isTurnOn = true;
                    approval_img.setImageResource(R.mipmap.table_on);
                    // items and iditems are parallel arrays, so the tapped position picks both the
                    // shown reason and the code sent as Sftssp.
                    final String[] items = {"客户自定义特殊", "行程变更", "酒店超标", "有外部人员随行"};
                    final String[] iditems = {"3120605", "3120606", "3120607", "3120608"};
                    final CustomDialog dialog1 = new CustomDialog(this);
                    dialog1.setTitle("选择原因");
                    dialog1.setSingleItems(items, currentItem, true, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            currentItem = position;
                            SetViewUtils.setView(approval_tv, items[position]);
                            request.setSftssp(iditems[position]);
                            dialog1.dismiss();
                        }
                    });
                    dialog1.setType(1);
                    dialog1.setCanceledOnTouchOutside(false);
                    dialog1.showDialogBottom();
                }
                break;
            // Both buttons run the same validation. This one only saves and then returns to the
            // application list. The other saves and then opens the approval flow.
            case R.id.travelandapproval_addapply_submitbtn:
                if (canDoAdd()) {
                    doAddRequest(false);
                }
                break;
            case R.id.travelandapproval_sendapply_submitbtn:
                if (canDoAdd()) {
                    doAddRequest(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks fields in a fixed order: dates, cities, type, reason, budget. Only the first missing
     * one is reported by toast. Dates and cities are checked by their shown text, not by the
     * backing fields. Only when all are filled is count parsed and true returned.
     */
    private boolean canDoAdd() {
        // count is the day difference between end and start as returned by VeDate.getTwoDay; it
        // is parsed once every field is filled (an empty date gives no number). It is stored here
        // but not compared in this method.
        if (StringUtils.isBlank(datestart_tv.getText().toString())) {
            ToastUtils.Toast_default("请选择出差开始日期");
        } else if (StringUtils.isBlank(dateend_tv.getText().toString())) {
            ToastUtils.Toast_default("请选择出差结束日期");
        } else if (StringUtils.isBlank(departruecity_content_tv.getText().toString())) {
            ToastUtils.Toast_default("请选择出发地城市");
        } else if (StringUtils.isBlank(arrivecity_content_tv.getText().toString())) {
            ToastUtils.Toast_default("请选择目的地城市");
        } else if (TextUtils.isEmpty(type_tv.getText())) {
            ToastUtils.Toast_default("请选择出差类型");
        } else if (TextUtils.isEmpty(reason_edit.getText())) {
            ToastUtils.Toast_default("请填写差旅事项");
        } else if (TextUtils.isEmpty(budget_edit.getTextTrim())) {
            ToastUtils.Toast_default("请填写费用预算");
        } else {
            count = Integer.parseInt(VeDate.getTwoDay(dateEnd, dateStart));
            return true;
        }
        return false;
    }

    /**
     * Like canDoAdd's first four checks, plus date order. count is parsed before any field check.
     * A count of 0 rejects equal dates, and a negative count rejects an end date before the start,
     * so a three-day trip with count 3 passes.
     */
    private boolean checkEdit() {
        count = Integer.parseInt(VeDate.getTwoDay(dateEnd, dateStart));
        if (StringUtils.isBlank(datestart_tv.getText().toString())) {
            ToastUtils.Toast_default("请选择出差开始日期");
        } else if (StringUtils.isBlank(dateend_tv.getText().toString())) {
            ToastUtils.Toast_default("请选择出差结束日期");
        } else if (StringUtils.isBlank(departruecity_content_tv.getText().toString())) {
            ToastUtils.Toast_default("请选择出发城市");
        } else if (StringUtils.isBlank(arrivecity_content_tv.getText().toString())) {
            ToastUtils.Toast_default("请选择目的地城市");
        } else if (count == 0) {
            ToastUtils.Toast_default("出差日期始与出差日期止不能一致");
        } else if (count < 0) {
            ToastUtils.Toast_default("出差日期始不能小于出差日期止");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Builds one summary row per travel-day entry. The row's city is set from the first transport
     * leg as "from-to", and then overwritten by the first lodging entry's city when a lodging list
     * exists.
     */
    private List<TravelAndApprovalTravelIteminfos> assembleDatas(List<TravelAndApprovalAddApplyTravelinfos> data) {
        List<TravelAndApprovalTravelIteminfos> iteminfoseList = new ArrayList<>();
        // 拼装数据
        for (int i = 0; i < data.size(); i++) {
            TravelAndApprovalTravelIteminfos iteminfos = new TravelAndApprovalTravelIteminfos();
            TravelAndApprovalAddApplyTravelinfos travelinfos = data.get(i);
            iteminfos.setDate(travelinfos.getXcrq());
            //城市
            if (travelinfos.getFydx().getJtxcjh() != null) {
                iteminfos.setCity(travelinfos.getFydx().getJtxcjh().get(0).getXccfd() + "-" + travelinfos.getFydx().getJtxcjh().get(0).getXcddd());
            }
            if (travelinfos.getFydx().getZsxcjh() != null) {
                iteminfos.setCity(travelinfos.getFydx().getZsxcjh().get(0).getXccfd());
            }

            // Each of the four cost categories is summed by parsing its string totals. Transport
            // totals "120.5" and "80" give 200.5. String.valueOf stores doubles, so an empty
            // category becomes "0.0".
            double jtf = 0.00;
            double zsf = 0.00;
            double zdf = 0.00;
            double qtf = 0.00;

            if (travelinfos.getFydx().getJtxcjh() != null && !travelinfos.getFydx().getJtxcjh().isEmpty()) {
                for (int k = 0; k < travelinfos.getFydx().getJtxcjh().size(); k++) {
                    jtf += Double.parseDouble(travelinfos.getFydx().getJtxcjh().get(k).getXxfyhj());
                }
            }

            if (travelinfos.getFydx().getZsxcjh() != null && !travelinfos.getFydx().getZsxcjh().isEmpty()) {
                for (int k = 0; k < travelinfos.getFydx().getZsxcjh().size(); k++) {
                    zsf += Double.parseDouble(travelinfos.getFydx().getZsxcjh().get(k).getXxfyhj());
                }
            }

            if (travelinfos.getFydx().getZdfjh() != null && !travelinfos.getFydx().getZdfjh().isEmpty()) {
                for (int k = 0; k < travelinfos.getFydx().getZdfjh().size(); k++) {
                    zdf += Double.parseDouble(travelinfos.getFydx().getZdfjh().get(k).getZdfhj());
                }
            }

            if (travelinfos.getFydx().getQtxcjh() != null && !travelinfos.getFydx().getQtxcjh().isEmpty()) {
                for (int k = 0; k < travelinfos.getFydx().getQtxcjh().size(); k++) {
                    qtf += Double.parseDouble(travelinfos.getFydx().getQtxcjh().get(k).getQtfyhj());
                }
            }
            iteminfos.setTrafficPrice(String.valueOf(jtf));
            iteminfos.setLivePrice(String.valueOf(zsf));
            iteminfos.setTreatPrice(String.valueOf(zdf));
            iteminfos.setOtherPrice(String.valueOf(qtf));
            iteminfoseList.add(iteminfos);
        }
        return iteminfoseList;
    }


    /**
     * Every branch needs the result intent, so a null intent, such as when a picker is closed
     * without choosing, changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 返回时 data 可能为 null
        if (data != null) {
            switch (requestCode) {
                // Applies a chosen cost centre to the traveller at the position recorded in
                // ApprovalCache. The cache and adapter are refreshed so submission picks it up.
                case 100://成本中心
                    if (data != null) {
                        currentCostMx = (CostMx) data.getSerializableExtra("CostMx");
                        if (currentCostMx != null) {
                            contacts.get(ApprovalCache.getInstance().costcentrePosition).setCmc(currentCostMx.getMc());
                            contacts.get(ApprovalCache.getInstance().costcentrePosition).setCct(currentCostMx.getId());
                            ApprovalCache.getInstance().setApplyContacts(contacts);
                            peopleAdapter.upDate(contacts);
                        }
                    }
                    break;
                // Converts the chosen approver contacts and forwards them to the approval view,
                // but only when the approval flow has handed over its interface.
                case 101://判断是否选择发送审批人
                    if (data != null) {
                        ArrayList<Contact> contacts = (ArrayList<Contact>) data.getSerializableExtra("contacts");
                        if (contacts != null && !contacts.isEmpty()) {
                            List<ApproverPeopleInfo> changeClkMXToApproverPeople = CommonlyLogic.changeClkMXToApproverPeople(contacts);
                            if (changeClkMXToApproverPeople != null && !changeClkMXToApproverPeople.isEmpty()) {
                                if (chooseapprovepeopleinterface != null) {
                                    chooseapprovepeopleinterface.refreshsendApproveChoosePeople(changeClkMXToApproverPeople);
                                }

                            }
                        }
                    }

                    break;
                // A chosen start date goes to four places: the field, the cache, the shown text
                // and the request.
                case 102:// 开始时间
                    if (data != null) {
                        dateStart = (String) data.getSerializableExtra("CHOOSE_DATE");
                        if (dateStart != null) {
                            ApprovalCache.getInstance().startDate = dateStart;
                            datestart_tv.setText(dateStart);
                            request.setCcrqs(dateStart);
                        }
                    }
                    break;
                case 103:// 出发地
                    if (data != null) {
                        startCity = (CityContent) data.getSerializableExtra("cityContent");
                        if (startCity != null && startCity.getCityName() != null) {
                            ApprovalCache.getInstance().startCity = startCity;
                            departruecity_content_tv.setText(startCity.getCityName());
                            request.setCfd(startCity.getCityName());
                            request.setCfdid(startCity.getCityCode());
                        }
                    }
                    break;
                // Joins destination names and codes with commas and then drops the trailing comma.
                // Cities A and B with codes 1 and 2 give "A,B" and "1,2".
                case 104:// 目的地
                    if (data != null) {
                        endCitys = (List<CityContent>) data.getSerializableExtra("CURRENT_CITYS");
                        if (endCitys != null && !endCitys.isEmpty()) {
                            ApprovalCache.getInstance().endCitys = endCitys;
                            StringBuffer namesb = new StringBuffer();
                            StringBuffer idsb = new StringBuffer();
                            for (int i = 0; i < endCitys.size(); i++) {
                                namesb.append(endCitys.get(i).getCityName());
                                namesb.append(",");
                                idsb.append(endCitys.get(i).getCityCode());
                                idsb.append(",");
                            }
                            arrivecity_content_tv.setText(namesb.substring(0, namesb.length() - 1));
                            request.setMdd(namesb.substring(0, namesb.length() - 1));
                            request.setMddid(idsb.substring(0, idsb.length() - 1));
                        }
                    }
                    break;
                // The project result has no inner intent check because the outer check already
                // covers it.
                case 106:
                    currentProjectMx = (ProjectMx) data.getSerializableExtra("ProjectMx");
                    if (currentProjectMx != null) {
                        item_tv.setText(currentProjectMx.getMc());
                        request.setXmdh(currentProjectMx.getId());
                    }
                    break;
                case 107:// 结束时间
                    if (data != null) {
                        dateEnd = (String) data.getSerializableExtra("CHOOSE_DATE");
                        if (dateEnd != null) {
                            ApprovalCache.getInstance().endDate = dateEnd;
                            dateend_tv.setText(dateEnd);
                            request.setCcrqz(dateEnd);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    }


    /**
     * Saves the form. Operation type "U" updates an existing form and "I" inserts a new one. In
     * edit mode the itinerary list is replaced by the cached new itineraries, or by an empty list,
     * only when the original form had itineraries.
     */
    private void doAddRequest(final boolean isApproval) {
        if (isEdit) {
            request.setCzlx("U");
            //判断行程信息有无新增信息
            if (data.getXcjh() != null && !data.getXcjh().isEmpty()) {
                request.setXcjh(ApprovalCache.getInstance().newXcjh == null ? new ArrayList<>() : ApprovalCache.getInstance().newXcjh);
            }

        } else {
            request.setCzlx("I");
        }
        // The reason text is sent twice, once as the matter and once as the form title.
        request.setClsx(reason_edit.getText().toString());
        request.setFyyshj(budget_edit.getTextTrim().toString());
        request.setCcsqdbt(reason_edit.getText().toString());
        cxrjh = new ArrayList<>();
        // Travellers are read from ApprovalCache, not from the contacts field, so every change
        // path above keeps the cache updated.
        List<Contact> contacts1 = ApprovalCache.getInstance().getApplyContacts();
        for (int i = 0; i < contacts1.size(); i++) {
            Contact contact = contacts1.get(i);
            TravelAndApprovalAddApplyPeopleinfos peopleinfos = new TravelAndApprovalAddApplyPeopleinfos();
            peopleinfos.setCxrxm(contact.getName());
            peopleinfos.setCxrid(contact.getEmpId());
            peopleinfos.setCbzxid(contact.getCct());
            peopleinfos.setCxrlx(contact.getLx());
            cxrjh.add(peopleinfos);
        }
        request.setCxrjh(cxrjh);
        ProgressDialog progress = new ProgressDialog(this, true, true);
        // Posts the request as XML. The progress dialog handles the network call and reports back
        // through the two callbacks below.
        progress.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).modifyCcsqd(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String json) {
                respone = PraseUtils.parseJson(json, TravelAndApprovalAddApplyResponse.class);
                if (respone.isSuccess()) {
                    if (isApproval) {
                        // 去审批
                        goApprvoal();
                    } else {
                        startActivity(new Intent(TravelAndApprovalAddApplyActivity.this, TravelAndApprovalApplyListActivity.class));
                        finish();
                    }
                } else {
                    // The server's message is shown when present; otherwise a fixed failure text
                    // appears.
                    ToastUtils.Toast_default(respone.getRtp() == null ? "新增失败！" : respone.getRtp());
                }
                return null;
            }


            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progress) {
                // On network failure only a toast is shown. The request object keeps its values,
                // so pressing submit again resends them.
                ToastUtils.Toast_default("网络异常，请重试！");
            }
        });
    }


    /**
     * Links the saved form to an approval through a RelatedOrderInfo holding the returned
     * application number. If no response exists the list passed on is empty. The callbacks return
     * to the application list once approval finishes and store the approver-selection handle used
     * by result code 101.
     */
    private void goApprvoal() {
        List<RelatedOrderInfo> orderinfo = new ArrayList<>();
        if (respone != null) {
            RelatedOrderInfo info = new RelatedOrderInfo();
            info.setOno(respone.getSqdh());
            info.setOtp("99001");
            orderinfo.add(info);
        }
        CommonlyLogic.showApprovalViewShow(this, "41", "1", false, orderinfo, null, null,
                new OrderDetailInterface() {

                    @Override
                    public void refreshViewRequest() {
                        startActivity(new Intent(TravelAndApprovalAddApplyActivity.this, TravelAndApprovalApplyListActivity.class));
                        finish();
                    }

                    @Override
                    public void refreshCommonSendApproveInterface(CommonSendApproveInterface approveinterface) {
                        chooseapprovepeopleinterface = approveinterface;
                    }
                });
    }

    /**
     * Builds parallel name and code arrays from traveltype, so the tapped position picks both. The
     * dialog is shown before its items are attached. index preselects the last choice.
     */
    private void showSelectDialog() {
        if (traveltype == null) {
            return;
        }
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setTitle("选择出差类型");
        dialog.setType(1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialogBottom();
        final String[] items = new String[traveltype.size()];
        final String[] iditems = new String[traveltype.size()];
        for (int i = 0; i < traveltype.size(); i++) {
            items[i] = traveltype.get(i).getSjmc();
            iditems[i] = traveltype.get(i).getSjbh();
        }
        dialog.setSingleItems(items, index, true, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                index = position;
                SetViewUtils.setView(type_tv, items[position]);
                request.setCllx(iditems[position]);
                dialog.dismiss();
            }
        });
    }

    /**
     * Falls back in order. First comes the ticket cache city if it has a code or a name. Next
     * comes the saved hotel-history city, but only when both its name and code are set. Last is a
     * fixed default city. ApprovalCache.startCity is written only on the fallback paths.
     */
    private void initCurrentCity() {
        startCity = TicketDataCache.getInstance().cityContent;
        if (startCity == null
                || (StringUtils.isBlank(startCity.getCityCode()) && StringUtils
                .isBlank(startCity.getCityName()))) {
            startCity = new CityContent();
            String checkCityName = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_NAME");
            String checkCityCode = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_CODE");
            if (StringUtils.isNotBlank(checkCityName) && StringUtils.isNotBlank(checkCityCode)) {
                startCity.setCityCode(checkCityCode);
                startCity.setCityName(checkCityName);
            } else {
                startCity.setCityCode("10458");
                startCity.setCityName("武汉");
            }
            ApprovalCache.getInstance().startCity = startCity;
        }
    }


    /**
     * Shows the traveller count, for example "出差人员(已选3人)" for three contacts.
     */
    public void refreshPeonum(List<Contact> contacts) {
        SetViewUtils.setView(people_tv, "出差人员(已选" + String.valueOf(contacts.size()) + "人)");
    }


    /**
     * Treats a large layout change as the keyboard opening or closing. On a 1920-pixel display
     * keyHeight is 640, so a bottom moving from 1800 to 1000 (800 pixels) scrolls up 40dp, and the
     * reverse scrolls back. Zero bottoms, as on a first layout, are ignored.
     */
    private void initListener() {
        root_view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // 判断窗口可见区域大小
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
                    _MoveUp(root_view, 40);
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
                    _MoveDown(root_view, 40);
                }

            }
        });
    }

    /**
     * Screen height comes from the default display. One third of it becomes the keyboard threshold
     * used in initListener.
     */
    private void initOtherData() {
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;
    }

    /**
     * 控件滚动指定距离
     *
     * @param v      控件
     * @param height 移动的距离（dp）
     */
    void _MoveUp(View v, int height) {
        // dip2px turns dp into pixels for this screen's density. A positive scrollBy moves the
        // content up by that amount.
        v.scrollBy(0, DensityUtil.dip2px(this, height));
    }

    /**
     * Scrolls back by the same pixel amount _MoveUp used, so the two calls cancel out for equal
     * heights.
     */
    void _MoveDown(View v, int height) {
        v.scrollBy(0, -DensityUtil.dip2px(this, height));
    }

}
