/*
 * Turns commands pushed by the server into local order, NRM, message and screen changes, and
 * queues outgoing records for the server as ChfTransaction rows in the local database.
 * processPendingCommands walks a downloaded batch and hands each command to
 * processObservablePendingCommands, which picks a branch by DeviceCommandUno. It then queues an
 * acknowledgement for the command, and after the loop uses three batch flags to decide whether to
 * switch fragments, beep and relaunch MainActivity. The status, completion, attachment, reply and
 * device-message methods each build a JsonObject stamped with getTransactionId, wrap it with
 * getTrnObject and pass it to insertTransaction. Several of them first look in the transaction
 * table so that a repeated call does not queue a second copy. The reminder methods register or
 * cancel an AlarmManager broadcast keyed by the order number and keep an OrderReminder row in step
 * with it.
 */
package dt.chauffeurman.utils;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.App;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.fragments.NRMFragment;
import dt.chauffeurman.fragments.OrderFragment;
import dt.chauffeurman.model.Chauffeur;
import dt.chauffeurman.model.ChfTransaction;
import dt.chauffeurman.model.DeviceMessage;
import dt.chauffeurman.model.DeviceOrderType;
import dt.chauffeurman.model.DveMessage;
import dt.chauffeurman.model.Expense;
import dt.chauffeurman.model.MessageEvent;
import dt.chauffeurman.model.MessageType;
import dt.chauffeurman.model.NRMOrder;
import dt.chauffeurman.model.OrderAttachment;
import dt.chauffeurman.model.OrderExpense;
import dt.chauffeurman.model.OrderReminder;
import dt.chauffeurman.model.PendingCommand;
import dt.chauffeurman.model.ResOrder;
import dt.chauffeurman.model.TaxiMeterFare;
import dt.chauffeurman.model.TransactionType;
import dt.commons.enums.DeviceCommand;
import dt.commons.enums.NRMStatus;
import dt.commons.enums.OrderStatus;
import dt.commons.utils.LogUtils;
import dt.commons.utils.TimeUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

/**
 * Holds the AppComponent and its DBUtils, taken once in the constructor, and three flags that only
 * carry meaning during one processPendingCommands call. The flags are plain instance fields reset
 * at the start of each batch, so two batches run at the same time on one instance would overwrite
 * each other's flags.
 */
public class OrderUtils
{
    /**
     * Source of the context, DBUtils, ChauffeurUtils, notification helper, Gson and app session
     * that every method here reads through.
     */
    AppComponent appComponent;
    DBUtils       dbUtils;
    private final static String TAG                 = OrderUtils.class.getSimpleName();
    /**
     * Set by new orders, new NRMs, locations and messages, and cleared by a successful
     * additional-fare update; read after the loop to decide on the beep and the relaunch.
     */
    boolean  shouldOpenApp = false;
    /**
     * True once a new NRM has been stored in the current batch; picks NRMFragment after the loop
     * if no order arrived.
     */
    boolean  hasNRMOrder   = false;
    /**
     * True once a new order has been stored in the current batch; it takes priority over
     * hasNRMOrder when choosing the fragment.
     */
    boolean  hasOrder      = false;
    int periodicity;

    /**
     * Holds a count of seconds, filled by the instance initializer below.
     */
    int       toleranceInterval;

    {
        // The instance initializer runs before the constructor body, so both values are set on
        // every instance: periodicity is 5 and toleranceInterval is one minute converted to
        // seconds, which is 60.
        periodicity = 5;
        toleranceInterval = (int) TimeUnit.MINUTES.toSeconds(1);
    }

    /**
     * Resolves the component through App.from and caches its DBUtils; the context passed in is not
     * kept, and later calls use the component's own context.
     */
    public OrderUtils(Context ctx)
    {
        this.appComponent = App.from(ctx).getComponent();
        dbUtils = appComponent.getDBUtils();
    }


    /**
     * Processes the downloaded pending commands, acknowledges each of them and
     * brings up the orders screen when a new order or NRM arrived
     * @param pendingCommandList
     */
    public void processPendingCommands(List<PendingCommand> pendingCommandList)
    {
        // Cleared first so flags set by an earlier batch on this instance cannot trigger a
        // fragment switch, beep or relaunch for this one.
        hasOrder = false;
        hasNRMOrder = false;
        shouldOpenApp = false;
        for (PendingCommand pendingCommand : pendingCommandList)
        {
            // A failure in one command is printed and the loop goes on, so the remaining commands
            // in the batch are still handled.
            try
            {
                processObservablePendingCommands(pendingCommand);
            }
            catch (Exception ex)
            {
                // The acknowledgement below sits outside the try, so it is queued whether the
                // command was handled, dropped by an early return or threw.
                ex.printStackTrace();
            }

            //Acknowledge to server
            AcknowledgePendingCommands(pendingCommand.PendingCommandsUno);
        }

        // When one batch brings both a new order and a new NRM, only OrderFragment is posted.
        if (hasOrder)
        {
            EventBus.getDefault().post(new MessageEvent(MessageType.MoveToFragment, new OrderFragment()));
        }
        else
        if (hasNRMOrder)
        {
            EventBus.getDefault().post(new MessageEvent(MessageType.MoveToFragment, new NRMFragment()));
        }


        // shouldOpenApp reflects every command in the batch in order, so a successful
        // additional-fare update late in the batch clears a value set by an earlier new order or
        // message.
        if (shouldOpenApp)
        {
            // Releasing the player in its completion listener frees each beep's MediaPlayer once
            // the sound finishes.
            final MediaPlayer mp = MediaPlayer.create(appComponent.getContext(), R.raw.beep);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }


        // The relaunch is skipped while ChauffeurUtils reports a non-main screen such as order
        // details, so an open detail screen is not replaced.
        if (!this.appComponent.getChauffeurUtils().isInNonMainActivity() && shouldOpenApp)
        {
            //If we are not on a non main activity like order details,
            //open the main activity to show the orders
            Intent relaunchIntent = new Intent(appComponent.getContext(), MainActivity.class);
            // The two extras tell MainActivity whether the batch brought a new order, a new NRM or
            // neither.
            relaunchIntent.putExtra("NewOrder", hasOrder);
            relaunchIntent.putExtra("NRMOrder", hasNRMOrder);
            // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called on a context
            // that is not an Activity.
            relaunchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appComponent.getContext().startActivity(relaunchIntent);
        }

        // Posted after every batch, including an empty list, so listeners reload the local orders.
        EventBus.getDefault().post(new MessageEvent(MessageType.RefreshLocalOrders));
    }


    /**
     * Scans the running tasks and compares the canonical name of activityClass with each task's
     * base activity class name, ignoring case; it returns true at the first match and false
     * otherwise. Since Android 5.0 getRunningTasks returns only the caller's own tasks, so only
     * this app's tasks are seen.
     */
    protected Boolean isActivityRunning(Context context, Class activityClass)
    {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);

