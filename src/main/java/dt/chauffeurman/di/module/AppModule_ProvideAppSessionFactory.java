/*
 * Supplies AppSession objects through AppModule.provideAppSession, with the Context taken from an
 * injected provider. get() asks the provider for a Context on every call and throws a
 * NullPointerException if the module returns null. create only stores its arguments, and the
 * static proxy calls the module without the null check.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.utils.AppSession;

import javax.inject.Provider;

public final class AppModule_ProvideAppSessionFactory implements Factory<AppSession> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public AppModule_ProvideAppSessionFactory(
            AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * Without caching, every call builds a new AppSession on the shared preferences.
     */
    @Override
    public AppSession get() {
        return Preconditions.checkNotNull(
                module.provideAppSession(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppSession> create(
            AppModule module, Provider<Context> contextProvider) {
        return new AppModule_ProvideAppSessionFactory(module, contextProvider);
    }

    /**
     * Proxies {@link AppModule#provideAppSession(Context)}.
     */
    public static AppSession proxyProvideAppSession(AppModule instance, Context context) {
        return instance.provideAppSession(context);
    }
}
