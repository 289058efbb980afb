/*
 * Wraps DBFlow queries over the local tables for orders, NRM orders, queued transactions,
 * locations, expenses and reminders. Each method builds one query with the SQLite builder and runs
 * it at once, and no results are kept between calls. The only held state is the Context and a
 * number read from resources at construction. Most save helpers catch exceptions and return false,
 * while clearDB prints and rethrows. Deleting an order goes through removeResOrderFromDevice,
 * which clears the order's expense rows by its local Id before the order row goes by OrderUno.
 */
package dt.chauffeurman.utils;

import android.content.Context;

import com.google.common.primitives.Ints;
import com.google.common.primitives.Longs;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;

import dt.chauffeurman.R;
import dt.chauffeurman.model.BaseDeviceOrderStatus;
import dt.chauffeurman.model.ChfTransaction;
import dt.chauffeurman.model.ChfTransaction_Table;
import dt.chauffeurman.model.DeviceOrderStatus;
import dt.chauffeurman.model.DeviceOrderStatus_Table;
import dt.chauffeurman.model.DeviceOrderType;
import dt.chauffeurman.model.Expense;
import dt.chauffeurman.model.Expense_Table;
import dt.chauffeurman.model.MobLocation;
import dt.chauffeurman.model.MobLocation_Table;
import dt.chauffeurman.model.NRMDeviceOrderStatus;
import dt.chauffeurman.model.NRMDeviceOrderStatus_Table;
import dt.chauffeurman.model.NRMOrder;
import dt.chauffeurman.model.NRMOrder_Table;
import dt.chauffeurman.model.OrderExpense;
import dt.chauffeurman.model.OrderExpense_Table;
import dt.chauffeurman.model.OrderReminder;
import dt.chauffeurman.model.OrderReminder_Table;
import dt.chauffeurman.model.ResOrder;
import dt.chauffeurman.model.ResOrder_Table;
import dt.chauffeurman.model.TransactionType;
import dt.commons.enums.NRMStatus;
import dt.commons.enums.OrderStatus;

import java.util.List;

public class DBUtils {

    /*
 * This class hosts business logic for database persistence operations.
 *
 * */

    Context context;
    /**
     * Starts at 0 and is replaced in the constructor by the R.integer.LanguageUno resource value.
     */
    int LanugageUno = 0;

    /**
     * A null context would throw here, because the constructor calls getResources on it straight
     * away.
     */
    public DBUtils(Context context) {
        this.context = context;
        this.LanugageUno = context.getResources().getInteger(R.integer.LanguageUno);
    }

    /*
    * THIS METHOD HANDLES THE BEHAVIOR AS PER DEVICEORDERSTATUS
    * */
    public BaseDeviceOrderStatus getDeviceOrderStatusForUno(int deviceOrderTypeUno, int deviceOrderStatusUno) {
        // NRM order types read from the NRMDeviceOrderStatus table and every other type reads from
        // DeviceOrderStatus; both rows are returned as BaseDeviceOrderStatus. querySingle gives
        // null when no row has that status number.
        if (isOrderNRM(deviceOrderTypeUno)) {
            return SQLite.select().from(NRMDeviceOrderStatus.class).where(NRMDeviceOrderStatus_Table.DeviceOrderStatusUno.eq(deviceOrderStatusUno)).querySingle();
        } else {
            return SQLite.select().from(DeviceOrderStatus.class).where(DeviceOrderStatus_Table.DeviceOrderStatusUno.eq(deviceOrderStatusUno)).querySingle();
        }

    }

    public boolean isOrderNRM(int deviceOrderTypeUno) {
        // True only for NRMFromDevice or NRMFromApplication; every other type number counts as a
        // regular order.
        return deviceOrderTypeUno == DeviceOrderType.NRMFromDevice.getValue() || deviceOrderTypeUno == DeviceOrderType.NRMFromApplication.getValue();
    }

    public boolean checkNRMExist(long uno) {
        return SQLite.select().from(NRMOrder.class).where(NRMOrder_Table.NRMUno.eq(uno)).count() > 0;
    }

