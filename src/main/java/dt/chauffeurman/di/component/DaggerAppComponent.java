/*
 * Implements AppComponent by holding one Provider per binding that AppModule supplies. The Builder
 * takes the module, build() constructs the component, and initialize wires each provider from an
 * AppModule factory. Where a binding depends on another, earlier providers are passed into later
 * ones, for example App into the API service, and Context and UserSession into BookingSession.
 * Every binding except the online check is wrapped in DoubleCheck, so it is created on the first
 * get() and the same instance is returned afterwards. The provision methods just call get() on the
 * matching provider.
 */
package dt.chauffeurman.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import dt.chauffeurman.activity.App;
import dt.chauffeurman.di.module.AppModule;
import dt.chauffeurman.di.module.AppModule_GetApiServiceFactory;
import dt.chauffeurman.di.module.AppModule_GetGoogleApiServiceFactory;
import dt.chauffeurman.di.module.AppModule_GetLocationPollerFactory;
import dt.chauffeurman.di.module.AppModule_ProvideAppContextFactory;
import dt.chauffeurman.di.module.AppModule_ProvideAppFactory;
import dt.chauffeurman.di.module.AppModule_ProvideAppSessionFactory;
import dt.chauffeurman.di.module.AppModule_ProvideBookingSessionFactory;
import dt.chauffeurman.di.module.AppModule_ProvideChauffeurUtilsFactory;
import dt.chauffeurman.di.module.AppModule_ProvideDBUtilsFactory;
import dt.chauffeurman.di.module.AppModule_ProvideGsonFactory;
import dt.chauffeurman.di.module.AppModule_ProvideIsOnlineFactory;
import dt.chauffeurman.di.module.AppModule_ProvideNotificationUtilsFactory;
import dt.chauffeurman.di.module.AppModule_ProvideOrderUtilsFactory;
import dt.chauffeurman.di.module.AppModule_ProvideRXBluetoothServiceFactory;
import dt.chauffeurman.di.module.AppModule_ProvideSharedPrefsFactory;
import dt.chauffeurman.di.module.AppModule_ProvideTaximeterGlobalFactory;
import dt.chauffeurman.di.module.AppModule_ProvideUserSessionFactory;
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

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each provider is assigned once in initialize and then only read by the getters.
   */
  private Provider<Context> provideAppContextProvider;

  private Provider<App> provideAppProvider;

  private Provider<ChauffeurApiService> getApiServiceProvider;

  private Provider<GoogleApiService> getGoogleApiServiceProvider;

  private Provider<LocationPoller> getLocationPollerProvider;

  private Provider<SharedPreferences> provideSharedPrefsProvider;

  /**
   * Boxed Boolean provider; isOnline unboxes it on every call.
   */
  private Provider<Boolean> provideIsOnlineProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<ChauffeurUtils> provideChauffeurUtilsProvider;

  private Provider<RxBluetoothService> provideRXBluetoothServiceProvider;

  private Provider<DBUtils> provideDBUtilsProvider;

  private Provider<NotificationUtils> provideNotificationUtilsProvider;

  private Provider<OrderUtils> provideOrderUtilsProvider;

  private Provider<Taximeter> provideTaximeterGlobalProvider;

  private Provider<UserSession> provideUserSessionProvider;

  private Provider<BookingSession> provideBookingSessionProvider;

  private Provider<AppSession> provideAppSessionProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that the
   * module is set.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. A provider must be assigned before any later factory that receives it, or
   * that factory would be handed null. Context and App come first because the API service and most
   * helpers depend on them, and UserSession is assigned before BookingSession for the same reason.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck.provider defers creation until the first get() and then caches the result
    // thread-safely, which gives the singleton behaviour.
    this.provideAppContextProvider =
        DoubleCheck.provider(AppModule_ProvideAppContextFactory.create(builder.appModule));

    this.provideAppProvider =
        DoubleCheck.provider(AppModule_ProvideAppFactory.create(builder.appModule));

    this.getApiServiceProvider =
        DoubleCheck.provider(
            AppModule_GetApiServiceFactory.create(builder.appModule, provideAppProvider));

    this.getGoogleApiServiceProvider =
        DoubleCheck.provider(AppModule_GetGoogleApiServiceFactory.create(builder.appModule));

    this.getLocationPollerProvider =
        DoubleCheck.provider(AppModule_GetLocationPollerFactory.create(builder.appModule));

    this.provideSharedPrefsProvider =
        DoubleCheck.provider(AppModule_ProvideSharedPrefsFactory.create(builder.appModule));

    // Not wrapped in DoubleCheck, so each get() runs the module method again rather than returning
    // a cached answer.
    this.provideIsOnlineProvider = AppModule_ProvideIsOnlineFactory.create(builder.appModule);

    this.provideGsonProvider =
        DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));

    // Receives the Gson and Context providers, so this helper is built on the same singleton Gson
    // and Context that every other consumer gets.
    this.provideChauffeurUtilsProvider =
        DoubleCheck.provider(
            AppModule_ProvideChauffeurUtilsFactory.create(
                builder.appModule, provideGsonProvider, provideAppContextProvider));

    this.provideRXBluetoothServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideRXBluetoothServiceFactory.create(
                builder.appModule, provideAppContextProvider));

    this.provideDBUtilsProvider =
        DoubleCheck.provider(
            AppModule_ProvideDBUtilsFactory.create(builder.appModule, provideAppContextProvider));

    this.provideNotificationUtilsProvider =
        DoubleCheck.provider(
            AppModule_ProvideNotificationUtilsFactory.create(
                builder.appModule, provideAppContextProvider));

    this.provideOrderUtilsProvider =
        DoubleCheck.provider(
            AppModule_ProvideOrderUtilsFactory.create(builder.appModule, provideAppContextProvider));

    this.provideTaximeterGlobalProvider =
        DoubleCheck.provider(
            AppModule_ProvideTaximeterGlobalFactory.create(
                builder.appModule, provideAppContextProvider));

    this.provideUserSessionProvider =
        DoubleCheck.provider(
            AppModule_ProvideUserSessionFactory.create(builder.appModule, provideAppContextProvider));

    // Receives the DoubleCheck-wrapped UserSession provider, so the BookingSession is built with
    // the very UserSession instance that getUserSession returns.
    this.provideBookingSessionProvider =
        DoubleCheck.provider(
            AppModule_ProvideBookingSessionFactory.create(
                builder.appModule, provideAppContextProvider, provideUserSessionProvider));

    this.provideAppSessionProvider =
        DoubleCheck.provider(
            AppModule_ProvideAppSessionFactory.create(builder.appModule, provideAppContextProvider));
  }

  /**
   * The no-op injector leaves target untouched, so this call has no effect.
   */
  @Override
  public void inject(App target) {
    MembersInjectors.<App>noOp().injectMembers(target);
  }

  @Override
  public Context getContext() {
    // Each cached getter returns the same object on every call; for example, two getContext()
    // calls return identical references.
    return provideAppContextProvider.get();
  }

  @Override
  public ChauffeurApiService getChauffeurApiService() {
    return getApiServiceProvider.get();
  }

  @Override
  public GoogleApiService getGoogleApiService() {
    return getGoogleApiServiceProvider.get();
  }

  @Override
  public LocationPoller getLocationPoller() {
    return getLocationPollerProvider.get();
  }

  @Override
  public SharedPreferences getSharedPreferences() {
    return provideSharedPrefsProvider.get();
  }

  /**
   * The provider yields a Boolean that is auto-unboxed here. Because it is unscoped, every call
   * queries AppModule again.
   */
  @Override
  public boolean isOnline() {
    return provideIsOnlineProvider.get();
  }

  @Override
  public ChauffeurUtils getChauffeurUtils() {
    return provideChauffeurUtilsProvider.get();
  }

  @Override
  public RxBluetoothService getRxBluetoothService() {
    return provideRXBluetoothServiceProvider.get();
  }

  @Override
  public Gson getGson() {
    return provideGsonProvider.get();
  }

  @Override
  public DBUtils getDBUtils() {
    return provideDBUtilsProvider.get();
  }

  @Override
  public NotificationUtils getNotifUtils() {
    return provideNotificationUtilsProvider.get();
  }

  @Override
  public OrderUtils getOrderUtils() {
    return provideOrderUtilsProvider.get();
  }

  @Override
  public Taximeter getTaximeter() {
    return provideTaximeterGlobalProvider.get();
  }

  @Override
  public BookingSession getBookingSession() {
    return provideBookingSessionProvider.get();
  }

  @Override
  public UserSession getUserSession() {
    return provideUserSessionProvider.get();
  }

  @Override
  public AppSession getAppSession() {
    return provideAppSessionProvider.get();
  }

  /**
   * Collects the one required module before construction.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    /**
     * Each build() creates a new component with fresh DoubleCheck wrappers. Two components built
     * from one Builder therefore share the AppModule but not their singletons.
     */
    public AppComponent build() {
      // Fails fast with an IllegalStateException naming AppModule if appModule(...) was never
      // called.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Rejects null at once through Preconditions.checkNotNull, so the only module problem
      // build() can see is one that was never set.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
