/*
 * Builds the member-centre screen and keeps it in step with the cached login member. onCreateView
 * inflates the layout, binds views into fields and registers this fragment as the click listener.
 * onResume and onActivityResult both read CacheLoginMemberInfo.getVipMember() and pass it to
 * refreshLoginShow, which switches between the logged-out and logged-in sections and fills in the
 * balances. onClick sends each tile to an activity; some tiles first check the login state and
 * open WXEntryActivity instead. The fields refreshLoginShow writes are assigned only in
 * onCreateView, so it must run before any refresh.
 */
package cn.fenritor.android.index.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.onekeyshare.SharedUtils;
import cn.fenritor.android.framework.lybd.wxapi.WXEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.MemberCentAllordersActivity;
import cn.fenritor.android.index.activity.MemberCentMessageActivity;
import cn.fenritor.android.index.activity.MemberCentMyFavorateActivity;
import cn.fenritor.android.index.activity.MemberCentMyMoneybagActivity;
import cn.fenritor.android.index.activity.MemberCentNoticeListActivity;
import cn.fenritor.android.index.activity.MemberCentRewardListAcivity;
import cn.fenritor.android.index.activity.MemberCentSuggestActivity;
import cn.fenritor.android.index.activity.MemberCentSystemToolsActivity;
import cn.fenritor.android.index.activity.MembercentApprovalActivity;
import cn.fenritor.android.index.activity.MembercentMyorderListActivity;
import cn.fenritor.android.index.activity.MembercentNewMyTravelActivity;
import cn.fenritor.android.libary.customview.ScrollViewForStretchingView;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.activity.CommonInfoActivity;
import cn.fenritor.android.member.activity.MemberCentMyCreditsActivity;
import cn.fenritor.android.member.activity.UserInfoActivity;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;

/**
 * Every clickable tile uses this one listener, and onClick tells tiles apart by view id, so a new
 * tile needs both a setOnClickListener(this) call and a matching case.
 */
public class MemberCentFragment extends BaseFragment implements View.OnClickListener {
    private RelativeLayout rootView;
    private TopView topView;
    private ScrollViewForStretchingView scrollview;
    private RelativeLayout login_layout;
    private LinearLayout order_layout;
    private TextView nologin_tv;
    private RelativeLayout memberinfo_layout;
    private TextView member_grade;
    private RelativeLayout unmember_layout;
    private RelativeLayout haslogin_layout;
    private RelativeLayout travel_layout;
    /**
     * Request code for the login screen; onActivityResult checks for it before refreshing.
     */
    private final int JUMP_TO_LOGIN = 100;
    private TextView login;
    private ImageView function_version_new_img;
    private TextView function_version_hint;
    private TextView function_clean_hint;
    private ImageView head_img;
    private TextView name;
    private LinearLayout announce_layout;
    private TextView moneybag;
    private TextView sharereadreward_tv;
    private TextView intagral_tv;
    String money;
    /**
     * Defaults to true, so the no-argument constructor shows a back button. The value is kept only
     * in this field and not in the fragment arguments, so a fragment the system re-creates through
     * the no-argument constructor falls back to true.
     */
    private boolean isShowBack=true;
    public MemberCentFragment() {
    }

