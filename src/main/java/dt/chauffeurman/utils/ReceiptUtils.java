/*
 * Builds receipt text marked with [L], [C] and [R] alignment tags and a font tag for the title.
 * getReceiptString joins a header stamped with the current date and time, one line per additional
 * expense with optional tax, the total, and then the driver, passenger and pick-up sections laid
 * out by getStringLeftAlign. addSpace pads each amount so that the amounts end in the same column.
 */
package dt.chauffeurman.utils;

import android.text.TextUtils;

import dt.chauffeurman.model.AdditionalExpense;
import dt.chauffeurman.model.OrderDetails;
import dt.chauffeurman.model.Receipt;
import dt.commons.utils.MathUtils;
import dt.commons.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class ReceiptUtils {

    public static String getReceiptString(OrderDetails orderDetails) {
        String receipt = "[C]<font size='big'>CUSTOMER RECEIPT</font>\n"
                + "[C]================================\n"
                + "[L]    Date:" + TimeUtils.getCurrentDate() + "[R]Time " + TimeUtils.getCurrentTime() + "\n";

        // A null expense list skips this section; the total below prints either way.
        if (orderDetails.getTripAdditionalExpense() != null) {
            // Each expense prints its amount, plus a TAX line only when its tax is positive.
            for (AdditionalExpense additionalExpense : orderDetails.getTripAdditionalExpense()) {
                receipt = receipt + "[L]    " + getTagTrimmed(additionalExpense.getExpenseTag())
                        + "[C]:[R]AED" + addSpace(MathUtils.digitWithTwoDecimalPoints(additionalExpense.getAmount()))
                        + MathUtils.digitWithTwoDecimalPoints(additionalExpense.getAmount()) + "\n";
                if (additionalExpense.getTaxAmount() > 0) {
                    receipt = receipt + "[L]    TAX [C]:[R]AED" + addSpace(MathUtils.digitWithTwoDecimalPoints(additionalExpense.getTaxAmount()))
                            + MathUtils.digitWithTwoDecimalPoints(additionalExpense.getTaxAmount()) + "\n";
                }

            }
        }
        // The total amount already holds the fare, the expenses and their tax (see
        // CompleteTripPresenter.getReceiptContent), as the USB receipt prints it.
        double total = orderDetails.getTotalAmount();
        receipt = receipt + "[L]    TOTAL AMOUNT[C]:[R]AED"
                + addSpace(MathUtils.digitWithTwoDecimalPoints(total))
                + MathUtils.digitWithTwoDecimalPoints(total) + "\n";

        if (orderDetails.getDriverDetails() != null) {
            // The driver and passenger sections share one dashed separator after them, which
            // prints even when both are null.
            receipt = receipt + getStringLeftAlign(orderDetails.getDriverDetails());
        }

        if (orderDetails.getPassengerDetails() != null) {
            receipt = receipt + getStringLeftAlign(orderDetails.getPassengerDetails());
        }
        receipt = receipt + "[C]------------------------------------------\n";

        // The pick-up section and its own separator appear only for a non-null, non-empty list.
        if (orderDetails.getPickUpDetails() != null && !orderDetails.getPickUpDetails().isEmpty()) {
            receipt = receipt + getStringLeftAlign(orderDetails.getPickUpDetails());
            receipt = receipt + "[C]------------------------------------------\n";
        }

        return receipt;
    }

    /**
     * Returns 9 minus the string's length in spaces, for example 4 for '12.50', so amounts up to 9
     * characters end at the same column. Strings of 9 or more characters get no padding.
     */
    private static String addSpace(String str) {
        StringBuilder variable = new StringBuilder();
        for (int i = 0; i < 9 - (str).length(); i++) {
            variable.append(" ");
        }
        return variable.toString();
    }

    /**
     * Tags longer than 16 characters are cut to their first 15. A tag of exactly 16 is kept whole,
     * and null or empty tags pass through unchanged.
     */
    private static String getTagTrimmed(String tag) {
        if (!TextUtils.isEmpty(tag) && tag.length() > 16) {
            tag = tag.substring(0, 15);
        }
        return tag;
    }

    /**
     * Formats each entry as label, colon and value on one line, with no wrapping and no NA
     * fallback.
     */
    public static String getStringInTwoLine(List<Receipt> receiptList) {
        String value = "";
        for (Receipt data : receiptList) {
            value = value + "[L]   " + data.getLabel() + " [C]:[R]" + data.getValue() + "\n";
        }
        return value;
    }

    /**
     * Wraps each value into 13-character chunks. The first line carries the label and colon, and
     * later lines leave them blank. A 30-character value gives loopCount 2, plus 1 for the
     * remainder, so the chunks cover 0 to 13, 13 to 26 and 26 to 30. A null or empty value prints
     * NA instead.
     */
    public static String getStringLeftAlign(List<Receipt> receiptList) {
        String value = "";
        for (Receipt data : receiptList) {
            if (!TextUtils.isEmpty(data.getValue())) {
                String val = data.getValue();

                int length = val.length();
                int loopCount = (length / 13);

                if (length % 13 > 0) {
                    loopCount += 1;
                }
                for (int index = 0; index < loopCount; index++) {
                    int count = index + 1;
                    int pos = count * 13;
                    String value1 = "";

                    if (length > pos) {
                        value1 = val.substring(pos - 13, pos);
                    } else {
                        value1 = val.substring(pos - 13, length);
                    }
                    if (index == 0) {
                        value = value + "[L]    " + data.getLabel() + "[C]:[R]" + value1 + "\n";
                    } else {
                        value = value + "[L]    [C] [R]" + value1 + "\n";
                    }
                }
            } else {
                value = value + "[L]    " + data.getLabel() + "[C]:[R]NA\n";
            }
        }
        return value;
    }
}
