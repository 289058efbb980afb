/*
 * Records expenses against the selected order in the local database and keeps the view's list of
 * those expenses current. onStart loads the expense master into the spinner and shows the existing
 * entries. AddExpense validates the input, builds an OrderExpense, inserts it and reloads the list
 * through populateOrderExpense.
 */
package dt.chauffeurman.presenter;

import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.model.Expense;
import dt.chauffeurman.model.OrderExpense;
import dt.chauffeurman.view.IAddExpenseOrderView;
import dt.commons.utils.GConvert;
import dt.commons.utils.Validate;

import java.util.ArrayList;
import java.util.List;

public class AddExpenseOrderPresenter extends BasePresenter<IAddExpenseOrderView> {
    List<Expense> expenseList = new ArrayList<>();
    List<OrderExpense> orderExpenseList = new ArrayList<>();

    public AddExpenseOrderPresenter(IAddExpenseOrderView view, ChauffeurApiService chauffeurApiService, AppComponent appComponent) {
        super(view, chauffeurApiService, appComponent);
    }

    @Override
    public void onStart() {
        super.onStart();
        expenseList = getDBUtils().getExpenseMaster();
        // No placeholder is added here, so the spinner position indexes expenseList directly.
        List<String> expenses = new ArrayList<>();
        for (Expense expense : expenseList) {
            expenses.add(expense.ExpenseName);
        }
        mView.populateSpinner(expenses);
        populateOrderExpense();
    }

    public void AddExpense(int spinnerPos, String amount) {
        if (expenseList == null)
            return;
        if (expenseList.size() == 0)
            return;
        if (Validate.isEmpty(amount)) {
            mView.showErrorMessage("Enter Amount");
            return;
        }
        if (expenseList.get(spinnerPos) == null) {
            mView.showErrorMessage("An Error Occurred!");
            return;
        }
        OrderExpense expense = new OrderExpense();
        expense.associateExpense(expenseList.get(spinnerPos));
        expense.resOrder = getChauffeurUtils().getSelectedResOrder();
        expense.Amount = GConvert.ToDouble(amount);
        // Each entry counts as a single unit, and Amount is the whole typed value.
        expense.Quantity = 1;
        // Tax applies only when the order is taxable: an amount of 200 at TaxPercentage 5 gives
        // 200 * 0.05 = 10.
        if(expense.resOrder.IsTaxApplicable){
            expense.TaxAmount =  GConvert.ToDouble(amount) * (expenseList.get(spinnerPos).TaxPercentage/100f);
        }
        else{
            expense.TaxAmount = 0;
        }
        // A failed insert leaves the shown list as it was and reports through onError.
        boolean res = getDBUtils().insertOrderExpense(expense);
        if (res) {
            populateOrderExpense();
        } else {
            onError();
        }
    }

    public void populateOrderExpense() {
        if (getChauffeurUtils().getSelectedResOrder() == null) return;
        List<OrderExpense> orderExpenseList = getDBUtils().getOrderExpenseForOrder(getChauffeurUtils().getSelectedResOrder());
        // Clears and refills the same list object rather than replacing it, so the instance handed
        // to the view stays the one this presenter holds.
        this.orderExpenseList.clear();
        this.orderExpenseList.addAll(orderExpenseList);
        mView.populateOrderExpense(this.orderExpenseList);
    }
}