    public MemberCentFragment(boolean isShowBack) {
        this.isShowBack = isShowBack;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast means the root of member_cent_fragment must be a RelativeLayout, or this throws
        // ClassCastException.
        rootView = (RelativeLayout) inflater.inflate(R.layout.member_cent_fragment, container, false);
        topView = (TopView) rootView.findViewById(R.id.member_cent_fragment_topview);
        scrollview = (ScrollViewForStretchingView) rootView.findViewById(R.id.member_cent_fragment_scrollview);
        login_layout = (RelativeLayout) rootView.findViewById(R.id.member_cent_fragment_login_layout);
        order_layout = (LinearLayout) rootView.findViewById(R.id.member_cent_fragment_function_order_layout);
        nologin_tv = (TextView) rootView.findViewById(R.id.member_cent_fragment_nologin_tv);
        // memberinfo_layout is bound to member_cent_fragment_haslogin_layout, the id that onClick
        // opens UserInfoActivity for; haslogin_layout below uses a different id and is not used
        // again in this class.
        memberinfo_layout = (RelativeLayout) rootView.findViewById(R.id.member_cent_fragment_haslogin_layout);
        member_grade = (TextView) rootView.findViewById(R.id.member_cent_fragment_vip_membergrade);
        unmember_layout = (RelativeLayout) rootView.findViewById(R.id.member_cent_fragment_unlogin_layout);
        haslogin_layout = (RelativeLayout) rootView.findViewById(R.id.member_cent_haslogin_layout);
        head_img = (ImageView) rootView.findViewById(R.id.member_cent_fragment_vip_head_img);
        name = (TextView) rootView.findViewById(R.id.member_cent_fragment_vip_name);

        // initTopView must run before setTranslucentView, which takes the top view's content
        // layout.
        initTopView();
        scrollview.setTranslucentView(topView.getTopview_content_layout());
        memberinfo_layout.setOnClickListener(this);
        unmember_layout.setOnClickListener(this);
        // These init calls assign moneybag, travel_layout, announce_layout and the other views
        // that refreshLoginShow changes, and they finish before onResume first calls it.
        initLogininfos();
        initFunctionView();
        initHorizontalView();
        return rootView;
    }

    /**
     * 资产及奖励的初始化
     */
    private void initLogininfos() {
        moneybag = (TextView) rootView.findViewById(R.id.member_cent_fargment_moneybag_tv);
        sharereadreward_tv = (TextView) rootView.findViewById(R.id.member_cent_fargment_sharereadreward_tv);
        intagral_tv = (TextView) rootView.findViewById(R.id.member_cent_fargment_intagral_tv);


        rootView.findViewById(R.id.member_cent_fargment_intagral_layout).setOnClickListener(this);
        rootView.findViewById(R.id.member_cent_fargment_sharereadreward_layout).setOnClickListener(this);
        rootView.findViewById(R.id.member_cent_fargment_moneybag_layout).setOnClickListener(this);
    }

    private void initHorizontalView() {
        rootView.findViewById(R.id.member_cent_fragment_ewm_layout).setOnClickListener(this);
        rootView.findViewById(R.id.member_cent_fragment_suggest_layout).setOnClickListener(this);
        rootView.findViewById(R.id.member_cent_fragment_myorders_layout).setOnClickListener(this);
        announce_layout = (LinearLayout) rootView.findViewById(R.id.member_cent_fragment_announce_layout);
        announce_layout.setOnClickListener(this);
    }

