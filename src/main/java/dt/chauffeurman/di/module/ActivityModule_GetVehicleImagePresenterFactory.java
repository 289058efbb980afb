/*
 * Yields HistoryPresenter objects by calling ActivityModule.getVehicleImagePresenter, so the
 * presenter type follows that module method's return type. The factory keeps the module together
 * with providers for a ChauffeurApiService, a Context and a LocationPoller. Each get call reads
 * them in that order and passes them on, and it rejects a null result with a NullPointerException.
 * The static proxy offers the same call with arguments passed directly.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.HistoryPresenter;
import dt.commons.utils.LocationPoller;

import javax.inject.Provider;

public final class ActivityModule_GetVehicleImagePresenterFactory
    implements Factory<HistoryPresenter> {
  private final ActivityModule module;
  /**
   * Holds the ChauffeurApiService provider under the name used by the module's parameter, and it
   * is read first in get.
   */
  private final Provider<ChauffeurApiService> appApiServiceProvider;
  private final Provider<Context> ctxProvider;
  private final Provider<LocationPoller> locationPollerProvider;

  public ActivityModule_GetVehicleImagePresenterFactory(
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
  public HistoryPresenter get() {
    // Each call builds or obtains a fresh HistoryPresenter through the module, and a null return
    // raises NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.getVehicleImagePresenter(
            appApiServiceProvider.get(), ctxProvider.get(), locationPollerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HistoryPresenter> create(
      ActivityModule module,
      Provider<ChauffeurApiService> appApiServiceProvider,
      Provider<Context> ctxProvider,
      Provider<LocationPoller> locationPollerProvider) {
    // Simply wraps the constructor and returns it as a Factory of HistoryPresenter.
    return new ActivityModule_GetVehicleImagePresenterFactory(
        module, appApiServiceProvider, ctxProvider, locationPollerProvider);
  }

  /** Proxies {@link ActivityModule#getVehicleImagePresenter(ChauffeurApiService, Context, LocationPoller)}. */
  public static HistoryPresenter proxyGetVehicleImagePresenter(
      ActivityModule instance,
      ChauffeurApiService service,
      Context ctx,
      LocationPoller poller) {
    // Unchecked counterpart of get that takes the three dependencies from the caller.
    return instance.getVehicleImagePresenter(service, ctx, poller);
  }
}
