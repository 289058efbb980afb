/*
 * Builds an AllVehiclesPresenter by pulling a ChauffeurApiService and a Context from their
 * providers and handing them to ActivityModule.availableVehiclesPresenter. The static proxy calls
 * that method directly with values the caller already holds, without the null check.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.AllVehiclesPresenter;

import javax.inject.Provider;

public final class ActivityModule_AvailableVehiclesPresenterFactory implements Factory<AllVehiclesPresenter> {
  /**
   * Module whose availableVehiclesPresenter method constructs the presenter.
   */
  private final ActivityModule module;
  private final Provider<ChauffeurApiService> appApiServiceProvider;
  private final Provider<Context> ctxProvider;

  public ActivityModule_AvailableVehiclesPresenterFactory(ActivityModule module, Provider<ChauffeurApiService> appApiServiceProvider, Provider<Context> ctxProvider) {  
    this.module = module;
    this.appApiServiceProvider = appApiServiceProvider;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public AllVehiclesPresenter get() {  
    // Resolves both providers on every call and throws with the message below if the module method
    // returns null.
    return Preconditions.checkNotNull(
        module.availableVehiclesPresenter(appApiServiceProvider.get(), ctxProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AllVehiclesPresenter> create(ActivityModule module, Provider<ChauffeurApiService> appApiServiceProvider, Provider<Context> ctxProvider) {  
    return new ActivityModule_AvailableVehiclesPresenterFactory(module, appApiServiceProvider, ctxProvider);
  }

  /**
   * Skips the providers and the null check by calling the module method directly.
   */
  public static AllVehiclesPresenter proxyAvailableVehiclesPresenter(ActivityModule instance, ChauffeurApiService appApiService, Context ctx) {
    return instance.availableVehiclesPresenter(appApiService, ctx);
  }
}
