/*
 * Supplies OrderProcessPresenter instances by calling ActivityModule.getOrderProcessPresenter with
 * the API service, Context and LocationPoller produced by three providers. The constructor only
 * stores the providers, and get() resolves them and repeats the module call each time. The factory
 * itself therefore holds no presenter state.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.OrderProcessPresenter;
import dt.commons.utils.LocationPoller;

import javax.inject.Provider;

public final class ActivityModule_GetOrderProcessPresenterFactory implements Factory<OrderProcessPresenter> {
  private final ActivityModule module;
  private final Provider<ChauffeurApiService> chauffeurApiServiceProvider;
  private final Provider<Context> ctxProvider;
  private final Provider<LocationPoller> locationPollerProvider;

  public ActivityModule_GetOrderProcessPresenterFactory(
      ActivityModule module,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider,
      Provider<Context> ctxProvider,
      Provider<LocationPoller> locationPollerProvider) {
    // Assigned without checks, so a null module or provider surfaces as a NullPointerException
    // during get().
    this.module = module;
    this.chauffeurApiServiceProvider = chauffeurApiServiceProvider;
    this.ctxProvider = ctxProvider;
    this.locationPollerProvider = locationPollerProvider;
  }

  @Override
  public OrderProcessPresenter get() {
    // The service, Context and poller providers are read in that order. A null presenter is
    // rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.getOrderProcessPresenter(
            chauffeurApiServiceProvider.get(), ctxProvider.get(), locationPollerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the same object as the constructor, typed as Factory.
   */
  public static Factory<OrderProcessPresenter> create(
      ActivityModule module,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider,
      Provider<Context> ctxProvider,
      Provider<LocationPoller> locationPollerProvider) {
    return new ActivityModule_GetOrderProcessPresenterFactory(
        module, chauffeurApiServiceProvider, ctxProvider, locationPollerProvider);
  }

  /**
   * Proxies {@link ActivityModule#getOrderProcessPresenter(ChauffeurApiService, Context, LocationPoller)}.
   */
  public static OrderProcessPresenter proxyGetOrderProcessPresenter(
      ActivityModule instance,
      ChauffeurApiService chauffeurApiService,
      Context ctx,
      LocationPoller locationPoller) {
    // Bypasses the null check and returns the module result as is.
    return instance.getOrderProcessPresenter(chauffeurApiService, ctx, locationPoller);
  }
}
