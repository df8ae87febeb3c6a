/*
 * Shows and edits the list of travellers for an order screen in one of three modes, read from the
 * MODEL argument: 0 is the tour order page, 1 is the car service page and 2 is the airport pickup
 * page. onViewCreated wires the title to open the contact picker (request 101). onResume seeds the
 * list once with default contacts. Each row opens the passenger editor (request 115). Both results
 * change the shared contacts list and call refreshView, which rebuilds every row, recounts adults
 * and children, and notifies the host activity. That host must be TravelOrderEditActivity in mode
 * 0 and AirportServiceOrderEditActivity in mode 2. checkInVisitorInfo validates the list before
 * submission.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.activity.AirportServiceOrderEditActivity;
import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.travel.activity.TravelOrderEditActivity;
import cn.fenritor.android.travel.entity.TeamInfo;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 下单页面的出行人信息
 */
public class TravelOrderEditVisitorInfoFragment extends BaseFragment {
    @ViewInject(R.id.travel_order_edit_visitor_info_fragment_add_visitor)            //添加出行人
    LinearLayout addVisitor;
    @ViewInject(R.id.travel_order_edit_visitor_info_fragment_choose_number)            //选择出行人
    ImageView choose_number_img;
    @ViewInject(R.id.travel_order_edit_visitor_info_fragment_title)
    RelativeLayout visitor_info_fragment_title;
    @ViewInject(R.id.travel_order_edit_visitor_info_fragment_number_tv)
    TextView number_tv;                                                                //乘客人数
    @ViewInject(R.id.travel_order_edit_visitor_info_type)
    TextView visitor_info_type;                                                        //标题
    View view;
    /**
     * Cleared on the first onResume, so the default contacts are added only once and not again
     * each time the fragment resumes, such as after returning from the picker or editor.
     */
    boolean isFirst = true;        //首次显示时初始化出行人信息
    /**
     * Replaced wholesale by the picker result, changed in place by the editor result and by row
     * deletion, and read by checkInVisitorInfo.
     */
    public ArrayList<Contact> contacts;            //出行人集合
    /**
     * Both counts are rebuilt from zero on every refreshView, so values set through the setters
     * last only until the next refresh.
     */
    int adultNumber = 0;
    int childNumber = 0;
    /**
     * Index of the row whose editor was opened last; the request 115 result overwrites the contact
     * at this index.
     */
    private int currentPosition;
    int model = 0;                    //0：旅游页面，1：专车服务页面，2：接机服务页面

    public int getAdultNumber() {
        return adultNumber;
    }


    public void setAdultNumber(int adultNumber) {
        this.adultNumber = adultNumber;
    }


    public int getChildNumber() {
        return childNumber;
    }


    public void setChildNumber(int childNumber) {
        this.childNumber = childNumber;
    }

