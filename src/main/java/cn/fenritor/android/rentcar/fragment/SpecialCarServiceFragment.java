/*
 * Runs the special-car search screen. It always places a search-condition child fragment, and for
 * the "B2G" travel type it also places a VipTravelFragment child above it. Tapping the passenger
 * row sends the user to a login or verification screen, or to a contact picker. The search button
 * checks the travel form, the search conditions, the passengers, the distance and the time, in
 * that order. It then either asks the host activity for the trip standard or opens the model list.
 * The fragment shares state with other screens through the SpecialCache and CacheB2GData
 * singletons and reaches its host through instanceof checks on RentCarSpecialCarSearchActivity.
 */
package cn.fenritor.android.rentcar.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.fragment.b2gfragment.VipTravelFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.framework.lybd.wxapi.WXEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.member.activity.PhoneLoginActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialModelListActivity;
import cn.fenritor.android.rentcar.logic.RentCarLogic;
import cn.fenritor.android.rentcar.request.SearchSpecialProductListRequest;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Works both as a standalone fragment and as one page of a ViewPagerForScrollView. In the pager
 * case the inflated view is handed to the pager under its page index.
 */
public class SpecialCarServiceFragment extends BaseFragment implements View.OnClickListener {

    private VipTravelFragment fragment;
    LinearLayout fragment_travle_layout;
    /**
     * Request code for the contact picker; onActivityResult reads the "contacts" extra only under
     * this code.
     */
    private final int JUMP_CHOOSE_PERSON = 100;
    /**
     * Request code shared by the verification and login screens. The search path passes the
     * literal 18, which is the same value. onActivityResult calls the host's loginedRequ for it
     * even when no data comes back.
     */
    private final int LOGIN_CHOOSE_PERSON = 18;
    LinearLayout travelStarandLayout;
    TextView travelStarandTv;
    /**
     * Created along with the fragment rather than in onCreateView, so refreshLocationView and
     * onClick always reach this same instance.
     */
    public SpecailCarSearchConditionFragment searchConditionFragment = new SpecailCarSearchConditionFragment();
    private TextView special_car_service_fragment_person;
    private SubmitButton special_car_service_fragment_search;
    private ArrayList<Contact> contacts = new ArrayList<>();
    RelativeLayout choose_layout;
    ImageView choose_img;
    private ViewPagerForScrollView viewPagerForScrollView;
    /**
     * Page index. The values 0 and 1 give the VIP child a TYPE argument of 12 or 24; any other
     * value leaves TYPE unset.
     */
    private int pos;

    /**
     * These values live in fields, not in the arguments Bundle. A fragment rebuilt through the
     * no-argument constructor therefore has a null pager and pos 0.
     */
    @SuppressLint("ValidFragment")
    public SpecialCarServiceFragment(ViewPagerForScrollView viewPagerForScrollView, int pos) {
        this.viewPagerForScrollView = viewPagerForScrollView;
        this.pos = pos;
    }

