// Stand-in for Google's maps module, the part of the Play services app (a host program these
// machines lack) that play-services-maps 17.0.0 loads to draw its maps. It is the host's part: a
// Robolectric plug-in (META-INF/services) that hands the served library a creator, so that the
// start runner and every test get it. Its map fragments answer getMapAsync with a map that records
// what is placed (markers, polylines, the camera, the listeners) and answers as a map does: camera
// moves and then idle, the visible region, marker taps, info windows. It draws no tiles. Only the
// calls the app and android-maps-utils 0.5 make are answered; any other, or another version of the
// library, fails loudly. MapsModule.last() is the map shown last.
package stubs.maps;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.internal.maps.zzz;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IMapFragmentDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.zzap;
import com.google.android.gms.maps.internal.zzar;
import com.google.android.gms.maps.internal.zzbz;
import com.google.android.gms.maps.internal.zze;
import com.google.android.gms.maps.internal.zzh;
import com.google.android.gms.maps.internal.zzn;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

public final class MapsModule implements TestEnvironmentLifecyclePlugin {

    private static final List<Map> maps = new ArrayList<>();

    /** What a CameraUpdate holds here: where it takes a map's camera. */
    private interface Move {
        CameraPosition from(Map map);
    }

    @Override
    public void onSetupApplicationState() {
        maps.clear();
        try (InputStream in = zzbz.class.getResourceAsStream("/play-services-maps.properties")) {
            Properties library = new Properties();
            library.load(in);
            if (!"17.0.0".equals(library.getProperty("version")))
                throw new IllegalStateException("The maps stand-in answers play-services-maps 17.0.0, not " + library.getProperty("version"));
            Field creator = zzbz.class.getDeclaredField("zzcl");
            creator.setAccessible(true);
            creator.set(null, proxy(zze.class, (self, m, a) -> {
                switch (m.getName()) {
                    case "zzc": return new Map().fragment;
                    case "zze": return cameraUpdates();
                    case "zzf": return icons();
                    default: throw unanswered(m);
                }
            }));
        } catch (Exception e) {
            throw new IllegalStateException("The maps stand-in could not be installed", e);
        }
    }

    private static ICameraUpdateFactoryDelegate cameraUpdates() {
        return proxy(ICameraUpdateFactoryDelegate.class, (self, m, a) -> {
            switch (m.getName()) {
                case "newCameraPosition": return ObjectWrapper.wrap((Move) map -> (CameraPosition) a[0]);
                case "newLatLngZoom": return ObjectWrapper.wrap((Move) map -> new CameraPosition((LatLng) a[0], (Float) a[1], 0, 0));
                case "newLatLngBounds": return ObjectWrapper.wrap((Move) map -> map.fit((LatLngBounds) a[0], (Integer) a[1]));
                default: throw unanswered(m);
            }
        });
    }

    /** A BitmapDescriptor holds what it was made from (resource id, bitmap, ...); no icon is drawn. */
    private static com.google.android.gms.internal.maps.zze icons() {
        return proxy(com.google.android.gms.internal.maps.zze.class, (self, m, a) -> ObjectWrapper.wrap(a == null ? m.getName() : a[0]));
    }

    /** The map shown last (each map fragment shows one). */
    public static Map last() {
        return maps.get(maps.size() - 1);
    }

    /** One map fragment's map. */
    public static final class Map {
        private final List<Object> markers = new ArrayList<>();
        private final List<Object> polylines = new ArrayList<>();
        /** The settings and listeners, by the setter that gave them. */
        private final HashMap<String, Object> set = new HashMap<>();
        private volatile CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
        private volatile View view;
        private Object infoWindowOn;
        private final IGoogleMapDelegate delegate = proxy(IGoogleMapDelegate.class, (self, m, a) -> {
            switch (m.getName()) {
                case "getCameraPosition": return camera;
                case "moveCamera":
                case "animateCamera":
                    move(((Move) ObjectWrapper.unwrap((IObjectWrapper) a[0])).from(this));
                    return null;
                case "addMarker": return place(zzt.class, a[0], markers);
                case "addPolyline": return place(zzz.class, a[0], polylines);
                case "clear":
                    markers.clear();
                    polylines.clear();
                    return null;
                case "getProjection": return proxy(IProjectionDelegate.class, (p, pm, pa) -> {
                    if (pm.getName().equals("getVisibleRegion")) return visibleRegion();
                    throw unanswered(pm);
                });
                default:
                    if (!m.getName().startsWith("set")) throw unanswered(m);
                    set.put(m.getName(), a[0]);
                    return null;
            }
        });
        final IMapFragmentDelegate fragment = proxy(IMapFragmentDelegate.class, (self, m, a) -> {
            switch (m.getName()) {
                case "onCreateView":
                    view = new View(((LayoutInflater) ObjectWrapper.unwrap((IObjectWrapper) a[0])).getContext());
                    return ObjectWrapper.wrap(view);
                case "getMapAsync":
                    post(() -> ((zzap) a[0]).zza(delegate));
                    return null;
                default:
                    // the fragment's lifecycle: a map without tiles has nothing to load or keep
                    if (!m.getName().startsWith("on")) throw unanswered(m);
                    return null;
            }
        });

        private Map() {
            maps.add(this);
        }

