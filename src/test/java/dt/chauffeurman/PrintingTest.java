/*
 * Robolectric tests that print receipts over Bluetooth, USB and Ethernet, plus tests of the
 * printing library and the handheld booking voucher. The printer tests sign in, choose a printer
 * on the manage-print screen, complete a stopped trip with printAndComplete, then reprint the
 * saved receipt from the drawer. They read what reached each printer: the shadowed Bluetooth
 * socket's sink, the static buffer of the UsbPrinterConnection shadow, or the bytes the local
 * EthernetPrinter stub received. The voucher tests call PrinterUtils directly and read
 * printer.printedLines together with the static voucherOutcome, which printVoucher resets before
 * each run.
 */
package dt.chauffeurman;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dt.dtprint.DTPrinter;
import com.dt.dtprint.EthernetPrinterManager;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import dt.chauffeurman.activity.DeviceListActivity;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.activity.OrderProcessActivity;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.model.DeviceOrderType;
import dt.chauffeurman.model.LastBookingInfo;
import dt.chauffeurman.model.OrderDetails;
import dt.chauffeurman.model.Receipt;
import dt.chauffeurman.model.ResOrder;
import dt.chauffeurman.model.SelectedPlace;
import dt.chauffeurman.print.printer;
import dt.chauffeurman.utils.PrinterUtils;
import dt.chauffeurman.view.ActionCallBack;
import dt.commons.enums.OrderStatus;
import stubs.printer.EthernetPrinter;

@RunWith(RobolectricTestRunner.class)
public class PrintingTest {

    /**
     * The Bluetooth address of the bonded printer; it also appears in the saved-printer label.
     */
    private static final String PRINTER_ADDRESS = "00:11:22:33:44:55";

    @Test
    public void aBondedPrinterChosenOnTheManageScreenGetsTheTripsAndTheRecentReceiptOverBluetooth() throws Exception {
        MainActivity main = signedInMain();
        BluetoothDevice printer = bondedPrinter();
        select(main, R.id.nav_manage_print);
        main.findViewById(R.id.btnSavePrinter).performClick();
        DeviceListActivity list = TestSupport.startNext(main, DeviceListActivity.class);
        // Tapping the first device sets the list's result; that result is then handed to main
        // explicitly with receiveResult.
        shadowOf((ListView) list.findViewById(R.id.deviceListView)).performItemClick(0);
        shadowOf(main).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        ShadowLooper.idleMainLooper();
        // The saved label has the form "Bluetooth NAME (ADDRESS)".
        assertEquals("Saved printer: Bluetooth PT-210 (" + PRINTER_ADDRESS + ")",
                ((TextView) main.findViewById(R.id.txtSavedPrinter)).getText().toString());

        printAndComplete();
        // bluetoothBytes polls until the passenger's name has arrived on the socket.
        String receipt = bluetoothBytes(printer, "John Smith");
        assertTrue(receipt, receipt.contains("Passenger Name"));
        // Overwrites the recent receipt with one holding passenger details only, which the reprint
        // below reads.
        storeRecentReceipt();

        select(main, R.id.nav_get_receipt);

        // The reprint is read from the socket sink again, this time waiting for the total line.
        String printed = bluetoothBytes(printer, "TOTAL AMOUNT");
        assertTrue(printed, printed.startsWith("\u001b@"));
        assertTrue(printed, printed.contains("Passenger Name"));
    }

    @Test
    @Config(shadows = UsbPrinterConnection.class)
    public void completingATripPrintsTheReceiptOnTheUsbPrinterAndTheMenuReprintsIt() {
        MainActivity main = signedInMain();
        UsbManager usbManager = (UsbManager) main.getSystemService(Context.USB_SERVICE);
        // The device is added with permission already granted.
        shadowOf(usbManager).addOrUpdateUsbDevice(usbPrinter(), true);
        select(main, R.id.nav_manage_print);
        main.findViewById(R.id.rbUsb).performClick();
        main.findViewById(R.id.btnSavePrinter).performClick();

        assertTrue(printAndComplete().isFinishing());
        // The receipt text is read from the bytes recorded by the shadow's bulk transfers.
        String printed = UsbPrinterConnection.received.toString(StandardCharsets.US_ASCII);
        assertTrue(printed, printed.contains("Customer Receipt"));
        // In the USB output a tab separates label and value.
        assertTrue(printed, printed.contains("Passenger Name:\tJohn Smith"));

        // The buffer is static and keeps growing, so it is cleared before the reprint is checked.
        UsbPrinterConnection.received.reset();
        select(main, R.id.nav_get_receipt);
        printed = UsbPrinterConnection.received.toString(StandardCharsets.US_ASCII);
        // The reprint carries the header in capitals, unlike the receipt printed on completion.
        assertTrue(printed, printed.contains("CUSTOMER RECEIPT"));
        assertTrue(printed, printed.contains("Passenger Name:\tJohn Smith"));
    }

