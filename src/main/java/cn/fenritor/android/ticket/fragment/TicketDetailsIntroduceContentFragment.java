/*
 * Shows the full scenic-spot introduction by reading the shared static
 * SceneryDetailsCacheUtils.response once, when the view is created, and copying four of its fields
 * into injected TextViews. x.view().inject must run before any TextView is touched, because the
 * fields stay null until then. The cache is read only at creation, so later changes to it appear
 * only when the view is rebuilt.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.android.ticket.response.SceneryDetailsResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 景区介绍全文：名称、地址、开放时间、简介（取自正在查看的景点详情）
 */
public class TicketDetailsIntroduceContentFragment extends BaseFragment {
    @ViewInject(R.id.ticket_details_introduce_content_name_tv)
    TextView name_tv;
    @ViewInject(R.id.ticket_details_introduce_content_address_tv)
    TextView address_tv;
    @ViewInject(R.id.ticket_details_introduce_content_open_time_tv)
    TextView open_time_tv;
    @ViewInject(R.id.ticket_details_introduce_content_introduce_tv)
    TextView introduce_tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_details_introduce_content_fragment, container, false);
        x.view().inject(this, view);
        // With no details cached, the four views keep whatever text the layout defines, and the
        // fragment still returns its view.
        SceneryDetailsResponse response = SceneryDetailsCacheUtils.response;
        if (response != null) {
            SetViewUtils.setView(name_tv, response.getJqmc());
            SetViewUtils.setView(address_tv, "地址：" + response.getJqdz());
            SetViewUtils.setView(open_time_tv, "开放时间：" + response.getKfsj());
            SetViewUtils.setView(introduce_tv, response.getJqjj());
        }
        return view;
    }
}
