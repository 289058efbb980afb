/*
 * Supplies the window shown when a Google Map marker is tapped. One view is inflated on first use,
 * kept in v and refilled for each marker. Returning it from getInfoWindow replaces the whole
 * default window, so getInfoContents is not asked. Content depends on the marker's tag. A String
 * tag becomes the title. A Vehicle tag gives a vehicle title and a description of location, time
 * and speed. Any other marker uses its snippet as the title.
 */
package dt.chauffeurman.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import dt.chauffeurman.R;
import dt.chauffeurman.model.Vehicle;
import dt.commons.utils.TimeUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedTextView;

public class CommonMarkerAdapter implements GoogleMap.InfoWindowAdapter {
    /**
     * Single view shared by every marker's window, so each call must reset it before filling.
     */
    private View v;
    private LayoutInflater inflater = null;

    public CommonMarkerAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getInfoWindow(Marker marker) {
        ViewHolder viewHolder;
        if (v == null) {
            if (inflater != null)
                v = inflater.inflate(R.layout.layout_common_marker_snippet, null);
            viewHolder = new ViewHolder(v);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }

        // Both texts are cleared first because the view is reused; otherwise one marker's text
        // would remain for the next.
        viewHolder.txtTitle.setText("");
        viewHolder.txtDescription.setText("");
        if (marker.getTag() instanceof String) {
            final String title = (String) marker.getTag();
            if (!Validate.isEmpty(title)) viewHolder.txtTitle.setText(title);
        } else if (marker.getTag() instanceof Vehicle) {
            Vehicle vehicleFather = (Vehicle) marker.getTag();
            if (vehicleFather != null) {
                String currentLocation = vehicleFather.CurrentLocation;
                // A missing location is replaced with fixed text, so the description always has a
                // place part.
                if (Validate.isEmpty(currentLocation)) currentLocation = "Location Name Not Available";
                String date = "";
                // Only a positive LocationDateTime is formatted; zero or less leaves the time
                // blank.
                if (vehicleFather.LocationDateTime > 0)
                    date = TimeUtils.ToDateTimeString(vehicleFather.LocationDateTime);
                // One leading comma is removed: ",Main Rd" becomes "Main Rd".
                String formattedAddress = (currentLocation.startsWith(",")) ?
                        currentLocation.substring(1, currentLocation.length()) : currentLocation;

                // The snippet_history_marker resource string takes three arguments in order:
                // address, time text and speed.
                String text = String.format(inflater.getContext().getString(R.string.snippet_history_marker),
                        formattedAddress, date, String.valueOf(vehicleFather.Speed));
                if (!Validate.isEmpty(vehicleFather.VehicleID)) {
                    // The title reads as the vehicle label, a colon and the VehicleID, with no
                    // space.
                    String title = String.format("%s:%s",
                            inflater.getContext().getString(R.string.label_vehicle),
                            vehicleFather.VehicleID);
                    viewHolder.txtTitle.setText(title);
                }
                if (!Validate.isEmpty(text)) {
                    viewHolder.txtDescription.setVisibility(View.VISIBLE);
                    viewHolder.txtDescription.setText(text);
                }
            }
        } else {
            // Markers without a String or Vehicle tag show their snippet, if any, as the title.
            if (marker.getSnippet() != null) {
                final String title = marker.getSnippet();
                if (!Validate.isEmpty(title)) viewHolder.txtTitle.setText(title);
            }
        }
        return v;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Not reached while getInfoWindow returns a view, since the map then uses that view for
        // the whole window.
        return null;
    }

    static class ViewHolder {
        @BindView(R.id.txtToolBarTitle)
        TypeFacedTextView txtTitle;
        @BindView(R.id.txtDescription)
        TypeFacedTextView txtDescription;

        /**
         * Looks up both text views in the row once, for reuse across every call to getInfoWindow.
         */
        ViewHolder(View row) {
            ButterKnife.bind(this, row);
        }
    }
}
