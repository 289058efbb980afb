/*
 * Provides UserSession through AppModule.provideUserSession, which builds it on the module's
 * shared preferences and Gson with a Context from the injected provider. get() throws a
 * NullPointerException on a null result. create only keeps its arguments, and the static proxy
 * calls the module without the check.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.utils.UserSession;

import javax.inject.Provider;

public final class AppModule_ProvideUserSessionFactory implements Factory<UserSession> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideUserSessionFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call builds a new UserSession; BookingSession's factory also pulls from the UserSession
   * binding.
   */
  @Override
  public UserSession get() {
    return Preconditions.checkNotNull(
        module.provideUserSession(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserSession> create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideUserSessionFactory(module, contextProvider);
  }

  /**
   * Proxies {@link AppModule#provideUserSession(Context)}.
   */
  public static UserSession proxyProvideUserSession(AppModule instance, Context context) {
    return instance.provideUserSession(context);
  }
}