        for (ActivityManager.RunningTaskInfo task : tasks)
        {
            if (activityClass.getCanonicalName().equalsIgnoreCase(task.baseActivity.getClassName()))
                return true;
        }
        return false;
    }


    /**
     * Process all the command that are in the pending command list
     * @param PendingCommand
     * @throws Exception
     */
    private void processObservablePendingCommands(PendingCommand PendingCommand) throws Exception
    {
        //First check whether it is a Order
        if (PendingCommand.DeviceCommandUno == DeviceCommand.CabManOrder.getValue() || (PendingCommand.DeviceCommandUno == DeviceCommand.CabManOrderAutoDispatch.getValue()))
        {
            {
                // New order path: the payload is parsed into a ResOrder, and a null result or an
                // OrderUno of 0 both count as unparsable; the command is dropped here but is still
                // acknowledged by processPendingCommands.
                ResOrder order = ResOrder.getInstance(appComponent, PendingCommand.MessageData_AsJson, dbUtils);
                if(order == null)
                {
                    LogUtils.LOGE("TAG", "Could not parse!");
                    return;
                }
                LogUtils.LOGE("TAG", "Order Received.." + order.OrderID);

                if(order.OrderUno == 0)
                {
                    LogUtils.LOGE("TAG", "Could not parse!");
                    return;
                }

                // An order whose device order status cannot be resolved never reaches the
                // database.
                if (order.getDeviceOrderStatus() == null)
                {
                    LogUtils.LOGE("TAG", "No Valid Device Order Status For Order");
                    return;
                }

                // An order already stored is ignored, so a command pushed twice adds no second
                // row, count, notification or transaction.
                if (dbUtils.checkOrderExist(order.OrderUno))
                {
                    LogUtils.LOGE("TAG", "Order Already Exist!");
                    return;
                } else
                {
                    //Move the device order status to the next status
                    order.changeDeviceOrderStatus(dbUtils,order.getNextDeviceOrderStatusUno());
                    // The status was advanced on the object just before this insert, so the stored
                    // row already carries the next status. If the insert fails the method returns
                    // before any status transaction, count change or notification.
                    if (!dbUtils.insertUpdateOrder(order))
                    {
                        LogUtils.LOGE("TAG", "Error Inserting Order!");
                        return;
                    }

                    //Creates the Order Status Update Transaction
                    OrderStatusUpdate(order, order.getDeviceOrderStatusUno());
                    // Adds one to the chauffeur's total order count; the revoke branch takes one
                    // away again.
                    updateOrderCount(1);
                    // Resource URI for the raw new_order sound, passed to the notification
                    // builder; the NRM branch passes the beep sound the same way.
                    Uri uri = Uri.parse("android.resource://" + appComponent.getContext().getPackageName() + "/" + R.raw.new_order);
                    NotificationUtils notificationUtils = appComponent.getNotifUtils();
                    // The order and NRM notifications are built with the same call and differ only
                    // in the title, the sound URI and the last two boolean arguments.
                    NotificationCompat.Builder notificationBuilder =
                            notificationUtils.getNotifBuilder("New Order Received!", order.DispOrderText,
                                    appComponent.getContext().getString(R.string.app_name),
                                    appComponent.getContext().getString(R.string.app_name), MainActivity.class, false, uri, true, false);
                    // Orders and NRMs share NOTIFICATION_ID_ORDERS, so a newer notification
                    // replaces the one shown, and the revoke branch cancels whichever is showing.
                    notificationUtils.notify(Constants.NOTIFICATION_ID_ORDERS, notificationBuilder.build());

                    //Show Snack
                    EventBus.getDefault().post(
                            new MessageEvent(
                                    MessageType.ShowSnack, "New Order Received!", order.getOrderTextToBeDisplayed()));

                    // Both flags are set only after the order was stored, so a parse failure,
                    // missing status, duplicate or failed insert leaves them unchanged.
                    shouldOpenApp = true;
                    hasOrder = true;
                }
            }
        }
        else if (PendingCommand.DeviceCommandUno == DeviceCommand.CabManOrderRevoke.getValue())
        {
            {
                // Revoke path: OrderRevoked is posted before the local check, so listeners hear
                // about it even when the order is not on this device. A missing OrderUno member
                // makes get return null and the next call throw, which processPendingCommands
                // catches.
                long OrderUno = PendingCommand.MessageData_AsJson.get("OrderUno").getAsLong();
                EventBus.getDefault().post(new MessageEvent(MessageType.OrderRevoked, OrderUno));
                {
                    // With no local copy there is nothing to remove, so the count and the
                    // notification stay as they are.
                    if (!dbUtils.checkOrderExist(OrderUno))
                    {
                        LogUtils.LOGE("TAG", "Order Doesn't Exist!");
                        return;

                    }
                    //decrement the counter and remove local order
                    dbUtils.removeResOrderFromDevice(dbUtils.getOrderForUno(OrderUno));
                    LogUtils.LOGE("TAG", "Order Revoked!");
                    // Mirrors the +1 made when the order arrived.
                    updateOrderCount(-1);
                    // Clears the shared orders notification, which may belong to a different order
                    // or to an NRM.
                    appComponent.getNotifUtils().cancelNotification(Constants.NOTIFICATION_ID_ORDERS);
                }
            }
        }
        else if (PendingCommand.DeviceCommandUno == DeviceCommand.NRM.getValue())
        {
            {
                // NRM path: same checks as the order path, but keyed by NRMUno and checkNRMExist.
                // The status is not advanced and no status transaction is queued before the
                // insert.
                NRMOrder order = NRMOrder.getInstance(appComponent, PendingCommand.MessageData_AsJson, dbUtils);
                if(order == null)
                {
                    LogUtils.LOGE("TAG", "Could not parse NRM!");
                    return;
                }

                if(order.NRMUno == 0)
                {
                    LogUtils.LOGE("TAG", "Could not parse NRM!");
                    return;
                }
                if (order.getDeviceOrderStatus() == null)
                {
                    LogUtils.LOGE("TAG", "No Valid Device Order Status For NRM");
                    return;
                }

                LogUtils.LOGE("TAG", "NRM Received.." + order.NRMID);

                // A stored NRM is ignored, so a command pushed twice adds no second row, count or
                // notification.
                if (dbUtils.checkNRMExist(order.NRMUno))
                {
                    LogUtils.LOGE("TAG", "NRM Already Exist!");
                    return;
                } else
                {

                    // The NRMOrder goes through the same insertUpdateOrder call as a ResOrder.
                    if (!dbUtils.insertUpdateOrder(order))
                    {
                        LogUtils.LOGE("TAG", "Error Inserting NRM!");
                        return;
                    }

                    // Adds one to the chauffeur's NRM count; nothing in this file takes it away
                    // again.
                    updateNRMCount(1);
                    Uri uri = Uri.parse("android.resource://" + appComponent.getContext().getPackageName() + "/" + R.raw.beep);
                    NotificationUtils notificationUtils = appComponent.getNotifUtils();
                    NotificationCompat.Builder notificationBuilder =
                            notificationUtils.getNotifBuilder("New NRM Received!", order.DispOrderText,
                                    appComponent.getContext().getString(R.string.app_name),
                                    appComponent.getContext().getString(R.string.app_name), MainActivity.class,
                                    false, uri, false, true);
                    // Same notification id as new orders, so this replaces an order notification
                    // that is still showing.
                    notificationUtils.notify(Constants.NOTIFICATION_ID_ORDERS, notificationBuilder.build());

                    //Show Snack
                    EventBus.getDefault().post(
                            new MessageEvent(
                                    MessageType.ShowSnack, "New NRM Received!", order.getOrderTextToBeDisplayed()));

                    // shouldOpenApp triggers the beep and the relaunch; hasNRMOrder picks
                    // NRMFragment only if no order came in the same batch.
                    shouldOpenApp = true;
                    hasNRMOrder = true;
                }
            }
        }
        else if (PendingCommand.DeviceCommandUno == DeviceCommand.CabManOrderUpdate.getValue())
        {

            // Order update path: the order must already be stored. Each payload member read below
            // must be present, or get returns null and the next call throws into the catch in
            // processPendingCommands.
            if (!dbUtils.checkOrderExist(PendingCommand.MessageData_AsJson.get("OrderUno").getAsLong()))
            {
                LogUtils.LOGE("TAG", "Order Doesn't Exist!");
                return;

            }
            // The same OrderUno is read again to fetch the stored row, so fields not listed below
            // keep their stored values.
            ResOrder orderServiceRequest = dbUtils.getOrderForUno(PendingCommand.MessageData_AsJson.get("OrderUno").getAsLong());
            orderServiceRequest.GarageInOdometer = PendingCommand.MessageData_AsJson.get("GarageInOdometer").getAsDouble();
            orderServiceRequest.GarageOutOdometer = PendingCommand.MessageData_AsJson.get("GarageOutOdometer").getAsDouble();
            orderServiceRequest.CommencedOdometer = PendingCommand.MessageData_AsJson.get("CommencedOdometer").getAsDouble();
            orderServiceRequest.CompletedOdometer = PendingCommand.MessageData_AsJson.get("CompletedOdometer").getAsDouble();
            orderServiceRequest.GarageInTime = PendingCommand.MessageData_AsJson.get("GarageInTime").getAsLong();
            orderServiceRequest.GarageOutTime = PendingCommand.MessageData_AsJson.get("GarageOutTime").getAsLong();
            // The payload's TotalFare is stored as CalculatedFare, not as TotalAmount.
            orderServiceRequest.CalculatedFare = PendingCommand.MessageData_AsJson.get("TotalFare").getAsDouble();
            orderServiceRequest.IsCalculatedGarageValues = true;
            // IsCalculatedGarageValues is saved as true with the server values. The three events
            // below are posted whatever this insert returns.
            dbUtils.insertUpdateOrder(orderServiceRequest);
            EventBus.getDefault().post(new MessageEvent(MessageType.ShowSnack,"Order Details Updated for Id: "+orderServiceRequest.OrderID));
            EventBus.getDefault().post(new MessageEvent(MessageType.RefreshLocalOrders));
            EventBus.getDefault().post(new MessageEvent(MessageType.OrderDetailsUpdate));
        }
        else if (PendingCommand.DeviceCommandUno == DeviceCommand.ForceLogout.getValue())
        {
            // Only relays the logout request; no flag is set, so it does not beep or relaunch on
            // its own.
            EventBus.getDefault().post(new MessageEvent(MessageType.ForceLogoff));
        }
        else if (PendingCommand.DeviceCommandUno == DeviceCommand.DeviceLicenseUpdate.getValue())
        {
            // Only relays the licence update; the actual handling lies with the listener of
            // DeviceLicenseUpdated.
            EventBus.getDefault().post(new MessageEvent(MessageType.DeviceLicenseUpdated));
        }
        else if (PendingCommand.DeviceCommandUno == DeviceCommand.LocationToDevice.getValue())
        {
            // The coordinates are sent as one "lat,lon" string built from floats, for example 12.5
            // and 77.25 become "12.5,77.25".
            shouldOpenApp = true;
            EventBus.getDefault().post(
                    new MessageEvent(MessageType.ReceivedLocation,
                    PendingCommand.MessageData_AsJson.get("Latitude").getAsFloat()+","+
                    PendingCommand.MessageData_AsJson.get("Longitude").getAsFloat()));
        }

        else if (PendingCommand.DeviceCommandUno == DeviceCommand.FlashMessage.getValue() ||
                PendingCommand.DeviceCommandUno == DeviceCommand.MessageToVehicle.getValue())



            {
            // Gson maps the payload's text into a DveMessage, then the command number is copied in
            // so the alert's receiver can tell a flash message from a message to vehicle.
            DveMessage dveMessage = appComponent.getGson().fromJson(PendingCommand.MessageData_AsJson.toString(), DveMessage.class);
            dveMessage.DeviceCommandUno = PendingCommand.DeviceCommandUno;
            EventBus.getDefault().post(new MessageEvent(MessageType.ShowAlert, dveMessage));
            shouldOpenApp = true;
        }
        else if (PendingCommand.DeviceCommandUno == DeviceCommand.CabManAdditionalFareUpdate.getValue())
        {
            // Additional fare path: OrderRevoked is posted with this OrderUno before any check,
            // the same event the revoke branch posts.
            long OrderUno = PendingCommand.MessageData_AsJson.get("OrderUno").getAsLong();;
            long OrderAdditionalFareUno = PendingCommand.MessageData_AsJson.get("OrderAdditionalFareUno").getAsLong();
            EventBus.getDefault().post(new MessageEvent(MessageType.OrderRevoked, OrderUno));
            {
                // Without a stored order there is no row to attach the fare to, so the command is
                // dropped.
                if (!dbUtils.checkOrderExist(OrderUno))
                {
                    LogUtils.LOGE("TAG", "Order Doesn't Exist!");
                    return;
                }
            }

            // A second lookup with the same key; a null here is handled the same as a missing
            // order.
            ResOrder orderServiceRequest = dbUtils.getOrderForUno(PendingCommand.MessageData_AsJson.get("OrderUno").getAsLong());
            if (orderServiceRequest == null)
            {
                LogUtils.LOGE("TAG", "Order Doesn't Exist!");
                return;
            }
            else
            {
                    //Check whether the message is not processed
                    if (dbUtils.checkOrderExpenseExist(OrderAdditionalFareUno, orderServiceRequest))
                    {
                        // An expense already stored for this OrderAdditionalFareUno means the
                        // command was handled before, so it is ignored and nothing is counted
                        // twice.
                        LogUtils.LOGE("TAG", "OrderAdditionalFareUno Already Exist!");
                        return;
                    }
                    else
                    {
                        // The expense type is looked up by the payload's ExpenseUno; an unknown
                        // type drops the command before the order is changed.
                        Expense expense = appComponent.getDBUtils().getExpenseForUno(PendingCommand.MessageData_AsJson.get("ExpenseUno").getAsInt());
                        if (expense == null)
                        {
                            LogUtils.LOGE("TAG", "Expense Doesn't Exist!");
                            return;
                        } else
                        {
                            // The order's base, tax and total amounts and its display texts are
                            // replaced with the server's values rather than recomputed from the
                            // new expense.
                            orderServiceRequest.BaseAmount = PendingCommand.MessageData_AsJson.get("BaseFare").getAsDouble();
                            orderServiceRequest.TaxAmount = PendingCommand.MessageData_AsJson.get("TaxFare").getAsDouble();
                            orderServiceRequest.TotalAmount = PendingCommand.MessageData_AsJson.get("TotalFare").getAsDouble();
                            orderServiceRequest.DispOrderText = PendingCommand.MessageData_AsJson.get("DispOrderText").getAsString();
                            orderServiceRequest.DispOrderDetails =  PendingCommand.MessageData_AsJson.get("DispOrderDetails").getAsString();

                            // The new expense is linked to its expense type and to the order it
                            // belongs to.
                            OrderExpense orderExpense = new OrderExpense();
                            orderExpense.associateExpense(expense);
                            orderExpense.resOrder = orderServiceRequest;
                            orderExpense.Amount = PendingCommand.MessageData_AsJson.get("AdditionalFare").getAsDouble();
                            // Tax is charged on the additional fare only for tax-applicable
                            // orders: Amount 200 with TaxPercentage 5 gives 200 × 0.05 = 10;
                            // otherwise the tax is 0.
                            if (orderServiceRequest.IsTaxApplicable)
                                orderExpense.TaxAmount = (orderExpense.Amount * (expense.TaxPercentage / 100f));
                            else
                                orderExpense.TaxAmount = 0;

                            orderExpense.Quantity = PendingCommand.MessageData_AsJson.get("Quantity").getAsInt();
                            // A nonzero OrderAdditionalFareUno marks the expense as coming from
                            // the office, and OrderStatusComplete leaves such expenses out of the
                            // completion payload.
                            orderExpense.OrderAdditionalFareUno = PendingCommand.MessageData_AsJson.get("OrderAdditionalFareUno").getAsLong();
                            // && short-circuits, so the order row is saved only after the expense
                            // insert succeeds, and success needs both.
                            if (appComponent.getDBUtils().insertOrderExpense(orderExpense) && appComponent.getDBUtils().insertUpdateModel(orderServiceRequest))
                            {
                                LogUtils.LOGD("TAG", "Additional Fare Updated");
                                EventBus.getDefault().post(new MessageEvent(MessageType.ShowSnack,"Additional Fare Updated for Order Id: "+orderServiceRequest.OrderID));
                                EventBus.getDefault().post(new MessageEvent(MessageType.OrderAdditionalFareUpdate));
                                // Clears the batch flag, so after this update no beep or relaunch
                                // happens for this batch, even if an earlier command had asked for
                                // one.
                                shouldOpenApp = false;
                                return;
                            }
                            else
                            {
                                // Either write failing ends up here; no event is posted.
                                LogUtils.LOGE("TAG", "Error Updating Additional Fare");
                                return;
                            }
                         }
                    }
            }

        }
    }


    /**
     * Used to acknowledge to the server that the pendingCommandsUno item has been processed
     * So that server won't push the same item again in next round of download transaction
     * @param pendingCommandsUno
     * @return
     */
    public boolean AcknowledgePendingCommands(long pendingCommandsUno)
    {
        //check whether a prior unsuccessful ack command is sitting inside transactions
        if (dbUtils.isPendingCommandExistInTransaction(pendingCommandsUno))
        {
            //returning true because we do not require further ack
            return true;
        }
        //create acknowledge order ack
        JsonObject jsonObj = new JsonObject();
        // The acknowledgement payload carries a fresh TransactionID, the driver and the command
        // number. A transaction already holding this command makes the method return true without
        // adding a second one.
        jsonObj.addProperty("TransactionID", getTransactionId());
        jsonObj.addProperty("DriverUno", appComponent.getChauffeurUtils().getChauffeur().DriverUno);
        jsonObj.addProperty("PendingCommandsUno", pendingCommandsUno);
        // The command number fills the OrderUno slot of the record and the status slot is 0.
        return dbUtils.insertTransaction(getTrnObject(TransactionType.AckPendingCommand.getValue(), jsonObj, pendingCommandsUno, 0));
    }


    /**
     * Paused queues a Paused status transaction and stores Paused; any other status queues Resumed
     * and stores Resumed first. The pause fields are then copied from the caller's order, and
     * changeDeviceOrderStatus applies the caller's own status last. For example a caller status of
     * Paused stores Paused, while any other status X queues Resumed and then passes X to
     * changeDeviceOrderStatus.
     */
    public boolean localOrderStatusUpdateForPauseState(ResOrder order) throws Exception
    {
        // Works on the stored copy, so only the status and the pause fields come from the caller's
        // object.
        ResOrder orderFromDb = dbUtils.getOrderForUno(order.OrderUno);
        if (order.getDeviceOrderStatusUno() == OrderStatus.Paused.getValue())
        {
            orderFromDb.setDeviceOrderStatusUno(order.getDeviceOrderStatusUno());
            OrderStatusUpdate(order, order.getDeviceOrderStatusUno());
        }else{
            orderFromDb.setDeviceOrderStatusUno(OrderStatus.Resumed.getValue());
            OrderStatusUpdate(order, OrderStatus.Resumed.getValue());
        }

        // PreviousOrderStatusUno lets the stored row keep the status the order had before the
        // pause, as set by the caller.
        orderFromDb.PreviousOrderStatusUno = order.PreviousOrderStatusUno;
        orderFromDb.isOrderPaused          = order.isOrderPaused;

        //Local db status update
        orderFromDb.changeDeviceOrderStatus(dbUtils, order.getDeviceOrderStatusUno());
        // The stored row is written after the status transaction was queued, matching the order
        // used in localOrderStatusUpdate.
        return dbUtils.insertUpdateOrder(orderFromDb);

    }

    /**
     * Creates the transaction for the next order status and then
     * updates the order locally in db
     * @param order
     * @return
     */
    public boolean localOrderStatusUpdate(ResOrder order) throws Exception
    {
        //Always do a status update before updating order details or status
        // locally in db. This keeps the deviceOrderStatusUno in db same as latest status
        if (OrderStatusUpdate(order, order.getNextDeviceOrderStatusUno()))
        {
            // Reached only once the status transaction is queued or already exists; when
            // OrderStatusUpdate returns false the stored order is left untouched.
            ResOrder orderFromDb = dbUtils.getOrderForUno(order.OrderUno);
            // With no last location the coordinates below are stored as 0.
            Location currentLocation = appComponent.getChauffeurUtils().getLastLocation();
            // The branch is chosen by the stored copy's next status: Commenced records start
            // odometer, time and position, Stopped records end values, and any other status only
            // advances.
            if (orderFromDb.getNextDeviceOrderStatusUno() == OrderStatus.Commenced.getValue())
            {
                orderFromDb.CommencedOdometer = appComponent.getChauffeurUtils().getOdometer();
                orderFromDb.StatusCommencedOn = TimeUtils.getEpochTimeInUTC();
                orderFromDb.CommencedLatitude = currentLocation != null ? currentLocation.getLatitude() : 0;
                orderFromDb.CommencedLongitude = currentLocation != null ? currentLocation.getLongitude() : 0;
                orderFromDb.changeDeviceOrderStatus(dbUtils, order.getNextDeviceOrderStatusUno());
                //Update the order status
                orderFromDb.isOrderStarted = true;
                // Both the UTC epoch time and the current time from TimeUtils are kept for the
                // start.
                orderFromDb.CommencedTime = TimeUtils.getCurrentTime();
                return dbUtils.insertUpdateOrder(orderFromDb);

            } else if (orderFromDb.getNextDeviceOrderStatusUno() == OrderStatus.Stopped.getValue())
            {
                // Stopped fills the completion odometer, time and stop position, the end
                // counterparts of the Commenced fields.
                orderFromDb.CompletedOdometer = appComponent.getChauffeurUtils().getOdometer();
                orderFromDb.StatusCompletedOn = TimeUtils.getEpochTimeInUTC();
                orderFromDb.StopLatitude = currentLocation != null ? currentLocation.getLatitude() : 0;
                orderFromDb.StopLongitude = currentLocation != null ? currentLocation.getLongitude() : 0;
                // The status advanced is the caller's next status, while the branch was picked
                // from the stored copy's next status.
                orderFromDb.changeDeviceOrderStatus(dbUtils, order.getNextDeviceOrderStatusUno());
                return dbUtils.insertUpdateOrder(orderFromDb);

            } else
            {
                //Local db status update
                orderFromDb.changeDeviceOrderStatus(dbUtils, order.getNextDeviceOrderStatusUno());
                // Any other next status only advances the status and saves.
                return dbUtils.insertUpdateOrder(orderFromDb);

            }
        }
        // Returned when the status transaction could not be queued.
        return false;
    }


    /**
     * Updates the order details that has deviated from the zone
     * @param order
     * @return
     * @throws Exception
     */
    public boolean localOrderUpdateDeviatedZone(ResOrder order) throws Exception
    {
        // Only the two zone fields are copied from the caller's order; every other stored value is
        // kept.
        ResOrder orderFromDb = dbUtils.getOrderForUno(order.OrderUno);
        //Local db status update
        orderFromDb.isZoneDeviated   = order.isZoneDeviated;
        orderFromDb.ZoneDeviatedFare = order.ZoneDeviatedFare;

        return dbUtils.insertUpdateOrder(orderFromDb);
    }



    /**
     * This will create a transaction record
     * for Order status update
     *
     * @return
     */
    public boolean OrderStatusUpdate(ResOrder order, int DeviceOrderStatusUno) throws Exception
    {
      //Pause and resume status are always pushed
      if((DeviceOrderStatusUno != OrderStatus.Paused.getValue())
               && (DeviceOrderStatusUno != OrderStatus.Resumed.getValue()))
        {
            //If a same status orderstatus exist inside transactions return
            if(dbUtils.isOrderStatusExistInTransaction(order.OrderUno,DeviceOrderStatusUno))
                return true;
       }

        //Create order status ack
        JsonObject jsonObj = new JsonObject();
        // Builds the status payload. Each location field falls back to 0 when there is no last
        // location, so the record is still queued without a GPS fix. Paused and Resumed skip the
        // duplicate check above, so each pause and resume is queued every time.
        Location currentLocation = appComponent.getChauffeurUtils().getLastLocation();
        jsonObj.addProperty("DeviceID", appComponent.getAppSession().getDeviceId());
        jsonObj.addProperty("TransactionID", getTransactionId());
        jsonObj.addProperty("OrderStatusDate", TimeUtils.getEpochTimeInUTC());
        // DeviceSequenceId repeats the TransactionID, read back from the object just filled.
        jsonObj.addProperty("DeviceSequenceId", jsonObj.get("TransactionID").getAsLong());
        // Plain orders send their OrderUno as text, for example 1234 becomes "1234"; every other
        // order type sends OrderID instead.
        if(order.DeviceOrderTypeUno== DeviceOrderType.Order.getValue())
        {
            jsonObj.addProperty("OrderId", ""+order.OrderUno);
        }
        else
        {
            jsonObj.addProperty("OrderId", ""+order.OrderID);
        }
        jsonObj.addProperty("TotalFare", order.TotalAmount);
        jsonObj.addProperty("PaymentSubTypeUno", order.PaymentSubTypeUno);
        jsonObj.addProperty("BaseFare", order.BaseAmount);
        jsonObj.addProperty("TaxFare", order.TaxAmount);
        jsonObj.addProperty("DeviceOrderStatusUno", DeviceOrderStatusUno);
        jsonObj.addProperty("DriverId", appComponent.getChauffeurUtils().getChauffeur().DriverId);
        jsonObj.addProperty("DriverUno", appComponent.getChauffeurUtils().getChauffeur().DriverUno);
        jsonObj.addProperty("VehicleUno", appComponent.getChauffeurUtils().getChauffeur().VehicleUno);
        jsonObj.addProperty("LoginId" ,appComponent.getChauffeurUtils().getLoginId());
        jsonObj.addProperty("Latitude", currentLocation != null ? currentLocation.getLatitude() : 0);
        jsonObj.addProperty("Longitude", currentLocation != null ? currentLocation.getLongitude() : 0);
        jsonObj.addProperty("GPSAccuracyInMeters", currentLocation != null ? currentLocation.getAccuracy() : 0);
        jsonObj.addProperty("Speed", currentLocation != null ? currentLocation.getSpeed() : 0.0);
        jsonObj.addProperty("DeviceOrderTypeUno",  order.DeviceOrderTypeUno);
        jsonObj.addProperty("DeviceMessageUno",  order.DeviceMessageUno);
        jsonObj.addProperty("VehicleOdometer", appComponent.getChauffeurUtils().getOdometer());
        // The odometer time is the tracker data's location time, or 0 when no tracker data is
        // held.
        jsonObj.addProperty("OdometerUpdateTime", appComponent.getChauffeurUtils().getTrackerData() != null  ? appComponent.getChauffeurUtils().getTrackerData().getLocationDateTime():0);
        // The language number comes from an integer resource, so it follows the app's resource
        // configuration.
        jsonObj.addProperty("LanguageUno", appComponent.getContext().getResources().getInteger(R.integer.LanguageUno));

        jsonObj.addProperty("DeviceUniqueOrderID", order.DeviceUniqueOrderID);

        // Always passes true here, unlike UploadOrderAttachment and OrderStatusComplete, which
        // pass the caller's flag.
        appComponent.getChauffeurUtils().setPendingTransaction(true);

        // The record stores the same OrderUno and status pair that is handed to the duplicate
        // check at the top.
        return dbUtils.insertTransaction(getTrnObject(TransactionType.UpdateOrderStatus.getValue(), jsonObj, order.OrderUno,DeviceOrderStatusUno));

    }


    /**
     * Queues an attachment upload with no duplicate check, so each call adds a record. The OrderId
     * rule matches OrderStatusUpdate, but DeviceOrderTypeUno and the record's OrderUno come from
     * the attachment, not from the order.
     */
    public boolean UploadOrderAttachment(ResOrder order, OrderAttachment orderAttachment,boolean sendToServerImmediately) {
        JsonObject jsonObj = new JsonObject();

        if (order.DeviceOrderTypeUno == DeviceOrderType.Order.getValue()) {
            jsonObj.addProperty("OrderId", "" + order.OrderUno);
        } else {
            jsonObj.addProperty("OrderId", "" + order.OrderID);
        }

        jsonObj.addProperty("DeviceOrderTypeUno", orderAttachment.DeviceOrderTypeUno);
        jsonObj.addProperty("TransactionID", getTransactionId());
        jsonObj.addProperty("DriverUno", appComponent.getChauffeurUtils().getChauffeur().DriverUno);
        jsonObj.addProperty("AttachmentTypeUno", orderAttachment.OrderAttachmentTypeUno);
        jsonObj.addProperty("MappingForUno", orderAttachment.MappingForUno);
        jsonObj.addProperty("FileExtension", orderAttachment.FileExtension);
        // The attachment file is put into the payload directly and stored in the transaction's
        // JSON text.
        jsonObj.addProperty("AttachmentFile", orderAttachment.OrderAttachmentFile);
        jsonObj.addProperty("SupervisorName", orderAttachment.SupervisorName);
        jsonObj.addProperty("DeviceUniqueOrderID", order.DeviceUniqueOrderID);
        jsonObj.addProperty("SupervisorReference", orderAttachment.SupervisorReference);
        jsonObj.addProperty("LanguageUno", appComponent.getContext().getResources().getInteger(R.integer.LanguageUno));
        // The caller decides here what is passed to setPendingTransaction, where the status
        // methods always pass true.
        appComponent.getChauffeurUtils().setPendingTransaction(sendToServerImmediately);
        return dbUtils.insertTransaction(getTrnObject(TransactionType.UploadAttachments.getValue(), jsonObj, orderAttachment.OrderUno,0));

    }


    /**
     * This will create a transaction record
     * for Order completion
     *

     * @param order
     * @param UpdOdometerOnComplete
     * @param Expenses

     * @return
     */
    public boolean OrderStatusComplete(ResOrder order,
                                       List<OrderExpense> Expenses,
                                       boolean UpdOdometerOnComplete,
                                       boolean IsDutyClosedWithOTP,
                                       int docketNo,
                                       TaxiMeterFare taxiMeterFare,
                                       String reference1,
                                       String reference2)
    {
        //If a complete status exist inside transactions return
        if(dbUtils.isOrderCompleteStatusExistInTransaction(order.OrderUno))
            return true;

        // Built only when no completion record for this order exists, so a repeated completion
        // returns true without queuing again.
        JsonObject jsonObj = new JsonObject();
        Location currentLocation = appComponent.getChauffeurUtils().getLastLocation();
        jsonObj.addProperty("DeviceID", appComponent.getAppSession().getDeviceId());
        jsonObj.addProperty("TransactionID", getTransactionId());
        // TripSequenceID is the TransactionID as text, and TripID is always sent as 0.
        jsonObj.addProperty("TripSequenceID", "" + jsonObj.get("TransactionID").getAsLong());
        jsonObj.addProperty("TripDateTime", TimeUtils.getEpochTimeInUTC());
        jsonObj.addProperty("TripID", 0);
        if(taxiMeterFare!=null)
            jsonObj.addProperty("TaxiMeterFare",appComponent.getGson().toJson(taxiMeterFare));

        if(order.DeviceOrderTypeUno== DeviceOrderType.Order.getValue())
        {
            jsonObj.addProperty("OrderId", ""+order.OrderUno);
        }
        else
        {
            jsonObj.addProperty("OrderId", ""+order.OrderID);
        }
        jsonObj.addProperty("DriverID", appComponent.getChauffeurUtils().getChauffeur().DriverId);

        jsonObj.addProperty("DriverUno", appComponent.getChauffeurUtils().getChauffeur().DriverUno);
        jsonObj.addProperty("VehicleUno", appComponent.getChauffeurUtils().getChauffeur().VehicleUno);
        jsonObj.addProperty("LoginID",  appComponent.getChauffeurUtils().getLoginId());
        jsonObj.addProperty("Latitude", currentLocation != null ? currentLocation.getLatitude() : 0);
        jsonObj.addProperty("Longitude", currentLocation != null ? currentLocation.getLongitude() : 0);
        jsonObj.addProperty("GPSAccuracyInMeters", currentLocation != null ? currentLocation.getAccuracy() : 0);
        jsonObj.addProperty("PaymentSubTypeUno", order.PaymentSubTypeUno);
        jsonObj.addProperty("TotalFare", order.TotalAmount);
        jsonObj.addProperty("TaxFare", order.TaxAmount);
        jsonObj.addProperty("BaseFare", order.BaseAmount);
        jsonObj.addProperty("IsDutyClosedWithOTP", IsDutyClosedWithOTP);
        jsonObj.addProperty("DeviceOrderTypeUno", order.DeviceOrderTypeUno);
        // Both location names are always sent empty.
        jsonObj.addProperty("LocationNameEn", "");
        jsonObj.addProperty("LocationNameOL", "");
        jsonObj.addProperty("DocketNo", docketNo);

        jsonObj.addProperty("DriverReference1", reference1);
        jsonObj.addProperty("DriverReference2", reference2);

        jsonObj.addProperty("DeviceUniqueOrderID", order.DeviceUniqueOrderID);

        jsonObj.addProperty("FeedbackText",   order.FeedbackText);
        jsonObj.addProperty("FeedbackRating", order.FeedbackRating);

        // ExpenseDatas is always present; a null expense list gives an empty array.
        JsonArray expensesArray = new JsonArray();
        if (Expenses != null)
        {
            for (OrderExpense expense : Expenses)
            {
                //Send only the expenses that did not come from the office as additional fares
                if(expense.OrderAdditionalFareUno == 0)
                {
                    // Only expenses added on the device, with OrderAdditionalFareUno 0, are sent:
                    // of three expenses where one came from an additional fare update, two entries
                    // go into the array.
                    JsonObject expenseJson = new JsonObject();
                    expenseJson.addProperty("ExpenseUno",expense.expense.ExpenseUno);
                    expenseJson.addProperty("Amount",    expense.Amount);
                    expenseJson.addProperty("TaxAmount", expense.TaxAmount);
                    expensesArray.add(expenseJson);
                }
            }
        }
        jsonObj.add("ExpenseDatas", expensesArray);

        // UpdOdometerOnComplete is what this method passes to setPendingTransaction.
        appComponent.getChauffeurUtils().setPendingTransaction(UpdOdometerOnComplete);
        // Keyed by OrderUno with status 0.
        return dbUtils.insertTransaction(getTrnObject(TransactionType.CompleteOrder.getValue(), jsonObj, order.OrderUno,0));

    }


    /**
     * Creates the transaction for the next NRM status and then
     * updates the NRM locally in db
     *
     * @return
     */
    public boolean localNRMStatusUpdate(NRMOrder order) throws Exception
    {
        // The location is read before the transaction is queued, and the same fix fills the NRM's
        // coordinates below.
        Location currentLocation = appComponent.getChauffeurUtils().getLastLocation();
        // NRMStatusUpdate has no duplicate check, so each successful call here queues a new status
        // record.
        if (NRMStatusUpdate(order, order.getNextDeviceOrderStatusUno()))

        {
            // Unlike the order version, the caller's NRMOrder object is changed and saved
            // directly, with no fresh read from the database.
            if (order.getNextDeviceOrderStatusUno() == NRMStatus.Commenced.getValue())
            {
                order.CommencedOdometer  = appComponent.getChauffeurUtils().getOdometer();
                order.StatusCommencedOn  = TimeUtils.getEpochTimeInUTC();
                order.CommencedLatitude  = currentLocation != null ? currentLocation.getLatitude() : 0;
                order.CommencedLongitude = currentLocation != null ? currentLocation.getLongitude() : 0;

            } else
                if (order.getNextDeviceOrderStatusUno() == NRMStatus.Completed.getValue())
                {
                // Completed fills the end odometer, time and stop position; any other status only
                // advances below.
                order.CompletedOdometer = appComponent.getChauffeurUtils().getOdometer();
                order.StatusCompletedOn = TimeUtils.getEpochTimeInUTC();
                order.StopLatitude  = currentLocation != null ? currentLocation.getLatitude()  : 0;
                order.StopLongitude = currentLocation != null ? currentLocation.getLongitude() : 0;
            }

            //Local db status update
            order.changeDeviceOrderStatus(dbUtils,order.getNextDeviceOrderStatusUno()) ;
            // The row is saved only after the status transaction was queued, and false from the
            // queue leaves the NRM unchanged.
            return dbUtils.insertUpdateOrder(order);

        }
        // Returned when the NRM status transaction could not be queued.
        return false;
    }


    /**
     * This will create a transaction record
     * for NRM status update
     * @return
     */
    public boolean NRMStatusUpdate(NRMOrder order,int DeviceOrderStatusUno) throws Exception

    {

        // The NRM status payload identifies the NRM by both its device id and its server number.
        // It includes CompanyUno and speed but, unlike the order payload, no GPS accuracy or
        // odometer.
        JsonObject jsonObj = new JsonObject();
        Location currentLocation = appComponent.getChauffeurUtils().getLastLocation();
        jsonObj.addProperty("DeviceID", appComponent.getAppSession().getDeviceId());
        jsonObj.addProperty("TransactionID", getTransactionId());
        jsonObj.addProperty("OrderStatusDate",TimeUtils.getEpochTimeInUTC());
        jsonObj.addProperty("DeviceSequenceId", jsonObj.get("TransactionID").getAsLong());
        jsonObj.addProperty("DeviceNRMId", order.DeviceNRMId);
        jsonObj.addProperty("NrmUno", order.NRMUno);
        jsonObj.addProperty("DeviceOrderStatusUno", DeviceOrderStatusUno);
        jsonObj.addProperty("DriverID", appComponent.getChauffeurUtils().getChauffeur().DriverId);
        jsonObj.addProperty("DriverUno", appComponent.getChauffeurUtils().getChauffeur().DriverUno);
        jsonObj.addProperty("VehicleUno", appComponent.getChauffeurUtils().getChauffeur().VehicleUno);
        jsonObj.addProperty("LoginID", appComponent.getChauffeurUtils().getLoginId());
        jsonObj.addProperty("CompanyUno",  appComponent.getChauffeurUtils().getChauffeur().CompanyUno);
        jsonObj.addProperty("Latitude", currentLocation != null ? currentLocation.getLatitude() : 0);
        jsonObj.addProperty("Longitude", currentLocation != null ? currentLocation.getLongitude() : 0);
        jsonObj.addProperty("Speed", currentLocation != null ? currentLocation.getSpeed() : 0.0);
        jsonObj.addProperty("DeviceOrderTypeUno", order.DeviceOrderTypeUno);
        jsonObj.addProperty("DeviceMessageUno",  order.DeviceMessageUno);
        jsonObj.addProperty("LanguageUno",  appComponent.getContext().getResources().getInteger(R.integer.LanguageUno));
        jsonObj.addProperty("DeviceUniqueOrderID",  order.DeviceUniqueOrderID);

        appComponent.getChauffeurUtils().setPendingTransaction(true);
        // Keyed by NRMUno and the status being reported.
        return dbUtils.insertTransaction(getTrnObject
                (TransactionType.NRMOrderStatusUpdate.getValue(), jsonObj, order.NRMUno, DeviceOrderStatusUno));

    }



    /**
     * Turns any exception from UpdReplyMessageFromVehicle into false, so callers need no try.
     */
    public boolean localUpdReplyMessageFromVehicle(DveMessage dveMessage, String messageReply)
    {
        try
        {
            return UpdReplyMessageFromVehicle(dveMessage,messageReply);
        }
        catch (Exception exp)
        {
            exp.printStackTrace();
            return false;
        }
    }

    /**
     * This will create a transaction record for a reply to a message
     * @param dveMessage
     * @param messageReply
     * @return
     */
    public boolean UpdReplyMessageFromVehicle(DveMessage dveMessage, String messageReply) throws Exception

    {
        //If a reply for the same message exist inside transactions return
        if(dbUtils.isReplyMessageExistInTransaction(dveMessage.MessageToVehicleUno))
            return true;

        //Construct Reply Message
        JsonObject jsonObj = new JsonObject();
        // Built only when no reply to this MessageToVehicleUno is queued, so at most one reply per
        // message is kept; a second reply returns true and is not stored.
        Location currentLocation = appComponent.getChauffeurUtils().getLastLocation();
        jsonObj.addProperty("DeviceID", appComponent.getAppSession().getDeviceId());
        jsonObj.addProperty("TransactionID", getTransactionId());
        jsonObj.addProperty("ReplyTime",TimeUtils.getEpochTimeInUTC());
        jsonObj.addProperty("Reply",messageReply);
        jsonObj.addProperty("DeviceSequenceId", jsonObj.get("TransactionID").getAsLong());
        jsonObj.addProperty("MessageToVehicleUno", dveMessage.MessageToVehicleUno);
        jsonObj.addProperty("DriverUno", appComponent.getChauffeurUtils().getChauffeur().DriverUno);
        jsonObj.addProperty("VehicleUno", appComponent.getChauffeurUtils().getChauffeur().VehicleUno);
        jsonObj.addProperty("LoginID", appComponent.getChauffeurUtils().getLoginId());
        jsonObj.addProperty("CompanyUno",  appComponent.getChauffeurUtils().getChauffeur().CompanyUno);
        // The position is sent under Reply-prefixed names, with 0 when there is no last location.
        jsonObj.addProperty("ReplyLatitude", currentLocation != null ? currentLocation.getLatitude() : 0);
        jsonObj.addProperty("ReplyLongitude", currentLocation != null ? currentLocation.getLongitude() : 0);
        jsonObj.addProperty("Speed", currentLocation != null ? currentLocation.getSpeed() : 0.0);
        jsonObj.addProperty("LanguageUno",  appComponent.getContext().getResources().getInteger(R.integer.LanguageUno));

        appComponent.getChauffeurUtils().setPendingTransaction(true);
        // Keyed by MessageToVehicleUno with status 0, the same number the duplicate check uses.
        return dbUtils.insertTransaction
                    (getTrnObject(TransactionType.ReplyMessageFromVehicle.getValue(), jsonObj,dveMessage.MessageToVehicleUno,0));

    }


    /**
     * Turns any exception from UpdDveMessageFromDevice into false, so callers need no try.
     */
    public boolean localDveMessageFromDevice(DeviceMessage deviceMessage)
    {
        try
        {
            return UpdDveMessageFromDevice(deviceMessage);
        }
        catch (Exception exp)
        {
            exp.printStackTrace();
            return false;
        }
    }


    /**
     * Queues a message sent from the device with no duplicate check, so each call adds a record
     * keyed by DeviceMessageUno.
     */
    public boolean UpdDveMessageFromDevice(DeviceMessage deviceMessage) throws Exception
    {

        //Construct Device Message
        JsonObject jsonObj = new JsonObject();
        Location currentLocation = appComponent.getChauffeurUtils().getLastLocation();
        jsonObj.addProperty("DeviceID", appComponent.getAppSession().getDeviceId());
        jsonObj.addProperty("TransactionID", getTransactionId());
        jsonObj.addProperty("MessageTime",TimeUtils.getEpochTimeInUTC());
        jsonObj.addProperty("DeviceSequenceId", jsonObj.get("TransactionID").getAsLong());
        jsonObj.addProperty("DeviceMessageUno", deviceMessage.DeviceMessageUno);
        jsonObj.addProperty("DriverUno", appComponent.getChauffeurUtils().getChauffeur().DriverUno);
        jsonObj.addProperty("VehicleUno", appComponent.getChauffeurUtils().getChauffeur().VehicleUno);
        jsonObj.addProperty("LoginID", appComponent.getChauffeurUtils().getLoginId());
        jsonObj.addProperty("CompanyUno",  appComponent.getChauffeurUtils().getChauffeur().CompanyUno);
        jsonObj.addProperty("Latitude", currentLocation != null ? currentLocation.getLatitude() : 0);
        jsonObj.addProperty("Longitude", currentLocation != null ? currentLocation.getLongitude() : 0);
        jsonObj.addProperty("Speed", currentLocation != null ? currentLocation.getSpeed() : 0.0);
        jsonObj.addProperty("LanguageUno",  appComponent.getContext().getResources().getInteger(R.integer.LanguageUno));
        appComponent.getChauffeurUtils().setPendingTransaction(true);

        return dbUtils.insertTransaction(getTrnObject(TransactionType.DveMessageFromDevice.getValue(), jsonObj, deviceMessage.DeviceMessageUno,0));
    }


    /**
     * Reads TransactionID back from the payload, so every caller must add it first; without it get
     * returns null and this line throws. The payload is stored as JSON text together with the
     * type, key number and status.
     */
    public ChfTransaction getTrnObject(int transactionType, JsonObject jsonObject, long OrderUno, long DeviceOrderStatusUno)
    {
        return new ChfTransaction(jsonObject.get("TransactionID").getAsLong(),
                transactionType, jsonObject.toString(),OrderUno,DeviceOrderStatusUno);

    }


    /**
     * gets the next transaction id
     *
     * @return
     */
    public long getTransactionId()
    {
        // Each builder calls this once per record, so the record id, payload TransactionID and any
        // sequence ids copied from it all match.
        return appComponent.getChauffeurUtils().getTransactionId();
    }


    /**
     * newCount is added, not assigned: a count of 3 and an argument of 1 give 4. The changed
     * chauffeur is written back through setChauffeur.
     */
    public void updateNRMCount(int newCount)
    {
        Chauffeur chauffeur = appComponent.getChauffeurUtils().getChauffeur();
        chauffeur.nrmCount += newCount;
        appComponent.getChauffeurUtils().setChauffeur(chauffeur);
    }


    /**
     * Same as updateNRMCount for the total order count; the order branches pass +1 on arrival and
     * -1 on revoke.
     */
    public void updateOrderCount(int newCount)
    {
        Chauffeur chauffeur1 = appComponent.getChauffeurUtils().getChauffeur();
        chauffeur1.totalOrderCount += newCount;
        appComponent.getChauffeurUtils().setChauffeur(chauffeur1);
    }


    /**
     * gets any order that is in the hold state
     * @return
     */
    public ResOrder getRunningOrderIfAny()
    {

        //Order should be any of these status
        int[] orderStatusList={
                OrderStatus.Pending.getValue(),
                OrderStatus.InformedGuest.getValue(),
                OrderStatus.Moving.getValue(),
                OrderStatus.InformedGuest.getValue(),
                OrderStatus.Commenced.getValue(),
                OrderStatus.Stopped.getValue()
        };

        try
        {
            // Returns the first order in the listed statuses as pullOrdersForOrderStatus orders
            // them; a null or empty result, or an exception, gives null.
            List<ResOrder> localOrders = dbUtils.pullOrdersForOrderStatus(orderStatusList);
            if(localOrders == null)
            {
                return null;
            }
            // A non-empty list yields its first element; an empty list falls through to the null
            // return below.
            if(localOrders!=null && localOrders.size()>0)
            {
                ResOrder oldResOrder = localOrders.get(0);
                return oldResOrder;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return null;
    }



    /**
     * Sets the reminder to the given datetime
     * @param ctx
     * @param order
     * @param reminderTime
     * @return
     */
    public boolean setReminder(Context ctx,ResOrder order, DateTime reminderTime)
    {
        try
        {
            // The broadcast goes to ReminderBroadcast and carries the order number, so the
            // receiver can tell which order is due.
            Intent in_alarm = new Intent(ctx, ReminderBroadcast.class);
            in_alarm.putExtra("OrderUno", order.OrderUno);
            // The order number cast to int is the request code, so each order gets its own
            // PendingIntent, for example 1234 gives code 1234. FLAG_UPDATE_CURRENT refreshes the
            // extras of an existing one, and setting a reminder again for the same order replaces
            // the earlier alarm.
            PendingIntent pi_alarm = PendingIntent.getBroadcast(ctx, (int) order.OrderUno, in_alarm, PendingIntent.FLAG_UPDATE_CURRENT);
            LogUtils.LOGD(TAG, "Set Reminder Date=" +  Constants.dateFmt.print(reminderTime));
            AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP takes wall-clock milliseconds from the DateTime and wakes the device when
            // the time comes.
            am.set(AlarmManager.RTC_WAKEUP, reminderTime.getMillis(), pi_alarm);
            //Update to database that a reminder is set
            App.from(ctx).getComponent().getDBUtils().insertUpdateModel(new OrderReminder(order.OrderUno));
            return  true;

        }
        catch (Exception ex)
        {
            // Any failure, including the database write after the alarm was set, returns false.
            ex.printStackTrace();
            return false;
        }
    }


    /**
     * Cancels the reminder alarm of the order and removes its reminder record
     * @param ctx
     * @param order
     * @return
     */
    public boolean removeReminder(Context ctx,ResOrder order)
    {
        try
        {
            // The intent is rebuilt with the same target and request code as in setReminder, which
            // is what PendingIntent matching needs to find the registered alarm; extras do not
            // take part in the match.
            Intent in_alarm = new Intent(ctx, ReminderBroadcast.class);
            in_alarm.putExtra("OrderUno", order.OrderUno);

            AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
            // FLAG_NO_CREATE returns null instead of creating a PendingIntent when none matches,
            // so an order with no alarm is not given a new one.
            PendingIntent pi_alarm = PendingIntent.getBroadcast(ctx,
                    (int) order.OrderUno, in_alarm, PendingIntent.FLAG_NO_CREATE);
            //No pending intent exists when the alarm is no longer registered
            if (am != null && pi_alarm != null)
            {
                // Cancelling removes the alarm registered in setReminder for this order.
                am.cancel(pi_alarm);
            }

            // The reminder row is deleted even when no alarm was found, so the database ends up
            // matching the alarms.
            appComponent.getDBUtils().deleteOrderReminder(order.OrderUno);
            return  true;

        }
        catch (Exception ex)
        {
            // Any failure returns false, whether it happened before or after the alarm was
            // cancelled.
            ex.printStackTrace();
            return false;
        }
    }
}
