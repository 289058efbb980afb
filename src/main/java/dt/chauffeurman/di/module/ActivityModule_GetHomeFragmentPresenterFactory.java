/*
 * Makes HomeFragmentPresenter available to the Dagger graph by forwarding a ChauffeurApiService, a
 * Context and a LocationPoller, each taken from a provider, to
 * ActivityModule.getHomeFragmentPresenter. Providers are fixed at construction and read on every
 * get(); the static proxy offers the same module call for values already in hand.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.HomeFragmentPresenter;
import dt.commons.utils.LocationPoller;

import javax.inject.Provider;

public final class ActivityModule_GetHomeFragmentPresenterFactory
    implements Factory<HomeFragmentPresenter> {
  /**
   * The same module instance handles every get() call.
   */
  private final ActivityModule module;

  private final Provider<ChauffeurApiService> appApiServiceProvider;

  private final Provider<Context> ctxProvider;

  private final Provider<LocationPoller> locationPollerProvider;

  /**
   * Only assigns fields; no provider is called here.
   */
  public ActivityModule_GetHomeFragmentPresenterFactory(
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
  public HomeFragmentPresenter get() {
    // No caching: each call resolves all three providers and calls the module again, and
    // checkNotNull rejects a null presenter with NullPointerException.
    return Preconditions.checkNotNull(
        module.getHomeFragmentPresenter(
            appApiServiceProvider.get(), ctxProvider.get(), locationPollerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeFragmentPresenter> create(
      ActivityModule module,
      Provider<ChauffeurApiService> appApiServiceProvider,
      Provider<Context> ctxProvider,
      Provider<LocationPoller> locationPollerProvider) {
    return new ActivityModule_GetHomeFragmentPresenterFactory(
        module, appApiServiceProvider, ctxProvider, locationPollerProvider);
  }

  /** Proxies {@link ActivityModule#getHomeFragmentPresenter(ChauffeurApiService, Context, LocationPoller)}. */
  public static HomeFragmentPresenter proxyGetHomeFragmentPresenter(
      ActivityModule instance,
      ChauffeurApiService appApiService,
      Context ctx,
      LocationPoller locationPoller) {
    // Passes the arguments through unchanged and returns whatever the module returns, null
    // included.
    return instance.getHomeFragmentPresenter(appApiService, ctx, locationPoller);
  }
}
