/*
 * Loads the lists a driver chooses settings from (customers, requesters, vehicle types, zones,
 * payment types, package types) from the chauffeur API and hands each list to the settings view.
 * It also saves the chosen combination as the driver's profile settings. The loaders are chained:
 * each onResponse starts the next request before passing its own result to the view, so one
 * customer leads to requesters, then zone, payment type and package type. The driver settings
 * cached in getChauffeurUtils() by GetMstDriverProfileSettings are shared state: the customer
 * chain only continues past the customer list when they are present, and SaveSettings reuses their
 * DriverProfileSettingsUno. Selected objects are also kept as JSON strings in shared preferences
 * and read back with Gson.
 */
package dt.chauffeurman.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import dt.chauffeurman.R;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.model.Customer;
import dt.chauffeurman.model.OrderType;
import dt.chauffeurman.model.PaymentType;
import dt.chauffeurman.model.Requester;
import dt.chauffeurman.model.Settings;
import dt.chauffeurman.model.VehicleType;
import dt.chauffeurman.model.Zone;
import dt.chauffeurman.view.ISettingsFragmentView;
import dt.commons.utils.SharedPrefUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every request method follows the same pattern: it returns silently when the device is offline,
 * builds a JsonObject body from the logged-in user and chauffeur, shows a progress dialog, and
 * hides it in both callbacks.
 */
public class SettingsPresenter extends BasePresenter<ISettingsFragmentView>
{
    
    public SettingsPresenter(ISettingsFragmentView mView, ChauffeurApiService apiService,
            AppComponent appComponent)
    {
        super(mView, apiService, appComponent);
    }
    
    /**
     * Requests the customers visible to the logged-in corporate user, narrowed by the user's
     * preferred region, department, section and unit. When driver settings are cached, the saved
     * CustomerUno is matched against the returned list and the requester step is started with the
     * match, or with null when nothing matches.
     */
    public void getMstCustomerForCorporateUser()
    {
        if (!isDeviceOnline())
            return;
        
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("LanguageUno", getLanguageUno());
        jsonObject.addProperty("UserUno", getLoggedInUser().UserUno);
        jsonObject.addProperty("RegionUno", getLoggedInUser().PreferredRegionUno);
        jsonObject.addProperty("DepartmentUno", getLoggedInUser().PreferredDepartmentUno);
        jsonObject.addProperty("SectionUno", getLoggedInUser().PreferredSectionUno);
        jsonObject.addProperty("UnitUno", getLoggedInUser().PreferredUnitUno);
        jsonObject.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        jsonObject.addProperty("FillCustomerCondition", 0);
        jsonObject.addProperty("Condition", 1);
        
        // Each step of a chain hides the dialog in its callback and the next request shows it
        // again straight away, so the dialog is hidden and shown once per step.
        if (mView != null)
            mView.showProgressDialog();
        
        chauffeurApiService.GetMstCustomerForCorporateUser(getRequestBody(jsonObject))
            .enqueue(new Callback<List<Customer>>()
            {
                @Override
                public void onResponse(@NonNull Call<List<Customer>> call,
                        @NonNull Response<List<Customer>> response)
                {
                    if (mView != null)
                        mView.hideProgressDialog();
                    
                    // This runs before the success check, so it also runs for a failed response;
                    // Retrofit then gives a null body, getCustomer returns null, and
                    // GetMstRequester runs without continuing to the zone step.
                    if (getChauffeurUtils().getDriverSettings() != null)
                    {
                        // Customer stored in the chauffeur's saved settings, looked up in the service list
                        Customer selCustomer = getCustomer(
                            getChauffeurUtils().getDriverSettings().CustomerUno, response.body());
                        GetMstRequester(selCustomer);
                    }
                    // On a non-2xx response the customer list in the view is left unchanged and
                    // onError() from the base presenter handles it.
                    if (response.isSuccessful())
                    {
                        if (mView != null)
                            mView.setCustomersList(response.body());
                    }
                    else
                    {
                        onError();
                    }
                }
                
                // A network or conversion failure ends the chain here: the dialog is hidden, a
                // generic error text is shown, and no later step is requested.
                @Override
                public void onFailure(@NonNull Call<List<Customer>> call, @NonNull Throwable t)
                {
                    if (mView != null)
                    {
                        mView.hideProgressDialog();
                        mView.showErrorMessage(
                            appComponent.getContext().getString(R.string.error_occurred_msg));
                    }
                }
            });
    }
    
