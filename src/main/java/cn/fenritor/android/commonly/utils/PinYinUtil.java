/*
 * Converts Chinese text to upper-case pinyin with no separators. Each Han character is tried
 * against up to three sources in order: the surname-reading table (first character only), the
 * system ICU transliterator on API 29 and above, and then the fixed common-character table. A
 * character that none of them resolves is kept as it is. Other characters are upper-cased and
 * whitespace is dropped. Both tables are filled once, in the static block, from space-separated
 * "characterREADING" strings.
 */
package cn.fenritor.android.commonly.utils;

import android.os.Build;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 汉字转拼音（填写英文姓名用）：getPinYin("张") 得 "ZHANG"，getPinYin("三丰") 得 "SANFENG"。
 * <p>
 * Android 10 及以上用系统 ICU 的 Han-Latin 转写；更早的系统只认识下面的常见姓氏用字表。
 * 常见的多音姓氏（单、曾、解……）在词首按姓氏读音。非汉字（字母、数字）原样大写保留，
 * 认不出的汉字原样保留。
 */
public class PinYinUtil {

    /** 多音字作姓氏时的读音，只用于词首 */
    private static final Map<Character, String> SURNAME_READING = new HashMap<Character, String>();
    /** 没有 ICU 时的常见姓氏用字读音 */
    private static final Map<Character, String> COMMON = new HashMap<Character, String>();

    static {
        put(SURNAME_READING, "单SHAN 曾ZENG 解XIE 仇QIU 朴PIAO 区OU 查ZHA 乐YUE 覃QIN 翟ZHAI 种CHONG 盖GE "
                + "繁PO 缪MIAO 尉YU 员YUN 召SHAO 折SHE 黑HE 牟MOU 秘BI 过GUO 句GOU 沈SHEN 重CHONG 万WAN 长ZHANG");
        put(COMMON, "王WANG 李LI 张ZHANG 刘LIU 陈CHEN 杨YANG 黄HUANG 赵ZHAO 吴WU 周ZHOU 徐XU 孙SUN 马MA 朱ZHU "
                + "胡HU 郭GUO 何HE 高GAO 林LIN 罗LUO 郑ZHENG 梁LIANG 谢XIE 宋SONG 唐TANG 许XU 韩HAN 冯FENG 邓DENG "
                + "曹CAO 彭PENG 曾ZENG 肖XIAO 田TIAN 董DONG 袁YUAN 潘PAN 于YU 蒋JIANG 蔡CAI 余YU 杜DU 叶YE 程CHENG "
                + "苏SU 魏WEI 吕LV 丁DING 任REN 沈SHEN 姚YAO 卢LU 姜JIANG 崔CUI 钟ZHONG 谭TAN 陆LU 汪WANG 范FAN "
                + "金JIN 石SHI 廖LIAO 贾JIA 夏XIA 韦WEI 付FU 方FANG 白BAI 邹ZOU 孟MENG 熊XIONG 秦QIN 邱QIU 江JIANG "
                + "尹YIN 薛XUE 闫YAN 段DUAN 雷LEI 侯HOU 龙LONG 史SHI 陶TAO 黎LI 贺HE 顾GU 毛MAO 郝HAO 龚GONG 邵SHAO "
                + "万WAN 钱QIAN 严YAN 覃QIN 武WU 戴DAI 莫MO 孔KONG 向XIANG 汤TANG 单SHAN 解XIE 仇QIU 查ZHA 翟ZHAI "
                + "三SAN 丰FENG 伟WEI 芳FANG 娜NA 敏MIN 静JING 丽LI 强QIANG 磊LEI 军JUN 洋YANG 勇YONG 艳YAN 杰JIE "
                + "娟JUAN 涛TAO 明MING 超CHAO 秀XIU 霞XIA 平PING 刚GANG 桂GUI 英YING 华HUA 建JIAN 国GUO 文WEN 红HONG "
                + "小XIAO 海HAI 志ZHI 玉YU 春CHUN 东DONG 德DE 山SHAN 飞FEI 云YUN 鹏PENG 宇YU 晓XIAO 一YI 二ER");
    }

    /**
     * Each item is split into its first character (the key) and the rest (the reading). Items one
     * character long or shorter are skipped, and a character listed twice keeps its last reading.
     */
    private static void put(Map<Character, String> map, String table) {
        for (String item : table.split(" ")) {
            if (item.length() > 1) {
                map.put(item.charAt(0), item.substring(1));
            }
        }
    }

    /**
     * The transliterator is created on first use and reused. It is held as Object, so the field's
     * type does not name the android.icu class.
     */
    private static Object icu;

    /** 汉字转大写拼音，字与字之间不加分隔；null 返回 "" */
    public static String getPinYin(String text) {
        if (text == null) {
            return "";
        }
        String s = text.trim();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c)) {
                continue;
            }
            if (!isHan(c)) {
                sb.append(Character.toUpperCase(c));
                continue;
            }
            // Only index 0 of the trimmed text gets the surname reading, so a leading space does
            // not matter: " 单A1 " gives "SHANA1".
            String py = i == 0 ? SURNAME_READING.get(c) : null;
            if (py == null) {
                py = transliterate(c);
            }
            if (py == null) {
                py = COMMON.get(c);
            }
            sb.append(py != null ? py : String.valueOf(c));
        }
        return sb.toString();
    }

    private static boolean isHan(char c) {
        // Basic CJK range U+4E00..U+9FA5; rarer ideographs outside it are treated as non-Han and
        // only upper-cased.
        return c >= '\u4e00' && c <= '\u9fa5';
    }

    /** 系统 ICU 转写一个汉字，得不到拼音时返回 null */
    private static String transliterate(char c) {
        if (Build.VERSION.SDK_INT < 29) {
            return null;
        }
        try {
            if (icu == null) {
                icu = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            String r = ((android.icu.text.Transliterator) icu).transliterate(String.valueOf(c)).trim();
            // An empty result, or one that still starts with a Han character, means ICU had no
            // reading, so the caller falls back to COMMON.
            if (r.isEmpty() || isHan(r.charAt(0))) {
                return null;
            }
            return r.toUpperCase(Locale.US);
        } catch (Throwable e) {
            // Any failure also returns null, so the COMMON table is tried next.
            return null;
        }
    }
}
