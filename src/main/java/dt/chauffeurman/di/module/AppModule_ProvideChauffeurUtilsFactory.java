/*
 * Adapts AppModule.provideChauffeurUtils, which builds a ChauffeurUtils from the module's
 * preferences plus an injected Gson and Context. get() pulls both values from their providers,
 * passes them on and throws a NullPointerException if the result is null. create only captures the
 * module and both providers. proxyProvideChauffeurUtils lets callers pass their own Gson and
 * Context and skips the null check.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.utils.ChauffeurUtils;

import javax.inject.Provider;

public final class AppModule_ProvideChauffeurUtilsFactory
        implements Factory<ChauffeurUtils> {
    private final AppModule module;

    private final Provider<Gson> gsonProvider;

    private final Provider<Context> contextProvider;

    public AppModule_ProvideChauffeurUtilsFactory(
            AppModule module,
            Provider<Gson> gsonProvider,
            Provider<Context> contextProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * The Gson provider is asked first, then the Context provider, in argument order; each call
     * produces a new ChauffeurUtils unless the component caches this factory.
     */
    @Override
    public ChauffeurUtils get() {
        return Preconditions.checkNotNull(
                module.provideChauffeurUtils(gsonProvider.get(), contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ChauffeurUtils> create(
            AppModule module,
            Provider<Gson> gsonProvider,
            Provider<Context> contextProvider) {
        return new AppModule_ProvideChauffeurUtilsFactory(module, gsonProvider, contextProvider);
    }

    /**
     * Proxies {@link AppModule#provideChauffeurUtils(Gson, Context)}.
     */
    public static ChauffeurUtils proxyProvideChauffeurUtils(
            AppModule instance, Gson gson, Context context) {
        return instance.provideChauffeurUtils(gson, context);
    }
}
