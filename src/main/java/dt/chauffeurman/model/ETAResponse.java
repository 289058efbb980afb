/*
 * Gson-exposed response with a status, address lists and rows of elements, each element carrying a
 * distance and a duration as text plus an int value. Unlike DistanceMatrix, the nested types are
 * static, values are int rather than Long, and the lists start null.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ETAResponse {

    @Expose public String status;

    @Expose public List<String> destinationAddresses;

    @Expose public List<String> originAddresses;

    @Expose public List<Rows> rows;

    public static class Rows {

        @Expose public List<Elements> elements;

        public static class Elements {

            @Expose public Distance distance;

            @Expose public Duration duration;

            @Expose public String status;

            public static class Duration {

                @Expose public String text;

                @Expose public int value;
            }

            public static class Distance {

                @Expose public String text;

                @Expose public int value;
            }
        }
    }
}
