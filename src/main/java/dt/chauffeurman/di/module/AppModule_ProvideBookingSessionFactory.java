/*
 * Turns AppModule.provideBookingSession into a Factory that needs two upstream bindings, a Context
 * and a UserSession. get() queries both providers and passes the results to the module, which
 * builds the session on its own shared preferences and Gson. A null result throws a
 * NullPointerException with the message below. create only stores the providers, and
 * proxyProvideBookingSession calls the module with caller-supplied arguments and no null check.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.model.BookingSession;
import dt.chauffeurman.utils.UserSession;

import javax.inject.Provider;

public final class AppModule_ProvideBookingSessionFactory implements Factory<BookingSession> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    private final Provider<UserSession> userSessionProvider;

    public AppModule_ProvideBookingSessionFactory(
            AppModule module,
            Provider<Context> contextProvider,
            Provider<UserSession> userSessionProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.userSessionProvider = userSessionProvider;
    }

    /**
     * Java evaluates arguments left to right, so the Context provider is queried before the
     * UserSession provider, and a failure in either stops the module call.
     */
    @Override
    public BookingSession get() {
        return Preconditions.checkNotNull(
                module.provideBookingSession(contextProvider.get(), userSessionProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BookingSession> create(
            AppModule module,
            Provider<Context> contextProvider,
            Provider<UserSession> userSessionProvider) {
        return new AppModule_ProvideBookingSessionFactory(
                module, contextProvider, userSessionProvider);
    }

    /**
     * Proxies {@link AppModule#provideBookingSession(Context, UserSession)}.
     */
    public static BookingSession proxyProvideBookingSession(
            AppModule instance, Context context, UserSession userSession) {
        return instance.provideBookingSession(context, userSession);
    }
}
