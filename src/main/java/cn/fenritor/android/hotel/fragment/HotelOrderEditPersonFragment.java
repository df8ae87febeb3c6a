/*
 * Shows and edits the guests of a hotel order, with one row for each chosen rate plan and one
 * numbered guest slot for each room in that plan. The state lives in the chosen hotel held by
 * HotelCache: rooms, their chosen RoomRatePlan objects, and each plan's list of RoomCheckinInfo
 * slots holding Contact lists. The fragment changes those lists in place and then rebuilds its
 * views: refreshRoomAndPersonView builds every plan row, refreshPerson builds each slot of a plan,
 * and refreshPersonNameView builds the names in each slot. Contacts chosen or edited in other
 * activities come back through onActivityResult, and refreshChoosePassengers merges chosen
 * contacts into the slots. checkInput, formatPersonRequestData and getAllChoosePerson read the
 * same cache to validate the order, build the order request and list the guests.
 */
package cn.fenritor.android.hotel.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.QuerySprDialogInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.VipTravelLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.hotel.activity.HotelOrderEditActivity;
import cn.fenritor.android.hotel.adapter.HotelRoomListAdatper;
import cn.fenritor.android.hotel.adapter.RoomNumberAdapter;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.entity.b2gentity.OrderPrderPlan;
import cn.fenritor.android.hotel.entity.b2gentity.RoomCheckinInfo;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.logic.HotelOrderEditLogic;
import cn.fenritor.android.hotel.request.HotelOrderCreateRequest;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.ScrollViewForListView;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

