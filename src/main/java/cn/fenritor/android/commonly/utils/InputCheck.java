/*
 * Boolean form of the input checks: phone and ID card rules come from CheckColumn, and dates are
 * checked here by pattern and then by strict parsing.
 */
package cn.fenritor.android.commonly.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 布尔形式的输入校验
 */
public class InputCheck {

    /** 手机号码，规则同 CheckColumn.checkPhone */
    public static boolean checkPhone(String phone) {
        return CheckColumn.checkPhone(phone);
    }

    /** 合法的 18 位身份证号码（含校验位） */
    public static boolean checkSFZ(String idCard) {
        // CheckColumn.checkSFZ yields a text, and a null or empty text counts as a valid number.
        return TextUtils.isEmpty(CheckColumn.checkSFZ(idCard));
    }

    /** yyyy-MM-dd 格式的真实日期（如 2017-02-30 为 false） */
    public static boolean isValidDate(String date) {
        // The pattern is needed because SimpleDateFormat on its own accepts "2017-2-3" or trailing
        // text.
        if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Strict mode makes "2017-02-30" fail instead of rolling over to March 2.
        format.setLenient(false);
        try {
            format.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
