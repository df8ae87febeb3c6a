/*
 * Shows a menu of order categories: flights, hotels, trains, travel, tickets, visas, car rental
 * and airport service. A tapped row first passes a login check and then opens that category's
 * order list activity. Two settings shape the screen: type picks the title, and mShowBack decides
 * whether the top bar shows a back button that closes the host activity. Both settings come from
 * the two-argument constructor and survive recreation through the saved-state bundle. When
 * arguments are present, they also supply type.
 */
package cn.fenritor.android.index.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.fenritor.android.airportservice.activity.AirportServiceOrderListActivity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.activity.PlaneOrderListActivity;
import cn.fenritor.android.hotel.activity.HotelOrderListActivity;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.rentcar.activity.RentCarOrderListActivity;
import cn.fenritor.android.ticket.activity.TicketOrderListActivity;
import cn.fenritor.android.train.activity.TrainOrderListActivity;
import cn.fenritor.android.travel.activity.TravelOrderListActivity;
import cn.fenritor.android.visa.activity.VisaOrderListActivity;
import cn.fenritor.vip.ui.wzdh.R;

/**
 * 会员中心全部订单页
 */

public class MemberCentAllOrderFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Request code passed with every login check, so the login flow can report back under a single
     * fixed value.
     */
    private int JUMP_TO_LOGIN=111;//跳转到登录页面
    /**
     * Assigned in onCreateView; initTopView depends on it being set first.
     */
    TopView topView;

    /**
     * The eight row layouts are looked up in onCreateView, and every one uses this fragment as its
     * click listener.
     */
    RelativeLayout flight_layout;
    RelativeLayout hotel_layout;
    RelativeLayout train_layout;
    RelativeLayout travel_layout;
    RelativeLayout ticket_layout;
    RelativeLayout visa_layout;
    RelativeLayout rentcar_layout;
    RelativeLayout airport_layout;

    /**
     * Defaults to true so that a fragment built with the no-argument constructor still shows a
     * back button.
     */
    boolean mShowBack = true;
    /**
     * 0 means all orders, 1 means pending-payment orders and 2 means orders not yet travelled; it
     * controls both the title and which rows open a list.
     */
    int type;

    /**
     * No-argument form used when the system recreates the fragment. Type and the back-button
     * setting then come from saved state or arguments; otherwise the back button shows by default.
     */
    public MemberCentAllOrderFragment(){

    }

    /**
     * Values set here are lost on recreation unless onSaveInstanceState stores them, which it does
     * under STATE_TYPE and STATE_SHOW_BACK.
     */
    public MemberCentAllOrderFragment(int type, boolean isShowBack) {
        this.type = type;
        mShowBack = isShowBack;
    }

    private static final String STATE_TYPE = "state_type";
    private static final String STATE_SHOW_BACK = "state_show_back";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each read uses the current field value as its default, so a key missing from the bundle
        // leaves that field as it was.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt(STATE_TYPE, type);
            mShowBack = savedInstanceState.getBoolean(STATE_SHOW_BACK, mShowBack);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_TYPE, type);
        outState.putBoolean(STATE_SHOW_BACK, mShowBack);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When arguments exist, their TYPE entry replaces the type restored in onCreate, and it
        // falls back to 0 if the key is absent.
        if (getArguments() != null){
            type = getArguments().getInt("TYPE", 0);
        }
        View view = inflater.inflate(R.layout.member_cent_allorders_fragment,container,false);
        topView = (TopView) view.findViewById(R.id.member_cent_allorders_topview);
        flight_layout = (RelativeLayout) view.findViewById(R.id.member_cent_allorders_flight_layout);
        hotel_layout = (RelativeLayout) view.findViewById(R.id.member_cent_allorders_hotel_layout);
        train_layout = (RelativeLayout) view.findViewById(R.id.member_cent_allorders_train_layout);
        travel_layout = (RelativeLayout) view.findViewById(R.id.member_cent_allorders_travel_layout);
        ticket_layout = (RelativeLayout) view.findViewById(R.id.member_cent_allorders_ticket_layout);
        visa_layout = (RelativeLayout) view.findViewById(R.id.member_cent_allorders_visa_layout);
        rentcar_layout = (RelativeLayout) view.findViewById(R.id.member_cent_allorders_rentcar_layout);
        airport_layout = (RelativeLayout) view.findViewById(R.id.member_cent_allorders_flightservice_layout);

        flight_layout.setOnClickListener(this);
        hotel_layout.setOnClickListener(this);
        train_layout.setOnClickListener(this);
        travel_layout.setOnClickListener(this);
        ticket_layout.setOnClickListener(this);
        visa_layout.setOnClickListener(this);
        rentcar_layout.setOnClickListener(this);
        airport_layout.setOnClickListener(this);

        // Must run after topView is found, since it sets the title and the back button on that
        // view.
        initTopView();
        return view;
    }

    private void initTopView() {
        // A type outside 0 to 2 sets no title, so the layout's default title remains.
        if(type == 0){
            topView.setTitle("全部订单");
        }else if(type == 1){
            topView.setTitle("待付款订单");
        }else if(type == 2){
            topView.setTitle("未出行订单");
        }
        if(mShowBack){
            topView.setGoBackbutton(new TopView.Dobutton() {
                @Override
                public void execute() {
                    // The button closes the whole host activity rather than popping this fragment.
                    getActivity().finish();
                }
            });
        }else{
            // With no back button, the left image of the top bar is hidden entirely, for when the
            // page is embedded and not opened on its own.
            topView.setTiltleLeftImgGone();
        }
    }

    @Override
    public void onClick(View v) {
        // Every case follows one pattern: checkLoginAndJump is passed IndexActivity and request
        // code 111, and the order list activity starts only when it returns true and type is 0.
        switch (v.getId()) {
            case R.id.member_cent_allorders_flight_layout://机票订单
                // If the user is not logged in, checkLoginAndJump handles the redirect, and this
                // branch starts nothing.
                if(MemberLoginLogic.checkLoginAndJump(getActivity(),IndexActivity.class,JUMP_TO_LOGIN)){
                    if(type == 0){
                        startActivity(new Intent(getActivity(), PlaneOrderListActivity.class));

                    }else if(type == 1){

                    }else if(type == 2){

                    }
                }
                break;
            case R.id.member_cent_allorders_hotel_layout://酒店订单
                if(MemberLoginLogic.checkLoginAndJump(getActivity(),IndexActivity.class,JUMP_TO_LOGIN)){
                    if(type == 0){
                        startActivity(new Intent(getActivity(), HotelOrderListActivity.class));

                    }else if(type == 1){

                    }else if(type == 2){

                    }
                }
                break;
            case R.id.member_cent_allorders_train_layout://火车票订单
                if(MemberLoginLogic.checkLoginAndJump(getActivity(),IndexActivity.class,JUMP_TO_LOGIN)){
                    if(type == 0){
                        startActivity(new Intent(getActivity(), TrainOrderListActivity.class));

                    }else if(type == 1){

                    }else if(type == 2){

                    }
                }
                break;
            case R.id.member_cent_allorders_travel_layout://旅游订单
                if(MemberLoginLogic.checkLoginAndJump(getActivity(),IndexActivity.class,JUMP_TO_LOGIN)){
                    if(type == 0){
                        startActivity(new Intent(getActivity(), TravelOrderListActivity.class));

                    }else if(type == 1){

                    }else if(type == 2){

                    }
                }
                break;
            case R.id.member_cent_allorders_ticket_layout:
                if(MemberLoginLogic.checkLoginAndJump(getActivity(),IndexActivity.class,JUMP_TO_LOGIN)){
                    if(type == 0){
                        startActivity(new Intent(getActivity(), TicketOrderListActivity.class));

                    }else if(type == 1){

                    }else if(type == 2){

                    }
                }
                break;
            case R.id.member_cent_allorders_visa_layout://签证订单
                if(MemberLoginLogic.checkLoginAndJump(getActivity(),IndexActivity.class,JUMP_TO_LOGIN)){
                    if(type == 0){
                        // The visa order list is the only one opened with an extra, "tag" set to
                        // 1.
                        startActivity(new Intent(getActivity(), VisaOrderListActivity.class).putExtra("tag", 1));

                    }else if(type == 1){

                    }else if(type == 2){

                    }
                }
                break;
            case R.id.member_cent_allorders_rentcar_layout:
                if(MemberLoginLogic.checkLoginAndJump(getActivity(),IndexActivity.class,JUMP_TO_LOGIN)){
                    if(type == 0){
                        startActivity(new Intent(getActivity(), RentCarOrderListActivity.class));

                    }else if(type == 1){

                    }else if(type == 2){

                    }
                }
                break;
            case R.id.member_cent_allorders_flightservice_layout://接机服务订单
                if(MemberLoginLogic.checkLoginAndJump(getActivity(),IndexActivity.class,JUMP_TO_LOGIN)){
                    if(type == 0){
                        // Airport service orders open from the row whose id is named
                        // flightservice.
                        startActivity(new Intent(getActivity(), AirportServiceOrderListActivity.class));
                    }else if(type == 1){

                    }else if(type == 2){

                    }
                }
                break;
        }
    }
}
