/*
 * Turns a directions-style JSON response into plain string maps for drawing routes. parse walks
 * routes, then legs, then steps, and hands each step's encoded polyline to decodePoly, which
 * expands it into LatLng points. Each route becomes one flat list: every leg adds a distance map,
 * a duration map, then one lat/lng map per decoded point, so readers must tell entries apart by
 * their keys. No state is kept between calls.
 */
package dt.chauffeurman.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parse JSON from Directions API response
 */
public class DirectionsJSONParser {

    /**
     * Returns one list per route. Example: one route with one leg whose two steps decode to 3 and
     * 2 points yields a single list of 7 maps: distance, duration, then 5 lat/lng maps. A missing
     * key or a wrong type stops parsing, and the routes completed so far are returned without the
     * route in progress.
     */
    public List<List<HashMap<String, String>>> parse(JSONObject jsonObject) {
        List<List<HashMap<String, String>>> routes = new ArrayList<>();
        JSONArray jsonRoutes;
        JSONArray jsonLegs;
        JSONArray jsonSteps;
        List<HashMap<String, String>> path;

        try {
            jsonRoutes = jsonObject.getJSONArray("routes");

            for (int i = 0; i < jsonRoutes.length(); i++) {
                jsonLegs = ((JSONObject) jsonRoutes.get(i)).getJSONArray("legs");
                path = new ArrayList<>();

                for (int j = 0; j < jsonLegs.length(); j++) {
                    HashMap<String, String> hm;

                    // Leg distance and duration keep only their text forms, each in its own
                    // single-key map.
                    JSONObject jsDistance = ((JSONObject) jsonLegs.get(j)).getJSONObject("distance");
                    hm = new HashMap<>();
                    hm.put("distance", jsDistance.getString("text"));
                    path.add(hm);
                    JSONObject jsDuration = ((JSONObject) jsonLegs.get(j)).getJSONObject("duration");
                    hm = new HashMap<>();
                    hm.put("duration", jsDuration.getString("text"));

                    path.add(hm);
                    jsonSteps = ((JSONObject) jsonLegs.get(j)).getJSONArray("steps");

                    for (int k = 0; k < jsonSteps.length(); k++) {
                        String polyline;
                        polyline = (String) ((JSONObject) ((JSONObject) jsonSteps.get(k)).get("polyline")).get("points");
                        List<LatLng> list = decodePoly(polyline);

                        for (int l = 0; l < list.size(); l++) {
                            HashMap<String, String> latlng = new HashMap<>();
                            latlng.put("lat", Double.toString((list.get(l)).latitude));
                            latlng.put("lng", Double.toString((list.get(l)).longitude));

                            path.add(latlng);
                        }
                    }
                }

                routes.add(path);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }

        return routes;
    }

    /**
     * Method to decode polyline points
     */
    private List<LatLng> decodePoly(String encoded) {
        List<LatLng> poly = new ArrayList<>();

        int index = 0;
        int len = encoded.length();
        int lat = 0;
        int lng = 0;

        while (index < len) {
            int b;
            int shift = 0;
            int result = 0;

            // Each char minus 63 gives 5 data bits, lowest group first; a value of 0x20 or more
            // means another char follows for the same number.
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);

            // A set low bit means negative: result 2 gives 1, result 3 gives ~1 = -2. A lone 'A'
            // (65 - 63 = 2, below 0x20 so the loop stops) gives +1, which is 0.00001 degrees after
            // division by 1E5; deltas add to the running totals, so each point is relative to the
            // one before.
            int dlat = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
            lat += dlat;
            shift = 0;
            result = 0;

            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);

            int dlng = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
            lng += dlng;

            LatLng p = new LatLng((((double) lat / 1E5)),
                    (((double) lng / 1E5)));

            poly.add(p);
        }

        return poly;
    }

}
