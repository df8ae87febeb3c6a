/*
 * Keeps the list of passengers for a train order being filled in, shows one row per passenger, and
 * lets the user add, edit or delete passengers and add children. New entries come back as activity
 * results from picker and editor screens, or from a dialog, and are written into the shared list
 * `choose`. After each change the fragment recounts adults and children and tells the host
 * activity to refresh the price and the insurance section. In the B2G mode with `searchType` 1, it
 * asks the server which passengers break the travel standard and marks those rows.
 * `calculatenumber` checks the list before the order is submitted.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.QuerySprDialogInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.b2glogic.VipTravelLogic;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.train.activity.TrainAddChildTicketActivity;
import cn.fenritor.android.train.activity.TrainWriteOrderActivity;
import cn.fenritor.android.train.entity.b2bentity.AgainStanderd;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.response.b2gresponse.AgainStanderdTrainTicketResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * Every call to `getActivity()` is cast to `TrainWriteOrderActivity`, so the host must be that
 * activity. Its `insuranceFragment`, `contactFragment`, `traincheciFragment` and
 * `commonOrderEditTravelinfoFragment` must exist before those calls run.
 */
public class TrainSelectPassengerFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout ll_passenger_car;
    /**
     * Request codes for `startActivityForResult`. `onActivityResult` uses them to tell which
     * screen returned.
     */
    private static final int SELECTPASSENCODE = 100;
    private static final int EDITESSENCODE = 102;
    public static final int CHILDCODE = 104;
    /**
     * Set from the tapped row's tag just before an editor opens. `onActivityResult` then uses it
     * as the index of the passenger to replace.
     */
    public int editCurrent;//编辑的乘客位置
    /**
     * Backing list for the rows and the counts. The contact-picker result and the
     * restricted-passenger dialog replace this object as a whole. Other paths change its contents
     * in place.
     */
    private List<Contact> choose = new ArrayList<Contact>();
    public int peopleNum;
    /**
     * Points at whatever list `Shuaxinrenshu` last counted, which is always `choose` here.
     */
    public List<Contact> choose_timely;
    /**
     * Adult and child counts written by `Shuaxinrenshu`. When the list is empty they are not reset
     * and keep their previous values.
     */
    public int chengren = 0;
    public int ertong = 0;
    View view;
    TextView addChildren;
    /**
     * Control mode from the last violation response that had entries, exposed through `getGkfs`.
     */
    private String gkfs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the framework adds the returned
        // view itself.
        view = inflater.inflate(R.layout.act_select_passenger_fragment, container, false);
        view.findViewById(R.id.ivAddPassengerCar).setOnClickListener(this);
        addChildren = (TextView) view.findViewById(R.id.addChildren);
        addChildren.setOnClickListener(this);
        ll_passenger_car = (LinearLayout) view.findViewById(R.id.ll_passenger_car);
        ll_passenger_car.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // B2C, and B2G with `searchType` 2, start from a single cached contact. B2G with
        // `searchType` 1 starts from the cached contact list and also decides whether the
        // add-child button is shown.
        if ("B2C".equals(apptraveltype) || ("B2G".equals(apptraveltype) && CacheB2GData.searchType == 2)) {
            Contact chooseContact = CacheData.getVipContact(1);
            if (chooseContact != null) {//缓存中的乘车人
                choose.add(chooseContact);
                addView(choose);
                ((TrainWriteOrderActivity) getActivity()).insuranceFragment.refreshContacts((ArrayList<Contact>) choose);
            }
        } else if ("B2G".equals(apptraveltype) && CacheB2GData.searchType == 1) {//vip乘车人
            boolean booleanYgkzCxr = CacheB2GData.booleanYgkzCxr();
            // When `booleanYgkzCxr` is true, passengers come only from the restricted dialog in
            // `onClick`, so children can't be added. When the user is not the booker, neither
            // adding passengers nor adding children is offered.
            if (booleanYgkzCxr) {
                SetViewUtils.setVisible(addChildren, false);
            } else if (!CommonlyLogic.booleanisYuDingren()) {
                SetViewUtils.setVisible(addChildren, false);
                view.findViewById(R.id.ivAddPassengerCar).setVisibility(View.INVISIBLE);
            } else {
                SetViewUtils.setVisible(addChildren, true);
            }
            if (CacheB2GData.Contacts != null) {
                // The cached contacts are copied into `choose`, and rows are built from the cache,
                // which has the same contents at that moment.
                choose.addAll(CacheB2GData.Contacts);
                addView(CacheB2GData.Contacts);
                ((TrainWriteOrderActivity) getActivity()).insuranceFragment.refreshContacts((ArrayList) (choose));
            }
        }
        // Only does work in B2G with `searchType` 1. In the other modes it returns at once.
        getTravelStandar();
    }

    /**
     * Rebuilds every row from the given list, then recounts and refreshes the price. An empty or
     * null list only clears the rows. Counts and price are left as they were.
     */
    public void addView(final List<Contact> list) {
        if (list != null && !list.isEmpty()) {
            ll_passenger_car.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                final Contact contact = list.get(i);
                final RelativeLayout relview = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.frg_train_contacts, null);
                // The tag is the row's index in the list. It stays valid because every change to
                // the list ends with a full rebuild.
                relview.setTag(i);
                TextView tvNPassengerName = (TextView) relview.findViewById(R.id.tvNPassengerName);
                TextView tvTicketType = (TextView) relview.findViewById(R.id.tvTicketType);
                TextView tvIdcard = (TextView) relview.findViewById(R.id.tvIdcard);
                TextView train_violate_img = (TextView) relview.findViewById(R.id.train_violate_img);
                TextView tvIdcardname = (TextView) relview.findViewById(R.id.tvIdcardname);
                TextView cost_center_tv = (TextView) relview.findViewById(R.id.train_cost_center_tv);
                View delete_passager = relview.findViewById(R.id.delete_passager);//删除联系人
                delete_passager.setOnClickListener(new View.OnClickListener() {//删除乘车人
                    @Override
                    public void onClick(View v) {
                        ll_passenger_car.removeView(relview);
                        // A passenger counts as a child when either `ticketType` or
                        // `passengertype` is "2". The same test is used for counting, validation
                        // and display.
                        if ("2".equals(contact.getTicketType()) || "2".equals(contact.getPassengertype())) {//儿童直接删除
                            choose.remove(contact);
                        } else {
                            String flag = contact.getFlag();
                            // A shared non-blank flag links children to their adult, so deleting
                            // the adult also removes those children. `j--` makes up for the shift
                            // after each removal. For example, with [A, C1, C2] all flagged x: at
                            // j=1 C1 is removed, leaving [A, C2]. j goes back to 0, the loop moves
                            // to 1, and C2 is removed too.
                            if (StringUtils.isNotBlank(flag)) {//成人同时删除关联的儿童
                                for (int j = 0; j < choose.size(); j++) {
                                    if (StringUtils.isNotBlank(choose.get(j).getFlag())
                                            && ("2".equals(choose.get(j).getTicketType()) || "2".equals(choose.get(j).getPassengertype()))
                                            && flag.equals(choose.get(j).getFlag())) {
                                        choose.remove(choose.get(j));
                                        j--;
                                    }
                                }
                            }
                            choose.remove(contact);
                        }
                        // The order matters: counts first, then the price that uses them, then
                        // insurance, then the violation query, and finally the rebuild.
                        // `getTravelStandar` may rebuild the rows itself before this `addView`
                        // runs.
                        Shuaxinrenshu(choose);
                        ((TrainWriteOrderActivity) getActivity()).refreshPrice();
                        ((TrainWriteOrderActivity) getActivity()).insuranceFragment.refreshContacts((ArrayList<Contact>) choose);
                        getTravelStandar();
                        addView(choose);
                    }
                });
                tvNPassengerName.setText(contact.getName());
                // `ticketType` takes priority. `passengertype` is the fallback when it is blank.
                // The result also decides which editor a tap opens.
                String ticketType = StringUtils.isBlank(contact.getTicketType()) ?
                        contact.getPassengertype() : contact.getTicketType();
                tvTicketType.setText(TrainLogic.getTicketTypeName(ticketType));
                // Cost-centre and violation labels appear only in B2G with `searchType` 1. Rows
                // are newly inflated on each rebuild, so the violation label keeps its layout
                // default unless it is set here.
                if ("B2G".equals(apptraveltype) && CacheB2GData.searchType == 1) {
                    SetViewUtils.setVisible(cost_center_tv, true);
                    if (StringUtils.isNotBlank(contact.getCmc())) {
                        SetViewUtils.setView(cost_center_tv, "成本中心 : " + contact.getCmc() + "");
                    } else {
                        SetViewUtils.setView(cost_center_tv, "成本中心 : ");
                    }
                    if (contact.isContactIsWeibei()) {
                        SetViewUtils.setVisible(train_violate_img, true);
                        SetViewUtils.setView(train_violate_img, "违背:" + contact.getWbsxmc());
                    }
                }
                // A linked child with an adult name shows the adult's name and a note that the
                // adult's certificate is used to collect the ticket, instead of the child's own
                // certificate.
                if (("2".equals(contact.getTicketType()) || "2".equals(contact.getPassengertype()))
                        && StringUtils.isNotBlank(contact.getFlag()) && StringUtils.isNotBlank(contact.getAdultName())) {
                    SetViewUtils.setView(tvIdcardname, "身份证:" + "使用" + contact.getAdultName() + "的证件取票");
                    tvNPassengerName.setText(contact.getAdultName());
                } else {
                    // `getUseZJDX` picks the certificate to use. It is marked checked, and its
                    // number is formatted through `formatIDjiamiShow` for display.
                    ZJDX showZjdx = TrainLogic.getUseZJDX(contact);
                    if (showZjdx != null) {
                        showZjdx.setCheck(true);
                        String certNumber = showZjdx.getZjhm();
                        String certTypeName = OrderLogic.getCardNameByCode(showZjdx.getZjlx());
                        SetViewUtils.setView(tvIdcard, CommonlyLogic.formatIDjiamiShow(certNumber));
                        SetViewUtils.setView(tvIdcardname, certTypeName + ":");
                    } else {
                        SetViewUtils.setView(tvIdcardname, "身份证:");
                    }
                }
                // The resolved type is copied into a final local so the click listener below can
                // read it.
                final String s = ticketType;
                relview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent in = new Intent();
                        editCurrent = (Integer) relview.getTag();
                        // Child rows open the child-ticket screen in edit mode with the whole
                        // list. Other rows open the passenger editor. Both return under their own
                        // request code, and `editCurrent` marks where the result goes.
                        if ("2".equals(s)) {
                            in.setClass(getActivity(), TrainAddChildTicketActivity.class);
                            in.putExtra("people", (Serializable) choose);
                            in.putExtra("isEdites", true);
                            in.putExtra("trainWriteEdite", (Serializable) choose.get(editCurrent));
                            startActivityForResult(in, CHILDCODE);
                        } else {
                            in.setClass(getActivity(), RegularPassengerEditActivity.class);
                            in.putExtra("YYCJ", 3);
                            in.putExtra("TYPE", 1);
                            in.putExtra("MODEL", 1);
                            in.putExtra("ZJJH", OrderLogic.getTrainZjjh());
                            in.putExtra("Contact", (Serializable) choose.get(editCurrent));
                            startActivityForResult(in, EDITESSENCODE);
                        }
                    }
                });
                ll_passenger_car.addView(relview);
            }
            // Recounted from `choose`, not from `list`. The two are the same object except in the
            // first B2G load, where their contents match.
            Shuaxinrenshu(choose);
            ((TrainWriteOrderActivity) getActivity()).refreshPrice();
        } else {
            ll_passenger_car.removeAllViews();
        }
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns false. The list must be
     * non-empty with at most five passengers, and not made up only of children. Then each
     * passenger is checked in turn, and finally the contact section must pass `checkInput(true)`.
     * For example, three children and no adult fails at the "children alone" step.
     */
    public Boolean calculatenumber() {
        int isAllchildren = 0;
        Boolean valid;
        if (choose == null || choose.isEmpty()) {
            ToastUtils.Toast_default("乘车人不能为空");
            valid = false;
        } else if (choose.size() >= 6) {
            ToastUtils.Toast_default("预订人数不能超过五个");
            valid = false;
        } else {
            for (int i = 0; i < choose.size(); i++) {
                if ("2".equals(choose.get(i).getTicketType()) || "2".equals(choose.get(i).getPassengertype())) {
                    isAllchildren++;
                }
            }
            if (isAllchildren == choose.size()) {
                ToastUtils.Toast_default("儿童不能单独订票");
                valid = false;
            } else {
                for (int i = 0; i < choose.size(); i++) {
                    Contact con = choose.get(i);
                    // The phone number is only checked when it is present. A blank phone passes
                    // this step.
                    if (StringUtils.isNotBlank(con.getPhone()) && !CheckColumn.checkPhone(con.getPhone())) {
                        ToastUtils.Toast_default("乘客" + (i + 1) + "手机号格式错误");
                        return false;
                    } else if (con == null || con.getZjjh() == null || con.getZjjh().isEmpty()) {
                        ToastUtils.Toast_default("乘客" + (i + 1) + "证件号码不能为空");
                        return false;
                    } else {
                        ZJDX showZjdx = TrainLogic.getUseZJDX(con);
                        if (showZjdx == null) {
                            ToastUtils.Toast_default("乘客" + (i + 1) + "证件号码不能为空");
                            return false;
                        } else {
                            // A certificate whose type equals `TrainOrderCodeValue[0]` gets an
                            // ID-card format check, where any non-blank result from `checkSFZ`
                            // means an error. A certificate with a blank type is rejected. Other
                            // types pass without a format check.
                            if (OrderLogic.TrainOrderCodeValue[0].equals(showZjdx.getZjlx())) {
                                String idCardError = null;
                                // `getZjjh` is already known to be non-empty here, so the number
                                // checked is the one from the selected certificate.
                                if (con.getZjjh() != null && !con.getZjjh().isEmpty()) {
                                    idCardError = CheckColumn.checkSFZ(showZjdx.getZjhm());
                                } else {
                                    idCardError = CheckColumn.checkSFZ(con.getCertNo());
                                }
                                if (StringUtils.isNotBlank(idCardError)) {//非空验证
                                    ToastUtils.Toast_default("乘客" + (i + 1) + "身份证格式错误");
                                    return false;
                                }
                            } else if (StringUtils.isBlank(showZjdx.getZjlx())) {
                                {
                                    ToastUtils.Toast_default("乘客" + (i + 1) + "证件号码不能为空");
                                    return false;
                                }
                            }
                        }
                        // A birthday is needed only when the host activity says insurance is
                        // selected.
                        if (((TrainWriteOrderActivity) getActivity()).isHaveInsurance && StringUtils.isBlank(con.getBirthday())) {
                            ToastUtils.Toast_default("请填写乘客" + (i + 1) + "的出生日期");
                            return false;
                        }
                    }
                }
                boolean cone = ((TrainWriteOrderActivity) getActivity()).contactFragment.checkInput(true);
                if (!cone) {
                    return false;
                }
                valid = true;
            }
        }
        return valid;
    }

    /**
     * Recounts adults and children from the list. Anything not marked as a child with "2" counts
     * as an adult, so [adult, child, adult] gives `chengren` 2 and `ertong` 1.
     */
    private void Shuaxinrenshu(List<Contact> choose) {
        if (choose != null && !choose.isEmpty()) {
            choose_timely = choose;
            peopleNum = choose.size();
            chengren = 0;
            ertong = 0;
            for (int i = 0; i < choose.size(); i++) {
                if ("2".equals(choose.get(i).getTicketType()) || "2".equals(choose.get(i).getPassengertype())) {
                    ertong++;
                } else {
                    chengren++;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivAddPassengerCar:
                // In B2G with `searchType` 1, when `booleanYgkzCxr` is true, passengers come from
                // a dialog listing the restricted contacts instead of the contact picker. The list
                // picked in the dialog replaces `choose` completely.
                if ("B2G".equals(apptraveltype) && CacheB2GData.searchType == 1) {
                    boolean booleanYgkzCxr = CacheB2GData.booleanYgkzCxr();
                    if (booleanYgkzCxr) {
                        VipTravelLogic.getInstance().showCanChooseQuerySpCxrDialog(getContext(), CacheB2GData.getKzxcInfo().getSpContacts(), 3, new QuerySprDialogInter() {
                            @Override
                            public void ChooseSprContacts(List<Contact> sprcontacts) {
                                choose = sprcontacts;
                                addView(choose);
                                ((TrainWriteOrderActivity) getActivity()).insuranceFragment.refreshContacts((ArrayList<Contact>) choose);
                                getTravelStandar();
                            }
                        });
                    } else {
                        toChoosePassenger();
                    }
                } else {
                    toChoosePassenger();
                }
                break;
            case R.id.addChildren:
                // Adding a child needs room for one more passenger under the five-person limit.
                if (choose.size() >= 5) {
                    ToastUtils.Toast_default("预订人数不能超过五个");
                    return;
                }
                Intent i = new Intent(getActivity(), TrainAddChildTicketActivity.class);
                // The current list goes to the child screen so a child can be linked to an adult
                // already in it.
                i.putExtra("people", (Serializable) choose);
                startActivityForResult(i, CHILDCODE);
                break;

            default:
                break;
        }
    }

    //去选择乘车人
    private void toChoosePassenger() {
        Intent intent = new Intent(getActivity(), SelectCommonContactsActivity.class);
        // The picker gets the current selection, a limit of five, no infant choice and the train
        // certificate list. It returns the new selection under `"contacts"`.
        intent.putExtra("MODEL", 3);
        intent.putExtra("CAN_CHOOSE_BADY", false);
        intent.putExtra("MAXCOUNT", 5);
        intent.putExtra("contacts", (Serializable) choose);
        intent.putExtra("ZJJH", OrderLogic.getTrainZjjh());
        startActivityForResult(intent, SELECTPASSENCODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no data is ignored. `resultCode` is not checked, so any result that
        // carries data is applied.
        if (data != null) {
            switch (requestCode) {
                case SELECTPASSENCODE:
                    // Replaces the list object, so later changes to `choose` act on the list
                    // returned by the picker.
                    choose = (ArrayList<Contact>) data.getSerializableExtra("contacts");
                    addView(choose);
                    ((TrainWriteOrderActivity) getActivity()).insuranceFragment.refreshContacts((ArrayList<Contact>) choose);
                    getTravelStandar();
                    break;
                case EDITESSENCODE:
                    Contact passengerChoose = (Contact) data.getSerializableExtra("Contact");
                    if (passengerChoose != null) {//编辑乘客之后重新加载
                        // Replaces the passenger at `editCurrent` by inserting the edited one and
                        // then removing the old one, which the insert moved one place on. With [A,
                        // B, C] and `editCurrent` 1, the list goes to [A, B', B, C] and then to
                        // [A, B', C].
                        choose.add(editCurrent, passengerChoose);
                        choose.remove(editCurrent + 1);
                        addView(choose);
                        ((TrainWriteOrderActivity) getActivity()).insuranceFragment.refreshContacts((ArrayList<Contact>) choose);
                    }
                    break;
                case CHILDCODE:
                    // A new child replaces the whole contents of `choose` with the returned list
                    // and re-queries violations. An edited child replaces only the entry at
                    // `editCurrent`, using the first returned element.
                    ArrayList<Contact> ac = (ArrayList<Contact>) data.getSerializableExtra("addchild");
                    Boolean isEdit = data.getBooleanExtra("isEdit", false);
                    if (!isEdit) {
                        choose.clear();
                        choose.addAll(ac);
                        addView(choose);
                        getTravelStandar();
                    } else {
                        Contact editChoose = ac.get(0);
                        choose.add(editCurrent, editChoose);
                        choose.remove(editCurrent + 1);
                        addView(choose);
                    }
                    ((TrainWriteOrderActivity) getActivity()).insuranceFragment.refreshContacts((ArrayList<Contact>) choose);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**************************获取违背原因********************************/

    public void getTravelStandar() {
        // Violations are only checked in B2G with `searchType` 1. When the chosen seat is 无座 (no
        // seat), every passenger is cleared without a network call.
        if ("B2G".equals(apptraveltype) && CacheB2GData.searchType == 1) {//vip
            if ("无座".equals(((TrainWriteOrderActivity) getActivity()).traincheciFragment.getChooseTrainZwdx().getZwmc())) {
                CacheTrainB2GData.getInstance().setViolate(false);
                for (Contact item : choose) {
                    item.setContactIsWeibei(false);
                }
                addView(choose);
                ((TrainWriteOrderActivity) getActivity()).commonOrderEditTravelinfoFragment.setIswebei(CacheTrainB2GData.getInstance().isViolate());
            } else {
                // Sends the current passenger list to the server with type "1". The reply lists
                // the passengers that break the standard.
                TrainLogic.requestNet(getActivity(), getChoose(), "1", new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        AgainStanderdTrainTicketResponse response = PraseUtils.parseJson(json, AgainStanderdTrainTicketResponse.class);
                        if (response.isSuccess()) {
                            if (response.getWbxxjh() != null && !response.getWbxxjh().isEmpty()) {//是否在违背原因中有数据
                                setGkfs(response.getGkfs());
                                CacheTrainB2GData.getInstance().setViolate(true);
                                // For each passenger the loop walks the violation entries. A
                                // matching employee id sets the flag and the reason, then stops.
                                // Each entry that doesn't match clears the flag, so only a match
                                // can leave it true. A passenger with a blank employee id always
                                // ends up cleared.
                                for (Contact item : choose) {
                                    for (AgainStanderd standerd : response.getWbxxjh()) {
                                        if (StringUtils.isNotBlank(item.getEmpId()) && item.getEmpId().equals(standerd.getCxrid())) {
                                            item.setContactIsWeibei(true);
                                            item.setWbsx(standerd.getWbsxdh());
                                            item.setWbsxmc(standerd.getWbsxsm());
                                            break;
                                        } else {
                                            item.setContactIsWeibei(false);
                                        }
                                    }
                                }
                            } else {
                                CacheTrainB2GData.getInstance().setViolate(false);
                                for (Contact item : choose) {
                                    item.setContactIsWeibei(false);
                                }
                            }
                            // Rows are rebuilt so the violation labels show, and the overall
                            // violation flag goes to the travel-info section. Both happen only
                            // when the response reports success.
                            addView(choose);
                          ((TrainWriteOrderActivity)getActivity()).commonOrderEditTravelinfoFragment.setIswebei(CacheTrainB2GData.getInstance().isViolate());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        // On failure the error is only logged. The passengers' violation flags and
                        // the cached violation state stay as they were.
                        Log.e("-", msg + "htmlz");
                    }
                });
            }
        }
    }

    /**
     * Returns the live list and not a copy, so changes made by a caller show up in this fragment's
     * state.
     */
    public List<Contact> getChoose() {
        return choose;
    }

    public String getGkfs() {
        return gkfs;
    }

    public void setGkfs(String gkfs) {
        this.gkfs = gkfs;
    }
}
