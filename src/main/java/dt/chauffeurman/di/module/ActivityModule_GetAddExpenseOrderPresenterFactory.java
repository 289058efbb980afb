/*
 * Produces an AddExpenseOrderPresenter through ActivityModule.getAddExpenseOrderPresenter, fed by
 * a ChauffeurApiService, a Context and a LocationPoller from providers. The constructor just
 * records the module and providers. Each get() call fetches all three dependencies afresh, passes
 * them to the module and refuses a null result. A static proxy calls the same module method with
 * objects the caller already holds.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.AddExpenseOrderPresenter;
import dt.commons.utils.LocationPoller;

import javax.inject.Provider;

public final class ActivityModule_GetAddExpenseOrderPresenterFactory
    implements Factory<AddExpenseOrderPresenter> {
  private final ActivityModule module;

  private final Provider<ChauffeurApiService> chauffeurApiServiceProvider;

  /**
   * The Context provider is resolved on every get(), second after the api service.
   */
  private final Provider<Context> ctxProvider;

  private final Provider<LocationPoller> locationPollerProvider;

  public ActivityModule_GetAddExpenseOrderPresenterFactory(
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
  public AddExpenseOrderPresenter get() {
    // Argument order matters for side effects in providers: the service provider runs first, then
    // the context provider, then the poller provider. A null presenter throws NullPointerException
    // here.
    return Preconditions.checkNotNull(
        module.getAddExpenseOrderPresenter(
            chauffeurApiServiceProvider.get(), ctxProvider.get(), locationPollerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the constructor and returns the instance typed as Factory<AddExpenseOrderPresenter>.
   */
  public static Factory<AddExpenseOrderPresenter> create(
      ActivityModule module,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider,
      Provider<Context> ctxProvider,
      Provider<LocationPoller> locationPollerProvider) {
    return new ActivityModule_GetAddExpenseOrderPresenterFactory(
        module, chauffeurApiServiceProvider, ctxProvider, locationPollerProvider);
  }

  /**
   * Proxies
   * {@link ActivityModule#getAddExpenseOrderPresenter(ChauffeurApiService, Context, LocationPoller)}.
   */
  public static AddExpenseOrderPresenter proxyGetAddExpenseOrderPresenter(
      ActivityModule instance,
      ChauffeurApiService chauffeurApiService,
      Context context,
      LocationPoller locationPoller) {
    // A null returned here is not caught, because only get() applies checkNotNull.
    return instance.getAddExpenseOrderPresenter(
        chauffeurApiService, context, locationPoller);
  }
}