@SuppressLint("UseSparseArrays")
public class HotelOrderEditPersonFragment extends BaseFragment {
    /**
     * Container inflated in onCreateView. refreshRoomAndPersonView clears it and refills it with
     * one row per chosen rate plan.
     */
    LinearLayout rootView;
    /**
     * Keyed by plan id (jhid). The value is a zero-based index into roomNumberValue, so it equals
     * the room count minus one; three slots are stored as 2.
     */
    private HashMap<String, Integer> numberCurrentMap = new HashMap<String, Integer>();
    /**
     * Room-count adapters keyed by plan id, so refreshPerson can mark the current count in the
     * matching grid. Each full rebuild overwrites the entries.
     */
    private HashMap<String, RoomNumberAdapter> numberAdapterMap = new HashMap<String, RoomNumberAdapter>();
    /**
     * Labels for one to ten rooms. Index equals count minus one, so a plan's slot list must stay
     * between 1 and 10 entries for refreshPerson's lookup; refreshChoosePassengers keeps appends
     * under 10.
     */
    private String[] roomNumberValue = new String[]{" 1  间", " 2  间", " 3  间", " 4  间", " 5  间", " 6  间", " 7  间", " 8  间", " 9  间", " 10  间",};
    /**
     * Request codes used to tell results apart in onActivityResult: 100 is contact selection, 200
     * reloads the view, and 300 is editing one contact's details.
     */
    private final int JUMP_BOOK_RANG = 100;
    private final int JUMP_EDIT_PERSON = 200;
    private final int JUMP_TRABEL_INFO = 300;
    private int jumpFlag = 0;
    /**
     * Set when an add icon is tapped. refreshChoosePassengers uses it to find the plan when the
     * selection result arrives, so it must be set before a JUMP_BOOK_RANG result is handled.
     */
    private String jhID;// 计划id
    /**
     * The contact whose edit screen was opened. onActivityResult copies the returned fields into
     * this same object, so the change appears inside the cached slot.
     */
    private Contact editItem;
    private HotelCache cacheData = HotelCache.getInstance();
    /**
     * Makes the default guest assignment in onResume run once per fragment instance. Returning
     * from child activities also triggers onResume, and without this flag the user's slots would
     * be reassigned.
     */
    private boolean isfirst = true;
    /**
     * Set after the room type is changed in the selection dialog. onActivityResult ORs it with
     * isChagePerson to decide whether travel standards are fetched again.
     */
    public boolean isChagneRoom = false;
    /**
     * Set only by refreshChoosePassengers in B2G mode with search type 1, by comparing the old
     * guests with the new selection.
     */
    public boolean isChagePerson = false;//添加人
    /**
     * Index of the slot whose add icon was tapped. Its contacts are replaced by the first group of
     * the returned selection.
     */
    private int addpassengerindex;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = (LinearLayout) inflater.inflate(R.layout.hotel_order_edit_person_frament, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        // On the first resume, every chosen plan gets a default assignment from
        // CacheData.Contacts, using the room's getTjrs() value; a null contact list is replaced by
        // an empty one. The rows are built and the activity refreshes travel standards only when
        // the chosen room list is non-null.
        if (isfirst) {
            isfirst = false;
            Hotel val = cacheData.getChooseHotelCache();
            ArrayList<HotelRoom> hrs = val.getChooseRms();
            if (hrs != null) {
                for (HotelRoom item : hrs) {
                    ArrayList<RoomRatePlan> rps = item.getChoosedRp();
                    if (rps != null) {
                        for (int i = 0; i < rps.size(); i++) {
                            RoomRatePlan plan = rps.get(i);
                            //数据默认分配
                            plan.formatChoosePassage(CacheData.Contacts != null ? CacheData.Contacts : new ArrayList<Contact>(), item.getTjrs());
                        }
                    }
                }
                refreshRoomAndPersonView(val.getChooseRms());
                ((HotelOrderEditActivity) getActivity()).refreshTravelStandar(false, true);
            }
        }
        // super.onResume runs after the fragment's own setup.
        super.onResume();
    }
    /***
     * 刷新上面的房间选项
     */
    @SuppressWarnings("deprecation")
    public void refreshRoomAndPersonView(ArrayList<HotelRoom> rms) {
        // With no rooms, the method returns before clearing, so the views already shown stay on
        // screen.
        if (rms == null || rms.isEmpty()) return;
        // Full rebuild: every row, adapter and listener is recreated from the cache. This is why
        // most edits simply call this method again.
        rootView.removeAllViews();
        for (int i = 0; i < rms.size(); i++) {
            final HotelRoom room = rms.get(i);
            ArrayList<RoomRatePlan> rps = room.getChoosedRp();
            // A room with no chosen plan produces no row.
            if (rps == null || rps.isEmpty()) continue;
            for (int j = 0; j < rps.size(); j++) {
                final RoomRatePlan item = rps.get(j);
                final View view = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_order_edit_room_item, null);
                final LinearLayout layout = (LinearLayout) view.findViewById(R.id.hotel_order_edit_room_item_person_layout);
                //init item
                TextView pay_type = (TextView) view.findViewById(R.id.hotel_order_edit_room_pay_type);
                TextView room_type = (TextView) view.findViewById(R.id.hotel_order_edit_room_type);
                final TextView num_spinner = (TextView) view.findViewById(R.id.hotel_order_edit_room_num_spinner);
                final ScrollViewForGridView gridView = (ScrollViewForGridView) view.findViewById(R.id.hotel_order_edit_room_num_gridview);
                TextView guass = (TextView) view.findViewById(R.id.hotel_order_edit_room_num_guass);
                TextView price = (TextView) view.findViewById(R.id.hotel_order_edit_room_num_price);
                //set value
                SetViewUtils.setView(pay_type, HotelLogic.getHotelPayType(item.getZflx()));
                SetViewUtils.setView(room_type, room.getFxmc() + item.getJhmc());
                // Shows the stored count for this plan, or index 0 (one room) when the plan has
                // not been seen yet. refreshPerson then overwrites it with the real slot count.
                SetViewUtils.setView(num_spinner, roomNumberValue[numberCurrentMap.get(item.getJhid()) != null ? numberCurrentMap.get(item.getJhid()) : 0]);
                SetViewUtils.setView(price, "¥" + FormatUtils.formatPrice(item.getSrjsg()));
                //init select
                final RoomNumberAdapter adapter = new RoomNumberAdapter(getActivity(), roomNumberValue, new HotelInter.UpRoomNumberCallBack() {
                    @Override
                    public void execute(int number, String value) {
                        // The count is recorded even when the slot list already has that size.
                        numberCurrentMap.put(item.getJhid(), number);
                        ArrayList<RoomCheckinInfo> chooses = item.getChoosePassage();
                        if (chooses.size() != number + 1) {
                            if (chooses.size() > number + 1) {
                                int len = chooses.size() - (number + 1);
                                for (int i = 0; i < len; i++) {
                                    chooses.remove(chooses.size() - 1);
                                }
                            } else {
                                int len = (number + 1) - chooses.size();
                                for (int i = 0; i < len; i++) {
                                    chooses.add(new RoomCheckinInfo());
                                }
                            }
                            // The grid is hidden and the slots redrawn only after an actual
                            // resize. The host activity then recomputes insured people and the
                            // total price.
                            SetViewUtils.setVisible(gridView, false);
                            refreshPerson(layout, num_spinner, item);
                            ((HotelOrderEditActivity) getActivity()).refreuInsurancePerson();
                            ((HotelOrderEditActivity) getActivity()).refreshTotoaPrice();
                        }
                    }
                });
                // Stored before refreshPerson runs below, so refreshPerson can find this adapter
                // and mark the current count.
                numberAdapterMap.put(item.getJhid(), adapter);
                gridView.setAdapter(adapter);
                //init guize
                if (StringUtils.isNotBlank(item.getDbgz())) {
                    SetViewUtils.setView(guass, "担保说明");
                    SetViewUtils.setVisible(guass, true);
                } else if (StringUtils.isNotBlank(item.getQxgz())) {
                    SetViewUtils.setView(guass, "取消说明");
                    SetViewUtils.setVisible(guass, true);
                }
                // The dialog uses the same priority as the label. With both rules blank it shows
                // an empty title and message.
                guass.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onClick(View arg0) {
                        StringBuilder shwoMessage = new StringBuilder();
                        StringBuilder shwoTitel = new StringBuilder();
                        if (StringUtils.isNotBlank(item.getDbgz())) {
                            shwoMessage.append(item.getDbgz());
                            shwoTitel.append("担保规则");
                        } else if (StringUtils.isNotBlank(item.getQxgz())) {
                            shwoMessage.append(item.getQxgz());
                            shwoTitel.append("取消规则");
                        }
                        new PromotDialog(getActivity()).showDialog(shwoTitel.toString(), shwoMessage.toString());
                    }
                });
                room_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Model 0 means replacing the room type: the tapped plan is deselected
                        // once a new one is picked.
                        showSelectDialog(0, item);
                    }
                });
                num_spinner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Toggles the room-count grid open or closed.
                        boolean show = gridView.getVisibility() != View.VISIBLE;
                        SetViewUtils.setVisible(gridView, show);
                    }
                });
                //init person
                refreshPerson(layout, num_spinner, item);
                rootView.addView(view);
            }
        }
        ((HotelOrderEditActivity) getActivity()).refreshTotoaPrice();
        ((HotelOrderEditActivity) getActivity()).refreuInsurancePerson();
    }
    /**
     * 刷新显示的人员
     * @param layout
     * @param num_spinner
     * @param rp
     */
    private void refreshPerson(final LinearLayout layout, final TextView num_spinner, final RoomRatePlan rp) {
        // An empty or null slot list returns early, so the old slot views and the count label stay
        // unchanged.
        ArrayList<RoomCheckinInfo> hpis = rp.getChoosePassage();
        if (hpis == null || hpis.isEmpty())
            return;
        layout.removeAllViews();
        final int len = hpis.size();
        // Keeps the stored count, the label and the grid in line with the actual slot list. For
        // example, two slots give index 1 and the label " 2  间".
        numberCurrentMap.put(rp.getJhid(), len - 1);
        SetViewUtils.setView(num_spinner, roomNumberValue[len - 1]);
        RoomNumberAdapter adapter = numberAdapterMap.get(rp.getJhid());
        if (adapter != null)
            adapter.refreshChoose(len - 1);
        for (int i = 0; i < len; i++) {
            // The slot index is copied into a final local so the add listener can record which
            // slot was tapped.
            final int current = i;
            final RoomCheckinInfo item = hpis.get(i);
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_order_edit_person_item, null);
            ImageView delete_icon = (ImageView) view.findViewById(R.id.hotel_order_edit_person_item_delete_icon);
            ImageView add_icon = (ImageView) view.findViewById(R.id.hotel_order_edit_person_item_add_icon);
            LinearLayout personLayout = (LinearLayout) view.findViewById(R.id.hotel_order_edit_person_item_person_layout);
            final TextView person_position = (TextView) view.findViewById(R.id.hotel_order_edit_person_position);
            final TextView item_wb = (TextView) view.findViewById(R.id.hotel_order_edit_person_item_person_wb);
            SetViewUtils.setView(person_position, String.valueOf(i + 1));
            delete_icon.setBackgroundResource(R.mipmap.ic_delete1);
            // In B2G mode with search type 1, a non-blank isWbsm() text shows a note icon that
            // opens the text in a dialog. In other modes the icon keeps its layout visibility.
            if ("B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()){
                final String wbsm = item.isWbsm();
                if (StringUtils.isNotBlank(wbsm)){
                    SetViewUtils.setVisible(item_wb,true);
                    item_wb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HotelLogic.callSimplePormoDialog(getActivity(),"温馨提示",wbsm,"","确定",new HotelInter.SimpleDialogCallBack() {
                                @Override
                                public void execut(CustomDialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                }else{
                    SetViewUtils.setVisible(item_wb,false);
                }
            }
            //init contenrt name
            refreshPersonNameView(personLayout, item);
            // Three cases. B2G search type 1 with a choosable querying person opens the choice
            // dialog. B2G search type 1 otherwise hides the add icon when
            // CommonlyLogic.booleanisYuDingren() is false. Any other mode opens the contact
            // selector.
            if ("B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {
                final TravelXckzInfo xckzInfo = CacheB2GData.getKzxcInfo();
                // In B2G mode with search type 1, if the travel settings allow choosing the
                // querying person, tapping the add icon opens the choice dialog. A
                // chosen set of contacts replaces CacheData.Contacts. If travel standards must be
                // fetched again, this plan's guests are reassigned and the whole view is rebuilt.
                if (xckzInfo != null && !xckzInfo.istssqd() && xckzInfo.isKzcxr()) {//可选查询人
                    add_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            VipTravelLogic.getInstance().showCanChooseQuerySpCxrDialog(getActivity(), xckzInfo.getSpContacts(), 2, new QuerySprDialogInter() {
                                @Override
                                public void ChooseSprContacts(List<Contact> sprcontacts) {
                                    // The refetch check runs on the new choice before
                                    // CacheData.Contacts is replaced. When no refetch is needed,
                                    // the cache is updated but nothing is redrawn.
                                    boolean isneeddorequest = CommonlyLogic.isNeedDoAgainGetTravelStandsRequest(sprcontacts);
                                    // The cast assumes the dialog hands back an ArrayList.
                                    CacheData.Contacts = (ArrayList<Contact>) sprcontacts;
                                    if (isneeddorequest) {
                                        //数据默认分配
                                        rp.formatChoosePassage(CacheData.Contacts != null ? CacheData.Contacts : new ArrayList<Contact>(), rp.getTjrs());
                                        refreshRoomAndPersonView(cacheData.getChooseHotelCache().getChooseRms());
                                        ((HotelOrderEditActivity) getActivity()).refreshTravelStandar(false, true);
                                        ((HotelOrderEditActivity) getActivity()).refreuInsurancePerson();
                                    }
                                }
                            });
                        }
                    });
                } else if (!CommonlyLogic.booleanisYuDingren()) {
                    SetViewUtils.setVisible(add_icon, View.INVISIBLE);// 差旅则不显示
                }
            } else {
                SetViewUtils.setVisible(add_icon, true);// 自费 则不受此限制
                add_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The plan id and slot index are saved in fields because the selection
                        // comes back later in onActivityResult, which needs them to find the slot.
                        jumpFlag = current;

                        jhID = rp.getJhid();
                        addpassengerindex = current;
                        Intent intent = new Intent(getActivity(), SelectCommonContactsActivity.class);
                        intent.putExtra("MODEL", 2);
                        intent.putExtra("SELECTTYPE", 0);
                        // The limit is the plan's getTjrs() times ten, the number of entries in
                        // roomNumberValue. For example, getTjrs() of 2 allows 20 contacts.
                        intent.putExtra("MAXCOUNT", rp.getTjrs() * 10);
                        // Contacts already in this plan are passed so the selector can show them
                        // as chosen.
                        ArrayList<Contact> allChoose =rp.getAllContact();
                        intent.putExtra("contacts",allChoose);
                        startActivityForResult(intent, JUMP_BOOK_RANG);
                    }
                });
            }

            // With more than one slot, the tapped slot is removed and the list is redrawn, which
            // renumbers the slots and updates the count. The last slot is never removed; only its
            // contacts are cleared, so a plan always keeps at least one slot. If that slot's
            // contact list is null, the tap does nothing.
            delete_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (hpis.size() > 1) {
                        hpis.remove(item);
                        layout.removeView(view);
                        refreshPerson(layout, num_spinner, rp);
                    } else {
                        if (item.getCtts() != null) {
                            item.getCtts().clear();
                            refreshPerson(layout, num_spinner, rp);
                        }
                    }
                }
            });
            layout.addView(view);
        }
        ((HotelOrderEditActivity) getActivity()).refreuInsurancePerson();
        ((HotelOrderEditActivity) getActivity()).refreshTotoaPrice();
    }
    /**
     * 刷新人员姓名显示
     * @param lay
     * @param info
     */
    private void refreshPersonNameView(LinearLayout lay, final RoomCheckinInfo info) {
        // Adds one row per contact to the slot's layout. A null or empty contact list adds
        // nothing.
        if (lay == null || info == null) return;
        ArrayList<Contact> psgs = info.getCtts();
        if (psgs == null || psgs.isEmpty())
            return;
        for (int i = 0; i < psgs.size(); i++) {
            final Contact item = psgs.get(i);
            View view = View.inflate(getActivity(), R.layout.hotel_order_edit_person_fragment_person_item, null);
            final TextView item_name = (TextView) view.findViewById(R.id.hotel_order_edit_person_fragment_item_name);
            final TextView item_cost = (TextView) view.findViewById(R.id.hotel_order_edit_person_fragment_item_cost);
            if (info != null) {
                SetViewUtils.setView(item_name, item.getName());
                // In B2G mode with search type 1, the cost-center name is shown, or a prompt to
                // pick one if it is blank. Tapping the row opens the contact editor and records
                // the contact in editItem so the result can be written back.
                if ("B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {
                    SetViewUtils.setVisible(item_cost, true);
                    if (StringUtils.isNotBlank(item.getCmc()))
                        SetViewUtils.setView(item_cost, item.getCmc());
                    else
                        SetViewUtils.setView(item_cost, "请选择成本中心");
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), RegularPassengerEditActivity.class);
                            intent.putExtra("TYPE", 1);
                            intent.putExtra("MODEL", 1);
                            intent.putExtra("YYCJ", 2);
                            intent.putExtra("Contact", item);
                            editItem = item;
                            startActivityForResult(intent, JUMP_TRABEL_INFO);
                        }
                    });
                } else {
                    // In other modes the cost-center text is hidden and the row has no click
                    // action.
                    SetViewUtils.setVisible(item_cost, false);
                }
            }
            lay.addView(view);
        }
    }
    /***
     * 选择房型弹框
     *
     * @param oldRp
     */
    @SuppressLint("NewApi")
    private void showSelectDialog(final int model, final RoomRatePlan oldRp) {
        // Bottom dialog listing the rooms the cached hotel offers for a new choice. Picking a plan
        // deselects the old one when model is 0, rebuilds all rows from the cache and marks the
        // room as changed.
        final CustomDialog selectDialog = new CustomDialog(getActivity());
        selectDialog.setCanceledOnTouchOutside(true);
        selectDialog.showCloseIcon();
        selectDialog.setType(1);
        ScrollViewForListView listView = new ScrollViewForListView(getActivity());
        listView.setGroupIndicator(null);
        HotelRoomListAdatper adapter = new HotelRoomListAdatper(getActivity(), 4, new HotelInter.ChooseRoomCallBack() {
            @Override
            public void execute(RoomRatePlan newRp) {
                if (model == 0) {//更换
                    if (oldRp != null){
                        oldRp.setChoose(false);
                    }
                }
                refreshRoomAndPersonView(cacheData.getChooseHotelCache().getChooseRms());
                isChagneRoom = true;
                selectDialog.dismiss();

            }
        });
        listView.setAdapter(adapter);
        adapter.refreshAdapter(cacheData.getChooseHotelCache().getCanChooseHotelRoom());
        // Every group is expanded so all plans are visible without extra taps.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i, false);
        }
        selectDialog.setCustomView(listView);
        selectDialog.setTitle("重选房型");
        selectDialog.showDialogBottom();

    }
    /**
     * 选中后处理
     *
     * @param contacts
     */
    private RoomRatePlan refreshChoosePassengers(ArrayList<Contact> contacts) {
        // Finds the plan whose id equals jhID; if several match, the last one wins. It then fills
        // the tapped slot and the empty slots with the returned contacts, rebuilds the views and
        // returns the plan, or null when none matched. jhID must already be set by an add tap.
        RoomRatePlan rp = null;
        HotelRoom hr = null;
        Hotel val = cacheData.getChooseHotelCache();
        ArrayList<HotelRoom> hrs = val.getChooseRms();
        if (hrs == null || hrs.isEmpty()) return rp;
        for (HotelRoom item : hrs) {
            if (item == null) continue;
            ArrayList<RoomRatePlan> rps = item.getChoosedRp();
            if (rps == null || rps.isEmpty()) continue;
            for (RoomRatePlan plan : rps) {
                if (plan == null) continue;
                if (jhID.equals(plan.getJhid())) {
                    hr = item;
                    rp = plan;
                }
            }
        }
        if (rp != null) {
            ArrayList<RoomCheckinInfo> oldpsg = rp.getChoosePassage();
            //判断是否重新请求差旅标准，
            if ("B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {
                ArrayList<Contact> oldAllChoose = new ArrayList<Contact>();
                formatRoomContact(oldAllChoose, oldpsg);
                // Compares the guests as they were before this selection, since the tapped slot
                // has not been cleared yet.
                isChagePerson = FlightCommonLogic.isNeedDoAgainGetTravelStandsRequest(oldAllChoose, contacts);
            }
            // The tapped slot is cleared before duplicates are removed. Contacts that were already
            // in it therefore stay in the selection and are placed again, instead of being dropped
            // as repeats.
            RoomCheckinInfo roomCheckinInfo = oldpsg.get(addpassengerindex);
            if (roomCheckinInfo.getCtts() != null)
                roomCheckinInfo.getCtts().clear();

            for (RoomCheckinInfo checkinInfo : oldpsg) {
                if (checkinInfo != null) {
                    // Iterates backwards so removing a contact does not skip the next one. Any
                    // contact already present in another slot is removed from the selection.
                    for (int i = contacts.size() - 1; i >= 0; i--) {
                        Contact item = contacts.get(i);
                        if (item != null && checkinInfo.isRepeat(item)) {
                            contacts.remove(item);
                        }
                    }
                }
            }
            // HotelOrderEditLogic.getHotelRoomList turns the remaining contacts into
            // RoomCheckinInfo entries, using the room's getTjrs(). The first entry goes to the
            // tapped slot.
            ArrayList<RoomCheckinInfo> newChoose = HotelOrderEditLogic.getHotelRoomList(contacts, hr.getTjrs());
            if (newChoose != null && !newChoose.isEmpty()) {
                roomCheckinInfo.setCtts(newChoose.get(0).getCtts());
                newChoose.remove(0);
                ArrayList<RoomCheckinInfo> emps = new ArrayList<RoomCheckinInfo>();
                for (RoomCheckinInfo checkinInfo : oldpsg) {
                    if (checkinInfo != null && !checkinInfo.isNotNull())
                        emps.add(checkinInfo);
                }
                // The remaining entries fill slots that fail isNotNull(), in order; any left over
                // are appended as new slots. For example, with three remaining entries and one
                // empty slot, the empty slot takes the first and two new slots are appended.
                if (emps.size() >= newChoose.size()) {
                    for (int i = 0; i < newChoose.size(); i++) {
                        RoomCheckinInfo empInfo = emps.get(i);
                        RoomCheckinInfo newInfo = newChoose.get(i);
                        empInfo.setCtts(newInfo.getCtts());
                    }
                } else {
                    int i = 0;
                    for (; i < emps.size(); i++) {
                        RoomCheckinInfo empInfo = emps.get(i);
                        RoomCheckinInfo newInfo = newChoose.get(i);
                        empInfo.setCtts(newInfo.getCtts());
                    }
                    for (; i < newChoose.size(); i++) {
                        // Appending stops once the plan has 10 slots, the size of roomNumberValue.
                        // Entries beyond that are not added.
                        if (oldpsg.size() < 10)
                            oldpsg.add(newChoose.get(i));
                    }
                }
            }
            refreshRoomAndPersonView(cacheData.getChooseHotelCache().getChooseRms());
        }
        return rp;
    }
    /**
     * 检查所有的人和房间
     * @return
     */
    public boolean checkInput() {
        // Returns false with a toast when a room has no chosen plan or a plan has no slots. A slot
        // that fails isNotNull() returns false without a toast.
        ArrayList<HotelRoom> chooseData = cacheData.getChooseHotelCache().getChooseRms();
        if (chooseData == null || chooseData.isEmpty())
            return false;
        for (int i = 0; i < chooseData.size(); i++) {
            HotelRoom hotelRoom = chooseData.get(i);
            ArrayList<RoomRatePlan> choosedRp = hotelRoom.getChoosedRp();
            if (choosedRp == null || choosedRp.isEmpty()) {
                ToastUtils.Toast_default("请重新选择你的房型!");
                return false;
            }
            for (int j = 0; j < choosedRp.size(); j++) {
                RoomRatePlan roomRatePlan = choosedRp.get(j);
                ArrayList<RoomCheckinInfo> choosePassage = roomRatePlan.getChoosePassage();
                if (choosePassage == null || choosePassage.isEmpty()) {
                    ToastUtils.Toast_default("请完善你的入住人信息!");
                    return false;
                } else {
                    for (int k = 0; k < choosePassage.size(); k++) {
                        RoomCheckinInfo hotelPsgInfo = choosePassage.get(k);
                        if (!hotelPsgInfo.isNotNull()) {
                            return false;
                        } else {
                            // In B2G mode with search type 1, when
                            // CommonlyLogic.booleanCostcenterNumber(getActivity(), 2) holds, every
                            // contact in the slot needs a non-blank cost-center id.
                            if ("B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()
                                    && CommonlyLogic.booleanCostcenterNumber(getActivity(), 2) ) {
                                ArrayList<Contact> ccts = hotelPsgInfo.getCtts();
                                if (ccts != null) {
                                    for (Contact item : ccts) {
                                        if (item != null) {
                                            if (StringUtils.isBlank(item.getCct())) {
                                                ToastUtils.Toast_default("请完善你的入住人成本中心!");
                                                return false;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after every room, plan, slot and contact has passed.
        return true;
    }
    /** 请求参数格式化入住人信息*/
    public void formatPersonRequestData(HotelOrderCreateRequest orderCreateRequest) {
        // Builds one OrderPrderPlan per chosen rate plan, carrying the room id and plan id. With
        // no rooms the request gets an empty list rather than null.
        ArrayList<OrderPrderPlan> jhjh = new ArrayList<OrderPrderPlan>();
        ArrayList<HotelRoom> rooms = cacheData.getChooseHotelCache().getChooseRms();
        if(rooms != null && !rooms.isEmpty()) {
            for(HotelRoom room : rooms){
                if(room == null) continue;
                ArrayList<RoomRatePlan> rps = room.getChoosedRp();
                if(rps == null || rps.isEmpty()) continue;
                for(RoomRatePlan plan : rps){
                    if(plan == null) continue;
                    OrderPrderPlan prderPlan = new OrderPrderPlan();
                    prderPlan.setFxid(room.getFxid());
                    prderPlan.setJgjhid(plan.getJhid());
                    //格式化数据
                    plan.formatRequestPerson();
                    prderPlan.setFjjh(plan.getChoosePassage());
                    jhjh.add(prderPlan);
                }
            }
        }
        orderCreateRequest.setJhjh(jhjh);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data are ignored entirely, so a selector closed without returning data
        // changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (JUMP_BOOK_RANG == requestCode) {
                ArrayList<Contact> contacts = (ArrayList<Contact>) data.getSerializableExtra("contacts");
                // After merging, travel standards are fetched again if the guests or the room type
                // changed, and insured people are recomputed.
                refreshChoosePassengers(contacts);
                //刷新差旅标准显示错误信息
                ((HotelOrderEditActivity) getActivity()).refreshTravelStandar(false, isChagePerson || isChagneRoom);
                ((HotelOrderEditActivity) getActivity()).refreuInsurancePerson();//重算保险人
            } else if (JUMP_EDIT_PERSON == requestCode) {
                refreshRoomAndPersonView(cacheData.getChooseHotelCache().getChooseRms());
            } else if (JUMP_TRABEL_INFO == requestCode) {
                // Fields are copied into editItem rather than replacing the object, so the contact
                // already inside the cached slot is the one updated. editItem must have been set
                // by the row tap that started this request.
                Contact edit = (Contact) data.getSerializableExtra("Contact");
                if (edit != null) {
                    editItem.setName(edit.getName());
                    editItem.setCmc(edit.getCmc());
                    editItem.setCct(edit.getCct());
                    editItem.setPhone(edit.getPhone());
                    refreshRoomAndPersonView(cacheData.getChooseHotelCache().getChooseRms());
                }
            }
        }
    }

    //get all choose person
    public ArrayList<Contact> getAllChoosePerson(){
        // Flattens every contact of every slot of every chosen plan into a new list; duplicates
        // are kept. It returns an empty list, never null, when nothing is chosen.
        ArrayList<Contact> allChoose = new ArrayList<Contact>();
        ArrayList<HotelRoom> rooms = cacheData.getChooseHotelCache().getChooseRms();
        if(rooms  == null || rooms.isEmpty()) return allChoose;
        for(HotelRoom room : rooms){
            if(room == null) continue;
            ArrayList<RoomRatePlan> rps = room.getChoosedRp();
            if(rps == null || rps.isEmpty()) continue;
            for(RoomRatePlan plan : rps){
                if(plan == null) continue;
                ArrayList<RoomCheckinInfo> roomCheckin = plan.getChoosePassage();
                formatRoomContact(allChoose, roomCheckin);
            }
        }
        return allChoose;
    }
    /***
     * 格式化循环存储起来
     *
     * @param allChoose
     * @param roomCheckin
     */
    private void formatRoomContact(ArrayList<Contact> allChoose, ArrayList<RoomCheckinInfo> roomCheckin) {
        // Appends to the caller's list. A null slot list adds nothing, and slots whose contact
        // list is null are skipped.
        if (roomCheckin == null)
            return;
        for (RoomCheckinInfo item : roomCheckin) {
            if (item.getCtts() != null) {
                allChoose.addAll(item.getCtts());
            }
        }
    }
}