    /**
     * The requester list is requested for the logged-in user's own CustomerUno, not for
     * selCustomer; selCustomer only decides whether the zone step follows. Condition is sent as 3
     * (0 + 3).
     */
    public void GetMstRequester(final Customer selCustomer)
    {
        if (!isDeviceOnline())
            return;
        
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("LanguageUno", getLanguageUno());
        jsonObject.addProperty("UserUno", getLoggedInUser().UserUno);
        jsonObject.addProperty("CustomerUno", getLoggedInUser().CustomerUno);
        jsonObject.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        jsonObject.addProperty("OperationTypeUno", getLoggedInUser().OperationTypeUno);
        jsonObject.addProperty("Condition", 0 + 3);
        
        if (mView != null)
            mView.showProgressDialog();
        
        chauffeurApiService.GetMstRequester(getRequestBody(jsonObject)).enqueue(new Callback<List<Requester>>()
        {
            @Override
            public void onResponse(@NonNull Call<List<Requester>> call,
                    @NonNull Response<List<Requester>> response)
            {
                if (mView != null)
                    mView.hideProgressDialog();
                
                // A null selCustomer stops the chain after requesters; the check is needed because
                // GetMstZoneFromTariff reads selCustomer.CustomerUno directly.
                if (selCustomer != null)
                    GetMstZoneFromTariff(selCustomer);
                
                if (response.isSuccessful())
                {
                    if (mView != null)
                        mView.setRequester(response.body());
                }
                else
                {
                    onError();
                }
            }
            
            @Override
            public void onFailure(@NonNull Call<List<Requester>> call, @NonNull Throwable t)
            {
                if (mView != null)
                {
                    mView.hideProgressDialog();
                    mView.showErrorMessage(
                        appComponent.getContext().getString(R.string.error_occurred_msg));
                }
            }
        });
    }
    
    /**
     * Loads vehicle types from the tariff for mCustomer, which must be non-null. Its follow-up
     * chain uses the customer stored in preferences rather than mCustomer, so the zone, payment
     * and package lists follow the saved selection.
     */
    public void GetMstVehicleTypeFromTariff(final Customer mCustomer)
    {
        if (!isDeviceOnline())
            return;
        
        // Pick-up time is the current time in whole seconds as text; for example, 1234567 ms
        // becomes "1234".
        String timestamp = Long.valueOf(System.currentTimeMillis() / 1000).toString();
        
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("LanguageUno", getLanguageUno());
        jsonObject.addProperty("UserUno", getLoggedInUser().UserUno);
        jsonObject.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        jsonObject.addProperty("CustomerUno", mCustomer.CustomerUno);
        jsonObject.addProperty("Condition", 0);
        jsonObject.addProperty("PickUpTime", timestamp);
        jsonObject.addProperty("OrderUno", 0);
        jsonObject.addProperty("LoadFromTariff", 1);
        
        if (mView != null)
            mView.showProgressDialog();
        
        chauffeurApiService.GetMstVehicleTypeFromTariff(getRequestBody(jsonObject))
            .enqueue(new Callback<List<VehicleType>>()
            {
                @Override
                public void onResponse(@NonNull Call<List<VehicleType>> call,
                        @NonNull Response<List<VehicleType>> response)
                {
                    if (mView != null)
                        mView.hideProgressDialog();
                    
                    // getCustomerFromPrefs parses the stored JSON on each call, so it runs twice
                    // here; when nothing is stored it returns null and the chain stops.
                    if (getCustomerFromPrefs() != null)
                        GetMstZoneFromTariff(getCustomerFromPrefs());
                    
                    if (response.isSuccessful())
                    {
                        if (mView != null)
                            mView.setVehicleType(response.body());
                    }
                    else
                    {
                        onError();
                    }
                }
                
                @Override
                public void onFailure(@NonNull Call<List<VehicleType>> call, @NonNull Throwable t)
                {
                    if (mView != null)
                    {
                        mView.hideProgressDialog();
                        mView.showErrorMessage(
                            appComponent.getContext().getString(R.string.error_occurred_msg));
                    }
                }
            });
    }
    
