/*
 * Exposes AppModule.getGoogleApiService as a Factory: get() returns the Retrofit service the
 * module built in its constructor, and a null result throws a NullPointerException. The static
 * proxy calls the same method with no null check.
 */
package dt.chauffeurman.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.GoogleApiService;

public final class AppModule_GetGoogleApiServiceFactory
        implements Factory<GoogleApiService> {
    private final AppModule module;

    public AppModule_GetGoogleApiServiceFactory(AppModule module) {
        this.module = module;
    }

    /**
     * Needs no providers, because the module method takes no arguments and returns a field.
     */
    @Override
    public GoogleApiService get() {
        return Preconditions.checkNotNull(
                module.getGoogleApiService(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GoogleApiService> create(
            AppModule module) {
        return new AppModule_GetGoogleApiServiceFactory(module);
    }

    /**
     * Proxies {@link AppModule#getGoogleApiService()}.
     */
    public static GoogleApiService proxyGetGoogleApiService(AppModule instance) {
        return instance.getGoogleApiService();
    }
}
