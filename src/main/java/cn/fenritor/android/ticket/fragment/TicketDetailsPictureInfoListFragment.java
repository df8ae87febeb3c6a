/*
 * Lists pictures in a ListView, one image per row. Each row's image is loaded from its getTpdz
 * address through the xUtils image loader, with a 360 by 200 failure placeholder. The list is
 * fixed at construction, and the no-argument constructor, which Android calls when it recreates a
 * fragment, yields an empty list.
 */
package cn.fenritor.android.ticket.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.ticket.entity.SceneryDetailsPicture;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.x;

/**
 * 图片列表，一行一张
 */
@SuppressLint("ValidFragment")
public class TicketDetailsPictureInfoListFragment extends BaseFragment {
    private final ArrayList<SceneryDetailsPicture> pictures;

    public TicketDetailsPictureInfoListFragment() {
        this(null);
    }

    public TicketDetailsPictureInfoListFragment(ArrayList<SceneryDetailsPicture> pictures) {
        // Null becomes an empty list, so the ArrayAdapter always gets a non-null backing list.
        this.pictures = pictures == null ? new ArrayList<SceneryDetailsPicture>() : pictures;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = (ListView) inflater.inflate(R.layout.ticket_details_picture_list_fragment, container, false);
        listView.setAdapter(new ArrayAdapter<SceneryDetailsPicture>(getActivity(), R.layout.ticket_picture_item, pictures) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row when one is offered. The root of the row layout is cast
                // to ImageView, so that layout must be a bare ImageView.
                ImageView img = (ImageView) (convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.ticket_picture_item, parent, false));
                x.image().bind(img, getItem(position).getTpdz(), TravelLogic.getFailedImage(360, 200));
                return img;
            }
        });
        return listView;
    }
}
