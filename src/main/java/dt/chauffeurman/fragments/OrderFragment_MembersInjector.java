/*
 * Fills OrderFragment.orderPresenter from a Provider, which works only because that field is
 * package-private and this class shares its package. Each injection calls provider.get() once, so
 * whether the fragment gets a new or shared presenter depends on the provider's binding.
 */
package dt.chauffeurman.fragments;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.OrderPresenter;

import javax.inject.Provider;

public final class OrderFragment_MembersInjector implements MembersInjector<OrderFragment> {
  private final Provider<OrderPresenter> orderPresenterProvider;

  public OrderFragment_MembersInjector(Provider<OrderPresenter> orderPresenterProvider) {
    this.orderPresenterProvider = orderPresenterProvider;
  }

  public static MembersInjector<OrderFragment> create(
      Provider<OrderPresenter> orderPresenterProvider) {
    return new OrderFragment_MembersInjector(orderPresenterProvider);
  }

  @Override
  public void injectMembers(OrderFragment instance) {
    // A null fragment is rejected at once with a clear message instead of failing on the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.orderPresenter = orderPresenterProvider.get();
  }

  public static void injectOrderPresenter(OrderFragment instance,
      Provider<OrderPresenter> orderPresenterProvider) {
    // Unlike injectMembers, this static form has no null check.
    instance.orderPresenter = orderPresenterProvider.get();
  }
}
