/*
 * Sets OrderDetailsFragment.orderDetailsPresenter from a Provider, asking it for a presenter on
 * every call. injectMembers does this for an instance made by create or the constructor and
 * rejects a null fragment first. The static injectOrderDetailsPresenter assigns from a
 * caller-given Provider without that null check.
 */
package dt.chauffeurman.fragments;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.OrderDetailsPresenter;

import javax.inject.Provider;

public final class OrderDetailsFragment_MembersInjector implements MembersInjector<OrderDetailsFragment> {
  private final Provider<OrderDetailsPresenter> orderDetailsPresenterProvider;

  public OrderDetailsFragment_MembersInjector(
      Provider<OrderDetailsPresenter> orderDetailsPresenterProvider) {
    this.orderDetailsPresenterProvider = orderDetailsPresenterProvider;
  }

  public static MembersInjector<OrderDetailsFragment> create(
      Provider<OrderDetailsPresenter> orderDetailsPresenterProvider) {
    return new OrderDetailsFragment_MembersInjector(orderDetailsPresenterProvider);
  }

  @Override
  public void injectMembers(OrderDetailsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Provider's scoping decides whether repeated injections share one presenter.
    instance.orderDetailsPresenter = orderDetailsPresenterProvider.get();
  }

  public static void injectOrderDetailsPresenter(OrderDetailsFragment instance,
      Provider<OrderDetailsPresenter> orderDetailsPresenterProvider) {
    instance.orderDetailsPresenter = orderDetailsPresenterProvider.get();
  }
}
