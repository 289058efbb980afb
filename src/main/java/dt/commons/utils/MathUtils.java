package dt.commons.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathUtils {

    /**
     * Rounds half up to two decimals with a dot separator, e.g. 12.345 gives "12.35" and 7 gives
     * "7.00". NaN and infinities give "0.00".
     */
    public static String digitWithTwoDecimalPoints(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value))
            value = 0;
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
