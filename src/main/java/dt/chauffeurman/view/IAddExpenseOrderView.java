/*
 * Base view plus two inputs: string entries for a spinner and a list of OrderExpense records.
 */
package dt.chauffeurman.view;

import dt.chauffeurman.model.OrderExpense;

import java.util.List;

public interface IAddExpenseOrderView extends IBaseView {
    void populateSpinner(List<String> bookings);
    void populateOrderExpense(List<OrderExpense> orderExpenses);
}
