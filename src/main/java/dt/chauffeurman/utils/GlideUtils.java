package dt.chauffeurman.utils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide options shared by the map screens.
 */
public class GlideUtils {

    /**
     * Options for a vehicle marker image loaded from the server: the given status drawable stands
     * in while loading and when the load fails, and fetched images are cached on disk because the
     * same few icons repeat across many markers.
     */
    public static RequestOptions getMarkerImageOptions(int defaultImageRes) {
        return new RequestOptions()
                .placeholder(defaultImageRes)
                .error(defaultImageRes)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();
    }
}
