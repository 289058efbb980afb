/*
 * Builds a StopPointListPresenter on demand by delegating to ActivityModule. The module and two
 * providers, one for a Context and one for a ChauffeurApiService, are captured either through the
 * constructor or through the static create method. Each get call pulls a value from both providers
 * and passes them to getStopPointListPresenter, and it rejects a null result. The static proxy
 * calls the same module method with arguments the caller supplies, and it skips the null check.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.StopPointListPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetStopPointListPresenterFactory
  implements Factory<StopPointListPresenter> {

  private final ActivityModule module;
  /**
   * This provider is asked again on every get call, so whether the same Context comes back each
   * time depends on the provider and not on this factory.
   */
  private final Provider<Context> ctxProvider;
  private final Provider<ChauffeurApiService> chauffeurApiServiceProvider;

  public ActivityModule_GetStopPointListPresenterFactory(
      ActivityModule module,
      Provider<Context> ctxProvider,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
    this.chauffeurApiServiceProvider = chauffeurApiServiceProvider;
  }

  @Override
  public StopPointListPresenter get() {
    // Java evaluates arguments left to right, so the Context provider is queried before the
    // service provider. If the module returns null, checkNotNull throws a NullPointerException
    // carrying the message below instead of returning the value.
    return Preconditions.checkNotNull(
        module.getStopPointListPresenter(
            ctxProvider.get(),
            chauffeurApiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StopPointListPresenter> create(
      ActivityModule module,
      Provider<Context> ctxProvider,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider) {
    return new ActivityModule_GetStopPointListPresenterFactory(
        module, ctxProvider, chauffeurApiServiceProvider);
  }

  /** Proxies {@link ActivityModule#getStopPointListPresenter(Context, ChauffeurApiService)}. */
  public static StopPointListPresenter proxyGetStopPointListPresenter(
      ActivityModule instance,
      Context ctx,
      ChauffeurApiService chauffeurApiService) {
    // The null check lives only in get, so a null from the module reaches the caller unchanged
    // here.
    return instance.getStopPointListPresenter(ctx, chauffeurApiService);
  }
}
