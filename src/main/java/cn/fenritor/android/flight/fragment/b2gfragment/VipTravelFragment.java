/*
 * Lets the user pick business or private travel and, for business, the travellers and their travel
 * standard. The state is not kept in the fragment but in shared caches: CacheB2GData's search type
 * and trip control info, and the CacheData.Contacts list. Other screens therefore see the same
 * choice. Every change ends in refreshPersonShow, which redraws and, for a business trip, queries
 * the standard again. The query answer is cached and passed to the host through the interface set
 * with setFragmentinterface.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.entity.b2gentity.FlightTravelPassengerInfo;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryTravelStandardsRequest;
import cn.fenritor.android.flight.response.b2gresponse.FlightQueryTravelStandardsResponse;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * B2G travel type of a search or order form: business (因公, searchType 1) or private (因私, 2).
 * For business travel it also keeps the travellers (CacheData.Contacts) and shows their travel
 * standard, whose trip control info it passes to the host through the fragment interface.
 * Arguments: TYPE, the product model (1 flight, 2 hotel, 3 train, ...; CommonlyLogic models), and
 * optionally SEARCHTYPE, the type to start with.
 */
public class VipTravelFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request code that ties the contact picker's result back to onActivityResult.
     */
    private static final int CHOOSE_PERSON_REQUEST = 110;

    @ViewInject(R.id.viptravel_business_tv)
    TextView business_tv;
    @ViewInject(R.id.viptravel_private_tv)
    TextView private_tv;
    @ViewInject(R.id.viptravel_person_layout)
    LinearLayout person_layout;
    @ViewInject(R.id.viptravel_person_tv)
    TextView person_tv;
    @ViewInject(R.id.viptravel_standard_tv)
    TextView standard_tv;

    private CommonFragmentInterface fragmentinterface;
    /**
     * Product model from the TYPE argument. It is sent to the contact picker and turned into the
     * cplx of the standards query; it stays 0 without arguments.
     */
    private int type;
    /**
     * Set in onViewCreated. Until then refreshPersonShow does nothing, so calls made before the
     * views exist are dropped.
     */
    private boolean isviewcreated;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.viptravelfragment_layout, container, false);
        x.view().inject(this, view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("TYPE", 0);
            int searchtype = arguments.getInt("SEARCHTYPE", 0);
            // Only 1 and 2 override the cached type; a missing or other value keeps whatever was
            // cached before.
            if (searchtype == 1 || searchtype == 2) {
                CacheB2GData.setSearchType(searchtype);
            }
        }
        business_tv.setOnClickListener(this);
        private_tv.setOnClickListener(this);
        person_layout.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        isviewcreated = true;
        // The vip contact is added only when the list is empty, so travellers picked earlier
        // survive recreation of the view.
        if (getTravelType() == 1 && CacheData.Contacts.isEmpty()) {
            // A business trip starts with the member as its traveller.
            Contact vipContact = CacheData.getVipContact(1);
            if (vipContact != null) {
                CacheData.Contacts.add(vipContact);
            }
        }
        refreshPersonShow(true);
        super.onViewCreated(view, savedInstanceState);
    }

    public void setFragmentinterface(CommonFragmentInterface fragmentinterface) {
        this.fragmentinterface = fragmentinterface;
    }

    /** 1 business, 2 private. */
    public int getTravelType() {
        // Any cached value other than 2, including unset, counts as business.
        return CacheB2GData.getSearchType() == 2 ? 2 : 1;
    }

    /** Switches to business (true) or private (false) travel and tells the host. */
    public void setTravel(boolean isbusiness) {
        int newtype = isbusiness ? 1 : 2;
        CacheB2GData.setSearchType(newtype);
        if (!isbusiness) {
            // A private trip has no trip control info, so the cached info is dropped and, below,
            // the host is told with null.
            CacheB2GData.setKzxcInfo(null);
        }
        refreshPersonShow(isbusiness);
        if (fragmentinterface != null) {
            fragmentinterface.refreshTravelType(newtype);
            if (!isbusiness) {
                fragmentinterface.refreshTravelXckzInfo(null);
            }
        }
    }

    /** The travellers of a business trip. */
    public List<Contact> getContact() {
        // This is the shared cache list itself, so changes by the caller change the travellers
        // everywhere.
        return CacheData.Contacts;
    }

    /**
     * A business trip needs at least one traveller; shows a toast when there is none. Private
     * trips are always complete.
     */
    public boolean booleanTravelInfoIsComplete() {
        if (getTravelType() == 1 && (CacheData.Contacts == null || CacheData.Contacts.isEmpty())) {
            ToastUtils.Toast_default("请选择出行人");
            return false;
        }
        return true;
    }

    /**
     * Shows the travel type and the travellers; with querystandards a business trip also queries
     * the travel standards again.
     */
    public void refreshPersonShow(boolean querystandards) {
        if (!isviewcreated) {
            return;
        }
        boolean isbusiness = getTravelType() == 1;
        business_tv.setSelected(isbusiness);
        private_tv.setSelected(!isbusiness);
        business_tv.setTextColor(getResources().getColor(isbusiness ? R.color.white : R.color.promot_text_color));
        private_tv.setTextColor(getResources().getColor(isbusiness ? R.color.promot_text_color : R.color.white));
        business_tv.setBackgroundResource(isbusiness ? R.drawable.book_order_shape_new : R.drawable.whitebackground_shape);
        private_tv.setBackgroundResource(isbusiness ? R.drawable.whitebackground_shape : R.drawable.book_order_shape_new);
        SetViewUtils.setVisible(person_layout, isbusiness);
        SetViewUtils.setVisible(standard_tv, isbusiness);
        StringBuilder names = new StringBuilder();
        // Names are joined with "、": travellers A and B show as "A、B". With none, the prompt text
        // is shown instead.
        for (int i = 0; i < CacheData.Contacts.size(); i++) {
            if (names.length() > 0) {
                names.append("、");
            }
            names.append(CacheData.Contacts.get(i).getName());
        }
        SetViewUtils.setView(person_tv, names.length() == 0 ? "请选择出行人" : names.toString());
        if (isbusiness && querystandards) {
            getQueryTravelStandardsData();
        }
    }

    /**
     * Queries the travel standards of the travellers; the trip control info of the answer is
     * cached and passed to the host.
     */
    public void getQueryTravelStandardsData() {
        // The query runs only for a business trip with at least one traveller and an attached
        // activity. Otherwise the previous standard text stays.
        if (getActivity() == null || getTravelType() != 1 || CacheData.Contacts.isEmpty()) {
            return;
        }
        FlightQueryTravelStandardsRequest request = new FlightQueryTravelStandardsRequest();
        request.setCplx(CommonlyLogic.getComsetCplxByModel(type));
        List<FlightTravelPassengerInfo> cxrjh = new ArrayList<FlightTravelPassengerInfo>();
        for (int i = 0; i < CacheData.Contacts.size(); i++) {
            Contact contact = CacheData.Contacts.get(i);
            FlightTravelPassengerInfo info = new FlightTravelPassengerInfo();
            info.setCxrid(contact.getEmpId());
            // A contact with an empty lx is sent with type "3".
            info.setCxrlx(TextUtils.isEmpty(contact.getLx()) ? "3" : contact.getLx());
            cxrjh.add(info);
        }
        request.setCxrjh(cxrjh);
        new ProgressDialog(getActivity(), false).startNetWork(new RequestForJson("B2G").queryTravelStandards(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // Answers that arrive after the screen is closing are ignored.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return null;
                }
                FlightQueryTravelStandardsResponse response = PraseUtils.parseJson(json, FlightQueryTravelStandardsResponse.class);
                // On success the standard text is shown, and the trip control info is both cached
                // and passed to the host. On a refusal the server's rtp text or a generic failure
                // text is shown, and the cache is left as it was.
                if (response.isSuccess()) {
                    SetViewUtils.setView(standard_tv, TextUtils.isEmpty(response.getClbz()) ? "" : "差旅标准:" + response.getClbz());
                    setTravelXckzInfo(response.getXckz());
                    if (fragmentinterface != null) {
                        fragmentinterface.refreshTravelXckzInfo(response.getXckz());
                    }
                } else {
                    SetViewUtils.setView(standard_tv, TextUtils.isEmpty(response.getRtp()) ? "差旅标准查询失败" : response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String message, ProgressDialog progressDialog) {
                SetViewUtils.setView(standard_tv, "差旅标准查询失败");
            }
        });
    }

    /** Keeps the trip control info for the other screens of the booking. */
    public void setTravelXckzInfo(TravelXckzInfo xckzInfo) {
        CacheB2GData.setKzxcInfo(xckzInfo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viptravel_business_tv:
                // Tapping the type already chosen does nothing, so it sends no new standards
                // query.
                if (getTravelType() != 1) {
                    setTravel(true);
                }
                break;
            case R.id.viptravel_private_tv:
                if (getTravelType() != 2) {
                    setTravel(false);
                }
                break;
            case R.id.viptravel_person_layout:
                Intent intent = new Intent(getActivity(), SelectCommonContactsActivity.class);
                intent.putExtra("MODEL", type);
                intent.putExtra("MAXCOUNT", 9);
                // The picker gets a copy, so the cached list changes only when a result comes
                // back.
                intent.putExtra("contacts", new ArrayList<Contact>(CacheData.Contacts));
                startActivityForResult(intent, CHOOSE_PERSON_REQUEST);
                break;
            default:
                break;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked: any returned intent that holds a contacts list replaces the
        // travellers.
        if (requestCode == CHOOSE_PERSON_REQUEST && data != null) {
            ArrayList<Contact> contacts = (ArrayList<Contact>) data.getSerializableExtra("contacts");
            if (contacts != null) {
                // The list is refilled in place rather than replaced, so every holder of
                // CacheData.Contacts sees the new travellers. The standards are then queried again
                // for them.
                CacheData.Contacts.clear();
                CacheData.Contacts.addAll(contacts);
                refreshPersonShow(true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
