/*
 * One expense line of an order, stored through DBFlow, that links an Expense and its ResOrder and
 * produces a formatted amount, tax and total summary.
 */
package dt.chauffeurman.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class OrderExpense extends BaseModel {

    public int OrderExpenseUno;
    public double Amount;
    public int Quantity;
    public double TaxAmount;
    public long OrderAdditionalFareUno;
    public Expense expense;

    public ResOrder resOrder;

    public int getQuantity() {
        // A stored quantity of 0 counts as 1, so totals are always multiplied by at least one.
        return (Quantity == 0) ? 1 : Quantity;
    }

    public Expense getOrderExpense() {
        expense.load();
        return expense;
    }

    public void associateExpense(Expense expense) {
        this.expense = expense;
    }

    public String getDetailText() {
        String amount = String.format("%.2f", Amount);
        String tax = String.format("%.2f", TaxAmount);
        // Example: Amount 10, Quantity 3 and TaxAmount 1.5 give a total of 31.50; the tax is added
        // once, not per unit.
        String total = String.format("%.2f", ((Amount * getQuantity()) + TaxAmount));
        return "Amount : " + amount + "\nTax : " + tax + "\nTotal : " + total;
    }

    public double getTaxAmount(Chauffeur chauffeur){
        // Example: a 15 percent rate becomes 0.15, so Amount 20 gives 3.0; quantity is not
        // applied.
        double taxPercentage = resOrder.getTaxPercentage(chauffeur) / 100f;
        return Amount * taxPercentage;
    }
}
