/*
 * Shows a scrollable list of months, each laying out its days in a Sunday-first grid of seven
 * columns, and returns the tapped date to the caller. initWidget reads the options from the
 * extras, falling back to a CalendarAtt and then to defaults; it fixes the selectable range and
 * the month list, then attaches MonthAdapter. Every drawn day asks isSelectable, isChosen and
 * labelOf how to look, and taps go to onDayClick. chooseDate and rangeEnd are the selection state
 * these methods share: onDayClick writes them and the others read them.
 */
package cn.fenritor.android.commonly.utils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.android.libary.calender.PriceData;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wzdh.R;

/**
 * 日期选择（按月排列的日历）。
 * <p>
 * 传入（Intent extras）：
 * <ul>
 * <li>DATE：当前选中的日期 yyyy-MM-dd</li>
 * <li>minDate / maxDate：可选的最早、最晚日期（yyyy-MM-dd）；没有 minDate 为今天，没有 maxDate 为最早日期后一年</li>
 * <li>IS_CON_END：为 true 时日历只排到 maxDate 所在的月；否则从最早日期起排 12 个月，maxDate 之后的日子不可选</li>
 * <li>TITEL_VALUE：标题（默认"选择日期"）；UNIT_CHECKD_NAME：选中日期下方的文字（如"入住"）</li>
 * <li>ATT：CalendarAtt，没有上面的 extras 时从中取标题、日期和范围</li>
 * <li>MODEL：3 门票（日期下显示 TicketDataCache.priceCalendar 的价格，只有有价格的日子可选）；
 * 7 选择一段日期（DATES 为已选的起止两个 Calendar）；其它为选一天</li>
 * </ul>
 * 返回（RESULT_OK）：CHOOSE_DATE（yyyy-MM-dd），门票另有 CHOOSE_PRICE；MODEL 7 返回 CHOOSE_DATES（起、止两个 DayData）。
 * 按返回键不带数据关闭。
 */
@ContentView(R.layout.calendar_layout)
public class CalendarActivity extends BaseActivity {
    public static final String CHOOSE_DATE = "CHOOSE_DATE";
    public static final String CHOOSE_PRICE = "CHOOSE_PRICE";
    public static final String CHOOSE_DATES = "CHOOSE_DATES";
    /** 门票价格日历 */
    public static final int MODEL_TICKET = 3;
    /** 选择起止日期 */
    public static final int MODEL_RANGE = 7;

    @ViewInject(R.id.calendar_topview)
    private TopView topview;
    @ViewInject(R.id.calendar_notice_tv)
    private TextView notice_tv;
    @ViewInject(R.id.calendar_listview)
    private ListView listview;

    /**
     * Set once in initWidget; MODEL_TICKET and MODEL_RANGE change selection, labels and the
     * result, and any other value means picking one day.
     */
    private int model;
    /**
     * Selectable range as yyyy-MM-dd strings; initWidget makes sure both are set and that maxDate
     * is not earlier than minDate.
     */
    private String minDate;
    private String maxDate;
    private String unitName;
    /** 单选：选中的日期；区间：开始日期 */
    private String chooseDate;
    /** 区间：结束日期（未选时为 null） */
    private String rangeEnd;
    /**
     * The first day of each displayed month, in order; list positions are ListView positions.
     */
    private final List<Calendar> months = new ArrayList<Calendar>();
    private MonthAdapter adapter;

