package cn.fenritor.android.commonly.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic for prices: doubles are added and multiplied through BigDecimal so
 * that 0.1 + 0.2 gives 0.3, and division rounds half up to two places.
 */
public class Arith {
    private static final int DIV_SCALE = 2;

    public static double add(double v1, double v2) {
        // valueOf goes through the double's decimal string, so add(0.1, 0.2) gives 0.3.
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double div(double v1, double v2) {
        // Rounds to two places, half up: div(10, 3) is 3.33 and div(2.675, 1) is 2.68. A v2 of 0
        // throws ArithmeticException.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
    }
}
