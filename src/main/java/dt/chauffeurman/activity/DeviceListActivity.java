/*
 * Builds three lists from the default adapter's paired devices: addresses, names and display
 * labels, filled together so that index i in each refers to the same device. The labels feed a
 * plain list view, and a tap uses the tapped row's position to pick the address and name it
 * returns. With no adapter, no paired devices or no permission, the lists stay empty and a "no
 * devices" text is shown instead.
 */
package dt.chauffeurman.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import dt.chauffeurman.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the paired Bluetooth devices. A tap returns RESULT_OK with the device's address under
 * "DeviceAddress" and its name under "DeviceName"; Back returns RESULT_CANCELED.
 */
public class DeviceListActivity extends AppCompatActivity {

    public static final String EXTRA_DEVICE_ADDRESS = "DeviceAddress";
    public static final String EXTRA_DEVICE_NAME = "DeviceName";

    /**
     * Kept parallel to names and to the adapter's labels. The list position from a tap indexes
     * into all of them.
     */
    private final List<String> addresses = new ArrayList<>();
    private final List<String> names = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);
        // Set before anything else, so that leaving in any way other than a tap on a row reports
        // the cancel.
        setResult(RESULT_CANCELED);

        List<String> labels = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            if (adapter != null && adapter.getBondedDevices() != null) {
                for (BluetoothDevice device : adapter.getBondedDevices()) {
                    // A device with no name gets an empty string, so the label and the returned
                    // extra never hold null.
                    String name = device.getName() != null ? device.getName() : "";
                    addresses.add(device.getAddress());
                    names.add(name);
                    labels.add(name + "\n" + device.getAddress());
                }
            }
        } catch (SecurityException e) {
            // Without the Bluetooth connect permission the list stays empty.
            addresses.clear();
            // An exception can come after some devices were already added. Clearing all three
            // lists keeps them the same length and leaves the screen in its empty state.
            names.clear();
            labels.clear();
        }

        ListView listView = findViewById(R.id.deviceListView);
        TextView txtNoDevices = findViewById(R.id.txtNoDevices);
        // The "no devices" text shows only when no paired device was read.
        txtNoDevices.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        // position indexes addresses and names directly, because the labels list was built in the
        // same order.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra(EXTRA_DEVICE_ADDRESS, addresses.get(position));
            data.putExtra(EXTRA_DEVICE_NAME, names.get(position));
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
