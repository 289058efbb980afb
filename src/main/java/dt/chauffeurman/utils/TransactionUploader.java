/*
 * Uploads queued records from the local database to the server and deletes them locally once the
 * server confirms them. Each run counts down two timers: the order timer, or a pending-transaction
 * flag, triggers the order pass, and the location timer triggers the location pass. The order pass
 * first times out unanswered received orders, then groups queued transactions by type and sends
 * one request per non-empty group. The location pass wraps a batch of stored location records in
 * one object. All network calls run synchronously with Call.execute, so run blocks the calling
 * thread for their whole duration.
 */
package dt.chauffeurman.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.model.ChfTransaction;
import dt.chauffeurman.model.MessageEvent;
import dt.chauffeurman.model.MessageType;
import dt.chauffeurman.model.MobLocation;
import dt.chauffeurman.model.ResOrder;
import dt.chauffeurman.model.TransactionType;
import dt.commons.enums.OrderStatus;
import dt.commons.utils.LogUtils;
import dt.commons.utils.TimeUtils;

import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class TransactionUploader implements Runnable {

    public static final String TAG = TransactionUploader.class.getSimpleName();
    /**
     * Source of the database, API service, connectivity check and chauffeur state used by every
     * pass.
     */
    AppComponent appComponent;

    //timer
    private int transactionTimer = Constants.TRANSACTION_TIMER;
    /**
     * Each run lowers both counters by one, so with a value of N an upload is attempted on every
     * Nth run.
     */
    private int locTransactionTimer = Constants.LOC_TRANSACTION_TIMER;

    public TransactionUploader(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void run() {
        //decrement transaction counters
        locTransactionTimer--;
        transactionTimer--;
        processOrderTransactions();
        processLocationTransactions();
    }

    /**
     * Uploads location records for the current chauffeur's vehicle. Header fields come from the
     * first record, so the batch is assumed to share one device, vehicle, driver and company. Any
     * exception is printed and the records stay queued for a later pass.
     */
    public void processLocationTransactions() {
        try {
            if (locTransactionTimer > 0)
                return;
            // The timer resets before the connectivity and data checks, so a skipped pass waits a
            // full period before the next try.
            locTransactionTimer = Constants.LOC_TRANSACTION_TIMER;
            if (!appComponent.isOnline()) {
                Log("No Connectivity");
                return;
            }
            //Fetch from DB
            if (appComponent.getChauffeurUtils().getChauffeur() == null)
                return;
            List<MobLocation> mobLocationList = appComponent.getDBUtils().pullMobLocations(Constants.LOC_TRN_UPLOAD_SIZE, appComponent.getChauffeurUtils().getChauffeur().VehicleUno);
            if (mobLocationList == null) {
                Log("No Location Data to Sent-");
                return;
            } else if (mobLocationList.isEmpty()) {
                Log("No Location Data to Sent-");
                return;
            }
            LogUtils.LOGE(TAG, "Initiating Location Upload Process..");
            // Ids are collected in list order so that exactly the records sent can be deleted
            // after a successful reply.
            long[] mobLocationUnoArray = new long[mobLocationList.size()];

            JsonObject mobLocationJsonObject = new JsonObject();
            JsonArray mobLocationJsonArray = new JsonArray();
            for (int i = 0; i < mobLocationList.size(); i++) {
                // Each stored TransactionText must parse as a JSON object. A malformed one throws,
                // is caught below and aborts the whole batch.
                JsonObject jsonObject = new JsonParser().parse(mobLocationList.get(i).TransactionText).getAsJsonObject();
                mobLocationJsonArray.add(jsonObject);
                mobLocationUnoArray[i] = mobLocationList.get(i).id;
            }
            mobLocationJsonObject.add("MobLocations", mobLocationJsonArray);
            mobLocationJsonObject.addProperty("DeviceID", mobLocationList.get(0).DeviceID);
            mobLocationJsonObject.addProperty("VehicleUno", mobLocationList.get(0).VehicleUno);
            mobLocationJsonObject.addProperty("DriverUno", mobLocationList.get(0).DriverUno);
            mobLocationJsonObject.addProperty("CompanyUno", mobLocationList.get(0).CompanyUno);
            //sync to server
            Log(mobLocationJsonObject.toString());
            executeLocationTransaction(appComponent.getChauffeurApiService().InsBulkMobLocation(getJsonObject(mobLocationJsonObject)), mobLocationUnoArray);
            LogUtils.LOGE(TAG, "Done with Location Upload Process..");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs when the timer has expired or the pending-transaction flag is set, so setting the flag
     * forces an immediate pass. The flag is cleared before the work starts, so it triggers one
     * pass only.
     */
    public void processOrderTransactions() {
        try {

            if (transactionTimer > 0
                    && !appComponent.getChauffeurUtils().isPendingTransaction()) {
                return;
            }
            transactionTimer = Constants.TRANSACTION_TIMER;

            appComponent.getChauffeurUtils().setPendingTransaction(false);

            try {
                // Order timeouts are checked before the connectivity test, so they run offline
                // too. Their own catch keeps a failure there from stopping the upload.
                checkForTimeOutOrders();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (!appComponent.isOnline()) {
                Log("No Connectivity");
                return;
            }
            //Fetch from DB
            List<ChfTransaction> transactionList = appComponent.getDBUtils().pullChfTransactions(Constants.TRN_UPLOAD_SIZE);
            if (transactionList == null) {
                Log("No Data to Sent-");
                return;
            } else if (transactionList.isEmpty()) {
                Log("No Data to Sent-");
                return;
            }
            LogUtils.LOGE(TAG, "Initiating Upload Process..");
            JsonArray orderStatusUnoJsonArray = new JsonArray();
            JsonArray ackPendingCommandJsonArray = new JsonArray();
            JsonArray uploadAttachmentsJsonArray = new JsonArray();
            JsonArray completeOrderJsonArray = new JsonArray();
            JsonArray completeOrderDetailsJsonArray = new JsonArray();
            JsonArray expenseJsonArray = new JsonArray();
            JsonArray fuelJsonArray = new JsonArray();
            JsonArray nrmJsonArray = new JsonArray();
            JsonArray userMsgFromVehiJsonArray = new JsonArray();
            JsonArray userMsgFromDevJsonArray = new JsonArray();
            //process each transaction
            for (int i = 0; i < transactionList.size(); i++) {
                if (transactionList.get(i).TrnType == TransactionType.UpdateOrderStatus.getValue()) {
                    orderStatusUnoJsonArray.add(new JsonParser().parse(transactionList.get(i).TrnBody).getAsJsonObject());
                }
                //Ack Pending Command
                if (transactionList.get(i).TrnType == TransactionType.AckPendingCommand.getValue()) {
                    ackPendingCommandJsonArray.add(new JsonParser().parse(transactionList.get(i).TrnBody).getAsJsonObject());
                }
                //Complete Details
                if (transactionList.get(i).TrnType == TransactionType.CompleteOrderDetails.getValue()) {
                    completeOrderDetailsJsonArray.add(new JsonParser().parse(transactionList.get(i).TrnBody).getAsJsonObject());
                }
                //Uploaded Attachments
                if (transactionList.get(i).TrnType == TransactionType.UploadAttachments.getValue()) {
                    uploadAttachmentsJsonArray.add(new JsonParser().parse(transactionList.get(i).TrnBody).getAsJsonObject());
                }
                //CompleteOrder
                if (transactionList.get(i).TrnType == TransactionType.CompleteOrder.getValue()) {
                    completeOrderJsonArray.add(new JsonParser().parse(transactionList.get(i).TrnBody).getAsJsonObject());
                }
                //Expense Added
                if (transactionList.get(i).TrnType == TransactionType.AddExpense.getValue()) {
                    expenseJsonArray.add(new JsonParser().parse(transactionList.get(i).TrnBody).getAsJsonObject());
                }
                //Fuel Added
                if (transactionList.get(i).TrnType == TransactionType.AddFuel.getValue()) {
                    fuelJsonArray.add(new JsonParser().parse(transactionList.get(i).TrnBody).getAsJsonObject());
                }
                //NRM Order Status Update
                if (transactionList.get(i).TrnType == TransactionType.NRMOrderStatusUpdate.getValue()) {
                    nrmJsonArray.add(new JsonParser().parse(transactionList.get(i).TrnBody).getAsJsonObject());
                }
                //UpdReplyMessageFromVehicle
                if (transactionList.get(i).TrnType == TransactionType.ReplyMessageFromVehicle.getValue()) {
                    userMsgFromVehiJsonArray.add(new JsonParser().parse(transactionList.get(i).TrnBody).getAsJsonObject());
                }
                //DveMessageFromDevice
                if (transactionList.get(i).TrnType == TransactionType.DveMessageFromDevice.getValue()) {
                    userMsgFromDevJsonArray.add(new JsonParser().parse(transactionList.get(i).TrnBody).getAsJsonObject());
                }
            }
            //transaction execute
            //Ack Pending Command
            if (ackPendingCommandJsonArray.size() > 0) {
                executeTransaction(appComponent.getChauffeurApiService().AcknowledgePendingCommands(getJsonArrayBody(ackPendingCommandJsonArray)));
            }
            //change order status
            if (orderStatusUnoJsonArray.size() > 0) {
                executeTransaction(appComponent.getChauffeurApiService().OrderStatusUpdate(getJsonArrayBody(orderStatusUnoJsonArray)));
            }
            //complete order
            if (completeOrderJsonArray.size() > 0) {
                executeTransaction(appComponent.getChauffeurApiService().OrderStatusComplete(getJsonArrayBody(completeOrderJsonArray)));
            }
            //complete order details
            if (completeOrderDetailsJsonArray.size() > 0) {
                executeTransaction(appComponent.getChauffeurApiService().OrderCompletionDetailsUpdate(getJsonArrayBody(completeOrderDetailsJsonArray)));
            }
            //Upload Attachments
            if (uploadAttachmentsJsonArray.size() > 0) {
                executeTransaction(appComponent.getChauffeurApiService().UploadAttachments(getJsonArrayBody(uploadAttachmentsJsonArray)));
            }
            //Expense
            if (expenseJsonArray.size() > 0) {
                executeTransaction(appComponent.getChauffeurApiService().ExpenseUpdate(getJsonArrayBody(expenseJsonArray)));
            }
            //Fuel
            if (fuelJsonArray.size() > 0) {
                executeTransaction(appComponent.getChauffeurApiService().FuelExpenseUpdate(getJsonArrayBody(fuelJsonArray)));
            }
            //NRM
            if (nrmJsonArray.size() > 0) {
                executeTransaction(appComponent.getChauffeurApiService().NRMStatusUpdate(getJsonArrayBody(nrmJsonArray)));
            }
            //UpdReplyMessageFromVehicle
            if (userMsgFromVehiJsonArray.size() > 0) {
                executeTransaction(appComponent.getChauffeurApiService().UpdReplyMessageFromVehicle(getJsonArrayBody(userMsgFromVehiJsonArray)));
            }
            //DveMessageFromDevice
            if (userMsgFromDevJsonArray.size() > 0) {
                executeTransaction(appComponent.getChauffeurApiService().InsDveMessageFromDevice(getJsonArrayBody(userMsgFromDevJsonArray)));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Logged on every call, including when the pass returned early or failed.
        LogUtils.LOGE(TAG, "Done with  Upload Process..");
    }

    //check for order timeouts
    private void checkForTimeOutOrders() throws Exception {
        // Only orders in the received status are checked; accepted or later orders never time out
        // here.
        List<ResOrder> liveOrderList = appComponent.getDBUtils().pullOrdersForOrderStatus(new int[]{OrderStatus.OrderReceived.getValue()});
        for (ResOrder order : liveOrderList) {
            //check for order timeout
            if (TimeUtils.getEpochTimeInUTC() - order.OrderReceivedTime >= order.DeviceMessageDisplayDurationInSeconds) {
                // The revoke event is posted before the local row is removed.
                EventBus.getDefault().post(new MessageEvent(MessageType.OrderRevoked, order.OrderUno));
                //this will insert the status as timeout
                appComponent.getOrderUtils().OrderStatusUpdate(order, OrderStatus.TimeOut.getValue());
                //Remove from local table
                appComponent.getDBUtils().removeResOrderFromDevice(order);
                appComponent.getOrderUtils().updateOrderCount(-1);
                //Redo List
                EventBus.getDefault().post(new MessageEvent(MessageType.RefreshLocalOrders));
                Log("Order Timeout And Removed:" + order.OrderUno);
                appComponent.getNotifUtils().cancelNotification(Constants.NOTIFICATION_ID_ORDERS);
            }
        }
    }

    //execute transaction
    void executeLocationTransaction(Call<?> transactionCall, long[] transactions) {
        try {
            JsonObject res = (JsonObject) transactionCall.execute().body();
            Log("Response on Location Transaction!" + res);
            //check
            if (res == null)
                return;
            if (!res.get("Status").getAsBoolean())
                return;
            appComponent.getDBUtils().removeMobLocations(transactions);
            Log("Deleted Location Data");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    //execute transaction
    void executeTransaction(Call<?> transactionCall) {
        try {

            JsonArray res = (JsonArray) transactionCall.execute().body();
            Log("Response on Execute ChfTransaction!" + res);
            //check
            if (res == null)
                return;
            if (res.size() == 0)
                return;
            long trId = 0;
            String str = "";
            // Filled by response position. Slots for entries that are skipped or not successful
            // keep the value 0.
            long[] transactions = new long[res.size()];
            for (int i = 0; i < res.size(); i++) {
                JsonObject jsonObject = res.get(i).getAsJsonObject();
                // The log string is started on the first element, so with any non-empty response
                // the deletion below is reached.
                if (str.isEmpty())
                    str = "(";
                if (!validateResponse(jsonObject))
                    continue;
                //fetch transaction id
                trId = jsonObject.get("TransactionID").getAsLong();
                //check status
                if (!jsonObject.has("Status"))
                    continue;
                if (jsonObject.get("Status").getAsBoolean()) {
                    transactions[i] = trId;
                    if (i == res.size() - 1)
                        str = str + trId + ")";
                    else
                        str = str + trId + ",";
                }
            }
            if (str.isEmpty())
                return;
            // Only the ids set in the array are meant to be removed here; the log string just
            // lists the successful ids.
            appComponent.getDBUtils().removeTransactions(transactions);
            Log("Deleted ChfTransaction IDs" + str);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //validate response
    private boolean validateResponse(JsonObject jsonObject) {
        if (jsonObject == null)
            return false;
        if (!jsonObject.has("TransactionID") && !jsonObject.has("TransactionID"))
            return false;
        return true;
    }

    //log
    public void Log(String message) {
        LogUtils.LOGD(TAG, message);
    }

    //body creation
    public RequestBody getJsonArrayBody(JsonArray jsonArray) {
        return appComponent.getChauffeurUtils().getRequestBodyJsonArray(jsonArray);
    }

    //body creation
    public RequestBody getJsonObject(JsonObject jsonObject) {
        return appComponent.getChauffeurUtils().getRequestBody(jsonObject);
    }

}
