package cn.fenritor.android.libary.customview.wheel;

import android.content.Context;
import android.text.TextUtils;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期选择框（底部弹出的年/月/日滚轮）。可选范围由 yearRange 决定：
 * 负数为从 |yearRange| 年前的今天到今天（如出生日期），正数为从今天到 yearRange 年后的今天（如证件有效期），
 * 0 为今年全年；最早不早于 1900-01-01。点“确定”后以两位数字的年、月、日、时、分回调。
 */
public class TimePickerView extends WheelPickerDialog {

    /** 滚轮的组成。 */
    public enum Type {
        /** 年、月、日 */
        YEAR_MONTH_DAY,
        /** 只有年 */
        YEAR
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(String year, String month, String day, String hour, String minute);
    }

    private static final int EARLIEST_YEAR = 1900;

    private final Type type;
    private final boolean cyclic;
    private final Calendar minDate;
    private final Calendar maxDate;
    private final NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;
    private final OnTimeSelectListener listener;

    /**
     * @param date      初始日期 yyyy-MM-dd（YEAR 类型可为 yyyy），空或不合法时为今天；超出范围时取最近的边界
     * @param yearRange 可选范围，见类说明
     * @param cyclic    滚轮是否循环
     */
    public TimePickerView(Context context, Type type, String title, String date, int yearRange, boolean cyclic,
                          OnTimeSelectListener listener) {
        super(context);
        this.type = type == null ? Type.YEAR_MONTH_DAY : type;
        this.cyclic = cyclic;
        this.listener = listener;
        Calendar today = today();
        Calendar[] bounds = computeBounds(today, yearRange);
        minDate = bounds[0];
        maxDate = bounds[1];
        setTitleText(title);

        yearWheel = addWheel(1.2f);
        if (this.type == Type.YEAR_MONTH_DAY) {
            monthWheel = addWheel(1f);
            dayWheel = addWheel(1f);
        }
        Calendar initial = clamp(parseDate(date, today), minDate, maxDate);
        refreshWheels(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH) + 1, initial.get(Calendar.DAY_OF_MONTH));

        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshWheels(getSelectedYear(), getSelectedMonth(), getSelectedDay());
            }
        };
        yearWheel.setOnValueChangedListener(onChange);
        if (monthWheel != null) {
            monthWheel.setOnValueChangedListener(onChange);
        }
    }

    // ------------------------------------------------------------ 范围

    static Calendar today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** 返回 [最早日期, 最晚日期]。 */
    static Calendar[] computeBounds(Calendar today, int yearRange) {
        Calendar min = (Calendar) today.clone();
        Calendar max = (Calendar) today.clone();
        if (yearRange < 0) {
            min.add(Calendar.YEAR, yearRange);
        } else if (yearRange > 0) {
            max.add(Calendar.YEAR, yearRange);
        } else {
            min.set(Calendar.MONTH, Calendar.JANUARY);
            min.set(Calendar.DAY_OF_MONTH, 1);
            max.set(Calendar.MONTH, Calendar.DECEMBER);
            max.set(Calendar.DAY_OF_MONTH, 31);
        }
        Calendar earliest = (Calendar) today.clone();
        earliest.clear();
        earliest.set(EARLIEST_YEAR, Calendar.JANUARY, 1);
        if (min.before(earliest)) {
            // 包括年份减到公元前的情况
            min = earliest;
        }
        return new Calendar[]{min, max};
    }

    static Calendar parseDate(String date, Calendar fallback) {
        if (!TextUtils.isEmpty(date)) {
            String text = date.trim();
            String[] patterns = {"yyyy-MM-dd", "yyyy"};
            for (String pattern : patterns) {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                format.setLenient(false);
                try {
                    if (text.length() >= pattern.length()) {
                        Date d = format.parse(text.substring(0, pattern.length()));
                        Calendar c = (Calendar) fallback.clone();
                        c.setTime(d);
                        return c;
                    }
                } catch (ParseException e) {
                    // 试下一种格式
                }
            }
        }
        return (Calendar) fallback.clone();
    }

    static Calendar clamp(Calendar date, Calendar min, Calendar max) {
        if (date.before(min)) {
            return (Calendar) min.clone();
        }
        if (date.after(max)) {
            return (Calendar) max.clone();
        }
        return date;
    }

    /** 最早可选日期。 */
    Calendar getMinDate() {
        return (Calendar) minDate.clone();
    }

    /** 最晚可选日期。 */
    Calendar getMaxDate() {
        return (Calendar) maxDate.clone();
    }

    // ------------------------------------------------------------ 滚轮

    private void refreshWheels(int year, int month, int day) {
        int minYear = minDate.get(Calendar.YEAR);
        int maxYear = maxDate.get(Calendar.YEAR);
        year = Math.max(minYear, Math.min(maxYear, year));
        List<String> years = new ArrayList<String>();
        for (int y = minYear; y <= maxYear; y++) {
            years.add(String.valueOf(y));
        }
        setWheelValues(yearWheel, years, String.valueOf(year), 0, cyclic);
        if (monthWheel == null) {
            return;
        }
        int firstMonth = year == minYear ? minDate.get(Calendar.MONTH) + 1 : 1;
        int lastMonth = year == maxYear ? maxDate.get(Calendar.MONTH) + 1 : 12;
        month = Math.max(firstMonth, Math.min(lastMonth, month));
        List<String> months = new ArrayList<String>();
        for (int m = firstMonth; m <= lastMonth; m++) {
            months.add(two(m));
        }
        setWheelValues(monthWheel, months, two(month), 0, cyclic);

        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int daysInMonth = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean minMonth = year == minYear && month == minDate.get(Calendar.MONTH) + 1;
        boolean maxMonth = year == maxYear && month == maxDate.get(Calendar.MONTH) + 1;
        int firstDay = minMonth ? minDate.get(Calendar.DAY_OF_MONTH) : 1;
        int lastDay = maxMonth ? maxDate.get(Calendar.DAY_OF_MONTH) : daysInMonth;
        day = Math.max(firstDay, Math.min(lastDay, day));
        List<String> days = new ArrayList<String>();
        for (int d = firstDay; d <= lastDay; d++) {
            days.add(two(d));
        }
        setWheelValues(dayWheel, days, two(day), 0, cyclic);
    }

    private int getSelectedYear() {
        return Integer.parseInt(selected(yearWheel));
    }

    private int getSelectedMonth() {
        return monthWheel == null ? 1 : Integer.parseInt(selected(monthWheel));
    }

    private int getSelectedDay() {
        return dayWheel == null ? 1 : Integer.parseInt(selected(dayWheel));
    }

    /** 选中日期（yyyy-MM-dd）。 */
    String getSelectedDate() {
        return getSelectedYear() + "-" + two(getSelectedMonth()) + "-" + two(getSelectedDay());
    }

    /** 把滚轮转到 date（yyyy-MM-dd），超出范围时取最近的边界。 */
    void setSelectedDate(String date) {
        Calendar c = clamp(parseDate(date, today()), minDate, maxDate);
        refreshWheels(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            listener.onTimeSelect(String.valueOf(getSelectedYear()), two(getSelectedMonth()), two(getSelectedDay()), "00", "00");
        }
    }
}
