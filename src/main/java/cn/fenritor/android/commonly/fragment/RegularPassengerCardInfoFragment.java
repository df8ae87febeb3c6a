/*
 * Shows a person's identity documents as ZJDX entries, one editable row per entry in card_layout,
 * and reads the rows back into request or contact objects. The list zjjh and the child rows of
 * card_layout stay in the same order: adding appends to both, deleting removes from both, and
 * refreshCardTypeByPos finds a row by its list index. yycj picks between the plain row layout and
 * the member row layout; the member layout adds number masking for the cardCode[0] type and
 * validity and issuing-country fields for the cardCode[1] type. onCreateView must run before
 * refreshCardTypeShow, checkInput or the request formatters, because they use card_layout. Row
 * type changes go through one shared bottom dialog, and issuing-country choices come back through
 * onActivityResult.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.NationalityListActivity;
import cn.fenritor.android.commonly.entity.Nationality;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.request.FrequentPassengerAddOrModifyRequest;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.member.request.b2c.MemberModifyRequest;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * The no-argument constructor gives plain rows (yycj 1); the list constructor gives member rows
 * (yycj 2) and sets the starting edit state.
 */
public class RegularPassengerCardInfoFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout add_layout;
    private LinearLayout card_layout;
    /**
     * Entries backing the rows, in row order; add and delete handlers change this list and
     * card_layout together.
     */
    private ArrayList<ZJDX> zjjh = new ArrayList<ZJDX>();
    private CustomDialog cartTypeDialog;
    /**
     * 当前证件类型在选择列表中的位置
     */
    private int cardTypePos;
    /**
     * Copy of OrderLogic.cardCode, filled by initData; its index i is used to read
     * OrderLogic.cardName[i], so both arrays must stay the same length and order.
     */
    private ArrayList<String> zjCode = new ArrayList<String>();
    /**
     * Created on the first tap of a validity row and reused on later taps.
     */
    private TimePickerView effectPicker;
    /**
     * Request code sent to NationalityListActivity and matched in onActivityResult.
     */
    private final int JUMP_NATIONAL_CENT_CARD = 300;// 护照签发国


    boolean isEdit = true; // 是否编辑

    /**
     * One nationality shared by the whole fragment: set by formatNationalShow or by the list
     * activity's result, passed back to that activity, and copied into the cardCode[1] entry by
     * getZjdxes.
     */
    private Nationality cardNationality;
    /**
     * 1 for plain rows, 2 for member rows; each builder, refresh, mode switch and read-back
     * branches on it.
     */
    private int yycj = 1;

    public RegularPassengerCardInfoFragment() {
        super();
    }

    /**
     * The given list is assigned, not copied, so later adds and deletes change the caller's list;
     * a null or empty list keeps the fresh empty one, and onCreateView then seeds it.
     */
    public RegularPassengerCardInfoFragment(ArrayList<ZJDX> zjjh, boolean isEdit) {
        this();
        yycj = 2;
        this.isEdit = isEdit;
        if (zjjh != null && !zjjh.isEmpty()) {
            this.zjjh = zjjh;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // zjCode must be filled before any row is built, because the type dialog and getNewZjdx
        // read it.
        initData();
        initDialog();
        View view = inflater.inflate(R.layout.regular_passenger_card_info_fragment, container, false);
        card_layout = (LinearLayout) view.findViewById(R.id.regular_passenger_card_info_fragment_card_layout);
        add_layout = (LinearLayout) view.findViewById(R.id.regular_passenger_card_info_fragment_add_layout);
        add_layout.setOnClickListener(this);
        // With no entries, one entry with type code "1003401" is added, so the screen always opens
        // with at least one row.
        if (zjjh.isEmpty()) {
            ZJDX zjdx = new ZJDX();
            zjdx.setZjlx("1003401");
            zjjh.add(zjdx);
        }
        // Rows are built first so that changeModel can then apply the edit or view state to each
        // of them; the reverse order would find no rows.
        refreshCardTypeShow(zjjh);
        changeModel(isEdit);
        return view;
    }

    private void initData() {
        for (String s : OrderLogic.cardCode) {
            zjCode.add(s);
        }
    }

    /**
     * One dialog is shared by every row; each tap replaces its items and listener through
     * setSingleItems.
     */
    private void initDialog() {
        cartTypeDialog = new CustomDialog(getActivity());
        cartTypeDialog.setTitle("修改证件类型");
        cartTypeDialog.setType(1);
    }

    /**
     * 刷新证件展示
     */
    public void refreshCardTypeShow(ArrayList<ZJDX> zjdxes) {
        // A null argument leaves the list and rows as they are; otherwise the list is replaced by
        // reference and every row is rebuilt from it.
        if(zjdxes != null) {
            zjjh = zjdxes;
            card_layout.removeAllViews();
            if (!zjjh.isEmpty()) {
                for (ZJDX zjdx : zjjh) {
                    if (2 == yycj) {
                        addCardItemMember(zjdx);
                    } else {
                        addCardItem(zjdx);
                    }
                }
            }
        }
    }

    /**
     * 刷新当前证件类型
     */
    public void refreshCardTypeByPos(ZJDX zjdx){
        // Finds the first entry with the same type code. Type-change handlers change the entry in
        // place before calling, so the entry finds itself. For example, with entries [A, B], B
        // changed to code X matches index 1, and row 1 is updated.
        int postiton = -1;
        if (!zjjh.isEmpty()) {
            for (int i=0;i < zjjh.size();i++){
                ZJDX item = zjjh.get(i);
                if (item != null && item.getZjlx().equals(zjdx.getZjlx())) {
                    postiton = i;
                    break;
                }
            }
        }
        // Returns quietly when no entry matches or the row does not exist, so a list and row count
        // that have drifted apart cause no exception.
        if (postiton == -1 || card_layout.getChildCount() <=  postiton) return;
        View child = card_layout.getChildAt(postiton);
        if(zjjh.size() <= postiton) return;
        if (2 == yycj) {
            TextView type = (TextView) child.findViewById(R.id.member_info_card_item_type);
            ClearEditText number = (ClearEditText) child.findViewById(R.id.regular_passenger_card_item_number);
            SetViewUtils.setView(type, OrderLogic.getCardNameByCode(zjdx.getZjlx()));
            // In view mode a cardCode[0] number is kept raw as source data and shown in the form
            // from formatIDjiamiShow; any other type shows the raw number, and refreshPostCard
            // shows or hides its extra fields.
            if (OrderLogic.cardCode[0].equals(zjdx.getZjlx()) && !isEdit) {
                number.setSourceData(zjdx.getZjhm());
                SetViewUtils.setView(number, StringUtils.isNotBlank(zjdx.getZjhm()) ? CommonlyLogic.formatIDjiamiShow(zjdx.getZjhm()) : "");
            } else {
                SetViewUtils.setView(number, StringUtils.isNotBlank(zjdx.getZjhm()) ? zjdx.getZjhm() : "");
                refreshPostCard(zjdx, child);
            }
        } else {
            // Plain rows only refresh the type label.
            TextView type = (TextView) child.findViewById(R.id.regular_passenger_card_item_type);
            ClearEditText number = (ClearEditText) child.findViewById(R.id.regular_passenger_card_item_number);
            SetViewUtils.setView(type, OrderLogic.getCardNameByCode(zjdx.getZjlx()));
        }
    }

    /**
     * The number field has no listener, so typed numbers reach requests only when getZjdxes reads
     * the views.
     */
    private void addCardItem(final ZJDX zjdx) {
        if (zjdx != null) {
            final View view = View.inflate(getActivity(), R.layout.regular_passenger_card_item, null);
            RelativeLayout type_layout = (RelativeLayout) view.findViewById(R.id.regular_passenger_card_item_type_layout);
            final TextView type = (TextView) view.findViewById(R.id.regular_passenger_card_item_type);
            ClearEditText number = (ClearEditText) view.findViewById(R.id.regular_passenger_card_item_number);
            LinearLayout delete_layout = (LinearLayout) view.findViewById(R.id.regular_passenger_card_item_delete_layout);
            SetViewUtils.setView(type, OrderLogic.getCardNameByCode(zjdx.getZjlx()));
            SetViewUtils.setView(number, zjdx.getZjhm());
            delete_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing the entry object and its row together keeps list index and row
                    // index aligned for refreshCardTypeByPos.
                    if (zjjh.size() > 0) {
                        zjjh.remove(zjdx);
                        card_layout.removeView(view);
                    }
                }
            });
            type_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getCanUpdateCardType also sets cardTypePos, so it must run before
                    // setSingleItems so that the current type is preselected.
                    final String[] arrs = getCanUpdateCardType(zjdx);
                    cartTypeDialog.setSingleItems(arrs, cardTypePos,
                            new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The chosen name is turned back into a code and written into
                                    // the entry, then only this entry's row is refreshed.
                                    zjdx.setZjlx(OrderLogic.getCardCodeByName(arrs[position]));
                                    refreshCardTypeByPos(zjdx);
                                    cartTypeDialog.dismiss();
                                }
                            });
                    cartTypeDialog.showDialogBottom();
                }
            });
            card_layout.addView(view);
        }
    }

    /**
     * Like addCardItem, but with the member layout, masking of cardCode[0] numbers and the
     * validity and issuing-country fields.
     */
    private void addCardItemMember(final ZJDX zjdx) {
        if (zjdx != null) {
            final View view = View.inflate(getActivity(), R.layout.member_info_card_item, null);
            RelativeLayout type_layout = (RelativeLayout) view.findViewById(R.id.member_info_card_item_type_layout);
            final TextView type = (TextView) view.findViewById(R.id.member_info_card_item_type);
            ClearEditText number = (ClearEditText) view.findViewById(R.id.member_info_card_item_number);
            LinearLayout delete_layout = (LinearLayout) view.findViewById(R.id.member_info_card_item_delete_layout);
            SetViewUtils.setView(type, OrderLogic.getCardNameByCode(zjdx.getZjlx()));
            SetViewUtils.setView(number, zjdx.getZjhm());
            // A cardCode[0] row keeps the raw number as source data, so changeModel can later swap
            // between raw and masked text; its validity and issue rows are hidden.
            if (OrderLogic.cardCode[0].equals(zjdx.getZjlx())) {
                number.setSourceData(zjdx.getZjhm());
                SetViewUtils.setView(number, !isEdit ? CommonlyLogic.formatIDjiamiShow(zjdx.getZjhm()) : zjdx.getZjhm());
                SetViewUtils.setVisible(view.findViewById(R.id.member_info_card_item_validity_layout), false);
                SetViewUtils.setVisible(view.findViewById(R.id.member_info_card_item_issue_layout), false);
            } else {
                SetViewUtils.setView(number, zjdx.getZjhm());
                refreshPostCard(zjdx, view);
            }
            delete_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (zjjh.size() > 0) {
                        zjjh.remove(zjdx);
                        card_layout.removeView(view);
                    }
                }
            });
            type_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String[] arrs = getCanUpdateCardType(zjdx);
                    cartTypeDialog.setSingleItems(arrs, cardTypePos,
                            new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    zjdx.setZjlx(OrderLogic.getCardCodeByName(arrs[position]));
                                    refreshCardTypeByPos(zjdx);
                                    cartTypeDialog.dismiss();
                                }
                            });
                    cartTypeDialog.showDialogBottom();
                }
            });
            card_layout.addView(view);
        }
    }

    /**
     * 刷新护照显示
     */
    private void refreshPostCard(ZJDX zjdx, View view) {
        // Only a cardCode[1] entry shows the validity and issue rows. Every other type hides them,
        // so changing a row away from cardCode[1] hides them again through refreshCardTypeByPos.
        if (OrderLogic.cardCode[1].equals(zjdx.getZjlx())) {
            RelativeLayout vaidity_layout = (RelativeLayout) view.findViewById(R.id.member_info_card_item_validity_layout);
            final TextView vaidity = (TextView) view.findViewById(R.id.member_info_card_item_validity);
            RelativeLayout issue_layout = (RelativeLayout) view.findViewById(R.id.member_info_card_item_issue_layout);
            final TextView issue = (TextView) view.findViewById(R.id.member_info_card_item_issue);
            SetViewUtils.setVisible(vaidity_layout, true);
            SetViewUtils.setVisible(issue_layout, true);
            SetViewUtils.setView(vaidity, zjdx.getZjyxq());
            // A stored country name is shown as is; otherwise the stored country code is looked
            // up, and that lookup also sets cardNationality.
            if (StringUtils.isNotBlank(zjdx.getGjzw())) {
                SetViewUtils.setView(issue, zjdx.getGjzw());
            } else if(StringUtils.isNotBlank(zjdx.getZjqfg())){
                formatNationalShow(zjdx.getZjqfg(), issue,cardNationality);
            }

            vaidity_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first tap builds the picker through showDateChooseDialog, and later taps
                    // call show(). A selection joins year, month and day with hyphens, writes the
                    // result to the first cardCode[1] entry and shows it on this row.
                    if (effectPicker == null) {
                        effectPicker = SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY, "选择有效期", "", 20, false, new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(String year, String month, String day, String hour, String minute) {
                                ZJDX card = getPostCard();
                                if (card != null) {
                                    card.setZjyxq(year + "-" + month + "-" + day);
                                }
                                SetViewUtils.setView(vaidity, year + "-" + month + "-" + day);
                            }
                        });
                    } else {
                        effectPicker.show();
                    }
                }
            });
            issue_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current cardNationality is passed so the list can start from it; the
                    // choice comes back in onActivityResult.
                    Intent intent_nation_card = new Intent(getActivity(), NationalityListActivity.class);
                    intent_nation_card.putExtra("Nationality", cardNationality);
                    startActivityForResult(intent_nation_card, JUMP_NATIONAL_CENT_CARD);
                }
            });
        }else{
            SetViewUtils.setVisible(view.findViewById(R.id.member_info_card_item_validity_layout), false);
            SetViewUtils.setVisible(view.findViewById(R.id.member_info_card_item_issue_layout), false);
        }
    }

    /**
     * Lists the names this entry may switch to: its own type, plus every type no entry uses yet.
     * For example, with codes [a, b, c], entries of types a and b, and the current entry b: a is
     * skipped, b is added at index 0 so cardTypePos is 0, and c is added, giving the names of b
     * and c. A null entry gets the full name array and leaves cardTypePos unchanged.
     */
    private String[] getCanUpdateCardType(ZJDX zjdx) {
        String[] arrs;
        if (zjdx != null) {
            ArrayList<String> canUps = new ArrayList<>();
            for (int i = 0; i < zjCode.size(); i++) {
                String card = zjCode.get(i);
                if (card.equals(zjdx.getZjlx())) {
                    cardTypePos = canUps.size();
                    canUps.add(OrderLogic.cardName[i]);
                } else if (!isExistence(card)) {
                    canUps.add(OrderLogic.cardName[i]);
                }
            }
            arrs = new String[canUps.size()];
            arrs = canUps.toArray(arrs);
        } else {
            arrs = OrderLogic.cardName;
        }
        return arrs;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.regular_passenger_card_info_fragment_add_layout:
                // The limit counts entries in zjjh; a fourth add shows a toast instead of a row.
                if(zjjh.size() < 3){
                    if (2 == yycj) {
                        // getNewZjdx has already appended the entry to zjjh, so here only its row
                        // is added.
                        addCardItemMember(getNewZjdx());
                    } else {
                        addCardItem(getNewZjdx());
                    }
                }else{
                    ToastUtils.Toast_default("最多添加三种证件信息");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 新增一个尚未使用的证件类型
     */
    private ZJDX getNewZjdx() {
        // Picks the first code in zjCode that no entry uses. For example, with [c0, c2] used, it
        // picks c1. If every code is used, the new entry is still added with no type set. The
        // entry is appended to zjjh here, not by the caller.
        ZJDX newzjdx;
        if (!zjjh.isEmpty()) {
            newzjdx = new ZJDX();
            ArrayList<String> sz = new ArrayList<>();
            for (ZJDX dx : zjjh) {
                sz.add(dx.getZjlx());
            }
            for (String s : zjCode) {
                if (!sz.contains(s)) {
                    newzjdx.setZjlx(s);
                    break;
                }
            }
            zjjh.add(newzjdx);
        } else {
            newzjdx = new ZJDX();
            // An empty list gets the first code.
            newzjdx.setZjlx(zjCode.get(0));
            zjjh.add(newzjdx);
        }
        return newzjdx;
    }

    /**
     * 判断证件是否已存在
     *
     * @param cardCode 证件代号
     * @return true 存在
     */
    private boolean isExistence(String cardCode) {
        // A blank code or an empty list gives false.
        if (StringUtils.isNotBlank(cardCode) && !zjjh.isEmpty()) {
            for (ZJDX zjdx : zjjh) {
                if (cardCode.equals(zjdx.getZjlx())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Both overloads fill the request from what the rows show, not from zjjh.
     */
    public void formatRequestData(FrequentPassengerAddOrModifyRequest request) {
        request.setZjjh(getZjdxes());
    }

    public void formatRequestData(MemberModifyRequest request) {
        request.setZjjh(getZjdxes());
    }

    /**
     * 从界面读取证件集合
     */
    @NonNull
    private ArrayList<ZJDX> getZjdxes() {
        // Builds new entries from the row views in row order. The type comes from mapping the
        // label text back to a code, and the number is the trimmed field text. Member cardCode[1]
        // rows also take the validity text and, if cardNationality is set, its code and name; no
        // other fields are filled.
        ArrayList<ZJDX> resutl = new ArrayList<>();
        ZJDX item;
        for (int i = 0; i < card_layout.getChildCount(); i++) {
            item = new ZJDX();
            View view = card_layout.getChildAt(i);
            if (2 == yycj) {
                TextView type = (TextView) view.findViewById(R.id.member_info_card_item_type);
                ClearEditText number = (ClearEditText) view.findViewById(R.id.member_info_card_item_number);
                item.setZjlx(OrderLogic.getCardCodeByName(type.getText().toString()));
                item.setZjhm(number.getTextTrim());
                if (OrderLogic.cardCode[1].equals(item.getZjlx())) {
                    TextView validity = (TextView) view.findViewById(R.id.member_info_card_item_validity);
                    item.setZjyxq(validity.getText().toString());
                    if(cardNationality != null){
                        item.setZjqfg(cardNationality.getGjezm());
                        item.setGjzw(cardNationality.getGjzw());
                    }
                }
            } else {
                TextView type = (TextView) view.findViewById(R.id.regular_passenger_card_item_type);
                ClearEditText number = (ClearEditText) view.findViewById(R.id.regular_passenger_card_item_number);
                item.setZjlx(OrderLogic.getCardCodeByName(type.getText().toString()));
                item.setZjhm(number.getTextTrim());
            }

            resutl.add(item);
        }
        return resutl;
    }


    /**
     * 转换编辑模式用于查看与编辑切换 isEdit true 编辑模式
     */
    public void changeModel(boolean isEdit) {
        // The old mode is kept so that when leaving edit mode the number just typed becomes the
        // source data before masking.
        boolean wasEdit = this.isEdit;
        this.isEdit = isEdit;
        // The add button is shown only in edit mode.
        SetViewUtils.setVisible(add_layout, isEdit);
        if(card_layout != null){
            for(int i=0;i < card_layout.getChildCount();i++){
                View view = card_layout.getChildAt(i);
                if(2 == yycj){
                    ClearEditText number = (ClearEditText) view.findViewById(R.id.member_info_card_item_number);
                    TextView cardType = (TextView) view.findViewById(R.id.member_info_card_item_type);
                    // Images switch between VISIBLE and INVISIBLE, which keeps their space in the
                    // layout; the delete area uses the boolean form instead.
                    SetViewUtils.setVisible(view.findViewById(R.id.member_info_card_item_img), isEdit ? View.VISIBLE : View.INVISIBLE);
                    SetViewUtils.setVisible(view.findViewById(R.id.member_info_card_item_delete_layout),isEdit);
                    view.findViewById(R.id.member_info_card_item_type_layout).setClickable(isEdit);
                    // Member rows never show the clear button; plain rows show it only in edit
                    // mode.
                    number.setShowClean(false);
                    number.setEnabled(isEdit);
                    SetViewUtils.setHint(number,isEdit ?  "请输入证件号":"");
                    // ID rows are recognised by the label containing "身份证", not by code. Masking
                    // applies only when source data exists, and that is set only for cardCode[0]
                    // rows in addCardItemMember or refreshCardTypeByPos.
                    if(StringUtils.isNotBlank(cardType.getText().toString()) && cardType.getText().toString().indexOf("身份证") != -1){
                        if(number.getSourceData() != null){
                            if(wasEdit){
                                number.setSourceData(number.getTextTrim());
                            }
                            // 编辑模式显示原始号码，查看模式显示加密号码
                            SetViewUtils.setView(number, isEdit ?number.getSourceData():CommonlyLogic.formatIDjiamiShow(number.getSourceData()));
                        }
                    } else if(StringUtils.isNotBlank(cardType.getText().toString()) && cardType.getText().toString().indexOf("护照") != -1){
                        // Rows whose label contains "护照" also switch their arrow images, hints and
                        // the clickability of their validity and issue rows with the mode.
                        SetViewUtils.setVisible(view.findViewById(R.id.member_info_card_item_validity_img), isEdit ? View.VISIBLE : View.INVISIBLE);
                        SetViewUtils.setVisible(view.findViewById(R.id.member_info_card_item_issue_img),isEdit? View.VISIBLE : View.INVISIBLE);
                        view.findViewById(R.id.member_info_card_item_validity_layout).setClickable(isEdit);
                        SetViewUtils.setHint((TextView) view.findViewById(R.id.member_info_card_item_validity), isEdit ? "请输选择有效期" : "");
                        view.findViewById(R.id.member_info_card_item_issue_layout).setClickable(isEdit);
                        SetViewUtils.setHint((TextView) view.findViewById(R.id.member_info_card_item_issue),isEdit ? "请输选择签发国" : "");
                    }
                }else{
                    // Plain rows only toggle image, delete area, type picking, clear button,
                    // enabled state and hint.
                    ClearEditText number = (ClearEditText) view.findViewById(R.id.regular_passenger_card_item_number);
                    SetViewUtils.setVisible(view.findViewById(R.id.regular_passenger_card_item_img), isEdit ? View.VISIBLE : View.INVISIBLE);
                    SetViewUtils.setVisible(view.findViewById(R.id.regular_passenger_card_item_delete_layout),isEdit);
                    view.findViewById(R.id.regular_passenger_card_item_type_layout).setClickable(isEdit);
                    number.setShowClean(isEdit);
                    number.setEnabled(isEdit);
                    SetViewUtils.setHint(number,isEdit ?  "请输入证件号":"");
                }
            }
        }
    }


    /**
     * 验证信息填写完整
     * @return true 证件信息填写完整
     */
    public boolean checkInput(){
        // Stops at the first row that fails, shows one toast and returns false; with no rows at
        // all, it asks the user to add a document type.
        if(card_layout.getChildCount() > 0){
            for(int i=0;i < card_layout.getChildCount();i++){
                View view = card_layout.getChildAt(i);
                if(2 == yycj){
                    TextView type = (TextView) view.findViewById(R.id.member_info_card_item_type);
                    ClearEditText number = (ClearEditText) view.findViewById(R.id.member_info_card_item_number);
                    // Every row needs a non-blank number, whatever its type.
                    if(StringUtils.isBlank(number.getTextTrim())){
                        ToastUtils.Toast_default("请输入" + type.getText().toString() + "号码");
                        return false;
                    }
                    // 验证真实身份证号
                    if(type.getText().toString().indexOf("身份证") != -1){
                        // CheckColumn.checkSFZ returns a non-blank message when the number is
                        // rejected; its message is shown as the toast.
                        String msg = CheckColumn.checkSFZ(number.getTextTrim());
                        if(StringUtils.isNotBlank(msg)){
                            ToastUtils.Toast_default(msg);
                            return false;
                        }
                    }
                }else{
                    TextView type = (TextView) view.findViewById(R.id.regular_passenger_card_item_type);
                    ClearEditText number = (ClearEditText) view.findViewById(R.id.regular_passenger_card_item_number);
                    // isBlank also treats whitespace-only text as blank, so this check matches the
                    // trimmed check used for member rows.
                    if(StringUtils.isBlank(number.getText().toString())){
                        ToastUtils.Toast_default("请输入" +  type.getText().toString() + "号码");
                        return false;
                    }
                }
            }
        }else{
            ToastUtils.Toast_default("请添加证件类型");
            return false;
        }
        return true;
    }

    public void formatContact(Contact contact) {
        // A null contact is ignored.
        if(contact != null){
            contact.setZjjh(getZjdxes());
        }
    }

    /**
     * 查找护照类型
     *
     * @return 护照证件
     */
    private ZJDX getPostCard() {
        // Returns the first entry of type cardCode[1], or null when there is none. The type dialog
        // and getNewZjdx only offer unused types, so there is a single such entry to find.
        for (ZJDX zjdx : zjjh) {
            if (zjdx != null && OrderLogic.cardCode[1].equals(zjdx.getZjlx())) {
                return zjdx;
            }
        }
        return null;
    }

    /**
     * 根据国家代码显示国籍名称
     */
    private void formatNationalShow(String szm, TextView nat, Nationality nal) {
        // Takes the first database match for the code and updates both cardNationality and the
        // text; with no match, both stay unchanged.
        if (StringUtils.isNotBlank(szm)) {
            List<Nationality> arrs = VeDbUtils.searchNationalByCode(szm);
            if (arrs != null && !arrs.isEmpty()) {
                nal = arrs.get(0);
                if (nal != null) {
                    cardNationality = nal;
                    SetViewUtils.setView(nat, nal.getGjzw());
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent is ignored and nothing changes.
        if (data != null) {
            switch (requestCode) {
                case JUMP_NATIONAL_CENT_CARD:
                    // The chosen name and code are copied into the cardCode[1] entry.
                    // refreshCardTypeByPos then reaches refreshPostCard, which shows the new name
                    // because getGjzw is now set.
                    cardNationality = (Nationality) data.getSerializableExtra("Nationality");
                    if (cardNationality != null) {
                        ZJDX post = getPostCard();
                        if (post != null) {
                            post.setGjzw(cardNationality.getGjzw());
                            post.setZjqfg(cardNationality.getGjezm());
                            refreshCardTypeByPos(post);
                        }
                    }
                    break;
            }
        }
    }
}
