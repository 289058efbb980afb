/*
 * Gson-mapped model of a reverse-geocoding JSON reply: a status string plus a list of results,
 * each with formatted address, place id, type tags, address components and geometry. Field names
 * act directly as JSON keys, since no @SerializedName is present. When the results key is absent,
 * Gson leaves the list null, so callers should check status and null before iterating.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ReverseGeoCodeAPIResponse {

    @Expose
    public String status;
    @Expose
    public List<Results> results;

    public static class Results {

        @Expose
        public String formatted_address;
        @Expose
        public Geometry geometry;
        @Expose
        public String place_id;
        @Expose
        public List<AddressComponents> address_components;
        @Expose
        public List<String> types;

        /**
         * Holds the point, a text location_type, and two boxes, bounds and viewport, each with its
         * own corner classes.
         */
        public static class Geometry {

            @Expose
            public Location location;
            @Expose
            public String location_type;
            @Expose
            public Bounds bounds;
            @Expose
            public Viewport viewport;

            public static class Location {

                @Expose
                public double lat;
                @Expose
                public double lng;
            }

            /**
             * Bounds may be absent in a result, in which case this field stays null.
             */
            public static class Bounds {

                @Expose
                public Northeast northeast;
                @Expose
                public Southwest southwest;

                public static class Northeast {

                    @Expose
                    public double lat;
                    @Expose
                    public double lng;
                }
                public static class Southwest {

                    @Expose
                    public double lat;
                    @Expose
                    public double lng;
                }
            }

            /**
             * Uses separate corner types from Bounds even though the shapes match, so either can
             * change without touching the other.
             */
            public static class Viewport {

                @Expose
                public NortheastX northeast;
                @Expose
                public SouthwestX southwest;

                public static class NortheastX {

                    @Expose
                    public double lat;
                    @Expose
                    public double lng;
                }

                public static class SouthwestX {

                    @Expose
                    public double lat;
                    @Expose
                    public double lng;
                }
            }
        }

        public static class AddressComponents {

            @Expose
            public String long_name;
            @Expose
            public String short_name;
            @Expose
            public List<String> types;
        }
    }
}
