/*
 * Provides the presenter field of FutureOrderListFragment from a Provider. The instance method and
 * the static method both write the package-visible field directly. Each call takes a fresh get()
 * from the provider, so the presenter's lifetime is decided by the provider's scope.
 */
package dt.chauffeurman.fragments;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.FutureOrderListPresenter;

import javax.inject.Provider;

public final class FutureOrderListFragment_MembersInjector
    implements MembersInjector<FutureOrderListFragment> {
  private final Provider<FutureOrderListPresenter> futureOrderListPresenterProvider;

  public FutureOrderListFragment_MembersInjector(
      Provider<FutureOrderListPresenter> futureOrderListPresenterProvider) {
    this.futureOrderListPresenterProvider = futureOrderListPresenterProvider;
  }

  public static MembersInjector<FutureOrderListFragment> create(
      Provider<FutureOrderListPresenter> futureOrderListPresenterProvider) {
    return new FutureOrderListFragment_MembersInjector(futureOrderListPresenterProvider);
  }

  @Override
  public void injectMembers(FutureOrderListFragment instance) {
    // A null fragment fails immediately with a NullPointerException, and the provider is not
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.futureOrderListPresenter = futureOrderListPresenterProvider.get();
  }

  public static void injectFutureOrderListPresenter(
      FutureOrderListFragment instance,
      Provider<FutureOrderListPresenter> futureOrderListPresenterProvider) {
    instance.futureOrderListPresenter = futureOrderListPresenterProvider.get();
  }
}
