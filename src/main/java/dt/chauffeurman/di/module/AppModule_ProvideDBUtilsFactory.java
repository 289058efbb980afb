/*
 * Hands out DBUtils through AppModule.provideDBUtils, taking the Context from an injected
 * provider. get() fetches the Context, calls the module and throws a NullPointerException on a
 * null result. create stores the module and provider; the proxy calls the module directly without
 * that check.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.utils.DBUtils;

import javax.inject.Provider;

public final class AppModule_ProvideDBUtilsFactory implements Factory<DBUtils> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public AppModule_ProvideDBUtilsFactory(
            AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * Nothing is cached here, so each call creates a new DBUtils; a single instance depends on the
     * scoping the component applies around this factory.
     */
    @Override
    public DBUtils get() {
        return Preconditions.checkNotNull(
                module.provideDBUtils(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DBUtils> create(
            AppModule module, Provider<Context> contextProvider) {
        return new AppModule_ProvideDBUtilsFactory(module, contextProvider);
    }

    /**
     * Proxies {@link AppModule#provideDBUtils(Context)}.
     */
    public static DBUtils proxyProvideDBUtils(AppModule instance, Context context) {
        return instance.provideDBUtils(context);
    }
}
