/*
 * Shows the booking notes from the shared SceneryDetailsCacheUtils.response in one TextView, read
 * once during onCreateView.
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
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 门票预订须知（取自正在查看的景点详情；没有时显示"暂无"）
 */
public class TicketDetailsOrderInfoFragment extends BaseFragment {
    @ViewInject(R.id.ticket_details_order_info_content_tv)
    TextView content_tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_details_order_info_fragment, container, false);
        x.view().inject(this, view);
        // A missing cache and a blank ydxz both lead to the fallback text, because
        // StringUtils.isNotBlank treats null, empty and whitespace-only strings the same way.
        String notes = SceneryDetailsCacheUtils.response != null ? SceneryDetailsCacheUtils.response.getYdxz() : null;
        SetViewUtils.setView(content_tv, StringUtils.isNotBlank(notes) ? notes : "暂无");
        return view;
    }
}
