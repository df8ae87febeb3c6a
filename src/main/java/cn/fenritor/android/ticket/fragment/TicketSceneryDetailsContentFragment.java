/*
 * Shows a summary of the scenic spot being viewed. onCreateView takes a snapshot of
 * SceneryDetailsCacheUtils.response and fills the name, score, address, opening hours,
 * introduction, picture count and first picture from it. The same snapshot drives onClick, which
 * opens the picture, introduction or booking-notes screen; only the picture screen receives data
 * through intent extras. Clicks do nothing when no details were cached.
 */
package cn.fenritor.android.ticket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.ticket.activity.TicketDetailsIntroduceActivity;
import cn.fenritor.android.ticket.activity.TicketDetailsOrderInfoActivity;
import cn.fenritor.android.ticket.activity.TicketDetailsPictureInfoActivity;
import cn.fenritor.android.ticket.entity.SceneryDetailsPicture;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.android.ticket.response.SceneryDetailsResponse;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 景点详情的简介：首图（点开看全部图片）、名称、评分、地址、开放时间、简介，以及景区介绍和预订须知的入口
 */
public class TicketSceneryDetailsContentFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.ticket_scenery_details_content_img)
    ImageView img;
    @ViewInject(R.id.ticket_scenery_details_content_picture_num_tv)
    TextView picture_num_tv;
    @ViewInject(R.id.ticket_scenery_details_content_name_tv)
    TextView name_tv;
    @ViewInject(R.id.ticket_scenery_details_content_score_tv)
    TextView score_tv;
    @ViewInject(R.id.ticket_scenery_details_content_address_tv)
    TextView address_tv;
    @ViewInject(R.id.ticket_scenery_details_content_open_time_tv)
    TextView open_time_tv;
    @ViewInject(R.id.ticket_scenery_details_content_introduce_tv)
    TextView introduce_tv;
    @ViewInject(R.id.ticket_scenery_details_content_order_info_tv)
    TextView order_info_tv;

    /**
     * Snapshot taken in onCreateView; clicks do not see later changes to the shared cache.
     */
    private SceneryDetailsResponse response;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_scenery_details_content_fragment, container, false);
        x.view().inject(this, view);
        response = SceneryDetailsCacheUtils.response;
        if (response != null) {
            SetViewUtils.setView(name_tv, response.getJqmc());
            // A blank score shows empty text instead of a bare 分 suffix.
            SetViewUtils.setView(score_tv, StringUtils.isNotBlank(response.getJdpf()) ? response.getJdpf() + "分" : "");
            SetViewUtils.setView(address_tv, response.getJqdz());
            // defaultString turns a null kfsj into an empty string, so the label never ends in
            // "null".
            SetViewUtils.setView(open_time_tv, "开放时间：" + StringUtils.defaultString(response.getKfsj()));
            SetViewUtils.setView(introduce_tv, response.getJqjj());
            // A null picture list counts as 0, which shows 0张 and leaves the image view with its
            // layout default.
            int pictures = response.getTplb() == null ? 0 : response.getTplb().size();
            SetViewUtils.setView(picture_num_tv, pictures + "张");
            if (pictures > 0) {
                x.image().bind(img, response.getTplb().get(0).getTpdz(), TravelLogic.getFailedImage(360, 180));
            }
        }
        // Listeners are set even when no details are cached; onClick then returns early.
        img.setOnClickListener(this);
        introduce_tv.setOnClickListener(this);
        order_info_tv.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (response == null) {
            return;
        }
        Intent intent;
        if (v.getId() == R.id.ticket_scenery_details_content_img) {
            intent = new Intent(getActivity(), TicketDetailsPictureInfoActivity.class);
            // A new ArrayList holding the same picture objects goes into the extra, and a null
            // list becomes an empty one.
            intent.putExtra("SceneryDetailsPictures", response.getTplb() == null ? new ArrayList<SceneryDetailsPicture>() : new ArrayList<SceneryDetailsPicture>(response.getTplb()));
            intent.putExtra("TOP_VALUE", response.getJqmc());
        } else if (v.getId() == R.id.ticket_scenery_details_content_introduce_tv) {
            intent = new Intent(getActivity(), TicketDetailsIntroduceActivity.class);
        } else {
            intent = new Intent(getActivity(), TicketDetailsOrderInfoActivity.class);
        }
        startActivity(intent);
    }
}
