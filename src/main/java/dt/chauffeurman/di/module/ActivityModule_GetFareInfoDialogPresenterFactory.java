/*
 * Builds a FareInfoDialogPresenter for injection from a ChauffeurApiService and a Context by
 * calling ActivityModule.getFareInfoDialogPresenter; unlike most presenter factories beside it, it
 * takes no LocationPoller.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.FareInfoDialogPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetFareInfoDialogPresenterFactory
    implements Factory<FareInfoDialogPresenter> {
  private final ActivityModule module;

  /**
   * Despite the app prefix in its name, this provider yields the ChauffeurApiService passed as the
   * module method's first argument.
   */
  private final Provider<ChauffeurApiService> appApiServiceProvider;

  private final Provider<Context> ctxProvider;

  public ActivityModule_GetFareInfoDialogPresenterFactory(
      ActivityModule module,
      Provider<ChauffeurApiService> appApiServiceProvider,
      Provider<Context> ctxProvider) {
    this.module = module;
    this.appApiServiceProvider = appApiServiceProvider;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public FareInfoDialogPresenter get() {
    // Both providers are resolved at call time, service first and then context, and a null return
    // from the module stops here with a NullPointerException.
    return Preconditions.checkNotNull(
        module.getFareInfoDialogPresenter(appApiServiceProvider.get(), ctxProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FareInfoDialogPresenter> create(
      ActivityModule module,
      Provider<ChauffeurApiService> appApiServiceProvider,
      Provider<Context> ctxProvider) {
    return new ActivityModule_GetFareInfoDialogPresenterFactory(
        module, appApiServiceProvider, ctxProvider);
  }

  /** Proxies {@link ActivityModule#getFareInfoDialogPresenter(ChauffeurApiService, Context)}. */
  public static FareInfoDialogPresenter proxyGetFareInfoDialogPresenter(
      ActivityModule instance, ChauffeurApiService appApiService, Context ctx) {
    // Direct call with no providers and no null check.
    return instance.getFareInfoDialogPresenter(appApiService, ctx);
  }
}
