/*
 * Dagger factory for the SharedPreferences binding: get forwards each request to
 * AppModule.provideSharedPrefs and throws a NullPointerException if it returns null. The static
 * proxyProvideSharedPrefs makes the same call without that check, and create only wraps the given
 * module.
 */
package dt.chauffeurman.di.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the app's SharedPreferences; it only reads the module's prebuilt instance.
 */
public final class AppModule_ProvideSharedPrefsFactory implements Factory<SharedPreferences> {
    private final AppModule module;

    public AppModule_ProvideSharedPrefsFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public SharedPreferences get() {
        // Every caller that goes through this factory reads and writes whichever preferences
        // instance the module returns.
        return Preconditions.checkNotNull(
                module.provideSharedPrefs(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SharedPreferences> create(AppModule module) {
        return new AppModule_ProvideSharedPrefsFactory(module);
    }

    /**
     * Proxies {@link AppModule#provideSharedPrefs()}.
     */
    public static SharedPreferences proxyProvideSharedPrefs(AppModule instance) {
        return instance.provideSharedPrefs();
    }
}
