/*
 * DBFlow type converter that stores a Gson JsonObject column as its JSON text and parses that text
 * back into an object on load.
 */
package dt.chauffeurman.model;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raizlabs.android.dbflow.annotation.TypeConverter;

@TypeConverter
public class JsonConverter extends com.raizlabs.android.dbflow.converter.TypeConverter<String, JsonObject> {
    @Override
    public String getDBValue(JsonObject model) {
        return model.toString();
    }

    @Override
    public JsonObject getModelValue(String data) {
        // Throws if data is not valid JSON or if its top level is not a JSON object, for example
        // an array.
        return new JsonParser().parse(data).getAsJsonObject();
    }
}