    @Test
    public void completingATripPrintsTheReceiptOnTheEthernetPrinterAndTheMenuReprintsIt() throws Exception {
        // With port 0 the stub takes a free port, which is read back through getPort.
        EthernetPrinter printer = EthernetPrinter.start(0);
        MainActivity main = signedInMain();
        select(main, R.id.nav_manage_print);
        main.findViewById(R.id.rbEthernet).performClick();
        ((EditText) main.findViewById(R.id.edtPrinterIp)).setText("127.0.0.1");
        ((EditText) main.findViewById(R.id.edtPrinterPort)).setText(String.valueOf(printer.getPort()));
        main.findViewById(R.id.btnSavePrinter).performClick();

        OrderProcessActivity trip = printAndComplete();
        assertTrue(ethernetReceipt(printer, "Customer Receipt"));
        // Printing over the socket can finish after the receipt arrives, so the test waits for the
        // screen to finish.
        TestSupport.waitFor(trip::isFinishing);
        assertTrue(trip.isFinishing());

        select(main, R.id.nav_get_receipt);
        assertTrue(ethernetReceipt(printer, "CUSTOMER RECEIPT"));
        printer.close();
    }

    @Test
    public void reprintingWithNoPrinterChosenAsksForOne() {
        MainActivity main = signedInMain();
        // A printer is bonded and a receipt stored, so the reprint is only missing the saved
        // printer choice and opens the device list.
        bondedPrinter();
        storeRecentReceipt();

        select(main, R.id.nav_get_receipt);

        TestSupport.startNext(main, DeviceListActivity.class);
    }

    @Test
    public void theLibraryPrintsTheWholeTicketOnAnEthernetPrinterEveryTime() throws Exception {
        // The whole byte stream expected from the four calls below; it is compared whole, so a
        // lost or partial ticket fails the round.
        byte[] expected = {0x1B, 'M', 1, 0x1B, 'a', 1, 'F', 'a', 'r', 'e', ' ', '1', '2', '.', '5', '0', '\n', 0x1D, 'V', 'A', 0};
        // Rounds, as a second connection to the printer lost the ticket in about half of them.
        for (int round = 0; round < 5; round++) {
            EthernetPrinter printer = EthernetPrinter.start(0);
            // The build is cast to EthernetPrinterManager; the helper it uses connects in the
            // background.
            EthernetPrinterManager manager = (EthernetPrinterManager) new DTPrinter.Builder(TestSupport.app(), 1)
                    .ipAddress("127.0.0.1").portNo(printer.getPort()).build();
            // Waits up to 5 s for the print helper to appear.
            long end = System.currentTimeMillis() + 5000;
            while (manager.getPrintHelper() == null && System.currentTimeMillis() < end) {
                // asked again at once, until it answers
            }

            manager.setFont(1);
            manager.setJustification(1);
            manager.printText("Fare 12.50\n");
            manager.cutPaper();
            manager.flush();

            // The test waits until at least the expected length has arrived; the exact comparison
            // then also fails on extra bytes.
            TestSupport.waitFor(() -> printer.received().length >= expected.length);
            assertArrayEquals(expected, printer.received());
            printer.close();
        }
    }

