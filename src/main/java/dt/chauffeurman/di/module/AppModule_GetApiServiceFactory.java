/*
 * Adapts AppModule.getApiService to Dagger's Factory interface. get() takes an App from its
 * provider, calls the module and turns a null result into a NullPointerException with the message
 * below. create only wraps the module and provider, and proxyGetApiService calls the module method
 * directly, without the null check.
 */
package dt.chauffeurman.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.activity.App;
import dt.chauffeurman.io.ChauffeurApiService;

import javax.inject.Provider;

public final class AppModule_GetApiServiceFactory
        implements Factory<ChauffeurApiService> {
    private final AppModule module;

    private final Provider<App> mAppProvider;

    public AppModule_GetApiServiceFactory(AppModule module, Provider<App> mAppProvider) {
        this.module = module;
        this.mAppProvider = mAppProvider;
    }

    /**
     * The App provider is queried on every call, before the module method runs.
     */
    @Override
    public ChauffeurApiService get() {
        return Preconditions.checkNotNull(
                module.getApiService(mAppProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ChauffeurApiService> create(
            AppModule module, Provider<App> mAppProvider) {
        return new AppModule_GetApiServiceFactory(module, mAppProvider);
    }

    /**
     * Proxies {@link AppModule#getApiService(App)}.
     */
    public static ChauffeurApiService proxyGetApiService(AppModule instance, App app) {
        return instance.getApiService(app);
    }
}
