/*
 * Gson-mapped chosen location: coordinates, a display name and a linked FavoriteLocations entry.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

public class SelectedPlace {
    @Expose
    public double latitude;
    @Expose
    public double longitude;
    @Expose
    public String placeName;
    @Expose
    public FavoriteLocations favoriteLocation;
}
