/*
 * Looks up country records (name, dial code and country code) in a JSON array that is stored
 * Base64-encoded in a string resource, and maps a country code to its Currency. Each lookup
 * decodes and parses the whole array again, scans it in order, and returns the first entry whose
 * field matches by trimmed, case-insensitive comparison. A decode or parse error is printed and
 * gives null, as does a query with no match.
 */
package dt.common.countrycode;

import android.content.Context;
import android.util.Base64;

import dt.chauffeurman.R;

import java.io.IOException;
import java.util.Currency;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CountryCodeUtils {


    /**
     * Builds a Locale for the given region so Currency can resolve that region's currency; a
     * region the lookup rejects throws, and the catch turns that into null.
     */
    public static Currency getCurrencyCode(String countryCode) {
        try {
            Currency currency = Currency.getInstance(new Locale("en", countryCode));
            return currency;
        } catch (Exception ex) {

        }
        return null;
    }


    /**
     * Matches the query against each entry's "code" field, so "us " finds an entry coded "US".
     */
    public static Country getCountry(Context context, String code) {

        try {

            String json = readEncodedJsonString(context);

            JSONArray jsonArray = new JSONArray(json);

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonCountry = jsonArray.getJSONObject(i);

                String name = jsonCountry.getString("name");
                String dialCode = jsonCountry.getString("dial_code");
                String countryCode = jsonCountry.getString("code");

                // If an entry lacks one of the three keys, getString throws and the scan ends with
                // null, even when a later entry would match.
                if (isEqual(countryCode,code)) {

                    Country obj = new Country();
                    obj.setCode(countryCode);
                    obj.setName(name);
                    obj.setDialCode(dialCode);

                    return obj;
                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;

    }


    /**
     * Works like getCountry but matches on "dial_code"; if several entries share a dial code, only
     * the first in array order is returned.
     */
    public static Country getCountryByDaileCode(Context context, String code) {

        try {

            String json = readEncodedJsonString(context);

            JSONArray jsonArray = new JSONArray(json);

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonCountry = jsonArray.getJSONObject(i);

                String name = jsonCountry.getString("name");
                String dialCode = jsonCountry.getString("dial_code");
                String countryCode = jsonCountry.getString("code");

                if (isEqual(dialCode,code)) {

                    Country obj = new Country();
                    obj.setCode(countryCode);
                    obj.setName(name);
                    obj.setDialCode(dialCode);

                    return obj;
                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;

    }

    /**
     * A null, empty or blank value on either side gives false, so two blank strings never count as
     * equal.
     */
    public static boolean isEqual(String first, String second) {
        if (isEmpty(first) || isEmpty(second)) {
            return false;
        }

        return (first.toLowerCase().trim().equals(second.toLowerCase().trim()));
    }

    public static boolean isEmpty(String str) {
        if (str == null || str.isEmpty() || str.trim().isEmpty())
            return true;
        return false;
    }

    // The country list is kept as a Base64-encoded JSON array in a string resource.
    private static String readEncodedJsonString(Context context) throws IOException {
        byte[] data = Base64.decode(context.getResources().getString(R.string.countries_code), Base64.DEFAULT);
        String text = new String(data, "UTF-8");
        return text;
    }
}