    @Override
    public void initWidget() {
        Bundle extras = getIntent().getExtras();
        // Lets the activity start without extras; every option then takes its default.
        if (extras == null) {
            extras = new Bundle();
        }
        // The ATT extra is used only when it really is a CalendarAtt; otherwise each option comes
        // from its own extra or the default.
        CalendarAtt att = extras.getSerializable("ATT") instanceof CalendarAtt ? (CalendarAtt) extras.getSerializable("ATT") : null;
        model = extras.getInt("MODEL", 0);
        // Each option prefers its own extra, then the CalendarAtt field, then the fallback; an
        // empty string counts as missing.
        String title = first(extras.getString("TITEL_VALUE"), att == null ? null : att.getTitel_value(), "选择日期");
        String date = first(extras.getString("DATE"), att == null ? null : att.getDate(), null);
        minDate = VeDate.format(first(extras.getString("minDate"), att == null ? null : att.getMindate(), null));
        maxDate = VeDate.format(first(extras.getString("maxDate"), att == null ? null : att.getMaxdate(), null));
        unitName = extras.getString("UNIT_CHECKD_NAME");
        boolean conEnd = extras.getBoolean("IS_CON_END", false);

        String today = VeDate.getStringDateShort();
        if (TextUtils.isEmpty(minDate)) {
            minDate = today;
        }
        if (TextUtils.isEmpty(maxDate)) {
            // A missing maxDate becomes one year after minDate, which may itself have just been
            // set to today.
            maxDate = VeDate.getDayForPreYear(minDate, 1);
        }
        // As getDays is read throughout this class, a negative value means the first date lies
        // before the second; a maxDate before minDate is clamped to it, leaving a one-day range.
        if (VeDate.getDays(maxDate, minDate) < 0) {
            maxDate = minDate;
        }

        // In range mode the starting selection comes only from DATES, and DATE is ignored.
        if (model == MODEL_RANGE) {
            initRange(extras);
        } else {
            chooseDate = VeDate.format(date);
        }
        topview.setTitle(title);
        refreshNotice();

        Calendar month = monthOf(minDate);
        Calendar last = monthOf(maxDate);
        // Without IS_CON_END at least twelve months are shown: with minDate in March the list runs
        // to the following February, or further when maxDate's month is later. With IS_CON_END it
        // stops at maxDate's month.
        if (!conEnd) {
            Calendar twelve = (Calendar) month.clone();
            twelve.add(Calendar.MONTH, 11);
            if (twelve.after(last)) {
                last = twelve;
            }
        }
        // Both ends are month starts from monthOf, so the loop includes last's month; adding
        // clones keeps the later add calls from changing stored entries.
        while (!month.after(last)) {
            months.add((Calendar) month.clone());
            month.add(Calendar.MONTH, 1);
        }
        adapter = new MonthAdapter();
        listview.setAdapter(adapter);
        // indexOf works because monthOf sets midnight on day 1, so the built Calendar equals a
        // list entry. Index 0 needs no scroll, and -1 (focus outside the list) leaves the list at
        // the top.
        String focus = TextUtils.isEmpty(chooseDate) ? minDate : chooseDate;
        int focusIndex = months.indexOf(monthOf(focus));
        if (focusIndex > 0) {
            listview.setSelection(focusIndex);
        }
    }

    private void initRange(Bundle extras) {
        Serializable dates = extras.getSerializable("DATES");
        // Only a two-element list of Calendars is taken; anything else leaves both ends null, so
        // picking starts from an empty range.
        if (dates instanceof List && ((List<?>) dates).size() == 2) {
            List<?> list = (List<?>) dates;
            if (list.get(0) instanceof Calendar && list.get(1) instanceof Calendar) {
                chooseDate = VeDate.dateToStr(((Calendar) list.get(0)).getTime());
                rangeEnd = VeDate.dateToStr(((Calendar) list.get(1)).getTime());
            }
        }
    }

    private void refreshNotice() {
        if (model == MODEL_RANGE) {
            SetViewUtils.setVisible(notice_tv, true);
            // Asks for the start while nothing is picked or a full range is already set, and for
            // the end once only a start exists.
            SetViewUtils.setView(notice_tv, TextUtils.isEmpty(chooseDate) || rangeEnd != null ? "请选择开始日期" : "请选择结束日期");
        } else {
            SetViewUtils.setVisible(notice_tv, false);
        }
    }

