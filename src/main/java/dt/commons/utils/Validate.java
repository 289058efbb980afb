package dt.commons.utils;

import android.widget.TextView;

import java.util.Collection;

/**
 * Null-safe emptiness and equality checks for text, lists and text fields.
 */
public class Validate {

    /**
     * Null, "" and whitespace-only text count as empty.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(TextView view) {
        return view == null || isEmpty(view.getText());
    }

    /**
     * Exact, case-sensitive comparison; two nulls are equal.
     */
    public static boolean isEqual(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean isEqual(TextView view, String text) {
        return view != null && isEqual(view.getText().toString(), text);
    }

    /**
     * A mobile number: an optional leading '+' and 7 to 15 digits (the E.164 maximum); spaces,
     * dashes, dots and brackets are ignored. A '+' number must begin with the dial code when one
     * is given ("+971..." for "+971"); a two-letter region code such as "AE" is not checked here.
     */
    public static boolean isValidMobile(String number, String countryCode) {
        if (isEmpty(number))
            return false;
        String n = number.replaceAll("[\\s\\-().]", "");
        if (!n.matches("\\+?\\d{7,15}"))
            return false;
        if (n.startsWith("+") && countryCode != null && countryCode.trim().startsWith("+"))
            return n.startsWith(countryCode.trim());
        return true;
    }
}