    /**
     * Sets the title, then either a back button that calls the activity's onBackPressed or, when
     * isShowBack is false, a hidden left image. The store slot opens system tools and the right
     * button opens messages.
     */
    private void initTopView() {
        topView.setTitle("个人中心");
        if (isShowBack) {
            topView.setGoBackbutton(new TopView.Dobutton() {
                @Override
                public void execute() {
                    getActivity().onBackPressed();
                }
            });
        }else{
            topView.setTiltleLeftImgGone();
        }
        topView.setRightStoreButtonBg(R.mipmap.center_setting);
        topView.setStoreButton(new TopView.Dobutton() {
            @Override
            public void execute() {
                startActivity(new Intent(getActivity(), MemberCentSystemToolsActivity.class));
            }
        });
        topView.setRightButton(R.mipmap.center_message);
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                startActivity(new Intent(getActivity(), MemberCentMessageActivity.class));
            }
        });
    }


    private void initFunctionView() {
        travel_layout = (RelativeLayout) rootView.findViewById(R.id.member_cent_fragment_function_mytravel_layout);
        travel_layout.setOnClickListener(this);
        rootView.findViewById(R.id.member_cent_fragment_function_orders_layout).setOnClickListener(this);
        rootView.findViewById(R.id.member_cent_fragment_function_common_layout).setOnClickListener(this);
        rootView.findViewById(R.id.member_cent_fragment_function_subscribe_layout).setOnClickListener(this);
        rootView.findViewById(R.id.member_cent_fragment_function_checkin_layout).setOnClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment becomes visible again, so coming back from any activity
        // started here shows the current cache; a null member means nobody is logged in.
        LoginResponse userinfo = CacheLoginMemberInfo.getVipMember();
        refreshLoginShow(userinfo);
    }

    @Override
    public void onClick(View v) {
        // The login tile, and the subscribe and QR-code tiles when CacheLoginMemberInfo.isLogin()
        // is false, open WXEntryActivity with extra type 0. That activity is started for result on
        // the host activity with JUMP_TO_LOGIN. Every other tile opens its activity with no login
        // check.
        switch (v.getId()) {
            case R.id.member_cent_fragment_haslogin_layout://跳转个人中心信息页
                getActivity().startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.member_cent_fragment_unlogin_layout:
                getActivity().startActivityForResult(new Intent(getActivity(), WXEntryActivity.class).putExtra("type", 0), JUMP_TO_LOGIN);
                break;
            case R.id.member_cent_fragment_function_mytravel_layout:
                startActivity(new Intent(getActivity(), MembercentApprovalActivity.class));
                break;
            case R.id.member_cent_fragment_function_orders_layout://跳转我的订单
                // The orders list gets extra "type" = 0; the other launches here pass no extras.
                getActivity().startActivity(new Intent(getActivity(), MemberCentAllordersActivity.class).putExtra("type", 0));
                break;
            case R.id.member_cent_fragment_function_common_layout:
                getActivity().startActivity(new Intent(getActivity(), CommonInfoActivity.class));
                break;
            case R.id.member_cent_fragment_function_checkin_layout:
                startActivity(new Intent(getActivity(), MembercentNewMyTravelActivity.class));
                break;
            case R.id.member_cent_fragment_function_subscribe_layout:
                if (CacheLoginMemberInfo.isLogin()) {
                    getActivity().startActivity(new Intent(getActivity(), MemberCentMyFavorateActivity.class));
                } else {
                    getActivity().startActivityForResult(new Intent(getActivity(), WXEntryActivity.class).putExtra("type", 0), JUMP_TO_LOGIN);
                }
                break;
            case R.id.member_cent_fragment_ewm_layout:
                if (CacheLoginMemberInfo.isLogin()) {
                    // Only logged-in users reach share(); it still needs a QR-code image path
                    // saved in preferences.
                    share();
                } else {
                    getActivity().startActivityForResult(new Intent(getActivity(), WXEntryActivity.class).putExtra("type", 0), JUMP_TO_LOGIN);
                }
                break;
            case R.id.member_cent_fragment_myorders_layout:
                getActivity().startActivity(new Intent(getActivity(), MembercentMyorderListActivity.class));
                break;
            case R.id.member_cent_fragment_announce_layout://通知公告
                getActivity().startActivity(new Intent(getActivity(), MemberCentNoticeListActivity.class));
                break;
            case R.id.member_cent_fragment_suggest_layout://意见建议
                startActivity(new Intent(getActivity(), MemberCentSuggestActivity.class));
                break;
            case R.id.member_cent_fargment_moneybag_layout:
                startActivity(new Intent(getActivity(), MemberCentMyMoneybagActivity.class));
                break;
            case R.id.member_cent_fargment_sharereadreward_layout:
                startActivity(new Intent(getActivity(), MemberCentRewardListAcivity.class));
                break;
            case R.id.member_cent_fargment_intagral_layout:
                getActivity().startActivity(new Intent(getActivity(), MemberCentMyCreditsActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so a cancelled login also refreshes, and the view then shows
        // whatever the cache holds.
        if (JUMP_TO_LOGIN == requestCode) {
            refreshLoginShow(CacheLoginMemberInfo.getVipMember());
        }
    }

    /**
     * 登录后转变显示
     *
     * @param userinfo 用户的登录信息的
     */
    public void refreshLoginShow(LoginResponse userinfo) {
        // A null member clears the login cache through cancellationLogin, turns off the message
        // badge, shows the logged-out tile and hides the member, order, travel and notice
        // sections.
        if (userinfo == null) {
            //清除缓存信息
            CacheLoginMemberInfo.cancellationLogin(getActivity());
            topView.setRighttextNoticeShow(false);
            SetViewUtils.setVisible(unmember_layout, true);
            SetViewUtils.setVisible(memberinfo_layout, false);
            SetViewUtils.setVisible(order_layout, false);
            SetViewUtils.setVisible(travel_layout, false);
            //通知公告设置为不可见
            SetViewUtils.setVisible(announce_layout, false);
        } else {
            String yesorno = userinfo.getWdxx();
            // The message badge shows only when getWdxx() is exactly "1"; null or any other value
            // hides it.
            topView.setRighttextNoticeShow("1".equals(yesorno));
            // The app travel type decides which grade label is shown and whether the travel and
            // notice sections appear.
            String apptraveltype = VeApplication.getAppTravelType();
            SetViewUtils.setVisible(order_layout, true);
            //--------------------设置非会员登录view隐藏--------------------------
            SetViewUtils.setVisible(unmember_layout, false);
            SetViewUtils.setVisible(memberinfo_layout, true);

            //--------------------设置会员信息Layout------------------------------
            if ("B2G".equals(apptraveltype)) {
                SetViewUtils.setVisible(travel_layout, true);
                SetViewUtils.setView(member_grade, "差旅客户");
            } else {
                SetViewUtils.setVisible(travel_layout, false);
                SetViewUtils.setView(member_grade, "普通会员");
            }
            SetViewUtils.setView(name, userinfo.getXm());
            //通知公告
            SetViewUtils.setVisible(announce_layout, "B2G".equals(VeApplication.getAppTravelType()));
            // A null amount shows "¥0"; otherwise "¥" is joined to the value's string form, so an
            // amount of 12.5 shows "¥12.5".
            SetViewUtils.setView(moneybag, userinfo.getYck() == null ? "¥0" : "¥" + userinfo.getYck());
            // isNotBlank also maps an empty or whitespace-only reward total to "¥0"; the null
            // checks on the lines around it only catch null.
            SetViewUtils.setView(sharereadreward_tv, StringUtils.isNotBlank(userinfo.getJlze()) ? "¥" + userinfo.getJlze() : "¥0");
            SetViewUtils.setView(intagral_tv, userinfo.getKyjf() == null ? "¥0" : "¥" + userinfo.getKyjf());
        }
        // Runs in both branches, so the head image is reset whether or not a member is logged in.
        SetViewUtils.setHeadBg(head_img);
    }

    /**
     * Reads a file path saved under "APP_B2GSHARE_EWM" and decodes it as a bitmap. A blank path,
     * or a file BitmapFactory cannot decode (decodeFile returns null), shows the same failure
     * toast. Otherwise a dialog shows the image. The left button has a null listener, and the
     * right one passes the same path to showOnekeyshare and then dismisses the dialog. saveName
     * and dialog are final so the anonymous listener can capture them.
     */
    private void share() {
        final String saveName = SharedPreferencesUtils.get("APP_B2GSHARE_EWM");
        if (StringUtils.isNotBlank(saveName)) {
            Bitmap bgmap = BitmapFactory.decodeFile(saveName);
            if (bgmap != null) {
                final CustomDialog dialog = new CustomDialog(getActivity());
                dialog.setTitle("二维码分享");
                dialog.showCloseIcon();
                ImageView img = new ImageView(getActivity());
                img.setImageBitmap(bgmap);
                dialog.setCustomView(img);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setLeftButton("取  消", null);
                dialog.setRightButton("分  享", new View.OnClickListener() {
                    public void onClick(View view) {
                        SharedUtils.showOnekeyshare(null, false, getActivity(), saveName);
                        dialog.dismiss();
                    }
                });
                dialog.showDialog();
            } else {
                ToastUtils.Toast_default("二维码获取失败");
            }
        } else {
            ToastUtils.Toast_default("二维码获取失败");
        }
    }
}
