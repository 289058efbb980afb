/*
 * Supplies SupervisorApprovalPresenter instances by delegating to
 * ActivityModule.getSupervisorApprovalPresenter. The factory holds the module and three providers:
 * the API service, a Context and a LocationPoller. Every get call draws a value from each
 * provider, in that order, and hands them to the module method. A null presenter is turned into a
 * NullPointerException, while the static proxy bypasses both the providers and that check.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.SupervisorApprovalPresenter;
import dt.commons.utils.LocationPoller;

import javax.inject.Provider;

public final class ActivityModule_GetSupervisorApprovalPresenterFactory
    implements Factory<SupervisorApprovalPresenter> {
  private final ActivityModule module;
  /**
   * Fields are kept in the module method's parameter order (service, context, poller), which is
   * the order get reads them in.
   */
  private final Provider<ChauffeurApiService> chauffeurApiServiceProvider;
  private final Provider<Context> ctxProvider;
  private final Provider<LocationPoller> locationPollerProvider;

  public ActivityModule_GetSupervisorApprovalPresenterFactory(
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
  public SupervisorApprovalPresenter get() {
    // Nothing is cached, so two get calls run the module method twice. Any reuse of the service,
    // Context or poller comes from their own providers.
    return Preconditions.checkNotNull(
        module.getSupervisorApprovalPresenter(
            chauffeurApiServiceProvider.get(),
            ctxProvider.get(),
            locationPollerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SupervisorApprovalPresenter> create(
      ActivityModule module,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider,
      Provider<Context> ctxProvider,
      Provider<LocationPoller> locationPollerProvider) {
    // create only forwards to the constructor. It lets callers hold the result as a plain Factory
    // without naming this concrete class.
    return new ActivityModule_GetSupervisorApprovalPresenterFactory(
        module, chauffeurApiServiceProvider, ctxProvider, locationPollerProvider);
  }

  /**
   * Proxies {@link ActivityModule#getSupervisorApprovalPresenter(ChauffeurApiService, Context,
   * LocationPoller)}.
   */
  public static SupervisorApprovalPresenter proxyGetSupervisorApprovalPresenter(
      ActivityModule instance,
      ChauffeurApiService service,
      Context ctx,
      LocationPoller poller) {
    // Callers pass the three dependencies directly, and a null result is returned as is.
    return instance.getSupervisorApprovalPresenter(service, ctx, poller);
  }
}
