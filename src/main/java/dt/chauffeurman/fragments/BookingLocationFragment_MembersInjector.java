/*
 * Injects a BookingLocFragPresenter into a BookingLocationFragment's mPresenter field under
 * Dagger's MembersInjector contract. create or the constructor keeps the Provider, and each
 * injectMembers call asks that Provider for a presenter. Whether the presenter is new or shared
 * depends on how the Provider is bound.
 */
package dt.chauffeurman.fragments;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.BookingLocFragPresenter;

import javax.inject.Provider;

public final class BookingLocationFragment_MembersInjector
    implements MembersInjector<BookingLocationFragment> {
  private final Provider<BookingLocFragPresenter> mPresenterProvider;

  public BookingLocationFragment_MembersInjector(
      Provider<BookingLocFragPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BookingLocationFragment> create(
      Provider<BookingLocFragPresenter> mPresenterProvider) {
    return new BookingLocationFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BookingLocationFragment instance) {
    // A null instance fails here, before the Provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get runs on every call, so injecting the same fragment twice overwrites the field with
    // whatever the Provider returns the second time.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Same assignment as injectMembers, but without the null check on instance.
   */
  public static void injectMPresenter(BookingLocationFragment instance,
      Provider<BookingLocFragPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
