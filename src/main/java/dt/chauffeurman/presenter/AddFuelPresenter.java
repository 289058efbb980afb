/*
 * Queues a fuel purchase as a local transaction for later sending. The constructor builds the
 * payment type choices that the view shows. FuelExpenseUpdate validates the form and builds a JSON
 * payload with the vehicle, company, odometer, fuel figures, location and attachments. It then
 * marks a transaction as pending and stores the payload as an AddFuel ChfTransaction.
 */
package dt.chauffeurman.presenter;

import android.location.Location;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.model.ChfTransaction;
import dt.chauffeurman.model.CommonMaster;
import dt.chauffeurman.model.FuelFillingPlace;
import dt.chauffeurman.model.FuelFillingPlaceDetails;
import dt.chauffeurman.model.TransactionType;
import dt.chauffeurman.view.IAddFuelView;
import dt.commons.utils.GConvert;
import dt.commons.utils.TimeUtils;
import dt.commons.utils.Validate;

import java.util.ArrayList;
import java.util.List;

public class AddFuelPresenter extends BasePresenter<IAddFuelView> {
    private FuelFillingPlaceDetails fuelFillingPlaceDetails;
    public List<FuelFillingPlace> fuelFillingPlaces = new ArrayList<>();
    /**
     * Spinner entries in a fixed order: placeholder at 0, Cash at 1, Credit at 2.
     * FuelExpenseUpdate sends the position itself as the payment type number.
     */
    List<String> fuelPaymentTypeList = new ArrayList<>();

    public List<String> getFuelPaymentTypeList() {
        return fuelPaymentTypeList;
    }

    public AddFuelPresenter(IAddFuelView view, ChauffeurApiService chauffeurApiService, AppComponent appComponent) {
        super(view, chauffeurApiService, appComponent);
        fuelPaymentTypeList.add("Choose Payment Type");
        fuelPaymentTypeList.add("Cash");
        fuelPaymentTypeList.add("Credit");
    }

    /**
     * Only defers to BasePresenter, so nothing is loaded when the screen starts.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    public void FuelExpenseUpdate(String quantity, String odometer,
                                  String bankName, String amount, int spinnerPos, List<CommonMaster> fuelAttachments) {
        // Checks run in the order payment type, quantity, amount, odometer, and the first failure
        // returns before the progress dialog appears. Unlike AddExpense, no GPS check is made.
        if (spinnerPos == 0) {
            mView.showErrorMessage("Choose a fuel payment type");
            return;
        }
        if (Validate.isEmpty(quantity)) {
            mView.showErrorMessage("Enter Quantity");
            return;
        }
        if (Validate.isEmpty(amount)) {
            mView.showErrorMessage("Amount cannot be 0");
            return;
        }
        if (Validate.isEmpty(odometer)) {
            mView.showErrorMessage("Odometer cannot be 0");
            return;
        }
        mView.showProgressDialog();

        Location location = appComponent.getChauffeurUtils().getLastLocation();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("TransactionID", getChauffeurUtils().getTransactionId());
        jsonObject.addProperty("DriverUno", getChauffeur().DriverUno);
        jsonObject.addProperty("VehicleUno", getChauffeur().VehicleUno);
        jsonObject.addProperty("CompanyUno", getChauffeur().CompanyUno);
        jsonObject.addProperty("Remarks", "");
        // Choosing Credit sends 2, so reordering fuelPaymentTypeList changes the number sent.
        jsonObject.addProperty("FuelPaymentTypeUno", spinnerPos);
        jsonObject.addProperty("EnteredOn", TimeUtils.getEpochTimeInUTC());
        jsonObject.addProperty("Odometer", GConvert.ToDouble(odometer));
        // The value passed as bankName is stored as the fuel slip number.
        jsonObject.addProperty("FuelSlipNumber",bankName);
        // With no last location, latitude, longitude, speed and accuracy all fall back to 0.
        jsonObject.addProperty("Latitude", location != null ? location.getLatitude() : 0);
        jsonObject.addProperty("Longitude", location != null ? location.getLongitude() : 0);
        jsonObject.addProperty("LanguageUno", getLanguageUno());
        jsonObject.addProperty("DeviceID", appComponent.getAppSession().getDeviceId());
        jsonObject.addProperty("FuelQuantity", GConvert.ToDouble(quantity));
        jsonObject.addProperty("FuelAmount", GConvert.ToDouble(amount));
        jsonObject.addProperty("Speed", location != null ? location.getSpeed() : 0.0);

        jsonObject.addProperty("GPSAccuracyInMetres", location != null ? location.getAccuracy() : 0.0);
        JsonArray attachmentArray = new JsonArray();
        // Each attachment becomes one object with its extension, its file content and UserDisplay
        // 1.
        for(int a=0;a<fuelAttachments.size();a++){
            JsonObject attchObj = new JsonObject();
            attchObj.addProperty("AttachmentFileExtension",fuelAttachments.get(a).CommonMasterImageExtension);
            attchObj.addProperty("UserDisplay",1);
            attchObj.addProperty("AttachmentFile",fuelAttachments.get(a).getCommonMasterImageFile());
            attachmentArray.add(attchObj);
        }
        jsonObject.add("Attachments",attachmentArray);

        // The flag is set before the insert, whatever the insert's result.
        appComponent.getChauffeurUtils().setPendingTransaction(true);
        boolean res = getDBUtils().insertTransaction(new ChfTransaction(
                jsonObject.get("TransactionID").getAsLong(),
                TransactionType.AddFuel.getValue(),
                jsonObject.toString(),
                0,
                0
        ));

        // Only success resets the form, and both branches hide the dialog before showing the
        // message.
        if (res) {
            mView.resetViews();
            mView.hideProgressDialog();
            mView.showErrorMessage("Added Fuel Successfully!");
        } else {
            mView.hideProgressDialog();
            mView.showErrorMessage("An Error Occurred!");
        }
    }

    /**
     * Overrides with an empty body, so BasePresenter.onStop does not run for this presenter.
     */
    @Override
    public void onStop() {

    }
}
