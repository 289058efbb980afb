/*
 * Adapts AppModule.provideTaximeterGlobal to the Factory interface, with the Context taken from a
 * provider. get() calls the module and throws a NullPointerException on a null result. The module
 * also writes each new Taximeter into its taximeter field, so calling get() or the static proxy
 * more than once replaces that field's instance.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.model.Taximeter;

import javax.inject.Provider;

public final class AppModule_ProvideTaximeterGlobalFactory
        implements Factory<Taximeter> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public AppModule_ProvideTaximeterGlobalFactory(
            AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * The Context provider is asked first; only then is the Taximeter built and stored on the
     * module.
     */
    @Override
    public Taximeter get() {
        return Preconditions.checkNotNull(
                module.provideTaximeterGlobal(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Taximeter> create(
            AppModule module, Provider<Context> contextProvider) {
        return new AppModule_ProvideTaximeterGlobalFactory(module, contextProvider);
    }

    /**
     * Proxies {@link AppModule#provideTaximeterGlobal(Context)}.
     */
    public static Taximeter proxyProvideTaximeterGlobal(AppModule instance, Context context) {
        return instance.provideTaximeterGlobal(context);
    }
}
