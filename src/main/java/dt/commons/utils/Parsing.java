package dt.commons.utils;

import java.util.ArrayList;
import java.util.List;

public class Parsing {

    /**
     * Splits on every separator and keeps empty parts, trailing ones included: "a:" gives
     * ["a", ""] and "a~~b" gives ["a", "", "b"]. Null gives an empty array.
     */
    public static String[] split(String text, char separator) {
        if (text == null)
            return new String[0];
        List<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == separator) {
                parts.add(text.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(text.substring(start));
        return parts.toArray(new String[0]);
    }
}
