/*
 * Drives the trip-closing screen for the selected order, which every method reads from
 * getChauffeurUtils().getSelectedResOrder() and writes back through getDBUtils(). A fare summary
 * is rebuilt from the order and its stored expenses on start and after setFareForOrder. A
 * route-deviation fare can be fetched and turned by getReceiptContent into an OrderDetails
 * receipt, which can then be kept in shared preferences. sendPassengerOTP stores a server-sent OTP
 * on the order; closeTrip later checks the entered OTP or the signature, validates fare, docket
 * and GPS, uploads the signature and completes the order once the user confirms in a dialog. Each
 * Retrofit onResponse returns early once the view is null, then hides the progress dialog.
 */
package dt.chauffeurman.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.OrderProcessActivity;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.model.AdditionalExpense;
import dt.chauffeurman.model.Customer;
import dt.chauffeurman.model.DeviceOrderType;
import dt.chauffeurman.model.FareAfterRouteDeviation;
import dt.chauffeurman.model.OrderAttachment;
import dt.chauffeurman.model.OrderDetails;
import dt.chauffeurman.model.OrderExpense;
import dt.chauffeurman.model.OrderTypeCategory;
import dt.chauffeurman.model.PaymentType;
import dt.chauffeurman.model.Receipt;
import dt.chauffeurman.model.ResOrder;
import dt.chauffeurman.model.VehicleType;
import dt.chauffeurman.view.ICompleteTripView;
import dt.commons.utils.GConvert;
import dt.commons.utils.GenUtils;
import dt.commons.utils.ImageUtils;
import dt.commons.utils.SharedPrefUtils;
import dt.commons.utils.Validate;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompleteTripPresenter extends BasePresenter<ICompleteTripView> {

    /**
     * Set to true once a non-zero OTP matches the order's PassengerOTP. Each closeTrip call sets
     * it back to false before checking the OTP entered for that call.
     */
    boolean IsDutyClosedWithOTP = false;

    public CompleteTripPresenter(ICompleteTripView view, ChauffeurApiService chauffeurApiService, AppComponent appComponent) {
        super(view, chauffeurApiService, appComponent);
    }

    /**
     * Shows the OTP field straight away when the order already carries a PassengerOTP, for example
     * one stored by an earlier sendPassengerOTP, so the chauffeur can enter it without sending
     * again.
     */
    @Override
    public void onViewCreated() {
        super.onViewCreated();
        if (getChauffeurUtils().getSelectedResOrder().PassengerOTP != 0) {
            mView.showPaxOTPEt();
        }
    }

    /**
     * Rebuilds the fare summary on every start, so expenses added on another screen show up when
     * the user returns here.
     */
    @Override
    public void onStart() {
        super.onStart();
        fetchOrderFareDetails();
    }

    /**
     * Null-safe: with no selected order this returns false, so closeTrip then skips its fare
     * check.
     */
    public boolean isFixedFareCreditOrder() {
        ResOrder order = getChauffeurUtils().getSelectedResOrder();
        return order != null &&
                order.DeviceOrderTypeUno == DeviceOrderType.FixedOrder.getValue();
    }

    /**
     * Sets the base fare and derives tax and total from it, then persists and refreshes the
     * summary. For example, a fare of 500 with a tax percentage of 5 gives tax 500 * 0.05 = 25 and
     * a total of 525.
     */
    public void setFareForOrder(double fare) {
        ResOrder order = getChauffeurUtils().getSelectedResOrder();
        if (order == null) return;
        order.BaseAmount = fare;
        order.TaxAmount = fare * (order.getTaxPercentage(getChauffeur()) / 100f);
        order.TotalAmount = order.BaseAmount + order.TaxAmount;

        getDBUtils().insertUpdateModel(order);
        fetchOrderFareDetails();
    }

    /**
     * Builds the fare summary text from the base amount, the summed expense amounts and all tax
     * (the order's plus each expense's); plain Order types get no summary.
     */
    private void fetchOrderFareDetails() {
        ResOrder order = getChauffeurUtils().getSelectedResOrder();
        if (order == null) return;
        if (order.DeviceOrderTypeUno == DeviceOrderType.Order.getValue()) return;

        double totalAmount = 0;
        double totalTax = 0;
        List<OrderExpense> orderExpenses = getDBUtils().getOrderExpenseForOrder(order);
        if (orderExpenses != null) {
            for (OrderExpense orderExpense : orderExpenses) {
                totalTax += orderExpense.TaxAmount;
                totalAmount += orderExpense.Amount;
            }
        }
        // The total is recomputed here rather than read from TotalAmount. For example, a base of
        // 500 with tax 25 and one expense of 20 with tax 2 gives total tax 27 and a total fare of
        // 500 + 20 + 27 = 547.
        totalTax += order.TaxAmount;
        double totalFare = (order.BaseAmount + totalAmount + totalTax);
        // String.format without a locale uses the device's default locale, so the decimal
        // separator follows it.
        String fareDetails = "Base Fare : " + String.format("%.2f", order.BaseAmount) + " | " +
                "Total Expense : " + String.format("%.2f", totalAmount) + "\n" +
                "Tax : " + String.format("%.2f", totalTax) + "\n" +
                "Total Fare : " + String.format("%.2f", totalFare);
        mView.setOrderDetails(fareDetails);
    }

    /**
     * Asks the server to send an OTP to the order's phone number; without a number it stops with
     * an error, and offline it stops before any request.
     */
    public void sendPassengerOTP() {

        ResOrder order = getChauffeurUtils().getSelectedResOrder();
        if (Validate.isEmpty(order.PhoneNumber)) {
            mView.showErrorMessage("Passenger phone number not specified");
            return;
        }

        if (!isDeviceOnline()) return;

        JsonObject request = new JsonObject();
        // CustomerUno is always sent as 0; the company comes from the logged-in chauffeur.
        request.addProperty("CustomerUno", 0);
        request.addProperty("CompanyUno", getChauffeur().CompanyUno);
        request.addProperty("PhoneNo", order.PhoneNumber);

        mView.showProgressDialog();
        chauffeurApiService.SendOTPtoPassenger(getRequestBody(request)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (mView == null) return;
                mView.hideProgressDialog();

                if (!response.isSuccessful()) {
                    onError();
                    return;
                }

                if (response.body() == null) {
                    onError();
                } else {
                    // Only a body with Status true leads to success; a missing Status, Status
                    // false, an empty body or an HTTP error all go to onError().
                    if (response.body().has("Status")) {
                        if (response.body().get("Status").getAsBoolean()) {
                            // we have OTP; the order keeps it as the one closeTrip checks
                            getChauffeurUtils().setOtp(response.body().get("Message").getAsString());
                            // The Message text is kept as given in ChauffeurUtils and parsed to an
                            // int for the order, because closeTrip compares ints and the order
                            // must be persisted to keep it.
                            order.PassengerOTP = GConvert.ToInt(getChauffeurUtils().getOtp());
                            getDBUtils().insertUpdateOrder(order);
                            mView.showPaxOTPEt();
                            return;
                        }
                        onError();
                    } else {
                        onError();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                onError();
            }
        });
    }

    /**
     * Checks run in a fixed order and the first failure shows its message and returns: OTP or
     * signature, OTP match, fare for fixed-fare orders, docket present, docket range, GPS. Only
     * after all pass is the signature uploaded and the confirmation dialog shown.
     */
    public void closeTrip(Context context, SignaturePad signaturePad, String orderOTP, String feedbackText, float ratings, String docketNo, String fare, String chauffeurCloseRemark, String paymentTransactionIdentifier, OrderDetails orderDetails, boolean isPrintNeeded, int paymentSubTypeUno) {

        int otp = getChauffeurUtils().getSelectedResOrder().PassengerOTP;

        // An entered OTP of 0 counts as no OTP, so in that case a drawn signature is required.
        if (GConvert.ToInt(orderOTP) == 0 && signaturePad.isEmpty()) {
            mView.showErrorMessage("Kindly enter OTP or provide customer signature!");
            return;
        }

        // The entered OTP is checked against the order's PassengerOTP, which sendPassengerOTP sets
        // to the OTP sent.
        IsDutyClosedWithOTP = false;
        if (GConvert.ToInt(orderOTP) != 0) {
            // Any non-zero entry is compared with PassengerOTP; if no OTP was ever stored, that
            // value is 0 and every non-zero entry is rejected.
            if (otp != GConvert.ToInt(orderOTP)) {
                mView.showErrorMessage("Wrong OTP Entered!");
                return;
            }
            IsDutyClosedWithOTP = true;
        }

        // The fare text only needs to be non-zero here, and only for fixed-fare orders.
        if (isFixedFareCreditOrder() && GConvert.ToDouble(fare) == 0) {
            mView.showErrorMessage("Enter Fare!");
            return;
        }

        if (Validate.isEmpty(docketNo)) {
            mView.showErrorMessage("Enter Docket number!");
            return;
        }

        // The docket must be between 1 and 999999999 unless the build check or the chauffeur's
        // zero-docket setting lifts the rule; in that case 0 is accepted.
        if (!isOrixBuild() && !getChauffeurUtils().getChauffeur().getZeroDocketAllowed()) {
            if (GConvert.ToInt(docketNo) <= 0 || GConvert.ToInt(docketNo) > 999999999) {
                mView.showErrorMessage("Enter Valid Docket Number!");
                return;
            }
        }
        final int docketNum = GConvert.ToInt(docketNo);

        if (!GenUtils.isGPSEnabled(getApplicationContext())) {
            mView.showErrorMessage("Kindly Enable GPS!");
            return;
        }

        // The pad's bitmap is encoded and uploaded in every case that gets this far, including a
        // close by OTP alone.
        OrderAttachment orderAttachment = new OrderAttachment();
        Bitmap bitmapSign = signaturePad.getSignatureBitmap();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmapSign.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] byteArrayImage = baos.toByteArray();

        orderAttachment.OrderAttachmentFile = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
        orderAttachment.OrderAttachmentTypeUno = 0;
        orderAttachment.MappingForUno = 70;
        orderAttachment.FileExtension = ".png";
        orderAttachment.OrderUno = getChauffeurUtils().getSelectedResOrder().OrderUno;
        orderAttachment.DeviceOrderTypeUno = getChauffeurUtils().getSelectedResOrder().DeviceOrderTypeUno;
        getOrderUtils().UploadOrderAttachment(getChauffeurUtils().getSelectedResOrder(), orderAttachment, false);

        // Frees the bitmap's pixels once the PNG bytes are taken; it must not be drawn or
        // compressed after this.
        bitmapSign.recycle();

        ResOrder order = getChauffeurUtils().getSelectedResOrder();
        order.FeedbackText = feedbackText;
        order.FeedbackRating = ratings;
        order.PaymentSubTypeUno = paymentSubTypeUno;
        // store above values before going to OrderStatusComplete
        getDBUtils().insertUpdateOrder(order);

        // The context must be an OrderProcessActivity, because the dialog builder comes from it;
        // any other context fails the cast.
        MaterialDialog.Builder builder = ((OrderProcessActivity) context).getMaterialDialogBuilder();
        builder.title("Close Trip")
                .content("Do you want to close this order?")
                .positiveText("Close")
                .onPositive((dialog, which) -> {
                    // IsDutyClosedWithOTP is read when Close is pressed, so it holds the value set
                    // by the latest closeTrip call. Nothing is cleared unless OrderStatusComplete
                    // returns true.
                    if (getOrderUtils().OrderStatusComplete(
                            getChauffeurUtils().getSelectedResOrder(),
                            getDBUtils().getOrderExpenseForOrder(getChauffeurUtils().getSelectedResOrder()),
                            true, IsDutyClosedWithOTP,
                            docketNum, null, chauffeurCloseRemark, paymentTransactionIdentifier)) {
                        // The order is removed from the device after completion, and for taximeter
                        // types the taximeter is flushed, so no later screen picks this trip up
                        // again.
                        getOrderUtils().removeReminder(context, order);
                        getDBUtils().removeResOrderFromDevice(getChauffeurUtils().getSelectedResOrder());
                        if (order.DeviceOrderTypeUno == DeviceOrderType.TaxiMeter.getValue() || order.DeviceOrderTypeUno == DeviceOrderType.TaxiMeterFromApplication.getValue()) {
                            appComponent.getTaximeter().flush();
                        }
                        getChauffeurUtils().setCommencedOrder(null);
                        // Clearing the commenced order and the OTP stops the next trip from
                        // reusing them.
                        getChauffeurUtils().setOtp("");
                        mView.showErrorMessage("Completed Trip Successfully!");
                        // With receipt details the view prints and handles closing; without them
                        // the activity closes at once.
                        if (orderDetails != null) {
                            mView.printAfterClosed(orderDetails, isPrintNeeded);
                        } else {
                            mView.closeActivity();
                        }
                    } else {
                        mView.showErrorMessage("An Error Occurred!");
                    }
                }).negativeText("No").show();
    }

    /**
     * Requests a fare recalculated for the current drop-off point. The progress dialog is hidden
     * here but not shown, so the caller is expected to show it first.
     */
    public void getUpdatedFare() {
        if (getChauffeurUtils().getLastLocation() == null) {
            mView.hideProgressDialog();
            mView.showErrorMessage("Unable to fetch current location");
            return;
        }

        JsonObject request = new JsonObject();
        request.addProperty("OrderUno", getChauffeurUtils().getSelectedResOrder().OrderUno);

        if (getChauffeurUtils().getLastLocation() != null) {
            request.addProperty("DropOffLongitude", getChauffeurUtils().getLastLocation().getLongitude());
            request.addProperty("DropOffLatitude", getChauffeurUtils().getLastLocation().getLatitude());
            Location location = getChauffeurUtils().getLastLocation();
            // The landmark is a reverse-geocoded address from getAddress, which blocks the calling
            // thread until the Geocoder answers; it is an empty string when none is found.
            request.addProperty("DropOffLandMark", getAddress(location.getLatitude(), location.getLongitude()));
        }

        request.addProperty("CompanyUno", getChauffeur().CompanyUno);

        request.addProperty("LanguageUno", getLanguageUno());
        request.addProperty("DriverUno", getChauffeur().DriverUno);
        request.addProperty("Condition", 0);

        chauffeurApiService.GetFareCalculationForRouteDeviation(getRequestBody(request)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (mView == null) return;
                mView.hideProgressDialog();
                if (!response.isSuccessful()) {
                    onError();
                    return;
                }

                if (response.body() == null) {
                    onError();
                } else {
                    // The whole body is parsed into FareAfterRouteDeviation, and the view shows a
                    // receipt only when that parse gives an object.
                    FareAfterRouteDeviation fareAfterRouteDeviation = new Gson().fromJson(response.body().toString(), FareAfterRouteDeviation.class);
                    if (fareAfterRouteDeviation != null) {
                        mView.displayReceipt(fareAfterRouteDeviation);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                onError();
            }
        });
    }

    /**
     * Returns the larger of the order's own fare and the tariff amount from the server; which
     * order fare is used depends on isZoneDeviated. For example, deviated with ZoneDeviatedFare
     * 450 and tariff 400 gives 450; not deviated with base 300 and tariff 400 gives 400. Ties
     * return the tariff amount, which is the same value.
     */
    public double compareAndReturnFinalFare(double ZoneDeviatedFare, double totalBaseFare, FareAfterRouteDeviation result, boolean isZoneDeviated) {
        if (isZoneDeviated) {
            if (ZoneDeviatedFare > result.getTariffAmount()) return ZoneDeviatedFare;
            return result.getTariffAmount();
        } else {
            if (totalBaseFare > result.getTariffAmount()) return totalBaseFare;
            return result.getTariffAmount();
        }
    }

    public boolean isAdditionalFareNeeded() {
        return getChauffeur().isIncludeDeviatedZoneCharge();
    }

    /**
     * Zone fare is needed for every order type except Fixedrip.
     */
    public boolean isZoneFareRequired() {
        return getChauffeurUtils().getSelectedResOrder().OrderType != OrderTypeCategory.Fixedrip.getValue();
    }

    /**
     * Loads upcoming bookings for the passenger's phone number and opens the future-booking
     * screen. Offline it returns without opening it, while an empty phone number opens it with no
     * list and no request.
     */
    public void GetFutureOrders() {
        if (!isDeviceOnline()) return;

        if (getChauffeurUtils().getSelectedResOrder().PhoneNumber.isEmpty()) {
            getChauffeurUtils().setFutureOrders(null);
            mView.openFutureBookingActivity();
            return;
        }

        mView.showProgressDialog();

        JsonObject request = new JsonObject();
        request.addProperty("PhoneNumber", getChauffeurUtils().getSelectedResOrder().PhoneNumber);
        request.addProperty("LanguageUno", getLanguageUno());
        request.addProperty("DriverUno", getChauffeur().DriverUno);
        request.addProperty("Condition", 0);

        chauffeurApiService.GetFutureResOrders(getRequestBody(request)).enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(@NonNull Call<JsonArray> call, @NonNull Response<JsonArray> response) {
                if (mView == null) return;
                mView.hideProgressDialog();
                if (!response.isSuccessful()) {
                    onError();
                    return;
                }

                if (response.body() == null) {
                    onError();
                } else {
                    List<ResOrder> orders = appComponent.getGson().fromJson(response.body().toString(), new TypeToken<ArrayList<ResOrder>>() {
                    }.getType());
                    // An empty reply is stored as null rather than an empty list, which matches
                    // the empty-phone path above, so the next screen sees null for no orders.
                    if (!orders.isEmpty()) {
                        getChauffeurUtils().setFutureOrders(orders);
                    } else {
                        getChauffeurUtils().setFutureOrders(null);
                    }

                    mView.openFutureBookingActivity();
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonArray> call, @NonNull Throwable t) {
                onError();
            }
        });
    }


    /**
     * Compresses the picked image, encodes it to Base64 and uploads it as an attachment of the
     * selected order. A missing file stops with an error before any upload.
     */
    public void addOrderAttachment(File attachment) {
        OrderAttachment orderAttachment = new OrderAttachment();
        orderAttachment.OrderAttachmentFileName = attachment.getName();
        try {
            Bitmap compressedBitmap = ImageUtils.compressImage(attachment.getAbsolutePath());
            orderAttachment.OrderAttachmentFile = ImageUtils.getBase64StringForImage(compressedBitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mView.showErrorMessage("Could not read the image file.");
            return;
        }

        // The extension keeps its dot; for example "photo.jpg" gives ".jpg".
        orderAttachment.FileExtension = attachment.getName().substring(attachment.getName().lastIndexOf("."));
        orderAttachment.MappingForUno = 71;
        orderAttachment.OrderAttachmentTypeUno = 0;
        orderAttachment.OrderUno = getChauffeurUtils().getSelectedResOrder().OrderUno;
        orderAttachment.DeviceOrderTypeUno = getChauffeurUtils().getSelectedResOrder().DeviceOrderTypeUno;

        try {
            // The success message is shown only when the upload call returns true.
            if (getOrderUtils().UploadOrderAttachment(getChauffeurUtils().getSelectedResOrder(), orderAttachment, true))
                mView.showErrorMessage("Attached Image Successfully!");
        } catch (Exception ex) {
            // Any exception from the upload is caught here and shown as a failure; a false return
            // shows no message at all.
            ex.printStackTrace();
            mView.showErrorMessage("Failed to attach image.");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Keeps the pad's drawing on the order as Base64 PNG, or an empty string when the pad is
     * blank, so the stored value always reflects the current pad. With no pad or no order it does
     * nothing.
     */
    public void saveSignature(SignaturePad mSignaturePad) {
        if (mSignaturePad == null) return;

        ResOrder order = getChauffeurUtils().getSelectedResOrder();
        if (order == null) return;

        if (!mSignaturePad.isEmpty()) {
            Bitmap bitmap = mSignaturePad.getSignatureBitmap();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            order.PaxSignature = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            bitmap.recycle();
        } else {
            order.PaxSignature = "";
        }

        getDBUtils().insertUpdateOrder(order);
    }

    /**
     * setTotalAmount is called in both blocks, so the total that is kept comes from the later
     * block: the fare with the expenses and their tax. For example, a final fare of 400 and one
     * expense of 20 with tax 2 give 422.
     */
    public OrderDetails getReceiptContent(FareAfterRouteDeviation fareAfterRouteDeviation) {
        OrderDetails orderDetails = new OrderDetails();
        orderDetails.setPickUpDetails(new ArrayList<>());
        ResOrder order = getChauffeurUtils().getSelectedResOrder();
        // order and selectedOrder come from the same call and refer to the same selected order.
        ResOrder selectedOrder = getChauffeurUtils().getSelectedResOrder();
        double expenseAndTax = 0;
        List<OrderExpense> orderExpenses = getDBUtils().getOrderExpenseForOrder(order);

        ArrayList<AdditionalExpense> additionalExpenses = new ArrayList<>();
        ArrayList<Receipt> tripDetails = new ArrayList<>();
        ArrayList<Receipt> passengerDetails = new ArrayList<>();
        // Each stored expense becomes a receipt line with its amount, tax and name, and its amount
        // plus tax is added to expenseAndTax for the total set further down.
        for (OrderExpense orderExpense : orderExpenses) {
            additionalExpenses.add(new AdditionalExpense(orderExpense.Amount, orderExpense.TaxAmount, orderExpense.getOrderExpense().ExpenseName));
            expenseAndTax += orderExpense.Amount + orderExpense.TaxAmount;
        }

        double finalFare;
        if (fareAfterRouteDeviation != null) {
            finalFare = compareAndReturnFinalFare(order.ZoneDeviatedFare, order.TotalFare, fareAfterRouteDeviation, order.isZoneDeviated);
            // The tax amount is set only on two paths: from the fare result when tax isn't
            // applicable and the order didn't deviate zones, or from the order when there is no
            // fare result. The later block never touches it, so those values stay on the receipt.
            if (!order.IsTaxApplicable) {
                order.getTaxPercentage(getChauffeur());
                if (order.isZoneDeviated) {
                    orderDetails.setTotalAmount(finalFare);
                } else {
                    orderDetails.setTotalAmount(fareAfterRouteDeviation.getBaseFare());
                    orderDetails.setTaxAmount(fareAfterRouteDeviation.getTax());
                }
            } else {
                orderDetails.setTotalAmount(finalFare);
            }

            // A positive additional fare is listed as its own line with the result's tax, but it
            // isn't added to expenseAndTax, so it doesn't change the total set below.
            if (fareAfterRouteDeviation.getAdditionalFare() > 0) {
                additionalExpenses.add(new AdditionalExpense(fareAfterRouteDeviation.getAdditionalFare(), fareAfterRouteDeviation.getTax(), "Additional Fare"));
            }
        } else {
            orderDetails.setTotalAmount(order.TotalAmount);
            orderDetails.setTaxAmount(order.TaxAmount);
        }

        // Order ID is always listed; the passenger name is added only when it is non-empty.
        passengerDetails.add(new Receipt("Order ID", selectedOrder.OrderID));
        if (!TextUtils.isEmpty(selectedOrder.PassengerName))
            passengerDetails.add(new Receipt("Passenger Name", selectedOrder.PassengerName));

        orderDetails.setPassengerDetails(passengerDetails);

        tripDetails.add(new Receipt("Driver ID ", getChauffeur().DriverId));
        tripDetails.add(new Receipt("Vehicle ID", getChauffeur().AssignedVehicleID));
        tripDetails.add(new Receipt("Start Time", order.CommencedTime));
        tripDetails.add(new Receipt("End Time  ", order.StoppedTime));

        orderDetails.setDriverDetails(tripDetails);

        orderDetails.setTripAdditionalExpense(additionalExpenses);
        // The base fare shown is the compared final fare when a fare result exists, otherwise the
        // order's TotalFare. Without a result the total is TotalAmount plus expenses, for example
        // 525 + 22 = 547.
        if (fareAfterRouteDeviation != null) {
            finalFare = compareAndReturnFinalFare(order.ZoneDeviatedFare, order.TotalFare, fareAfterRouteDeviation, order.isZoneDeviated);
            orderDetails.setBaseFare(finalFare);
            orderDetails.setTotalAmount((finalFare) + expenseAndTax);
        } else {
            orderDetails.setTotalAmount(order.TotalAmount + expenseAndTax);
            orderDetails.setBaseFare(order.TotalFare);
        }

        return orderDetails;
    }

    /**
     * Stores the receipt as JSON under a single key, so each call replaces the previously saved
     * receipt.
     */
    public void saveReceiptInPreference(OrderDetails details) {
        SharedPrefUtils.putString(appComponent.getSharedPreferences(), "recent_receipt", appComponent.getGson().toJson(details, OrderDetails.class));
    }

    public boolean isPrintEnabledForChauffer() {
        return getChauffeur().isPrinterEnabledForChauffeur();
    }

    /**
     * Read from a boolean resource, so the answer is fixed for each build and doesn't depend on
     * the order.
     */
    public boolean isReferenceMandatory() {
        return appComponent.getContext().getResources().getBoolean(R.bool.is_reference_mandatory);
    }

    /**
     * Returns the first address line of the first Geocoder match, or an empty string when there is
     * no match or the lookup throws an IOException.
     */
    public String getAddress(double lat, double lng) {

        Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
        String strAdd = "";
        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            // no address found for this location
            if (addresses == null || addresses.isEmpty()) return strAdd;
            Address returnedAddress = addresses.get(0);
            StringBuilder strReturnedAddress = new StringBuilder();

            strReturnedAddress.append(returnedAddress.getAddressLine(0));

            strAdd = strReturnedAddress.toString();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return strAdd;
    }

    /**
     * Fetches the payment types for the given customer, using the company and user of the
     * logged-in user, and hands the list to the view.
     */
    public void GetMstCustomerPaymentTypeForCabman(Customer customer, VehicleType selVehicleType) {
        if (!isDeviceOnline()) return;

        JsonObject request = new JsonObject();
        request.addProperty("LanguageUno", getLanguageUno());
        request.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        request.addProperty("CustomerUno", customer.CustomerUno);
        request.addProperty("UserUno", getLoggedInUser().UserUno);
        request.addProperty("Condition", 0);
        mView.showProgressDialog();

        chauffeurApiService.GetMstCustomerPaymentTypeForCabman(getRequestBody(request)).enqueue(new Callback<List<PaymentType>>() {
            @Override
            public void onResponse(@NonNull Call<List<PaymentType>> call, @NonNull Response<List<PaymentType>> response) {
                if (mView == null) return;
                mView.hideProgressDialog();

                if (!response.isSuccessful()) {
                    onError();
                    return;
                }
                ((ICompleteTripView) mView).setPaymentType(response.body());
            }

            @Override
            public void onFailure(@NonNull Call<List<PaymentType>> call, @NonNull Throwable t) {
                if (mView == null) return;
                mView.hideProgressDialog();
                mView.showErrorMessage(appComponent.getContext().getString(R.string.error_occurred_msg));
            }
        });
    }

    /**
     * Returns the given percentage of an amount; for example 200 at 5 gives 200 * 5 / 100 = 10.
     * The float literal is widened to double, so the division is done in double.
     */
    private double getTax(double amount, double taxPercentage) {
        return amount * (taxPercentage) / 100.0f;
    }
}
