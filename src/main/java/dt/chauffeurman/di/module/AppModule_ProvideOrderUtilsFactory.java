/*
 * Wraps AppModule.provideOrderUtils in a Factory whose Context comes from a provider. get()
 * fetches the Context, calls the module and throws a NullPointerException if the result is null.
 * The module also stores each new OrderUtils in its orderUtils field, so that field holds
 * whichever instance was built last.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.utils.OrderUtils;

import javax.inject.Provider;

public final class AppModule_ProvideOrderUtilsFactory implements Factory<OrderUtils> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public AppModule_ProvideOrderUtilsFactory(
            AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * A repeated call builds another OrderUtils and replaces the one the module's field holds.
     */
    @Override
    public OrderUtils get() {
        return Preconditions.checkNotNull(
                module.provideOrderUtils(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OrderUtils> create(
            AppModule module, Provider<Context> contextProvider) {
        return new AppModule_ProvideOrderUtilsFactory(module, contextProvider);
    }

    /**
     * Proxies {@link AppModule#provideOrderUtils(Context)}.
     */
    public static OrderUtils proxyProvideOrderUtils(AppModule instance, Context context) {
        return instance.provideOrderUtils(context);
    }
}
