/*
 * Dagger factory for the App binding: get forwards to AppModule.provideApp on each call and turns
 * a null result into a NullPointerException. create wraps a module, and proxyProvideApp skips the
 * null check.
 */
package dt.chauffeurman.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.activity.App;

/**
 * Factory for the App itself; it hands out the module's App.
 */
public final class AppModule_ProvideAppFactory implements Factory<App> {
    private final AppModule module;

    public AppModule_ProvideAppFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public App get() {
        // The factory keeps no instance of its own, so any sharing of the App is up to the module.
        return Preconditions.checkNotNull(
                module.provideApp(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<App> create(AppModule module) {
        return new AppModule_ProvideAppFactory(module);
    }

    /**
     * Proxies {@link AppModule#provideApp()}.
     */
    public static App proxyProvideApp(AppModule instance) {
        return instance.provideApp();
    }
}
