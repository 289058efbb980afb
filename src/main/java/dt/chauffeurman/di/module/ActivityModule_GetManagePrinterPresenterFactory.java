/*
 * Supplies ManagePrintPresenter instances by calling ActivityModule.getManagePrinterPresenter with
 * a Context and an API service read from two providers. Nothing is cached between calls, so each
 * get() resolves both providers again and calls the module method anew.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.ManagePrintPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetManagePrinterPresenterFactory implements Factory<ManagePrintPresenter> {
  private final ActivityModule module;
  private final Provider<Context> ctxProvider;
  private final Provider<ChauffeurApiService> chauffeurApiServiceProvider;

  public ActivityModule_GetManagePrinterPresenterFactory(
      ActivityModule module,
      Provider<Context> ctxProvider,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
    this.chauffeurApiServiceProvider = chauffeurApiServiceProvider;
  }

  @Override
  public ManagePrintPresenter get() {
    // Java evaluates arguments left to right, so the Context provider is read before the API
    // service one. A null presenter is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.getManagePrinterPresenter(ctxProvider.get(), chauffeurApiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ManagePrintPresenter> create(
      ActivityModule module,
      Provider<Context> ctxProvider,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider) {
    return new ActivityModule_GetManagePrinterPresenterFactory(
        module, ctxProvider, chauffeurApiServiceProvider);
  }

  /** Proxies {@link ActivityModule#getManagePrinterPresenter(Context, ChauffeurApiService)}. */
  public static ManagePrintPresenter proxyGetManagePrinterPresenter(
      ActivityModule instance, Context ctx, ChauffeurApiService chauffeurApiService) {
    // Unlike get(), there is no null check here, so a null presenter reaches the caller unchanged.
    return instance.getManagePrinterPresenter(ctx, chauffeurApiService);
  }
}
