/*
 * Collects a feedback form (kind, title, content, contact name and phone) and posts it as XML
 * through memberAdvise behind a progress dialog. initWidget sets up the title bar, fills the
 * contact fields from the cached login member and wires the submit button. A tap on submit runs
 * checkInput first, then builds the request from the fields, and chosenType maps the checked radio
 * button to the kind code. A successful reply toasts a thanks and closes the screen; a server
 * refusal or a network failure only toasts, so the form stays filled for another try.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.request.MemberAdviseRequest;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 意见建议: sends a complaint, suggestion or request (memberAdvise) with a contact to call back;
 * the title bar's 记录 opens the ones sent (MembercentSuggestListActivity).
 */
@ContentView(R.layout.member_cent_suggest_layout)
public class MemberCentSuggestActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.member_cent_suggest_topview)
    TopView topView;
    @ViewInject(R.id.member_cent_suggest_type_group)
    RadioGroup type_group;
    @ViewInject(R.id.member_cent_suggest_title_edit)
    ClearEditText title_edit;
    @ViewInject(R.id.member_cent_suggest_content_edit)
    EditText content_edit;
    @ViewInject(R.id.member_cent_suggest_people_edit)
    ClearEditText people_edit;
    @ViewInject(R.id.member_cent_suggest_phone_edit)
    ClearEditText phone_edit;
    @ViewInject(R.id.member_cent_suggest_submit)
    SubmitButton submit;

    @Override
    public void initWidget() {
        topView.setTitle("意见建议");
        topView.setRighttext("记录");
        // The title bar's right text opens the record list; nothing is read back from it.
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                startActivity(new Intent(MemberCentSuggestActivity.this, MembercentSuggestListActivity.class));
            }
        });
        // With no cached member the contact fields start empty, and the user must type both before
        // checkInput lets the form through.
        LoginResponse member = CacheLoginMemberInfo.getVipMember();
        if (member != null) {
            SetViewUtils.setView(people_edit, member.getXm());
            SetViewUtils.setView(phone_edit, member.getSjh());
        }
        submit.setOnClickListener(this);
    }

    /** The kind chosen: "1" 投诉, "2" 建议, "3" 需求. */
    String chosenType() {
        // Any other id falls through to "2"; this includes -1, which RadioGroup returns when
        // nothing is checked, so an untouched group sends a suggestion.
        int id = type_group.getCheckedRadioButtonId();
        if (id == R.id.member_cent_suggest_type_complain) {
            return "1";
        } else if (id == R.id.member_cent_suggest_type_demand) {
            return "3";
        }
        return "2";
    }

    @Override
    public void onClick(View v) {
        // Taps on other views are ignored; checkInput toasts the first missing field and blocks
        // the request.
        if (v.getId() == R.id.member_cent_suggest_submit && checkInput()) {
            MemberAdviseRequest request = new MemberAdviseRequest();
            request.setLx(chosenType());
            request.setTsbt(title_edit.getTextTrim());
            // content_edit is a plain EditText with no getTextTrim, so it is trimmed by hand to
            // match the other fields.
            request.setTsnr(content_edit.getText().toString().trim());
            request.setLxr(people_edit.getTextTrim());
            request.setLxdh(phone_edit.getTextTrim());
            new ProgressDialog(this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).memberAdvise(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                @Override
                public String onSuccess(String json) {
                    // isSuccess decides the outcome; on a refusal the server's rtp text is shown,
                    // or "提交失败" when rtp is blank.
                    BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
                    if (response.isSuccess()) {
                        ToastUtils.Toast_default("提交成功，感谢您的反馈");
                        // finish only on success, so the user returns to the previous screen once
                        // the feedback is stored.
                        finish();
                    } else {
                        ToastUtils.Toast_default(StringUtils.isBlank(response.getRtp()) ? "提交失败" : response.getRtp());
                    }
                    return null;
                }

                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                    // Nothing is cleared, so a second tap resends the same form.
                    ToastUtils.Toast_default("网络异常，请重试！");
                }
            });
        }
    }

    /**
     * Checks run in a fixed order (title, content, contact, phone) and stop at the first failure,
     * so one tap shows one message. The phone has no blank check of its own: an empty or badly
     * formed number both fail CheckColumn.isMobileNO and get the same toast.
     */
    private boolean checkInput() {
        if (StringUtils.isBlank(title_edit.getTextTrim())) {
            ToastUtils.Toast_default("请输入标题");
        } else if (StringUtils.isBlank(content_edit.getText().toString())) {
            ToastUtils.Toast_default("请输入内容");
        } else if (StringUtils.isBlank(people_edit.getTextTrim())) {
            ToastUtils.Toast_default("请输入联系人");
        } else if (!CheckColumn.isMobileNO(phone_edit.getTextTrim())) {
            ToastUtils.Toast_default("请输入正确的联系电话");
        } else {
            return true;
        }
        return false;
    }
}
