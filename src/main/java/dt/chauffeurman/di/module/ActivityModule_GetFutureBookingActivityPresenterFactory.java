/*
 * Creates FutureBookingActivityPresenter objects on demand by handing a ChauffeurApiService, a
 * Context and a LocationPoller to ActivityModule.getFutureBookingActivityPresenter. The module and
 * the three providers are fixed at construction, and get() is the only point where dependencies
 * are resolved and the presenter is built.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.FutureBookingActivityPresenter;
import dt.commons.utils.LocationPoller;

import javax.inject.Provider;

public final class ActivityModule_GetFutureBookingActivityPresenterFactory
    implements Factory<FutureBookingActivityPresenter> {
  private final ActivityModule module;

  private final Provider<ChauffeurApiService> chauffeurApiServiceProvider;

  private final Provider<Context> ctxProvider;

  private final Provider<LocationPoller> locationPollerProvider;

  /**
   * Assigns fields only; no provider is called until get().
   */
  public ActivityModule_GetFutureBookingActivityPresenterFactory(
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
  public FutureBookingActivityPresenter get() {
    // Argument order follows the module signature: service, context, poller. Each get() repeats
    // the provider lookups and the module call, and a null presenter fails fast with
    // NullPointerException rather than being injected.
    return Preconditions.checkNotNull(
        module.getFutureBookingActivityPresenter(
            chauffeurApiServiceProvider.get(), ctxProvider.get(), locationPollerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FutureBookingActivityPresenter> create(
      ActivityModule module,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider,
      Provider<Context> ctxProvider,
      Provider<LocationPoller> locationPollerProvider) {
    // Static entry point equivalent to the constructor, returning the factory as its Factory
    // interface type.
    return new ActivityModule_GetFutureBookingActivityPresenterFactory(
        module, chauffeurApiServiceProvider, ctxProvider, locationPollerProvider);
  }

  /**
   * Proxies {@link ActivityModule#getFutureBookingActivityPresenter(ChauffeurApiService, Context,
   * LocationPoller)}.
   */
  public static FutureBookingActivityPresenter proxyGetFutureBookingActivityPresenter(
      ActivityModule instance,
      ChauffeurApiService chauffeurApiService,
      Context ctx,
      LocationPoller locationPoller) {
    // Bypasses the providers and the null check.
    return instance.getFutureBookingActivityPresenter(chauffeurApiService, ctx, locationPoller);
  }
}
