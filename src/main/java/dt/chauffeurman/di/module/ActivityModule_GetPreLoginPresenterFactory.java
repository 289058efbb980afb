/*
 * Supplies PreLoginPresenter instances by calling ActivityModule.getPreLoginPresenter with an API
 * service and a Context read from two providers. The providers are captured at construction and
 * resolved on each get(), which also reruns the module method every time.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.PreLoginPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetPreLoginPresenterFactory implements Factory<PreLoginPresenter> {
  private final ActivityModule module;
  private final Provider<ChauffeurApiService> chauffeurApiServiceProvider;
  private final Provider<Context> ctxProvider;

  public ActivityModule_GetPreLoginPresenterFactory(
      ActivityModule module,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider,
      Provider<Context> ctxProvider) {
    // No null checks are made on the stored values.
    this.module = module;
    this.chauffeurApiServiceProvider = chauffeurApiServiceProvider;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public PreLoginPresenter get() {
    // The service is resolved before the Context here, following the module method's parameter
    // order. A null result is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.getPreLoginPresenter(chauffeurApiServiceProvider.get(), ctxProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreLoginPresenter> create(
      ActivityModule module,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider,
      Provider<Context> ctxProvider) {
    return new ActivityModule_GetPreLoginPresenterFactory(
        module, chauffeurApiServiceProvider, ctxProvider);
  }

  /** Proxies {@link ActivityModule#getPreLoginPresenter(ChauffeurApiService, Context)}. */
  public static PreLoginPresenter proxyGetPreLoginPresenter(
      ActivityModule instance, ChauffeurApiService chauffeurApiService, Context ctx) {
    // Returns the module result without the null check used in get().
    return instance.getPreLoginPresenter(chauffeurApiService, ctx);
  }
}
