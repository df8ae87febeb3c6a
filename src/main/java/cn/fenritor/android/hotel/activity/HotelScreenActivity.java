/*
 * Lets the user pick hotel filters from the base data held in HotelCache: one single-choice price
 * grid, plus multi-choice grids for star, three brand groups, facilities and themes. Selections
 * are written straight onto the base data items through the static getName, isChecked and
 * setChecked helpers, which branch on the five item classes. initScreen binds one ScreenAdapter
 * per grid in a fixed order and records every item's checked flag in snapshot in that same order.
 * doBack walks the adapters again in that order to restore the flags before closing. Confirming
 * only finishes with RESULT_OK, since the choices already sit in the cache.
 */
package cn.fenritor.android.hotel.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.BaseDataBrand;
import cn.fenritor.android.hotel.entity.BaseDataFacilitie;
import cn.fenritor.android.hotel.entity.BaseDataPrice;
import cn.fenritor.android.hotel.entity.BaseDataStar;
import cn.fenritor.android.hotel.entity.BaseDataTheme;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.response.HotelBaseDataListResponse;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.vip.ui.wzdh.R;

import android.content.Intent;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 酒店筛选：价格（单选）、星级、经济/高档/豪华品牌、设施、主题（多选）。每组的“不限”与其他项互斥。
 * 选择直接标记在 HotelCache 的基础数据上；“确定”带着结果返回，返回键放弃本次的修改。
 */
