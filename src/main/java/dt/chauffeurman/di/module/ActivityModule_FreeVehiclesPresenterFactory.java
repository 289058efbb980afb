/*
 * Produces a FreeVehiclesPresenter by taking a ChauffeurApiService, a Context and a LocationPoller
 * from their providers and handing them to ActivityModule.freeVehiclesPresenter. The constructor
 * only stores the module and providers, so nothing is resolved until get() runs. Every get() call
 * queries all three providers and the module again.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.FreeVehiclesPresenter;
import dt.commons.utils.LocationPoller;

import javax.inject.Provider;

public final class ActivityModule_FreeVehiclesPresenterFactory
    implements Factory<FreeVehiclesPresenter> {
  private final ActivityModule module;

  /**
   * Read only inside get() and never at construction, so this factory can be wired before the
   * service exists.
   */
  private final Provider<ChauffeurApiService> appApiServiceProvider;

  private final Provider<Context> ctxProvider;

  private final Provider<LocationPoller> locationPollerProvider;

  public ActivityModule_FreeVehiclesPresenterFactory(
      ActivityModule module,
      Provider<ChauffeurApiService> appApiServiceProvider,
      Provider<Context> ctxProvider,
      Provider<LocationPoller> locationPollerProvider) {
    this.module = module;
    this.appApiServiceProvider = appApiServiceProvider;
    this.ctxProvider = ctxProvider;
    this.locationPollerProvider = locationPollerProvider;
  }

  @Override
  public FreeVehiclesPresenter get() {
    // Java evaluates arguments left to right, so the service is fetched first, then the context,
    // then the poller; a null from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.freeVehiclesPresenter(
            appApiServiceProvider.get(), ctxProvider.get(), locationPollerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FreeVehiclesPresenter> create(
      ActivityModule module,
      Provider<ChauffeurApiService> appApiServiceProvider,
      Provider<Context> ctxProvider,
      Provider<LocationPoller> locationPollerProvider) {
    return new ActivityModule_FreeVehiclesPresenterFactory(
        module, appApiServiceProvider, ctxProvider, locationPollerProvider);
  }

  /** Proxies {@link ActivityModule#freeVehiclesPresenter(ChauffeurApiService, Context, LocationPoller)}. */
  public static FreeVehiclesPresenter proxyFreeVehiclesPresenter(
      ActivityModule instance,
      ChauffeurApiService chauffeurApiService,
      Context context,
      LocationPoller locationPoller) {
    // Skips the providers and the null check, so whatever the module returns, null included, comes
    // straight back.
    return instance.freeVehiclesPresenter(
        chauffeurApiService, context, locationPoller);
  }
}