    private static String first(String a, String b, String fallback) {
        if (!TextUtils.isEmpty(a)) {
            return a;
        }
        if (!TextUtils.isEmpty(b)) {
            return b;
        }
        return fallback;
    }

    /** 日期所在月的 1 日 */
    static Calendar monthOf(String date) {
        // A null or unparseable date leaves the current time, giving the current month; zeroing
        // the time fields makes two calls for the same month equal.
        Calendar c = Calendar.getInstance();
        Date d = VeDate.strToDate(date);
        if (d != null) {
            c.setTime(d);
        }
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** 门票：某天的价格，没有为 null */
    private static String priceOf(String date) {
        // Scans the cached price list for the first entry whose normalised date matches; null
        // entries are skipped, and a missing list gives null.
        ArrayList<PriceData> prices = TicketDataCache.getPriceCalendar();
        if (prices != null) {
            for (PriceData price : prices) {
                if (price != null && date.equals(VeDate.format(price.getDate()))) {
                    return price.getPrice();
                }
            }
        }
        return null;
    }

    /** 这一天能否选择 */
    boolean isSelectable(String date) {
        // Days outside minDate to maxDate, both ends included, are never selectable.
        if (VeDate.getDays(date, minDate) < 0 || VeDate.getDays(date, maxDate) > 0) {
            return false;
        }
        // In ticket mode a day also needs a price, but only while a price calendar is cached;
        // without one every day in range can be picked.
        if (model == MODEL_TICKET && TicketDataCache.getPriceCalendar() != null) {
            return priceOf(date) != null;
        }
        return true;
    }

    /** 点了某一天 */
    void onDayClick(String date) {
        if (!isSelectable(date)) {
            return;
        }
        if (model == MODEL_RANGE) {
            // The range restarts when no start exists, a full range is already set, or the tapped
            // day is before the start; the activity then stays open for the second tap.
            if (TextUtils.isEmpty(chooseDate) || rangeEnd != null || VeDate.getDays(date, chooseDate) < 0) {
                chooseDate = date;
                rangeEnd = null;
                refreshNotice();
                adapter.notifyDataSetChanged();
                return;
            }
            // The second tap may equal the start, giving a one-day range; the end is drawn before
            // finishing, and both ends go back as DayData in start, end order.
            rangeEnd = date;
            adapter.notifyDataSetChanged();
            ArrayList<DayData> result = new ArrayList<DayData>();
            result.add(new DayData(VeDate.strToDate(chooseDate)));
            result.add(new DayData(VeDate.strToDate(rangeEnd)));
            Intent intent = new Intent();
            intent.putExtra(CHOOSE_DATES, result);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        // Single-day and ticket modes finish on the first selectable tap; in ticket mode the
        // returned price is null when no price calendar is cached.
        chooseDate = date;
        adapter.notifyDataSetChanged();
        Intent intent = new Intent();
        intent.putExtra(CHOOSE_DATE, date);
        if (model == MODEL_TICKET) {
            intent.putExtra(CHOOSE_PRICE, priceOf(date));
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    private boolean isChosen(String date) {
        // Ends are matched by string, so dates must use the same zero-padded yyyy-MM-dd form that
        // bindDays builds.
        if (date.equals(chooseDate) || date.equals(rangeEnd)) {
            return true;
        }
        // Days strictly between start and end are highlighted only in range mode and only once
        // both ends are set.
        return model == MODEL_RANGE && !TextUtils.isEmpty(chooseDate) && rangeEnd != null
                && VeDate.getDays(date, chooseDate) > 0 && VeDate.getDays(date, rangeEnd) < 0;
    }

    /**
     * Label order: the start and end markers in range mode, then the caller's unit name under the
     * chosen day, then the ticket price, and VeDate.getDay otherwise.
     */
    private String labelOf(String date) {
        if (model == MODEL_RANGE) {
            if (date.equals(chooseDate)) {
                return "开始";
            }
            if (date.equals(rangeEnd)) {
                return "结束";
            }
        } else if (date.equals(chooseDate) && !TextUtils.isEmpty(unitName)) {
            return unitName;
        }
        if (model == MODEL_TICKET) {
            String price = priceOf(date);
            if (price != null) {
                return "¥" + FormatUtils.formatPrice(price);
            }
        }
        return VeDate.getDay(date);
    }

    private class MonthAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public Calendar getItem(int position) {
            return months.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the holder of a recycled row when ListView passes one; bindDays then rebuilds
            // that row's day grid.
            CommonViewHolder holder = CommonViewHolder.getCVH(convertView, CalendarActivity.this, R.layout.calendar_month_item);
            Calendar month = getItem(position);
            TextView title = holder.getView(R.id.calendar_month_item_title, TextView.class);
            SetViewUtils.setView(title, month.get(Calendar.YEAR) + "年" + two(month.get(Calendar.MONTH) + 1) + "月");
            LinearLayout days = holder.getView(R.id.calendar_month_item_days, LinearLayout.class);
            bindDays(days, month);
            return holder.convertView;
        }
    }

    private void bindDays(LinearLayout container, Calendar month) {
        // The container may come from a recycled row that showed another month, so its old day
        // rows are cleared first.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Sunday is DAY_OF_WEEK 1, so this counts the blank cells before day 1 in a Sunday-first
        // row.
        int firstWeekday = month.get(Calendar.DAY_OF_WEEK) - 1;
        int dayCount = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Rounds up to whole weeks: a 31-day month starting on Wednesday has 3 blanks, and (3 +
        // 31) / 7 = 4.86 gives 5 rows of 7, so 35 cells.
        int cells = (int) Math.ceil((firstWeekday + dayCount) / 7.0) * 7;
        LinearLayout row = null;
        for (int i = 0; i < cells; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(this);
                row.setOrientation(LinearLayout.HORIZONTAL);
                container.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            // Blank cells are inflated too, so every row keeps seven columns; they get no text and
            // no click listener.
            View cell = inflater.inflate(R.layout.calendar_day_item, row, false);
            row.addView(cell);
            int day = i - firstWeekday + 1;
            if (day < 1 || day > dayCount) {
                continue;
            }
            // Zero padding keeps this string equal to the chooseDate and rangeEnd forms that
            // isChosen and labelOf compare with.
            final String date = month.get(Calendar.YEAR) + "-" + two(month.get(Calendar.MONTH) + 1) + "-" + two(day);
            TextView dayTv = (TextView) cell.findViewById(R.id.calendar_day_item_day);
            TextView labelTv = (TextView) cell.findViewById(R.id.calendar_day_item_label);
            SetViewUtils.setView(dayTv, String.valueOf(day));
            SetViewUtils.setView(labelTv, labelOf(date));
            boolean selectable = isSelectable(date);
            boolean chosen = isChosen(date);
            if (chosen) {
                cell.setBackgroundResource(R.color.indicator_blue);
                SetViewUtils.setTextColor(this, dayTv, R.color.white);
                SetViewUtils.setTextColor(this, labelTv, R.color.white);
            } else {
                cell.setBackgroundResource(R.color.white);
                SetViewUtils.setTextColor(this, dayTv, selectable ? R.color.text_pale_black : R.color.text_pale_dark_gray);
                SetViewUtils.setTextColor(this, labelTv, selectable ? R.color.price_color : R.color.text_pale_dark_gray);
            }
            // Disabled cells are greyed out, and onDayClick still checks isSelectable on its own.
            cell.setEnabled(selectable);
            cell.setContentDescription(date);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDayClick(date);
                }
            });
        }
    }

    /**
     * Pads 1 to 9 with a leading zero, so 7 becomes "07".
     */
    private static String two(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
