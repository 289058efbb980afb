/*
 * Converts trimmed text to int, long, double or float, returning zero instead of throwing.
 */
package dt.commons.utils;

/**
 * Number parsing that never throws: null, blank or malformed text gives 0.
 */
public class GConvert {

    public static int ToInt(String value) {
        try {
            // Null fails at trim() and out-of-range text such as "3000000000" fails parsing; the
            // catch returns 0 for both.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long ToInt64(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    public static double ToDouble(String value) {
        try {
            double d = Double.parseDouble(value.trim());
            // Parsing accepts "NaN" and turns overflows such as "1e400" into infinity without
            // throwing, so both are mapped to 0 here.
            return Double.isNaN(d) || Double.isInfinite(d) ? 0 : d;
        } catch (Exception e) {
            return 0;
        }
    }

    public static float ToFloat(String value) {
        try {
            float f = Float.parseFloat(value.trim());
            return Float.isNaN(f) || Float.isInfinite(f) ? 0f : f;
        } catch (Exception e) {
            return 0f;
        }
    }
}
