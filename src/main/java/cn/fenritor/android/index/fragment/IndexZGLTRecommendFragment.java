/*
 * Shows one recommendation from the serializable "IndexRecommend" argument as a name, an optional
 * icon and an optional picture. Without that argument the whole view is hidden and nothing is
 * wired. The title row and the picture share one listener, which asks targetOf for the screen that
 * matches the recommendation's name and starts it.
 */
package cn.fenritor.android.index.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.index.entity.IndexRecommend;
import cn.fenritor.android.travel.activity.TravelQuerySearchActivity;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * One recommendation tile of the B2C-only home (IndexB2CZGLTFragment): a titled picture from the
 * "IndexRecommend" argument; a tap opens the products it recommends.
 */
public class IndexZGLTRecommendFragment extends BaseFragment {
    /**
     * These fields are bound by injection in onCreateView and are first used in onViewCreated.
     */
    @ViewInject(R.id.index_zglt_recommend_title_layout)
    LinearLayout title_layout;
    @ViewInject(R.id.index_zglt_recommend_icon)
    ImageView icon;
    @ViewInject(R.id.index_zglt_recommend_name)
    TextView name;
    @ViewInject(R.id.index_zglt_recommend_img)
    ImageView img;

    /**
     * This field is read from the arguments in onViewCreated and is then read again by the click
     * listener on each tap.
     */
    IndexRecommend recommend;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.index_zglt_recommend_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            recommend = (IndexRecommend) getArguments().getSerializable("IndexRecommend");
        }
        // With no recommendation the root view is hidden and no listener is set, so the tile
        // cannot be tapped.
        if (recommend == null) {
            SetViewUtils.setVisible(view, false);
            return;
        }
        SetViewUtils.setView(name, recommend.getName());
        // An image resource of 0 means none was given, so the image the layout already has is
        // kept.
        if (recommend.getImgRes() != 0) {
            icon.setImageResource(recommend.getImgRes());
        }
        if (recommend.getListImgRes() != 0) {
            img.setImageResource(recommend.getListImgRes());
        }
        // The target is looked up on each tap, not once, so it always follows the current name.
        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Class<?> target = targetOf(recommend.getName());
                // For a name with no matching screen the tap does nothing.
                if (target != null) {
                    startActivity(new Intent(getActivity(), target));
                }
            }
        };
        title_layout.setOnClickListener(open);
        img.setOnClickListener(open);
    }

    /**
     * The screen a tile opens: flights for 特价机票, hotels for 特价酒店, tours for 旅游特卖 and
     * 各省专区; null for another name.
     */
    static Class<?> targetOf(String name) {
        // Names are compared exactly, so a name with extra spaces or a different wording gets
        // null.
        if ("特价机票".equals(name)) {
            return FlightTicketSearchActivity.class;
        } else if ("特价酒店".equals(name)) {
            return HotelSearchAcitivity.class;
        } else if ("旅游特卖".equals(name) || "各省专区".equals(name)) {
            return TravelQuerySearchActivity.class;
        }
        return null;
    }
}
