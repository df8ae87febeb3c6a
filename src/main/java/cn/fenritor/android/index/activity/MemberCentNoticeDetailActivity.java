/*
 * Shows one notice. initWidget reads the intent into the shared request and, for a notice passed
 * in from the list, fills the title, time and body at once. It then calls doRequest, which loads
 * the full notice and overwrites those views, or swaps in the error layout with a retry and a
 * close button. Each retry sends the same request again.
 */
package cn.fenritor.android.index.activity;

import android.text.Html;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.Ggdx;
import cn.fenritor.android.index.request.NoticeDetailRequest;
import cn.fenritor.android.index.response.NoticeDetailResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * One company notice (getNoticeDetail). TYPE 0: opened from the home notice strip with the
 * notice's number and type (GGBH, GGLX); TYPE 1: opened from the notice list with the notice
 * (Ggdx), whose title and summary show until the full text arrives.
 */
@ContentView(R.layout.member_cent_notice_detail_layout)
public class MemberCentNoticeDetailActivity extends BaseActivity {
    @ViewInject(R.id.member_cent_notice_detail_topview)
    TopView topView;
    @ViewInject(R.id.member_cent_notice_detail_errorlayout)
    ContentErrorLayout errorLayout;
    @ViewInject(R.id.member_cent_notice_detail_scrollview)
    ScrollView scrollView;
    @ViewInject(R.id.member_cent_notice_detail_title)
    TextView title;
    @ViewInject(R.id.member_cent_notice_detail_time)
    TextView time;
    @ViewInject(R.id.member_cent_notice_detail_content)
    TextView content;

    /**
     * Filled once in initWidget and reused by every retry, so a retry asks for the same notice.
     */
    NoticeDetailRequest request = new NoticeDetailRequest();

    @Override
    public void initWidget() {
        topView.setTitle("公告详情");
        // The error layout stands in for the scroll view: the left button retries and the right
        // button closes the screen.
        errorLayout.init(scrollView, 1);
        errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                doRequest();
            }
        });
        errorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                finish();
            }
        });
        // Any TYPE other than 1, including a missing extra (read as 0), takes the GGBH/GGLX path.
        int type = getIntent().getIntExtra("TYPE", 0);
        if (1 == type) {
            Ggdx notice = (Ggdx) getIntent().getSerializableExtra("Ggdx");
            // When no Ggdx is passed, bh and lx stay unset, and the request is still sent.
            if (notice != null) {
                request.setBh(notice.getBh());
                request.setLx(notice.getLx());
                SetViewUtils.setView(title, notice.getBt());
                SetViewUtils.setView(time, notice.getFbsj());
                // defaultString gives fromHtml "" instead of null when the notice has no body.
                content.setText(Html.fromHtml(StringUtils.defaultString(notice.getNr())));
            }
        } else {
            request.setBh(getIntent().getStringExtra("GGBH"));
            request.setLx(getIntent().getStringExtra("GGLX"));
        }
        doRequest();
    }

    private void doRequest() {
        // Brings the content back before each attempt, so a retry hides the previous error until
        // the new result arrives.
        errorLayout.setSuccessViewShow();
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getNoticeDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                NoticeDetailResponse response = PraseUtils.parseJson(json, NoticeDetailResponse.class);
                if (response.isSuccess()) {
                    SetViewUtils.setView(title, response.getBt());
                    // The time line is fbsj, then two spaces and fbr when fbr is not blank. For
                    // example, "X" and "Admin" give "X  Admin"; with a blank fbr the line is just
                    // "X".
                    StringBuilder sb = new StringBuilder(StringUtils.defaultString(response.getFbsj()));
                    if (StringUtils.isNotBlank(response.getFbr())) {
                        sb.append("  ").append(response.getFbr());
                    }
                    SetViewUtils.setView(time, sb.toString());
                    content.setText(Html.fromHtml(StringUtils.defaultString(response.getNr())));
                } else {
                    // Shows the server's rtp message, or a fixed text when rtp is blank.
                    errorLayout.setFailViewShow(StringUtils.isBlank(response.getRtp()) ? "获取公告失败" : response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // On a network failure the text shown from the list stays behind the error layout.
                errorLayout.setFailViewShow("网络请求失败，请重试！");
            }
        });
    }
}
