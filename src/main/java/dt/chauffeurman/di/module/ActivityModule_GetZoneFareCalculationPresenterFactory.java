/*
 * Supplies ZoneFareCalculationPresenter instances by delegating to
 * ActivityModule.getZoneFareCalculationPresenter. The factory holds the module and providers for a
 * ChauffeurApiService and a Context. Every get call resolves both providers, service first, and
 * passes them to the module method. It throws NullPointerException if the module returns null. The
 * static proxy makes the same call with supplied arguments and leaves a null result unchecked.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.ZoneFareCalculationPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetZoneFareCalculationPresenterFactory
    implements Factory<ZoneFareCalculationPresenter> {
  private final ActivityModule module;
  private final Provider<ChauffeurApiService> appApiServiceProvider;
  /**
   * Looked up on every get; this factory keeps no resolved Context.
   */
  private final Provider<Context> ctxProvider;

  public ActivityModule_GetZoneFareCalculationPresenterFactory(
      ActivityModule module,
      Provider<ChauffeurApiService> appApiServiceProvider,
      Provider<Context> ctxProvider) {
    this.module = module;
    this.appApiServiceProvider = appApiServiceProvider;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public ZoneFareCalculationPresenter get() {
    // Two get calls mean two module calls, because nothing here memoizes the presenter.
    return Preconditions.checkNotNull(
        module.getZoneFareCalculationPresenter(appApiServiceProvider.get(), ctxProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ZoneFareCalculationPresenter> create(
      ActivityModule module,
      Provider<ChauffeurApiService> appApiServiceProvider,
      Provider<Context> ctxProvider) {
    // Forwards its arguments to the constructor in the same order.
    return new ActivityModule_GetZoneFareCalculationPresenterFactory(
        module, appApiServiceProvider, ctxProvider);
  }

  /**
   * Proxies {@link ActivityModule#getZoneFareCalculationPresenter(ChauffeurApiService, Context)}.
   */
  public static ZoneFareCalculationPresenter proxyGetZoneFareCalculationPresenter(
      ActivityModule instance,
      ChauffeurApiService service,
      Context ctx) {
    // No provider lookups and no null check take place here.
    return instance.getZoneFareCalculationPresenter(service, ctx);
  }
}
