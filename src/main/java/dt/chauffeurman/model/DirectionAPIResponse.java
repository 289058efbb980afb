/*
 * Gson target for a route-directions JSON reply. The top level holds geocoded waypoints, a list of
 * routes and a status string; each route holds bounds, an encoded overview polyline and legs, and
 * each leg holds steps. Fields reuse the snake_case JSON keys verbatim, so renaming a field
 * silently drops that value. Every nested class is static, so Gson can create it without an outer
 * instance.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class DirectionAPIResponse{
    @Expose
    public List<GeocodedWaypoints> geocoded_waypoints;
    @Expose
    public List<Routes> routes;
    /**
     * Check this before reading routes, which is null when its key is absent and may be an empty
     * list.
     */
    @Expose
    public String status;
    public static class GeocodedWaypoints{
        @Expose
        public String geocoder_status;
        @Expose
        public String place_id;
        @Expose
        public List<String> types;
    }
    public static class Routes{
        /**
         * The two corner points of the box that encloses the route.
         */
        public static class Bounds{
            public static class Southwest{
                @Expose
                public double lat;
                @Expose
                public double lng;
            }
            public static class Northeast{
                @Expose
                public double lat;
                @Expose
                public double lng;
            }
            @Expose
            public Northeast northeast;
            @Expose
            public Southwest southwest;
        }
        public static class OverviewPolyline{
            /**
             * The whole route path as a single encoded string; it has to be decoded into
             * coordinates before it can be drawn.
             */
            @Expose
            public String points;
        }
        public static class Legs{
            public static class Steps{
                /**
                 * The X-suffixed classes have the same shape as the leg-level location, distance
                 * and duration classes; Gson maps by field names, so the class names don't matter.
                 */
                public static class EndLocationX{
                    @Expose
                    public double lat;
                    @Expose
                    public double lng;
                }
                public static class DurationX{
                    @Expose
                    public String text;
                    /**
                     * value is the number to compute with and text a display form; because value
                     * is an int, a fractional JSON number here makes parsing fail.
                     */
                    @Expose
                    public int value;
                }
                public static class Polyline{
                    @Expose
                    public String points;
                }
                public static class StartLocationX{
                    @Expose
                    public double lat;
                    @Expose
                    public double lng;
                }
                public static class DistanceX{
                    @Expose
                    public String text;
                    @Expose
                    public int value;
                }
                @Expose
                public StartLocationX start_location;
                /**
                 * Null when the step has no maneuver key.
                 */
                @Expose
                public String maneuver;
                @Expose
                public Polyline polyline;
                /**
                 * Holds markup, so it needs HTML rendering or stripping before it can be shown as
                 * plain text.
                 */
                @Expose
                public String html_instructions;
                @Expose
                public String travel_mode;
                @Expose
                public EndLocationX end_location;
                @Expose
                public DistanceX distance;
                @Expose
                public DurationX duration;
            }
            public static class EndLocation{
                @Expose
                public double lat;
                @Expose
                public double lng;
            }
            public static class Distance{
                @Expose
                public String text;
                @Expose
                public int value;
            }
            public static class StartLocation{
                @Expose
                public double lat;
                @Expose
                public double lng;
            }
            public static class Duration{
                @Expose
                public String text;
                @Expose
                public int value;
            }
            @Expose
            public String end_address;
            @Expose
            public EndLocation end_location;
            @Expose
            public String start_address;
            @Expose
            public StartLocation start_location;
            /**
             * The element type is unknown, so Gson fills these lists with its generic types such
             * as maps, strings and doubles.
             */
            @Expose
            public List<?> traffic_speed_entry;
            @Expose
            public List<?> via_waypoint;
            @Expose
            public List<Steps> steps;
            @Expose
            public Distance distance;
            @Expose
            public Duration duration;
        }
        @Expose
        public List<?> waypoint_order;
        @Expose
        public OverviewPolyline overview_polyline;
        @Expose
        public String summary;
        /**
         * Legs appear in travel order; each one is the stretch between two stops of the route.
         */
        @Expose
        public List<Legs> legs;
        @Expose
        public List<?> warnings;
        @Expose
        public Bounds bounds;
        @Expose
        public String copyrights;
    }
}
