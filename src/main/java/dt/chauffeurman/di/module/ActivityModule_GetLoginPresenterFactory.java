/*
 * Supplies a LoginPresenter to injection sites by passing a ChauffeurApiService, a Context and a
 * LocationPoller to ActivityModule.getLoginPresenter. Dependencies stay behind providers until
 * get() runs. The static create method gives a constructor-equivalent route, and the proxy gives a
 * provider-free route to the same module method.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.LoginPresenter;
import dt.commons.utils.LocationPoller;

import javax.inject.Provider;

public final class ActivityModule_GetLoginPresenterFactory implements Factory<LoginPresenter> {
  private final ActivityModule module;

  /**
   * First argument to getLoginPresenter, read anew on each get().
   */
  private final Provider<ChauffeurApiService> chauffeurApiServiceProvider;

  private final Provider<Context> ctxProvider;

  private final Provider<LocationPoller> locationPollerProvider;

  public ActivityModule_GetLoginPresenterFactory(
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
  public LoginPresenter get() {
    // The presenter is built anew by the module on every call rather than held. A null from the
    // module ends in NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.getLoginPresenter(
            chauffeurApiServiceProvider.get(), ctxProvider.get(), locationPollerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginPresenter> create(
      ActivityModule module,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider,
      Provider<Context> ctxProvider,
      Provider<LocationPoller> locationPollerProvider) {
    // Equivalent to the constructor; callers receive the Factory interface type.
    return new ActivityModule_GetLoginPresenterFactory(
        module, chauffeurApiServiceProvider, ctxProvider, locationPollerProvider);
  }

  /** Proxies {@link ActivityModule#getLoginPresenter(ChauffeurApiService, Context, LocationPoller)}. */
  public static LoginPresenter proxyGetLoginPresenter(
      ActivityModule instance,
      ChauffeurApiService chauffeurApiService,
      Context ctx,
      LocationPoller locationPoller) {
    // Skips the null check that get() applies.
    return instance.getLoginPresenter(chauffeurApiService, ctx, locationPoller);
  }
}
