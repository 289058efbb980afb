/*
 * Lists printer devices, each row with a save button. When printerType is 1, a row shows the
 * product and vendor ids; when it is 0, it shows the device name and address. A save click passes
 * the same pair to the DeviceListener through the matching onSetClickListener overload.
 * printerType is fixed at construction, so one adapter shows one kind of device.
 */
package dt.chauffeurman.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.dtprint.model.DeviceProperty;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedButton;

import java.util.List;

public class PrinterDeviceAdapter extends RecyclerView.Adapter<PrinterDeviceAdapter.DeviceItemViewHolder> {

    private List<DeviceProperty> deviceProperties;
    private DeviceListener deviceListener;
    /**
     * Only the values 0 and 1 are handled. Any other value leaves the row texts as inflated, and
     * save clicks report nothing.
     */
    private int printerType = 0;
    public PrinterDeviceAdapter(List<DeviceProperty> deviceProperties, int printerType) {
        this.deviceProperties = deviceProperties;
        this.printerType = printerType;
    }


    @NonNull
    @Override
    public DeviceItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DeviceItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull DeviceItemViewHolder holder, int position) {

        // printer type 1 lists USB ids, type 0 lists name and address
        if (printerType == 1) {
            holder.productId.setText("Product Id : " + deviceProperties.get(position).getProductId());
            holder.vendorId.setText("Vendor ID: " + deviceProperties.get(position).getVendorId());
        } else if (printerType == 0) {
            holder.productId.setText("Device Name : " + deviceProperties.get(position).getDeviceName());
            holder.vendorId.setText("Device Address: " + deviceProperties.get(position).getDeviceAddress());
        }
        // The listener is read when the button is clicked, so a listener set after binding still
        // receives clicks.
        holder.btnSave.setOnClickListener(view -> {
            if (deviceListener != null) {
                // Each branch passes the listener the same pair that the row displays for that
                // printer type.
                if (printerType == 1) {
                    deviceListener.onSetClickListener(deviceProperties.get(position).getProductId(), deviceProperties.get(position).getVendorId());
                } else if (printerType == 0) {
                    deviceListener.onSetClickListener(deviceProperties.get(position).getDeviceName(), deviceProperties.get(position).getDeviceAddress());
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null device list shows no rows.
        return deviceProperties != null ? deviceProperties.size() : 0;
    }

    class DeviceItemViewHolder extends RecyclerView.ViewHolder {

        private TextView productId, vendorId;
        private TypeFacedButton btnSave;

        /**
         * Views are looked up with findViewById once per holder, then reused for every row bound
         * to it.
         */
        DeviceItemViewHolder(@NonNull View itemView) {
            super(itemView);
            productId = itemView.findViewById(R.id.tv_product_id);
            vendorId = itemView.findViewById(R.id.tv_vendor_id);
            btnSave = itemView.findViewById(R.id.btnSave);
        }
    }

    public void setDeviceListener(DeviceListener deviceListener) {
        this.deviceListener = deviceListener;
    }

    /**
     * Two overloads let one listener receive either kind of device identity. An implementer must
     * provide both, even if it uses only one printer type.
     */
    public interface DeviceListener {
        void onSetClickListener(String deviceName, String deviceAddress);
        void onSetClickListener(int productId, int vendorId);
    }
}