    /**
     * Loads zones from the tariff for selCustomer, which must be non-null. The response starts the
     * payment-type request for the same customer whether or not it succeeded.
     */
    public void GetMstZoneFromTariff(final Customer selCustomer)
    {
        if (!isDeviceOnline())
            return;
        
        String timestamp = Long.valueOf(System.currentTimeMillis() / 1000).toString();
        
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("LanguageUno", getLanguageUno());
        jsonObject.addProperty("UserUno", getLoggedInUser().UserUno);
        jsonObject.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        jsonObject.addProperty("CustomerUno", selCustomer.CustomerUno);
        jsonObject.addProperty("Condition", 0);
        jsonObject.addProperty("PickUpTime", timestamp);
        jsonObject.addProperty("OrderUno", 0);
        jsonObject.addProperty("LoadFromTariff", 1);
        
        if (mView != null)
            mView.showProgressDialog();
        
        chauffeurApiService.GetMstZoneFromTariff(getRequestBody(jsonObject))
            .enqueue(new Callback<List<Zone>>()
            {
                @Override
                public void onResponse(@NonNull Call<List<Zone>> call,
                        @NonNull Response<List<Zone>> response)
                {
                    if (mView != null)
                        mView.hideProgressDialog();
                    
                    // The chain continues before the success check, so a failed zone request still
                    // leads on to payment and package types.
                    GetMstCustomerPaymentTypeForCabman(selCustomer);
                    
                    if (response.isSuccessful())
                    {
                        if (mView != null)
                            mView.setZone(response.body());
                    }
                    else
                    {
                        onError();
                    }
                }
                
                @Override
                public void onFailure(@NonNull Call<List<Zone>> call, @NonNull Throwable t)
                {
                    if (mView != null)
                    {
                        mView.hideProgressDialog();
                        mView.showErrorMessage(
                            appComponent.getContext().getString(R.string.error_occurred_msg));
                    }
                }
            });
    }
    
    /**
     * Loads payment types for mCustomer and then requests package types for it, again before
     * checking whether this response succeeded.
     */
    public void GetMstCustomerPaymentTypeForCabman(final Customer mCustomer)
    {
        if (!isDeviceOnline())
            return;
        
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("LanguageUno", getLanguageUno());
        jsonObject.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        jsonObject.addProperty("CustomerUno", mCustomer.CustomerUno);
        jsonObject.addProperty("UserUno", getLoggedInUser().UserUno);
        jsonObject.addProperty("Condition", 0);
        
        if (mView != null)
            mView.showProgressDialog();
        
        chauffeurApiService.GetMstCustomerPaymentTypeForCabman(getRequestBody(jsonObject))
            .enqueue(new Callback<List<PaymentType>>()
            {
                @Override
                public void onResponse(@NonNull Call<List<PaymentType>> call,
                        @NonNull Response<List<PaymentType>> response)
                {
                    if (mView != null)
                        mView.hideProgressDialog();
                    
                    GetMstPackageTypeFromTariff(mCustomer);
                    
                    if (response.isSuccessful())
                    {
                        if (mView != null)
                            mView.setPaymentType(response.body());
                    }
                    else
                    {
                        onError();
                    }
                }
                
                @Override
                public void onFailure(@NonNull Call<List<PaymentType>> call, @NonNull Throwable t)
                {
                    if (mView != null)
                    {
                        mView.hideProgressDialog();
                        mView.showErrorMessage(
                            appComponent.getContext().getString(R.string.error_occurred_msg));
                    }
                }
            });
    }
    
    /**
     * Last step of the chain: loads package (order) types for the customer's city and the
     * chauffeur's vehicle group. Its response starts no further request.
     */
    public void GetMstPackageTypeFromTariff(final Customer customer)
    {
        if (!isDeviceOnline())
            return;
        
        String timestamp = Long.valueOf(System.currentTimeMillis() / 1000).toString();
        
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("LanguageUno", getLanguageUno());
        jsonObject.addProperty("UserUno", getLoggedInUser().UserUno);
        jsonObject.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        jsonObject.addProperty("CustomerUno", customer.CustomerUno);
        jsonObject.addProperty("CityUno", customer.CityUno);
        jsonObject.addProperty("VehicleGroupUno", getChauffeur().VehicleGroupUno);
        jsonObject.addProperty("Condition", 0);
        jsonObject.addProperty("PickUpTime", timestamp);
        jsonObject.addProperty("OrderUno", 0);
        jsonObject.addProperty("LoadFromTariff", 1);
        
        if (mView != null)
            mView.showProgressDialog();
        
        chauffeurApiService.GetMstPackageTypeFromTariff(getRequestBody(jsonObject))
            .enqueue(new Callback<List<OrderType>>()
            {
                @Override
                public void onResponse(@NonNull Call<List<OrderType>> call,
                        @NonNull Response<List<OrderType>> response)
                {
                    if (mView != null)
                        mView.hideProgressDialog();
                    
                    if (response.isSuccessful())
                    {
                        if (mView != null)
                            mView.setOrderType(response.body());
                    }
                    else
                    {
                        onError();
                    }
                }
                
                @Override
                public void onFailure(@NonNull Call<List<OrderType>> call, @NonNull Throwable t)
                {
                    if (mView != null)
                    {
                        mView.hideProgressDialog();
                        mView.showErrorMessage(
                            appComponent.getContext().getString(R.string.error_occurred_msg));
                    }
                }
            });
    }
    
