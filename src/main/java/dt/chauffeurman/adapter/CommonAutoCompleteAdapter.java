/*
 * Feeds spinners and autocomplete fields from one list mixing several model types. Each object is
 * shown by a single name field chosen by its type, for example ZoneName for a Zone. itemList holds
 * the caller's objects, and filteredList is what getCount and getItem expose. The filter matches
 * typed text against that same name field through getContainInItems, and publishResults swaps
 * filteredList in. convertResultToString gives the text placed in the field when a suggestion is
 * chosen. getView and getDropDownView both inflate common_spinner_row and reuse a ViewHolder kept
 * in the view's tag.
 */
package dt.chauffeurman.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import dt.chauffeurman.R;
import dt.chauffeurman.model.Customer;
import dt.chauffeurman.model.DispatchVehicle;
import dt.chauffeurman.model.OrderType;
import dt.chauffeurman.model.PaymentType;
import dt.chauffeurman.model.Requester;
import dt.chauffeurman.model.VehicleMonitor;
import dt.chauffeurman.model.VehicleType;
import dt.chauffeurman.model.Vehicles;
import dt.chauffeurman.model.Zone;
import dt.chauffeurman.utils.Utils;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;
import java.util.List;

public class CommonAutoCompleteAdapter extends ArrayAdapter<Object> implements Filterable {
    private LayoutInflater inflater;
    /**
     * The caller's list, stored by reference; it may hold any of the handled model types, or null.
     */
    private List<?> itemList = new ArrayList<>();
    private List<Object> filteredList = new ArrayList<>();
    /**
     * Three places map an object to its name by the same ordered type checks:
     * convertResultToString, getItemName and getContainInItems. A new model type has to be added
     * to all three for display, selection text and matching to agree.
     */
    private Filter itemFilter = new Filter() {

        @Override
        public String convertResultToString(Object resultValue) {
            if (resultValue instanceof VehicleMonitor) {
                VehicleMonitor item = (VehicleMonitor) resultValue;
                return item.VehicleID;
            } else if (resultValue instanceof Customer) {
                Customer customer = (Customer) resultValue;
                return customer.CustomerName;
            } else if (resultValue instanceof VehicleType) {
                VehicleType vehicleType = (VehicleType) resultValue;
                return vehicleType.VehicleTypeName;
            } else if (resultValue instanceof Zone) {
                Zone zone = (Zone) resultValue;
                return zone.ZoneName;
            } else if (resultValue instanceof PaymentType) {
                PaymentType paymentType = (PaymentType) resultValue;
                return paymentType.PaymentTypeName;
            } else if (resultValue instanceof OrderType) {
                OrderType orderType = (OrderType) resultValue;
                return orderType.OrderTypeName;
            } else if (resultValue instanceof Requester) {
                Requester requester = (Requester) resultValue;
                return requester.FullName;
            } else if (resultValue instanceof Vehicles) {
                Vehicles vehicles = (Vehicles) resultValue;
                return vehicles.VehicleID;
            } else if (resultValue instanceof DispatchVehicle) {
                return ((DispatchVehicle) resultValue).VehicleID;
            }
            return "";
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            final ArrayList<Object> newList = new ArrayList<>();
            final FilterResults results = new FilterResults();
            // An empty constraint lists every object, including types getContainInItems would not
            // match. Otherwise a constraint " ab " becomes "ab" and keeps a Zone named "Cabin",
            // because "cabin" contains "ab".
            if (Utils.isEmpty(constraint) || constraint.length() == 0) {
                newList.addAll(itemList);
            } else {
                final String filterPattern = constraint.toString().toLowerCase().trim();
                newList.addAll(getContainInItems(filterPattern));
            }
            // Writes the result size to standard output.
            System.out.println("Count Number " + newList.size());
            results.values = newList;
            results.count = newList.size();
            return results;
        }

        // values is a new list built off the UI thread, so the assignment swaps it in. A null result
        // invalidates the views but still sends a change notification.
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if (results.values != null) {
                filteredList = (ArrayList<Object>) results.values;
            } else {
                notifyDataSetInvalidated();
            }
            notifyDataSetChanged();
        }
    };

    /**
     * The superclass gets no object list, so its own storage stays empty. getCount and getItem are
     * overridden to read filteredList instead. A null list leaves filteredList empty.
     */
    public CommonAutoCompleteAdapter(final Activity activity, final int resource, final List<?> objects) {
        super(activity, resource);
        this.itemList = objects;
        this.filteredList.clear();
        if (this.itemList != null) this.filteredList.addAll(this.itemList);
        // The activity's inflater is kept for building rows in getView and getDropDownView.
        this.inflater = activity.getLayoutInflater();
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull final ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and given a holder in its tag only when no recycled view is
        // passed. Otherwise the holder is read back from the tag.
        if (convertView == null) {
            if (inflater != null) {
                convertView = inflater.inflate(R.layout.common_spinner_row, parent, false);
            }
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommonAutoCompleteAdapter.ViewHolder) convertView.getTag();
        }
        // getItem may return null, and getItemName(null) fails every instanceof test and yields
        // "".
        Object item = getItem(position);
        final String pos = getItemName(item);
        viewHolder.itemText.setText(pos);
        return convertView;
    }

    @Override
    public View getDropDownView(final int position, final View convertView, @NonNull final ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            view = null;
            if (this.inflater != null) {
                view = this.inflater.inflate(R.layout.common_spinner_row, parent, false);
            }
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.itemText.setText(getItemName(getItem(position)));
        return view;
    }

    /**
     * The first matching type wins. An object of a type not listed here shows as an empty row.
     */
    private String getItemName(Object resultValue) {
        if (resultValue instanceof VehicleMonitor) {
            VehicleMonitor item = (VehicleMonitor) resultValue;
            return item.VehicleID;
        } else if (resultValue instanceof Customer) {
            Customer customer = (Customer) resultValue;
            return customer.CustomerName;
        } else if (resultValue instanceof VehicleType) {
            VehicleType vehicleType = (VehicleType) resultValue;
            return vehicleType.VehicleTypeName;
        } else if (resultValue instanceof Zone) {
            Zone zone = (Zone) resultValue;
            return zone.ZoneName;
        } else if (resultValue instanceof PaymentType) {
            PaymentType paymentType = (PaymentType) resultValue;
            return paymentType.PaymentTypeName;
        } else if (resultValue instanceof OrderType) {
            OrderType orderType = (OrderType) resultValue;
            return orderType.OrderTypeName;
        } else if (resultValue instanceof Requester) {
            Requester requester = (Requester) resultValue;
            return requester.FullName;
        } else if (resultValue instanceof Vehicles) {
            Vehicles vehicles = (Vehicles) resultValue;
            return vehicles.VehicleID;
        } else if (resultValue instanceof DispatchVehicle) {
            return ((DispatchVehicle) resultValue).VehicleID;
        }
        return "";
    }

    /**
     * Lowercases each object's name field and keeps the object if that contains filterPattern,
     * which the caller has already lowercased and trimmed. Objects of types not listed are dropped
     * whenever a pattern is given. Order of itemList is preserved.
     */
    private List<Object> getContainInItems(final String filterPattern) {
        List<Object> items = new ArrayList<>();
        for (Object object : itemList) {
            if (object instanceof VehicleMonitor) {
                VehicleMonitor vehicle = (VehicleMonitor) object;
                if (vehicle.VehicleID.toLowerCase().contains(filterPattern)) {
                    items.add(object);
                }
            } else if (object instanceof Customer) {
                Customer customer = (Customer) object;
                if (customer.CustomerName.toLowerCase().contains(filterPattern)) {
                    items.add(object);
                }
            } else if (object instanceof VehicleType) {
                VehicleType vehicleType = (VehicleType) object;
                if (vehicleType.VehicleTypeName.toLowerCase().contains(filterPattern)) {
                    items.add(object);
                }
            } else if (object instanceof Zone) {
                Zone zone = (Zone) object;
                if (zone.ZoneName.toLowerCase().contains(filterPattern)) {
                    items.add(object);
                }
            } else if (object instanceof PaymentType) {
                PaymentType paymentType = (PaymentType) object;
                if (paymentType.PaymentTypeName.toLowerCase().contains(filterPattern)) {
                    items.add(object);
                }
            } else if (object instanceof OrderType) {
                OrderType orderType = (OrderType) object;
                if (orderType.OrderTypeName.toLowerCase().contains(filterPattern)) {
                    items.add(object);
                }
            } else if (object instanceof Requester) {
                Requester requester = (Requester) object;
                if (requester.FullName.toLowerCase().contains(filterPattern)) {
                    items.add(object);
                }
            } else if (object instanceof Vehicles) {
                Vehicles vehicles = (Vehicles) object;
                if (vehicles.VehicleID.toLowerCase().contains(filterPattern)) {
                    items.add(object);
                }
            } else if (object instanceof DispatchVehicle) {
                DispatchVehicle vehicles = (DispatchVehicle) object;
                if (vehicles.VehicleID.toLowerCase().contains(filterPattern)) {
                    items.add(object);
                }
            }
        }
        return items;
    }

    @Override
    public int getCount() {
        // Counts only the current filter result, not the full itemList.
        return filteredList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing for an empty list or a position outside filteredList,
        // because the caught exception maps to null.
        try {
            if (!Utils.isEmpty(filteredList))
                return filteredList.get(position);
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    @Override
    public void notifyDataSetChanged() {
        // Only delegates; this is the call publishResults uses to redraw after swapping
        // filteredList.
        super.notifyDataSetChanged();
    }

    @Override
    @NonNull
    public Filter getFilter() {
        // The same filter object is returned every time, so its state is shared by all callers.
        return itemFilter;
    }

    /**
     * Holds the row's two views so a recycled row skips the id lookups.
     */
    static class ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.itemText)
        TypeFacedTextView itemText;

        ViewHolder(View row) {
            ButterKnife.bind(this, row);
        }
    }
}
