/*
 * Puts a presenter from its Provider into BookingFragment's package-private mPresenter field,
 * which is why it shares that package. Each injection calls get on the provider, so whether
 * presenters are shared depends on that provider's scope.
 */
package dt.chauffeurman.fragments;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.BookingFragmentPresenter;

import javax.inject.Provider;

public final class BookingFragment_MembersInjector implements MembersInjector<BookingFragment> {
  private final Provider<BookingFragmentPresenter> mPresenterProvider;

  public BookingFragment_MembersInjector(
      Provider<BookingFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BookingFragment> create(
      Provider<BookingFragmentPresenter> mPresenterProvider) {
    return new BookingFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BookingFragment instance) {
    // A null fragment fails with NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static form with no null check, so a null fragment throws from the field write.
   */
  public static void injectMPresenter(BookingFragment instance,
      Provider<BookingFragmentPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
