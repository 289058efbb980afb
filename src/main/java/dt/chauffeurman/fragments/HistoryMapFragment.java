/*
 * Draws a list of vehicle history entries on a map as one marker per entry, with red line segments
 * joining consecutive entries. initViewsAndListeners adds a SupportMapFragment as a child and asks
 * for the map asynchronously. When onMapReady fires, the map is stored in mMap, the location layer
 * is enabled or its permission requested, and the presenter is handed the vehicleHistories held by
 * the host activity. The entries come back through showHistoryList, and each marker gets its icon
 * from a Picasso image load. The host must be a HistoryActivity, because the progress methods and
 * onMapReady cast to it.
 */
package dt.chauffeurman.fragments;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.HistoryActivity;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.model.VehicleHistory;
import dt.chauffeurman.utils.Constants;
import dt.chauffeurman.presenter.HistoryFragmentPresenter;
import dt.chauffeurman.utils.Utils;
import dt.chauffeurman.view.IHistoryFragmentView;
import dt.commons.utils.TimeUtils;
import dt.commons.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HistoryMapFragment extends BaseFragment implements IHistoryFragmentView, OnMapReadyCallback {
    /**
     * Child map fragment, created and attached in initViewsAndListeners; this fragment is
     * registered as its OnMapReadyCallback.
     */
    SupportMapFragment googleMapFragment;
    /**
     * Null until onMapReady runs. showHistoryList, the image callbacks and enableMyLocation all
     * dereference it, so they depend on the map being ready first; only onRequestPermissionsResult
     * checks it for null.
     */
    private GoogleMap mMap;
    // Picasso keeps only weak references to targets, so pending ones are held here.
    private final List<Target> markerTargets = new ArrayList<>();
    /**
     * Filled by injectFragment through the activity component; getPresenter returns it.
     */
    @Inject
    HistoryFragmentPresenter historyFragmentPresenter;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_history_map;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    protected void initViewsAndListeners() {
        // Added into the R.id.map container of the child fragment manager; getMapAsync later
        // delivers the map to onMapReady, which starts all drawing.
        googleMapFragment = SupportMapFragment.newInstance();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.map, googleMapFragment);
        transaction.commit();
        googleMapFragment.getMapAsync(this);
        bindViewWithValues();
    }

    @Override protected void injectFragment(final AppComponent appComponent) {
        // Builds a component from the app component plus a module wrapping this fragment, then
        // injects this fragment, which sets historyFragmentPresenter.
        DaggerActivityComponent.builder().appComponent(appComponent).activityModule(new ActivityModule(this)).build()
                               .inject(this);
    }

    @Override
    protected HistoryFragmentPresenter getPresenter() {
        return historyFragmentPresenter;
    }

    /**
     * The variant that takes a message shows nothing; the no-argument variant below uses the
     * host's wait dialog instead.
     */
    @Override
    public void showProgressDialog(String message) {}

    @Override
    public void showErrorMessage(final String message) {
        if (getActivity() != null) ToastUtils.showShortMessage(message, getActivity());
    }

    @Override
    public void showProgressDialog() {
        // Returns early when detached; otherwise the host is cast to HistoryActivity, so any other
        // host type would throw ClassCastException.
        if (getActivity() == null) return;
        ((HistoryActivity) getActivity()).showWaitDialog();
    }

    @Override
    public void hideProgressDialog() {
        if (getActivity() == null) return;
        ((HistoryActivity) getActivity()).hideWaitDialog();
    }

    private void bindViewWithValues() {

    }

    @Override
    public void onDestroyView() {
        // Cancelling the pending loads stops their callbacks from adding markers after the view is
        // gone; the list is then emptied so the targets can be collected.
        for (Target target : markerTargets) Picasso.get().cancelRequest(target);
        markerTargets.clear();
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only FINE_LOCATION is requested, so grantResults[0] is its result. The layer is enabled
        // only for this request code, a non-empty result, a grant, and a map that already exists.
        if (requestCode == Constants.PERMISSIONS_REQUEST_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && mMap != null) {
            enableMyLocation();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater MenuInflater) {
        super.onCreateOptionsMenu(menu, MenuInflater);

        MenuInflater.inflate(R.menu.fragment_map_history, menu);
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        // mMap must be set first, because enableMyLocation and the markers drawn for the
        // presenter's results both use it.
        mMap = googleMap;
        enableMyLocation();
        getPresenter().getHistoryList((((HistoryActivity) getActivity()).vehicleHistories));

    }

    @Override
    public void showHistoryList(final List<VehicleHistory> list, final String attachmentPath) {
        if (getActivity() == null) return;
        // Holds the previous entry's point. For entries A, B, C the loop draws the segments A–B
        // and B–C, and the first entry draws no segment.
        LatLng prevLeg = null;

        for (final VehicleHistory history : list) {
            final LatLng vLoc = new LatLng(history.Latitude, history.Longitude);
            String location = history.Location;
            // Entries without a name still get a marker, with this fixed text as their title.
            if (Utils.isEmpty(location)) {
                location = "Location Name Not Available";
            }
            String locationTime = "";
            // A time of zero or less leaves the time part of the snippet empty.
            if (history.LocationDateTime > 0) {
                locationTime = TimeUtils.ToDateString(history.LocationDateTime);
            }
            // strip a leading comma from the location name
            if (location.startsWith(",")) location = location.substring(1, location.length());
            final String loc = location;
            // The resource format receives the name, time and speed in that order; speed is passed
            // as text.
            final String snippet = String.format(getString(R.string.snippet_history_marker),
                                                 loc,
                                                 locationTime,
                                                 String.valueOf(history.Speed));
            // The path and the image name are joined with nothing in between, so attachmentPath
            // must already end where the name begins.
            String url = attachmentPath + history.VehicleStatusImageName;

            addMarkerToMap(url, history, vLoc, snippet, loc);
            if (prevLeg != null) {
                mMap.addPolyline(new PolylineOptions()
                                         .add(prevLeg, vLoc).width(5).color(Color.RED));
            }
            // The camera moves once per entry, so after the loop it rests on the last entry at
            // zoom 15.
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition.Builder().zoom(15).target(vLoc).build()));
            prevLeg = vLoc;
        }
    }

    /**
     * Places the marker for one entry. The status drawable from getImageByStatus is used before
     * the image arrives, then replaced by the loaded image, drawn at three times its size, or by
     * the same drawable when the image fails.
     */
    private void addMarkerToMap(String url, final VehicleHistory vHistory, final LatLng vLoc, final String snippet, final String loc) {
        try {
            Target target = new Target() {
                // Set in onPrepareLoad and removed when the load succeeds or fails, so each entry
                // ends with one marker. If onPrepareLoad never ran, it stays null and nothing is
                // removed.
                Marker placeholder;

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    if (placeholder != null) placeholder.remove();
                    mMap.addMarker(new MarkerOptions()
                                           .title(loc)
                                           .snippet(snippet)
                                           .position(vLoc)
                                           .icon(BitmapDescriptorFactory.fromResource(vHistory
                                                                                              .getImageByStatus())));

                }

                @Override
                public void onBitmapLoaded(Bitmap image, Picasso.LoadedFrom from) {
                    int scale = 3;
                    if (placeholder != null) placeholder.remove();
                    // Integer scaling with filtering off; for example, a 24×32 image becomes a
                    // 72×96 marker icon.
                    Bitmap scaledImage = Bitmap.createScaledBitmap(image,
                                                                   image.getWidth() * scale,
                                                                   image.getHeight() * scale,
                                                                   false);
                    mMap.addMarker(new MarkerOptions()
                                           .title(loc)
                                           .snippet(snippet)
                                           .position(vLoc)
                                           .icon(BitmapDescriptorFactory.fromBitmap(scaledImage)));
                    scaledImage.recycle();
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    placeholder = mMap.addMarker(new MarkerOptions()
                                           .title(loc)
                                           .snippet(snippet)
                                           .position(vLoc)
                                           .icon(BitmapDescriptorFactory.fromResource(vHistory
                                                                                              .getImageByStatus())));
                }
            };
            // Picasso calls exactly one of the target's callbacks for the load, and the marker is
            // drawn there rather than here.
            Picasso.get()
                   .load(url)
                   .into(target);
            // The target is stored after into() returns, which keeps it reachable until
            // onDestroyView.
            markerTargets.add(target);
        }
        catch (Exception ex) {
            // Any exception while starting the load is shown as a short toast carrying its
            // message, and no marker is added for that entry.
            showErrorMessage(ex.getMessage());
        }
    }

    /**
     * Enables the My Location layer if a location permission has been granted, otherwise requests it.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void enableMyLocation() {
        // The request is made only when neither fine nor coarse location is granted; either grant
        // alone enables the layer directly.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                &&
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            // PERMISSIONS_REQUEST_LOCATION is the request code that comes back with the permission result.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, Constants.PERMISSIONS_REQUEST_LOCATION);
        } else {
            // Reached only with a permission granted; mMap must already be set by onMapReady.
            mMap.setMyLocationEnabled(true);
        }

    }

}
