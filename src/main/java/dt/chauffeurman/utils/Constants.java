/*
 * Holds app-wide constants: service action strings, message codes, timer and batch sizes,
 * permission request codes, shared-preference and intent-extra keys, notification ids, printer
 * setting keys and Joda date formatters. There is no behaviour and no mutable state here, since
 * every member is a static final value that other classes read directly. Preference keys and
 * intent extras are looked up by exact string equality, so a value changed here must still match
 * whatever was stored or sent under the old text.
 */
package dt.chauffeurman.utils;

import android.Manifest;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class Constants {

    /**
     * Holds only the "dt.chauffeurman." prefix, which START_SERVICE and STOP_SERVICE repeat in
     * full before their own suffixes.
     */
    public static final String SERVICE_URL = "dt.chauffeurman.";

    public static final String START_SERVICE = "dt.chauffeurman.START_SERVICE";
    public static final String STOP_SERVICE = "dt.chauffeurman.STOP_SERVICE";

    public static final String TOAST = "toast";

    public static final String DEVICE_NAME = "device_name";

    /**
     * Codes 1 to 5 are kept distinct so a receiver can switch on them, and the gauge keys use a
     * separate range starting at 520, so the two sets cannot collide.
     */
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;
    public static final int KEY_PRESSURE_GAUGE = 520;
    public static final int KEY_FLOW_GAUGE = 521;

    /**
     * Bare number with no unit in its name, and TRANSACTION_TIMER and LOC_TRANSACTION_TIMER also
     * hold 30. Each is a separate constant, so any one of them can change without moving the
     * others.
     */
    public static final int BLUETOOTH_TIMER = 30;

    public static final String SHOULDEXITSERVICE = "ShouldExitService";

    public static final String LOGINID_PREFS = "LoginID";
    public static final String DEVICE_ID = "DeviceID";
    public static final String IMEI_PREFS = "imeiNumber";
    public static final String TRNID_PREFS = "TransactionID";
    public static final String CHAUFFEUR_PREFS = "Chauffeur";
    public static final String CHAUFFEUR_COMMENCEDTRIP = "Commenced_Trip";
    public static final String CHAUFFEUR_LASTLOCDATETIME = "LastLocDateTime";
    public static final String TRACKER_DATA_PREFS = "TrackerData";
    public static final String ORDER_PREFS = "ResOrder";
    public static final String DRIVER_SETTINGS = "DriverSettings";
    public static final String LOCATION_PREFS = "LocationData";
    public static final String PENDING_TRN_PREFS = "PendingTrn";

    public static final int TRANSACTION_TIMER = 30;
    public static final int LOC_TRANSACTION_TIMER = 30;
    /**
     * The handler delay is in milliseconds while the poll interval below is in seconds: 120
     * seconds equals twelve handler ticks of 10000 ms.
     */
    public static final int PENDINGCOMMANDS_HANDLER_MILLISECONDS = 10000; //10 seconds
    public static final int PENDINGCOMMANDS_POLL_SECONDS = 120; //2Mins
    public static final int TRN_UPLOAD_SIZE = 50;
    public static final int LOC_TRN_UPLOAD_SIZE = 50;
    public static final int TRN_ACK_PENDING_COMMANDS = 1;
    /**
     * 59 seconds, one second under a full minute.
     */
    public static final int LOCATION_UPDATE_SECONDS = 59;
    /**
     * Declared as a float (10F), so it can be passed where a float distance is expected without a
     * cast.
     */
    public static final float DIFF_LOCATION_METRE = 10F;
    public static final int VEHICLE_MAX_SPEED = 160;


    /**
     * Request codes are plain ints compared against the code handed back to a permission result
     * callback, so each one must be a code that the callback checks for.
     */
    public static final int RUNTIME_PERMISSION_REQKEY = 124;
    /**
     * Six manifest permissions. On Android releases with runtime permissions, the dangerous ones
     * among them must be granted by the user, not just declared in the manifest.
     */
    public static final String[] APP_PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.CAMERA
    };

    public static final int PERMISSIONS_REQUEST_LOCATION = 324;
    public static final int PERMISSIONS_REQUEST_FOR_LOGIN = 324;
    public static final int PERMISSIONS_REQUEST_CALL_DRIVER = 420;
    public static final int PERMISSIONS_REQUEST_FOR_DEVICE_STATUS = 424;

    public static final String PREFERENCE_KEY_LICENSE_INFO = "LicenseInfo";
    /**
     * Without public, this key and PREFERENCE_KEY_LAST_KNOWN_LOCATION are visible only inside
     * dt.chauffeurman.utils.
     */
    static final String PREFERENCE_KEY_LAST_RECEIVED_PUSH = "LastReceivedPushNotification";
    public static final String PREFERENCE_KEY_LOGGED_IN_USER = "LoggedInUser";
    static final String PREFERENCE_KEY_LAST_KNOWN_LOCATION = "LastKnownLocation";
    public static final String PREFERENCE_KEY_SELECTED_PROMO_CODE = "selPromoCode";
    public static final String PREFERENCE_KEY_SELECTED_FARE = "selFare";
    /**
     * Some keys contain spaces, such as "Payment Type" and "Order Type". Lookups match the exact
     * string, so spacing and case must stay as they are.
     */
    public static final String PREFERENCE_KEY_SELECTED_PAYMENT_TYPE = "Payment Type";
    public static final String PREFERENCE_KEY_SELECTED_PICKUP_LOCATION = "SelectedPickUpLocation";
    public static final String PREFERENCE_KEY_SELECTED_DROP_OFF_LOCATION = "SelectedDropOffLocation";
    public static final String PREFERENCE_KEY_SELECTED_ORDER_TYPE = "Order Type";
    public static final String PREFERENCE_KEY_SELECTED_VEHICLE_GROUP = "VehicleGroup";
    public static final String PREFERENCE_KEY_SELECTED_PICKUP_TIME = "SelectedPickUpTime";
    public static final String PREFERENCE_KEY_PROJECT_SERVER = "projectServer";
    public static final String PREFERENCE_KEY_VM_FILTER_STATUS = "vmFilterStatus";
    public static final String PREFERENCE_KEY_LAST_BOOKING_INFO = "LastBookingInfo";

    public static final String CUSTOMER_PREF = "selectedCustomerObj";
    public static final String PAYMENT_TYPE_PREF = "selectedPaymentTypeObj";
    public static final String ORDER_TYPE_PREF = "selectedOrderTypeObj";
    public static final String SELECTED_VEHICLE = "SELECTED VEHICLE";
    public static final String ZONE_PREF = "selectedZoneObj";
    public static final String REQUESTER_PREF = "selectedRequesterObj";

    public static final String ORDER_INTENT_KEY = "Order_Intent_Key";
    public static final String KEY_INTENT_ORDER = "selectedOrder";
    public static final String CAMERA_FILEPATH_INTENT_KEY = "Camera_Image_Path";

    /**
     * The two ids differ, so each notification can be shown or cancelled on its own; posting a
     * notification under an id already in use replaces the earlier one.
     */
    public static final int NOTIFICATION_ID = 1001;
    public static final int NOTIFICATION_ID_ORDERS = 1002;

    public static final String REQUEST_CODE_COUNTRY_PICKER = "COUNTRY_PICKER";
    public static final String REQUEST_DATE_PICKER = "REQUEST_DATE_PICKER";
    public static final String REQUEST_FROM_DATE_PICKER = "FROM_DATE_PICKER";
    public static final String REQUEST_TO_DATE_PICKER = "TO_DATE_PICKER";
    /**
     * An int request code for the photo result, unlike the string REQUEST_* keys above it.
     */
    public static final int REQUEST_TAKE_PHOTO = 5555;
    public static final String ORDER_UNO = "order_uno";
    public static final String ORDER_CUSTOMER = "order_customer";
    public static final String ORDER_DROPOFF = "order_dropoff";
    public static final String ORDER_ID = "order_id";
    public static final String ORDER_ZONE = "zone";

    public static final String USB_PRINTER_VENDOR_ID ="usb_printer_vendor_id";
    public static final String USB_PRINTER_PRODUCT_ID ="usb_printer_product_id";

    public static final String PRINTER_TYPE ="printer_type";
    public static final String BLUETOOTH_PRINTER ="bluetooth_printer";
    public static final String BLUETOOTH_PRINTER_MAC ="bluetooth_printer_mac";

    public static final String TAX_PERCENTAGE ="tax_percentage";

    public static final String ETHERNET_PRINTER_IP ="ethernet_printer_ip";

    public static final String DEVICE_ID_PREFS = "deviceIdPrefs";

    public static final String RECENT_SAVED_RECEIPT = "recent_receipt";

    /**
     * Joda formatters are immutable, so one static instance can serve every caller. dateFmt and
     * timeFmt use 24-hour HH, so two in the afternoon prints as 14:00. dateFmtPattern uses 12-hour
     * hh with the aa marker, giving 02:00 PM.
     */
    public static final DateTimeFormatter dateFmt = DateTimeFormat.forPattern("dd-MM-yyyy HH:mm");
    public static final DateTimeFormatter dateFmtPattern = DateTimeFormat.forPattern("dd-MM-yyyy hh:mm aa");
    public static final DateTimeFormatter timeFmt = DateTimeFormat.forPattern("HH:mm");
    /**
     * MMM writes the month as short text and ss adds seconds, which the other three formatters
     * leave out.
     */
    public static final DateTimeFormatter logDateFmt = DateTimeFormat.forPattern("dd-MMM-yyyy HH:mm:ss");

}
