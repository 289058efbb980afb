/*
 * Supplies MapPresenter instances through ActivityModule.getMapPresenter, feeding it the API
 * service, Context and LocationPoller read from the providers held in its fields. The providers
 * are fixed at construction, and each get() reads all three again and asks the module for a
 * presenter. Whether instances are shared is decided by the module method and the providers.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.MapPresenter;
import dt.commons.utils.LocationPoller;

import javax.inject.Provider;

public final class ActivityModule_GetMapPresenterFactory implements Factory<MapPresenter> {
  private final ActivityModule module;
  private final Provider<ChauffeurApiService> appApiServiceProvider;
  private final Provider<Context> ctxProvider;
  private final Provider<LocationPoller> locationPollerProvider;

  public ActivityModule_GetMapPresenterFactory(
      ActivityModule module,
      Provider<ChauffeurApiService> appApiServiceProvider,
      Provider<Context> ctxProvider,
      Provider<LocationPoller> locationPollerProvider) {
    // Stored without null checks, so a missing provider is only noticed when get() calls it.
    this.module = module;
    this.appApiServiceProvider = appApiServiceProvider;
    this.ctxProvider = ctxProvider;
    this.locationPollerProvider = locationPollerProvider;
  }

  @Override
  public MapPresenter get() {
    // Throws NullPointerException with this message if the module method yields null, so this
    // get() never returns null.
    return Preconditions.checkNotNull(
        module.getMapPresenter(
            appApiServiceProvider.get(), ctxProvider.get(), locationPollerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapPresenter> create(
      ActivityModule module,
      Provider<ChauffeurApiService> appApiServiceProvider,
      Provider<Context> ctxProvider,
      Provider<LocationPoller> locationPollerProvider) {
    return new ActivityModule_GetMapPresenterFactory(
        module, appApiServiceProvider, ctxProvider, locationPollerProvider);
  }

  /** Proxies {@link ActivityModule#getMapPresenter(ChauffeurApiService, Context, LocationPoller)}. */
  public static MapPresenter proxyGetMapPresenter(
      ActivityModule instance,
      ChauffeurApiService appApiService,
      Context ctx,
      LocationPoller locationPoller) {
    // Calls the module method directly with caller-supplied values and no null check.
    return instance.getMapPresenter(appApiService, ctx, locationPoller);
  }
}
