// Stand-in for the servers the app talks to, none of which can be reached here: the dispatch
// backend behind ChauffeurApiService (R.string.base_url, paths Chauffeur/... and FleetMan/...),
// Google's web APIs behind GoogleApiService (R.string.google_apis_url: place autocomplete and
// details, reverse geocode, distance matrix, directions), the licence server (R.string.license_url,
// which always refuses) and the device-id server (R.string.device_url).
// One small HTTP server on 127.0.0.1 over the data file backend-data.json; every change stays in
// memory while it runs. Start: `java ... stubs.backend.BackendServer 8089`, or
// BackendServer.start(port) in a test (0 = a free port).
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import dt.chauffeurman.model.DeviceOrderType;
import dt.commons.enums.DeviceCommand;
import dt.commons.enums.LicenseAuthorization;
import dt.commons.enums.NRMStatus;
import dt.commons.enums.OrderStatus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Serves every request through one HttpServer context: handle parses the query and the JSON body,
 * then route picks a handler by the path's last segment while holding the instance lock, so the
 * handlers share the tables in db, the sessions by driver and the command queues by vehicle
 * without further locking. A JSON array body goes to queued instead, which answers a Status per
 * item and treats a resend of an already applied item (same endpoint, driver, TransactionID and
 * body) as done without applying it again. Dispatch needs a driver logged in first: login opens
 * the session, dispatchOrder then queues a CabManOrder command, which the device reads through
 * GetPendingBookings and removes through AcknowledgePendingCommands. The Google paths build their
 * answers from the Places and Zones tables with straight-line distances at the company's average
 * speed.
 */
public class BackendServer {

    /** Path prefixes: base_url ends in /api/, google_apis_url in /google/. */
    public static final String LICENSE_PATH = "/license/RegisterAndValidateApplicationLicense";
    public static final String DEVICE_PATH = "/device/RegisterAndValidateApplicationLicense";

    private static final int NOT_DISPATCHED = 0;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final JsonObject db;
    private final Map<Integer, List<JsonObject>> commands = new HashMap<>();
    private final Set<Long> ackedCommands = new HashSet<>();
    /** Applied queued items by endpoint, driver and TransactionID: a resend carries the same body. */
    private final Map<String, String> appliedTransactions = new HashMap<>();
    private final Map<Integer, JsonObject> sessions = new HashMap<>();
    private final Random random = new Random();
    private long nextUno = 900001;
    private long nextOrderId;
    boolean verbose;

