/*
 * Lets Dagger obtain a FutureOrderConfirmPresenter by calling
 * ActivityModule.getFutureOrderConfirmPresenter with a ChauffeurApiService, a Context and a
 * LocationPoller pulled from providers. Construction only records the module and providers; get()
 * performs the lookups and the module call each time it runs.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.FutureOrderConfirmPresenter;
import dt.commons.utils.LocationPoller;

import javax.inject.Provider;

public final class ActivityModule_GetFutureOrderConfirmPresenterFactory
    implements Factory<FutureOrderConfirmPresenter> {
  private final ActivityModule module;

  /**
   * Read once per get(), supplying the first argument of the module method.
   */
  private final Provider<ChauffeurApiService> chauffeurApiServiceProvider;

  private final Provider<Context> ctxProvider;

  private final Provider<LocationPoller> locationPollerProvider;

  public ActivityModule_GetFutureOrderConfirmPresenterFactory(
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
  public FutureOrderConfirmPresenter get() {
    // The three provider calls run left to right before the module method starts, so a failure in
    // any provider aborts the call before a presenter is made. A null presenter triggers
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.getFutureOrderConfirmPresenter(
            chauffeurApiServiceProvider.get(), ctxProvider.get(), locationPollerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FutureOrderConfirmPresenter> create(
      ActivityModule module,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider,
      Provider<Context> ctxProvider,
      Provider<LocationPoller> locationPollerProvider) {
    // Static counterpart of the constructor that exposes the result as
    // Factory<FutureOrderConfirmPresenter>.
    return new ActivityModule_GetFutureOrderConfirmPresenterFactory(
        module, chauffeurApiServiceProvider, ctxProvider, locationPollerProvider);
  }

  /**
   * Proxies {@link ActivityModule#getFutureOrderConfirmPresenter(ChauffeurApiService, Context, LocationPoller)}.
   */
  public static FutureOrderConfirmPresenter proxyGetFutureOrderConfirmPresenter(
      ActivityModule instance,
      ChauffeurApiService chauffeurApiService,
      Context ctx,
      LocationPoller locationPoller) {
    // No null check here.
    return instance.getFutureOrderConfirmPresenter(chauffeurApiService, ctx, locationPoller);
  }
}
