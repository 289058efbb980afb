/*
 * Gson-exposed response shape: a status, origin and destination address lists, and rows of
 * elements, each element holding a distance and a duration as text plus a Long value, and its own
 * status. The lists start empty, not null, on construction.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class DistanceMatrix {
   @Expose public String status;
   @Expose public List<String> destinationAddresses = new ArrayList<String>();
   @Expose public List<String> originAddresses = new ArrayList<String>();
   @Expose public List<Row> rows = new ArrayList<Row>();

   public class Row {
      @Expose public List<Element> elements = new ArrayList<Element>();
   }

   public class Element {
      @Expose public Distance distance;
      @Expose public Duration duration;
      @Expose public String status;
   }

   public class Distance {
      @Expose public String text;
      @Expose public Long value;
   }

   public class Duration {
      @Expose public String text;
      @Expose public Long value;
   }
}
