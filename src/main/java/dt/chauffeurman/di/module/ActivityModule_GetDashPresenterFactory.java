/*
 * Supplies a DashboardPresenter to Dagger injection by delegating to
 * ActivityModule.getDashPresenter with a ChauffeurApiService, a Context and a LocationPoller. The
 * module and one provider per argument are stored at construction, and none of the providers is
 * resolved until get() is called.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.DashboardPresenter;
import dt.commons.utils.LocationPoller;

import javax.inject.Provider;

public final class ActivityModule_GetDashPresenterFactory implements Factory<DashboardPresenter> {
  private final ActivityModule module;

  private final Provider<ChauffeurApiService> chauffeurApiServiceProvider;

  private final Provider<Context> ctxProvider;

  private final Provider<LocationPoller> locationPollerProvider;

  public ActivityModule_GetDashPresenterFactory(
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
  public DashboardPresenter get() {
    // Resolves the three providers left to right on every call and keeps no reference to the
    // result, so whether callers share a presenter depends on the module and any scoping around
    // this factory. A null from the module raises NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.getDashPresenter(
            chauffeurApiServiceProvider.get(), ctxProvider.get(), locationPollerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DashboardPresenter> create(
      ActivityModule module,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider,
      Provider<Context> ctxProvider,
      Provider<LocationPoller> locationPollerProvider) {
    return new ActivityModule_GetDashPresenterFactory(
        module, chauffeurApiServiceProvider, ctxProvider, locationPollerProvider);
  }

  /** Proxies {@link ActivityModule#getDashPresenter(ChauffeurApiService, Context, LocationPoller)}. */
  public static DashboardPresenter proxyGetDashPresenter(
      ActivityModule instance,
      ChauffeurApiService chauffeurApiService,
      Context ctx,
      LocationPoller locationPoller) {
    // Calls the module with values the caller already holds, bypassing both the providers and the
    // null check in get().
    return instance.getDashPresenter(chauffeurApiService, ctx, locationPoller);
  }
}
