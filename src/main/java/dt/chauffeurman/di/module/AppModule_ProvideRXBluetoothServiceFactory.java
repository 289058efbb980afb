/*
 * Supplies RxBluetoothService objects by passing an injected Context to
 * AppModule.provideRXBluetoothService. get() asks the provider for a Context on each call and
 * throws a NullPointerException if the module returns null. create stores the module and provider,
 * and proxyProvideRXBluetoothService calls the module method directly, without the null check.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.utils.RxBluetoothService;

import javax.inject.Provider;

public final class AppModule_ProvideRXBluetoothServiceFactory implements Factory<RxBluetoothService> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public AppModule_ProvideRXBluetoothServiceFactory(
            AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * The module builds a new service per call, so whether callers share one instance depends on
     * the scoping the component applies around this factory.
     */
    @Override
    public RxBluetoothService get() {
        return Preconditions.checkNotNull(
                module.provideRXBluetoothService(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RxBluetoothService> create(
            AppModule module, Provider<Context> contextProvider) {
        return new AppModule_ProvideRXBluetoothServiceFactory(module, contextProvider);
    }

    /**
     * Proxies {@link AppModule#provideRXBluetoothService(Context)}.
     */
    public static RxBluetoothService proxyProvideRXBluetoothService(
            AppModule instance, Context context) {
        return instance.provideRXBluetoothService(context);
    }
}
