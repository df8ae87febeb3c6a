/*
 * Checks form input. checkSFZ runs an 18-character identity number through length, character,
 * region, birth-date and checksum tests in turn and returns the first failure as a message, or ""
 * when all pass. The other methods return booleans from regex or character checks. The patterns
 * are compiled once and shared.
 */
package cn.fenritor.android.commonly.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 输入校验：身份证、手机号、邮箱、姓名、密码、数字。
 */
public class CheckColumn {

    /** 手机号：1 开头，第二位 3-9，共 11 位数字 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * The local part must start with a letter or digit and may then use word characters, dots,
     * plus and hyphen; the domain needs at least one dot and a final label of two or more letters.
     */
    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9][\\w.+-]*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /** 中文姓名（可含少数民族姓名的间隔号·） */
    private static final Pattern CHINESE_NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*$");
    /** 英文姓名：字母开头，可含空格和 / 分隔姓与名，如 ZHANG/SAN */
    private static final Pattern ENGLISH_NAME = Pattern.compile("^[A-Za-z]+([ /][A-Za-z]+)*$");
    /**
     * No sign or exponent, and a dot needs digits on both sides, so "12." and ".5" fail.
     */
    private static final Pattern NUMERIC = Pattern.compile("^\\d+(\\.\\d+)?$");

    /** 18 位身份证前 17 位的加权因子 */
    private static final int[] ID_WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** 加权和对 11 取余（0-10）对应的校验码 */
    private static final char[] ID_CHECK_CODE = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    /** 省级行政区划代码（身份证前两位） */
    private static final String PROVINCE_CODES =
            ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,91,";

    /**
     * 校验 18 位居民身份证号码。
     *
     * @return 合法时返回空字符串 ""，不合法时返回错误说明
     */
    public static String checkSFZ(String idCard) {
        // The trim check also rejects input made only of spaces.
        if (TextUtils.isEmpty(idCard) || idCard.trim().isEmpty()) {
            return "身份证号码不能为空";
        }
        // Upper-casing lets a lower-case x pass as the check character.
        String id = idCard.trim().toUpperCase(Locale.US);
        if (id.length() != 18) {
            return "身份证号码长度应为18位";
        }
        String body = id.substring(0, 17);
        // The body must be 17 digits and the last character a digit or X; this keeps charAt(i) -
        // '0' in 0 to 9 for the checksum.
        if (!body.matches("\\d{17}") || !id.substring(17).matches("[0-9X]")) {
            return "身份证号码除最后一位外都应为数字，最后一位为数字或X";
        }
        // Wrapping the two digits in commas matches one whole code from the list.
        if (!PROVINCE_CODES.contains("," + id.substring(0, 2) + ",")) {
            return "身份证号码地区编码错误";
        }
        // Characters 7 to 14 hold the birth date as yyyyMMdd.
        String birth = id.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects a 13th month or a 30 February instead of rolling it into the
        // next month.
        format.setLenient(false);
        try {
            Date birthDate = format.parse(birth);
            int year = Integer.parseInt(birth.substring(0, 4));
            if (year < 1900 || birthDate.after(new Date())) {
                return "身份证号码出生日期不在有效范围内";
            }
        } catch (ParseException e) {
            return "身份证号码出生日期无效";
        }
        // Adds each of the first 17 digits times its weight; the remainder mod 11 picks the
        // expected last character, so a remainder of 2 requires X.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * ID_WEIGHT[i];
        }
        if (ID_CHECK_CODE[sum % 11] != id.charAt(17)) {
            return "身份证号码校验位错误，不是合法的身份证号码";
        }
        return "";
    }

    /** 手机号码（11 位，1 开头，第二位 3-9）；空格和短横线忽略 */
    public static boolean checkPhone(String phone) {
        if (phone == null) {
            return false;
        }
        // Spaces and hyphens are removed first, so a number written in 3-4-4 groups still passes.
        return MOBILE.matcher(phone.replace(" ", "").replace("-", "")).matches();
    }

    /** 手机号码（11 位，1 开头，第二位 3-9），不做任何清理 */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /** 电子邮箱 */
    public static boolean checkEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * 姓名：中文姓名 2-15 个字（可含间隔号·），或英文姓名 2-30 个字母（可用空格或 / 分隔）；不含数字和其它符号
     */
    public static boolean checkName(String name) {
        if (name == null) {
            return false;
        }
        String n = name.trim();
        // A name matching the Chinese pattern is judged by its length limit alone, and the middle
        // dot counts toward that length.
        if (CHINESE_NAME.matcher(n).matches()) {
            return n.length() >= 2 && n.length() <= 15;
        }
        // For an English name the separators count too, so ZHANG/SAN is 9 characters; a name that
        // mixes scripts matches neither pattern and fails.
        if (ENGLISH_NAME.matcher(n).matches()) {
            return n.length() >= 2 && n.length() <= 30;
        }
        return false;
    }

    /** 密码：至少 6 位（至多 20 位），只能是字母和数字，且必须同时含字母和数字 */
    public static boolean checkPassWord(String password) {
        // Length is checked first, so the regexes only run on 6 to 20 characters.
        if (password == null || password.length() < 6 || password.length() > 20) {
            return false;
        }
        // Allows only ASCII letters and digits and needs at least one of each.
        return password.matches("[A-Za-z0-9]+") && hasDigit(password) && password.matches(".*[A-Za-z].*");
    }

    /** 是否含有数字 */
    public static boolean hasDigit(String content) {
        if (content == null) {
            return false;
        }
        for (int i = 0; i < content.length(); i++) {
            if (Character.isDigit(content.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** 非负数字：整数或带小数的数，如 "610000"、"12.5"；空串为 false */
    public static boolean isNumeric(String str) {
        return str != null && NUMERIC.matcher(str).matches();
    }
}
