/*
 * Sets the presenter field of OrderProcessActivity from a Provider. A MembersInjector instance
 * built by create can do this, or the static helper can do it directly.
 */
package dt.chauffeurman.activity;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.OrderProcessPresenter;

import javax.inject.Provider;

public final class OrderProcessActivity_MembersInjector implements MembersInjector<OrderProcessActivity> {
  private final Provider<OrderProcessPresenter> orderProcessPresenterProvider;

  public OrderProcessActivity_MembersInjector(
      Provider<OrderProcessPresenter> orderProcessPresenterProvider) {
    this.orderProcessPresenterProvider = orderProcessPresenterProvider;
  }

  public static MembersInjector<OrderProcessActivity> create(
      Provider<OrderProcessPresenter> orderProcessPresenterProvider) {
    return new OrderProcessActivity_MembersInjector(orderProcessPresenterProvider);
  }

  @Override
  public void injectMembers(OrderProcessActivity instance) {
    // A null instance fails here, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injectMembers call, so each activity gets whatever the
    // provider returns at that moment.
    instance.orderProcessPresenter = orderProcessPresenterProvider.get();
  }

  /**
   * The static variant takes the provider on each call and makes the same assignment, without the
   * null check.
   */
  public static void injectOrderProcessPresenter(OrderProcessActivity instance,
      Provider<OrderProcessPresenter> orderProcessPresenterProvider) {
    instance.orderProcessPresenter = orderProcessPresenterProvider.get();
  }
}