    public ResOrder getOrderForUno(long orderUno) {
        return SQLite.select().from(ResOrder.class).where(ResOrder_Table.OrderUno.eq(orderUno)).querySingle();
    }

    public boolean checkOrderExist(long uno) {
        return SQLite.selectCountOf().from(ResOrder.class).where(ResOrder_Table.OrderUno.eq(uno))
                .count() > 0;
    }

    /**
     * order must be non-null, since its local Id is read. The match is on both the fare number and
     * the owning order's Id, so the same fare number under another order does not count.
     */
    public boolean checkOrderExpenseExist(long orderAdditionalFareUno, ResOrder order) {
        return SQLite.selectCountOf().from(OrderExpense.class).where(OrderExpense_Table.OrderAdditionalFareUno.eq(orderAdditionalFareUno)).and(OrderExpense_Table.resOrder_Id.eq(order.Id)).count() > 0;
    }

    public boolean hasAnyOrders() {
        return SQLite.selectCountOf().from(ResOrder.class).count() > 0;
    }

    public boolean hasAnyNRM() {
        return SQLite.selectCountOf().from(NRMOrder.class).count() > 0;
    }

    public ResOrder getOrderUnderExecution() {
        // Matches any of four in-progress statuses. The query has no ordering, so if several rows
        // match, SQLite decides which one comes back; it returns null when none match.
        ResOrder order = SQLite.select().from(ResOrder.class).where(ResOrder_Table.DeviceOrderStatusUno.in(OrderStatus.Moving.getValue(), OrderStatus.InformedGuest.getValue(), OrderStatus.Commenced.getValue(), OrderStatus.Stopped.getValue())).querySingle();
        return order;
    }

