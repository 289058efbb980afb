/*
 * Builds HistoryFragmentPresenter instances through ActivityModule.getHistoryFragmentPresenter,
 * feeding it a ChauffeurApiService, a Context and a LocationPoller. The factory stores one
 * provider per argument and calls them only from get(), so dependencies are obtained when a
 * presenter is requested rather than when the factory is built.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.HistoryFragmentPresenter;
import dt.commons.utils.LocationPoller;

import javax.inject.Provider;

public final class ActivityModule_GetHistoryFragmentPresenterFactory
    implements Factory<HistoryFragmentPresenter> {
  private final ActivityModule module;

  /**
   * Holds the ChauffeurApiService binding; the app prefix is only its name.
   */
  private final Provider<ChauffeurApiService> appApiServiceProvider;

  private final Provider<Context> ctxProvider;

  private final Provider<LocationPoller> locationPollerProvider;

  public ActivityModule_GetHistoryFragmentPresenterFactory(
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
  public HistoryFragmentPresenter get() {
    // Resolution order is service, context, poller, matching the module parameters. Repeated calls
    // repeat the module call, and a null return throws NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.getHistoryFragmentPresenter(
            appApiServiceProvider.get(), ctxProvider.get(), locationPollerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HistoryFragmentPresenter> create(
      ActivityModule module,
      Provider<ChauffeurApiService> appApiServiceProvider,
      Provider<Context> ctxProvider,
      Provider<LocationPoller> locationPollerProvider) {
    // Wraps the constructor and returns the factory typed as Factory<HistoryFragmentPresenter>.
    return new ActivityModule_GetHistoryFragmentPresenterFactory(
        module, appApiServiceProvider, ctxProvider, locationPollerProvider);
  }

  /**
   * Proxies {@link ActivityModule#getHistoryFragmentPresenter(ChauffeurApiService, Context, LocationPoller)}.
   */
  public static HistoryFragmentPresenter proxyGetHistoryFragmentPresenter(
      ActivityModule instance,
      ChauffeurApiService appApiService,
      Context ctx,
      LocationPoller locationPoller) {
    // Direct call that bypasses the providers and the null check.
    return instance.getHistoryFragmentPresenter(appApiService, ctx, locationPoller);
  }
}
