/*
 * Lets the user choose a pick-up place and, when enabled, a drop-off place, either by typing into
 * two autocomplete fields backed by Google place autocomplete and place-details calls or by
 * picking saved favourites. Typed text flows from the TextWatchers to queryItemFromApi, whose
 * results (favourites first, then predictions) fill one adapter shared by both fields. A chosen
 * row is resolved to coordinates, stored as a SelectedPlace and reported through
 * OnPlaceItemListener, and then OnPlacePickedListener.onFinish says whether every required place
 * is set. The pick-up field starts read-only and becomes editable on a single tap of its row,
 * handled by GestureListener. Any programmatic setText must first set isUserEnteringLocation to
 * false, and without setAPIService typing and picking predictions do nothing.
 */
package dt.chauffeurman.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import dt.chauffeurman.R;
import dt.chauffeurman.adapter.PlaceAutoCompleteAdapter;
import dt.chauffeurman.io.GoogleApiService;
import dt.chauffeurman.model.AutoCompletePlaceAPIResponse;
import dt.chauffeurman.model.FavoriteLocations;
import dt.chauffeurman.model.GooglePlace;
import dt.chauffeurman.model.SelectedPlace;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedAutoCompleteTextView;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlacePickerButton extends RelativeLayout {


    ViewHolder viewHolder;


    GestureDetector gestureDetector;

    /**
     * Current selections; null means none. Typing into a field clears its selection until a row is
     * picked again.
     */
    SelectedPlace selPickUpLocation;
    SelectedPlace selDropOffLocation;

    /**
     * Set by touches and focus gains but never reset when focus is lost, so the public focus
     * checks also test real focus.
     */
    Boolean isPickUpInFocus = false;
    Boolean isDropOffInFocus = false;


    /**
     * One-shot guard shared by both fields: false makes the next afterTextChanged skip the lookup
     * and switch it back to true, so text set by code is not searched.
     */
    Boolean isUserEnteringLocation = true;


    protected OnPlacePickedListener mOnPlacePickedListener;
    protected OnPlaceItemListener mOnPlaceItemListener;

    private GoogleApiService APIService;

    /**
     * The pick-up field's own editing behaviour, saved before setUpViews strips it and restored on
     * a single tap.
     */
    private MovementMethod mMovementMethod;
    private KeyListener mKeyListener;

    /**
     * Backing list of the single adapter, refilled in place on each successful autocomplete reply;
     * it holds FavoriteLocations and Predictions side by side.
     */
    List<Object> autocompleteList = new ArrayList<>();

    PlaceAutoCompleteAdapter adapter;

    /**
     * Most recent place picked from a list or set by the host; a single tap uses it to prefill an
     * empty pick-up field.
     */
    private SelectedPlace lastFetchedLocation;


    boolean enableDropOff = true;


    private List<FavoriteLocations> favouriteLocations = new ArrayList<>();



    public PlacePickerButton(Context context, AttributeSet attrs) {
        super(context, attrs);


        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        View rootView = null;

        if (inflater != null) {
            // With attachToRoot true the layout's children are added to this view, and ViewHolder
            // then binds against them.
            rootView = inflater.inflate(R.layout.layout_pickup_button, this, true);
        }

        if (viewHolder == null) {
            viewHolder = new ViewHolder(rootView);
        }


        // setUpViews runs before initEvents, so its setText calls here reach no TextWatcher; later
        // calls through resetViews do, which is why it toggles isUserEnteringLocation.
        setUpViews(viewHolder);


        initEvents(viewHolder);


        gestureDetector = new GestureDetector(context, new GestureListener());


    }

    private void setUpViews(ViewHolder viewHolder) {
        // The pair is saved only while a key listener is present; on a later resetViews the field
        // is already stripped, and this check keeps the saved pair from being overwritten with
        // null.
        if (viewHolder.edtPickUpLocation.getKeyListener() != null) {
            mMovementMethod = viewHolder.edtPickUpLocation.getMovementMethod();
            mKeyListener = viewHolder.edtPickUpLocation.getKeyListener();
        }

        // With no movement method or key listener the field cannot be typed into until
        // GestureListener restores them.
        viewHolder.edtPickUpLocation.setMovementMethod(null);
        viewHolder.edtPickUpLocation.setKeyListener(null);


        viewHolder.edtDropOffLocation.hideClearButton();
        viewHolder.edtPickUpLocation.hideClearButton();

        // Only the drop-off selection is cleared here; selPickUpLocation keeps its value through a
        // reset.
        selDropOffLocation = null;

        viewHolder.layoutDropOff.setVisibility(GONE);


        viewHolder.edtPickUpLocation.setText("");
        viewHolder.edtDropOffLocation.setText("");


        // GestureListener compares against this text to decide whether to prefill. The guard flag
        // keeps this text from being treated as typed input when the watchers are attached.
        isUserEnteringLocation = false;
        viewHolder.edtPickUpLocation.setText(getContext().getString(R.string.label_where_to));
        isUserEnteringLocation = true;

        // Hidden last, because once the watchers exist, setting non-empty text makes the pick-up
        // watcher show the clear icon.
        viewHolder.imgClearPickUp.setVisibility(GONE);
    }

    private void initEvents(ViewHolder viewHolder) {
        // Clearing goes through setPickUpLocation(null), which empties the text, drops the
        // selection, shows the drop-off row when enabled and reports onFinish(false) to any
        // listener.
        viewHolder.imgClearPickUp.setOnClickListener(view -> {
            viewHolder.edtPickUpLocation.showDropDown();
            viewHolder.edtPickUpLocation.requestFocus();
            setPickUpLocation(null);
        });

        viewHolder.imgClearDropOff.setOnClickListener(view -> {
            viewHolder.edtDropOffLocation.showDropDown();
            viewHolder.edtDropOffLocation.requestFocus();
            setDropOffLocation(null);
        });


        viewHolder.edtPickUpLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (Validate.isEmpty(charSequence)) {
                    viewHolder.imgClearPickUp.setVisibility(GONE);
                } else {
                    viewHolder.imgClearPickUp.setVisibility(VISIBLE);
                }


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: setPickUpLocation(place) sets the flag false, its setText lands here
                // and takes the else branch, so no lookup runs and the next keystroke queries
                // again. Empty text also ends here, resetting the flag without a query.
                if (!Validate.isEmpty(editable.toString()) && isUserEnteringLocation) {
                    // The typed text no longer matches the stored place, so the selection is
                    // dropped until a row is picked.
                    selPickUpLocation = null;
                    queryItemFromApi(getContext(), editable.toString(), viewHolder.edtPickUpLocation);
                } else {
                    isUserEnteringLocation = true;
                }
            }
        });

        viewHolder.edtDropOffLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (Validate.isEmpty(charSequence)) {
                    viewHolder.imgClearDropOff.setVisibility(GONE);
                } else {
                    viewHolder.imgClearDropOff.setVisibility(VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!Validate.isEmpty(editable.toString()) && isUserEnteringLocation) {
                    selDropOffLocation = null;
                    queryItemFromApi(getContext(), editable.toString(), viewHolder.edtDropOffLocation);
                } else {
                    isUserEnteringLocation = true;
                }
            }
        });


        // Rows are either API predictions, which still need a details lookup for coordinates, or
        // favourites, which carry their own coordinates and name.
        viewHolder.edtPickUpLocation.setOnItemClickListener((adapterView, view, position, l) -> {
            Object item = adapterView.getItemAtPosition(position);

            if (item instanceof AutoCompletePlaceAPIResponse.Predictions) {
                AutoCompletePlaceAPIResponse.Predictions place = (AutoCompletePlaceAPIResponse.Predictions) adapterView.getItemAtPosition(position);
                getPlaceFromID(place, viewHolder.edtPickUpLocation);
            } else if (item instanceof FavoriteLocations) {
                FavoriteLocations location = (FavoriteLocations) item;
                itemPickedFromAutoComplete(viewHolder.edtPickUpLocation, location.Latitude, location.Longitude,
                                           location.FavouriteLocationName, location);
            }

        });

        viewHolder.edtDropOffLocation.setOnItemClickListener((adapterView, view, position, l) -> {

            Object item = adapterView.getItemAtPosition(position);

            if (item instanceof AutoCompletePlaceAPIResponse.Predictions) {
                AutoCompletePlaceAPIResponse.Predictions place = (AutoCompletePlaceAPIResponse.Predictions) adapterView.getItemAtPosition(position);
                getPlaceFromID(place, viewHolder.edtDropOffLocation);
            } else if (item instanceof FavoriteLocations) {
                FavoriteLocations location = (FavoriteLocations) item;
                itemPickedFromAutoComplete(viewHolder.edtDropOffLocation, location.Latitude, location.Longitude,
                                           location.FavouriteLocationName, location);
            }

        });


        // Every touch on the pick-up row marks pick-up as the active field before the detector
        // sees it. Because onDown returns true, the down event is claimed and the rest of the
        // gesture keeps arriving here.
        viewHolder.layoutPickUp.setOnTouchListener((view, motionEvent) -> {
            isPickUpInFocus = true;
            isDropOffInFocus = false;

            return gestureDetector.onTouchEvent(motionEvent);
        });

        viewHolder.edtPickUpLocation.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                isDropOffInFocus = false;
                isPickUpInFocus = true;
            }
        });


        viewHolder.edtDropOffLocation.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                isDropOffInFocus = true;
                isPickUpInFocus = false;
            }
        });


    }

    /**
     * Reports true when pick-up is set and drop-off is either set or disabled. Example: with
     * drop-off disabled and pick-up set it reports true; with drop-off enabled and only pick-up
     * set it reports false.
     */
    private void triggerOnFinish() {
        if (mOnPlacePickedListener != null) {
            if (isBothPlaceSelected()) {
                mOnPlacePickedListener.onFinish(true);
            } else if (selPickUpLocation != null && !isEnableDropOff()) {
                mOnPlacePickedListener.onFinish(true);
            } else {
                mOnPlacePickedListener.onFinish(false);
            }
        }
    }


    private void queryItemFromApi(Context context, String query, final TypeFacedAutoCompleteTextView sender) {

        if (APIService == null) {
            return;
        }

        APIService.GooglePlaceAutoComplete(context.getString(R.string.google_premium_apis_key), query)
                  .enqueue(new Callback<AutoCompletePlaceAPIResponse>() {
                      @Override
                      public void onResponse(@NonNull Call<AutoCompletePlaceAPIResponse> call, @NonNull Response<AutoCompletePlaceAPIResponse> response) {

                          AutoCompletePlaceAPIResponse apiResponse = response.body();

                          // The status is lowercased first, so any status containing ok in any
                          // case passes. Failures, empty bodies and other statuses leave the
                          // current list unchanged.
                          if (response.isSuccessful() && apiResponse != null && apiResponse.status.toLowerCase().contains("ok")) {
                              // Favourites are added unfiltered ahead of the predictions, so they
                              // head the list for every query. The same list object is refilled so
                              // that the adapter keeps seeing it.
                              autocompleteList.clear();
                              autocompleteList.addAll(favouriteLocations);
                              autocompleteList.addAll(apiResponse.predictions);
                              refreshAutoCompleteList(sender);
                          }


                      }

                      @Override
                      public void onFailure(@NonNull Call<AutoCompletePlaceAPIResponse> call, @NonNull Throwable t) {

                      }
                  });


    }


    /**
     * The adapter is built once over the shared list, and only when an Activity can be found. Each
     * refresh attaches it to the field that sent the query and redraws it.
     */
    private void refreshAutoCompleteList(TypeFacedAutoCompleteTextView autoCompleteTextView) {

        Activity activity = scanForActivity(autoCompleteTextView.getContext());


        if (adapter == null && activity != null) {

            adapter = new PlaceAutoCompleteAdapter(activity, R.layout.autocomplete_common_row, autocompleteList);

        }
        if (activity != null) {
            autoCompleteTextView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Unwraps ContextWrapper layers until an Activity appears. For example, a theme wrapper around
     * an Activity returns that Activity, while an application context yields null.
     */
    private static Activity scanForActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }


        return null;
    }

    private void getPlaceFromID(AutoCompletePlaceAPIResponse.Predictions item, final TypeFacedAutoCompleteTextView sender) {


        if (APIService == null) {
            return;
        }

        APIService.GooglePlaceById(getContext().getString(R.string.google_premium_apis_key), item.place_id)
                  .enqueue(new Callback<GooglePlace>() {
                      @Override
                      public void onResponse(@NonNull Call<GooglePlace> call, @NonNull Response<GooglePlace> response) {

                          GooglePlace googlePlace = response.body();
                          double latitude, longitude;
                          if (googlePlace != null && response.isSuccessful()) {
                              // Unlike the autocomplete check, this one is case-sensitive; a
                              // successful reply without OK does nothing and shows no message.
                              if (googlePlace.status.contains("OK")) {
                                  latitude = googlePlace.result.geometry.location.lat;
                                  longitude = googlePlace.result.geometry.location.lng;
                                  // The selection is recorded only while an OnPlaceItemListener is
                                  // registered; without one, a picked prediction sets no place.
                                  if (mOnPlaceItemListener != null) {
                                      itemPickedFromAutoComplete(sender, latitude, longitude, googlePlace.result.formatted_address, null);
                                  }
                              }

                          } else {
                              // An unsuccessful reply or an empty body shows the generic error
                              // toast, as does a network failure below.
                              ToastUtils.showShortMessage(getContext().getString(R.string.message_error_occurred), getContext());
                          }


                      }

                      @Override
                      public void onFailure(@NonNull Call<GooglePlace> call, @NonNull Throwable t) {
                          ToastUtils.showShortMessage(getContext().getString(R.string.message_error_occurred), getContext());
                      }
                  });
    }


    /**
     * favouriteAddress is null for API predictions. Every pick also becomes lastFetchedLocation,
     * and triggerOnFinish runs after the item listener has seen it.
     */
    private void itemPickedFromAutoComplete(TypeFacedAutoCompleteTextView sender, double latitude, double longitude, String placeName, FavoriteLocations favouriteAddress) {

        SelectedPlace selectedPlace = new SelectedPlace();
        selectedPlace.latitude = latitude;
        selectedPlace.longitude = longitude;
        selectedPlace.placeName = placeName;
        selectedPlace.favoriteLocation = favouriteAddress;


        lastFetchedLocation = selectedPlace;


        // Routing is by identity: any sender other than the pick-up field counts as drop-off.
        if (sender == viewHolder.edtPickUpLocation) {
            selPickUpLocation = selectedPlace;
            if (mOnPlaceItemListener != null) mOnPlaceItemListener.onPickUpSelected(selectedPlace);
        } else {
            selDropOffLocation = selectedPlace;
            if (mOnPlaceItemListener != null) mOnPlaceItemListener.onDropOffSelected(selectedPlace);
        }


        triggerOnFinish();
    }

    public void setAPIService(GoogleApiService rawService) {
        this.APIService = rawService;
    }

    public boolean isEnableDropOff() {
        return enableDropOff;
    }

    public void setEnableDropOff(boolean enableDropOff) {
        this.enableDropOff = enableDropOff;

        // Disabling clears and hides drop-off at once. Enabling does not show the row; it appears
        // on the next setPickUpLocation or single tap.
        if (viewHolder != null && !enableDropOff) {
            selDropOffLocation = null;
            viewHolder.layoutDropOff.setVisibility(GONE);
        }
    }

    public boolean isPickUpLocationInFocus() {
        // True only when the flag and real focus agree, since the flag is not reset when focus
        // leaves.
        return isPickUpInFocus && viewHolder.edtPickUpLocation.isFocused();
    }

    public boolean isDropOffInFocus() {
        return isDropOffInFocus && viewHolder.edtDropOffLocation.isFocused();
    }

    public boolean isBothPlaceSelected() {
        if (isEnableDropOff()) {
            return !(selPickUpLocation == null || selDropOffLocation == null);
        }
        return !(selPickUpLocation == null);
    }


    public void setOnPlaceItemListener(@Nullable OnPlaceItemListener onPlaceItemListener) {

        this.mOnPlaceItemListener = onPlaceItemListener;
    }


    public void setOnPlacePickedListener(@Nullable OnPlacePickedListener mOnPlacePickedListener) {
        this.mOnPlacePickedListener = mOnPlacePickedListener;
    }

    public SelectedPlace getDropOffLocation() {
        return selDropOffLocation;
    }

    /**
     * Marks only the drop-off flag and moves no real focus; the pick-up flag keeps whatever value
     * it had.
     */
    public void setDropOffLocation(SelectedPlace dropOffLocation) {

        if (viewHolder == null) {
            return;
        }

        this.selDropOffLocation = dropOffLocation;
        isDropOffInFocus = true;

        if (this.selDropOffLocation != null) {
            // Lowered just before setText so the watcher skips the lookup and does not null the
            // selection just stored.
            isUserEnteringLocation = false;
            viewHolder.edtDropOffLocation.setText(this.selDropOffLocation.placeName);
        } else {
            viewHolder.edtDropOffLocation.setText("");
        }

        triggerOnFinish();
    }

    public SelectedPlace getPickUpLocation() {
        return selPickUpLocation;
    }

    public void setPickUpLocation(SelectedPlace pickUpLocation) {

        if (viewHolder == null) {
            return;
        }

        this.selPickUpLocation = pickUpLocation;
        isPickUpInFocus = true;

        if (this.selPickUpLocation != null) {
            isUserEnteringLocation = false;
            viewHolder.edtPickUpLocation.setText(this.selPickUpLocation.placeName);
        } else {
            viewHolder.edtPickUpLocation.setText("");
        }


        // Setting a pick-up reveals the drop-off row when drop-off is allowed; otherwise any
        // drop-off selection is discarded.
        if (this.isEnableDropOff()) {
            viewHolder.layoutDropOff.setVisibility(VISIBLE);
        } else {
            selDropOffLocation = null;
            viewHolder.layoutDropOff.setVisibility(GONE);
        }

        triggerOnFinish();
    }

    public SelectedPlace getLastFetchedLocation() {
        return lastFetchedLocation;
    }

    public void setLastFetchedLocation(SelectedPlace lastFetchedLocation) {
        this.lastFetchedLocation = lastFetchedLocation;
    }




    /**
     * Returns the fields to their starting look: pick-up shows the where-to label and is read-only
     * again, and drop-off is hidden and cleared.
     */
    public void resetViews() {
        if (viewHolder != null) {
            setUpViews(viewHolder);
        }
    }


    /**
     * The list is kept by reference and used from the next successful query; a null list would
     * make that query's addAll throw.
     */
    public void setFavouriteLocations(List<FavoriteLocations> favouriteLocations) {
        this.favouriteLocations = favouriteLocations;
    }

    public List<FavoriteLocations> getFavouriteLocations() {
        return favouriteLocations;
    }

    /**
     * isBothLocationPicked follows triggerOnFinish's rule, so it is true with pick-up alone when
     * drop-off is disabled.
     */
    public interface OnPlacePickedListener {
        void onFinish(boolean isBothLocationPicked);
    }


    /**
     * Called only for places picked from a list, never for places set through the public setters.
     */
    public interface OnPlaceItemListener {
        void onPickUpSelected(SelectedPlace place);

        void onDropOffSelected(SelectedPlace place);
    }


    static class ViewHolder {
        @BindView(R.id.layoutPickUp)
        RelativeLayout layoutPickUp;


        @BindView(R.id.edtPickUpLocation)
        TypeFacedAutoCompleteTextView edtPickUpLocation;


        @BindView(R.id.txtPickUpLocation)
        TypeFacedTextView txtPickUpLocation;

        @BindView(R.id.imgClearPickUp)
        ImageView imgClearPickUp;

        @BindView(R.id.layoutDropOff)
        RelativeLayout layoutDropOff;


        @BindView(R.id.edtDropOffLocation)
        TypeFacedAutoCompleteTextView edtDropOffLocation;


        @BindView(R.id.txtDropOffLocation)
        TypeFacedTextView txtDropOffLocation;


        @BindView(R.id.imgClearDropOff)
        ImageView imgClearDropOff;


        /**
         * ButterKnife.bind finds PlacePickerButton$ViewHolder_ViewBinding by this class's name and
         * fills the fields; a missing view makes it throw.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {

            // Acts only while the pick-up flag is set; the row's touch listener sets it before
            // passing events to the detector.
            if (isPickUpInFocus) {
                viewHolder.edtPickUpLocation.setEnabled(true);
                viewHolder.edtPickUpLocation.setFocusable(true);
                viewHolder.edtPickUpLocation.setFocusableInTouchMode(true);


                viewHolder.edtPickUpLocation.setMovementMethod(mMovementMethod);
                viewHolder.edtPickUpLocation.setKeyListener(mKeyListener);


                if (isEnableDropOff()) {
                    viewHolder.layoutDropOff.setVisibility(View.VISIBLE);

                } else {
                    selDropOffLocation = null;
                    viewHolder.layoutDropOff.setVisibility(View.GONE);

                }


                // Prefill rule: if a last place exists and the field is empty or still shows the
                // where-to label, that place becomes the pick-up. Otherwise the pick-up is
                // cleared, so a tap on a field holding a place name empties it.
                if (lastFetchedLocation != null &&
                        (Validate.isEmpty(viewHolder.edtPickUpLocation) || Validate.isEqual(viewHolder.edtPickUpLocation, getContext().getString(R.string.label_where_to)))) {
                    selPickUpLocation = lastFetchedLocation;
                    isUserEnteringLocation = false;
                    setPickUpLocation(lastFetchedLocation);

                } else {
                    setPickUpLocation(null);
                }


            }

            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // A double tap only re-enables the field; it restores no editing behaviour and changes
            // no selection.
            if (viewHolder != null) {
                viewHolder.edtPickUpLocation.setEnabled(true);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // A long press re-enables the field and clears the pick-up place; setPickUpLocation
            // updates the text, the selection and the completion report.
            if (viewHolder != null) {
                viewHolder.edtPickUpLocation.setEnabled(true);
                setPickUpLocation(null);
            }
        }

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return true;
        }

    }
}
