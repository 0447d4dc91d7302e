/*
 * Checks an 18-character ID card number: its shape by regex, then its last character against a
 * check code computed from the first 17 digits.
 */
package com.telrenix.szwb.education.utils;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class RegexUtil {

    /**18位身份证：6位地区码、出生日期yyyyMMdd、3位顺序码、1位校验码（数字或X）*/
    private static final Pattern ID_CARD = Pattern.compile(
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$");

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 是否是有效的18位身份证号码（格式和校验码）
     */
    public static boolean isRealIDCard(String idCard) {
        if (idCard == null || !ID_CARD.matcher(idCard).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The regex has already made characters 0 to 16 digits, so subtracting '0' gives each
            // digit's value, multiplied by the weight at the same position.
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // The remainder 0 to 10 indexes CHECK_CODES; a remainder of 2 requires a final X, and a
        // lowercase x passes by upper-casing.
        return CHECK_CODES[sum % 11] == Character.toUpperCase(idCard.charAt(17));
    }
}