    /**
     * Returns the field itself, so callers see later changes made by this fragment.
     */
    public ArrayList<Contact> getContacts() {
        return contacts;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable
    ViewGroup container, @Nullable
    Bundle savedInstanceState) {
        // Views are injected before MODEL is read; with no arguments model stays 0 and the
        // fragment behaves as the tour page.
        view = inflater.inflate(R.layout.travel_edit_edit_visitor_info_fragment, container, false);
        x.view().inject(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            model = bundle.getInt("MODEL", 0);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable
    Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here, before onResume runs initVipContact, which adds the defaults to this list.
        contacts = new ArrayList<Contact>();    //初始化
        //初始化选择出行人图标、标题的显示隐藏
        //G行：不能选预订人时-隐藏点击标题事件和图标，其他情况显示
        if ("B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType() && !CommonlyLogic.booleanisYuDingren()) {
            SetViewUtils.setVisible(choose_number_img, false);
        } else {
            SetViewUtils.setVisible(choose_number_img, true);
            visitor_info_fragment_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SelectCommonContactsActivity.class);
                    // The current list goes to the picker under the key "contacts", and the list
                    // returned under that key replaces it in onActivityResult.
                    intent.putExtra("contacts", contacts);
                    if (0 == model) {                //旅游下单页面相应的设置
                        intent.putExtra("MODEL", 9);
                        // Caps the picker at the count from getPredeterminedNumber, which is
                        // between 0 and 9.
                        intent.putExtra("MAXCOUNT", getPredeterminedNumber());
                        //儿童价格为空或为0时不可选择儿童
                        TeamInfo teamInfo = ((TravelOrderEditActivity) getActivity()).chooseTravelDateFragment.getTravelDate();
                        // Children are disallowed when no date is chosen, when Etjg is blank, or
                        // when it parses to zero; a non-numeric Etjg makes Double.parseDouble
                        // throw NumberFormatException. When children are allowed the extra is
                        // simply not sent.
                        if (teamInfo == null || StringUtils.isBlank(teamInfo.getEtjg()) || Double.parseDouble(teamInfo.getEtjg()) == 0) {
                            intent.putExtra("CAN_CHOOSE_CHILD", false);
                        }
                    } else if (1 == model) {        //专车服务页面相应的设置
                        intent.putExtra("MODEL", 12);
                        intent.putExtra("MAXCOUNT", 1);
                    } else if (2 == model) {        //接机服务页面相应的设置
                        intent.putExtra("MODEL", 1);
                        intent.putExtra("MAXCOUNT", 10);
                    }
                    // Sent in every mode, including a model value outside 0 to 2, because it sits
                    // outside the mode chain.
                    intent.putExtra("CAN_CHOOSE_BADY", false);
                    startActivityForResult(intent, 101);
                }
            });
        }
        // Runs after the listener setup, so in car mode under B2G search type 1 the icon is hidden
        // even when the title listener above was attached; the title then stays clickable without
        // its icon.
        if (1 == model) {            //专车服务页面的相应设置
            SetViewUtils.setView(visitor_info_type, "用车人信息");
            SetViewUtils.setVisible(number_tv, false);
            if ("B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType())//G行隐藏选择出行人图标
                SetViewUtils.setVisible(choose_number_img, false);
        } else if (2 == model) {    //接机服务页面的相应设置
            SetViewUtils.setView(visitor_info_type, "使用人信息");
            // TextView.setTextSize(float) takes scaled pixels, so this is 16sp.
            visitor_info_type.setTextSize(16);
            SetViewUtils.setVisible(number_tv, false);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The defaults are added here and not in onViewCreated, and isFirst makes sure they are
        // added only once.
        if (isFirst) {
            isFirst = false;
            initVipContact();
        }
    }

    /**
     * Returns 0 when checkTravelDate(false) fails or Kdsl is blank; otherwise it returns Kdsl as
     * an int capped at 9, so "12" gives 9 and "4" gives 4. A non-numeric Kdsl makes
     * Integer.parseInt throw.
     */
    private int getPredeterminedNumber() {    //获取可预订人数
        int predeterminedNumber = 0;        //可预订乘客数量
        if (((TravelOrderEditActivity) getActivity()).chooseTravelDateFragment.checkTravelDate(false)) {
            TeamInfo teamInfo = ((TravelOrderEditActivity) getActivity()).chooseTravelDateFragment.getTravelDate();
            if (StringUtils.isNotBlank(teamInfo.getKdsl())) {
                predeterminedNumber = Integer.parseInt(teamInfo.getKdsl());
                if (predeterminedNumber > 9) {    //最多9人
                    predeterminedNumber = 9;
                }
            }
        }
        return predeterminedNumber;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without a data Intent are ignored, and resultCode is not checked, so any
        // returned Intent is applied.
        if (data != null) {
            if (101 == requestCode) {        //选择出行人返回最新集合
                contacts = (ArrayList<Contact>) data.getSerializableExtra("contacts");
                refreshView();
            } else if (115 == requestCode) {
                Contact contact = (Contact) data.getSerializableExtra("Contact");
                // Replaces the row that was clicked, using currentPosition saved before the editor
                // opened, rather than appending a new contact.
                contacts.set(currentPosition, contact);
                refreshView();
            }

        }
    }


    /**
     * Adds the defaults. Tour mode and non-B2G pickup mode add the cached VIP contact if one
     * exists; car mode adds the first contact chosen in SpecialCache; pickup mode under B2G search
     * type 1 adds every cached contact. The method always ends with refreshView, so counts and
     * totals are set even when nothing was added.
     */
    private void initVipContact() {    //默认联系人的显示
        Contact vipContact = CacheData.getVipContact(0);
        if (0 == model) {                //旅游
            if (vipContact != null) {
                contacts.add(vipContact);
            }
        } else if (1 == model) {        //专车
            contacts.add(SpecialCache.getInstance().getChoosesContact().get(0));
        } else if (2 == model) {        //接机
            if ("B2G".equals(apptraveltype) && CacheB2GData.getSearchType() == 1) {
                if (CacheData.Contacts != null && !CacheData.Contacts.isEmpty()) {
                    contacts.addAll(CacheData.Contacts);
                }
            } else {
                if (vipContact != null) {
                    contacts.add(vipContact);
                }
            }
        }
        refreshView();
    }


    /**
     * 刷新乘客界面列表
     */
    public void refreshView() {
        // Reset first because the loop below only increments them. For example, contacts of types
        // "1", "1" and "2" end at 2 adults and 1 child.
        adultNumber = 0; //成人数量
        childNumber = 0; //儿童数量
        // Clears the old rows, because each refresh inflates a full new set.
        addVisitor.removeAllViews();
        // Only tour mode with an empty list takes this branch, which shows zero counts and
        // refreshes the price. In other modes an empty list runs no loop passes and goes straight
        // to the mode notifications.
        if (0 == model && (contacts == null || contacts.isEmpty())) {
            refreshVisitorNumber();//刷新标题出行人信息的显示  及  总计界面显示
            ((TravelOrderEditActivity) getActivity()).refreshTotalOrderPriceView();
        } else {
            for (int i = 0; i < contacts.size(); i++) {
                // Copies the index into a final local so each row's listeners capture their own
                // position.
                final int count = i;
                final Contact info = contacts.get(i);
                View visitorInfo_view = LayoutInflater.from(getActivity()).inflate(R.layout.travel_order_edit_visitor_item_layout, null);
                ImageView delete_img = (ImageView) visitorInfo_view.findViewById(R.id.travel_order_edit_visitor_info_visitor_delete_img);    //左边的垃圾桶
                TextView visitor_name_tv = (TextView) visitorInfo_view.findViewById(R.id.travel_order_edit_visitor_info_visitor_name_tv);        //姓名
                ImageView visitor_type_img = (ImageView) visitorInfo_view.findViewById(R.id.travel_order_edit_visitor_info_visitor_type_iv);    //类型
                TextView visitor_phone_tv = (TextView) visitorInfo_view.findViewById(R.id.travel_order_edit_visitor_info_visitor_phone_tv);    //手机号
                TextView identity_tv = (TextView) visitorInfo_view.findViewById(R.id.travel_order_edit_visitor_info_visitor_identity_tv);        //证件类型
                TextView identity_id_tv = (TextView) visitorInfo_view.findViewById(R.id.travel_order_edit_visitor_info_visitor_identity_id_tv);            //证件号
                LinearLayout cost_center_lly = (LinearLayout) visitorInfo_view.findViewById(R.id.travel_order_edit_visitor_info_visitor_cost_center_lly);        //成本中心的显示
                TextView cost_center_tv = (TextView) visitorInfo_view.findViewById(R.id.travel_order_edit_visitor_info_visitor_cost_center_tv);            //成本中心
                ImageView view = (ImageView) visitorInfo_view.findViewById(R.id.travel_order_edit_visitor_info_visitor_arrow_right);
                delete_img.setOnClickListener(new View.OnClickListener() {        //移除
                    @Override
                    public void onClick(View v) {
                        // Keeps at least one contact. After a removal every row is rebuilt, so the
                        // remaining listeners get fresh indices.
                        if (contacts.size() > 1) {
                            contacts.remove(count);//移除这条记录
                            refreshView();
                        } else {
                            ToastUtils.Toast_default("请至少保留一位出行人");
                        }
                    }
                });
                visitorInfo_view.setOnClickListener(new View.OnClickListener() {    //修改
                    @Override
                    public void onClick(View v) {
                        // Saved before the editor starts so the request 115 result can be written
                        // back to this row.
                        currentPosition = count;
                        Intent intent = new Intent(getActivity(), RegularPassengerEditActivity.class);
                        if (0 == model) {            //旅游界面所需证件类型
                            intent.putExtra("YYCJ", 9);
                            ArrayList<ZJDX> ZJJH = TravelLogic.canSupportCertType();
                            // Tour and pickup modes pass their own lists of accepted document
                            // types; car mode passes none.
                            intent.putExtra("ZJJH", ZJJH);
                        } else if (1 == model) {    //专车界面所需证件类型
                            intent.putExtra("YYCJ", 12);
                        } else if (2 == model) {    //接机界面所需证件类型
                            intent.putExtra("YYCJ", 1);
                            ArrayList<ZJDX> ZJJH = TravelLogic.canAirSerSupportCertType();
                            intent.putExtra("ZJJH", ZJJH);
                        }
                        intent.putExtra("TYPE", 1);    //出行人 为 1
                        intent.putExtra("MODEL", 1);    //编辑操作
                        intent.putExtra("Contact", contacts.get(count));
                        startActivityForResult(intent, 115);

                    }
                });
                // Type "1" counts as adult and "2" as child; any other value gets no icon and adds
                // to neither count.
                if ("1".equals(info.getPassengertype())) {            //成人、儿童类型显示
                    visitor_type_img.setImageResource(R.mipmap.travel_adult);
                    adultNumber = adultNumber + 1;
                } else if ("2".equals(info.getPassengertype())) {
                    visitor_type_img.setImageResource(R.mipmap.travel_child);
                    childNumber = childNumber + 1;
                }
                SetViewUtils.setView(visitor_name_tv, info.getName());        //姓名
                SetViewUtils.setView(visitor_phone_tv, CommonlyLogic.formatPhonejiamiShow(info.getPhone()));    //电话号码
                // getShowZjdx picks the document to display from the contact's Zjjh; when it
                // returns null the two identity fields keep their layout text.
                ZJDX zjdx = OrderLogic.getShowZjdx(info.getZjjh());
                if (zjdx != null) {                //证件类型以及证件号显示
                    SetViewUtils.setView(identity_tv, TravelLogic.formatTypeToName(zjdx.getZjlx()));
                    SetViewUtils.setView(identity_id_tv, CommonlyLogic.formatIDjiamiShow(zjdx.getZjhm()));
                }
                // The cost-center row shows only in B2G with search type 1; in every other case it
                // is hidden.
                if ("B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {    //成本中心显示
                    SetViewUtils.setVisible(cost_center_lly, true);

                    if (StringUtils.isNotBlank(info.getCct())) {
                        SetViewUtils.setView(cost_center_tv, info.getCmc());
                    }
                } else {
                    SetViewUtils.setVisible(cost_center_lly, false);
                }
                addVisitor.addView(visitorInfo_view);//添加布局
            }
            // After all rows are built, tour mode updates the title counts and the order total and
            // hands the list to the activity. Pickup mode refreshes the bottom price. Car mode
            // notifies nothing.
            if (0 == model) {
                refreshVisitorNumber();//刷新标题出行人信息的显示  及  总计界面显示
                ((TravelOrderEditActivity) getActivity()).refreshTotalOrderPriceView();
                ((TravelOrderEditActivity) getActivity()).refreshContacts(contacts);
            } else if (2 == model) {
                ((AirportServiceOrderEditActivity) getActivity()).refreshBottomPrice();
            }
        }
    }

    /**
     * 刷新标题出行人信息的显示
     */
    public void refreshVisitorNumber() {
        // Uses the counts from the last refreshView; 2 adults and 1 child display as "(2成人
        // 1儿童)".
        SetViewUtils.setView(number_tv, "(" + adultNumber + "成人   " + childNumber + "儿童" + ")");
    }


    /**
     * Shows a toast and returns false at the first failed check, and returns true only after every
     * contact passes. Mode picks the noun used in the messages; an unknown mode leaves it empty.
     */
    public boolean checkInVisitorInfo() {        //出行人信息检查
        String passengerType = "";
        if (0 == model) {            //旅游
            passengerType = "旅客";
        } else if (1 == model) {    //专车
            passengerType = "乘车人";
        } else if (2 == model) {    //接机
            passengerType = "使用人";
        }

        // An empty list fails at once, before any per-contact check.
        if (contacts == null || contacts.isEmpty()) {
            ToastUtils.Toast_default(passengerType + "信息不能为空");
            return false;
        } else {
            for (int i = 0; i < contacts.size(); i++) {
                Contact c = contacts.get(i);
                // For each contact the order is name, then phone, then the document checks, so
                // only the first problem of the first failing contact is reported, numbered from
                // 1.
                if (!CheckColumn.checkName(c.getName())) {            //检查姓名
                    ToastUtils.Toast_default("第" + (i + 1) + "个" + passengerType + "的姓名有误！");
                    return false;
                }
                if (!CheckColumn.checkPhone(c.getPhone())) {        //检查手机号
                    ToastUtils.Toast_default("第" + (i + 1) + "个" + passengerType + "的手机号码有误！");
                    return false;
                }
                // Car mode skips the document and sex checks; the other modes require a shown
                // document with a non-blank number.
                if (1 != model) {    //非专车界面检查所有证件信息
                    ZJDX zjdx = OrderLogic.getShowZjdx(c.getZjjh());
                    if (zjdx == null) {
                        ToastUtils.Toast_default("第" + (i + 1) + "个旅客证件类型不能为空");
                        return false;
                    }
                    if (StringUtils.isBlank(zjdx.getZjhm())) {
                        // The toast appends whatever CheckColumn.checkSFZ returns for the
                        // contact's certNo.
                        ToastUtils.Toast_default("第" + (i + 1) + "个旅客" + CheckColumn.checkSFZ(c.getCertNo()));
                        return false;
                    }
                    if (0 == model && StringUtils.isBlank(c.getSex())) {        //仅旅游界面需要检查性别
                        ToastUtils.Toast_default("第" + (i + 1) + "个旅客性别不能为空");
                        return false;
                    }
                }
            }
        }
        return true;
    }

}
