/*
 * Runs one Robolectric test of the local order store that the signed-in driver's component
 * provides. An order is saved as Dispatched and read back, moved to Commenced and marked started,
 * then given an expense, and finally removed. Each assertion depends on the state the earlier
 * steps stored, so the steps must stay in this order.
 */
package dt.chauffeurman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dt.chauffeurman.model.OrderExpense;
import dt.chauffeurman.model.ResOrder;
import dt.chauffeurman.utils.DBUtils;
import dt.commons.enums.OrderStatus;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void anOrderItsStatusAndExpensesAreStoredAndReadBack() {
        // The driver is signed in before the DBUtils is fetched, and the test then works through
        // that session's component.
        TestSupport.signInDriver();
        DBUtils db = TestSupport.component().getDBUtils();
        ResOrder order = new ResOrder();
        order.OrderUno = 555;
        order.DeviceOrderTypeUno = 1;
        // The status is set through changeDeviceOrderStatus, which takes the DBUtils, instead of
        // assigning a field; a Dispatched order does not count as started, as the assertFalse
        // below checks.
        order.changeDeviceOrderStatus(db, OrderStatus.Dispatched.getValue());
        assertTrue(db.insertUpdateOrder(order));
        assertFalse(db.checkOrderStarted(555));

        // The order is read back to get the stored row and its Id, which the
        // getOrderUnderExecution comparison uses later.
        ResOrder stored = db.getOrderForUno(555);
        stored.changeDeviceOrderStatus(db, OrderStatus.Commenced.getValue());
        stored.isOrderStarted = true;
        db.insertUpdateOrder(stored);
        // The order counts as started and running only after the Commenced status and
        // isOrderStarted are both saved.
        assertTrue(db.checkOrderStarted(555));
        assertTrue(db.isHavingAnyRunningTrips());
        assertEquals(stored.Id, db.getOrderUnderExecution().Id);

        OrderExpense expense = new OrderExpense();
        expense.Amount = 20;
        expense.resOrder = stored;
        assertTrue(db.insertOrderExpense(expense));
        // Amount is compared as a double with a 0.001 tolerance.
        assertEquals(20, db.getOrderExpenseForOrder(stored).get(0).Amount, 0.001);

        // Removing the order also empties its expense list, which is queried with the same order
        // object.
        db.removeResOrderFromDevice(stored);
        assertFalse(db.checkOrderExist(555));
        assertTrue(db.getOrderExpenseForOrder(stored).isEmpty());
    }
}
