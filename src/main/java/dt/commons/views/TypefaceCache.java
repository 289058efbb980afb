package dt.commons.views;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces loaded from the assets, each loaded once. A path that is empty or names no usable
 * font gives Typeface.DEFAULT.
 */
public class TypefaceCache {

    private static final Map<String, Typeface> CACHE = new HashMap<>();

    public static synchronized Typeface get(AssetManager assets, String path) {
        if (path == null || path.trim().isEmpty())
            return Typeface.DEFAULT;
        Typeface typeface = CACHE.get(path);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(assets, path);
            } catch (RuntimeException e) {
                typeface = Typeface.DEFAULT;
            }
            CACHE.put(path, typeface);
        }
        return typeface;
    }

    /**
     * The app's font: the asset path in the app's string resource "app_font", looked up by name
     * so this library needs no R class. Typeface.DEFAULT when the resource is missing.
     */
    static Typeface appFont(Context context) {
        int id = context.getResources().getIdentifier("app_font", "string", context.getPackageName());
        return get(context.getAssets(), id == 0 ? null : context.getString(id));
    }

    /**
     * Sets the view's text in the app's font, keeping the bold/italic style it already has.
     */
    static void applyAppFont(TextView view) {
        Typeface current = view.getTypeface();
        view.setTypeface(appFont(view.getContext()), current == null ? Typeface.NORMAL : current.getStyle());
    }
}