    @Test
    public void theBookingVoucherPrintsOnTheHandheldPrinter() {
        LastBookingInfo booking = new LastBookingInfo();
        booking.OrderId = "100007";
        booking.selectedPassenger = "John Smith";
        booking.PickUpLocation = new SelectedPlace();
        booking.PickUpLocation.placeName = "The Dubai Mall - United Arab Emirates";
        booking.baseFare = 150;
        booking.totalFare = 157.5;
        booking.issuedBy = "Ahmed";

        // Two copies, so the header line must appear exactly twice.
        List<String> lines = printVoucher(2, booking);

        assertEquals(Arrays.asList("RECEIPT", "RECEIPT"), lines.stream().filter("RECEIPT"::equals).collect(Collectors.toList()));
        // Each line joins a label and its value; only the part of the place name before " - " is
        // expected.
        assertTrue(lines.toString(), lines.containsAll(Arrays.asList("Order ID 100007", "Guest Name John Smith",
                "Pick-up Location The Dubai Mall", "Total Fare 157.5", "Issued By Ahmed")));
        assertEquals("Booking receipt printed.", voucherOutcome);
    }

    @Test
    public void theVoucherSpellsTheTotalInDirhamAndFils() {
        // The whole part is spelled in dirham and the decimals in fils; an amount under 1 gives
        // the fils alone.
        assertEquals("one thousand two hundred thirty four dirham and seventy five fils", amountInWords(1234.75));
        assertEquals("seventy five fils", amountInWords(0.75));
    }

    private static MainActivity signedInMain() {
        TestSupport.prepareLicensedDevice();
        return TestSupport.startNext(TestSupport.signIn("D101", "1234", "V201"), MainActivity.class);
    }

    private static void select(MainActivity main, int itemId) {
        NavigationView navigation = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(navigation.getMenu().findItem(itemId));
        ShadowLooper.idleMainLooper();
    }

    /** What the paired printer got on its socket, once it holds the given text (10 s at most). */
    private static String bluetoothBytes(BluetoothDevice printer, String expected) throws Exception {
        // The socket's output sink yields the bytes the app writes to the printer.
        InputStream sink = shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        // Polls for at most 100 rounds of 100 ms of looper time plus a 50 ms sleep. ISO-8859-1
        // maps each byte to one char, so the raw bytes survive the decoding.
        for (int i = 0; i < 100 && !got.toString("ISO-8859-1").contains(expected); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            byte[] chunk = new byte[sink.available()];
            got.write(chunk, 0, sink.read(chunk, 0, chunk.length));
        }
        return got.toString("ISO-8859-1");
    }

    /** Whether the Ethernet printer got the receipt under this header, with the order's total (10 s at most). */
    private static boolean ethernetReceipt(EthernetPrinter printer, String header) {
        BooleanSupplier got = () -> {
            String printed = new String(printer.received(), StandardCharsets.US_ASCII);
            // 150.00 is the TotalAmount of 150 stored by selectStoppedOrder, with two decimals.
            return printed.contains(header) && printed.endsWith("Total Amount:AED    150.00\n\n\n");
        };
        TestSupport.waitFor(got);
        // Returns the check's value after the wait, so a receipt that has not arrived gives false.
        return got.getAsBoolean();
    }

