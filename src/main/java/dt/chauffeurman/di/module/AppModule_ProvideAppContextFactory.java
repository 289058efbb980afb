/*
 * Dagger factory for the Context binding: get asks the AppModule on every call and throws a
 * NullPointerException if provideAppContext returns null. proxyProvideAppContext calls the module
 * directly, without that check.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the application Context; it hands out the module's App.
 */
public final class AppModule_ProvideAppContextFactory implements Factory<Context> {
    private final AppModule module;

    public AppModule_ProvideAppContextFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        // Nothing is cached here, so whether the same Context comes back each time is decided by
        // AppModule.
        return Preconditions.checkNotNull(
                module.provideAppContext(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(AppModule module) {
        return new AppModule_ProvideAppContextFactory(module);
    }

    /**
     * Proxies {@link AppModule#provideAppContext()}.
     */
    public static Context proxyProvideAppContext(AppModule instance) {
        return instance.provideAppContext();
    }
}
