/*
 * Provides VehicleTabsPresenter objects through ActivityModule.getVehicleTabsPresenter. The module
 * is captured with two providers, for the API service and the Context. Each get call reads the
 * service and then the Context, calls the module, and fails with NullPointerException on a null
 * result. The static proxy calls the module with explicit arguments and no check.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.VehicleTabsPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetVehicleTabsPresenterFactory
    implements Factory<VehicleTabsPresenter> {
  private final ActivityModule module;
  private final Provider<ChauffeurApiService> appApiServiceProvider;
  /**
   * Unlike several sibling factories, this one needs no LocationPoller, so only two providers are
   * kept.
   */
  private final Provider<Context> ctxProvider;

  public ActivityModule_GetVehicleTabsPresenterFactory(
      ActivityModule module,
      Provider<ChauffeurApiService> appApiServiceProvider,
      Provider<Context> ctxProvider) {
    this.module = module;
    this.appApiServiceProvider = appApiServiceProvider;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public VehicleTabsPresenter get() {
    // The service is resolved before the Context because of Java's left-to-right argument
    // evaluation.
    return Preconditions.checkNotNull(
        module.getVehicleTabsPresenter(appApiServiceProvider.get(), ctxProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VehicleTabsPresenter> create(
      ActivityModule module,
      Provider<ChauffeurApiService> appApiServiceProvider,
      Provider<Context> ctxProvider) {
    return new ActivityModule_GetVehicleTabsPresenterFactory(module, appApiServiceProvider, ctxProvider);
  }

  /** Proxies {@link ActivityModule#getVehicleTabsPresenter(ChauffeurApiService, Context)}. */
  public static VehicleTabsPresenter proxyGetVehicleTabsPresenter(
      ActivityModule instance,
      ChauffeurApiService service,
      Context ctx) {
    // Returns the module's result unchecked.
    return instance.getVehicleTabsPresenter(service, ctx);
  }
}
