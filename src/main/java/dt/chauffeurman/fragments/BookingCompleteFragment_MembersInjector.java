/*
 * Fills BookingCompleteFragment's package-private mPresenter field, which is why it sits in the
 * same package. It holds a Provider and asks it for a presenter on each injection, so whether
 * fragments share one instance depends on how that provider is scoped.
 */
package dt.chauffeurman.fragments;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.BookingCompleteFragmentPresenter;

import javax.inject.Provider;

public final class BookingCompleteFragment_MembersInjector implements MembersInjector<BookingCompleteFragment> {
  private final Provider<BookingCompleteFragmentPresenter> mPresenterProvider;

  public BookingCompleteFragment_MembersInjector(
      Provider<BookingCompleteFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BookingCompleteFragment> create(
      Provider<BookingCompleteFragmentPresenter> mPresenterProvider) {
    return new BookingCompleteFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BookingCompleteFragment instance) {
    // A null fragment fails at once with NullPointerException, before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static form that needs no injector instance. It has no null check, so a null fragment throws
   * from the field write.
   */
  public static void injectMPresenter(BookingCompleteFragment instance,
      Provider<BookingCompleteFragmentPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
