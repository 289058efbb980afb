/*
 * Dialog fragment that builds its country list each time onCreateDialog runs, by decoding a string
 * resource into Country objects, and shows the list in an AlertDialog titled from the "title"
 * argument. Tapping a row passes that Country to the listener set with setListener and then
 * dismisses; the cancel button only closes. The listener is a plain field, so it is not restored
 * if the fragment is recreated.
 */
package dt.chauffeurman.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import dt.chauffeurman.R;
import dt.common.countrycode.Country;
import dt.common.countrycode.CountryPickerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the countries of the country list resource that CountryCodeUtils reads, as
 * "name (dial code)", and hands the one tapped to the listener.
 */
public class CountryPickerDialogFragment extends DialogFragment {

    private static final String TAG = "CountryPicker";
    private static final String ARG_TITLE = "title";

    private CountryPickerListener listener;

    /**
     * Use this instead of the constructor, so the title travels in the arguments bundle and
     * survives recreation.
     */
    public static CountryPickerDialogFragment newInstance(String title) {
        CountryPickerDialogFragment fragment = new CountryPickerDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(CountryPickerListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final List<Country> countries = readCountries();
        // Labels follow the list's order, so the index "which" given to the click handler also
        // indexes countries.
        String[] labels = new String[countries.size()];
        for (int i = 0; i < countries.size(); i++) {
            labels[i] = countries.get(i).getName() + " (" + countries.get(i).getDialCode() + ")";
        }
        // With no arguments or no title, the dialog is shown without a title.
        String title = getArguments() != null ? getArguments().getString(ARG_TITLE) : null;
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setItems(labels, (dialog, which) -> {
                    // When the listener is null, for example after recreation, a tap only closes
                    // the dialog.
                    if (listener != null)
                        listener.onSelectCountry(countries.get(which));
                    dismiss();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /**
     * The list is the Base64-encoded JSON array (name, dial_code, code) kept in the
     * countries_code string, in its own order. An unreadable list gives an empty picker.
     */
    private List<Country> readCountries() {
        List<Country> countries = new ArrayList<>();
        try {
            byte[] data = Base64.decode(getString(R.string.countries_code), Base64.DEFAULT);
            // new String with a charset name can throw UnsupportedEncodingException, which the
            // catch below also handles.
            JSONArray jsonArray = new JSONArray(new String(data, "UTF-8"));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonCountry = jsonArray.getJSONObject(i);
                Country country = new Country();
                // getString throws JSONException for a missing key, so one bad entry stops the
                // loop and keeps only the countries read before it.
                country.setCode(jsonCountry.getString("code"));
                country.setName(jsonCountry.getString("name"));
                country.setDialCode(jsonCountry.getString("dial_code"));
                countries.add(country);
            }
        } catch (Exception e) {
            Log.e(TAG, "Cannot read the country list", e);
        }
        return countries;
    }
}