    /**
     * Leaves viewPagerForScrollView null, so onCreateView skips the page registration.
     */
    public SpecialCarServiceFragment() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.special_car_service_fragment, container, false);
        fragment_travle_layout = (LinearLayout) view.findViewById(R.id.special_car_service_fragment_travle_layout);
        special_car_service_fragment_search = (SubmitButton) view.findViewById(R.id.special_car_service_fragment_search);
        special_car_service_fragment_person = (TextView) view.findViewById(R.id.special_car_service_fragment_person);
        travelStarandLayout = (LinearLayout) view.findViewById(R.id.special_car_service_fragment_travel_starand_lly);
        travelStarandTv = (TextView) view.findViewById(R.id.special_car_service_fragment_travel_starand_tv);

        choose_layout = (RelativeLayout) view.findViewById(R.id.special_car_service_fragment_person_layout);
        choose_img = (ImageView) view.findViewById(R.id.special_car_service_fragment_person_icon);

        // One transaction carries both the optional VIP child and the search-condition child, and
        // it is committed once, at the end of the method.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // Only the "B2G" travel type shows the VIP panel. Other types hide its container and never
        // assign fragment here.
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            fragment = new VipTravelFragment();
            SetViewUtils.setVisible(fragment_travle_layout, true);
            Bundle bundle = new Bundle();
            if(pos==0) {
                bundle.putInt("TYPE", 12);
            } else if(pos == 1) {
                bundle.putInt("TYPE", 24);
            }
            fragment.setArguments(bundle);
            // cfi is replaced a few lines down by a listener that passes travel-type changes from
            // this child on to cfi. refreshVipView keeps cfi.
            fragment.setFragmentinterface(cfi);
            transaction.replace(R.id.special_car_service_fragment_travle_layout, fragment);
            fragment.setFragmentinterface(new CommonFragmentInterface() {
                @Override
                public void againGetTravelStandPrice() {

                }

                @Override
                public void refreshTravelType(int travelsystemType) {
                    cfi.refreshTravelType(travelsystemType);
                }

                @Override
                public void refreshTravelXckzInfo(TravelXckzInfo yckzInfo2) {

                }
            });
        } else {
            SetViewUtils.setVisible(fragment_travle_layout, false);
        }
        // A plain commit, so this must run while the fragment's state is not yet saved;
        // onCreateView is such a point.
        transaction.replace(R.id.special_car_service_fragment_earch_layout, searchConditionFragment).commit();
        choose_layout.setOnClickListener(this);
        special_car_service_fragment_search.setOnClickListener(this);
        // Null when the no-argument constructor was used, in which case the view is not registered
        // with any pager.
        if(viewPagerForScrollView != null) {
            viewPagerForScrollView.setObjectForPosition(view, pos);
        }
        return view;
    }

    public void refreshTravelStradanShow() {

    }

    /**
     * Rebuilds the VIP child from scratch rather than reusing the old one. commitAllowingStateLoss
     * means a call made after the host has saved its state does not throw.
     */
    public void refreshVipView() {
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            SetViewUtils.setVisible(fragment_travle_layout, true);
            fragment = new VipTravelFragment();
            Bundle bundle = new Bundle();
            if (pos == 0) {
                bundle.putInt("TYPE", 12);
            } else if (pos == 1) {
                bundle.putInt("TYPE", 24);
            }
            fragment.setArguments(bundle);
            fragment.setFragmentinterface(cfi);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.special_car_service_fragment_travle_layout, fragment).commitAllowingStateLoss();
        } else {
            SetViewUtils.setVisible(fragment_travle_layout, false);
        }
    }

    /**
     * Pushes the type only when it differs from the child's current one: 1 becomes setTravel(true)
     * and any other value becomes false. Does nothing while no VIP child exists.
     */
    public void refreshTravleType(int type) {
        if (fragment != null && fragment.getTravelType() != type) {
            fragment.setTravel(1 == type ? true : false);
        }
    }

    /**
     * Of the three callbacks, only refreshTravelType does work. It passes the value to the host's
     * sysTravleType when the host is RentCarSpecialCarSearchActivity.
     */
    CommonFragmentInterface cfi = new CommonFragmentInterface() {

        @Override
        public void refreshTravelType(int travelsystemType) {
            if (getActivity() instanceof RentCarSpecialCarSearchActivity) {
                ((RentCarSpecialCarSearchActivity) getActivity())
                        .sysTravleType(travelsystemType);
            }
        }

        @Override
        public void refreshTravelXckzInfo(TravelXckzInfo yckzInfo) {

        }

        @Override
        public void againGetTravelStandPrice() {

        }

    };

    /**
     * Must run after onCreateView, where choose_layout is assigned. Once it runs, the passenger
     * row can no longer open the login or contact screens.
     */
    public void setChooseImgGone() {
        SetViewUtils.setVisible(choose_img, false);
        choose_layout.setOnClickListener(null);
    }

    @Override
    public void onClick(View view) {
        // Stays null outside "B2G", so the search path sets clsx only for that travel type.
        CommonTravelInfo currenttravelinfo = null;
        Intent intent = null;
        switch (view.getId()) {
            // There are three outcomes. A logged-in member with status "0" goes to
            // PhoneLoginActivity for verification. Any other logged-in member opens the contact
            // picker, capped at one pick and seeded with the cached choice. A logged-out user goes
            // to WXEntryActivity.
            case R.id.special_car_service_fragment_person_layout:
                if (CacheLoginMemberInfo.isLogin()) {
                    if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
                        intent = new Intent(getActivity(), PhoneLoginActivity.class);
                        intent.putExtra("YYCJ", 1);
                        intent.putExtra("TITLE_VALUE", "信息验证");
                        intent.putExtra("PROMOT_MESSAGE", getResources().getString(R.string.temporary_login_hint));
                        startActivityForResult(intent, LOGIN_CHOOSE_PERSON);
                    } else {
                        Intent ii = new Intent(view.getContext(), SelectCommonContactsActivity.class);
                        ii.putExtra("MODEL", 12);
                        ii.putExtra("MAXCOUNT", 1);
                        // The picker sends its selection back under the same "contacts" key, and
                        // onActivityResult reads it there.
                        ii.putExtra("contacts", (Serializable) SpecialCache.getInstance().getChoosesContact());
                        startActivityForResult(ii, JUMP_CHOOSE_PERSON);
                    }
                } else {
                    intent = new Intent(view.getContext(), WXEntryActivity.class);
                    startActivityForResult(intent, LOGIN_CHOOSE_PERSON);
                }
                break;
            case R.id.special_car_service_fragment_search:
                // The request comes from the SpecialCache singleton and is filled in through its
                // setters further down.
                SearchSpecialProductListRequest request = SpecialCache.getInstance()
                        .getProductListRequest();
                if ("B2G".equals(VeApplication.getAppTravelType())) {
                    // An incomplete travel form ends the click here through break. For a complete
                    // form, cllx gets the child's travel type as a decimal string; for example,
                    // type 1 becomes "1".
                    if (fragment.booleanTravelInfoIsComplete()) {
                        fragment.getContact();
                        currenttravelinfo = CacheB2GData.getCurrenttravelinfo();
                        request.setCllx(String.valueOf(fragment.getTravelType()));
                    } else {
                        break;
                    }
                }
                // Passengers are checked only after the search conditions pass. A null or empty
                // cached list shows a toast and stops.
                if (searchConditionFragment.checkChoose()) {
                    if (SpecialCache.getInstance().getChoosesContact() == null || SpecialCache.getInstance().getChoosesContact().isEmpty()) {
                        ToastUtils.Toast_default(getString(R.string.chengkebunengweikong));
                    } else {
                        // Called before the distance check, which reads cfjd, cfwd, mdjd and mdwd
                        // from the request.
                        setRequestParameter();

                        double distance = RentCarLogic.getDistance(
                                request.getCfjd(),
                                request.getCfwd(),
                                request.getMdjd(),
                                request.getMdwd());

                        // A result above 300 only shows a warning toast and stops; exactly 300
                        // passes.
                        if (distance > 300) {
                            ToastUtils.Toast_default("您选择的用车距离过大，可能无法提供服务，请核对!");
                        } else {

                            // Status "0" is checked again at search time, so a member who skipped
                            // verification at the passenger row is sent to it here.
                            if (CacheLoginMemberInfo.isLogin()
                                    && "0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {

                                intent = new Intent(getActivity(), PhoneLoginActivity.class);
                                intent.putExtra("YYCJ", 1);
                                intent.putExtra("TITLE_VALUE", "信息验证");
                                intent.putExtra("PROMOT_MESSAGE", getResources().getString(R.string.temporary_login_hint));
                                startActivityForResult(intent, 18);
                            } else {
                                SpecialCache specialCache = SpecialCache.getInstance();
                                // The flag is set before checkTime runs, so it stays at 1 even
                                // when the time check then fails.
                                specialCache.setFlg(1);

                                if (currenttravelinfo != null) {
                                    request.setClsx(currenttravelinfo.getTravelitems());
                                }

                                request.setCkid(CacheLoginMemberInfo
                                        .getVipMember().getClkid());// 查询车辆信息时传入客运index
                                // When checkTime returns false, nothing further happens in this
                                // click.
                                boolean canrequ = request.checkTime();
                                if (canrequ) {
                                    // For "B2G" with search type 1, the host fetches the trip
                                    // standard through getTripStandard(1, "100005"). In every
                                    // other case the model list opens directly.
                                    if (getActivity() instanceof RentCarSpecialCarSearchActivity
                                            && "B2G".equals(VeApplication.getAppTravelType())
                                            && 1 == CacheB2GData.getSearchType()) {
                                        ((RentCarSpecialCarSearchActivity) getActivity()).getTripStandard(1, "100005");
                                    } else {
                                        intent = new Intent(view.getContext(),
                                                RentCarSpecialModelListActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void setRequestParameter() {
        searchConditionFragment.setRequestParameter();
    }

    public void refreshLocationView(Dzdx dzdx, String searchType) {
        searchConditionFragment.refreshLocationShow(dzdx, searchType);
    }

    /**
     * A result carrying data is routed by code. A picker result is cached, and the host is told
     * through sysChoosePerson. Code 104 goes to the VIP child. Every result with data, whatever
     * its code, also goes to the search-condition child. The login code is handled outside the
     * data check, so cancelling login still calls loginedRequ.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data) {
            if (JUMP_CHOOSE_PERSON == requestCode) {
                List<Contact> chosenContacts = (List<Contact>) data.getSerializableExtra("contacts");
                // A null list keeps the previous choice, and the host is not notified.
                if (chosenContacts != null) {
                    SpecialCache.getInstance().setChoosesContact(chosenContacts);
                    if (getActivity() instanceof RentCarSpecialCarSearchActivity) {
                        ((RentCarSpecialCarSearchActivity) getActivity()).sysChoosePerson();
                    }
                }
            } else if (104 == requestCode) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
            searchConditionFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (LOGIN_CHOOSE_PERSON == requestCode) {
            ((RentCarSpecialCarSearchActivity) getActivity()).loginedRequ();
        }
    }

    /**
     * Builds the name, then two spaces and the phone when the phone is not blank. For example,
     * name "A" with phone "123" shows "A  123", while a blank phone shows just "A". A null contact
     * leaves the text unchanged.
     */
    public void refreshChoosePerson(Contact contact) {
        if (contact != null) {
            StringBuilder result = new StringBuilder();
            result.append(contact.getName());
            if (StringUtils.isNotBlank(contact.getPhone())) {
                result.append("  " + (contact.getPhone() == null ? "" : contact.getPhone()));
            }
            SetViewUtils.setView(special_car_service_fragment_person, result.toString());
        }
    }

    /**
     * Shows the clbz of the first gkjh entry when a response is cached. With no response, nothing
     * changes, and the layout is never hidden here.
     */
    public void refreshTripStandardshow() {

        if (CacheB2GData.tripStandardResponse != null) {
            SetViewUtils.setVisible(travelStarandLayout, true);
            SetViewUtils.setView(travelStarandTv,
                    CacheB2GData.tripStandardResponse.getGkjh().get(0).getClbz());
        }
    }
}
