/*
 * Supplies NotificationUtils through AppModule.provideNotificationUtils, with the Context coming
 * from an injected provider. get() asks for a Context, builds the object through the module and
 * throws a NullPointerException if the result is null. create only records its arguments;
 * proxyProvideNotificationUtils calls the module with a caller-supplied Context and no check.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.utils.NotificationUtils;

import javax.inject.Provider;

public final class AppModule_ProvideNotificationUtilsFactory implements Factory<NotificationUtils> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public AppModule_ProvideNotificationUtilsFactory(
            AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * Every call goes through the module again, so without scoping around this factory, each
     * caller would receive its own NotificationUtils.
     */
    @Override
    public NotificationUtils get() {
        return Preconditions.checkNotNull(
                module.provideNotificationUtils(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NotificationUtils> create(
            AppModule module, Provider<Context> contextProvider) {
        return new AppModule_ProvideNotificationUtilsFactory(module, contextProvider);
    }

    /**
     * Proxies {@link AppModule#provideNotificationUtils(Context)}.
     */
    public static NotificationUtils proxyProvideNotificationUtils(
            AppModule instance, Context context) {
        return instance.provideNotificationUtils(context);
    }
}