    public boolean hasAnyOrdersOrTransaction() {
        try {
            // True when a Commenced order exists or any transaction row is still queued. The
            // second count runs only if the first is zero. Any query exception is printed and the
            // method returns false.
            if (SQLite.selectCountOf().from(ResOrder.class).where(ResOrder_Table.DeviceOrderStatusUno.eq(OrderStatus.Commenced.getValue())).count() > 0 || SQLite.selectCountOf().from(ChfTransaction.class).count() > 0)
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isHavingAnyRunningTrips() {
        List<ResOrder> orders = SQLite.select().from(ResOrder.class)
                .where(ResOrder_Table.DeviceOrderStatusUno.in(OrderStatus.Commenced.getValue(), OrderStatus.Stopped.getValue())).queryList();
        // The negated test is simply "list not empty"; Commenced and Stopped both count as
        // running.
        return !(orders.size() <= 0);
    }

    /**
     * Same check, but ignores the given order. For example, if only order 7 is Commenced, passing
     * 7 gives false, while passing any other number gives true.
     */
    public boolean isHavingAnyRunningTrips(long orderUno) {
        List<ResOrder> orders = SQLite.select().from(ResOrder.class)
                .where(ResOrder_Table.DeviceOrderStatusUno.in(OrderStatus.Commenced.getValue(), OrderStatus.Stopped.getValue()))
                .and(ResOrder_Table.OrderUno.notEq(orderUno))
                .queryList();
        return !(orders.size() <= 0);
    }

    public boolean isHavingAnyResumedRunningTrips(long orderUno) {
        // Loads every other order, not just running ones, and tests each in Java, so the cost
        // grows with the size of the table.
        List<ResOrder> orders = SQLite.select().from(ResOrder.class)
                .where(ResOrder_Table.OrderUno.notEq(orderUno))
                .queryList();
        if (orders.isEmpty())
            return false;
        for (ResOrder r : orders) {
            // True for the first other order whose next status would be Stopped and which is not
            // paused; paused orders are skipped.
            if (r.getNextDeviceOrderStatusUno() == dt.commons.enums.OrderStatus.Stopped.getValue() && !r.isOrderPaused)
                return true;
        }
        return false;
    }

    public void removeBusyNRMFromDevice(int mobPushNotificationUno) {
        // Matches NRM rows by DeviceMessageUno, so every row carrying that push-notification
        // number is removed.
        SQLite.delete().from(NRMOrder.class).where(NRMOrder_Table.DeviceMessageUno.eq(mobPushNotificationUno)).query();
    }

    public void removeMobLocations(long[] idArr) {
        // Longs.asList wraps the primitive array as a List<Long> for the IN clause.
        List<Long> locIds = Longs.asList(idArr);
        SQLite.delete().from(MobLocation.class).where(MobLocation_Table.id.in(locIds)).execute();
    }

    public List<MobLocation> pullMobLocations(int limit, int vehicleUno) {
        // Filters by vehicle first and then caps the result at limit rows. With no ordering, the
        // query does not fix which rows are chosen.
        return SQLite.select().from(MobLocation.class).where(MobLocation_Table.VehicleUno.eq(vehicleUno)).limit(limit).queryList();
    }

    public MobLocation pullLastMobLocation(long orderUno) {
        // Sorting by id in descending order makes querySingle return the highest-id location for
        // the order, or null if the order has none.
        return SQLite.select().from(MobLocation.class).where(MobLocation_Table.OrderUno.eq(orderUno)).orderBy(OrderBy.fromProperty(MobLocation_Table.id).descending()).querySingle();
    }

    public boolean insertUpdateModel(BaseModel model) {
        try {
            // DBFlow save inserts the row when it does not yet exist and updates it otherwise. A
            // failure is printed and reported as false rather than thrown.
            model.save();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public List<OrderReminder> getOrderReminders() {
        return SQLite.select().from(OrderReminder.class).queryList();
    }

    public void deleteOrderReminder(long orderUno) {
        SQLite.delete().from(OrderReminder.class).where(OrderReminder_Table.OrderUno.eq(orderUno)).query();
    }

    public boolean removeResOrdersByDeviceType(int[] deviceOrderType) {
        try {
            // Removes orders whose type is any value in the array; Ints.asList boxes the ints for
            // the IN clause. Failure returns false.
            SQLite.delete().from(ResOrder.class).where(ResOrder_Table.DeviceOrderTypeUno.in(Ints.asList(deviceOrderType))).execute();
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean hasAnyActiveOrders() {
        // Filters on the deviceOrderStatus_DeviceOrderStatusUno column, not the
        // DeviceOrderStatusUno column that the other order queries use.
        return SQLite.selectCountOf().from(ResOrder.class)
                .where(ResOrder_Table.deviceOrderStatus_DeviceOrderStatusUno.eq(dt.commons.enums.OrderStatus.Commenced.getValue())).count() > 0;
    }

    public boolean hasAnyActiveNRM() {
        return SQLite.selectCountOf().from(NRMOrder.class)
                .where(NRMOrder_Table.nrmDeviceOrderStatus_DeviceOrderStatusUno.eq(NRMStatus.Commenced.getValue())).count() > 0;
    }

    public NRMOrder getCommencedNRM() {
        // Returns one Commenced NRM, or null when none is Commenced.
        return SQLite.select().from(NRMOrder.class).where(NRMOrder_Table.nrmDeviceOrderStatus_DeviceOrderStatusUno.eq(NRMStatus.Commenced.getValue())).querySingle();
    }

    public boolean checkOrderStarted(long orderEntryUno) {
        // True only if the order number exists and its isOrderStarted flag is set.
        return SQLite.select(Method.count()).from(ResOrder.class).where(ResOrder_Table.OrderUno.eq(orderEntryUno)).and(ResOrder_Table.isOrderStarted.eq(true)).count() > 0;
    }

    public boolean isPendingCommandExistInTransaction(long OrderUno) {
        // Each of these four checks matches queued transactions on DataUno equal to the order
        // number plus one transaction type, so a caller can tell whether such a row is still
        // waiting in the table.
        return SQLite.select(Method.count()).from(ChfTransaction.class).where(ChfTransaction_Table.DataUno.eq(OrderUno)).and(ChfTransaction_Table.TrnType.eq(TransactionType.AckPendingCommand.getValue())).count() > 0;
    }

    public boolean isOrderStatusExistInTransaction(long OrderUno, long deviceOrderStatusUno) {
        // Also requires the status number, so an UpdateOrderStatus row for a different status of
        // the same order does not match.
        return SQLite.select(Method.count()).from(ChfTransaction.class).where(ChfTransaction_Table.DataUno.eq(OrderUno)).and(ChfTransaction_Table.TrnType.eq(TransactionType.UpdateOrderStatus.getValue())).and(ChfTransaction_Table.DataStatusUno.eq(deviceOrderStatusUno)).count() > 0;
    }

    public boolean isReplyMessageExistInTransaction(long OrderUno) {
        return SQLite.select(Method.count()).from(ChfTransaction.class).where(ChfTransaction_Table.DataUno.eq(OrderUno)).and(ChfTransaction_Table.TrnType.eq(TransactionType.ReplyMessageFromVehicle.getValue())).count() > 0;
    }

    public boolean isOrderCompleteStatusExistInTransaction(long OrderUno) {
        return SQLite.select(Method.count()).from(ChfTransaction.class).where(ChfTransaction_Table.DataUno.eq(OrderUno)).and(ChfTransaction_Table.TrnType.eq(TransactionType.CompleteOrder.getValue())).count() > 0;
    }

    private void deleteOrder(long orderUno) {
        // Removes every ResOrder row that has this OrderUno.
        SQLite.delete().from(ResOrder.class).where(ResOrder_Table.OrderUno.eq(orderUno)).query();
    }

    private void deleteExpense(ResOrder order) {
        // DELETE FROM ORDEREXPENSE
        SQLite.delete().from(OrderExpense.class).where(OrderExpense_Table.resOrder_Id.eq(order.Id)).execute();
    }

    public void removeResOrderFromDevice(ResOrder order) {
        // Expenses go first while the order's Id is still at hand, then the order row is removed
        // by OrderUno.
        deleteExpense(order);
        // DELETE FROM RESORDER
        deleteOrder(order.OrderUno);

    }

    //  deletes orders, expenses, order statuses, locations and reminders
    public void clearDB() throws Exception {
        try {
            // OrderExpense is cleared before ResOrder. Each delete runs separately, so a failure
            // partway leaves the earlier tables already empty before the exception is rethrown.
            // ChfTransaction and NRMOrder rows are not touched.
            SQLite.delete().from(OrderExpense.class).execute();
            SQLite.delete().from(ResOrder.class).execute();
            SQLite.delete().from(DeviceOrderStatus.class).execute();
            SQLite.delete().from(NRMDeviceOrderStatus.class).execute();
            SQLite.delete().from(Expense.class).execute();
            SQLite.delete().from(MobLocation.class).execute();
            SQLite.delete().from(OrderReminder.class).execute();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public boolean insertFastMasterData(List<Expense> expenseList, List<DeviceOrderStatus> deviceOrderStatusList, List<NRMDeviceOrderStatus> nrmDeviceOrderStatusList) {

        // The name must match the database that DBFlow has registered, or the lookup fails before
        // the try block and the exception is not caught here.
        DatabaseWrapper db = FlowManager.getDatabase("ChauffeurDB").getWritableDatabase();
        try {
            // A null list is skipped and the others still run. Lists inserted before a failure
            // stay in the table, even though the method then returns false.
            if (expenseList != null)
                FastStoreModelTransaction.insertBuilder(FlowManager.getModelAdapter(Expense.class))
                        .addAll(expenseList)
                        .build()
                        .execute(db);
            if (deviceOrderStatusList != null)
                FastStoreModelTransaction.insertBuilder(FlowManager.getModelAdapter(DeviceOrderStatus.class))
                        .addAll(deviceOrderStatusList)
                        .build()
                        .execute(db);
            if (nrmDeviceOrderStatusList != null)
                FastStoreModelTransaction.insertBuilder(FlowManager.getModelAdapter(NRMDeviceOrderStatus.class))
                        .addAll(nrmDeviceOrderStatusList)
                        .build()
                        .execute(db);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    //  inserts ChfTransaction transaction into database
    public boolean insertTransaction(ChfTransaction chfTransaction){
        try {
            // Same pattern as insertUpdateModel: save inserts or updates, and an exception is
            // printed and turned into false.
            chfTransaction.save();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean insertUpdateOrder(ResOrder resOrder) {
        try {
            resOrder.save();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Overload for NRM orders with the same save-and-report behaviour.
     */
    public boolean insertUpdateOrder(NRMOrder nrmOrder) {
        try {
            nrmOrder.save();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean insertOrderExpense(OrderExpense orderExpense) {
        try {
            orderExpense.save();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public List<ResOrder> pullOrdersForDeviceOrderType(int[] deviceOrderType) {
        // Orders whose type is any value in the array; an order with a type not in the array is
        // left out.
        return SQLite.select().from(ResOrder.class)
                .where(ResOrder_Table.DeviceOrderTypeUno.in(Ints.asList(deviceOrderType))).queryList();
    }

    public List<NRMOrder> pullNRMOrders(int[] deviceOrderType) {
        // Same type filter over NRM orders, but rows flagged IsBreakNRM are left out;
        // getRunningBreak is the query that finds those.
        return SQLite.select().from(NRMOrder.class)
                .where(NRMOrder_Table.DeviceOrderTypeUno.in(Ints.asList(deviceOrderType)))
                .and(NRMOrder_Table.IsBreakNRM.notEq(true))
                .queryList();
    }

    public List<ResOrder> pullAllOrders() {
        return SQLite.select().from(ResOrder.class)
                .queryList();
    }

    public List<ResOrder> pullOrdersForOrderStatus(int[] deviceOrderStatus) {
        return SQLite.select().from(ResOrder.class)
                .where(ResOrder_Table.DeviceOrderStatusUno.in(Ints.asList(deviceOrderStatus))).queryList();
    }

    public void removeNRMFromDevice(NRMOrder nrmOrder) {
        // Deletes by the local Id of the given NRM order, so an object that was never saved has no
        // row to match.
        SQLite.delete().from(NRMOrder.class).where(NRMOrder_Table.Id.eq(nrmOrder.Id)).execute();

    }

    public List<OrderExpense> getOrderExpenseForOrder(ResOrder order) {
        // Passing false to orderBy sorts in descending order, so the expense with the highest
        // OrderExpenseUno comes first.
        return SQLite.select().from(OrderExpense.class)
                .where(OrderExpense_Table.resOrder_Id.eq(order.Id))
                .orderBy(OrderExpense_Table.OrderExpenseUno, false)
                .queryList();
    }

    public List<ChfTransaction> pullChfTransactions(int limit) {
        // Takes up to limit transaction rows with no ordering. removeTransactions later deletes
        // rows by TransactionID.
        return SQLite.select().from(ChfTransaction.class).limit(limit).queryList();
    }

    public void removeTransactions(long[] transactionIds) {
        List<Long> chfTrnIds = Longs.asList(transactionIds);
        SQLite.delete().from(ChfTransaction.class).where(ChfTransaction_Table.TransactionID.in(chfTrnIds)).query();
    }

    public List<Expense> getExpenseMaster() {
        // Only expense master rows marked SentToDevice are returned.
        return SQLite.select().from(Expense.class).where(Expense_Table.SentToDevice.eq(true)).queryList();
    }

    public Expense getExpenseForUno(int ExpenseUno) {

        // Returns null when no expense has that number.
        return SQLite.select().from(Expense.class).where(Expense_Table.ExpenseUno.eq(ExpenseUno)).querySingle();
    }

    public NRMOrder getRunningBreak() {
        // A break is an NRM row from the device that is Commenced and flagged IsBreakNRM; all
        // three conditions must hold, and the result is null when none does.
        return SQLite.select().from(NRMOrder.class).where(NRMOrder_Table.DeviceOrderTypeUno.eq(DeviceOrderType.NRMFromDevice.getValue()))
                .and(NRMOrder_Table.DeviceOrderStatusUno.eq(NRMStatus.Commenced.getValue()))
                .and(NRMOrder_Table.IsBreakNRM.eq(true))
                .querySingle();
    }
}
