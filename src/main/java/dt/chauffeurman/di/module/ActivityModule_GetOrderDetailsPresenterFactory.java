/*
 * Supplies OrderDetailsPresenter instances by handing an API service, a Context and a
 * LocationPoller from three providers to ActivityModule.getOrderDetailsPresenter. Nothing is
 * cached, so each get() reads the providers anew and calls the module method again. Whether
 * callers share one presenter therefore rests on that method and the providers.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.OrderDetailsPresenter;
import dt.commons.utils.LocationPoller;

import javax.inject.Provider;

public final class ActivityModule_GetOrderDetailsPresenterFactory implements Factory<OrderDetailsPresenter> {
  private final ActivityModule module;
  private final Provider<ChauffeurApiService> chauffeurApiServiceProvider;
  private final Provider<Context> ctxProvider;
  private final Provider<LocationPoller> locationPollerProvider;

  public ActivityModule_GetOrderDetailsPresenterFactory(
      ActivityModule module,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider,
      Provider<Context> ctxProvider,
      Provider<LocationPoller> locationPollerProvider) {
    // Fields are assigned unchecked, and a null provider is only detected when get() calls it.
    this.module = module;
    this.chauffeurApiServiceProvider = chauffeurApiServiceProvider;
    this.ctxProvider = ctxProvider;
    this.locationPollerProvider = locationPollerProvider;
  }

  @Override
  public OrderDetailsPresenter get() {
    // Arguments are evaluated left to right, so the providers are read in field order. A null
    // presenter triggers a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.getOrderDetailsPresenter(
            chauffeurApiServiceProvider.get(), ctxProvider.get(), locationPollerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, but typed to the Factory interface.
   */
  public static Factory<OrderDetailsPresenter> create(
      ActivityModule module,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider,
      Provider<Context> ctxProvider,
      Provider<LocationPoller> locationPollerProvider) {
    return new ActivityModule_GetOrderDetailsPresenterFactory(
        module, chauffeurApiServiceProvider, ctxProvider, locationPollerProvider);
  }

  /**
   * Proxies {@link ActivityModule#getOrderDetailsPresenter(ChauffeurApiService, Context, LocationPoller)}.
   */
  public static OrderDetailsPresenter proxyGetOrderDetailsPresenter(
      ActivityModule instance,
      ChauffeurApiService chauffeurApiService,
      Context ctx,
      LocationPoller locationPoller) {
    // Returns the module's result unchecked, null included.
    return instance.getOrderDetailsPresenter(chauffeurApiService, ctx, locationPoller);
  }
}
