/*
 * Shows one page of the theme menu. The constructor copies a window of up to ten themes from the
 * full list for its one-based page number. onCreateView shows them in a ScrollViewForGridView and
 * registers that view with the pager at index page - 1.
 */
package cn.fenritor.android.ticket.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.ticket.adapter.TicketMenuGridViewAdapter;
import cn.fenritor.android.ticket.entity.Theme;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class TicketMenuGridViewFragment extends BaseFragment {
     TicketMenuGridViewAdapter adapter;
    ScrollViewForGridView scrollViewForGridView;
    ArrayList<Theme> array = new ArrayList<>();
    ViewPagerForScrollView view_page;
    int page;

    /**
     * Leaves the list empty and the pager null, so the page is blank and is not registered with
     * the pager.
     */
    public TicketMenuGridViewFragment(){

    }
@SuppressLint("ValidFragment")
    public TicketMenuGridViewFragment(ArrayList<Theme> array,ViewPagerForScrollView view_page,int page){
        this.view_page=view_page;
        this.page=page;
        // A null list leaves this page with no themes.
        if(array!=null) {
           int totoalCount = array.size();
            // The end index is the smaller of page * 10 and the total. For example, page 3 of 23
            // themes copies indexes 20 to 22.
            int i = page * 10 > totoalCount ?totoalCount : page*10;
            for (int q=(page-1) * 10;q<i;q++){
                this.array.add(array.get(q));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        scrollViewForGridView= (ScrollViewForGridView) inflater.inflate(R.layout.ticket_grid_view_fragment,container,false);
        adapter=new TicketMenuGridViewAdapter(getActivity());
        scrollViewForGridView.setAdapter(adapter);
        adapter.resreshView(array);
        if(view_page!=null){
            // Registered at page - 1 so that the pager index matches the fragment's position in
            // the adapter list.
            view_page.setObjectForPosition(scrollViewForGridView,page-1);
        }
        return scrollViewForGridView;
    }
}
