/*
 * Gson-mapped model of a place-details JSON reply: a top-level status string, an attribution list
 * and one result object holding address text, phone numbers, geometry, opening hours, photos,
 * reviews and address components. Each nested static class mirrors one nested JSON object, and
 * field names are used directly as JSON keys because no @SerializedName is present, so renaming a
 * field silently stops it from being filled. Absent keys leave object fields null and numeric
 * fields at zero.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class PlaceIdDetailsResponse {

    /**
     * Whole payload for the place; stays null when the reply carries no result key, so read status
     * first.
     */
    @Expose
    public ResultBean result;
    @Expose
    public String status;
    @Expose
    public List<?> html_attributions;

    /**
     * Only setter in the class; every other field is assigned directly, either by Gson or by
     * callers.
     */
    public void setHtml_attributions(List<?> html_attributions) {
        this.html_attributions = html_attributions;
    }

    public static class ResultBean {
        @Expose
        public String adr_address;
        @Expose
        public String formatted_address;
        @Expose
        public String formatted_phone_number;
        @Expose
        public GeometryBean geometry;
        @Expose
        public String icon;
        @Expose
        public String id;
        @Expose
        public String international_phone_number;
        @Expose
        public String name;
        @Expose
        public OpeningHoursBean opening_hours;
        @Expose
        public String place_id;
        /**
         * Parsed as double so fractional scores such as 4.5 keep their decimals.
         */
        @Expose
        public double rating;
        @Expose
        public String reference;
        @Expose
        public String scope;
        @Expose
        public String url;
        /**
         * Declared int, so Gson rejects a fractional number here with a syntax exception instead
         * of rounding it.
         */
        @Expose
        public int utc_offset;
        @Expose
        public String vicinity;
        @Expose
        public String website;

        @Expose
        public List<AddressComponentsBean> address_components;
        @Expose
        public List<PhotosBean> photos;
        @Expose
        public List<ReviewsBean> reviews;
        @Expose
        public List<String> types;

        /**
         * Groups the point coordinate with the viewport box; both are separate objects and either
         * may be null if its key is missing.
         */
        public static class GeometryBean {

            @Expose
            public LocationBean location;
            @Expose
            public ViewportBean viewport;

            public static class LocationBean {

                @Expose
                public double lat;
                @Expose
                public double lng;
            }

            /**
             * Box given by two corner points; the two corner classes share a shape but are
             * distinct types.
             */
            public static class ViewportBean {

                @Expose
                public NortheastBean northeast;
                @Expose
                public SouthwestBean southwest;

                public static class NortheastBean {

                    @Expose
                    public double lat;
                    @Expose
                    public double lng;
                }

                public static class SouthwestBean {

                    @Expose
                    public double lat;
                    @Expose
                    public double lng;
                }
            }
        }

        public static class OpeningHoursBean {

            @Expose
            public boolean open_now;
            @Expose
            public List<PeriodsBean> periods;
            @Expose
            public List<String> weekday_text;

            /**
             * One open/close pair; day is an integer and time is kept as text, so a value such as
             * "0930" keeps its leading zero.
             */
            public static class PeriodsBean {

                @Expose
                public CloseBean close;
                @Expose
                public OpenBean open;

                public static class CloseBean {

                    @Expose
                    public int day;
                    @Expose
                    public String time;
                }

                public static class OpenBean {

                    @Expose
                    public int day;
                    @Expose
                    public String time;
                }
            }
        }

        /**
         * Image entry whose photo_reference is the token needed to fetch the image; height and
         * width stay 0 when absent.
         */
        public static class PhotosBean {

            @Expose
            public int height;
            @Expose
            public String photo_reference;
            @Expose
            public int width;
            @Expose
            public List<String> html_attributions;
        }

        public static class ReviewsBean {

            @Expose
            public String author_name;
            @Expose
            public String author_url;
            @Expose
            public String language;
            @Expose
            public String profile_photo_url;
            @Expose
            public int rating;
            @Expose
            public String relative_time_description;
            @Expose
            public String text;
            @Expose
            public int time;

        }

        /**
         * One piece of the address, in long and short form, with a types list telling which part
         * of the address it is.
         */
        public static class AddressComponentsBean {

            @Expose
            public String long_name;
            @Expose
            public String short_name;
            @Expose
            public List<String> types;
        }
    }
}
