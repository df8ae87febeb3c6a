/*
 * Shows one page of up to eight Module entries in a grid and opens a screen on tap. The
 * constructor copies that page's slice of the full list. onCreateView binds each mkmc as the cell
 * text and registers the grid with the ViewPagerForScrollView at index page - 1. A tap picks the
 * target by mkmc: the two fixed names open the ticket and visa screens, and any other opens the
 * product list with MKLX and TITLE extras.
 */
package cn.fenritor.android.travel.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.ticket.activity.TicketQueryActivity;
import cn.fenritor.android.travel.activity.TravelProductListActivity;
import cn.fenritor.android.travel.entity.Module;
import cn.fenritor.android.visa.activity.VisaMainActivity;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

/**
 * 旅游首页产品分类的一页（8 个）："门票"打开门票首页，"签证"打开签证首页，其余打开该类型的线路列表
 */
@SuppressLint("ValidFragment")
public class MenuGridViewFragment extends BaseFragment {
    private static final int PAGE_SIZE = 8;
    private final ArrayList<Module> modules = new ArrayList<Module>();
    private final ViewPagerForScrollView viewPager;
    private final int page;

    public MenuGridViewFragment() {
        // Page 1 with no modules and no pager, so the grid is empty and nothing is registered.
        this(1, null, null);
    }

    public MenuGridViewFragment(int page, ArrayList<Module> all, ViewPagerForScrollView viewPager) {
        this.page = page;
        this.viewPager = viewPager;
        if (all != null) {
            // page is 1-based and must be at least 1. With 19 modules, page 3 copies indexes 16 to
            // 18 and page 4 gives subList(19, 19), which is empty; page 0 makes the start -8 and
            // subList throws.
            modules.addAll(all.subList(Math.min((page - 1) * PAGE_SIZE, all.size()), Math.min(page * PAGE_SIZE, all.size())));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollViewForGridView grid = (ScrollViewForGridView) inflater.inflate(R.layout.travel_menu_grid_fragment, container, false);
        grid.setAdapter(new ArrayAdapter<Module>(getActivity(), R.layout.travel_menu_grid_item, modules) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled cell; the item layout's root must be a TextView for this
                // cast.
                TextView name = (TextView) (convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.travel_menu_grid_item, parent, false));
                name.setText(getItem(position).getMkmc());
                return name;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Module module = modules.get(position);
                Intent intent;
                // Routing compares the shown name, not mklx; calling equals on the literal handles
                // a null mkmc.
                if ("门票".equals(module.getMkmc())) {
                    intent = new Intent(getActivity(), TicketQueryActivity.class);
                } else if ("签证".equals(module.getMkmc())) {
                    intent = new Intent(getActivity(), VisaMainActivity.class);
                } else {
                    intent = new Intent(getActivity(), TravelProductListActivity.class);
                    intent.putExtra("MKLX", module.getMklx());
                    intent.putExtra("TITLE", module.getMkmc());
                }
                startActivity(intent);
            }
        });
        if (viewPager != null) {
            // Index page - 1 matches the 1-based page numbering used for the slice in the
            // constructor.
            viewPager.setObjectForPosition(grid, page - 1);
        }
        return grid;
    }
}
