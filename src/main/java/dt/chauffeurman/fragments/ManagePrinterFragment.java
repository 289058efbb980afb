/*
 * onViewCreated restores the saved printer type into the radio group, shows the Ethernet fields
 * only while that type is checked, and routes the save button to one of three save paths. When
 * Bluetooth is off, saving takes two activity round trips: one to enable Bluetooth, then one to
 * pick a device, chained in onActivityResult. Each showMessage call rebuilds the saved-printer
 * label from the values the presenter reads back.
 */
package dt.chauffeurman.fragments;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.DeviceListActivity;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.presenter.BasePresenter;
import dt.chauffeurman.presenter.ManagePresenterView;
import dt.chauffeurman.presenter.ManagePrintPresenter;
import dt.commons.utils.ToastUtils;

import java.util.Iterator;

import javax.inject.Inject;

/**
 * Chooses the receipt printer: a paired Bluetooth device picked in DeviceListActivity, the first
 * attached USB device, or an Ethernet printer given by IP address and port. Each is saved through
 * ManagePrintPresenter, under the printer types it reads back (0 Bluetooth, 1 USB, 2 Ethernet).
 */
public class ManagePrinterFragment extends BaseFragment implements ManagePresenterView {

    /**
     * Passed with each save and compared with getSavedPrinterType. Any other saved value checks
     * the Bluetooth button but is labelled as no saved printer.
     */
    private static final int TYPE_BLUETOOTH = 0;
    private static final int TYPE_USB = 1;
    private static final int TYPE_ETHERNET = 2;

    /**
     * The two request codes only need to differ; onActivityResult tells the two results apart by
     * them.
     */
    private static final int REQUEST_ENABLE_BT = 2;
    private static final int REQUEST_CONNECT_DEVICE = 1;

    @Inject
    ManagePrintPresenter mPresenter;

    private TextView txtSavedPrinter;
    private RadioGroup printerTypeGroup;
    private View ethernetFields;
    private EditText edtPrinterIp;
    private EditText edtPrinterPort;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_manage_printer;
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
        // The title is set only when the host is MainActivity; any other host keeps its own title.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setTitle(getString(R.string.title_manage_printer));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txtSavedPrinter = view.findViewById(R.id.txtSavedPrinter);
        printerTypeGroup = view.findViewById(R.id.printerTypeGroup);
        ethernetFields = view.findViewById(R.id.ethernetFields);
        edtPrinterIp = view.findViewById(R.id.edtPrinterIp);
        edtPrinterPort = view.findViewById(R.id.edtPrinterPort);

