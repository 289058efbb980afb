/*
 * Provides FutureOrderListPresenter for injection, delegating construction to
 * ActivityModule.getFutureOrderListPresenter with a ChauffeurApiService, a Context and a
 * LocationPoller. Its providers are held from construction and resolved only inside get().
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.FutureOrderListPresenter;
import dt.commons.utils.LocationPoller;

import javax.inject.Provider;

public final class ActivityModule_GetFutureOrderListPresenterFactory
    implements Factory<FutureOrderListPresenter> {
  private final ActivityModule module;

  private final Provider<ChauffeurApiService> chauffeurApiServiceProvider;

  private final Provider<Context> ctxProvider;

  private final Provider<LocationPoller> locationPollerProvider;

  /**
   * The constructor does no work beyond assigning fields, so it cannot fail on missing
   * dependencies.
   */
  public ActivityModule_GetFutureOrderListPresenterFactory(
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
  public FutureOrderListPresenter get() {
    // Every invocation fetches the service, context and poller anew and asks the module for a
    // presenter. A null result is rejected by checkNotNull with NullPointerException and the
    // message below.
    return Preconditions.checkNotNull(
        module.getFutureOrderListPresenter(
            chauffeurApiServiceProvider.get(), ctxProvider.get(), locationPollerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FutureOrderListPresenter> create(
      ActivityModule module,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider,
      Provider<Context> ctxProvider,
      Provider<LocationPoller> locationPollerProvider) {
    // Same as calling the constructor with these arguments.
    return new ActivityModule_GetFutureOrderListPresenterFactory(
        module, chauffeurApiServiceProvider, ctxProvider, locationPollerProvider);
  }

  /**
   * Proxies {@link ActivityModule#getFutureOrderListPresenter(ChauffeurApiService, Context, LocationPoller)}.
   */
  public static FutureOrderListPresenter proxyGetFutureOrderListPresenter(
      ActivityModule instance,
      ChauffeurApiService chauffeurApiService,
      Context ctx,
      LocationPoller locationPoller) {
    // Unlike get(), this path takes concrete values and skips the null check.
    return instance.getFutureOrderListPresenter(chauffeurApiService, ctx, locationPoller);
  }
}
