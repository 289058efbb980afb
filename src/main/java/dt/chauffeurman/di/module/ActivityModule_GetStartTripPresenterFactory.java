/*
 * Supplies StartTripPresenter instances by handing a Context and an API service, each read from
 * its provider, to ActivityModule.getStartTripPresenter. The providers are fixed at construction,
 * and get() resolves them and runs the module method anew on every call.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.StartTripPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetStartTripPresenterFactory implements Factory<StartTripPresenter> {
  private final ActivityModule module;
  private final Provider<Context> ctxProvider;
  private final Provider<ChauffeurApiService> chauffeurApiServiceProvider;

  public ActivityModule_GetStartTripPresenterFactory(
      ActivityModule module,
      Provider<Context> ctxProvider,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider) {
    // Held as given, without null checks, so errors from a null provider appear only in get().
    this.module = module;
    this.ctxProvider = ctxProvider;
    this.chauffeurApiServiceProvider = chauffeurApiServiceProvider;
  }

  @Override
  public StartTripPresenter get() {
    // The Context is read first, then the service. A null result is rejected with a
    // NullPointerException carrying this message, so get() never returns null.
    return Preconditions.checkNotNull(
        module.getStartTripPresenter(ctxProvider.get(), chauffeurApiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StartTripPresenter> create(
      ActivityModule module,
      Provider<Context> ctxProvider,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider) {
    return new ActivityModule_GetStartTripPresenterFactory(
        module, ctxProvider, chauffeurApiServiceProvider);
  }

  /** Proxies {@link ActivityModule#getStartTripPresenter(Context, ChauffeurApiService)}. */
  public static StartTripPresenter proxyGetStartTripPresenter(
      ActivityModule instance, Context ctx, ChauffeurApiService chauffeurApiService) {
    // Returns the module result directly, null included.
    return instance.getStartTripPresenter(ctx, chauffeurApiService);
  }
}
