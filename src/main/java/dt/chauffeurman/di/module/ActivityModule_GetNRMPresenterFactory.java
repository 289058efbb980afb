/*
 * Supplies NRMPresenter instances by passing an API service, a Context and a LocationPoller, each
 * read from its provider, to ActivityModule.getNRMPresenter. The providers are captured once in
 * the constructor and resolved lazily, so every get() reads them again and makes a new module
 * call.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.NRMPresenter;
import dt.commons.utils.LocationPoller;

import javax.inject.Provider;

public final class ActivityModule_GetNRMPresenterFactory implements Factory<NRMPresenter> {
  private final ActivityModule module;
  private final Provider<ChauffeurApiService> chauffeurApiServiceProvider;
  private final Provider<Context> ctxProvider;
  private final Provider<LocationPoller> locationPollerProvider;

  public ActivityModule_GetNRMPresenterFactory(
      ActivityModule module,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider,
      Provider<Context> ctxProvider,
      Provider<LocationPoller> locationPollerProvider) {
    // No validation happens here, so a null module or provider fails later, inside get(), with a
    // NullPointerException.
    this.module = module;
    this.chauffeurApiServiceProvider = chauffeurApiServiceProvider;
    this.ctxProvider = ctxProvider;
    this.locationPollerProvider = locationPollerProvider;
  }

  @Override
  public NRMPresenter get() {
    // Providers are resolved in argument order, service first. A null presenter is rejected with a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.getNRMPresenter(
            chauffeurApiServiceProvider.get(), ctxProvider.get(), locationPollerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NRMPresenter> create(
      ActivityModule module,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider,
      Provider<Context> ctxProvider,
      Provider<LocationPoller> locationPollerProvider) {
    return new ActivityModule_GetNRMPresenterFactory(
        module, chauffeurApiServiceProvider, ctxProvider, locationPollerProvider);
  }

  /** Proxies {@link ActivityModule#getNRMPresenter(ChauffeurApiService, Context, LocationPoller)}. */
  public static NRMPresenter proxyGetNRMPresenter(
      ActivityModule instance,
      ChauffeurApiService chauffeurApiService,
      Context ctx,
      LocationPoller locationPoller) {
    // Skips the null check in get(), so whatever the module returns, null included, is passed
    // back.
    return instance.getNRMPresenter(chauffeurApiService, ctx, locationPoller);
  }
}
