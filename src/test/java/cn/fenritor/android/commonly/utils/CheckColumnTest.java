/*
 * Tests the input validators in CheckColumn, which return an error message or a boolean, and their
 * boolean counterparts in InputCheck. The inputs cover Chinese ID numbers, mobile numbers, emails,
 * names, passwords, numbers and dates. For ID numbers, an empty string means valid, and each
 * failure message names the rule broken: checksum, birth date, length, region or digits.
 */
package cn.fenritor.android.commonly.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Input checks of CheckColumn and InputCheck. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckColumnTest {

    @Test
    public void idCard_validWithChecksumAndLowerCaseX() {
        // The 18th character may be an upper- or lower-case check letter. Both pass with the same
        // checksum.
        assertEquals("", CheckColumn.checkSFZ("11010519491231002X"));
        assertEquals("", CheckColumn.checkSFZ("11010519491231002x"));
        assertTrue(InputCheck.checkSFZ("11010519491231002X"));
    }

    @Test
    public void idCard_errors() {
        // Each input breaks one rule. The first has a wrong last digit, the second has month 13 in
        // its birth date, the third has only 15 digits, the fourth has a region prefix of 99, and
        // the fifth has a letter among the first 17 characters.
        assertTrue(CheckColumn.checkSFZ("110105194912310021").contains("校验位"));
        assertTrue(CheckColumn.checkSFZ("11010519491331002X").contains("出生日期"));
        assertTrue(CheckColumn.checkSFZ("110105491231002").contains("18位"));
        assertTrue(CheckColumn.checkSFZ("99010519491231002X").contains("地区"));
        assertTrue(CheckColumn.checkSFZ("1101051949123A002X").contains("数字"));
        // A null ID number yields a message rather than an exception.
        assertFalse(CheckColumn.checkSFZ(null).isEmpty());
        assertFalse(InputCheck.checkSFZ("110105194912310021"));
    }

    @Test
    public void mobile() {
        assertTrue(CheckColumn.isMobileNO("13800138000"));
        // Eleven digits starting with "13" pass. A "12" prefix, ten digits, or spaces fail.
        // checkPhone accepts the spaced form that FormatUtils.formatPhoneShow produces.
        assertFalse(CheckColumn.isMobileNO("12800138000"));
        assertFalse(CheckColumn.isMobileNO("1380013800"));
        assertFalse(CheckColumn.isMobileNO("138 0013 8000"));
        assertTrue(CheckColumn.checkPhone("138 0013 8000"));
        assertTrue(InputCheck.checkPhone("19912345678"));
    }

    @Test
    public void email() {
        assertTrue(CheckColumn.checkEmail("zhang.san@example.com.cn"));
        // An email needs a non-empty local part and a domain with at least one dot.
        assertFalse(CheckColumn.checkEmail("zhang@example"));
        assertFalse(CheckColumn.checkEmail("@example.com"));
    }

    @Test
    public void name() {
        assertTrue(CheckColumn.checkName("张三"));
        assertTrue(CheckColumn.checkName("欧阳·娜娜"));
        assertTrue(CheckColumn.checkName("ZHANG/SAN"));
        // A name needs at least two characters. A middle dot and the slash in a SURNAME/GIVEN form
        // are allowed, but digits and spaces are not.
        assertFalse(CheckColumn.checkName("张"));
        assertFalse(CheckColumn.checkName("张3"));
        assertFalse(CheckColumn.checkName("张 三"));
        assertTrue(CheckColumn.hasDigit("张3"));
        assertFalse(CheckColumn.hasDigit("张三"));
    }

    @Test
    public void password_lettersAndDigitsAtLeastSix() {
        // A password needs both letters and digits, at least six characters, and no space.
        assertTrue(CheckColumn.checkPassWord("abc123"));
        assertFalse(CheckColumn.checkPassWord("abcdef"));
        assertFalse(CheckColumn.checkPassWord("123456"));
        assertFalse(CheckColumn.checkPassWord("ab12"));
        assertFalse(CheckColumn.checkPassWord("abc 123"));
    }

    @Test
    public void numbersAndDates() {
        assertTrue(CheckColumn.isNumeric("610000"));
        assertTrue(CheckColumn.isNumeric("12.5"));
        assertFalse(CheckColumn.isNumeric("1a"));
        assertFalse(CheckColumn.isNumeric(""));
        // Dates must be real calendar days in strict yyyy-MM-dd form: 2016 has a 29 February and
        // 2017 does not, and a one-digit month is rejected.
        assertTrue(InputCheck.isValidDate("2016-02-29"));
        assertFalse(InputCheck.isValidDate("2017-02-29"));
        assertFalse(InputCheck.isValidDate("2017-2-28"));
    }
}
