/*
 * DBFlow model row: it extends BaseModel, and Expense_Table maps each of these public @Expose
 * fields to a column keyed by ExpenseUno.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class Expense extends BaseModel {

   @Expose public int ExpenseUno;

   @Expose public boolean ShowInBooking;

   @Expose public String ExpenseName;

   @Expose public String ExpenseCode;

   @Expose public String Description;

   @Expose public float TaxPercentage;

   @Expose public boolean SentToDevice;


}
