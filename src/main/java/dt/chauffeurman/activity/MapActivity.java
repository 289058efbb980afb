/*
 * Shows one vehicle, passed in the intent under "SELECTED VEHICLE", as a marker on a Google map
 * and refreshes it every 30 seconds while the activity is started. onStart runs the refresh
 * runnable, which asks the presenter for the vehicle and reschedules itself on the handler, and
 * onStop removes it. showVehicleLocation, the view callback for new vehicle data, replaces
 * selVehicle, clears the map and redraws the marker with the camera centred on it. The marker icon
 * is loaded with Picasso from the user's attachment path plus the vehicle's status image name. A
 * status drawable stands in while the icon loads or if it fails.
 */
package dt.chauffeurman.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import dt.chauffeurman.R;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.model.VehicleMonitor;
import dt.chauffeurman.presenter.MapPresenter;
import dt.chauffeurman.view.IMapView;
import dt.commons.utils.TimeUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.views.TypeFacedTextView;

import javax.inject.Inject;

public class MapActivity extends BaseActivity implements IMapView, OnMapReadyCallback {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.toolbar_title)
    TypeFacedTextView toolbarTitle;
    @Inject
    MapPresenter mapPresenter;
    private GoogleMap mMap;
    private VehicleMonitor selVehicle;
    /**
     * The marker most recently added; the Picasso callbacks reassign it, so it can change after
     * createMarkerIcon has returned.
     */
    Marker marker;
    // Picasso keeps only a weak reference to its target, so the pending one is held here.
    private Target iconTarget;
    /**
     * Replaced in onCreate; the runnable and stopFetchingData both read this field, so they
     * schedule and cancel on the same handler.
     */
    Handler handler = new Handler();
    Runnable UpdateRunnable = new Runnable() {
        @Override
        public void run() {
            // Fetches now and posts itself again 30000 ms (30 s) later, so one call keeps the
            // refresh repeating until its callback is removed.
            getPresenter().getVehicles(selVehicle.VehicleUno);
            handler.postDelayed(UpdateRunnable, 30000);
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolBar(mToolBar, getString(R.string.app_name));
        handler = new Handler();
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        // onMapReady and the refresh runnable both read selVehicle, so it has to be set from the
        // intent before they run.
        selVehicle = getIntent().getParcelableExtra("SELECTED VEHICLE");
    }

    private void setToolBarTitle() {
        toolbarTitle.setText(getString(R.string.app_name));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refresh runs only between onStart and onStop, so a hidden activity makes no requests.
        startFetchingData();
    }

    @Override
    protected void onStop() {
        // Cancelled before the superclass stops, so no refresh is posted against a stopped
        // activity.
        stopFetchingData();
        super.onStop();

    }

    @Override
    protected MapPresenter getPresenter() {
        return mapPresenter;
    }

    @Override
    protected void initViewsAndListeners() {

    }

    /**
     * Starts the periodic refresh of the selected vehicle's location.
     */
    private void startFetchingData() {
        // Clearing any pending run first keeps a repeated start from leaving two refresh chains
        // running side by side.
        stopFetchingData();
        UpdateRunnable.run();
    }

    /**
     * Stops the periodic refresh of the selected vehicle's location.
     */
    private void stopFetchingData() {
        //remove pending refreshes
        handler.removeCallbacks(UpdateRunnable);
    }

    /**
     * When the image is in Picasso's memory cache, onBitmapLoaded runs inside into() and the
     * returned marker is the final one. Otherwise onPrepareLoad adds a placeholder marker first,
     * and that placeholder is what gets returned, to be swapped once the load ends.
     */
    public Marker createMarkerIcon(String url, final LatLng location) {
        Target target = new Target() {
            Marker placeholder;

            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                // Scales the icon to three times each side without filtering, e.g. 32 x 32 becomes
                // 96 x 96.
                Bitmap resizedBitmap = Bitmap.createScaledBitmap(
                        bitmap, bitmap.getWidth() * 3, bitmap.getHeight() * 3, false);
                 marker = mMap.addMarker(new MarkerOptions()
                        .position(location)
                        .icon(BitmapDescriptorFactory.fromBitmap(resizedBitmap))
                        .snippet(String.format(getString(R.string.snippet_map_activity_marker_info_window),
                                selVehicle.CurrentLocation, String.valueOf(selVehicle.Speed),
                                selVehicle.DriverFullName))
                        .title(selVehicle.VehicleID));
                resizedBitmap.recycle();
                // placeholder is set only when onPrepareLoad ran, that is on an asynchronous load.
                // In that case the placeholder is removed and the info window is reopened on the
                // new marker, since createMarker's showInfoWindow call went to the placeholder.
                if (placeholder != null) {
                    placeholder.remove();
                    marker.showInfoWindow();
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                 // On a failed load the marker falls back to the drawable chosen by the vehicle's
                 // status, with the same title and snippet.
                 marker = mMap.addMarker(new MarkerOptions()
                        .position(location)
                        .icon(BitmapDescriptorFactory.fromResource(selVehicle.getImageByStatus()))
                        .snippet(String.format(getString(R.string.snippet_map_activity_marker_info_window),
                                selVehicle.CurrentLocation, String.valueOf(selVehicle.Speed),
                                selVehicle.DriverFullName))
                        .title(selVehicle.VehicleID));
                if (placeholder != null) {
                    placeholder.remove();
                    marker.showInfoWindow();
                }
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                 // Assigns both fields, so the later callbacks know a placeholder exists and can
                 // remove it.
                 placeholder = marker = mMap.addMarker(new MarkerOptions()
                        .position(location)
                        .icon(BitmapDescriptorFactory.fromResource(selVehicle.getImageByStatus()))
                        .snippet(String.format(getString(R.string.snippet_map_activity_marker_info_window),
                                selVehicle.CurrentLocation, String.valueOf(selVehicle.Speed),
                                selVehicle.DriverFullName))
                        .title(selVehicle.VehicleID));
            }
        };
        iconTarget = target;
        Picasso.get().load(url).into(target);
        return marker;
    }

    private void addMarkerForVehicle(LatLng location) {
        // Zoom 17 centred on the vehicle; the camera moves after the marker is requested, whether
        // or not its icon has loaded.
        CameraPosition position = new CameraPosition.Builder().zoom(17).target(location).build();
        createMarker(location);
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(position));
    }

    private void createMarker(LatLng location) {
        // The icon URL is the logged-in user's AttachmentPath followed directly by the vehicle's
        // status image name, with no separator added.
        marker = createMarkerIcon(getPresenter().getLoggedInUser().AttachmentPath + selVehicle.VehicleStatusImageName, location);

        // The adapter reads selVehicle when the window is drawn, so after a refresh it shows the
        // newest speed, driver, place and time.
        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoContents(Marker arg0) {
                View v = getLayoutInflater().inflate(R.layout.popup_layout, null);
                TextView note = (TextView) v.findViewById(R.id.note);
                note.setText(String.format(getString(R.string.snippet_vehicle_info_marker),
                        selVehicle.VehicleID, String.valueOf(selVehicle.Speed),
                        selVehicle.DriverFullName, selVehicle.CurrentLocation,
                        TimeUtils.ToDateTimeString(selVehicle.LocationDateTime)

                ));
                return v;
            }

            @Override
            public View getInfoWindow(Marker arg0) {
                // Returning null here makes the map draw its default frame around the view from
                // getInfoContents.
                return null;
            }
        });
        marker.showInfoWindow();
    }

    @Override
    protected void injectActivity(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this)).build()
                .inject(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar's up arrow, acts as back, and returning true
        // marks the event handled.
        onBackPressed();
        return true;
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtils.showShortMessage(message, this);
    }

    @Override
    public void showProgressDialog(String message) {

    }

    @Override
    public void showProgressDialog() {
        // Skips the dialog when no base context is attached.
        if (getBaseContext() == null) {
            return;
        }
        showWaitDialog();

    }

    @Override
    public void hideProgressDialog() {
        if (getBaseContext() == null) {
            return;
        }
        hideWaitDialog();

    }

    public void setTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onMapReady(GoogleMap map) {
        mMap = map;
        // Both coordinates exactly 0 are taken as no position: the user sees an error and the
        // activity closes instead of showing a marker at 0,0.
        if (selVehicle.Latitude == 0 && selVehicle.Longitude == 0) {
            showErrorMessage(getString(R.string.message_invalid_location));
            finish();
        } else
            addMarkerForVehicle(new LatLng(selVehicle.Latitude, selVehicle.Longitude));
    }

    @Override
    public void showVehicleLocation(VehicleMonitor vehicleOnline) {
        // Updates are ignored when null or before the map is ready; clear removes the old marker
        // so only one is shown.
        if (vehicleOnline != null) {
            if (mMap != null) {
                selVehicle = vehicleOnline;
                mMap.clear();
                addMarkerForVehicle(new LatLng(selVehicle.Latitude, selVehicle.Longitude));
            }
        }

    }

}
