/*
 * Lets the user pick pickup and drop-off locations on a Google map shown inside a dialog. The map
 * lives in a child SupportMapFragment. When the camera comes to rest, the presenter is asked to
 * reverse-geocode the map centre, and the answer returns as a MessageEvent on EventBus. That
 * answer is written into whichever place-picker field has focus and into App.gblOrigin or
 * App.gblDest. A place chosen in the picker moves the camera and sets the same globals, and
 * shouldFetchLocationName stops that camera move from being geocoded again. Events are received
 * only between onResume and onPause.
 */
package dt.chauffeurman.dialog;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.App;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.enums.MessageEvent;
import dt.chauffeurman.enums.MessageType;
import dt.chauffeurman.enums.Operation;
import dt.chauffeurman.model.Order;
import dt.chauffeurman.model.SelectedPlace;
import dt.chauffeurman.utils.Constants;
import dt.chauffeurman.presenter.BookingLocFragPresenter;
import dt.chauffeurman.utils.PlacePickerButton;
import dt.chauffeurman.view.IBookingLocFragView;
import dt.commons.utils.GenUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedButton;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Booking location Fragment
 */
public class BookingLocDialogFragment extends BaseDialogFragment implements IBookingLocFragView,
        OnMapReadyCallback {

    /**
     * Set by injectFragment through the Dagger component, and returned by getPresenter, so it is
     * null until injection has run.
     */
    @Inject
    BookingLocFragPresenter mPresenter;
    @BindView(R.id.placePickerPickUp)
    PlacePickerButton placePicker;
    @BindView(R.id.layoutRootMapView)
    RelativeLayout layoutRootMapView;
    @BindView(R.id.layoutMyLocation)
    LinearLayout layoutMyLocation;
    @BindView(R.id.layoutMarker)
    LinearLayout layoutMarker;
    @BindView(R.id.layoutRoot)
    CoordinatorLayout layoutRoot;
    @BindView(R.id.btnOk)
    TypeFacedButton btnOk;
    /**
     * A new map fragment is created on every setUpMapView call.
     */
    SupportMapFragment googleMapFragment;
    /**
     * One-shot flag. A picker selection sets it false, so the next camera-idle callback skips
     * reverse geocoding and sets it back to true. Later drags by the user are then geocoded again.
     */
    boolean shouldFetchLocationName = true;

    /**
     * Null until onMapReady. zoomToLocation and onRequestPermissionsResult check it, but
     * onMessageEvent reads the camera from it directly, so place-name events assume the map is
     * ready.
     */
    private GoogleMap mMap;

    public BookingLocDialogFragment() {

    }

    /**
     * No arguments are stored; all state comes from injection and the map callbacks.
     */
    public static BookingLocDialogFragment getInstance() {
        return new BookingLocDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialises the Maps SDK so CameraUpdateFactory can be used. It is skipped when the
        // fragment is not attached to an activity.
        if (getActivity() != null)
            MapsInitializer.initialize(getActivity());
    }

    @Override
    protected void initViewsAndListeners() {
        placePicker.setOnPlaceItemListener(new PlacePickerButton.OnPlaceItemListener() {
            @Override
            public void onPickUpSelected(SelectedPlace selectedPlace) {
                // Cleared before zooming so that the idle callback at the end of this animation
                // does not replace the chosen place with a reverse-geocoded name.
                shouldFetchLocationName = false;
                zoomToLocation(new LatLng(selectedPlace.latitude, selectedPlace.longitude));
                App.gblOrigin = new LatLng(selectedPlace.latitude, selectedPlace.longitude);
            }

            @Override
            public void onDropOffSelected(SelectedPlace selectedPlace) {
                shouldFetchLocationName = false;
                zoomToLocation(new LatLng(selectedPlace.latitude, selectedPlace.longitude));
                App.gblDest = new LatLng(selectedPlace.latitude, selectedPlace.longitude);
            }
        });
        // Notifies dialogInteraction, when one is set, before dismissing, so the listener runs
        // while the dialog is still shown.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogInteraction != null) {
                    dialogInteraction.dismissed();
                }
                BookingLocDialogFragment.this.dismiss();
            }
        });
        bindViewWithValues();
    }

    private void zoomToLocation(LatLng targetLoc) {
        if (targetLoc != null && mMap != null) {
            // Animates rather than jumps the camera, and does nothing when the map is not ready
            // yet or the target is null.
            CameraUpdate cameraUpdate = CameraUpdateFactory
                    .newLatLngZoom(targetLoc, 17);
            mMap.animateCamera(cameraUpdate);
        }
    }

    private void bindViewWithValues() {
        // Each call adds another SupportMapFragment into R.id.map. This happens from
        // initViewsAndListeners and again on every BookingTypeChanged event that carries an
        // Operation.Booking.
        setUpMapView();
        // Gives the picker the presenter's Google API service for its place searches, so the
        // presenter must already be injected here.
        placePicker.setAPIService(getPresenter().getGoogleAPIService());
    }

    private void setUpMapView() {
        googleMapFragment = SupportMapFragment.newInstance();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.map, googleMapFragment);
        fragmentTransaction.commit();
        // The commit is asynchronous, and onMapReady arrives later on the main thread; only then
        // is mMap set.
        googleMapFragment.getMapAsync(this);
    }

    @Override
    protected void injectFragment(AppComponent appComponent) {
        // Builds an activity component that has this fragment as the module argument and injects
        // mPresenter into it.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected BookingLocFragPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void showErrorMessage(String message) {
        // Skipped when the fragment is detached, because a toast needs a context.
        if (getActivity() != null) {
            ToastUtils.showShortMessage(message, getActivity());
        }
    }

    /**
     * Requires the host to be a MainActivity that is currently attached, because the cast result
     * is used without a null check, unlike in hideProgressDialog.
     */
    @Override
    public void showProgressDialog() {
        ((MainActivity) getActivity()).showWaitDialog();
    }

    @Override
    public void hideProgressDialog() {
        MainActivity activity = ((MainActivity) getActivity());
        if (activity != null) {
            activity.hideWaitDialog();
        }
    }

    /**
     * These view callbacks have no effect in this fragment, so presenter calls to them are
     * ignored.
     */
    @Override
    public void showProgressDialog(String message) {

    }

    @Override
    public void setBookingsList(List<Order> bookingsList) {

    }

    @Override
    public void showSwipeRefreshProgress(Boolean doShow) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        //add listener for user interaction with the map
        mMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int i) {
                // Hides the keyboard whenever the camera starts moving, whatever the reason code i
                // reports.
                GenUtils.hideSoftKeyboard(getActivity());
            }
        });
        // When the flag is set, the centre of the camera is geocoded with source MapSelection.
        // Otherwise the flag is consumed. For example, a picker selection sets the flag false, the
        // zoom ends and the idle callback sets it true without a request; a later drag then
        // triggers a request.
        mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                if (shouldFetchLocationName) {
                    LatLng latLng = mMap.getCameraPosition().target;
                    fetchLocationNameAndDetails(latLng, Operation.ReverseGeoCode.MapSelection);
                } else {
                    shouldFetchLocationName = true;
                }
            }
        });
        // Turns on the map's building display; the next calls turn off the built-in zoom,
        // my-location and compass controls.
        mMap.setBuildingsEnabled(true);

        //Hide zoom controls and MyLocation Control
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setCompassEnabled(false);

        // Both calls request location permission when neither fine nor coarse permission is held.
        // Only fine location is requested, with request code PERMISSIONS_REQUEST_LOCATION.
        enableMyLocation();

        // Initialize with location of user to the map
        moveToLastKnownLocation();
    }

    private void fetchLocationNameAndDetails(LatLng target, Operation.ReverseGeoCode source) {
        // The presenter performs the lookup; its result returns as a PlaceNameReceived event to
        // onMessageEvent, not as a return value.
        getPresenter().GetReverseGoeCoding(target, source);
    }

    /**
     * Either fine or coarse permission is enough to enable the location layer; when neither is
     * held, only fine location is requested.
     */
    private void enableMyLocation() {
        if (getActivity() == null) {
            return;
        }
        // Check if the permission is granted to access fine location
        if (ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Seems like we don't have location permissions so we request it
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, Constants.PERMISSIONS_REQUEST_LOCATION);
        } else {
            // mMap is non-null here, because the method is called from onMapReady and, after a
            // permission grant, only when mMap is set.
            mMap.setMyLocationEnabled(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. After a grant, only the location layer is
        // enabled again, and the camera is not moved.
        if (requestCode == Constants.PERMISSIONS_REQUEST_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && mMap != null) {
            enableMyLocation();
        }
    }

    /**
     * Centres the map on the most accurate last fix among the enabled providers. Without such a
     * fix it falls back to the location stored in the user session, and without that it shows a
     * snackbar.
     */
    private void moveToLastKnownLocation() {
        if (getActivity() == null) {
            return;
        }
        if (ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, Constants.PERMISSIONS_REQUEST_LOCATION);
        } else {
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            List<String> providers = null;
            if (locationManager != null) {
                // With true, only providers that are currently enabled are returned.
                providers = locationManager.getProviders(true);
            }
            Location bestLocation = null;
            if (providers != null) {
                for (String provider : providers) {
                    Location l = locationManager.getLastKnownLocation(provider);
                    if (l == null) {
                        continue;
                    }
                    // Accuracy is a radius in metres, so a smaller value is better. A GPS fix at 8
                    // m beats a network fix at 30 m.
                    if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                        bestLocation = l;
                    }
                }
            }

            if (bestLocation != null) {
                zoomToLocation(new LatLng(bestLocation.getLatitude(), bestLocation.getLongitude()));
            } else {
                // Try get from FusedLocationProviderClient
                FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
                // The listener runs after this method returns, so the zoom below reads the
                // location the session held beforehand. The new fix stored here is only seen by
                // later calls.
                mFusedLocationClient.getLastLocation()
                        .addOnCompleteListener(getActivity(), new OnCompleteListener<Location>() {
                            @Override
                            public void onComplete(@NonNull Task<Location> task) {
                                if (task.isSuccessful() && task.getResult() != null) {
                                    // Update Session
                                    getUserSession().setLastLocation(task.getResult());
                                }
                            }
                        });
                if (getUserSession().getLastLocation() != null) {
                    zoomToLocation(new LatLng(getUserSession().getLastLocation().getLatitude(),
                            getUserSession().getLastLocation().getLongitude()));
                } else {
                    showSnackBar("message_empty_location");
                }
            }
        }
    }

    private void showSnackBar(String message) {
        // getView is null before the view is created or after it is destroyed, and then no
        // snackbar is shown.
        View view = getView();
        if (view != null) {
            Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_booking_location;
    }

    /**
     * Uses the fragment's class name as both the transaction tag and the back-stack name. It
     * returns early when the fragment is already added. Any exception from the transaction is only
     * printed.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        final String tag = fragment.getClass().getName();
        FragmentManager fragmentManager;
        FragmentTransaction ft;

        // Requires an attached activity; the fragment goes into the activity's R.id.container, not
        // into this dialog.
        fragmentManager = getActivity().getSupportFragmentManager();
        ft = fragmentManager.beginTransaction();

        if (fragment.isAdded()) {
            return;
        }

        try {
            if (addToBackStack) {
                ft.addToBackStack(tag);
            } else {
                // Popping with a null name and POP_BACK_STACK_INCLUSIVE clears every back-stack
                // entry before the replace.
                getActivity().getSupportFragmentManager()
                        .popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            ft.replace(R.id.container, fragment, tag).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // A non-empty name is paired with the camera target at the time the event arrives. It goes
        // to the focused picker field and updates the matching global. When neither field has
        // focus, it is only kept as the last fetched location.
        if (event.messageType.getValue() == MessageType.PlaceNameReceived.getValue()) {
            // reverse geocoded name received
            String locationName = event.locationName;
            if (!Validate.isEmpty(locationName)) {
                SelectedPlace place = new SelectedPlace();
                place.latitude = mMap.getCameraPosition().target.latitude;
                place.longitude = mMap.getCameraPosition().target.longitude;
                place.placeName = event.locationName;
                if (placePicker.isPickUpLocationInFocus()) {
                    placePicker.setPickUpLocation(place);
                    App.gblOrigin = new LatLng(place.latitude, place.longitude);
                } else if (placePicker.isDropOffInFocus()) {
                    placePicker.setDropOffLocation(place);
                    App.gblDest = new LatLng(place.latitude, place.longitude);
                } else {
                    placePicker.setLastFetchedLocation(place);
                }
            } else {
                // An empty name clears the focused field, or the last fetched location, and leaves
                // App.gblOrigin and App.gblDest untouched.
                if (placePicker.isPickUpLocationInFocus()) {
                    placePicker.setPickUpLocation(null);
                } else if (placePicker.isDropOffInFocus()) {
                    placePicker.setDropOffLocation(null);
                } else {
                    placePicker.setLastFetchedLocation(null);
                }
            }

        } else if (event.messageType == MessageType.BookingTypeChanged) {
            // The view is rebuilt only when the event's argument is an Operation.Booking.
            if (event.arg instanceof Operation.Booking) {
                bindViewWithValues();
                GenUtils.hideSoftKeyboard(getActivity());
            }
        }
        // Checked separately from the chain above, so a Reset event always resets the picker
        // views.
        if (event.messageType == MessageType.Reset) {
            placePicker.resetViews();
        }
    }

    @Override
    public void onResume() {
        // Registration is paired with the unregister call in onPause, so events are received only
        // while the fragment is resumed.
        super.onResume();
        // register for message event bus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // unregister for the message event bus
        EventBus.getDefault().unregister(this);
    }
}
