/*
 * Shows the subscription's notification channels (the short-message, email, WeChat and App labels)
 * and the phone and email inputs tied to the first two, inside MemberCentMyOrderActivity.
 * onViewCreated reads the "isedit" argument and the activity's membercentMyorderListInfos, hides
 * both input rows, and then, only in edit mode, fills the label text and reveals rows from the
 * stored channel codes. initData then builds the channel list that a tap on the label passes to
 * the activity's baseinfoFragment. setVisibleorGone controls each row's visibility and whether its
 * input is editable, using isedit and the cached member's phone and email.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.index.activity.MemberCentMyOrderActivity;
import cn.fenritor.android.index.entity.MembercentMyorderListInfos;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.visa.entity.VisaOrderListFilter;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MembercentMyorderMoreinfoFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.img_mobilphone)
    ImageView img_mobilphone;
    @ViewInject(R.id.membercent_myorder_mobilphone_layout)
    public RelativeLayout mobilphone_layout;
    @ViewInject(R.id.membercent_myorder_ordertype_tv)
    public TextView ordertype_tv;
    /**
     * Read from the fragment arguments in initJumpData; only the value 1 turns on the prefill in
     * setData and always-enabled inputs in setVisibleorGone.
     */
    int isedit;
    @ViewInject(R.id.membercent_myorder_mobilphone_edittext)
    public ClearEditText mobilphone_edit;
    @ViewInject(R.id.membercent_myorder_email_edittext)
    public ClearEditText email_edit;
    @ViewInject(R.id.membercent_myorder_email_layout)
    public RelativeLayout email_layout;
    @ViewInject(R.id.img_email)
    ImageView img_email;
    /**
     * Channel list handed to the dialog on each label tap; filled once by initData from the two
     * arrays below.
     */
    ArrayList<VisaOrderListFilter> orderType;
    LoginResponse loginResponse;
    MembercentMyorderListInfos orderinfos;
    /**
     * Parallel to orderCode_arr by index: initData pairs entry i of both, so the two arrays must
     * stay the same length and order.
     */
    String[] orderType_arr = {"短信", "邮件", "微信", "App"};
    String[] orderCode_arr = {"81051801", "81051803", "81051804", "81051805"};

    public MembercentMyorderMoreinfoFragment() {
        // The field is assigned only here, so the later null checks on getSjh and getEmail all see
        // the member cached when the fragment was constructed.
        loginResponse = CacheLoginMemberInfo.getVipMember();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.membercent_myorder_moreinfo_fragment, container, false);
        // Binds the @ViewInject fields to this view; every later step that touches a widget
        // depends on this having run.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cast assumes the host is MemberCentMyOrderActivity; the order data comes from that
        // activity's field rather than from the arguments.
        orderinfos = ((MemberCentMyOrderActivity) getActivity()).membercentMyorderListInfos;
        initJumpData();
        // Both rows start hidden so that setData only has to reveal the channels found in the
        // order; in add mode they stay hidden.
        setVisibleorGone(1, false);
        setVisibleorGone(2, false);
        setData();
        initData();
        // Attached last, after initData, so a tap always finds orderType already built.
        ordertype_tv.setOnClickListener(this);
    }

    private void initData() {
        // Builds the list only when it is null or empty, so a second onViewCreated keeps the
        // existing choices.
        if (orderType == null || orderType.size() == 0) {
            orderType = new ArrayList<>();
            for (int i = 0; i < orderType_arr.length; i++) {
                VisaOrderListFilter visaOrderListFilter = new VisaOrderListFilter();
                visaOrderListFilter.setName(orderType_arr[i]);
                visaOrderListFilter.setCode(orderCode_arr[i]);
                orderType.add(visaOrderListFilter);
                // The "短信" entry, code 81051801, is the one preselected.
                if ("短信".equals(orderType_arr[i])) {
                    visaOrderListFilter.setIschoosed(true);
                }
            }
        }
    }

    private void setData() {

        //新增不做处理
        if (isedit == 1 && orderinfos != null) {
            // Example: tsfs "81051801/81051803" gives newtsfs "8105180181051803" and len 1 (one
            // slash removed), so the multi-code loop runs and the label becomes "短信、邮件".
            String tsfs = orderinfos.getTsfs();

            String newtsfs = tsfs.replaceAll("/", "");
            int len = tsfs.length() - newtsfs.length();
            StringBuffer sb = new StringBuffer();
            if (len > 0) {
                // Walks the slash-free string in fixed 8-character steps, one code per step, so
                // every code is taken to be exactly 8 characters long.
                for (int i = 0; i < newtsfs.length(); i = i + 8) {

                    String tsfsItem = newtsfs.substring(i, (i + 8));
                    if (tsfsItem.equals("81051801")) {
                        sb.append("短信、");
                        setVisibleorGone(1, true);
                        if (loginResponse.getSjh() != null) {
                            mobilphone_edit.setText(loginResponse.getSjh());
                            mobilphone_edit.setEnabled(true);
                        }
                    } else if (tsfsItem.equals("81051803")) {
                        sb.append("邮件、");
                        setVisibleorGone(2, true);
                        if (loginResponse.getEmail() != null) {
                            email_edit.setText(loginResponse.getEmail());
                            email_edit.setEnabled(true);
                        }
                    } else if (tsfsItem.equals("81051804")) {
                        sb.append("微信、");
                    } else if (tsfsItem.equals("81051805")) {
                        sb.append("App、");
                    }
                }
                // Drops the trailing "、" added after the last name; if no code matched, sb is
                // empty and the text is cleared.
                ordertype_tv.setText(sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "");
                // Hides the email row again when no email code was found; the phone row needs no
                // such step because onViewCreated already hid it.
                if (sb.indexOf("邮件") == -1) {
                    setVisibleorGone(2, false);
                }
            } else {
                // With no "/" the whole string is compared as one code; a value that matches none
                // of the four leaves the label unchanged and both rows hidden.
                if (tsfs.equals("81051801")) {
                    ordertype_tv.setText("短信");
                    setVisibleorGone(1, true);
                    if (loginResponse.getSjh() != null) {
                        mobilphone_edit.setText(loginResponse.getSjh());
                        mobilphone_edit.setEnabled(true);
                    }
                } else if (tsfs.equals("81051803")) {
                    ordertype_tv.setText("邮件");
                    setVisibleorGone(2, true);
                    if (loginResponse.getEmail() != null) {
                        email_edit.setText(loginResponse.getEmail());
                        email_edit.setEnabled(true);
                    }
                } else if (tsfs.equals("81051804")) {
                    ordertype_tv.setText("微信");
                    setVisibleorGone(2, false);
                } else if (tsfs.equals("81051805")) {
                    ordertype_tv.setText("App");
                    setVisibleorGone(2, false);
                }
            }
        }

    }

    private void initJumpData() {
        // The "isedit" key is read with getInt, so a missing key gives 0, which takes the add
        // path.
        isedit = getArguments().getInt("isedit");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Hands the activity's baseinfoFragment the list from initData, the label to update
            // and the constant 1 through showDialog.
            case R.id.membercent_myorder_ordertype_tv:
                ((MemberCentMyOrderActivity) getActivity()).baseinfoFragment.showDialog(orderType, ordertype_tv, 1);
                break;
            default:
                break;
        }
    }

    /**
     * type 1表示手机号 2表示邮箱
     * isShow 显示或者隐藏
     *
     * @param type
     * @param isShow
     */
    public void setVisibleorGone(int type, boolean isShow) {
        // Any type other than 1 falls through to the email branch.
        if (type == 1) {
            if (isShow) {
                if (isedit == 1) {//编辑
                    mobilphone_edit.setEnabled(true);
                } else {//新增
                    // In add mode the input is editable only when the cached member has no phone
                    // number; otherwise it is locked.
                    if (loginResponse.getSjh() == null) {
                        mobilphone_edit.setEnabled(true);
                    } else {
                        mobilphone_edit.setEnabled(false);
                    }
                }
                img_mobilphone.setVisibility(View.VISIBLE);
                mobilphone_layout.setVisibility(View.VISIBLE);
            } else {
                img_mobilphone.setVisibility(View.GONE);
                mobilphone_layout.setVisibility(View.GONE);
            }
        } else {
            if (isShow) {
                if (isedit == 1) {//编辑
                    email_edit.setEnabled(true);
                } else {//新增
                    // Mirrors the phone rule: a cached email locks the field when adding.
                    if (loginResponse.getEmail() == null) {
                        email_edit.setEnabled(true);
                    } else {
                        email_edit.setEnabled(false);
                    }
                }
                img_email.setVisibility(View.VISIBLE);
                email_layout.setVisibility(View.VISIBLE);
            } else {
                img_email.setVisibility(View.GONE);
                email_layout.setVisibility(View.GONE);
            }
        }
    }
}