        // The listener is set before the check call below, so restoring the Ethernet type also
        // reveals its fields.
        printerTypeGroup.setOnCheckedChangeListener((group, checkedId) ->
                ethernetFields.setVisibility(checkedId == R.id.rbEthernet ? View.VISIBLE : View.GONE));
        int savedType = mPresenter.getSavedPrinterType();
        printerTypeGroup.check(savedType == TYPE_USB ? R.id.rbUsb
                : savedType == TYPE_ETHERNET ? R.id.rbEthernet : R.id.rbBluetooth);
        if (savedType == TYPE_ETHERNET) {
            // Saved as "ip:port".
            String[] address = mPresenter.getSavedPrinterID(TYPE_ETHERNET).split(":");
            edtPrinterIp.setText(address[0]);
            edtPrinterPort.setText(address.length > 1 ? address[1] : "");
        }
        view.findViewById(R.id.btnSavePrinter).setOnClickListener(v -> onSave());
        showSavedPrinter();
    }

    private void onSave() {
        // Any other checked id, including -1 for no selection, takes the Bluetooth path.
        int checkedId = printerTypeGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.rbUsb) {
            saveUsbPrinter();
        } else if (checkedId == R.id.rbEthernet) {
            saveEthernetPrinter();
        } else {
            chooseBluetoothPrinter();
        }
    }

    private void chooseBluetoothPrinter() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on a device without Bluetooth.
        if (adapter == null) {
            showErrorMessage(getString(R.string.message_bluetooth_not_available));
        } else if (!adapter.isEnabled()) {
            // When Bluetooth is off, the user is asked to enable it first; a RESULT_OK from that
            // request opens the device list in onActivityResult.
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
        } else {
            startActivityForResult(new Intent(getActivity(), DeviceListActivity.class), REQUEST_CONNECT_DEVICE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A refused enable request or a closed device list ends here and saves nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_ENABLE_BT) {
            startActivityForResult(new Intent(getActivity(), DeviceListActivity.class), REQUEST_CONNECT_DEVICE);
        } else if (requestCode == REQUEST_CONNECT_DEVICE && data != null) {
            // getStringExtra gives null for a missing extra, so a result without a name or address
            // passes null to the presenter.
            mPresenter.saveBlueToothDevice(TYPE_BLUETOOTH,
                    data.getStringExtra(DeviceListActivity.EXTRA_DEVICE_NAME),
                    data.getStringExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS));
        }
    }

    private void saveUsbPrinter() {
        UsbManager usbManager = (UsbManager) getActivity().getSystemService(Context.USB_SERVICE);
        Iterator<UsbDevice> devices = usbManager == null ? null
                : usbManager.getDeviceList().values().iterator();
        if (devices == null || !devices.hasNext()) {
            showErrorMessage(getString(R.string.message_no_usb_device));
            return;
        }
        UsbDevice device = devices.next();
        // The product ID is passed before the vendor ID in this call.
        mPresenter.savUsbDevice(TYPE_USB, device.getProductId(), device.getVendorId());
    }

    private void saveEthernetPrinter() {
        String ip = edtPrinterIp.getText().toString().trim();
        String port = edtPrinterPort.getText().toString().trim();
        // Only a numeric IPv4-style text passes; a host name fails and puts an error on the IP
        // field.
        if (!Patterns.IP_ADDRESS.matcher(ip).matches()) {
            edtPrinterIp.setError(getString(R.string.message_invalid_printer_ip));
            return;
        }
        int portNumber;
        try {
            portNumber = Integer.parseInt(port);
        } catch (NumberFormatException e) {
            // An empty or non-numeric port becomes 0, so it fails the range check below with the
            // same error.
            portNumber = 0;
        }
        // Ports must lie from 1 to 65535: 9100 passes, while 0 and 70000 fail.
        if (portNumber < 1 || portNumber > 65535) {
            edtPrinterPort.setError(getString(R.string.message_invalid_printer_port));
            return;
        }
        // Stored as ip:port, the form that onViewCreated splits apart again. The port is written
        // from the parsed int, so a typed 09100 is saved as 9100.
        mPresenter.saveEthernetDevice(TYPE_ETHERNET, ip + ":" + portNumber);
    }

    private void showSavedPrinter() {
        int savedType = mPresenter.getSavedPrinterType();
        String text;
        if (savedType == TYPE_BLUETOOTH) {
            // Bluetooth passes the ID then the name, while USB passes the name then the ID; each
            // order must match the placeholders in its string resource.
            text = getString(R.string.label_saved_printer_bluetooth,
                    mPresenter.getSavedPrinterID(TYPE_BLUETOOTH),
                    mPresenter.getSavedPrinterName(TYPE_BLUETOOTH));
        } else if (savedType == TYPE_USB) {
            text = getString(R.string.label_saved_printer_usb,
                    mPresenter.getSavedPrinterName(TYPE_USB), mPresenter.getSavedPrinterID(TYPE_USB));
        } else if (savedType == TYPE_ETHERNET) {
            text = getString(R.string.label_saved_printer_ethernet,
                    mPresenter.getSavedPrinterID(TYPE_ETHERNET));
        } else {
            text = getString(R.string.label_no_saved_printer);
        }
        txtSavedPrinter.setText(text);
    }

    @Override
    public void showMessage(String message) {
        if (getActivity() == null) {
            return;
        }
        ToastUtils.showShortMessage(message, getActivity());
        // If showMessage arrives before onViewCreated has set the label, the toast still shows but
        // the label update is skipped.
        if (txtSavedPrinter != null) {
            showSavedPrinter();
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }
}
