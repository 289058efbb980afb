/*
 * Wraps AppModule.getLocationPoller in a Factory so the component can hand out the poller the
 * module created in its constructor. get() rejects null with a NullPointerException; create builds
 * the factory from the module, and the proxy skips the check.
 */
package dt.chauffeurman.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.commons.utils.LocationPoller;

public final class AppModule_GetLocationPollerFactory
        implements Factory<LocationPoller> {
    private final AppModule module;

    public AppModule_GetLocationPollerFactory(AppModule module) {
        this.module = module;
    }

    /**
     * Each call returns the same module field, so every caller shares one poller.
     */
    @Override
    public LocationPoller get() {
        return Preconditions.checkNotNull(
                module.getLocationPoller(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LocationPoller> create(AppModule module) {
        return new AppModule_GetLocationPollerFactory(module);
    }

    /**
     * Proxies {@link AppModule#getLocationPoller()}.
     */
    public static LocationPoller proxyGetLocationPoller(AppModule instance) {
        return instance.getLocationPoller();
    }
}
