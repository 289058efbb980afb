/*
 * Produces a ConfirmVehicleDialogPresenter by passing a ChauffeurApiService and a Context from
 * providers to ActivityModule.getConfirmVehicleDialogPresenter. The constructor stores references
 * and resolves nothing. Each get() fetches the service, then the context, calls the module and
 * rejects a null result. The static proxy makes the same call directly.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.ConfirmVehicleDialogPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetConfirmVehicleDialogPresenterFactory
    implements Factory<ConfirmVehicleDialogPresenter> {
  private final ActivityModule module;

  /**
   * Resolved on every get() call, before the Context provider.
   */
  private final Provider<ChauffeurApiService> appApiServiceProvider;

  private final Provider<Context> ctxProvider;

  public ActivityModule_GetConfirmVehicleDialogPresenterFactory(
      ActivityModule module,
      Provider<ChauffeurApiService> appApiServiceProvider,
      Provider<Context> ctxProvider) {
    this.module = module;
    this.appApiServiceProvider = appApiServiceProvider;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public ConfirmVehicleDialogPresenter get() {
    // Each call runs the module method again; if it returns null, checkNotNull throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.getConfirmVehicleDialogPresenter(appApiServiceProvider.get(), ctxProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfirmVehicleDialogPresenter> create(
      ActivityModule module,
      Provider<ChauffeurApiService> appApiServiceProvider,
      Provider<Context> ctxProvider) {
    // Builds the factory the same way as the constructor and returns it as a Factory.
    return new ActivityModule_GetConfirmVehicleDialogPresenterFactory(
        module, appApiServiceProvider, ctxProvider);
  }

  /**
   * Proxies
   * {@link ActivityModule#getConfirmVehicleDialogPresenter(ChauffeurApiService, Context)}.
   */
  public static ConfirmVehicleDialogPresenter proxyGetConfirmVehicleDialogPresenter(
      ActivityModule instance, ChauffeurApiService chauffeurApiService, Context context) {
    // Unlike get(), this returns the module's value without checking it for null.
    return instance.getConfirmVehicleDialogPresenter(
        chauffeurApiService, context);
  }
}