@ContentView(R.layout.hotel_screen_layout)
public class HotelScreenActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.hotel_screen_topview)
    private TopView topview;
    @ViewInject(R.id.hotel_screen_price_grid)
    private ScrollViewForGridView price_grid;
    @ViewInject(R.id.hotel_screen_star_grid)
    private ScrollViewForGridView star_grid;
    @ViewInject(R.id.hotel_screen_brand_jj_title)
    private TextView brand_jj_title;
    @ViewInject(R.id.hotel_screen_brand_jj_grid)
    private ScrollViewForGridView brand_jj_grid;
    @ViewInject(R.id.hotel_screen_brand_gj_title)
    private TextView brand_gj_title;
    @ViewInject(R.id.hotel_screen_brand_gj_grid)
    private ScrollViewForGridView brand_gj_grid;
    @ViewInject(R.id.hotel_screen_brand_hh_title)
    private TextView brand_hh_title;
    @ViewInject(R.id.hotel_screen_brand_hh_grid)
    private ScrollViewForGridView brand_hh_grid;
    @ViewInject(R.id.hotel_screen_facility_title)
    private TextView facility_title;
    @ViewInject(R.id.hotel_screen_facility_grid)
    private ScrollViewForGridView facility_grid;
    @ViewInject(R.id.hotel_screen_theme_title)
    private TextView theme_title;
    @ViewInject(R.id.hotel_screen_theme_grid)
    private ScrollViewForGridView theme_grid;
    @ViewInject(R.id.hotel_screen_reset)
    private TextView reset;
    @ViewInject(R.id.hotel_screen_submitbtn)
    private SubmitButton submitbtn;

    /**
     * One adapter per grid, in the order bind was called. Snapshot indexes depend on this order,
     * so the grids must not be reordered in one place only.
     */
    private final List<ScreenAdapter> adapters = new ArrayList<ScreenAdapter>();
    /** 进入时各项的选中状态，放弃修改时恢复 */
    private final List<Boolean> snapshot = new ArrayList<Boolean>();

    @Override
    public void initWidget() {
        topview.setTitle("筛选");
        topview.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                doBack();
            }
        });
        reset.setOnClickListener(this);
        submitbtn.setOnClickListener(this);
        // Base data is fetched when missing. initScreen runs from the callback whatever the
        // success flag and checks for itself whether data arrived.
        if (HotelCache.getInstance().getBaseData() == null) {
            HotelLogic.getHotelBaseData(this, true, new MemberLoginLogic.LoginCallBack() {
                @Override
                public void execut(boolean success) {
                    initScreen();
                }
            });
        } else {
            initScreen();
        }
    }

    private void initScreen() {
        HotelBaseDataListResponse baseData = HotelCache.getInstance().getBaseData();
        // Covers a failed fetch and a reply that arrives after the screen was closed.
        if (baseData == null || isFinishing()) {
            return;
        }
        // Cleared so that a second call does not append a second set of adapters and shift the
        // snapshot indexes.
        adapters.clear();
        // Price is the only single-choice group, and the price and star grids have no separate
        // title view to hide.
        bind(price_grid, null, baseData.getJgjh(), true);
        bind(star_grid, null, baseData.getXjjh(), false);
        bind(brand_jj_grid, brand_jj_title, baseData.getJjppjh(), false);
        bind(brand_gj_grid, brand_gj_title, baseData.getGjppjh(), false);
        bind(brand_hh_grid, brand_hh_title, baseData.getHhppjh(), false);
        bind(facility_grid, facility_title, baseData.getSsjh(), false);
        bind(theme_grid, theme_title, baseData.getZtjh(), false);
        // Taken after binding and before any click, so it holds the checked state found in the
        // cache on entry.
        snapshot.clear();
        for (ScreenAdapter adapter : adapters) {
            for (Object item : adapter.items) {
                snapshot.add(isChecked(item));
            }
        }
    }

    private void bind(ScrollViewForGridView grid, TextView title, List<?> items, boolean single) {
        // An empty or null group hides its grid and title, but its adapter is still added so the
        // adapter order stays fixed.
        boolean hasItems = items != null && !items.isEmpty();
        SetViewUtils.setVisible(grid, hasItems);
        if (title != null) {
            SetViewUtils.setVisible(title, hasItems);
        }
        ScreenAdapter adapter = new ScreenAdapter(items, single);
        adapters.add(adapter);
        grid.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hotel_screen_reset:
                HotelBaseDataListResponse baseData = HotelCache.getInstance().getBaseData();
                if (baseData != null) {
                    // Reset clears the choices through the base data and then redraws every grid.
                    // Snapshot is left as it was, so backing out after a reset still restores the
                    // state found on entry.
                    baseData.cacelAllChoose();
                }
                for (ScreenAdapter adapter : adapters) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.hotel_screen_submitbtn:
                // No extras are needed, because the choices already live on the cached base data
                // items.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 放弃修改：恢复进入时的选中状态后关闭
     */
    private void doBack() {
        int index = 0;
        for (ScreenAdapter adapter : adapters) {
            for (Object item : adapter.items) {
                // Example: with a price group of 3 items and a star group of 4, snapshot holds 7
                // flags; indexes 0 to 2 go back to prices and 3 to 6 to stars. The bound check
                // keeps the walk within the snapshot.
                if (index < snapshot.size()) {
                    setChecked(item, snapshot.get(index));
                }
                index++;
            }
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same path as the top bar's back button and is consumed
        // by returning true, so both discard the changes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The name shown in the grid cell is picked by the item's class; any other object shows an
     * empty name.
     */
    private static String getName(Object item) {
        if (item instanceof BaseDataPrice) {
            return ((BaseDataPrice) item).getQc();
        } else if (item instanceof BaseDataStar) {
            return ((BaseDataStar) item).getXjmc();
        } else if (item instanceof BaseDataBrand) {
            return ((BaseDataBrand) item).getJc();
        } else if (item instanceof BaseDataFacilitie) {
            return ((BaseDataFacilitie) item).getSsjc();
        } else if (item instanceof BaseDataTheme) {
            return ((BaseDataTheme) item).getZtjc();
        }
        return "";
    }

    /**
     * Objects of any other class read as unchecked.
     */
    private static boolean isChecked(Object item) {
        if (item instanceof BaseDataPrice) {
            return ((BaseDataPrice) item).isChecked();
        } else if (item instanceof BaseDataStar) {
            return ((BaseDataStar) item).isChecked();
        } else if (item instanceof BaseDataBrand) {
            return ((BaseDataBrand) item).isChecked();
        } else if (item instanceof BaseDataFacilitie) {
            return ((BaseDataFacilitie) item).isChecked();
        } else if (item instanceof BaseDataTheme) {
            return ((BaseDataTheme) item).isChecked();
        }
        return false;
    }

    /**
     * Objects of any other class are left as they are.
     */
    private static void setChecked(Object item, boolean checked) {
        if (item instanceof BaseDataPrice) {
            ((BaseDataPrice) item).setChecked(checked);
        } else if (item instanceof BaseDataStar) {
            ((BaseDataStar) item).setChecked(checked);
        } else if (item instanceof BaseDataBrand) {
            ((BaseDataBrand) item).setChecked(checked);
        } else if (item instanceof BaseDataFacilitie) {
            ((BaseDataFacilitie) item).setChecked(checked);
        } else if (item instanceof BaseDataTheme) {
            ((BaseDataTheme) item).setChecked(checked);
        }
    }

    /**
     * “不限”项：名称为“不限”（品牌按编号 -1）
     */
    private static boolean isUnlimited(Object item) {
        // Brands are recognised by code and every other class by its shown name, so a brand item
        // named 不限 with a different code counts as an ordinary item.
        if (item instanceof BaseDataBrand) {
            return "-1".equals(((BaseDataBrand) item).getPpbh());
        }
        return "不限".equals(getName(item));
    }

    /**
     * 一组筛选项。单选组点击即选中该项；多选组点击切换该项，选中普通项时取消“不限”，选中“不限”或全部取消时只留“不限”。
     */
    private class ScreenAdapter extends BaseAdapter {
        private final List<?> items;
        private final boolean single;

        ScreenAdapter(List<?> items, boolean single) {
            // A null list becomes an empty one, so getCount returns 0 and the loops in initScreen
            // and doBack skip this group.
            this.items = items != null ? items : new ArrayList<Object>();
            this.single = single;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows may be recycled, so the text, background, colour and click listener are all set
            // again for each position.
            CommonViewHolder holder = CommonViewHolder.getCVH(convertView, HotelScreenActivity.this, R.layout.hotel_screen_item);
            TextView name = holder.getView(R.id.hotel_screen_item_name);
            final Object item = getItem(position);
            SetViewUtils.setView(name, getName(item));
            boolean checked = isChecked(item);
            name.setBackgroundResource(checked ? R.drawable.hotel_choose_checked : R.drawable.hotel_choose_normal);
            name.setTextColor(getResources().getColor(checked ? R.color.topview_bg : R.color.text_dark_gray));
            // The listener captures this row's item. After choose changes the flags,
            // notifyDataSetChanged redraws the whole grid so the other cells show their new state
            // too.
            holder.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(item);
                    notifyDataSetChanged();
                }
            });
            return holder.convertView;
        }

        private void choose(Object item) {
            // In a single-choice group, or on a click on the 不限 item, only the clicked item stays
            // checked and the rest are cleared. Items are compared by identity. Clicking an item
            // that is already checked here keeps it checked.
            if (single || isUnlimited(item)) {
                for (Object other : items) {
                    setChecked(other, other == item);
                }
                return;
            }
            // Worked example for a multi-choice group [不限 on, A off, B off]: clicking A turns A
            // on, anyChecked becomes true and 不限 is turned off. Clicking A again turns it off; no
            // ordinary item is left checked, so 不限 comes back on. A group without an 不限 item can
            // end with nothing checked.
            setChecked(item, !isChecked(item));
            boolean anyChecked = false;
            for (Object other : items) {
                if (!isUnlimited(other) && isChecked(other)) {
                    anyChecked = true;
                    break;
                }
            }
            for (Object other : items) {
                if (isUnlimited(other)) {
                    setChecked(other, !anyChecked);
                }
            }
        }
    }
}
