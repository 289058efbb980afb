/*
 * Supplies SettingsPresenter instances by calling ActivityModule.getSettingsPresenter with a
 * Context and an API service drawn from two providers. Every get() repeats both provider reads and
 * the module call, so the factory keeps no presenter between calls.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.SettingsPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetSettingsPresenterFactory implements Factory<SettingsPresenter> {
  private final ActivityModule module;
  private final Provider<Context> ctxProvider;
  private final Provider<ChauffeurApiService> chauffeurApiServiceProvider;

  public ActivityModule_GetSettingsPresenterFactory(
      ActivityModule module,
      Provider<Context> ctxProvider,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider) {
    // Nothing is checked on assignment, so a null provider fails at the first get().
    this.module = module;
    this.ctxProvider = ctxProvider;
    this.chauffeurApiServiceProvider = chauffeurApiServiceProvider;
  }

  @Override
  public SettingsPresenter get() {
    // A null presenter from the module turns into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.getSettingsPresenter(ctxProvider.get(), chauffeurApiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the instance typed as Factory and is equivalent to the constructor.
   */
  public static Factory<SettingsPresenter> create(
      ActivityModule module,
      Provider<Context> ctxProvider,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider) {
    return new ActivityModule_GetSettingsPresenterFactory(
        module, ctxProvider, chauffeurApiServiceProvider);
  }

  /** Proxies {@link ActivityModule#getSettingsPresenter(Context, ChauffeurApiService)}. */
  public static SettingsPresenter proxyGetSettingsPresenter(
      ActivityModule instance, Context ctx, ChauffeurApiService chauffeurApiService) {
    // No null check is applied on this path.
    return instance.getSettingsPresenter(ctx, chauffeurApiService);
  }
}
