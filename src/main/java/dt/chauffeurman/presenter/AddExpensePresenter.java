/*
 * Queues a driver expense that is not tied to an order as a local transaction for later sending.
 * onStart fills the expense spinner from the database behind a placeholder entry. AddExpense
 * checks the choice, the amount and GPS, then builds a JSON payload with the driver, device,
 * location and attachments. It marks a transaction as pending and stores the payload as an
 * AddExpense ChfTransaction.
 */
package dt.chauffeurman.presenter;

import android.location.Location;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.model.ChfTransaction;
import dt.chauffeurman.model.CommonMaster;
import dt.chauffeurman.model.Expense;
import dt.chauffeurman.model.OrderExpense;
import dt.chauffeurman.model.TransactionType;
import dt.chauffeurman.view.IAddExpenseView;
import dt.commons.utils.GConvert;
import dt.commons.utils.GenUtils;
import dt.commons.utils.TimeUtils;
import dt.commons.utils.Validate;

import java.util.ArrayList;
import java.util.List;

public class AddExpensePresenter extends BasePresenter<IAddExpenseView> {
    List<Expense> expenseList = new ArrayList<>();
    List<OrderExpense> orderExpenseList = new ArrayList<>();
    public AddExpensePresenter(IAddExpenseView view, ChauffeurApiService chauffeurApiService, AppComponent appComponent) {
        super(view, chauffeurApiService, appComponent);
    }

    @Override
    public void onStart() {
        super.onStart();
        expenseList = getDBUtils().getExpenseMaster();
        List<String> expenses = new ArrayList<>();
        // The placeholder is at position 0. AddExpense rejects that position and reads expenseList
        // at spinnerPos - 1.
        expenses.add("Choose Expense Type");
        for (Expense expense : expenseList) {
            expenses.add(expense.ExpenseName);
        }
        mView.populateSpinner(expenses);
    }

    public void AddExpense(int spinnerPos, String amount, List<CommonMaster> expenseAttachments) {
        if(spinnerPos == 0 ) {
            mView.showErrorMessage("Choose an expense type!");
            return;
        }

        if (Validate.isEmpty(amount)) {
            mView.showErrorMessage("Enter Amount");
            return;
        }
        if (!GenUtils.isGPSEnabled(getApplicationContext())) {
            mView.showErrorMessage("Kindly Enable GPS");
            return;
        }

        // The dialog is shown only after all checks pass, so an early return never leaves it open.
        mView.showProgressDialog();

        // May be null, in which case speed, latitude and longitude fall back to 0.
        Location location = appComponent.getChauffeurUtils().getLastLocation();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("DeviceID", appComponent.getAppSession().getDeviceId());
        jsonObject.addProperty("DriverUno", getChauffeur().DriverUno);
        // The same TransactionID is read back from the payload as the key of the stored
        // transaction.
        jsonObject.addProperty("TransactionID", getChauffeurUtils().getTransactionId());
        jsonObject.addProperty("ExpenseUno", expenseList.get(spinnerPos - 1).ExpenseUno);
        jsonObject.addProperty("ExpenseAmount", GConvert.ToDouble(amount));
        // Evaluated left to right as a double: an amount of 150 at TaxPercentage 10 gives 150 * 10
        // / 100 = 15. Unlike the order expense screen, tax is always added here.
        jsonObject.addProperty("TaxAmount", GConvert.ToDouble(amount) *  expenseList.get(spinnerPos - 1).TaxPercentage/100);
        jsonObject.addProperty("EnteredOn", TimeUtils.getEpochTimeInUTC());
        jsonObject.addProperty("Speed", location != null ? location.getSpeed() : 0.0);
        jsonObject.addProperty("Latitude", location != null ? location.getLatitude() : 0);
        jsonObject.addProperty("Longitude", location != null ? location.getLongitude() : 0);
        JsonArray attachmentArray = new JsonArray();
        // One entry per attachment, each carrying its file extension, its file content from
        // getCommonMasterImageFile and UserDisplay 1.
        for(int a=0;a<expenseAttachments.size();a++){
            JsonObject attchObj = new JsonObject();
            attchObj.addProperty("AttachmentFileExtension",expenseAttachments.get(a).CommonMasterImageExtension);
            attchObj.addProperty("UserDisplay",1);
            attchObj.addProperty("AttachmentFile",expenseAttachments.get(a).getCommonMasterImageFile());
            attachmentArray.add(attchObj);
        }
        jsonObject.add("Attachments",attachmentArray);
        // The flag is set before the insert runs, whatever the insert's result.
        appComponent.getChauffeurUtils().setPendingTransaction(true);
        boolean res = getDBUtils().insertTransaction(new ChfTransaction(
                jsonObject.get("TransactionID").getAsLong(),
                TransactionType.AddExpense.getValue(),
                jsonObject.toString(),
                0,
                0
        ));

        // Only a successful insert clears the form, and both branches hide the progress dialog.
        if (res) {
            mView.resetViews();
            mView.hideProgressDialog();
            mView.showErrorMessage("Added Expense Successfully!");
        } else {
            mView.hideProgressDialog();
            mView.showErrorMessage("An Error Occurred!");
        }
    }
}
