/*
 * Declares the application-wide @Singleton injector built from AppModule. Its provision methods
 * expose shared objects to dependent components such as ActivityComponent, including the API
 * services, preferences, sessions and helpers. Anything not listed here cannot be seen by those
 * components.
 */
package dt.chauffeurman.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.Component;

import dt.chauffeurman.activity.App;
import dt.chauffeurman.di.module.AppModule;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.io.GoogleApiService;
import dt.chauffeurman.model.BookingSession;
import dt.chauffeurman.model.Taximeter;
import dt.chauffeurman.utils.AppSession;
import dt.chauffeurman.utils.ChauffeurUtils;
import dt.chauffeurman.utils.DBUtils;
import dt.chauffeurman.utils.NotificationUtils;
import dt.chauffeurman.utils.OrderUtils;
import dt.chauffeurman.utils.RxBluetoothService;
import dt.chauffeurman.utils.UserSession;
import dt.commons.utils.LocationPoller;

import javax.inject.Singleton;

/**
 * Interface consisting of app level injections and necessary exposures
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    /**
     * Takes the App instance. The implementation in DaggerAppComponent uses a no-op injector here,
     * so the call changes nothing on the target.
     */
    void inject(App target);

    Context getContext();

    ChauffeurApiService getChauffeurApiService();

    GoogleApiService getGoogleApiService();

    LocationPoller getLocationPoller();

    SharedPreferences getSharedPreferences();

    /**
     * Unlike the other bindings this one is unscoped, so each call asks AppModule afresh instead
     * of returning a cached value.
     */
    boolean isOnline();

    ChauffeurUtils getChauffeurUtils();

    RxBluetoothService getRxBluetoothService();

    Gson getGson();

    DBUtils getDBUtils();

    NotificationUtils getNotifUtils();

    OrderUtils getOrderUtils();

    Taximeter getTaximeter();

    BookingSession getBookingSession();

    UserSession getUserSession();

    AppSession getAppSession();

}