    private BackendServer(int port, JsonObject data) throws IOException {
        this.db = data;
        prepareData();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 = any free port) over the shipped backend-data.json. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, loadData(null));
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        BackendServer server = new BackendServer(port, loadData(args.length > 1 ? args[1] : null));
        server.verbose = true;
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + server.getPort() + "/");
    }

    private static JsonObject loadData(String path) throws IOException {
        InputStream in = path != null ? new FileInputStream(path) : BackendServer.class.getResourceAsStream("/backend-data.json");
        if (in == null) {
            File f = new File("stubs/server/resources/backend-data.json");
            if (!f.exists())
                throw new IOException("backend-data.json is neither on the class path nor in stubs/server/resources");
            in = new FileInputStream(f);
        }
        try {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            in.close();
        }
    }

    /** Turns the relative times of the data file into epoch seconds and sets the id counters. */
    private void prepareData() {
        long now = now();
        long maxOrderId = 100000;
        for (JsonObject o : rows("Orders")) {
            if (o.has("PickUpInMinutes"))
                o.addProperty("PickUpTime", now + num(o, "PickUpInMinutes") * 60);
            for (String key : new String[]{"EnteredOn", "StatusCommencedOn", "StatusCompletedOn"})
                if (o.has(key + "InMinutes"))
                    o.addProperty(key, now + num(o, key + "InMinutes") * 60);
            maxOrderId = Math.max(maxOrderId, num(o, "OrderId"));
            if (!o.has("BaseFare"))
                priceOrder(o);
        }
        nextOrderId = maxOrderId + 1;
        for (JsonObject t : rows("ScheduleTrips"))
            t.addProperty("ScheduleStartTime", todayAt(str(t, "StartTime")));
        for (JsonObject s : rows("StopPoints")) {
            s.addProperty("StopScheduleArrivalTime", todayAt(str(s, "ArrivalTime")));
            s.addProperty("StopScheduleDepartureTime", todayAt(str(s, "DepartureTime")));
        }
        for (JsonObject v : rows("Vehicles")) {
            v.addProperty("LocationDateTime", now);
            addLocation(v, 0, "Initial position", 0);
        }
    }

    // ------------------------------------------------------------------ test helpers

    /** Queues a command (DeviceCommand value) for a vehicle; returns its PendingCommandsUno. */
    public synchronized long queueCommand(int vehicleUno, int deviceCommandUno, JsonObject messageData) {
        JsonObject data = messageData == null ? new JsonObject() : messageData.deepCopy();
        if ((deviceCommandUno == DeviceCommand.MessageToVehicle.getValue()
                || deviceCommandUno == DeviceCommand.FlashMessage.getValue())) {
            if (num(data, "MessageToVehicleUno") == 0)
                data.addProperty("MessageToVehicleUno", newUno());
            JsonObject sent = data.deepCopy();
            sent.addProperty("VehicleUno", vehicleUno);
            sent.addProperty("SentOn", now());
            table("MessagesToVehicle").add(sent);
        }
        if (deviceCommandUno == DeviceCommand.NRM.getValue()) {
            if (num(data, "NRMUno") == 0)
                data.addProperty("NRMUno", newUno());
            if (!data.has("DeviceOrderTypeUno"))
                data.addProperty("DeviceOrderTypeUno", DeviceOrderType.NRMFromApplication.getValue());
            if (!data.has("DeviceOrderStatusUno"))
                data.addProperty("DeviceOrderStatusUno", NRMStatus.SentToDevice.getValue());
            if (str(data, "NRMID").isEmpty())
                data.addProperty("NRMID", "NRM" + num(data, "NRMUno"));
            if (str(data, "DispOrderText").isEmpty())
                data.addProperty("DispOrderText", "NRM " + str(data, "NRMID"));
            if (str(data, "DispOrderDetails").isEmpty())
                data.addProperty("DispOrderDetails", str(data, "DispOrderText"));
            JsonObject nrm = data.deepCopy();
            nrm.addProperty("VehicleUno", vehicleUno);
            nrm.addProperty("EnteredOn", now());
            table("Nrms").add(nrm);
        }
        JsonObject cmd = new JsonObject();
        long uno = newUno();
        cmd.addProperty("PendingCommandsUno", uno);
        cmd.addProperty("DeviceCommandUno", deviceCommandUno);
        cmd.add("MessageData_AsJson", data);
        cmd.addProperty("InsertDateTime", now());
        queue(vehicleUno).add(cmd);
        return uno;
    }

    /** Dispatches an order to the driver logged in on a vehicle; null on success, else the reason. */
    public synchronized String dispatch(long orderUno, int vehicleUno) {
        JsonObject order = find("Orders", "OrderUno", orderUno);
        return order == null ? "Invalid booking" : dispatchOrder(order, vehicleUno, 0);
    }

    /** A copy of the order record (server fields), or null. */
    public synchronized JsonObject getOrder(long orderUno) {
        JsonObject o = find("Orders", "OrderUno", orderUno);
        return o == null ? null : o.deepCopy();
    }

    /** A copy of a table of the data (Orders, Nrms, Vehicles, FuelEntries, VehicleExpenses, ...). */
    public synchronized JsonArray getTable(String name) {
        return table(name).deepCopy();
    }

    /** The commands still waiting for the vehicle's acknowledgement. */
    public synchronized JsonArray getPendingCommands(int vehicleUno) {
        JsonArray a = new JsonArray();
        for (JsonObject c : queue(vehicleUno))
            a.add(c.deepCopy());
        return a;
    }

    /** Reports a newer version of the app (VersionCode of DriverLogin and of the poll): an update is offered. */
    public synchronized void offerUpdate(long versionCode) {
        company().addProperty("LatestVersionCode", versionCode);
    }

    /** The driver's open session (VehicleUno, DeviceID, AuthKey, LoginDateTime), or null. */
    public synchronized JsonObject getSession(int driverUno) {
        JsonObject s = sessions.get(driverUno);
        return s == null ? null : s.deepCopy();
    }

    // ------------------------------------------------------------------ HTTP

    private static class HttpError extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private interface ItemAction {
        boolean apply(JsonObject item) throws Exception;
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JsonElement out;
        String path = ex.getRequestURI().getRawPath();
        synchronized (this) {
            if (path.equals(str(company(), "UpdateURL"))) {
                // The update package: any bytes do, the host only receives the request to install it.
                send(ex, 200, "application/vnd.android.package-archive",
                        ("update to version " + num(company(), "LatestVersionCode")).getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        try {
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            JsonElement body = readBody(ex.getRequestBody());
            synchronized (this) {
                out = route(path, query, body);
            }
        } catch (HttpError e) {
            code = e.code;
            out = error(e.getMessage());
        } catch (Exception e) {
            code = 500;
            out = error(e.toString());
        }
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        if (verbose)
            System.out.println(ex.getRequestMethod() + " " + path + " -> " + code);
    }

    private static void send(HttpExchange ex, int code, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", false);
        o.addProperty("status", "INVALID_REQUEST");
        o.addProperty("Message", message);
        o.addProperty("ErrorMessage", message);
        return o;
    }

    private static JsonElement readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0)
            buf.write(b, 0, n);
        String s = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
        if (s.isEmpty())
            return new JsonObject();
        try {
            return JsonParser.parseString(s);
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null)
            return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty())
                continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            q.put(k, v);
        }
        return q;
    }

    private JsonElement route(String path, Map<String, String> q, JsonElement body) throws Exception {
        if (path.endsWith(LICENSE_PATH))
            return licence(obj(body));
        if (path.endsWith(DEVICE_PATH))
            return deviceId(obj(body));
        for (String google : new String[]{"place/autocomplete/json", "place/details/json", "geocode/json",
                "directions/json", "distancematrix/json"}) {
            if (path.endsWith("/" + google))
                return google(google, q);
        }
        if (path.endsWith("/google/json"))
            return google("distancematrix/json", q);
        int i = Math.max(path.lastIndexOf("/Chauffeur/"), path.lastIndexOf("/FleetMan/"));
        if (i < 0)
            throw new HttpError(404, "Unknown path " + path);
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (body.isJsonArray())
            return queued(name, body.getAsJsonArray());
        JsonObject r = obj(body);
        switch (name) {
            case "ValidateUser": return validateUser(r);
            case "DriverPreLogin": return preLogin(r);
            case "DriverLogin": return login(r);
            case "DriverLogout": return logout(r);
            case "GetPendingBookings": return pendingBookings(r);
            case "CheckVehicleExist": return checkVehicleExist(r);
            case "GetMstRequester": return requesters(r);
            case "GetMstCustomerForCorporateUser": return companyRows("Customers", r);
            case "GetMstVehicleTypeFromTariff": return vehicleTypesFromTariff(r);
            case "GetMstPackageTypeFromTariff": return orderTypesFromTariff(r);
            case "GetMstZoneFromTariff": return zonesFromTariff(r);
            case "GetMstVehicle": return vehicles(r);
            case "GetMstCustomerPaymentTypeForCabman": return paymentTypes(r);
            case "GetMstDriverProfileSettings": return driverSettings(r);
            case "InsUpdDriverProfileSettings": return saveDriverSettings(r);
            case "GetResBookingsToDispatch": return bookingsToDispatch(r);
            case "GetFutureResOrder": return futureOrders(r);
            case "GetResBookingAllVehicles": return dispatchVehicles(r, "all");
            case "GetResBookingFreeVehicles": return dispatchVehicles(r, "free");
            case "GetINDResBookingAlreadyAssigned": return dispatchVehicles(r, "assigned");
            case "GetResBookingOutsourcedVehicles": return companyRows("OutsourceCompanies", r);
            case "GetResBookingsToMonitor": return jobStatus(r);
            case "GetChfResOrder": return jobHistory(r);
            case "DispatchResToVehicle": return dispatchRequest(r);
            case "DispatchResToOutssourcedVehicle": return outsourceDispatch(r);
            case "CabManInsResOrder": return insertOrder(r);
            case "InsPassengerFutureBooking": return futureBooking(r);
            case "UpdResOrder": return updateOrder(r);
            case "CheckVehicleDriverAvailability": return availability(r);
            case "SendOTPtoPassenger": return sendOtp(r);
            case "GetFareCalculationForCabMan": return fareForBooking(r);
            case "GetFareCalculationForRouteDeviation": return fareForDeviation(r);
            case "GetFareForOrder": return fareForOrder(r);
            case "GetResBookingsForSupervisor": return supervisorOrders(r);
            case "InsBulkMobLocation": return locations(r);
            case "GetScheduleTripForDriver": return tripsOf(num(r, "DriverUno"), num(r, "VehicleUno"));
            case "StartEndContractTripFromDriver": return startEndTrip(r);
            case "GetScheduleTripStopTransactions": return stopPointsOf(num(r, "ScheduleTripUno"));
            case "InsUpdScheduleTripStopTransactions": return updateStopPoint(r);
            case "GetVehicleMonitor": return vehicleMonitor(r);
            case "GetVehicleLocationHistory": return locationHistory(r);
            default: throw new HttpError(404, "Unknown endpoint " + name);
        }
    }

    // ------------------------------------------------------------------ sign-in

    /**
     * The one password check. DriverLogin and DriverPreLogin send the typed password as it is
     * (LoginPresenter/PreLoginPresenter). ValidateUser sends Hashing.Encrypt(Hashing.GetHashKey(
     * R.string.hash_key), password): Base64 of a random 16-byte IV followed by AES/CBC/PKCS5 with
     * the SHA-256 of the shared key. A random IV means the transform cannot be recomputed and
     * compared, so the holder of the key (this server: Company.HashKey, which must equal
     * R.string.hash_key) decrypts and compares.
     */
    static boolean passwordMatches(String sent, String stored, String hashKeyOrNull) {
        if (sent == null || stored == null || stored.isEmpty())
            return false;
        if (hashKeyOrNull == null)
            return sent.equals(stored);
        try {
            byte[] all = Base64.getMimeDecoder().decode(sent);
            if (all.length <= 16)
                return false;
            byte[] key = MessageDigest.getInstance("SHA-256").digest(hashKeyOrNull.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(all, 0, 16));
            byte[] plain = cipher.doFinal(all, 16, all.length - 16);
            return stored.equals(new String(plain, StandardCharsets.UTF_8));
        } catch (Exception e) {
            return false;
        }
    }

    private JsonObject driverByCredentials(JsonObject r) {
        JsonObject d = findStr("Drivers", "DriverId", str(r, "DriverID"));
        return d != null && passwordMatches(str(r, "DriverPassword"), str(d, "Password"), null) ? d : null;
    }

    private JsonObject validateUser(JsonObject r) {
        JsonObject u = findStr("Users", "UserName", str(r, "UserName"));
        String key = str(company(), "HashKey");
        if (u == null || !passwordMatches(str(r, "UserPassword"), str(u, "Password"), key))
            return status(false, "Invalid user name or password");
        JsonObject out = copyExcept(u, "Password");
        out.addProperty("CompanyName", str(company(), "CompanyName"));
        out.addProperty("AuthKey", UUID.randomUUID().toString());
        out.addProperty("Status", true);
        out.addProperty("Message", "Welcome " + str(u, "FullName"));
        return out;
    }

    private JsonObject preLogin(JsonObject r) {
        JsonObject d = driverByCredentials(r);
        if (d == null)
            return status(false, "Invalid driver id or password");
        JsonObject s = sessions.get((int) num(d, "DriverUno"));
        JsonObject v = s == null ? null : find("Vehicles", "VehicleUno", num(s, "VehicleUno"));
        JsonObject out = chauffeur(d, v, s);
        out.addProperty("Message", "Driver verified");
        return out;
    }

    private JsonObject login(JsonObject r) {
        JsonObject d = driverByCredentials(r);
        if (d == null)
            return status(false, "Invalid driver id or password");
        JsonObject v = findStr("Vehicles", "VehicleID", str(r, "VehicleID"));
        if (v == null || num(v, "CompanyUno") != num(d, "CompanyUno") || num(v, "VehicleMasterStatusUno") != 1)
            return status(false, "Invalid vehicle id " + str(r, "VehicleID"));
        int driverUno = (int) num(d, "DriverUno");
        for (JsonObject s : sessions.values()) {
            if (num(s, "VehicleUno") == num(v, "VehicleUno") && num(s, "DriverUno") != driverUno) {
                JsonObject other = find("Drivers", "DriverUno", num(s, "DriverUno"));
                return status(false, "Vehicle " + str(v, "VehicleID") + " is in use by "
                        + str(other, "DriverShortName"));
            }
        }
        double odometer = dbl(r, "Odometer");
        if (odometer > 0 && odometer < dbl(v, "Odometer")) {
            JsonObject refused = status(false, "Odometer is less than the vehicle's current odometer "
                    + fmt(dbl(v, "Odometer")));
            refused.addProperty("CurrentVehicleOdometer", dbl(v, "Odometer"));
            return refused;
        }
        if (odometer > 0)
            v.addProperty("Odometer", odometer);
        JsonObject s = new JsonObject();
        s.addProperty("DriverUno", driverUno);
        s.addProperty("VehicleUno", num(v, "VehicleUno"));
        s.addProperty("DeviceID", str(r, "DeviceID"));
        s.addProperty("LoginID", num(r, "LoginID"));
        s.addProperty("AuthKey", UUID.randomUUID().toString());
        s.addProperty("LoginDateTime", now());
        sessions.put(driverUno, s);
        updatePosition(v, driverUno, dbl(r, "Latitude"), dbl(r, "Longitude"), dbl(r, "Speed"), 0, "Login");
        sendWaitingOrders(v, driverUno);
        JsonObject out = chauffeur(d, v, s);
        out.addProperty("Message", "Logged in on " + str(v, "VehicleID"));
        return out;
    }

    /** Orders dispatched to the vehicle while nobody was logged in on it go to the new driver. */
    private void sendWaitingOrders(JsonObject v, int driverUno) {
        for (JsonObject o : rows("Orders")) {
            if (num(o, "VehicleUno") != num(v, "VehicleUno") || num(o, "DeviceOrderStatusUno") != OrderStatus.Dispatched.getValue())
                continue;
            o.addProperty("DriverUno", driverUno);
            boolean queued = false;
            for (JsonObject c : queue((int) num(v, "VehicleUno")))
                queued |= num(c, "DeviceCommandUno") == DeviceCommand.CabManOrder.getValue()
                        && num(obj(c.get("MessageData_AsJson")), "OrderUno") == num(o, "OrderUno");
            if (!queued)
                queueCommand((int) num(v, "VehicleUno"), DeviceCommand.CabManOrder.getValue(), orderView(o));
        }
    }

    private JsonObject chauffeur(JsonObject d, JsonObject v, JsonObject session) {
        JsonObject c = copyExcept(d, "Password", "AttachedUserUno", "Settings", "MobileNumber", "FullName");
        for (Map.Entry<String, JsonElement> e : obj(company().get("ChauffeurSettings")).entrySet())
            c.add(e.getKey(), e.getValue().deepCopy());
        c.addProperty("Status", true);
        c.addProperty("CompanyUno", num(d, "CompanyUno"));
        c.addProperty("AuthKey", session == null ? "" : str(session, "AuthKey"));
        c.addProperty("LoginDateTime", session == null ? now() : num(session, "LoginDateTime"));
        c.addProperty("VersionCode", num(company(), "LatestVersionCode"));
        c.addProperty("UpdateURL", str(company(), "UpdateURL"));
        c.addProperty("IsAppStoreURL", bool(company(), "IsAppStoreURL"));
        if (v != null) {
            c.addProperty("VehicleUno", num(v, "VehicleUno"));
            c.addProperty("AssignedVehicleID", str(v, "VehicleID"));
            c.addProperty("VehicleDeviceID", str(v, "DeviceID"));
            c.addProperty("VehicleTypeUno", num(v, "VehicleTypeUno"));
            c.addProperty("VehicleGroupUno", num(v, "VehicleGroupUno"));
            c.addProperty("VehicleDeviceTypeUno", num(v, "VehicleDeviceTypeUno"));
            c.addProperty("BluetoothMacAddress", str(v, "BluetoothMacAddress"));
            c.addProperty("WiFiMacAddress", str(v, "WiFiMacAddress"));
            c.addProperty("Odometer", dbl(v, "Odometer"));
            c.addProperty("CurrentVehicleOdometer", dbl(v, "Odometer"));
            JsonArray params = new JsonArray();
            for (JsonObject p : rows("TaxiParameterSettings"))
                if (num(p, "VehicleGroupUno") == 0 || num(p, "VehicleGroupUno") == num(v, "VehicleGroupUno"))
                    params.add(p.deepCopy());
            c.add("TaxiParameterSettings", params);
        }
        JsonObject user = find("Users", "UserUno", num(d, "AttachedUserUno"));
        c.addProperty("DriverAttachedUsername", user == null ? "" : str(user, "UserName"));
        c.addProperty("DriverAttachedUserPassword", user == null ? "" : str(user, "Password"));
        c.add("DriverProfileSettings", settingsOf(d));
        c.add("Expense", table("Expenses").deepCopy());
        c.add("ExpenseList", table("Expenses").deepCopy());
        c.add("DeviceOrderStatus", table("DeviceOrderStatuses").deepCopy());
        c.add("NRMDeviceOrderStatus", table("NRMDeviceOrderStatuses").deepCopy());
        c.add("DeviceMessage", table("DeviceMessages").deepCopy());
        c.add("AttachmentType", table("AttachmentTypes").deepCopy());
        c.add("PaymentSubTypes", table("PaymentSubTypes").deepCopy());
        c.add("Customers", companyRows("Customers", d));
        return c;
    }

    private JsonObject logout(JsonObject r) {
        JsonObject d = find("Drivers", "DriverUno", num(r, "DriverUno"));
        if (d == null || !str(d, "DriverId").equalsIgnoreCase(str(r, "DriverID")))
            return status(false, "Unknown driver");
        JsonObject s = sessions.get((int) num(d, "DriverUno"));
        if (s == null || !str(s, "AuthKey").equals(str(r, "AuthKey")))
            return status(true, "No open session: already logged out");
        sessions.remove((int) num(d, "DriverUno"));
        // The logoff ends a ForceLogout queued for the session: the next sign-in must not get it.
        queue((int) num(s, "VehicleUno")).removeIf(c -> num(c, "DeviceCommandUno") == DeviceCommand.ForceLogout.getValue());
        JsonObject v = find("Vehicles", "VehicleUno", num(s, "VehicleUno"));
        if (v != null)
            updatePosition(v, 0, dbl(r, "Latitude"), dbl(r, "Longitude"), dbl(r, "Speed"), 0, "Logout");
        return status(true, "Logged out");
    }

    private JsonObject licence(JsonObject r) {
        JsonObject out = status(false, "Licence key " + num(r, "LicenseKey") + " is not authorized");
        out.addProperty("LicenseAuthorizationStatus", LicenseAuthorization.NotAuthorized.getValue());
        out.addProperty("IsLicenseCheckRequired", true);
        out.addProperty("LicenseKey", 0);
        out.addProperty("ApplicationServerCompanyUno", 0);
        out.addProperty("DeviceUniqueNumber", str(r, "DeviceUniqueID"));
        return out;
    }

    /** A stable device id: the first 6 bytes of SHA-256 over what the device sends about itself. */
    private JsonObject deviceId(JsonObject r) throws Exception {
        String details = str(r, "DeviceDetails");
        if (details.isEmpty())
            return status(false, "DeviceDetails missing");
        byte[] h = MessageDigest.getInstance("SHA-256").digest((details + "|" + num(r, "MobileOSTypeUno") + "|"
                + num(r, "MobileApplicationUno")).getBytes(StandardCharsets.UTF_8));
        StringBuilder id = new StringBuilder("DEV");
        for (int i = 0; i < 6; i++)
            id.append(String.format("%02X", h[i]));
        JsonObject out = status(true, "Device id issued");
        out.addProperty("DeviceUniqueNumber", id.toString());
        out.addProperty("LicenseAuthorizationStatus", LicenseAuthorization.NotAuthorized.getValue());
        return out;
    }

    private JsonObject checkVehicleExist(JsonObject r) {
        JsonObject v = findStr("Vehicles", "VehicleID", str(r, "VehicleID"));
        boolean ok = v != null && (num(r, "CompanyUno") == 0 || num(v, "CompanyUno") == num(r, "CompanyUno"));
        return status(ok, ok ? "Vehicle found" : "Vehicle " + str(r, "VehicleID") + " does not exist");
    }

    // ------------------------------------------------------------------ commands

    private List<JsonObject> queue(int vehicleUno) {
        List<JsonObject> q = commands.get(vehicleUno);
        if (q == null) {
            q = new ArrayList<>();
            commands.put(vehicleUno, q);
        }
        return q;
    }

    private JsonObject pendingBookings(JsonObject r) {
        int vehicleUno = (int) num(r, "VehicleUno");
        JsonObject v = find("Vehicles", "VehicleUno", vehicleUno);
        JsonObject s = sessions.get((int) num(r, "DriverUno"));
        if (s != null)
            s.addProperty("LastPollTime", now());
        JsonArray items = new JsonArray();
        for (JsonObject c : queue(vehicleUno))
            items.add(c.deepCopy());
        JsonObject version = new JsonObject();
        version.addProperty("VersionCode", num(company(), "LatestVersionCode"));
        version.addProperty("UpdateURL", str(company(), "UpdateURL"));
        version.addProperty("IsAppStoreURL", bool(company(), "IsAppStoreURL"));
        version.addProperty("VehicleOdometer", v == null ? 0 : dbl(v, "Odometer"));
        double revenue = 0;
        long dayStart = todayAt("00:00");
        for (JsonObject o : rows("Orders"))
            if (num(o, "DriverUno") == num(r, "DriverUno") && num(o, "DeviceOrderStatusUno") == OrderStatus.Completed.getValue()
                    && num(o, "StatusCompletedOn") >= dayStart)
                revenue += dbl(o, "TotalFare");
        JsonObject total = new JsonObject();
        total.addProperty("TotalRevenue", round2(revenue));
        JsonObject out = new JsonObject();
        out.add("Items_0", items);
        out.add("Items_1", single(version));
        out.add("Items_2", single(total));
        return out;
    }

    /** The queued transactions: apply each item, answer {TransactionID, Status} for each. */
    private JsonArray queued(String name, JsonArray items) throws HttpError {
        ItemAction action;
        switch (name) {
            case "AcknowledgePendingCommands": action = this::acknowledge; break;
            case "OrderStatusUpdate": action = this::orderStatus; break;
            case "OrderStatusComplete": action = this::orderComplete; break;
            case "OrderCompletionDetailsUpdate": action = this::completionDetails; break;
            case "NRMStatusUpdate": action = this::nrmStatus; break;
            case "UploadAttachments": action = this::attachment; break;
            case "ExpenseUpdate": action = this::expense; break;
            case "FuelExpenseUpdate": action = this::fuel; break;
            case "UpdReplyMessageFromVehicle": action = this::reply; break;
            case "InsDveMessageFromDevice": action = this::messageFromDevice; break;
            default: throw new HttpError(404, "Unknown endpoint " + name);
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject it = obj(e);
            String key = name + ":" + num(it, "DriverUno") + ":" + str(it, "TransactionID");
            boolean ok;
            try {
                ok = it.toString().equals(appliedTransactions.get(key)) || action.apply(it);
            } catch (Exception ex) {
                ok = false;
            }
            if (ok)
                appliedTransactions.put(key, it.toString());
            JsonObject res = new JsonObject();
            res.add("TransactionID", it.has("TransactionID") ? it.get("TransactionID") : new JsonPrimitive(0));
            res.addProperty("Status", ok);
            out.add(res);
        }
        return out;
    }

    private boolean acknowledge(JsonObject it) {
        long uno = num(it, "PendingCommandsUno");
        for (List<JsonObject> q : commands.values()) {
            for (Iterator<JsonObject> i = q.iterator(); i.hasNext(); ) {
                if (num(i.next(), "PendingCommandsUno") == uno) {
                    i.remove();
                    ackedCommands.add(uno);
                    return true;
                }
            }
        }
        return ackedCommands.contains(uno);
    }

    // ------------------------------------------------------------------ orders from the device

    /**
     * The order a queued item is about. Orders of type Order are sent by OrderUno; the other types
     * (taximeter, fixed trip, chauffeur) are made on the device and sent by their own OrderID, and
     * the first item about one creates its server record.
     */
    private JsonObject orderOfItem(JsonObject it, boolean create) {
        int type = (int) num(it, "DeviceOrderTypeUno");
        String id = str(it, "OrderId");
        if (type == DeviceOrderType.Order.getValue() || type == 0)
            return find("Orders", "OrderUno", num(it, "OrderId"));
        for (JsonObject o : rows("Orders")) {
            if (!str(o, "DeviceOrderID").isEmpty() && str(o, "DeviceOrderID").equals(id))
                return o;
            if (!str(it, "DeviceUniqueOrderID").isEmpty() && str(it, "DeviceUniqueOrderID").equals(str(o, "DeviceUniqueOrderID")))
                return o;
        }
        JsonObject d = find("Drivers", "DriverUno", num(it, "DriverUno"));
        JsonObject v = find("Vehicles", "VehicleUno", num(it, "VehicleUno"));
        if (!create || d == null || v == null || id.isEmpty())
            return null;
        JsonObject o = new JsonObject();
        o.addProperty("OrderUno", newUno());
        o.addProperty("OrderId", nextOrderId++);
        o.addProperty("DeviceOrderID", id);
        o.addProperty("DeviceUniqueOrderID", str(it, "DeviceUniqueOrderID"));
        o.addProperty("DeviceOrderTypeUno", type);
        o.addProperty("CompanyUno", num(d, "CompanyUno"));
        o.addProperty("DriverUno", num(d, "DriverUno"));
        o.addProperty("VehicleUno", num(v, "VehicleUno"));
        o.addProperty("VehicleTypeUno", num(v, "VehicleTypeUno"));
        o.addProperty("CustomerUno", walkInCustomer());
        o.addProperty("PaymentTypeUno", 1);
        long time = num(it, "OrderStatusDate") > 0 ? num(it, "OrderStatusDate") : now();
        o.addProperty("PickUpTime", time);
        o.addProperty("EnteredOn", now());
        setPoint(o, "Pickup", "PickUp", dbl(it, "Latitude"), dbl(it, "Longitude"));
        o.addProperty("DeviceOrderStatusUno", OrderStatus.Commenced.getValue());
        table("Orders").add(o);
        return o;
    }

    private boolean orderStatus(JsonObject it) {
        JsonObject d = find("Drivers", "DriverUno", num(it, "DriverUno"));
        JsonObject o = orderOfItem(it, true);
        int s = (int) num(it, "DeviceOrderStatusUno");
        if (d == null || o == null || find("DeviceOrderStatuses", "DeviceOrderStatusUno", s) == null)
            return false;
        if (num(o, "VehicleUno") != num(it, "VehicleUno"))
            return false;
        long time = num(it, "OrderStatusDate") > 0 ? num(it, "OrderStatusDate") : now();
        JsonObject h = new JsonObject();
        h.addProperty("DeviceOrderStatusUno", s);
        h.addProperty("OrderStatusDate", time);
        h.addProperty("Latitude", dbl(it, "Latitude"));
        h.addProperty("Longitude", dbl(it, "Longitude"));
        h.addProperty("DriverUno", num(d, "DriverUno"));
        arr(o, "StatusHistory").add(h);
        o.addProperty("LastStatusTime", time);
        if (s == OrderStatus.Rejected.getValue() || s == OrderStatus.TimeOut.getValue()) {
            o.addProperty("LastRefusedByVehicleUno", num(o, "VehicleUno"));
            o.addProperty("DriverUno", 0);
            o.addProperty("VehicleUno", 0);
            o.addProperty("DeviceOrderStatusUno", NOT_DISPATCHED);
        } else {
            o.addProperty("DeviceOrderStatusUno", s);
        }
        if (s == OrderStatus.Commenced.getValue()) {
            o.addProperty("StatusCommencedOn", time);
            o.addProperty("CommencedOdometer", dbl(it, "VehicleOdometer"));
            o.addProperty("CommencedLatitude", dbl(it, "Latitude"));
            o.addProperty("CommencedLongitude", dbl(it, "Longitude"));
        } else if (s == OrderStatus.Stopped.getValue() || s == OrderStatus.Completed.getValue()) {
            if (num(o, "StatusCompletedOn") == 0 || s == OrderStatus.Stopped.getValue())
                o.addProperty("StatusCompletedOn", time);
            o.addProperty("CompletedOdometer", dbl(it, "VehicleOdometer"));
            o.addProperty("StopLatitude", dbl(it, "Latitude"));
            o.addProperty("StopLongitude", dbl(it, "Longitude"));
        }
        if (dbl(it, "TotalFare") > 0) {
            o.addProperty("TotalFare", dbl(it, "TotalFare"));
            o.addProperty("BaseFare", dbl(it, "BaseFare"));
            o.addProperty("TaxFare", dbl(it, "TaxFare"));
        }
        if (num(it, "PaymentSubTypeUno") > 0)
            o.addProperty("PaymentSubTypeUno", num(it, "PaymentSubTypeUno"));
        JsonObject v = find("Vehicles", "VehicleUno", num(it, "VehicleUno"));
        if (v != null)
            updatePosition(v, (int) num(d, "DriverUno"), dbl(it, "Latitude"), dbl(it, "Longitude"), dbl(it, "Speed"),
                    dbl(it, "VehicleOdometer"), "Order " + num(o, "OrderId") + " status " + s);
        return true;
    }

    private boolean orderComplete(JsonObject it) {
        JsonObject d = find("Drivers", "DriverUno", num(it, "DriverUno"));
        JsonObject o = orderOfItem(it, true);
        if (d == null || o == null || num(o, "VehicleUno") != num(it, "VehicleUno"))
            return false;
        JsonArray expenses = new JsonArray();
        for (JsonElement e : arr(it, "ExpenseDatas")) {
            JsonObject x = obj(e);
            JsonObject master = find("Expenses", "ExpenseUno", num(x, "ExpenseUno"));
            if (master == null)
                return false;
            JsonObject line = x.deepCopy();
            line.addProperty("ExpenseName", str(master, "ExpenseName"));
            expenses.add(line);
        }
        long time = num(it, "TripDateTime") > 0 ? num(it, "TripDateTime") : now();
        o.addProperty("DeviceOrderStatusUno", OrderStatus.Completed.getValue());
        if (num(o, "StatusCompletedOn") == 0)
            o.addProperty("StatusCompletedOn", time);
        o.addProperty("LastStatusTime", time);
        if (dbl(o, "DropOffLatitude") == 0 && dbl(it, "Latitude") != 0)
            setPoint(o, "DropOff", "DropOff", dbl(it, "Latitude"), dbl(it, "Longitude"));
        o.addProperty("TotalFare", dbl(it, "TotalFare"));
        o.addProperty("BaseFare", dbl(it, "BaseFare"));
        o.addProperty("TaxFare", dbl(it, "TaxFare"));
        o.addProperty("PaymentSubTypeUno", num(it, "PaymentSubTypeUno"));
        o.addProperty("IsDutyClosedWithOTP", bool(it, "IsDutyClosedWithOTP"));
        o.addProperty("DocketNo", num(it, "DocketNo"));
        o.addProperty("DriverReference1", str(it, "DriverReference1"));
        o.addProperty("DriverReference2", str(it, "DriverReference2"));
        o.addProperty("FeedbackText", str(it, "FeedbackText"));
        o.addProperty("FeedbackRating", dbl(it, "FeedbackRating"));
        o.add("Expenses", expenses);
        if (!str(it, "TaxiMeterFare").isEmpty()) {
            try {
                o.add("TaxiMeterFare", JsonParser.parseString(str(it, "TaxiMeterFare")));
            } catch (Exception e) {
                o.addProperty("TaxiMeterFare", str(it, "TaxiMeterFare"));
            }
        }
        JsonObject v = find("Vehicles", "VehicleUno", num(it, "VehicleUno"));
        if (v != null)
            updatePosition(v, (int) num(d, "DriverUno"), dbl(it, "Latitude"), dbl(it, "Longitude"), 0, 0,
                    "Order " + num(o, "OrderId") + " completed");
        return true;
    }

    private boolean completionDetails(JsonObject it) {
        JsonObject o = orderOfItem(it, false);
        if (o == null)
            return false;
        JsonObject details = o.has("CompletionDetails") ? o.getAsJsonObject("CompletionDetails") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : it.entrySet())
            if (!e.getKey().equals("TransactionID"))
                details.add(e.getKey(), e.getValue().deepCopy());
        o.add("CompletionDetails", details);
        return true;
    }

    private boolean attachment(JsonObject it) {
        JsonObject o = orderOfItem(it, false);
        String file = str(it, "AttachmentFile");
        if (o == null || file.isEmpty() || find("Drivers", "DriverUno", num(it, "DriverUno")) == null)
            return false;
        int size = Base64.getMimeDecoder().decode(file).length;
        JsonObject a = new JsonObject();
        a.addProperty("AttachmentUno", newUno());
        a.addProperty("AttachmentTypeUno", num(it, "AttachmentTypeUno"));
        a.addProperty("MappingForUno", num(it, "MappingForUno"));
        a.addProperty("FileExtension", str(it, "FileExtension"));
        a.addProperty("SizeBytes", size);
        a.addProperty("SupervisorName", str(it, "SupervisorName"));
        a.addProperty("SupervisorReference", str(it, "SupervisorReference"));
        a.addProperty("UploadedOn", now());
        a.addProperty("AttachmentFile", file);
        arr(o, "Attachments").add(a);
        if (!str(it, "SupervisorName").isEmpty()) {
            o.addProperty("IsApproved", true);
            o.addProperty("ApprovedBy", str(it, "SupervisorName"));
            o.addProperty("ApprovedOn", now());
        }
        return true;
    }

    private boolean nrmStatus(JsonObject it) {
        JsonObject d = find("Drivers", "DriverUno", num(it, "DriverUno"));
        int s = (int) num(it, "DeviceOrderStatusUno");
        if (d == null || find("NRMDeviceOrderStatuses", "DeviceOrderStatusUno", s) == null)
            return false;
        JsonObject n = null;
        if (num(it, "NrmUno") != 0) {
            n = find("Nrms", "NRMUno", num(it, "NrmUno"));
            if (n == null || num(n, "VehicleUno") != num(it, "VehicleUno"))
                return false;
        } else {
            for (JsonObject x : rows("Nrms"))
                if (num(x, "DriverUno") == num(d, "DriverUno") && !str(it, "DeviceNRMId").isEmpty()
                        && str(x, "DeviceNRMId").equals(str(it, "DeviceNRMId")))
                    n = x;
            if (n == null) {
                JsonObject message = find("DeviceMessages", "DeviceMessageUno", num(it, "DeviceMessageUno"));
                if (num(it, "DeviceMessageUno") != 0 && message == null)
                    return false;
                n = new JsonObject();
                n.addProperty("NRMUno", newUno());
                n.addProperty("NRMID", "NRM" + num(n, "NRMUno"));
                n.addProperty("DeviceNRMId", str(it, "DeviceNRMId"));
                n.addProperty("DeviceUniqueOrderID", str(it, "DeviceUniqueOrderID"));
                n.addProperty("DeviceOrderTypeUno", num(it, "DeviceOrderTypeUno"));
                n.addProperty("DeviceMessageUno", num(it, "DeviceMessageUno"));
                n.addProperty("DeviceMessage", message == null ? "" : str(message, "DeviceMessage"));
                n.addProperty("DriverUno", num(d, "DriverUno"));
                n.addProperty("VehicleUno", num(it, "VehicleUno"));
                n.addProperty("EnteredOn", now());
                table("Nrms").add(n);
            }
        }
        long time = num(it, "OrderStatusDate") > 0 ? num(it, "OrderStatusDate") : now();
        n.addProperty("DeviceOrderStatusUno", s);
        if (s == NRMStatus.Commenced.getValue())
            n.addProperty("StatusCommencedOn", time);
        if (s == NRMStatus.Completed.getValue())
            n.addProperty("StatusCompletedOn", time);
        JsonObject v = find("Vehicles", "VehicleUno", num(it, "VehicleUno"));
        if (v != null)
            updatePosition(v, (int) num(d, "DriverUno"), dbl(it, "Latitude"), dbl(it, "Longitude"), dbl(it, "Speed"), 0,
                    "NRM " + str(n, "NRMID") + " status " + s);
        return true;
    }

    private boolean expense(JsonObject it) {
        JsonObject d = find("Drivers", "DriverUno", num(it, "DriverUno"));
        JsonObject master = find("Expenses", "ExpenseUno", num(it, "ExpenseUno"));
        if (d == null || master == null || dbl(it, "ExpenseAmount") <= 0)
            return false;
        JsonObject s = sessions.get((int) num(d, "DriverUno"));
        JsonObject e = copyExcept(it, "Attachments");
        e.addProperty("VehicleExpenseUno", newUno());
        e.addProperty("ExpenseName", str(master, "ExpenseName"));
        e.addProperty("VehicleUno", s == null ? 0 : num(s, "VehicleUno"));
        e.addProperty("AttachmentCount", arr(it, "Attachments").size());
        e.add("Attachments", storedAttachments(it));
        table("VehicleExpenses").add(e);
        return true;
    }

    private boolean fuel(JsonObject it) {
        JsonObject d = find("Drivers", "DriverUno", num(it, "DriverUno"));
        JsonObject v = find("Vehicles", "VehicleUno", num(it, "VehicleUno"));
        if (d == null || v == null || dbl(it, "FuelQuantity") <= 0 || dbl(it, "FuelAmount") <= 0
                || find("FuelPaymentTypes", "FuelPaymentTypeUno", num(it, "FuelPaymentTypeUno")) == null)
            return false;
        JsonObject f = copyExcept(it, "Attachments");
        f.addProperty("FuelEntryUno", newUno());
        f.addProperty("AttachmentCount", arr(it, "Attachments").size());
        f.add("Attachments", storedAttachments(it));
        table("FuelEntries").add(f);
        if (dbl(it, "Odometer") > dbl(v, "Odometer"))
            v.addProperty("Odometer", dbl(it, "Odometer"));
        return true;
    }

    /** The files of an expense or fuel item as stored: their extension and decoded size. */
    private JsonArray storedAttachments(JsonObject it) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(it, "Attachments")) {
            JsonObject x = obj(e);
            JsonObject a = new JsonObject();
            a.addProperty("AttachmentUno", newUno());
            a.add("FileExtension", x.get("AttachmentFileExtension"));
            a.addProperty("SizeBytes", Base64.getMimeDecoder().decode(str(x, "AttachmentFile")).length);
            a.addProperty("UserDisplay", num(x, "UserDisplay"));
            out.add(a);
        }
        return out;
    }

    private boolean reply(JsonObject it) {
        JsonObject m = find("MessagesToVehicle", "MessageToVehicleUno", num(it, "MessageToVehicleUno"));
        if (m == null || num(m, "VehicleUno") != num(it, "VehicleUno"))
            return false;
        m.addProperty("Reply", str(it, "Reply"));
        m.addProperty("ReplyTime", num(it, "ReplyTime"));
        m.addProperty("ReplyDriverUno", num(it, "DriverUno"));
        m.addProperty("ReplyLatitude", dbl(it, "ReplyLatitude"));
        m.addProperty("ReplyLongitude", dbl(it, "ReplyLongitude"));
        return true;
    }

    private boolean messageFromDevice(JsonObject it) {
        JsonObject master = find("DeviceMessages", "DeviceMessageUno", num(it, "DeviceMessageUno"));
        if (master == null || find("Drivers", "DriverUno", num(it, "DriverUno")) == null)
            return false;
        JsonObject m = it.deepCopy();
        m.addProperty("DeviceMessage", str(master, "DeviceMessage"));
        table("MessagesFromDevice").add(m);
        return true;
    }

    private JsonObject locations(JsonObject r) {
        JsonObject v = find("Vehicles", "VehicleUno", num(r, "VehicleUno"));
        if (v == null)
            return status(false, "Unknown vehicle");
        int saved = 0;
        for (JsonElement e : arr(r, "MobLocations")) {
            JsonObject l = obj(e);
            if (bool(l, "IsVoid"))
                continue;
            saved++;
            if (num(l, "LocationDateTime") >= num(v, "LocationDateTime")) {
                v.addProperty("LocationDateTime", num(l, "LocationDateTime"));
                v.addProperty("Latitude", dbl(l, "Latitude"));
                v.addProperty("Longitude", dbl(l, "Longitude"));
                v.addProperty("Speed", dbl(l, "Speed"));
            }
            JsonObject copy = new JsonObject();
            copy.addProperty("Latitude", dbl(l, "Latitude"));
            copy.addProperty("Longitude", dbl(l, "Longitude"));
            copy.addProperty("Speed", dbl(l, "Speed"));
            copy.addProperty("LocationDateTime", num(l, "LocationDateTime"));
            copy.addProperty("Odometer", dbl(v, "Odometer"));
            copy.addProperty("VehicleUno", num(v, "VehicleUno"));
            addLocation(copy, (int) num(r, "DriverUno"), "GPS", num(l, "OrderUno"));
        }
        return status(true, saved + " locations saved");
    }

    // ------------------------------------------------------------------ masters

    private JsonArray requesters(JsonObject r) {
        JsonArray out = new JsonArray();
        for (JsonObject q : rows("Requesters"))
            if (sameCompany(q, r) && (num(r, "CustomerUno") == 0 || num(q, "CustomerUno") == num(r, "CustomerUno")))
                out.add(q.deepCopy());
        return out;
    }

    /** A request without a company (0) sees every company's rows. */
    private static boolean sameCompany(JsonObject row, JsonObject r) {
        return num(r, "CompanyUno") == 0 || num(row, "CompanyUno") == num(r, "CompanyUno");
    }

    private JsonArray companyRows(String table, JsonObject r) {
        JsonArray out = new JsonArray();
        for (JsonObject x : rows(table))
            if (sameCompany(x, r))
                out.add(x.deepCopy());
        return out;
    }

    private List<JsonObject> tariffsFor(JsonObject r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : rows("Tariffs"))
            if ((num(t, "CustomerUno") == 0 || num(t, "CustomerUno") == num(r, "CustomerUno"))
                    && (num(r, "VehicleGroupUno") == 0 || num(t, "VehicleGroupUno") == num(r, "VehicleGroupUno")))
                out.add(t);
        return out;
    }

    private JsonArray vehicleTypesFromTariff(JsonObject r) {
        Set<Long> groups = new HashSet<>();
        for (JsonObject t : tariffsFor(r))
            groups.add(num(t, "VehicleGroupUno"));
        JsonArray out = new JsonArray();
        for (JsonObject vt : rows("VehicleTypes"))
            if (groups.contains(num(vt, "VehicleGroupUno")))
                out.add(vt.deepCopy());
        return out;
    }

    private JsonArray orderTypesFromTariff(JsonObject r) {
        Set<Long> types = new HashSet<>();
        for (JsonObject t : tariffsFor(r))
            types.add(num(t, "OrderTypeUno"));
        JsonArray out = new JsonArray();
        for (JsonObject ot : rows("OrderTypes"))
            if (types.contains(num(ot, "OrderTypeUno")))
                out.add(ot.deepCopy());
        return out;
    }

    private JsonArray zonesFromTariff(JsonObject r) {
        Set<Long> zones = new HashSet<>();
        for (JsonObject t : tariffsFor(r)) {
            zones.add(num(t, "FromZoneUno"));
            zones.add(num(t, "ToZoneUno"));
        }
        JsonArray out = new JsonArray();
        for (JsonObject z : rows("Zones"))
            if (zones.contains(num(z, "ZoneUno")))
                out.add(copyExcept(z, "Latitude", "Longitude", "RadiusKm"));
        return out;
    }

    private JsonArray vehicles(JsonObject r) {
        JsonArray out = new JsonArray();
        for (JsonObject v : rows("Vehicles")) {
            if (!sameCompany(v, r))
                continue;
            if (num(r, "VehicleMasterStatusUno") != 0 && num(v, "VehicleMasterStatusUno") != num(r, "VehicleMasterStatusUno"))
                continue;
            JsonObject x = new JsonObject();
            for (String k : new String[]{"VehicleUno", "VehicleID", "RegistrationNumber", "VehicleName", "VehicleTypeUno",
                    "RegionUno", "DepartmentUno", "CompanyUno", "VehicleMasterStatusUno", "DeviceID"})
                x.add(k, v.get(k) == null ? JsonNull.INSTANCE : v.get(k).deepCopy());
            x.addProperty("VehicleGroupUno", String.valueOf(num(v, "VehicleGroupUno")));
            x.addProperty("VehicleTypeName", name("VehicleTypes", "VehicleTypeUno", num(v, "VehicleTypeUno"), "VehicleTypeName"));
            x.addProperty("CompanyName", str(company(), "CompanyName"));
            out.add(x);
        }
        return out;
    }

    private JsonArray paymentTypes(JsonObject r) {
        JsonArray out = new JsonArray();
        for (JsonObject p : rows("PaymentTypes"))
            if (num(p, "CustomerUno") == 0 || num(p, "CustomerUno") == num(r, "CustomerUno"))
                out.add(p.deepCopy());
        return out;
    }

    private JsonObject settingsOf(JsonObject d) {
        JsonObject s = d.has("Settings") ? d.getAsJsonObject("Settings").deepCopy() : new JsonObject();
        for (String k : new String[]{"CustomerUno", "ZoneUno", "OrderTypeUno", "VehicleTypeUno", "PaymentTypeUno", "DriverProfileSettingsUno"})
            if (!s.has(k))
                s.addProperty(k, 0);
        s.addProperty("CompanyUno", num(d, "CompanyUno"));
        return s;
    }

    private JsonObject driverSettings(JsonObject r) throws HttpError {
        JsonObject d = find("Drivers", "DriverUno", num(r, "DriverUno"));
        if (d == null)
            throw new HttpError(404, "Unknown driver");
        return settingsOf(d);
    }

    private JsonObject saveDriverSettings(JsonObject r) throws HttpError {
        JsonObject d = find("Drivers", "DriverUno", num(r, "DriverUno"));
        if (d == null)
            throw new HttpError(404, "Unknown driver");
        String[][] refs = {{"OrderTypeUno", "OrderTypes"}, {"PaymentTypeUno", "PaymentTypes"}, {"ZoneUno", "Zones"},
                {"CustomerUno", "Customers"}, {"VehicleTypeUno", "VehicleTypes"}};
        JsonObject s = settingsOf(d);
        for (String[] ref : refs) {
            long uno = num(r, ref[0]);
            if (uno != 0 && find(ref[1], ref[0], uno) == null)
                throw new HttpError(400, "Unknown " + ref[0] + " " + uno);
            s.addProperty(ref[0], uno);
        }
        if (num(s, "DriverProfileSettingsUno") == 0)
            s.addProperty("DriverProfileSettingsUno", newUno());
        d.add("Settings", s);
        return s.deepCopy();
    }

    // ------------------------------------------------------------------ bookings and dispatch

    private boolean isOpen(JsonObject o) {
        long s = num(o, "DeviceOrderStatusUno");
        return s != OrderStatus.Completed.getValue() && s != OrderStatus.Stopped.getValue();
    }

    private JsonArray bookingsToDispatch(JsonObject r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : rows("Orders")) {
            if (!sameCompany(o, r) || !isOpen(o) || num(o, "DeviceOrderStatusUno") >= OrderStatus.Commenced.getValue())
                continue;
            if (num(r, "StartTime") > 0 && num(o, "PickUpTime") < num(r, "StartTime"))
                continue;
            if (num(r, "EndTime") > 0 && num(o, "PickUpTime") > num(r, "EndTime"))
                continue;
            list.add(o);
        }
        return views(list, "PickUpTime");
    }

    private JsonArray futureOrders(JsonObject r) {
        String phone = digits(str(r, "PhoneNumber"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : rows("Orders"))
            if (!phone.isEmpty() && phone.equals(digits(str(o, "PhoneNumber"))) && num(o, "PickUpTime") > now()
                    && num(o, "DeviceOrderStatusUno") == NOT_DISPATCHED)
                list.add(o);
        return views(list, "PickUpTime");
    }

    private JsonArray jobStatus(JsonObject r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : rows("Orders"))
            if (sameCompany(o, r) && (num(o, "VehicleUno") != 0 || num(o, "OutSourceCompanyUno") != 0)
                    && num(o, "DeviceOrderStatusUno") != NOT_DISPATCHED)
                list.add(o);
        JsonArray out = views(list, "PickUpTime");
        for (JsonElement e : out) {
            JsonObject v = obj(e);
            v.addProperty("OrderID", num(v, "OrderId"));
        }
        return out;
    }

    private JsonArray jobHistory(JsonObject r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : rows("Orders")) {
            if (num(o, "DriverUno") != num(r, "DriverUno"))
                continue;
            long t = num(o, "StatusCompletedOn") > 0 ? num(o, "StatusCompletedOn") : num(o, "PickUpTime");
            if ((num(r, "FromDate") > 0 && t < num(r, "FromDate")) || (num(r, "ToDate") > 0 && t > num(r, "ToDate")))
                continue;
            list.add(o);
        }
        return views(list, "PickUpTime");
    }

    private JsonArray supervisorOrders(JsonObject r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : rows("Orders")) {
            JsonObject c = find("Customers", "CustomerUno", num(o, "CustomerUno"));
            if (c == null || !bool(c, "IsCustomerApprovalMandatoryForBookings") || bool(o, "IsApproved")
                    || !sameCompany(o, r))
                continue;
            if (num(r, "CustomerUno") != 0 && num(o, "CustomerUno") != num(r, "CustomerUno"))
                continue;
            if (num(r, "Condition") == 0 ? num(o, "OrderId") == num(r, "OrderId") : num(o, "DriverUno") == num(r, "DriverUno"))
                list.add(o);
        }
        return views(list, "PickUpTime");
    }

    private JsonArray views(List<JsonObject> orders, final String sortKey) {
        Collections.sort(orders, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(num(a, sortKey), num(b, sortKey));
            }
        });
        JsonArray out = new JsonArray();
        for (JsonObject o : orders)
            out.add(orderView(o));
        return out;
    }

    /** One view of an order carrying the field names of Order, ResOrder, JobStatus and OrderHistory. */
    private JsonObject orderView(JsonObject o) {
        JsonObject v = new JsonObject();
        long id = num(o, "OrderId");
        String orderId = str(o, "DeviceOrderID").isEmpty() ? String.valueOf(id) : str(o, "DeviceOrderID");
        v.addProperty("OrderUno", num(o, "OrderUno"));
        v.addProperty("OrderId", id);
        v.addProperty("OrderID", orderId);
        v.addProperty("OrderNumber", orderId);
        for (String k : new String[]{"PassengerName", "PhoneNumber", "PassengerMobileNumber", "SMSMobileNumber", "EmailID",
                "PassengerEmailID", "BookerEmailID", "BookerMobileNumber", "OthersEmailID", "OthersMobileNumber", "Remarks",
                "FlightNumber", "CustomerReferenceNumber1", "CustomerReferenceNumber2", "CustomerReferenceNumber3",
                "CustomerReferenceNumber4", "PickUpLandMark", "DropOffLandMark", "PassengerPreferences", "DriverPreferences",
                "GenderName", "DeviceUniqueOrderID", "FeedbackText", "ClosingRemarks"})
            v.addProperty(k, str(o, k));
        for (String k : new String[]{"PickUpTime", "CustomerUno", "PassengerUno", "VehicleTypeUno", "OrderTypeUno",
                "DeviceOrderStatusUno", "DriverUno", "VehicleUno", "OutSourceCompanyUno", "EnteredOn", "StatusCommencedOn",
                "StatusCompletedOn", "PaymentSubTypeUno", "LastStatusTime"})
            v.addProperty(k, num(o, k));
        for (String k : new String[]{"PickupLatitude", "PickupLongitude", "DropOffLatitude", "DropOffLongitude",
                "CommencedOdometer", "CompletedOdometer", "FeedbackRating"})
            v.addProperty(k, dbl(o, k));
        v.addProperty("DeviceOrderTypeUno", num(o, "DeviceOrderTypeUno") == 0 ? DeviceOrderType.Order.getValue() : num(o, "DeviceOrderTypeUno"));
        v.addProperty("PickUpPlace", str(o, "PickUpPlace"));
        v.addProperty("PickupPlace", str(o, "PickUpPlace"));
        v.addProperty("DropOffPlace", str(o, "DropOffPlace"));
        v.addProperty("DropoffPlace", str(o, "DropOffPlace"));
        v.addProperty("OrderReceivedTime", num(o, "EnteredOn"));
        JsonObject c = find("Customers", "CustomerUno", num(o, "CustomerUno"));
        v.addProperty("CustomerName", c == null ? "" : str(c, "CustomerName"));
        v.addProperty("StandingInstruction", c == null ? "" : str(c, "StandingInstruction"));
        boolean taxable = c == null || bool(c, "IsTaxApplicable");
        v.addProperty("IsTaxApplicable", taxable);
        JsonObject ot = find("OrderTypes", "OrderTypeUno", num(o, "OrderTypeUno"));
        v.addProperty("OrderTypeName", ot == null ? "" : str(ot, "OrderTypeName"));
        v.addProperty("OrderTypeCategoryUno", ot == null ? 0 : num(ot, "OrderTypeCategoryUno"));
        v.addProperty("OrderType", ot == null ? 0 : num(ot, "OrderTypeCategoryUno"));
        v.addProperty("PickUpZoneName", name("Zones", "ZoneUno", num(o, "PickupZoneUno"), "ZoneName"));
        v.addProperty("DropOffZoneName", name("Zones", "ZoneUno", num(o, "DropoffZoneUno"), "ZoneName"));
        JsonObject vt = find("VehicleTypes", "VehicleTypeUno", num(o, "VehicleTypeUno"));
        v.addProperty("VehicleTypeName", vt == null ? "" : str(vt, "VehicleTypeName"));
        v.addProperty("DispatchedVehicleTypeName", vt == null ? "" : str(vt, "VehicleTypeName"));
        v.addProperty("DispatchedVehicleTypeUno", num(o, "VehicleTypeUno"));
        v.addProperty("VehicleGroupName", vt == null ? "" : str(vt, "VehicleGroupName"));
        v.addProperty("PaymentType", name("PaymentTypes", "PaymentTypeUno", num(o, "PaymentTypeUno"), "PaymentTypeName"));
        JsonObject d = find("Drivers", "DriverUno", num(o, "DriverUno"));
        JsonObject veh = find("Vehicles", "VehicleUno", num(o, "VehicleUno"));
        v.addProperty("DriverId", d == null ? "" : str(d, "DriverId"));
        v.addProperty("DriverID", d == null ? "" : str(d, "DriverId"));
        v.addProperty("DriverShortName", d == null ? "" : str(d, "DriverShortName"));
        v.addProperty("DriverMobileNumber", d == null ? str(o, "OutSourceDriverMobileNumber") : str(d, "MobileNumber"));
        v.addProperty("DriverDetails", d == null ? str(o, "OutSourceDriverName") : str(d, "FullName") + " (" + str(d, "MobileNumber") + ")");
        v.addProperty("VehicleID", veh == null ? str(o, "OutSourceVehicle") : str(veh, "VehicleID"));
        v.addProperty("RegistrationNumber", veh == null ? str(o, "OutSourceVehicle") : str(veh, "RegistrationNumber"));
        if (veh != null) {
            v.addProperty("Latitude", dbl(veh, "Latitude"));
            v.addProperty("Longitude", dbl(veh, "Longitude"));
            v.addProperty("CurrentLocation", placeName(dbl(veh, "Latitude"), dbl(veh, "Longitude")));
            v.addProperty("DynamicVehicleStatusUno", dynamicStatus(veh));
            v.addProperty("VehicleStatusName", dynamicStatusName(dynamicStatus(veh)));
            v.addProperty("LocationDateTime", num(veh, "LocationDateTime"));
        }
        JsonObject st = find(isNrmType(o) ? "NRMDeviceOrderStatuses" : "DeviceOrderStatuses", "DeviceOrderStatusUno", num(o, "DeviceOrderStatusUno"));
        String statusName = st == null ? "Not dispatched" : str(st, "DeviceOrderStatusName");
        v.addProperty("DeviceOrderStatusName", statusName);
        v.addProperty("DeviceOrderStatusDisplayName", statusName);
        v.addProperty("DisplayColorCode", st == null ? "#FFFFFF" : str(st, "DisplayColorCode"));
        v.addProperty("NextDeviceOrderStatusUno", st == null ? 0 : num(st, "NextDeviceOrderStatusUno"));
        v.addProperty("BaseFare", dbl(o, "BaseFare"));
        v.addProperty("TaxFare", dbl(o, "TaxFare"));
        v.addProperty("TotalFare", dbl(o, "TotalFare"));
        v.addProperty("BaseAmount", dbl(o, "BaseFare"));
        v.addProperty("TaxAmount", dbl(o, "TaxFare"));
        v.addProperty("TotalAmount", dbl(o, "TotalFare"));
        double km = tripKm(o);
        long start = num(o, "StatusCommencedOn"), end = num(o, "StatusCompletedOn");
        v.addProperty("Distance", round2(km));
        v.addProperty("Duration", start > 0 && end > start ? end - start : Math.round(km / speedKmh() * 3600));
        long s = num(o, "DeviceOrderStatusUno");
        v.addProperty("IsCompleted", s == OrderStatus.Completed.getValue());
        v.addProperty("isOnGoingTrip", s == OrderStatus.Commenced.getValue() || s == OrderStatus.Stopped.getValue());
        v.addProperty("CanCancel", s == NOT_DISPATCHED);
        v.addProperty("TimeToPickup", (num(o, "PickUpTime") - now()) / 60);
        v.addProperty("AlertPickUpTime", num(o, "PickUpTime") - now() < 15 * 60 && s < OrderStatus.Commenced.getValue() ? 1 : 0);
        v.addProperty("AlertAlreadyAssigned", num(o, "VehicleUno") != 0 && s == NOT_DISPATCHED ? 1 : 0);
        v.addProperty("BookingAssignedTypeUno", num(o, "VehicleUno") != 0 ? (s == NOT_DISPATCHED ? 2 : 1) : 0);
        v.addProperty("Authorized", c == null || !bool(c, "IsCustomerApprovalMandatoryForBookings") || bool(o, "IsApproved"));
        v.addProperty("DeviceMessageDisplayDurationInSeconds", num(company(), "OrderDisplayDurationInSeconds"));
        String when = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH).format(new Date(num(o, "PickUpTime") * 1000));
        v.addProperty("DispOrderText", "Order ID: " + orderId + "~Pick Up: " + str(o, "PickUpPlace") + "~Time: " + when);
        v.addProperty("DispOrderDetails", "Order ID: " + orderId + "~Passenger: " + str(o, "PassengerName")
                + "~Phone: " + str(o, "PhoneNumber") + "~Pick Up: " + str(o, "PickUpPlace") + " " + str(o, "PickUpLandMark")
                + "~Drop Off: " + str(o, "DropOffPlace") + " " + str(o, "DropOffLandMark") + "~Pick Up Time: " + when
                + "~Customer: " + (c == null ? "" : str(c, "CustomerName")) + "~Payment: " + str(v, "PaymentType")
                + "~Fare: " + fmt(dbl(o, "TotalFare")));
        return v;
    }

    private boolean isNrmType(JsonObject o) {
        long t = num(o, "DeviceOrderTypeUno");
        return t == DeviceOrderType.NRMFromDevice.getValue() || t == DeviceOrderType.NRMFromApplication.getValue();
    }

    private JsonObject sessionOnVehicle(long vehicleUno) {
        for (JsonObject s : sessions.values())
            if (num(s, "VehicleUno") == vehicleUno)
                return s;
        return null;
    }

    private JsonObject activeOrderOf(long vehicleUno) {
        for (JsonObject o : rows("Orders")) {
            long s = num(o, "DeviceOrderStatusUno");
            if (num(o, "VehicleUno") == vehicleUno && s != NOT_DISPATCHED && s < OrderStatus.Completed.getValue())
                return o;
        }
        return null;
    }

    private boolean hasRunningNrm(long vehicleUno) {
        for (JsonObject n : rows("Nrms"))
            if (num(n, "VehicleUno") == vehicleUno && num(n, "DeviceOrderStatusUno") == NRMStatus.Commenced.getValue())
                return true;
        return false;
    }

    private String dispatchOrder(JsonObject o, int vehicleUno, int driverUno) {
        JsonObject v = find("Vehicles", "VehicleUno", vehicleUno);
        if (v == null)
            return "Invalid vehicle";
        JsonObject s = sessionOnVehicle(vehicleUno);
        if (s == null)
            return "No driver is logged in on vehicle " + str(v, "VehicleID");
        if (driverUno != 0 && num(s, "DriverUno") != driverUno)
            return "The driver is not logged in on vehicle " + str(v, "VehicleID");
        long status = num(o, "DeviceOrderStatusUno");
        if (status >= OrderStatus.Commenced.getValue() && status <= OrderStatus.Completed.getValue())
            return "Order " + num(o, "OrderId") + " is already commenced or completed";
        if (num(o, "VehicleUno") == vehicleUno && status != NOT_DISPATCHED)
            return "Order " + num(o, "OrderId") + " is already dispatched to " + str(v, "VehicleID");
        revokeFromVehicle(o);
        o.addProperty("DriverUno", num(s, "DriverUno"));
        o.addProperty("VehicleUno", vehicleUno);
        o.addProperty("OutSourceCompanyUno", 0);
        o.addProperty("DeviceOrderStatusUno", OrderStatus.Dispatched.getValue());
        o.addProperty("DispatchedOn", now());
        o.addProperty("LastStatusTime", now());
        JsonObject payload = orderView(o);
        queueCommand(vehicleUno, DeviceCommand.CabManOrder.getValue(), payload);
        return null;
    }

    /** An order already sent to a vehicle is taken back from it with a revoke command. */
    private void revokeFromVehicle(JsonObject o) {
        long status = num(o, "DeviceOrderStatusUno");
        if (num(o, "VehicleUno") != 0 && status != NOT_DISPATCHED) {
            JsonObject data = new JsonObject();
            data.addProperty("OrderUno", num(o, "OrderUno"));
            queueCommand((int) num(o, "VehicleUno"), DeviceCommand.CabManOrderRevoke.getValue(), data);
        }
    }

    private JsonObject dispatchRequest(JsonObject r) {
        JsonObject o = find("Orders", "OrderUno", num(r, "OrderUno"));
        String err = o == null ? "Invalid booking" : dispatchOrder(o, (int) num(r, "VehicleUno"), (int) num(r, "DriverUno"));
        JsonObject out = new JsonObject();
        out.addProperty("Status", err == null);
        out.addProperty("ErrorMessage", err == null ? "" : err);
        out.addProperty("Message", err == null ? "Dispatched" : err);
        out.addProperty("StringResult", err == null ? "Order " + num(o, "OrderId") + " dispatched" : "");
        return out;
    }

    private JsonObject outsourceDispatch(JsonObject r) {
        JsonObject o = find("Orders", "OrderUno", num(r, "OrderUno"));
        JsonObject oc = find("OutsourceCompanies", "OutSourceCompanyUno", num(r, "OutSourceCompanyUno"));
        String err = null;
        if (o == null)
            err = "Invalid booking";
        else if (oc == null)
            err = "Unknown outsource company";
        else if (!isOpen(o) || num(o, "DeviceOrderStatusUno") >= OrderStatus.Commenced.getValue())
            err = "Order " + num(o, "OrderId") + " is already commenced or completed";
        if (err == null) {
            revokeFromVehicle(o);
            o.addProperty("DriverUno", 0);
            o.addProperty("VehicleUno", 0);
            o.addProperty("OutSourceCompanyUno", num(oc, "OutSourceCompanyUno"));
            for (String k : new String[]{"OutSourceVehicle", "OutSourceCost", "OutSourceLPO", "OutSourceDriverName", "OutSourceDriverMobileNumber"})
                o.addProperty(k, str(r, k));
            o.addProperty("DeviceOrderStatusUno", OrderStatus.Dispatched.getValue());
            o.addProperty("DispatchedOn", now());
        }
        JsonObject out = new JsonObject();
        out.addProperty("Status", err == null);
        out.addProperty("ErrorMessage", err == null ? "" : err);
        out.addProperty("StringResult", err == null ? "Order " + num(o, "OrderId") + " outsourced to " + str(oc, "OutSourceCompanyName") : "");
        return out;
    }

    private JsonArray dispatchVehicles(JsonObject r, String which) {
        JsonObject order = find("Orders", "OrderUno", num(r, "OrderUno"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : rows("Vehicles")) {
            if (!sameCompany(v, r) || num(v, "VehicleMasterStatusUno") != 1)
                continue;
            JsonObject s = sessionOnVehicle(num(v, "VehicleUno"));
            JsonObject active = activeOrderOf(num(v, "VehicleUno"));
            boolean free = s != null && active == null && !hasRunningNrm(num(v, "VehicleUno"));
            if (which.equals("free") && !free)
                continue;
            if (which.equals("assigned") && active == null)
                continue;
            JsonObject d = s == null ? null : find("Drivers", "DriverUno", num(s, "DriverUno"));
            JsonObject x = new JsonObject();
            x.addProperty("VehicleUno", num(v, "VehicleUno"));
            x.addProperty("VehicleID", str(v, "VehicleID"));
            x.addProperty("VehicleTypeUno", num(v, "VehicleTypeUno"));
            x.addProperty("VehicleTypeName", name("VehicleTypes", "VehicleTypeUno", num(v, "VehicleTypeUno"), "VehicleTypeName"));
            x.addProperty("DynamicVehicleStatusUno", dynamicStatus(v));
            x.addProperty("VehicleStatusName", s == null ? "Logged out" : active != null ? "On job " + num(active, "OrderId")
                    : free ? "Free" : "Busy");
            x.addProperty("DriverUno", d == null ? 0 : num(d, "DriverUno"));
            x.addProperty("DriverID", d == null ? "" : str(d, "DriverId"));
            x.addProperty("DriverDetails", d == null ? "" : str(d, "FullName"));
            x.addProperty("DriverMobileNumber", d == null ? "" : str(d, "MobileNumber"));
            x.addProperty("Latitude", dbl(v, "Latitude"));
            x.addProperty("Longitude", dbl(v, "Longitude"));
            x.addProperty("LocationName", placeName(dbl(v, "Latitude"), dbl(v, "Longitude")));
            x.addProperty("LocationTime", num(v, "LocationDateTime"));
            x.addProperty("AlertFreeVehicle", free);
            x.addProperty("OutSourceCompanyUno", 0);
            x.addProperty("OutSourceCompanyName", "");
            x.addProperty("FolderName", "");
            x.addProperty("Grouped", "");
            x.addProperty("JobMoreIdleDuration", "");
            double km = order == null || dbl(order, "PickupLatitude") == 0 ? 0
                    : haversineKm(dbl(v, "Latitude"), dbl(v, "Longitude"), dbl(order, "PickupLatitude"), dbl(order, "PickupLongitude"));
            x.addProperty("Distance", round2(km));
            x.addProperty("calculatedDistance", round2(km));
            list.add(x);
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(dbl(a, "Distance"), dbl(b, "Distance"));
            }
        });
        JsonArray out = new JsonArray();
        for (JsonObject x : list)
            out.add(x);
        return out;
    }

    private JsonObject insertOrder(JsonObject r) {
        JsonObject out = new JsonObject();
        String err = null;
        JsonObject customer = find("Customers", "CustomerUno", num(r, "CustomerUno") != 0 ? num(r, "CustomerUno") : walkInCustomer());
        if (find("VehicleTypes", "VehicleTypeUno", num(r, "VehicleTypeUno")) == null)
            err = "Select a vehicle type";
        else if (find("OrderTypes", "OrderTypeUno", num(r, "OrderTypeUno")) == null)
            err = "Select an order type";
        else if (find("PaymentTypes", "PaymentTypeUno", num(r, "PaymentTypeUno")) == null)
            err = "Select a payment type";
        else if (customer == null)
            err = "Unknown customer";
        else if (dbl(r, "PickupLatitude") == 0 && str(r, "PickUpPlace").isEmpty())
            err = "Select a pick-up place";
        if (err != null) {
            out.addProperty("Status", false);
            out.addProperty("ErrorMessage", err);
            out.addProperty("StringResult", "");
            return out;
        }
        JsonObject o = new JsonObject();
        o.addProperty("OrderUno", newUno());
        o.addProperty("OrderId", nextOrderId++);
        o.addProperty("CompanyUno", num(company(), "CompanyUno"));
        o.addProperty("CustomerUno", num(customer, "CustomerUno"));
        for (String k : new String[]{"VehicleTypeUno", "OrderTypeUno", "PaymentTypeUno", "PassengerUno", "RegionUno",
                "DepartmentUno", "SectionUno", "UnitUno", "GenderUno"})
            o.addProperty(k, num(r, k));
        for (String k : new String[]{"PassengerName", "PhoneNumber", "PassengerMobileNumber", "SMSMobileNumber", "EmailID",
                "PassengerEmailID", "Remarks", "CustomerReferenceNumber1", "PickUpPlace", "PickUpLandMark", "DropOffPlace", "DropOffLandMark"})
            o.addProperty(k, str(r, k));
        JsonObject vt = find("VehicleTypes", "VehicleTypeUno", num(r, "VehicleTypeUno"));
        o.addProperty("VehicleGroupUno", num(vt, "VehicleGroupUno"));
        o.addProperty("PickupLatitude", dbl(r, "PickupLatitude"));
        o.addProperty("PickupLongitude", dbl(r, "PickupLongitude"));
        o.addProperty("DropOffLatitude", dbl(r, "DropOffLatitude"));
        o.addProperty("DropOffLongitude", dbl(r, "DropOffLongitude"));
        o.addProperty("PickupZoneUno", num(r, "PickupZoneUno") != 0 ? num(r, "PickupZoneUno") : zoneOf(dbl(r, "PickupLatitude"), dbl(r, "PickupLongitude")));
        o.addProperty("DropoffZoneUno", num(r, "DropoffZoneUno") != 0 ? num(r, "DropoffZoneUno") : zoneOf(dbl(r, "DropOffLatitude"), dbl(r, "DropOffLongitude")));
        o.addProperty("PickUpTime", num(r, "PickUpTime") > 0 ? num(r, "PickUpTime") : now());
        o.addProperty("EnteredOn", now());
        o.addProperty("DeviceOrderTypeUno", DeviceOrderType.Order.getValue());
        o.addProperty("DeviceOrderStatusUno", NOT_DISPATCHED);
        o.addProperty("IsBaseFareAddedManually", bool(r, "IsBaseFareAddedManually"));
        if (dbl(r, "BaseFare") > 0) {
            o.addProperty("BaseFare", dbl(r, "BaseFare"));
            o.addProperty("TaxFare", dbl(r, "TaxFare"));
            o.addProperty("TotalFare", dbl(r, "TotalFare") > 0 ? dbl(r, "TotalFare") : dbl(r, "BaseFare") + dbl(r, "TaxFare"));
        } else {
            priceOrder(o);
        }
        table("Orders").add(o);
        String dispatchError = null;
        if (bool(r, "ImmediateDispatch") && num(r, "VehicleUno") != 0)
            dispatchError = dispatchOrder(o, (int) num(r, "VehicleUno"), 0);
        out.addProperty("Status", true);
        out.addProperty("OrderUno", num(o, "OrderUno"));
        out.addProperty("DocumentNumber", String.valueOf(num(o, "OrderId")));
        out.addProperty("IsDispatched", bool(r, "ImmediateDispatch") && dispatchError == null);
        out.addProperty("ErrorMessage", dispatchError == null ? "" : dispatchError);
        out.addProperty("StringResult", "Booking " + num(o, "OrderId") + " created");
        out.addProperty("Merchant_reference", "");
        return out;
    }

    /** Conflicting open bookings of the vehicle or driver within the company's booking gap. */
    private String conflict(long orderUno, long driverUno, long vehicleUno, long pickUpTime) {
        long gap = num(company(), "BookingGapMinutes") * 60;
        for (JsonObject o : rows("Orders")) {
            if (num(o, "OrderUno") == orderUno || !isOpen(o))
                continue;
            boolean same = (vehicleUno != 0 && num(o, "VehicleUno") == vehicleUno) || (driverUno != 0 && num(o, "DriverUno") == driverUno);
            if (same && Math.abs(num(o, "PickUpTime") - pickUpTime) < gap)
                return "Already booked for order " + num(o, "OrderId") + " at "
                        + new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH).format(new Date(num(o, "PickUpTime") * 1000));
        }
        return null;
    }

    private JsonObject availability(JsonObject r) {
        if (num(r, "PickUpTime") <= now())
            return status(false, "The pick-up time must be in the future");
        String c = conflict(num(r, "OrderUno"), num(r, "DriverUno"), num(r, "VehicleUno"), num(r, "PickUpTime"));
        return status(c == null, c == null ? "Vehicle and driver are available" : c);
    }

    private JsonObject futureBooking(JsonObject r) {
        JsonObject src = find("Orders", "OrderUno", num(r, "OrderUno"));
        if (src == null)
            return status(false, "Invalid booking");
        if (num(r, "PickUpTime") <= now())
            return status(false, "The pick-up time must be in the future");
        String c = conflict(0, num(r, "DriverUno"), num(r, "VehicleUno"), num(r, "PickUpTime"));
        if (c != null)
            return status(false, c);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"CompanyUno", "CustomerUno", "PassengerName", "PhoneNumber", "PassengerMobileNumber", "EmailID",
                "VehicleTypeUno", "VehicleGroupUno", "OrderTypeUno", "PaymentTypeUno", "PickUpPlace", "PickupLatitude", "PickupLongitude",
                "PickupZoneUno", "DropOffPlace", "DropOffLandMark", "DropOffLatitude", "DropOffLongitude", "DropoffZoneUno"})
            if (src.has(k))
                o.add(k, src.get(k).deepCopy());
        o.addProperty("OrderUno", newUno());
        o.addProperty("OrderId", nextOrderId++);
        o.addProperty("PickUpLandMark", str(r, "PickUpLandMark").isEmpty() ? str(src, "PickUpLandMark") : str(r, "PickUpLandMark"));
        o.addProperty("PickUpTime", num(r, "PickUpTime"));
        o.addProperty("DriverUno", num(r, "DriverUno"));
        o.addProperty("VehicleUno", num(r, "VehicleUno"));
        o.addProperty("DeviceOrderTypeUno", DeviceOrderType.Order.getValue());
        o.addProperty("DeviceOrderStatusUno", NOT_DISPATCHED);
        o.addProperty("EnteredOn", now());
        priceOrder(o);
        table("Orders").add(o);
        JsonObject out = status(true, "Future booking " + num(o, "OrderId") + " created");
        out.addProperty("OrderUno", num(o, "OrderUno"));
        return out;
    }

    private JsonObject updateOrder(JsonObject r) {
        JsonObject o = find("Orders", "OrderUno", num(r, "OrderUno"));
        if (o == null)
            return status(false, "Invalid booking");
        if (num(o, "DeviceOrderStatusUno") != NOT_DISPATCHED)
            return status(false, "Order " + num(o, "OrderId") + " is already dispatched");
        long time = num(r, "PickUpTime") > 0 ? num(r, "PickUpTime") : num(o, "PickUpTime");
        String c = conflict(num(o, "OrderUno"), num(r, "DriverUno"), num(r, "VehicleUno"), time);
        if (c != null)
            return status(false, c);
        o.addProperty("PickUpTime", time);
        if (!str(r, "PickUpLandMark").isEmpty())
            o.addProperty("PickUpLandMark", str(r, "PickUpLandMark"));
        o.addProperty("DriverUno", num(r, "DriverUno"));
        o.addProperty("VehicleUno", num(r, "VehicleUno"));
        return status(true, "Booking " + num(o, "OrderId") + " confirmed");
    }

    private JsonObject sendOtp(JsonObject r) {
        String phone = digits(str(r, "PhoneNo"));
        if (phone.length() < 6)
            return status(false, "Invalid phone number");
        String otp = String.format("%04d", random.nextInt(10000));
        JsonObject sms = new JsonObject();
        sms.addProperty("PhoneNo", str(r, "PhoneNo"));
        sms.addProperty("Text", "Your trip OTP is " + otp);
        sms.addProperty("Otp", otp);
        sms.addProperty("SentOn", now());
        table("SentSms").add(sms);
        return status(true, otp);
    }

    // ------------------------------------------------------------------ fares

    private double speedKmh() {
        double s = dbl(company(), "AverageSpeedKmh");
        return s > 0 ? s : 40;
    }

    private double taxPercent(long customerUno) {
        JsonObject c = find("Customers", "CustomerUno", customerUno);
        return c != null && !bool(c, "IsTaxApplicable") ? 0 : dbl(company(), "TaxPercentage");
    }

    /** The tariff for a booking: the customer's own before the general one; zone types match by zones. */
    private JsonObject tariff(long customerUno, long vehicleGroupUno, long orderTypeUno, long fromZone, long toZone) {
        JsonObject ot = find("OrderTypes", "OrderTypeUno", orderTypeUno);
        boolean zone = ot != null && bool(ot, "IsZone");
        JsonObject best = null;
        for (JsonObject t : rows("Tariffs")) {
            if (num(t, "CustomerUno") != 0 && num(t, "CustomerUno") != customerUno)
                continue;
            if ((vehicleGroupUno != 0 && num(t, "VehicleGroupUno") != vehicleGroupUno) || (orderTypeUno != 0 && num(t, "OrderTypeUno") != orderTypeUno))
                continue;
            if (!zone && num(t, "FromZoneUno") != 0)
                continue;
            if (zone && !((num(t, "FromZoneUno") == fromZone && num(t, "ToZoneUno") == toZone)
                    || (num(t, "FromZoneUno") == toZone && num(t, "ToZoneUno") == fromZone)))
                continue;
            if (best == null || (num(best, "CustomerUno") == 0 && num(t, "CustomerUno") != 0))
                best = t;
        }
        return best;
    }

    /** Fare model fields from a tariff, a straight-line distance and a duration at the average speed. */
    private JsonObject fare(JsonObject t, double km, double minutes, double taxPercent) {
        JsonObject f = new JsonObject();
        if (t == null) {
            f.addProperty("Status", false);
            f.addProperty("Message", "No tariff for this booking");
            return f;
        }
        double extraKm = Math.max(0, km - dbl(t, "TariffDistanceAllowed"));
        double extraMin = Math.max(0, minutes - dbl(t, "TariffTimeAllowed"));
        double distanceFare = round2(extraKm * dbl(t, "TariffExtraAmountPerKilometer"));
        double timeFare = round2(extraMin * dbl(t, "TariffExtraTimeAmount"));
        double base = round2(dbl(t, "TariffAmount") + distanceFare + timeFare);
        double tax = round2(base * taxPercent / 100);
        f.addProperty("Status", true);
        f.addProperty("PackageFareUno", num(t, "TariffUno"));
        f.addProperty("PackageFareDetailsUno", num(t, "TariffUno"));
        f.addProperty("FareCode", str(t, "FareCode"));
        f.addProperty("Fare", base);
        f.addProperty("BaseFare", base);
        f.addProperty("TariffAmount", dbl(t, "TariffAmount"));
        f.addProperty("AdditionalFare", round2(distanceFare + timeFare));
        f.addProperty("ExtraCalculatedDistance", round2(extraKm));
        f.addProperty("ExtraAmountPerKM", dbl(t, "TariffExtraAmountPerKilometer"));
        f.addProperty("AdditionalDistanceFare", distanceFare);
        f.addProperty("ExtraCalculatedTime", round2(extraMin));
        f.addProperty("ExtraTimeAmount", dbl(t, "TariffExtraTimeAmount"));
        f.addProperty("AdditionalTimeFare", timeFare);
        f.addProperty("IsBaseFareAddedManually", false);
        f.addProperty("BaseRentalTaxPercentage", taxPercent);
        f.addProperty("TotalTaxAmount", tax);
        f.addProperty("TotalFareWithTax", round2(base + tax));
        f.addProperty("Distance", round2(km));
        f.addProperty("Duration", Math.round(minutes));
        return f;
    }

    private JsonObject fareForOrderRecord(JsonObject o, double km, double minutes) {
        long group = num(o, "VehicleGroupUno");
        if (group == 0)
            group = num(find("VehicleTypes", "VehicleTypeUno", num(o, "VehicleTypeUno")), "VehicleGroupUno");
        return fare(tariff(num(o, "CustomerUno"), group, num(o, "OrderTypeUno"), num(o, "PickupZoneUno"), num(o, "DropoffZoneUno")),
                km, minutes, taxPercent(num(o, "CustomerUno")));
    }

    private void priceOrder(JsonObject o) {
        double km = tripKm(o);
        JsonObject f = fareForOrderRecord(o, km, km / speedKmh() * 60);
        o.addProperty("BaseFare", bool(f, "Status") ? dbl(f, "BaseFare") : 0);
        o.addProperty("TaxFare", bool(f, "Status") ? dbl(f, "TotalTaxAmount") : 0);
        o.addProperty("TotalFare", bool(f, "Status") ? dbl(f, "TotalFareWithTax") : 0);
    }

    /** The trip's length: the odometer difference once driven, else straight-line pick-up to drop-off. */
    private double tripKm(JsonObject o) {
        double odo = dbl(o, "CompletedOdometer") - dbl(o, "CommencedOdometer");
        if (dbl(o, "CommencedOdometer") > 0 && odo > 0)
            return odo;
        if (dbl(o, "PickupLatitude") == 0 || dbl(o, "DropOffLatitude") == 0)
            return 0;
        return haversineKm(dbl(o, "PickupLatitude"), dbl(o, "PickupLongitude"), dbl(o, "DropOffLatitude"), dbl(o, "DropOffLongitude"));
    }

    private JsonObject fareForBooking(JsonObject r) {
        double km;
        long from = num(r, "FromZoneUno"), to = num(r, "ToZoneUno");
        if (dbl(r, "PickupLatitude") != 0 && dbl(r, "DropOffLatitude") != 0) {
            km = haversineKm(dbl(r, "PickupLatitude"), dbl(r, "PickupLongitude"), dbl(r, "DropOffLatitude"), dbl(r, "DropOffLongitude"));
            if (from == 0)
                from = zoneOf(dbl(r, "PickupLatitude"), dbl(r, "PickupLongitude"));
            if (to == 0)
                to = zoneOf(dbl(r, "DropOffLatitude"), dbl(r, "DropOffLongitude"));
        } else if (from != 0 && to != 0) {
            JsonObject a = find("Zones", "ZoneUno", from), b = find("Zones", "ZoneUno", to);
            km = a == null || b == null ? 0 : haversineKm(dbl(a, "Latitude"), dbl(a, "Longitude"), dbl(b, "Latitude"), dbl(b, "Longitude"));
        } else {
            km = 0;
        }
        return fare(tariff(num(r, "CustomerUno"), num(r, "VehicleGroupUno"), num(r, "OrderTypeUno"), from, to),
                km, km / speedKmh() * 60, taxPercent(num(r, "CustomerUno")));
    }

    /**
     * Route deviation: the fare again with the new drop-off. BaseFare stays the booked base fare,
     * AdditionalFare is what the new route adds, TariffAmount (and Fare, rounded) the new base fare.
     * Condition 2 stores the new drop-off and fare on the order.
     */
    private JsonObject fareForDeviation(JsonObject r) {
        JsonObject o = find("Orders", "OrderUno", num(r, "OrderUno"));
        if (o == null)
            return status(false, "Invalid booking");
        double lat = dbl(r, "DropOffLatitude"), lng = dbl(r, "DropOffLongitude");
        long zone = num(r, "DropoffZoneUno") != 0 ? num(r, "DropoffZoneUno") : zoneOf(lat, lng);
        JsonObject moved = o.deepCopy();
        moved.addProperty("DropOffLatitude", lat);
        moved.addProperty("DropOffLongitude", lng);
        moved.addProperty("DropoffZoneUno", zone);
        moved.addProperty("CommencedOdometer", 0);
        if (num(moved, "PickupZoneUno") == 0)
            moved.addProperty("PickupZoneUno", zoneOf(dbl(o, "PickupLatitude"), dbl(o, "PickupLongitude")));
        double km = tripKm(moved);
        JsonObject f = fareForOrderRecord(moved, km, km / speedKmh() * 60);
        if (!bool(f, "Status"))
            return status(false, "No tariff for the new drop-off");
        double newBase = dbl(f, "BaseFare");
        double booked = dbl(o, "BaseFare");
        double additional = round2(Math.max(0, newBase - booked));
        double pct = taxPercent(num(o, "CustomerUno"));
        JsonObject out = new JsonObject();
        out.addProperty("Status", true);
        out.addProperty("PackageFareUno", num(f, "PackageFareUno"));
        out.addProperty("PackageFareDetailsUno", num(f, "PackageFareDetailsUno"));
        out.addProperty("FareCode", str(f, "FareCode"));
        out.addProperty("Fare", Math.round(newBase));
        out.addProperty("BaseFare", booked);
        out.addProperty("AdditionalFare", additional);
        out.addProperty("TariffAmount", newBase);
        out.addProperty("ExtraCalculatedDistance", dbl(f, "ExtraCalculatedDistance"));
        out.addProperty("ExtraAmountPerKM", dbl(f, "ExtraAmountPerKM"));
        out.addProperty("AdditionalDistanceFare", dbl(f, "AdditionalDistanceFare"));
        out.addProperty("ExtraCalculatedTi", dbl(f, "ExtraCalculatedTime"));
        out.addProperty("AdditionalTimeFare", dbl(f, "AdditionalTimeFare"));
        out.addProperty("IsBaseFareAddedManually", bool(o, "IsBaseFareAddedManually"));
        out.addProperty("IsTaxApplicable", pct > 0);
        out.addProperty("TaxFare", round2(additional * pct / 100));
        out.addProperty("DropOffZoneName", name("Zones", "ZoneUno", zone, "ZoneName"));
        out.addProperty("Message", "");
        out.addProperty("ErrorMessage", "");
        if (num(r, "Condition") == 2) {
            setPoint(o, "DropOff", "DropOff", lat, lng);
            o.addProperty("DropoffZoneUno", zone);
            if (!str(r, "DropOffLandMark").isEmpty())
                o.addProperty("DropOffLandMark", str(r, "DropOffLandMark"));
            o.addProperty("BaseFare", newBase);
            o.addProperty("TaxFare", round2(newBase * pct / 100));
            o.addProperty("TotalFare", round2(newBase + newBase * pct / 100));
            o.addProperty("IsZoneDeviated", true);
        }
        return out;
    }

    /** The tariff fare of the trip as driven (odometer and time when recorded). */
    private JsonObject fareForOrder(JsonObject r) {
        JsonObject o = find("Orders", "OrderUno", num(r, "OrderUno"));
        if (o == null)
            return status(false, "Invalid booking");
        double km = tripKm(o);
        long start = num(o, "StatusCommencedOn"), end = num(o, "StatusCompletedOn");
        double minutes = start > 0 && end > start ? (end - start) / 60.0 : km / speedKmh() * 60;
        JsonObject f = fareForOrderRecord(o, km, minutes);
        if (!bool(f, "Status"))
            return status(false, "No tariff for this order");
        f.addProperty("TariffTotalAmount", dbl(f, "BaseFare"));
        f.addProperty("Message", "");
        return f;
    }

    // ------------------------------------------------------------------ trips

    private JsonArray tripsOf(long driverUno, long vehicleUno) {
        JsonArray out = new JsonArray();
        for (JsonObject t : rows("ScheduleTrips"))
            if (num(t, "DriverUno") == driverUno || (vehicleUno != 0 && num(t, "VehicleUno") == vehicleUno))
                out.add(tripView(t));
        return out;
    }

    private JsonObject tripView(JsonObject t) {
        JsonObject v = copyExcept(t, "StartTime");
        JsonObject d = find("Drivers", "DriverUno", num(t, "DriverUno"));
        JsonObject veh = find("Vehicles", "VehicleUno", num(t, "VehicleUno"));
        v.addProperty("DriverShortName", d == null ? "" : str(d, "DriverShortName"));
        v.addProperty("VehicleID", veh == null ? "" : str(veh, "VehicleID"));
        v.addProperty("IsTripStarted", bool(t, "IsTripStarted"));
        v.addProperty("IsTripEnded", bool(t, "IsTripEnded"));
        return v;
    }

    /** Start when asked with PassengerCount and IsTripStarted false; anything else ends the trip. */
    private JsonObject startEndTrip(JsonObject r) {
        JsonObject t = find("ScheduleTrips", "ScheduleTripUno", num(r, "ScheduleTripUno"));
        if (t == null)
            return status(false, "Unknown trip");
        if (num(t, "DriverUno") != num(r, "DriverUno"))
            return status(false, "The trip is scheduled for another driver");
        boolean start = !bool(r, "IsTripStarted") && r.has("PassengerCount");
        double lat = r.has("Latitude") ? dbl(r, "Latitude") : dbl(r, "DeviceLatitude");
        double lng = r.has("Longitude") ? dbl(r, "Longitude") : dbl(r, "DeviceLongitude");
        if (start) {
            if (bool(t, "IsTripStarted"))
                return status(false, "The trip is already started");
            for (JsonObject other : rows("ScheduleTrips"))
                if (num(other, "VehicleUno") == num(r, "VehicleUno") && bool(other, "IsTripStarted") && !bool(other, "IsTripEnded"))
                    return status(false, "Trip " + str(other, "RouteName") + " is still running on this vehicle");
            t.addProperty("IsTripStarted", true);
            t.addProperty("TripStartedOn", now());
            t.addProperty("PassengerCount", num(r, "PassengerCount"));
            t.addProperty("StartLatitude", lat);
            t.addProperty("StartLongitude", lng);
            t.addProperty("VehicleUno", num(r, "VehicleUno"));
        } else {
            if (!bool(t, "IsTripStarted") || bool(t, "IsTripEnded"))
                return status(false, "The trip is not running");
            t.addProperty("IsTripEnded", true);
            t.addProperty("TripEndedOn", now());
            t.addProperty("EndLatitude", lat);
            t.addProperty("EndLongitude", lng);
        }
        JsonObject v = find("Vehicles", "VehicleUno", num(r, "VehicleUno"));
        if (v != null && lat != 0)
            updatePosition(v, (int) num(r, "DriverUno"), lat, lng, 0, 0, (start ? "Trip started: " : "Trip ended: ") + str(t, "RouteName"));
        JsonObject out = status(true, start ? "Trip started" : "Trip ended");
        out.add("ScheduleTrips", tripsOf(num(r, "DriverUno"), num(r, "VehicleUno")));
        return out;
    }

    private JsonArray stopPointsOf(long scheduleTripUno) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : rows("StopPoints"))
            if (num(s, "ScheduleTripUno") == scheduleTripUno)
                list.add(s);
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(num(a, "StopIndex"), num(b, "StopIndex"));
            }
        });
        JsonArray out = new JsonArray();
        for (JsonObject s : list) {
            JsonObject v = copyExcept(s, "ArrivalTime", "DepartureTime");
            for (String k : new String[]{"IsGeofenceEntered", "IsGeofenceExited", "IsGeofenceSkipped", "IsGeofenceProcessed"})
                v.addProperty(k, bool(s, k));
            for (String k : new String[]{"StopManualArrivalTime", "StopManualDepartureTime", "PeopleInCount", "PeopleOutCount"})
                v.addProperty(k, num(s, k));
            out.add(v);
        }
        return out;
    }

    private JsonObject updateStopPoint(JsonObject r) {
        JsonObject s = find("StopPoints", "ScheduleTripStopTransactionUno", num(r, "ScheduleTripStopTransactionUno"));
        JsonObject t = s == null ? null : find("ScheduleTrips", "ScheduleTripUno", num(s, "ScheduleTripUno"));
        if (s == null || t == null)
            return status(false, "Unknown stop point");
        if (!bool(t, "IsTripStarted") || bool(t, "IsTripEnded"))
            return status(false, "Kindly start the trip");
        if (bool(s, "IsGeofenceProcessed"))
            return status(false, "Stop " + str(s, "GeofenceName") + " is already done");
        if (bool(r, "IsGeofenceSkip")) {
            s.addProperty("IsGeofenceSkipped", true);
            s.addProperty("IsGeofenceProcessed", true);
        } else if (r.has("StopManualArrivalTime")) {
            s.addProperty("IsGeofenceEntered", true);
            s.addProperty("StopManualArrivalTime", num(r, "StopManualArrivalTime"));
        } else if (r.has("StopManualDepartureTime")) {
            if (!bool(s, "IsGeofenceEntered")) {
                s.addProperty("IsGeofenceEntered", true);
                s.addProperty("StopManualArrivalTime", num(r, "StopManualDepartureTime"));
            }
            s.addProperty("IsGeofenceExited", true);
            s.addProperty("IsGeofenceProcessed", true);
            s.addProperty("StopManualDepartureTime", num(r, "StopManualDepartureTime"));
            s.addProperty("PeopleInCount", num(r, "StopManualPAXInCount"));
            s.addProperty("PeopleOutCount", num(r, "StopManualPAXExitCount"));
        } else {
            return status(false, "Nothing to update");
        }
        JsonObject v = find("Vehicles", "VehicleUno", num(r, "VehicleUno"));
        if (v != null && r.has("Latitude"))
            updatePosition(v, (int) num(r, "DriverUno"), dbl(r, "Latitude"), dbl(r, "Longitude"), 0, 0, "Stop " + str(s, "GeofenceName"));
        JsonObject out = status(true, "Stop " + str(s, "GeofenceName") + " updated");
        out.add("ScheduleTripStopTransactions", stopPointsOf(num(s, "ScheduleTripUno")));
        return out;
    }

    // ------------------------------------------------------------------ vehicles and locations

    private void updatePosition(JsonObject v, int driverUno, double lat, double lng, double speed, double odometer, String reason) {
        if (odometer > dbl(v, "Odometer"))
            v.addProperty("Odometer", odometer);
        if (lat == 0 && lng == 0)
            return;
        v.addProperty("Latitude", lat);
        v.addProperty("Longitude", lng);
        v.addProperty("Speed", speed);
        v.addProperty("LocationDateTime", now());
        addLocation(v, driverUno, reason, 0);
    }

    private void addLocation(JsonObject position, int driverUno, String reason, long orderUno) {
        JsonObject l = new JsonObject();
        l.addProperty("LocationUno", newUno());
        l.addProperty("VehicleUno", num(position, "VehicleUno"));
        l.addProperty("DriverUno", driverUno);
        l.addProperty("Latitude", dbl(position, "Latitude"));
        l.addProperty("Longitude", dbl(position, "Longitude"));
        l.addProperty("Speed", dbl(position, "Speed"));
        l.addProperty("Odometer", dbl(position, "Odometer"));
        l.addProperty("LocationDateTime", num(position, "LocationDateTime") > 0 ? num(position, "LocationDateTime") : now());
        l.addProperty("LocationReason", reason);
        l.addProperty("OrderUno", orderUno);
        table("Locations").add(l);
        if (table("Locations").size() > 2000)
            table("Locations").remove(0);
    }

    private int dynamicStatus(JsonObject v) {
        if (num(v, "LocationDateTime") == 0)
            return 3; // Inactive
        if (sessionOnVehicle(num(v, "VehicleUno")) == null)
            return 0; // Stopped
        return dbl(v, "Speed") * 3.6 >= 5 ? 2 : 1; // Move : Idle (speed is m/s)
    }

    private static String dynamicStatusName(int s) {
        return new String[]{"Stopped", "Idle", "Moving", "Inactive", "No communication"}[s];
    }

    private JsonArray vehicleMonitor(JsonObject r) {
        JsonArray out = new JsonArray();
        for (JsonObject v : rows("Vehicles")) {
            if (!sameCompany(v, r) || (num(r, "VehicleUno") != 0 && num(v, "VehicleUno") != num(r, "VehicleUno")))
                continue;
            JsonObject s = sessionOnVehicle(num(v, "VehicleUno"));
            JsonObject d = s == null ? null : find("Drivers", "DriverUno", num(s, "DriverUno"));
            JsonObject active = activeOrderOf(num(v, "VehicleUno"));
            int status = dynamicStatus(v);
            JsonObject x = new JsonObject();
            for (String k : new String[]{"VehicleUno", "VehicleTypeUno", "CompanyUno"})
                x.addProperty(k, num(v, k));
            for (String k : new String[]{"VehicleID", "RegistrationNumber"})
                x.addProperty(k, str(v, k));
            for (String k : new String[]{"Latitude", "Longitude", "Odometer"})
                x.addProperty(k, dbl(v, k));
            x.addProperty("Speed", round2(dbl(v, "Speed") * 3.6));
            x.addProperty("LocationDateTime", num(v, "LocationDateTime"));
            x.addProperty("VehicleTypeName", name("VehicleTypes", "VehicleTypeUno", num(v, "VehicleTypeUno"), "VehicleTypeName"));
            x.addProperty("CompanyName", str(company(), "CompanyName"));
            x.addProperty("CompanyCode", str(company(), "CompanyCode"));
            x.addProperty("DepartmentName", name("Departments", "DepartmentUno", num(v, "DepartmentUno"), "DepartmentName"));
            x.addProperty("CurrentLocation", placeName(dbl(v, "Latitude"), dbl(v, "Longitude")));
            x.addProperty("DynamicVehicleStatusUno", status);
            x.addProperty("DynamicVehicleStatusName", dynamicStatusName(status));
            x.addProperty("VehicleStatusImageName", dynamicStatusName(status).toLowerCase(Locale.ENGLISH).replace(' ', '_'));
            x.addProperty("IgnitionStatus", s != null);
            x.addProperty("DriverUno", d == null ? 0 : num(d, "DriverUno"));
            x.addProperty("DriverID", d == null ? "" : str(d, "DriverId"));
            x.addProperty("DriverFullName", d == null ? "" : str(d, "FullName"));
            x.addProperty("DriverDetails", d == null ? "" : str(d, "FullName"));
            x.addProperty("DriverMobileNumber", d == null ? "" : str(d, "MobileNumber"));
            x.addProperty("LoginDateTime", s == null ? 0 : num(s, "LoginDateTime"));
            x.addProperty("OrderUno", active == null ? 0 : num(active, "OrderUno"));
            x.addProperty("DeviceOrderTypeUno", active == null ? 0 : DeviceOrderType.Order.getValue());
            x.addProperty("DeviceOrderTypeName", active == null ? "" : "Order " + num(active, "OrderId"));
            x.addProperty("LastStatusDuration", ((now() - num(v, "LocationDateTime")) / 60) + " min");
            x.addProperty("DynamicStatusTime", num(v, "LocationDateTime"));
            out.add(x);
        }
        return out;
    }

    private JsonArray locationHistory(JsonObject r) {
        JsonObject v = find("Vehicles", "VehicleUno", num(r, "VehicleUno"));
        JsonArray out = new JsonArray();
        if (v == null)
            return out;
        for (JsonObject l : rows("Locations")) {
            if (num(l, "VehicleUno") != num(v, "VehicleUno"))
                continue;
            JsonObject d = find("Drivers", "DriverUno", num(l, "DriverUno"));
            int moving = dbl(l, "Speed") * 3.6 >= 5 ? 2 : 1;
            JsonObject x = new JsonObject();
            x.addProperty("LocationUno", num(l, "LocationUno"));
            x.addProperty("VehicleUno", num(v, "VehicleUno"));
            x.addProperty("VehicleID", str(v, "VehicleID"));
            x.addProperty("DriverUno", num(l, "DriverUno"));
            x.addProperty("DriverDetails", d == null ? "" : str(d, "FullName"));
            x.addProperty("LocationDateTime", num(l, "LocationDateTime"));
            x.addProperty("Latitude", dbl(l, "Latitude"));
            x.addProperty("Longitude", dbl(l, "Longitude"));
            x.addProperty("Location", placeName(dbl(l, "Latitude"), dbl(l, "Longitude")));
            x.addProperty("LocationReason", str(l, "LocationReason"));
            x.addProperty("Speed", (int) Math.round(dbl(l, "Speed") * 3.6));
            x.addProperty("IgnitionStatus", num(l, "DriverUno") != 0 ? "On" : "Off");
            x.addProperty("DynamicVehicleStatusUno", num(l, "DriverUno") != 0 ? moving : 0);
            x.addProperty("DynamicVehicleStatusName", dynamicStatusName(num(l, "DriverUno") != 0 ? moving : 0));
            x.addProperty("VehicleStatusImageName", "");
            x.addProperty("SeatSensorStatus", "");
            x.addProperty("Odometer", dbl(l, "Odometer"));
            out.add(x);
        }
        return out;
    }

    // ------------------------------------------------------------------ Google's web APIs

    private JsonObject google(String api, Map<String, String> q) throws HttpError {
        // The key parameter and every query field other than the ones read below are ignored here,
        // whereas Google's web services answer REQUEST_DENIED when the API key is missing or
        // invalid.
        switch (api) {
            case "place/autocomplete/json": return autocomplete(q.containsKey("input") ? q.get("input") : "");
            case "place/details/json": return placeDetails(q.containsKey("placeid") ? q.get("placeid") : q.get("place_id"));
            case "geocode/json": return reverseGeocode(q.get("latlng"));
            case "directions/json": return directions(q.get("origin"), q.get("destination"));
            default: return distanceMatrix(q.get("origins"), q.get("destinations"));
        }
    }

    private JsonObject autocomplete(String input) {
        String needle = input.trim().toLowerCase(Locale.ENGLISH);
        JsonArray predictions = new JsonArray();
        for (JsonObject p : rows("Places")) {
            String description = str(p, "Name") + ", " + str(p, "Address");
            int at = description.toLowerCase(Locale.ENGLISH).indexOf(needle);
            if (needle.isEmpty() || at < 0 || predictions.size() >= 5)
                continue;
            JsonObject match = new JsonObject();
            match.addProperty("offset", at);
            match.addProperty("length", needle.length());
            JsonObject formatting = new JsonObject();
            formatting.addProperty("main_text", str(p, "Name"));
            formatting.addProperty("secondary_text", str(p, "Address"));
            formatting.add("main_text_matched_substrings", at < str(p, "Name").length() ? single(match.deepCopy()) : new JsonArray());
            JsonArray terms = new JsonArray();
            int offset = 0;
            for (String term : description.split(", ")) {
                JsonObject t = new JsonObject();
                t.addProperty("offset", offset);
                t.addProperty("value", term);
                terms.add(t);
                offset += term.length() + 2;
            }
            JsonObject x = new JsonObject();
            x.addProperty("description", description);
            x.addProperty("place_id", str(p, "PlaceId"));
            x.addProperty("reference", str(p, "PlaceId"));
            x.addProperty("id", str(p, "PlaceId"));
            x.add("matched_substrings", single(match));
            x.add("structured_formatting", formatting);
            x.add("terms", terms);
            x.add("types", types(p));
            predictions.add(x);
        }
        JsonObject out = new JsonObject();
        out.add("predictions", predictions);
        out.addProperty("status", predictions.size() > 0 ? "OK" : "ZERO_RESULTS");
        return out;
    }

    /** A place of the list by id; for a "lat,lng" id, that point described by its nearest place. */
    private JsonObject placeDetails(String placeId) throws HttpError {
        JsonObject p = findStr("Places", "PlaceId", placeId);
        // Taking a "lat,lng" string as a place id exists only in this code; Google's Place Details
        // accepts only place ids it issued.
        double[] ll = p == null ? latLng(placeId) : null;
        if (p == null && ll != null) {
            p = nearestPlace(ll[0], ll[1]).deepCopy();
            p.addProperty("Latitude", ll[0]);
            p.addProperty("Longitude", ll[1]);
        }
        // An unknown id leaves as HTTP 404 with the body from error, whose status field is
        // INVALID_REQUEST, whereas Google answers HTTP 200 and puts NOT_FOUND or INVALID_REQUEST
        // in the status field of the body.
        if (p == null)
            throw new HttpError(404, "NOT_FOUND");
        JsonObject result = new JsonObject();
        result.add("geometry", geometry(p, false));
        result.addProperty("name", str(p, "Name"));
        result.addProperty("formatted_address", str(p, "Address"));
        result.addProperty("vicinity", str(p, "Address"));
        result.addProperty("adr_address", str(p, "Address"));
        result.addProperty("place_id", str(p, "PlaceId"));
        result.addProperty("id", str(p, "PlaceId"));
        result.addProperty("reference", str(p, "PlaceId"));
        result.addProperty("scope", "GOOGLE");
        result.addProperty("icon", "");
        result.addProperty("url", "");
        // Fixed at 240 minutes for every place, whereas Google gives each place its own offset
        // from UTC in minutes.
        result.addProperty("utc_offset", 240);
        result.add("types", types(p));
        result.add("address_components", addressComponents(p));
        result.add("photos", new JsonArray());
        JsonObject out = new JsonObject();
        out.add("result", result);
        out.add("html_attributions", new JsonArray());
        out.addProperty("status", "OK");
        return out;
    }

    /** The places nearest to the point, nearest first. */
    private JsonObject reverseGeocode(String latlng) {
        double[] ll = latLng(latlng);
        JsonArray results = new JsonArray();
        if (ll != null) {
            List<JsonObject> places = new ArrayList<>(rows("Places"));
            final double lat = ll[0], lng = ll[1];
            Collections.sort(places, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Double.compare(haversineKm(lat, lng, dbl(a, "Latitude"), dbl(a, "Longitude")),
                            haversineKm(lat, lng, dbl(b, "Latitude"), dbl(b, "Longitude")));
                }
            });
            // At most three results come back, each a place of the list, nearest first, whereas
            // Google returns addresses of several kinds (street address, locality and so on) for
            // the point itself.
            for (int i = 0; i < Math.min(3, places.size()); i++) {
                JsonObject p = places.get(i);
                JsonObject x = new JsonObject();
                x.addProperty("formatted_address", str(p, "Name") + ", " + str(p, "Address"));
                x.add("geometry", geometry(p, true));
                x.addProperty("place_id", str(p, "PlaceId"));
                x.add("address_components", addressComponents(p));
                x.add("types", types(p));
                results.add(x);
            }
        }
        JsonObject out = new JsonObject();
        out.add("results", results);
        // An unparsable latlng and an empty Places table both give INVALID_REQUEST here; Google
        // keeps INVALID_REQUEST for a missing or malformed latlng and answers ZERO_RESULTS when a
        // valid point finds nothing.
        out.addProperty("status", results.size() > 0 ? "OK" : "INVALID_REQUEST");
        return out;
    }

    private JsonObject distanceMatrix(String origins, String destinations) {
        List<double[]> from = new ArrayList<>(), to = new ArrayList<>();
        JsonArray originAddresses = new JsonArray(), destinationAddresses = new JsonArray();
        // A missing origins or destinations parameter still gets an overall OK: splitting ""
        // yields one empty entry, resolve turns it into null, and its row or column holds a
        // NOT_FOUND element, whereas Google rejects such a request with INVALID_REQUEST.
        for (String o : (origins == null ? "" : origins).split("\\|")) {
            double[] p = resolve(o);
            from.add(p);
            originAddresses.add(p == null ? "" : placeName(p[0], p[1]));
        }
        for (String d : (destinations == null ? "" : destinations).split("\\|")) {
            double[] p = resolve(d);
            to.add(p);
            destinationAddresses.add(p == null ? "" : placeName(p[0], p[1]));
        }
        JsonArray rows = new JsonArray();
        for (double[] a : from) {
            JsonArray elements = new JsonArray();
            for (double[] b : to) {
                JsonObject e = new JsonObject();
                if (a == null || b == null) {
                    e.addProperty("status", "NOT_FOUND");
                } else {
                    // Distance is the great-circle distance, and duration is that distance driven
                    // at speedKmh, not Google's road distance and driving time; for example, 10 km
                    // at the default 40 km/h gives value 10000, text "10.00 km", and 900 seconds
                    // with text "15 mins".
                    double km = haversineKm(a[0], a[1], b[0], b[1]);
                    e.add("distance", textValue(fmt(km) + " km", Math.round(km * 1000)));
                    e.add("duration", textValue(Math.round(km / speedKmh() * 60) + " mins", Math.round(km / speedKmh() * 3600)));
                    e.addProperty("status", "OK");
                }
                elements.add(e);
            }
            JsonObject row = new JsonObject();
            row.add("elements", elements);
            rows.add(row);
        }
        JsonObject out = new JsonObject();
        // These keys are camelCase; Google's Distance Matrix JSON names them origin_addresses and
        // destination_addresses, so a client written for Google will not find them under those
        // names.
        out.add("originAddresses", originAddresses);
        out.add("destinationAddresses", destinationAddresses);
        out.add("rows", rows);
        out.addProperty("status", "OK");
        return out;
    }

    /** One straight-line route with one leg and one step. */
    private JsonObject directions(String origin, String destination) {
        double[] a = resolve(origin), b = resolve(destination);
        JsonObject out = new JsonObject();
        if (a == null || b == null) {
            out.add("routes", new JsonArray());
            out.add("geocoded_waypoints", new JsonArray());
            out.addProperty("status", "NOT_FOUND");
            return out;
        }
        // The route is the direct line between the two points, so its polyline holds only the two
        // end points, whereas Google follows the road network and usually returns many steps with
        // turn instructions and maneuvers.
        double km = haversineKm(a[0], a[1], b[0], b[1]);
        long meters = Math.round(km * 1000), seconds = Math.round(km / speedKmh() * 3600);
        String polyline = encodePolyline(new double[][]{a, b});
        String fromName = placeName(a[0], a[1]), toName = placeName(b[0], b[1]);
        JsonObject step = new JsonObject();
        step.add("start_location", point(a));
        step.add("end_location", point(b));
        step.add("distance", textValue(fmt(km) + " km", meters));
        step.add("duration", textValue(Math.round(seconds / 60.0) + " mins", seconds));
        step.addProperty("html_instructions", "Head to <b>" + toName + "</b>");
        step.addProperty("travel_mode", "DRIVING");
        step.addProperty("maneuver", "");
        JsonObject line = new JsonObject();
        line.addProperty("points", polyline);
        step.add("polyline", line);
        JsonObject leg = new JsonObject();
        leg.addProperty("start_address", fromName);
        leg.addProperty("end_address", toName);
        leg.add("start_location", point(a));
        leg.add("end_location", point(b));
        leg.add("distance", textValue(fmt(km) + " km", meters));
        leg.add("duration", textValue(Math.round(seconds / 60.0) + " mins", seconds));
        leg.add("steps", single(step));
        leg.add("traffic_speed_entry", new JsonArray());
        leg.add("via_waypoint", new JsonArray());
        JsonObject bounds = new JsonObject();
        bounds.add("northeast", point(new double[]{Math.max(a[0], b[0]), Math.max(a[1], b[1])}));
        bounds.add("southwest", point(new double[]{Math.min(a[0], b[0]), Math.min(a[1], b[1])}));
        JsonObject route = new JsonObject();
        route.add("bounds", bounds);
        route.add("legs", single(leg));
        route.add("overview_polyline", line.deepCopy());
        route.addProperty("summary", fromName + " - " + toName);
        route.addProperty("copyrights", "Straight-line stand-in");
        route.add("warnings", new JsonArray());
        route.add("waypoint_order", new JsonArray());
        JsonArray waypoints = new JsonArray();
        for (double[] p : new double[][]{a, b}) {
            JsonObject w = new JsonObject();
            w.addProperty("geocoder_status", "OK");
            w.addProperty("place_id", str(nearestPlace(p[0], p[1]), "PlaceId"));
            w.add("types", new JsonArray());
            waypoints.add(w);
        }
        out.add("geocoded_waypoints", waypoints);
        out.add("routes", single(route));
        out.addProperty("status", "OK");
        return out;
    }

    /** "lat,lng", "place_id:ID", or a name or address from the place list. */
    private double[] resolve(String s) {
        if (s == null || s.trim().isEmpty())
            return null;
        double[] ll = latLng(s);
        if (ll != null)
            return ll;
        String key = s.trim();
        JsonObject p = key.startsWith("place_id:") ? findStr("Places", "PlaceId", key.substring(9)) : null;
        if (p == null) {
            String needle = key.toLowerCase(Locale.ENGLISH);
            for (JsonObject x : rows("Places"))
                if (p == null && (str(x, "Name") + ", " + str(x, "Address")).toLowerCase(Locale.ENGLISH).contains(needle))
                    p = x;
        }
        return p == null ? null : new double[]{dbl(p, "Latitude"), dbl(p, "Longitude")};
    }

    private static double[] latLng(String s) {
        if (s == null)
            return null;
        String[] parts = s.split(",");
        if (parts.length != 2)
            return null;
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private JsonObject geometry(JsonObject p, boolean withBounds) {
        double lat = dbl(p, "Latitude"), lng = dbl(p, "Longitude");
        JsonObject box = new JsonObject();
        // Every place gets the same box of 0.0014 degrees on each side of its point, whereas
        // Google sizes the viewport (and the bounds) to the place itself.
        box.add("northeast", point(new double[]{lat + 0.0014, lng + 0.0014}));
        box.add("southwest", point(new double[]{lat - 0.0014, lng - 0.0014}));
        JsonObject g = new JsonObject();
        g.add("location", point(new double[]{lat, lng}));
        g.add("viewport", box);
        if (withBounds) {
            g.add("bounds", box.deepCopy());
            g.addProperty("location_type", "APPROXIMATE");
        }
        return g;
    }

    private JsonArray addressComponents(JsonObject p) {
        JsonArray out = new JsonArray();
        String[] parts = str(p, "Address").split(", ");
        for (int i = 0; i < parts.length; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("long_name", parts[i]);
            c.addProperty("short_name", parts[i]);
            JsonArray t = new JsonArray();
            // A component's type comes from its position alone: the last part is country, the one
            // before it locality, and every earlier part sublocality. Google types each component
            // from its own address data, so "Street, District, City, Country" would be typed
            // sublocality, sublocality, locality, country here.
            t.add(i == parts.length - 1 ? "country" : i == parts.length - 2 ? "locality" : "sublocality");
            t.add("political");
            c.add("types", t);
            out.add(c);
        }
        return out;
    }

    private JsonArray types(JsonObject p) {
        JsonArray t = new JsonArray();
        t.add(str(p, "Type").isEmpty() ? "establishment" : str(p, "Type"));
        t.add("point_of_interest");
        return t;
    }

    private static JsonObject point(double[] p) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", p[0]);
        o.addProperty("lng", p[1]);
        return o;
    }

    private static JsonObject textValue(String text, long value) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("value", value);
        return o;
    }

    /** Google's encoded polyline format (5 decimals, zig-zag, 5-bit chunks + 63). */
    private static String encodePolyline(double[][] points) {
        StringBuilder sb = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            for (long delta : new long[]{lat - lastLat, lng - lastLng}) {
                long v = delta < 0 ? ~(delta << 1) : delta << 1;
                while (v >= 0x20) {
                    sb.append((char) ((0x20 | (v & 0x1f)) + 63));
                    v >>= 5;
                }
                sb.append((char) (v + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return sb.toString();
    }

    private JsonObject nearestPlace(double lat, double lng) {
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonObject p : rows("Places")) {
            double km = haversineKm(lat, lng, dbl(p, "Latitude"), dbl(p, "Longitude"));
            if (km < bestKm) {
                bestKm = km;
                best = p;
            }
        }
        return best;
    }

    private String placeName(double lat, double lng) {
        JsonObject p = lat == 0 && lng == 0 ? null : nearestPlace(lat, lng);
        return p == null ? "" : "Near " + str(p, "Name");
    }

    /** The zone whose centre is nearest to the point, among those whose radius reaches it. */
    private long zoneOf(double lat, double lng) {
        if (lat == 0 && lng == 0)
            return 0;
        long best = 0;
        double bestKm = Double.MAX_VALUE;
        for (JsonObject z : rows("Zones")) {
            double km = haversineKm(lat, lng, dbl(z, "Latitude"), dbl(z, "Longitude"));
            if (km <= dbl(z, "RadiusKm") && km < bestKm) {
                bestKm = km;
                best = num(z, "ZoneUno");
            }
        }
        return best;
    }

    private void setPoint(JsonObject o, String coordPrefix, String placePrefix, double lat, double lng) {
        o.addProperty(coordPrefix + "Latitude", lat);
        o.addProperty(coordPrefix + "Longitude", lng);
        JsonObject p = lat == 0 && lng == 0 ? null : nearestPlace(lat, lng);
        o.addProperty(placePrefix + "Place", p == null ? "" : str(p, "Name"));
        o.addProperty(coordPrefix.equals("Pickup") ? "PickupZoneUno" : "DropoffZoneUno", zoneOf(lat, lng));
    }

    static double haversineKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ------------------------------------------------------------------ data helpers

    private JsonObject company() {
        return obj(db.get("Company"));
    }

    private long walkInCustomer() {
        for (JsonObject c : rows("Customers"))
            if (bool(c, "WalkInCustomer"))
                return num(c, "CustomerUno");
        return 0;
    }

    private long newUno() {
        return nextUno++;
    }

    private JsonArray table(String name) {
        JsonElement e = db.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            db.add(name, e);
        }
        return e.getAsJsonArray();
    }

    private List<JsonObject> rows(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(name))
            out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject find(String table, String key, long value) {
        for (JsonElement e : table(table))
            if (num(e.getAsJsonObject(), key) == value)
                return e.getAsJsonObject();
        return null;
    }

    private JsonObject findStr(String table, String key, String value) {
        if (value == null || value.trim().isEmpty())
            return null;
        for (JsonElement e : table(table))
            if (str(e.getAsJsonObject(), key).equalsIgnoreCase(value.trim()))
                return e.getAsJsonObject();
        return null;
    }

    private String name(String table, String key, long value, String field) {
        JsonObject o = find(table, key, value);
        return o == null ? "" : str(o, field);
    }

    private static JsonObject status(boolean ok, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", ok);
        o.addProperty("Message", message);
        o.addProperty("ErrorMessage", ok ? "" : message);
        return o;
    }

    private static JsonObject copyExcept(JsonObject o, String... skip) {
        JsonObject c = o.deepCopy();
        for (String k : skip)
            c.remove(k);
        return c;
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static JsonObject obj(JsonElement e) {
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The array under key, created on the object when missing. */
    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            if (o != null)
                o.add(key, e);
        }
        return e.getAsJsonArray();
    }

    static long num(JsonObject o, String key) {
        return Math.round(dbl(o, key));
    }

    static double dbl(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || !e.isJsonPrimitive())
            return 0;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean())
            return p.getAsBoolean() ? 1 : 0;
        try {
            return Double.parseDouble(p.getAsString().trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || !e.isJsonPrimitive())
            return false;
        return e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : dbl(o, key) != 0 || "true".equalsIgnoreCase(e.getAsString());
    }

    private static String digits(String s) {
        return s.replaceAll("[^0-9]", "");
    }

    private static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static String fmt(double d) {
        return String.format(Locale.ENGLISH, "%.2f", d);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Today's epoch seconds at HH:mm, local time. */
    static long todayAt(String hhmm) {
        Calendar c = Calendar.getInstance();
        String[] p = (hhmm == null || !hhmm.contains(":") ? "00:00" : hhmm).split(":");
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(p[0].trim()));
        c.set(Calendar.MINUTE, Integer.parseInt(p[1].trim()));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }
}
