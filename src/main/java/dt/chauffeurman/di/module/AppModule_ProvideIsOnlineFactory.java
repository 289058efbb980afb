/*
 * Exposes AppModule.provideIsOnline as a Factory of Boolean, so connectivity can be injected. The
 * module method returns a primitive that is autoboxed to a non-null Boolean, so the null check in
 * get() always passes. The static proxy returns the primitive directly.
 */
package dt.chauffeurman.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideIsOnlineFactory
        implements Factory<Boolean> {
    private final AppModule module;

    public AppModule_ProvideIsOnlineFactory(AppModule module) {
        this.module = module;
    }

    /**
     * Each call runs a fresh connectivity lookup through the module.
     */
    @Override
    public Boolean get() {
        return Preconditions.checkNotNull(
                module.provideIsOnline(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Boolean> create(AppModule module) {
        return new AppModule_ProvideIsOnlineFactory(module);
    }

    /**
     * Proxies {@link AppModule#provideIsOnline()}.
     */
    public static boolean proxyProvideIsOnline(AppModule instance) {
        return instance.provideIsOnline();
    }
}
