/*
 * Callback that receives the Country a user picked.
 */
package dt.common.countrycode;

public interface CountryPickerListener {
    void onSelectCountry(Country country);
}
