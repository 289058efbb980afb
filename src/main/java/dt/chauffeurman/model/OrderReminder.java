/*
 * Records an order number, OrderUno, under its own auto-incremented id in the OrderReminder table.
 */
package dt.chauffeurman.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class OrderReminder extends BaseModel {

    public int id;

    public long OrderUno;

    // region Constructors

    public OrderReminder() { }

    public OrderReminder(long orderUno) {
        OrderUno = orderUno;
    }

    // endregion
}