    /** Completes a stopped trip with its OTP and Print and Complete; answers the trip screen. */
    private static OrderProcessActivity printAndComplete() {
        selectStoppedOrder();
        OrderProcessActivity trip = Robolectric.buildActivity(OrderProcessActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) trip.findViewById(R.id.paxOTPet)).setText("4321");
        ((EditText) trip.findViewById(R.id.docketNoEt)).setText("12");
        trip.findViewById(R.id.printAndCompleteBtn).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return trip;
    }

    /** A trip of the signed-in driver stopped at its drop-off, as the order list leaves it. */
    private static void selectStoppedOrder() {
        JsonObject json = new JsonObject();
        json.addProperty("OrderUno", 5001);
        json.addProperty("OrderID", "100001");
        json.addProperty("PassengerName", "John Smith");
        json.addProperty("DeviceOrderTypeUno", DeviceOrderType.Order.getValue());
        json.addProperty("DeviceOrderStatusUno", OrderStatus.Stopped.getValue());
        json.addProperty("PassengerOTP", 4321);
        json.addProperty("TotalAmount", 150);
        json.addProperty("TotalFare", 150);
        AppComponent component = TestSupport.component();
        // The order is built from JSON shaped like the backend's record, then stored and selected.
        ResOrder order = ResOrder.getInstance(component, json, component.getDBUtils());
        component.getDBUtils().insertUpdateOrder(order);
        component.getChauffeurUtils().setSelectedResOrder(order);
    }

    /**
     * Set by the callback in printVoucher; it is null until the print reports success or failure.
     */
    private static String voucherOutcome;

    /** The lines the handheld printer got for the voucher; the callback's message in voucherOutcome. */
    private static List<String> printVoucher(int copies, LastBookingInfo booking) {
        // Both the line list and the outcome are shared static state, so they are reset before
        // each print.
        printer.printedLines.clear();
        voucherOutcome = null;
        PrinterUtils.PrintBookingReceipt(copies, TestSupport.app(), booking, new ActionCallBack() {
            // The callback without arguments is left empty, so the outcome is only set by the
            // calls that carry a message.
            @Override
            public void onSuccess() {
            }

            @Override
            public void onSuccess(Object message) {
                voucherOutcome = (String) message;
            }

            @Override
            public void onFailed(String message) {
                voucherOutcome = message;
            }
        });
        // The print reports back asynchronously; the test waits for either message.
        TestSupport.waitFor(() -> voucherOutcome != null);
        // Returns a copy, so a later print does not change the lines the caller holds.
        return new ArrayList<>(printer.printedLines);
    }

    /** The amount in words of a voucher, its value lines (20 characters each) joined. */
    private static String amountInWords(double total) {
        LastBookingInfo booking = new LastBookingInfo();
        booking.totalFare = total;
        List<String> lines = printVoucher(1, booking);
        String label = "Amount in Words ";
        int i = 0;
        // Finds the line that starts with the label; if it is missing, get throws once the index
        // runs past the end.
        while (!lines.get(i).startsWith(label)) {
            i++;
        }
        StringBuilder words = new StringBuilder(lines.get(i).substring(label.length()));
        // The continuation lines are appended without a separator, so the spaces come from the
        // lines themselves; an empty line ends the words.
        while (!lines.get(++i).isEmpty()) {
            words.append(lines.get(i));
        }
        return words.toString();
    }

    /** A paired printer, Bluetooth on and the app allowed to use it. */
    private static BluetoothDevice bondedPrinter() {
        // Grants BLUETOOTH_CONNECT and turns the adapter on before the device is looked up.
        shadowOf(TestSupport.app()).grantPermissions("android.permission.BLUETOOTH_CONNECT");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(PRINTER_ADDRESS);
        shadowOf(device).setName("PT-210");
        // The printer is the only bonded device, so it is the first entry in the device list.
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        return device;
    }

    /** A USB printer with one printer-class interface and its bulk OUT endpoint. */
    private static UsbDevice usbPrinter() {
        UsbInterface usbInterface = new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2);
        // The single endpoint is a bulk endpoint with a 64-byte packet size.
        usbInterface.setEndpoints(new UsbEndpoint[]{new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, "default", 0, 50);
        configuration.setInterfaces(new UsbInterface[]{usbInterface});
        return new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0416, 0x5011, 0, 0, 0, "Printer maker", "Receipt printer",
                "1.0", new UsbConfiguration[]{configuration}, null, false, false, false, false, false).build(new IUsbSerialReader.Stub() {
            @Override
            public String getSerial(String packageName) {
                // The serial reader returns "1" for any package.
                return "1";
            }
        });
    }

    /** The recent receipt, as completing a trip saves it. */
    private static void storeRecentReceipt() {
        OrderDetails details = new OrderDetails();
        details.setPassengerDetails(new ArrayList<>(Collections.singletonList(new Receipt("Passenger Name", "John Smith"))));
        // commit writes synchronously, so a reprint right after this sees the receipt.
        TestSupport.component().getSharedPreferences().edit()
                .putString("recent_receipt", TestSupport.component().getGson().toJson(details)).commit();
    }

    /** Robolectric's USB connection, keeping what the printer gets over bulk transfers. */
    @Implements(UsbDeviceConnection.class)
    public static class UsbPrinterConnection extends ShadowUsbDeviceConnection {
        /**
         * The buffer is static, so it collects transfers from every connection until a test resets
         * it.
         */
        static final ByteArrayOutputStream received = new ByteArrayOutputStream();

        @Implementation
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
            // Every transfer is recorded in full and reported as completely sent.
            received.write(buffer, 0, length);
            return length;
        }
    }
}
