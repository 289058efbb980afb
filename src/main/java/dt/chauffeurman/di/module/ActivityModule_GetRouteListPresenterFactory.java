/*
 * Supplies TripsListPresenter instances, obtained from ActivityModule.getRouteListPresenter, by
 * passing it a Context and an API service read from two providers. The providers are stored at
 * construction and queried again on each get(), together with a fresh module call.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.TripsListPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetRouteListPresenterFactory implements Factory<TripsListPresenter> {
  private final ActivityModule module;
  private final Provider<Context> ctxProvider;
  private final Provider<ChauffeurApiService> chauffeurApiServiceProvider;

  public ActivityModule_GetRouteListPresenterFactory(
      ActivityModule module,
      Provider<Context> ctxProvider,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider) {
    // Stored without validation, so a null provider surfaces only inside get().
    this.module = module;
    this.ctxProvider = ctxProvider;
    this.chauffeurApiServiceProvider = chauffeurApiServiceProvider;
  }

  @Override
  public TripsListPresenter get() {
    // The Context is read first, then the API service. A null TripsListPresenter makes
    // checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.getRouteListPresenter(ctxProvider.get(), chauffeurApiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TripsListPresenter> create(
      ActivityModule module,
      Provider<Context> ctxProvider,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider) {
    return new ActivityModule_GetRouteListPresenterFactory(
        module, ctxProvider, chauffeurApiServiceProvider);
  }

  /** Proxies {@link ActivityModule#getRouteListPresenter(Context, ChauffeurApiService)}. */
  public static TripsListPresenter proxyGetRouteListPresenter(
      ActivityModule instance, Context ctx, ChauffeurApiService chauffeurApiService) {
    // Calls the module directly, so a null result is returned rather than rejected.
    return instance.getRouteListPresenter(ctx, chauffeurApiService);
  }
}