    /**
     * The lifecycle overrides only pass through to BasePresenter.
     */
    @Override
    public void onCreate()
    {
        super.onCreate();
    }
    
    @Override
    public void onStart()
    {
        super.onStart();
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
    
    /**
     * Fetches the driver's saved profile settings. On success they go to the view and into the
     * getChauffeurUtils() cache that getMstCustomerForCorporateUser, SaveSettings and
     * getDriverSettings read. Running this before the customer list loads is what lets the
     * customer chain continue past requesters.
     */
    public void GetMstDriverProfileSettings()
    {
        if (!isDeviceOnline())
            return;
        
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("LanguageUno", getLanguageUno());
        jsonObject.addProperty("UserUno", getLoggedInUser().UserUno);
        jsonObject.addProperty("DriverUno", getChauffeur().DriverUno);
        
        if (mView != null)
            mView.showProgressDialog();
        
        chauffeurApiService.GetMstDriverProfileSettings(getRequestBody(jsonObject))
            .enqueue(new Callback<Settings>()
            {
                @Override
                public void onResponse(@NonNull Call<Settings> call,
                        @NonNull Response<Settings> response)
                {
                    if (mView != null)
                        mView.hideProgressDialog();
                    
                    if (response.isSuccessful())
                    {
                        if (mView != null)
                            mView.setSavedSettings(response.body());
                        // The cache is set after the view has been given the same object, so later
                        // calls in this presenter see the saved CustomerUno and
                        // DriverProfileSettingsUno.
                        getChauffeurUtils().setDriverSettings(response.body());
                    }
                    else
                    {
                        onError();
                    }
                }
                
                @Override
                public void onFailure(@NonNull Call<Settings> call, @NonNull Throwable t)
                {
                    if (mView != null)
                    {
                        mView.hideProgressDialog();
                        mView.showErrorMessage(
                            appComponent.getContext().getString(R.string.error_occurred_msg));
                    }
                }
            });
    }
    
    /**
     * Sends the chosen customer, zone, order type and payment type to InsUpdDriverProfileSettings.
     * All four must be non-null because their fields are read directly. Vehicle type and group
     * come from the chauffeur, not from the arguments.
     */
    public void SaveSettings(Customer customer, Zone zone, OrderType orderType,
            PaymentType paymentType)
    {
        if (!isDeviceOnline())
            return;
        
        String timestamp = Long.valueOf(System.currentTimeMillis() / 1000).toString();
        
        JsonObject jsonObject = new JsonObject();
        // The cached DriverProfileSettingsUno is sent when settings are cached; otherwise 0 is
        // sent, for example before GetMstDriverProfileSettings has succeeded.
        jsonObject.addProperty("DriverProfileSettingsUno",
            (getChauffeurUtils().getDriverSettings() != null
                ? getChauffeurUtils().getDriverSettings().DriverProfileSettingsUno
                : 0));
        jsonObject.addProperty("LanguageUno", getLanguageUno());
        jsonObject.addProperty("DriverUno", getChauffeur().DriverUno);
        jsonObject.addProperty("OrderTypeUno", orderType.OrderTypeUno);
        jsonObject.addProperty("UserUno", getLoggedInUser().UserUno);
        jsonObject.addProperty("VehicleTypeUno", getChauffeur().VehicleTypeUno);
        jsonObject.addProperty("VehicleGroupUno", getChauffeur().VehicleGroupUno);
        jsonObject.addProperty("PaymentTypeUno", paymentType.PaymentTypeUno);
        jsonObject.addProperty("ZoneUno", zone.ZoneUno);
        jsonObject.addProperty("ZoneUno", zone.ZoneUno);
        jsonObject.addProperty("CustomerUno", customer.CustomerUno);
        jsonObject.addProperty("CityUno", customer.CityUno);
        jsonObject.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        jsonObject.addProperty("Condition", 0);
        
        if (mView != null)
            mView.showProgressDialog();
        
        chauffeurApiService.InsUpdDriverProfileSettings(getRequestBody(jsonObject))
            .enqueue(new Callback<Settings>()
            {
                @Override
                public void onResponse(@NonNull Call<Settings> call,
                        @NonNull Response<Settings> response)
                {
                    if (mView != null)
                        mView.hideProgressDialog();
                    
                    // On success the view is only told to refresh through updateSettings. The
                    // returned Settings body is not stored, so the cache keeps its previous values
                    // until GetMstDriverProfileSettings runs again.
                    if (response.isSuccessful())
                    {
                        if (mView != null)
                            mView.updateSettings();
                    }
                    else
                    {
                        onError();
                    }
                }
                
                @Override
                public void onFailure(@NonNull Call<Settings> call, @NonNull Throwable t)
                {
                    if (mView != null)
                    {
                        mView.hideProgressDialog();
                        mView.showErrorMessage(
                            appComponent.getContext().getString(R.string.error_occurred_msg));
                    }
                }
            });
    }
    
    /**
     * Returns whatever is currently cached in getChauffeurUtils(), which
     * GetMstDriverProfileSettings fills on success.
     */
    public Settings getDriverSettings()
    {
        return getChauffeurUtils().getDriverSettings();
    }
    
    /**
     * Linear search for the first customer whose CustomerUno equals customerUno. It returns null
     * for a null list or when nothing matches; for example, 7 against ids [3, 7, 7] returns the
     * first 7.
     */
    private Customer getCustomer(int customerUno, List<Customer> customers)
    {
        if (customers != null)
        {
            for (Customer customer : customers)
            {
                if (customerUno == customer.CustomerUno)
                {
                    return customer;
                }
            }
        }
        return null;
    }
    
    /**
     * Reads the customer saved as JSON under "selectedCustomerObj". The "" default means a missing
     * key and an empty value both give null. Gson exceptions for malformed JSON are not caught
     * here.
     */
    public Customer getCustomerFromPrefs()
    {
        String customerStr = appComponent.getSharedPreferences().getString("selectedCustomerObj", "");
        if (!TextUtils.isEmpty(customerStr))
        {
            return appComponent.getGson().fromJson(customerStr, Customer.class);
        }
        return null;
    }
    
    /**
     * Same pattern as getCustomerFromPrefs, for the order type stored under
     * "selectedOrderTypeObj".
     */
    public OrderType getOrderTypeFromPrefs()
    {
        String orderTypeStr = appComponent.getSharedPreferences().getString("selectedOrderTypeObj", "");
        if (!TextUtils.isEmpty(orderTypeStr))
        {
            return appComponent.getGson().fromJson(orderTypeStr, OrderType.class);
        }
        return null;
    }
    
    /**
     * Same pattern, for the payment type stored under "selectedPaymentTypeObj"; it gives null when
     * nothing is stored.
     */
    public PaymentType getPaymentTypeFromPrefs()
    {
        String paymentTypeStr = appComponent.getSharedPreferences().getString("selectedPaymentTypeObj", "");
        if (!TextUtils.isEmpty(paymentTypeStr))
        {
            return appComponent.getGson().fromJson(paymentTypeStr, PaymentType.class);
        }
        return null;
    }
    
    /**
     * Same pattern, for the zone stored under "selectedZoneObj".
     */
    public Zone getZoneFromPref()
    {
        String zoneStr = appComponent.getSharedPreferences().getString("selectedZoneObj", "");
        if (!TextUtils.isEmpty(zoneStr))
        {
            return appComponent.getGson().fromJson(zoneStr, Zone.class);
        }
        return null;
    }
    
    /**
     * Stores json under the given key, which the getters above read back. Any exception from the
     * write is swallowed, so a failed save leaves the earlier value in place and the caller is not
     * told.
     */
    public void saveSettingsToPrefrence(String json, String key)
    {
        try
        {
            // Save serialized json string to share preferences
            SharedPrefUtils.putString(appComponent.getSharedPreferences(), key, json);
        }
        catch (Exception ignored)
        {
        }
    }
}
