/*
 * Builds an AssignedVehiclesPresenter on request by pulling a ChauffeurApiService and a Context
 * from their providers and passing them to ActivityModule.AssignedVehiclesPresenter. The static
 * proxy calls the same module method with values the caller already holds, without the null check.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.AssignedVehiclesPresenter;

import javax.inject.Provider;

public final class ActivityModule_AssignedVehiclesPresenterFactory implements Factory<AssignedVehiclesPresenter> {
  /**
   * Module whose AssignedVehiclesPresenter method does the actual construction.
   */
  private final ActivityModule module;
  private final Provider<ChauffeurApiService> appApiServiceProvider;
  private final Provider<Context> ctxProvider;

  public ActivityModule_AssignedVehiclesPresenterFactory(ActivityModule module, Provider<ChauffeurApiService> appApiServiceProvider, Provider<Context> ctxProvider) {  
    this.module = module;
    this.appApiServiceProvider = appApiServiceProvider;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public AssignedVehiclesPresenter get() {  
    // Asks both providers on each call. If the module returns null, this throws with the given
    // message, so callers never receive null.
    return Preconditions.checkNotNull(
        module.AssignedVehiclesPresenter(appApiServiceProvider.get(), ctxProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that wraps the module and the two providers in a new factory.
   */
  public static Factory<AssignedVehiclesPresenter> create(ActivityModule module, Provider<ChauffeurApiService> appApiServiceProvider, Provider<Context> ctxProvider) {  
    return new ActivityModule_AssignedVehiclesPresenterFactory(module, appApiServiceProvider, ctxProvider);
  }

  public static AssignedVehiclesPresenter proxyAssignedVehiclesPresenter(ActivityModule instance, ChauffeurApiService appApiService, Context ctx) {
    return instance.AssignedVehiclesPresenter(appApiService, ctx);
  }
}
