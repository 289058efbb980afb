/*
 * Supplies OutsourceVehiclesPresenter instances by calling
 * ActivityModule.getOutsourceVehiclesPresenter with a Context and an API service from two
 * providers, with no LocationPoller involved. Each get() reads both providers and calls the module
 * method again, caching nothing.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.OutsourceVehiclesPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetOutsourceVehiclesPresenterFactory implements Factory<OutsourceVehiclesPresenter> {
  private final ActivityModule module;
  private final Provider<Context> ctxProvider;
  private final Provider<ChauffeurApiService> chauffeurApiServiceProvider;

  public ActivityModule_GetOutsourceVehiclesPresenterFactory(
      ActivityModule module,
      Provider<Context> ctxProvider,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider) {
    // Stored unchecked, so a null provider fails only once get() calls it.
    this.module = module;
    this.ctxProvider = ctxProvider;
    this.chauffeurApiServiceProvider = chauffeurApiServiceProvider;
  }

  @Override
  public OutsourceVehiclesPresenter get() {
    // The Context is read before the API service, matching the module's parameter order. A null
    // result becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.getOutsourceVehiclesPresenter(ctxProvider.get(), chauffeurApiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OutsourceVehiclesPresenter> create(
      ActivityModule module,
      Provider<Context> ctxProvider,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider) {
    return new ActivityModule_GetOutsourceVehiclesPresenterFactory(
        module, ctxProvider, chauffeurApiServiceProvider);
  }

  /**
   * Proxies {@link ActivityModule#getOutsourceVehiclesPresenter(Context, ChauffeurApiService)}.
   */
  public static OutsourceVehiclesPresenter proxyGetOutsourceVehiclesPresenter(
      ActivityModule instance, Context ctx, ChauffeurApiService chauffeurApiService) {
    // Direct module call that returns null unchanged, since the check in get() is not applied.
    return instance.getOutsourceVehiclesPresenter(ctx, chauffeurApiService);
  }
}
