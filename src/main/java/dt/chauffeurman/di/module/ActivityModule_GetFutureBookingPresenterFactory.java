/*
 * Supplies NewFutureBookingPresenter instances, which the module method getFutureBookingPresenter
 * constructs from a ChauffeurApiService, a Context and a LocationPoller. The factory keeps the
 * module and one provider per argument, and each call to get() resolves those providers and
 * delegates to the module.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.NewFutureBookingPresenter;
import dt.commons.utils.LocationPoller;

import javax.inject.Provider;

public final class ActivityModule_GetFutureBookingPresenterFactory
    implements Factory<NewFutureBookingPresenter> {
  /**
   * Receiver for getFutureBookingPresenter; the same module instance serves every get() call.
   */
  private final ActivityModule module;

  private final Provider<ChauffeurApiService> chauffeurApiServiceProvider;

  private final Provider<Context> ctxProvider;

  private final Provider<LocationPoller> locationPollerProvider;

  public ActivityModule_GetFutureBookingPresenterFactory(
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
  public NewFutureBookingPresenter get() {
    // Nothing is cached between calls, so two injections through this factory call the module
    // twice. If the module returns null, checkNotNull throws NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.getFutureBookingPresenter(
            chauffeurApiServiceProvider.get(), ctxProvider.get(), locationPollerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewFutureBookingPresenter> create(
      ActivityModule module,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider,
      Provider<Context> ctxProvider,
      Provider<LocationPoller> locationPollerProvider) {
    return new ActivityModule_GetFutureBookingPresenterFactory(
        module, chauffeurApiServiceProvider, ctxProvider, locationPollerProvider);
  }

  /**
   * Proxies {@link ActivityModule#getFutureBookingPresenter(ChauffeurApiService, Context, LocationPoller)}.
   */
  public static NewFutureBookingPresenter proxyGetFutureBookingPresenter(
      ActivityModule instance,
      ChauffeurApiService chauffeurApiService,
      Context ctx,
      LocationPoller locationPoller) {
    // Same module call as get(), but with caller-supplied values and no null check, so a null
    // return passes straight back.
    return instance.getFutureBookingPresenter(chauffeurApiService, ctx, locationPoller);
  }
}
