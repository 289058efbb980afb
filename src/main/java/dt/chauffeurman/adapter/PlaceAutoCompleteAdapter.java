/*
 * Supplies drop-down rows for a mixed list of place predictions and favourite locations. getView
 * reuses a row holder stored in the view tag and picks a marker icon by item type. It takes the
 * row text from getItemName, which reads a different field for each type. getCount and getItem
 * read the list given to the constructor, so rows come from that list rather than from
 * ArrayAdapter's own storage.
 */
package dt.chauffeurman.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import dt.chauffeurman.R;
import dt.chauffeurman.model.AutoCompletePlaceAPIResponse;
import dt.chauffeurman.model.FavoriteLocations;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;
import java.util.List;

public class PlaceAutoCompleteAdapter extends ArrayAdapter<Object>{

    private LayoutInflater inflater;
    /**
     * Typed List<?> so one list can hold Predictions, FavoriteLocations, or both.
     */
    private List<?> itemList = new ArrayList();

    public PlaceAutoCompleteAdapter(Activity mContext, int textViewResourceId, List<?> aItemList) {
        // Only the resource id goes to the superclass, so its own item storage stays empty, and
        // the overridden count and item methods supply the rows.
        super(mContext, textViewResourceId);
        itemList = aItemList;
        inflater = mContext.getLayoutInflater();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated once and keeps its ViewHolder as the tag. A recycled convertView
        // returns that holder, which skips the view lookups.
        if (convertView == null) {
            if (inflater != null) {
                convertView = inflater.inflate(R.layout.layout_common_spinner_row, parent, false);
            }
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.imgIcon.setVisibility(View.VISIBLE);

        // Any item that is not a FavoriteLocations gets the green marker, including the null that
        // getItem can return.
        if (getItem(position) instanceof FavoriteLocations){
            holder.imgIcon.setImageResource(R.drawable.marker_favourite_location);
        } else {
            holder.imgIcon.setImageResource(R.drawable.marker_location_green);
        }

        holder.itemText.setText(getItemName(getItem(position)));
        return convertView;
    }

    /**
     * Any other type, or null, yields an empty string. For example, a plain String in the list
     * shows as blank text beside the green marker.
     */
    private String getItemName(Object aObject){
        if (aObject instanceof AutoCompletePlaceAPIResponse.Predictions) {
            AutoCompletePlaceAPIResponse.Predictions lPrediction = (AutoCompletePlaceAPIResponse.Predictions) aObject;
            return lPrediction.description;
        } else if (aObject instanceof FavoriteLocations) {
            FavoriteLocations lFavoriteLocations = (FavoriteLocations) aObject;
            return lFavoriteLocations.FavouriteLocationName;
        }
        return "";
    }

    @Override
    public int getCount() {
        // The count follows itemList directly, so the list passed to the constructor must not be
        // null.
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        // When Validate.isEmpty reports the list empty, or the lookup throws (for example on an
        // out-of-range position), getItem returns null instead of propagating the error.
        try {
            if (!Validate.isEmpty(itemList)) {
                return itemList.get(position);
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.imgIcon)
        ImageView imgIcon;
        @BindView(R.id.itemText)
        TypeFacedTextView itemText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
