/*
 * Produces a BookingStatusFragmentPresenter by handing a ChauffeurApiService and a Context from
 * providers to ActivityModule.getBookingStatusFragmentPresenter. Nothing is resolved at
 * construction. Each get() asks the service provider, then the context provider, calls the module
 * and fails on null. The static proxy offers a provider-free path.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.BookingStatusFragmentPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetBookingStatusFragmentPresenterFactory
    implements Factory<BookingStatusFragmentPresenter> {
  /**
   * Its method runs on every get(); the factory itself keeps no presenter.
   */
  private final ActivityModule module;

  private final Provider<ChauffeurApiService> appApiServiceProvider;

  private final Provider<Context> ctxProvider;

  public ActivityModule_GetBookingStatusFragmentPresenterFactory(
      ActivityModule module,
      Provider<ChauffeurApiService> appApiServiceProvider,
      Provider<Context> ctxProvider) {
    this.module = module;
    this.appApiServiceProvider = appApiServiceProvider;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public BookingStatusFragmentPresenter get() {
    // A fresh call to the module happens per get(), and a null result triggers
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.getBookingStatusFragmentPresenter(appApiServiceProvider.get(), ctxProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory exactly as the constructor would, typed as Factory.
   */
  public static Factory<BookingStatusFragmentPresenter> create(
      ActivityModule module,
      Provider<ChauffeurApiService> appApiServiceProvider,
      Provider<Context> ctxProvider) {
    return new ActivityModule_GetBookingStatusFragmentPresenterFactory(
        module, appApiServiceProvider, ctxProvider);
  }

  /** Proxies {@link ActivityModule#getBookingStatusFragmentPresenter(ChauffeurApiService, Context)}. */
  public static BookingStatusFragmentPresenter proxyGetBookingStatusFragmentPresenter(
      ActivityModule instance, ChauffeurApiService chauffeurApiService, Context context) {
    // Caller-supplied arguments go straight to the module, with no null guard on the result.
    return instance.getBookingStatusFragmentPresenter(
        chauffeurApiService, context);
  }
}
