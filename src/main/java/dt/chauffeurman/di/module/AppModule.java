/*
 * Builds the app's shared objects when the module is constructed and hands them to Dagger through
 * @Provides methods. The constructor opens a private SharedPreferences file named by the app_name
 * string. It configures one Gson that reads and writes only @Expose fields and writes nulls, and
 * it wraps OkHttp clients in Retrofit services for the base_url and google_apis_url hosts. Some
 * providers return those prebuilt fields; the others build a new object from the injected Context,
 * the shared preferences and the Gson. @Singleton makes the component keep one result per
 * provider, while provideIsOnline is unscoped and queries the ConnectivityManager on every
 * injection.
 */
package dt.chauffeurman.di.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Provides;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.App;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.io.GoogleApiService;
import dt.chauffeurman.io.HeaderInterceptor;
import dt.chauffeurman.model.BookingSession;
import dt.chauffeurman.model.Chauffeur;
import dt.chauffeurman.model.Taximeter;
import dt.chauffeurman.utils.AppSession;
import dt.chauffeurman.utils.ChauffeurUtils;
import dt.chauffeurman.utils.DBUtils;
import dt.chauffeurman.utils.NotificationUtils;
import dt.chauffeurman.utils.OrderUtils;
import dt.chauffeurman.utils.RxBluetoothService;
import dt.chauffeurman.utils.UserSession;
import dt.commons.utils.LocationPoller;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class AppModule {

    /**
     * The application instance, used as both the Context and App bindings and as the source of
     * string resources, system services and preferences.
     */
    private final App mApp;
    SharedPreferences sharedPreferences;
    Gson gson;
    OrderUtils orderUtils;
    Chauffeur chaufeur;
    Taximeter taximeter;
    RxBluetoothService rxBluetoothService;
    private AppSession deviceInfo;
    private ChauffeurApiService chauffeurApiService;
    private GoogleApiService googleApiService;
    private LocationPoller locationPoller;
    private ConnectivityManager cm;
    private UserSession userSession;
    private AppSession appSession;

    public AppModule(App app) {
        mApp = app;
        // One preferences file, private to the app and keyed by the app_name string, backs
        // UserSession, AppSession, ChauffeurUtils and BookingSession, so they all read and write
        // the same storage.
        sharedPreferences = mApp.getSharedPreferences(mApp.getString(R.string.app_name), Context.MODE_PRIVATE);
        // Fields without @Expose are skipped in both directions, and null fields are written as
        // JSON null rather than dropped; this one instance feeds every Retrofit converter and
        // every session object.
        gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().serializeNulls().create();

        // This client is also passed to the Google service below, so both hosts get the
        // HeaderInterceptor's headers and the same timeouts.
        OkHttpClient mOkHttpClient = getOkHttpClient(mApp, new HeaderInterceptor(mApp));
        chauffeurApiService = new Retrofit.Builder()
                .baseUrl(mApp.getString(R.string.base_url))
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(ChauffeurApiService.class);

        OkHttpClient okHttpClient = getOkHttpClient(mApp, new HeaderInterceptor(mApp));
        // The field is reassigned here, so the service that getApiService returns is the one built
        // on this second client.
        chauffeurApiService = new Retrofit.Builder()
                .baseUrl(mApp.getString(R.string.base_url))
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(ChauffeurApiService.class);

        // Requests to the Google host go through the same interceptor chain and Gson converter as
        // the chauffeur API, and the RxJava call adapter lets the interface's methods return Rx
        // types instead of Call.
        googleApiService = new Retrofit.Builder()
                .baseUrl(mApp.getString(R.string.google_apis_url))
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(GoogleApiService.class);

        locationPoller = new LocationPoller(mApp);

        // Kept so provideIsOnline can look up the active network each time it runs.
        cm = (ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Initializing preferences
        userSession = new UserSession(sharedPreferences, gson, mApp);
        appSession = new AppSession(sharedPreferences, gson, mApp);
    }

    @Provides
    @Singleton
    SharedPreferences provideSharedPrefs() {
        return sharedPreferences;
    }

    @Provides
    @Singleton
    ChauffeurApiService getApiService(App app) {
        return chauffeurApiService;
    }

    @Provides
    @Singleton
    GoogleApiService getGoogleApiService() {
        return googleApiService;
    }

    @Provides
    @Singleton
    LocationPoller getLocationPoller() {
        return locationPoller;
    }

    @Provides
    @Singleton
    Context provideAppContext() {
        return mApp;
    }

    @Provides
    @Singleton
    App provideApp() {
        return mApp;
    }

    @Provides
    @Singleton
    ChauffeurUtils provideChauffeurUtils(Gson gson, Context context) {
        return new ChauffeurUtils(sharedPreferences, gson, context);
    }

    @Provides
    @Singleton
    RxBluetoothService provideRXBluetoothService(Context context) {
        return new RxBluetoothService(context);
    }

    @Provides
    boolean provideIsOnline() {

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (activeNetwork == null) {
            return false;
        }

        return activeNetwork.isConnectedOrConnecting();
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return gson;
    }

    @Provides
    @Singleton
    DBUtils provideDBUtils(Context context) {
        return new DBUtils(context);
    }

    @Provides
    @Singleton
    NotificationUtils provideNotificationUtils(Context context) {
        return new NotificationUtils(context);
    }

    @Provides
    @Singleton
    OrderUtils provideOrderUtils(Context context) {
        // The new instance is also stored in the orderUtils field before it is returned.
        return orderUtils = new OrderUtils(context);
    }

    @Provides
    @Singleton
    Taximeter provideTaximeterGlobal(Context context) {
        // The new instance is also stored in the taximeter field before it is returned.
        return taximeter = new Taximeter(context);
    }

    @Provides
    @Singleton
    BookingSession provideBookingSession(Context context, UserSession userSession) {
        return new BookingSession(sharedPreferences, gson, context, userSession);
    }

    @Provides
    @Singleton
    UserSession provideUserSession(Context context) {
        return new UserSession(sharedPreferences, gson, context);
    }

    @Provides
    @Singleton
    AppSession provideAppSession(Context context) {
        return new AppSession(sharedPreferences, gson, context);
    }

    /**
     * Application interceptors run in the order added: HeaderInterceptor first, then logging, so
     * logged requests already carry the added headers. Stetho is a network interceptor and sees
     * the request as it goes on the wire. Connect timeout is 80 s; read and write timeouts are 60
     * s each. Any exception during setup is rethrown unchecked, so module construction fails
     * outright.
     */
    private static OkHttpClient getOkHttpClient(App app, HeaderInterceptor am) {
        try {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // Example: a debuggable build sets the FLAG_DEBUGGABLE bit, so the AND is nonzero and
            // full bodies are logged; a build without that bit gives 0 and level NONE, which logs
            // nothing.
            loggingInterceptor.setLevel((app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                    ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(am)
                    .addInterceptor(loggingInterceptor)
                    .connectTimeout(80, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addNetworkInterceptor(new StethoInterceptor());

            return builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