        /** The map as the app holds it. */
        public GoogleMap map() {
            return new GoogleMap(delegate);
        }

        public List<Marker> markers() {
            return markers.stream().map(marker -> new Marker((zzt) marker)).collect(Collectors.toList());
        }

        public List<Polyline> polylines() {
            return polylines.stream().map(line -> new Polyline((zzz) line)).collect(Collectors.toList());
        }

        /** A tap on the marker: the app's marker click listener, else the map centres on it and opens its info window. */
        public void click(Marker marker) throws RemoteException {
            zzt tapped = (zzt) markers.stream().filter(placed -> marker.equals(new Marker((zzt) placed))).findFirst().get();
            zzar listener = (zzar) set.get("setOnMarkerClickListener");
            if (listener == null || !listener.zza(tapped)) {
                move(new CameraPosition(tapped.getPosition(), camera.zoom, 0, 0));
                showInfoWindow(tapped);
            }
        }

        /** The camera goes there at once; the camera idle listener hears of it after, as from a map. */
        private void move(CameraPosition to) {
            camera = to;
            post(() -> {
                zzn idle = (zzn) set.get("setOnCameraIdleListener");
                if (idle != null)
                    idle.onCameraIdle();
            });
        }

        /** A marker or a polyline, kept in the options it was placed with; equal only to itself. */
        private <T> T place(Class<T> type, Object options, List<Object> placed) {
            T item = proxy(type, (self, m, a) -> {
                String name = m.getName();
                switch (name) {
                    case "zzj": return a == null ? System.identityHashCode(self) : self == a[0];
                    case "remove":
                        placed.remove(self);
                        return null;
                    case "zzg":
                        ((MarkerOptions) options).icon(new BitmapDescriptor((IObjectWrapper) a[0]));
                        return null;
                    case "showInfoWindow":
                        showInfoWindow((zzt) self);
                        return null;
                    case "isInfoWindowShown": return infoWindowOn == self && placed.contains(self);
                    default:
                        if (name.startsWith("set")) {
                            options.getClass().getMethod(Character.toLowerCase(name.charAt(3)) + name.substring(4), m.getParameterTypes()).invoke(options, a);
                            return null;
                        }
                        return options.getClass().getMethod(name).invoke(options);
                }
            });
            placed.add(item);
            return item;
        }

        /** The info window as the app's adapter makes it (its window, else its contents), or the default one. */
        private void showInfoWindow(zzt marker) throws RemoteException {
            zzh adapter = (zzh) set.get("setInfoWindowAdapter");
            if (adapter != null && ObjectWrapper.unwrap(adapter.zzh(marker)) == null)
                adapter.zzi(marker);
            infoWindowOn = marker;
        }

        /** The camera that shows the bounds inside the padding; Google's module throws as this does. */
        private CameraPosition fit(LatLngBounds bounds, int padding) {
            if (view == null || view.getWidth() == 0 || view.getHeight() == 0)
                throw new IllegalStateException("newLatLngBounds: the map has no size yet");
            int width = view.getWidth() - 2 * padding, height = view.getHeight() - 2 * padding;
            if (width <= 0 || height <= 0)
                throw new IllegalStateException("newLatLngBounds: the padding leaves no room in the map");
            double dx = (x(bounds.northeast.longitude) - x(bounds.southwest.longitude) + 1) % 1;
            double dy = y(bounds.southwest.latitude) - y(bounds.northeast.latitude);
            double zoom = Math.log(Math.min(width / dx, height / dy) / tile()) / Math.log(2);
            return new CameraPosition(bounds.getCenter(), (float) Math.max(2, Math.min(21, zoom)), 0, 0);
        }

        private VisibleRegion visibleRegion() {
            double world = tile() * Math.pow(2, camera.zoom), x = x(camera.target.longitude), y = y(camera.target.latitude);
            double halfWidth = view.getWidth() / world / 2, halfHeight = view.getHeight() / world / 2;
            LatLng nearLeft = at(x - halfWidth, y + halfHeight), farRight = at(x + halfWidth, y - halfHeight);
            return new VisibleRegion(nearLeft, at(x + halfWidth, y + halfHeight), at(x - halfWidth, y - halfHeight), farRight,
                    new LatLngBounds(nearLeft, farRight));
        }

        /** A tile's side in pixels: 256 dp. */
        private double tile() {
            return 256 * view.getResources().getDisplayMetrics().density;
        }
    }

    // Web Mercator: x and y in 0..1 over the world, y from the north.
    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static LatLng at(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    private interface Remote {
        void run() throws RemoteException;
    }

    /** Answers later on the main thread, as the module does. */
    private static void post(Remote call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                call.run();
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static UnsupportedOperationException unanswered(Method m) {
        return new UnsupportedOperationException("The maps stand-in does not answer " + m.getDeclaringClass().getName() + "." + m.getName());
    }

    /** An implementation of one of the library's obfuscated interfaces; equal only to itself. */
    private static <T> T proxy(Class<T> type, InvocationHandler calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, m, a) -> {
            if (m.getDeclaringClass() != Object.class)
                return calls.invoke(self, m, a);
            switch (m.getName()) {
                case "equals": return self == a[0];
                case "hashCode": return System.identityHashCode(self);
                default: return type.getSimpleName();
            }
        }));
    }
}
