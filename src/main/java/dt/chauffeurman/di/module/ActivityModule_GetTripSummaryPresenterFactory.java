/*
 * Hands out TripSummaryPresenter objects built by ActivityModule.getTripSummaryPresenter. The
 * module is kept along with providers for the API service, a Context and a LocationPoller. On
 * every get, those providers are queried in service, context, poller order and their values are
 * forwarded to the module. get refuses a null presenter by throwing NullPointerException, whereas
 * the static proxy forwards caller-supplied arguments and returns whatever the module gives back.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.TripSummaryPresenter;
import dt.commons.utils.LocationPoller;

import javax.inject.Provider;

public final class ActivityModule_GetTripSummaryPresenterFactory
    implements Factory<TripSummaryPresenter> {
  private final ActivityModule module;
  private final Provider<ChauffeurApiService> chauffeurApiServiceProvider;
  private final Provider<Context> ctxProvider;
  /**
   * Each of these providers is consulted once per get call and never held onto as a resolved
   * value.
   */
  private final Provider<LocationPoller> locationPollerProvider;

  public ActivityModule_GetTripSummaryPresenterFactory(
      ActivityModule module,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider,
      Provider<Context> ctxProvider,
      Provider<LocationPoller> locationPollerProvider) {
    this.module = module;
    this.chauffeurApiServiceProvider = chauffeurApiServiceProvider;
    this.ctxProvider = ctxProvider;
    this.locationPollerProvider = locationPollerProvider;
  }

  @Override
  public TripSummaryPresenter get() {
    // The three provider calls run before the module method, so an exception from any provider
    // aborts get before the module is reached.
    return Preconditions.checkNotNull(
        module.getTripSummaryPresenter(
            chauffeurApiServiceProvider.get(), ctxProvider.get(), locationPollerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TripSummaryPresenter> create(
      ActivityModule module,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider,
      Provider<Context> ctxProvider,
      Provider<LocationPoller> locationPollerProvider) {
    // Argument order here must follow the constructor: service provider, context provider, poller
    // provider.
    return new ActivityModule_GetTripSummaryPresenterFactory(
        module, chauffeurApiServiceProvider, ctxProvider, locationPollerProvider);
  }

  /**
   * Proxies {@link ActivityModule#getTripSummaryPresenter(ChauffeurApiService, Context,
   * LocationPoller)}.
   */
  public static TripSummaryPresenter proxyGetTripSummaryPresenter(
      ActivityModule instance,
      ChauffeurApiService service,
      Context ctx,
      LocationPoller poller) {
    // No provider lookups and no null check take place here.
    return instance.getTripSummaryPresenter(service, ctx, poller);
  }
}
