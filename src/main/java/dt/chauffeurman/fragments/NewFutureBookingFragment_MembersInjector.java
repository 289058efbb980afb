/*
 * Fills the futureBookingPresenter field of a NewFutureBookingFragment from a Provider, calling
 * get() on every injection so the Provider's own scoping decides whether fragments share one
 * presenter. Instances come from create or the constructor and serve injectMembers; the static
 * injectFutureBookingPresenter does the same assignment with a caller-given Provider.
 */
package dt.chauffeurman.fragments;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.NewFutureBookingPresenter;

import javax.inject.Provider;

public final class NewFutureBookingFragment_MembersInjector implements MembersInjector<NewFutureBookingFragment> {
  private final Provider<NewFutureBookingPresenter> futureBookingPresenterProvider;

  public NewFutureBookingFragment_MembersInjector(
      Provider<NewFutureBookingPresenter> futureBookingPresenterProvider) {
    this.futureBookingPresenterProvider = futureBookingPresenterProvider;
  }

  public static MembersInjector<NewFutureBookingFragment> create(
      Provider<NewFutureBookingPresenter> futureBookingPresenterProvider) {
    return new NewFutureBookingFragment_MembersInjector(futureBookingPresenterProvider);
  }

  @Override
  public void injectMembers(NewFutureBookingFragment instance) {
    // A null target fails here, before the provider is asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.futureBookingPresenter = futureBookingPresenterProvider.get();
  }

  public static void injectFutureBookingPresenter(NewFutureBookingFragment instance,
      Provider<NewFutureBookingPresenter> futureBookingPresenterProvider) {
    instance.futureBookingPresenter = futureBookingPresenterProvider.get();
  }
}
