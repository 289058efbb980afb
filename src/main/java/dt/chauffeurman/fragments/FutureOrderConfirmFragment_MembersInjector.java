/*
 * Provides the presenter field of FutureOrderConfirmFragment from a Provider. The instance method
 * and the static method both assign the value straight into the package-visible field. Each call
 * takes a new get() from the provider. Whether that returns a shared presenter depends on the
 * provider's scope.
 */
package dt.chauffeurman.fragments;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.FutureOrderConfirmPresenter;

import javax.inject.Provider;

public final class FutureOrderConfirmFragment_MembersInjector
    implements MembersInjector<FutureOrderConfirmFragment> {
  private final Provider<FutureOrderConfirmPresenter> futureOrderConfirmPresenterProvider;

  public FutureOrderConfirmFragment_MembersInjector(
      Provider<FutureOrderConfirmPresenter> futureOrderConfirmPresenterProvider) {
    this.futureOrderConfirmPresenterProvider = futureOrderConfirmPresenterProvider;
  }

  /**
   * This factory wraps the given provider in a new injector.
   */
  public static MembersInjector<FutureOrderConfirmFragment> create(
      Provider<FutureOrderConfirmPresenter> futureOrderConfirmPresenterProvider) {
    return new FutureOrderConfirmFragment_MembersInjector(futureOrderConfirmPresenterProvider);
  }

  @Override
  public void injectMembers(FutureOrderConfirmFragment instance) {
    // A null fragment fails fast with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.futureOrderConfirmPresenter = futureOrderConfirmPresenterProvider.get();
  }

  public static void injectFutureOrderConfirmPresenter(
      FutureOrderConfirmFragment instance,
      Provider<FutureOrderConfirmPresenter> futureOrderConfirmPresenterProvider) {
    instance.futureOrderConfirmPresenter = futureOrderConfirmPresenterProvider.get();
  }
}
