/*
 * Sets NRMFragment's nrmPresenter field from a Provider, calling get() once for each injection, so
 * whether instances are shared depends on the provider's scope.
 */
package dt.chauffeurman.fragments;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.NRMPresenter;

import javax.inject.Provider;

public final class NRMFragment_MembersInjector implements MembersInjector<NRMFragment> {
  private final Provider<NRMPresenter> nrmPresenterProvider;

  public NRMFragment_MembersInjector(Provider<NRMPresenter> nrmPresenterProvider) {
    this.nrmPresenterProvider = nrmPresenterProvider;
  }

  public static MembersInjector<NRMFragment> create(Provider<NRMPresenter> nrmPresenterProvider) {
    return new NRMFragment_MembersInjector(nrmPresenterProvider);
  }

  @Override
  public void injectMembers(NRMFragment instance) {
    // A null target is rejected with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.nrmPresenter = nrmPresenterProvider.get();
  }

  /**
   * Static form of the same assignment with no null check; a null instance fails on the field
   * write.
   */
  public static void injectNrmPresenter(NRMFragment instance, Provider<NRMPresenter> nrmPresenterProvider) {
    instance.nrmPresenter = nrmPresenterProvider.get();
  }
}
