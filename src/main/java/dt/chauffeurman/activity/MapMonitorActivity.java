/*
 * Shows a live map of vehicles. Once the map is ready, the activity asks its presenter for
 * vehicles right away and then every two minutes, and the presenter answers through
 * showVehicleList. Each list is fed onto the map one vehicle at a time through an Rx interval
 * observed on the main thread. Vehicles at 0,0 are counted but left off the map, and the camera is
 * fitted to the rest when the stream completes. A ClusterManager owns the markers and info
 * windows, and the nested renderer draws single vehicles with a status image loaded by Glide.
 * Polling stops in onStop and resumes in onStart, and plot streams still running are disposed in
 * onDestroy.
 */
package dt.chauffeurman.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;

import dt.chauffeurman.R;
import dt.chauffeurman.adapter.CommonMarkerAdapter;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.model.Vehicle;
import dt.chauffeurman.presenter.MapMonitorPresenter;
import dt.chauffeurman.uiutils.RadarAnimation;
import dt.chauffeurman.utils.GlideUtils;
import dt.chauffeurman.view.IMapMonitorView;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.UIUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class MapMonitorActivity extends BaseActivity implements
        IMapMonitorView, OnMapReadyCallback,
        ClusterManager.OnClusterClickListener<Vehicle>, ClusterManager.OnClusterInfoWindowClickListener<Vehicle>,
        ClusterManager.OnClusterItemClickListener<Vehicle>, ClusterManager.OnClusterItemInfoWindowClickListener<Vehicle> {

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @Inject
    MapMonitorPresenter mPresenter;
    @BindView(R.id.radarView)
    RadarAnimation mRadarView;
    @BindView(R.id.txtPlottedVehicleCount)
    TypeFacedTextView txtPlottedVehicleCount;
    @BindView(R.id.bottomPanel)
    LinearLayout bottomPanel;
    @BindView(R.id.toolBar)
    Toolbar mToolBar;
    /**
     * Rebuilt at the start of each plot stream and filled only with vehicles that have a position;
     * onComplete turns it into the camera bounds.
     */
    LatLngBounds.Builder latLngBounds;
    Bitmap markerVehicleIcon;
    Handler handler = new Handler();
    /**
     * Holds every plot stream so onDestroy can cancel any that is still emitting.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Each run reschedules itself, so one post keeps fetching until stopFetchingData removes it.
     * onMapReady starts the chain, and onStart restarts it once the map exists.
     */
    Runnable UpdateRunnable = new Runnable() {
        @Override
        public void run() {
            // Fetches first, then posts this same runnable again, so one call keeps the chain
            // alive until its callbacks are removed.
            getPresenter().getVehicles();
            handler.postDelayed(UpdateRunnable, 1000 * 60 * 2);//After every 2 minute
        }
    };
    private GoogleMap mMap;
    private ClusterManager<Vehicle> mClusterManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int markerSize = UIUtils.getInPx(this, 60);
        int IndividualMarkerSize = UIUtils.getInPx(this, 50);
        handler = new Handler();
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives later in onMapReady; until then mMap is null, which onStart,
        // startMapAnimation and showVehicleList all check.
        mapFragment.getMapAsync(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On the first start the map is not ready yet, so onMapReady starts polling instead; later
        // starts resume it here.
        if (mMap != null) {
            startFetchingData();
        }
    }

    @Override
    protected void onStop() {
        // Stopping here keeps the presenter from being polled and the radar from running while the
        // activity is not visible.
        stopMapAnimation();
        stopFetchingData();
        super.onStop();
    }

    @Override
    protected MapMonitorPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected void initViewsAndListeners() {
        setInitialContent();
        initEvents();
    }

    private void setInitialContent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mToolBar.setTitle(getString(R.string.menu_map_monitor));
        }
    }

    private void startFetchingData() {
        // Removing any pending run first keeps a second start, such as onMapReady followed by
        // onStart, from leaving two chains posted.
        stopFetchingData();
        // Fetch now; the runnable then reschedules itself every 2 minutes
        UpdateRunnable.run();
    }

    private void stopFetchingData() {
        handler.removeCallbacks(UpdateRunnable);
    }

    @Override
    protected void injectActivity(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the toolbar's home button included, acts as back.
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
        startMapAnimation();
    }

    private void startMapAnimation() {
        // The radar only starts once the map exists, while stopMapAnimation has no such check and
        // always hides the view.
        if (mMap != null) {
            mRadarView.setShowCircles(true);
            mRadarView.startAnimation();
            mRadarView.setVisibility(View.VISIBLE);
        }
    }

    private void stopMapAnimation() {
        mRadarView.stopAnimation();
        mRadarView.setVisibility(View.GONE);
    }

    @Override
    public void hideProgressDialog() {
        stopMapAnimation();
    }

    public void setTitle(String title) {
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(title);
    }

    @Override
    protected void onDestroy() {
        if (!disposables.isDisposed()) disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Everything below needs the map, so the cluster manager and polling are set up only from
        // here.
        mMap = googleMap;

        // Initialize the manager with the context and the map.
        // (Activity extends context, so we can pass 'this' in the constructor.)
        mClusterManager = new ClusterManager<>(this, mMap);
        mClusterManager.setAnimation(true);
        // Point the map's listeners at the listeners implemented by the cluster
        mMap.setOnCameraIdleListener(mClusterManager);
        // Marker and info window clicks go through the manager, which dispatches them to the
        // cluster and item listeners this activity implements.
        mMap.setOnMarkerClickListener(mClusterManager);
        mClusterManager.setRenderer(new VehicleClusterRenderer());
        mMap.setOnInfoWindowClickListener(mClusterManager);
        mClusterManager.setOnClusterClickListener(this);
        mClusterManager.setOnClusterInfoWindowClickListener(this);
        mClusterManager.setOnClusterItemClickListener(this);
        mClusterManager.setOnClusterItemInfoWindowClickListener(this);
        // The manager's marker manager picks the adapter per marker collection, so clusters and
        // single items each get their own CommonMarkerAdapter.
        mMap.setInfoWindowAdapter(mClusterManager.getMarkerManager());
        mClusterManager.getClusterMarkerCollection()
                .setOnInfoWindowAdapter(new CommonMarkerAdapter(getLayoutInflater()));
        mClusterManager.getMarkerCollection()
                .setOnInfoWindowAdapter(new CommonMarkerAdapter(getLayoutInflater()));
        // On first launch polling starts only here, because showVehicleList drops results while
        // mMap is null.
        startFetchingData();
    }

    @Override
    public void showVehicleList(List<Vehicle> result) {
        // Null results and results that arrive before the map is ready are dropped without
        // clearing the markers already shown.
        if (result != null) {
            if (mMap != null) {
                plotVehiclesOnWithClusterMap(result);
            }
        }
    }

    private void plotVehiclesOnWithClusterMap(List<Vehicle> list) {
        if (Validate.isEmpty(list))
            return;
        // Emits indexes 0, 1, 2 and so on every 200 microseconds on an io scheduler and maps each
        // to its list entry on the main thread; take(list.size()) ends the stream after the last
        // index, so a list of 3 yields vehicles 0, 1 and 2 and then completes.
        disposables.add(Observable.interval(200, TimeUnit.MICROSECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(v -> list.get(v.intValue()))
                .take(list.size())
                .subscribeWith(new DisposableObserver<Vehicle>() {
                    long counterIncludedVehicle = 0;
                    long counterExcludedVehicle = 0;

                    @Override
                    protected void onStart() {
                        // Runs on subscribe, before the first vehicle, and wipes every map marker
                        // and cluster item and starts fresh bounds, so each refresh replaces the
                        // previous plot rather than adding to it.
                        bottomPanel.setVisibility(View.VISIBLE);
                        counterIncludedVehicle = 0;
                        mMap.clear();
                        latLngBounds = new LatLngBounds.Builder();
                        showProgressDialog();
                        if (mClusterManager != null) {
                            mClusterManager.clearItems();
                        }
                        super.onStart();
                    }

                    @Override
                    public void onNext(Vehicle vehicle) {
                        // A position of exactly 0,0 is taken as having no location, so the vehicle
                        // is counted as excluded and kept out of both the map and the bounds.
                        if (vehicle.getPosition().latitude == 0 &&
                                vehicle.getPosition().longitude == 0) {
                            counterExcludedVehicle++;
                        } else {
                            latLngBounds.include(vehicle.getPosition());
                            if (mClusterManager != null) {
                                mClusterManager.addItem(vehicle);
                            }
                            counterIncludedVehicle++;
                        }
                        // Updated on every vehicle; after five vehicles with one at 0,0 the text
                        // reads "4 plotted, 1 excluded".
                        String result = String.format("%s plotted, %s excluded",
                                String.valueOf(counterIncludedVehicle),
                                String.valueOf(counterExcludedVehicle));
                        txtPlottedVehicleCount.setText(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the radar stops, but the camera move and clustering in
                        // onComplete are skipped.
                        hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        hideProgressDialog();
                        // build() throws IllegalStateException when no vehicle was included, for
                        // example when all are at 0,0, so the catch leaves the camera where it
                        // was; 180 is the padding in pixels.
                        try {
                            if (latLngBounds != null) {
                                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds.build(), 180);
                                mMap.moveCamera(cameraUpdate);
                            }
                        } catch (
                                Exception e) {
                            e.printStackTrace();
                        }
                        if (mClusterManager != null) {
                            // Items have only been added so far; cluster() is what makes the
                            // renderer draw them.
                            mClusterManager.cluster();
                        }
                    }
                }));
    }

    @Override
    public boolean onClusterClick(Cluster<Vehicle> cluster) {
        // Cluster markers exist only for groups of more than one vehicle (see
        // shouldRenderAsCluster), so the iterator has a first item.
        String firstName = cluster.getItems().iterator().next().VehicleID;
        Toast.makeText(this, cluster.getSize() + " vehicles  (including " + firstName + ")", Toast.LENGTH_SHORT).show();

        // Create the builder to contain all included vehicles;
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (ClusterItem item : cluster.getItems()) {
            builder.include(item.getPosition());
        }
        // Get the LatLngBounds
        final LatLngBounds bounds = builder.build();
        // Animate camera to the bounds
        try {
            // Fits the camera to every vehicle in the cluster with 100 px padding; the catch
            // covers an animation the map refuses, for instance before layout.
            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true consumes the click, so the map's default marker handling does not also
        // run.
        return true;
    }

    @Override
    public void onClusterInfoWindowClick(Cluster<Vehicle> cluster) {

    }

    @Override
    public boolean onClusterItemClick(Vehicle item) {
        // Returning false lets the map's default marker click handling run for single vehicles.
        return false;
    }

    @Override
    public void onClusterItemInfoWindowClick(Vehicle item) {

    }

    private class VehicleClusterRenderer extends DefaultClusterRenderer<Vehicle> {
        private final IconGenerator mClusterIconGenerator = new IconGenerator(getApplicationContext());
        private final ImageView mImageView;

        /**
         * Constructed inside onMapReady after mMap and mClusterManager are assigned, which the
         * super call depends on.
         */
        VehicleClusterRenderer() {
            super(getApplicationContext(), mMap, mClusterManager);

            // The inflated cluster layout becomes the icon generator's content, drawn on the
            // transparent background set below.
            View multiProfile = getLayoutInflater().inflate(R.layout.layout_vehicle_cluster, null);
            mClusterIconGenerator.setContentView(multiProfile);

            mImageView = new ImageView(getApplicationContext());
            int width = UIUtils.getInPx(MapMonitorActivity.this, 40);
            int height = UIUtils.getInPx(MapMonitorActivity.this, 40);
            mImageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            int padding = UIUtils.getInPx(MapMonitorActivity.this, 2);
            mImageView.setPadding(padding, padding, padding, padding);
            mClusterIconGenerator.setBackground(new ColorDrawable(Color.TRANSPARENT));
        }

        @Override
        protected void onBeforeClusterItemRendered(Vehicle vehicle, MarkerOptions markerOptions) {
            // Draw a single item.
            // Set the info window title to the vehicle ID.
            markerOptions
                    .icon(BitmapDescriptorFactory.fromResource(vehicle.getImageByStatus()))
                    .title(vehicle.VehicleID);

        }

        @Override
        protected void onClusterItemRendered(Vehicle vehicle, Marker marker) {
            // The image URL is the logged-in user's attachment path joined to the vehicle's status
            // image name, and the status resource id goes into the Glide options.
            String path = getPresenter().getLoggedInUser().AttachmentPath + vehicle.VehicleStatusImageName;
            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(path)
                    .apply(GlideUtils.getMarkerImageOptions(vehicle.getImageByStatus()))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Only update markers still bound to a vehicle
                            if (getClusterItem(marker) != null) {
                                marker.setIcon(BitmapDescriptorFactory.fromBitmap(resource));
                            }
                        }
                    });
        }

        @Override
        protected boolean shouldRenderAsCluster(Cluster cluster) {
            // Render as a cluster only when it holds more than one vehicle.
            return cluster.getSize() > 1;
        }
    }

    private void initEvents() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_map_monitor;
    }

}
