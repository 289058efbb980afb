/*
 * Mirrors the JSON body of a place-details response so Gson can map it into a status string,
 * attributions and a single result. Result holds the place's names, address forms, types, photos
 * and address components. Geometry nests a point location and a viewport box given by its
 * northeast and southwest corners. Field names match the JSON keys exactly, snake_case included,
 * because no @SerializedName is used, so renaming a field leaves it unfilled.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class GooglePlace {

    @Expose
    public Result result;
    /**
     * Wildcard element type, so Gson fills this list with untyped values and callers must inspect
     * or cast each entry.
     */
    @Expose
    public List<?> html_attributions;
    /**
     * If the JSON has no result key, Gson leaves result null, so check status and result before
     * reading nested fields.
     */
    @Expose
    public String status;

    public static class Result {

        @Expose
        public Geometry geometry;
        @Expose
        public String icon;
        @Expose
        public String id;
        @Expose
        public String scope;
        @Expose
        public String name;
        @Expose
        public String formatted_address;
        @Expose
        public List<String> types;
        @Expose
        public String adr_address;
        @Expose
        public String vicinity;
        @Expose
        public int utc_offset;
        @Expose
        public List<Photos> photos;
        @Expose
        public String place_id;
        @Expose
        public String reference;
        @Expose
        public List<AddressComponents> address_components;
        @Expose
        public String url;

        public static class Photos {
            @Expose
            public int height;
            @Expose
            public List<String> html_attributions;
            @Expose
            public String photo_reference;
            @Expose
            public int width;
        }

        public static class AddressComponents {
            @Expose
            public String long_name;
            @Expose
            public String short_name;
            @Expose
            public List<String> types;
        }

        public static class Geometry {

            @Expose
            public Viewport viewport;
            @Expose
            public Location location;

            /**
             * The box is defined by two corners. Gson matches lat and lng by name, so the order of
             * the fields inside these classes does not matter.
             */
            public static class Viewport {

                @Expose
                public Northeast northeast;
                @Expose
                public Southwest southwest;

                public static class Southwest {
                    @Expose
                    public double lng;
                    @Expose
                    public double lat;
                }

                public static class Northeast {
                    @Expose
                    public double lng;
                    @Expose
                    public double lat;
                }
            }

            public static class Location {
                @Expose
                public double lng;
                @Expose
                public double lat;
            }
        }
    }
}
