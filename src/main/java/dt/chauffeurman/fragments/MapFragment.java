package dt.chauffeurman.fragments;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import dt.chauffeurman.R;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.model.VehicleMonitor;
import dt.chauffeurman.presenter.HomeFragmentPresenter;
import dt.chauffeurman.view.IHomeFragmentView;

import java.util.List;

import javax.inject.Inject;

/**
 * The monitored vehicles on a map, one marker each. The vehicles are loaded through
 * HomeFragmentPresenter once the map is ready.
 */
public class MapFragment extends BaseFragment implements IHomeFragmentView, OnMapReadyCallback {

    private static final float VEHICLES_ZOOM = 12;

    @Inject
    HomeFragmentPresenter mPresenter;

    private GoogleMap mMap;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_map;
    }

    @Override
    protected void injectFragment(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViewsAndListeners() {
        // The map is a child fragment in the R.id.map container; onMapReady follows once it exists.
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getChildFragmentManager().beginTransaction().add(R.id.map, mapFragment).commit();
        mapFragment.getMapAsync(this);
    }

    @Override
    protected HomeFragmentPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        getPresenter().getVehicles();
    }

    /**
     * Replaces the markers. Vehicles at 0,0 have no known position and get none. The camera moves
     * to the first placed vehicle.
     */
    @Override
    public void setAllVehicleList(List<VehicleMonitor> vehicles) {
        if (getActivity() == null || mMap == null || vehicles == null) {
            return;
        }
        mMap.clear();
        LatLng first = null;
        for (VehicleMonitor vehicle : vehicles) {
            if (vehicle.Latitude == 0 && vehicle.Longitude == 0) {
                continue;
            }
            LatLng position = new LatLng(vehicle.Latitude, vehicle.Longitude);
            mMap.addMarker(new MarkerOptions()
                    .position(position)
                    .title(vehicle.VehicleID)
                    .snippet(String.format(getString(R.string.snippet_map_activity_marker_info_window),
                            vehicle.CurrentLocation, String.valueOf(vehicle.Speed),
                            vehicle.DriverFullName)));
            if (first == null) {
                first = position;
            }
        }
        if (first != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(first, VEHICLES_ZOOM));
        }
    }

    /**
     * The map has no pull to refresh, so there is no refresh spinner to show.
     */
    @Override
    public void showSwipeRefreshProgress(Boolean value) {
    }
}
