/*
 * Produces a BookingLocFragPresenter by passing a ChauffeurApiService and a Context, each taken
 * from its provider, to ActivityModule.getBookingLocFragPresenter. The constructor stores
 * references only, and each get() resolves the providers and calls the module anew. A null result
 * is rejected; the static proxy calls the module directly.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.BookingLocFragPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetBookingLocFragPresenterFactory
    implements Factory<BookingLocFragPresenter> {
  private final ActivityModule module;

  private final Provider<ChauffeurApiService> appApiServiceProvider;

  /**
   * The Context is looked up lazily, second, on each get().
   */
  private final Provider<Context> ctxProvider;

  public ActivityModule_GetBookingLocFragPresenterFactory(
      ActivityModule module,
      Provider<ChauffeurApiService> appApiServiceProvider,
      Provider<Context> ctxProvider) {
    this.module = module;
    this.appApiServiceProvider = appApiServiceProvider;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public BookingLocFragPresenter get() {
    // The service provider runs before the context provider. If the module returns null,
    // checkNotNull throws instead of returning it.
    return Preconditions.checkNotNull(
        module.getBookingLocFragPresenter(appApiServiceProvider.get(), ctxProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same result as the public constructor, exposed through the Factory type.
   */
  public static Factory<BookingLocFragPresenter> create(
      ActivityModule module,
      Provider<ChauffeurApiService> appApiServiceProvider,
      Provider<Context> ctxProvider) {
    return new ActivityModule_GetBookingLocFragPresenterFactory(
        module, appApiServiceProvider, ctxProvider);
  }

  /** Proxies {@link ActivityModule#getBookingLocFragPresenter(ChauffeurApiService, Context)}. */
  public static BookingLocFragPresenter proxyGetBookingLocFragPresenter(
      ActivityModule instance, ChauffeurApiService chauffeurApiService, Context context) {
    // Here the module's return value, null included, comes back unchecked.
    return instance.getBookingLocFragPresenter(chauffeurApiService, context);
  }
}
