/*
 * Dagger members injector for TripSummaryFragment. It sets the fragment's single @Inject field,
 * tripSummaryPresenter, from a Provider.
 */
package dt.chauffeurman.fragments;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.TripSummaryPresenter;

import javax.inject.Provider;

public final class TripSummaryFragment_MembersInjector implements MembersInjector<TripSummaryFragment> {
  private final Provider<TripSummaryPresenter> tripSummaryPresenterProvider;

  public TripSummaryFragment_MembersInjector(Provider<TripSummaryPresenter> tripSummaryPresenterProvider) {
    this.tripSummaryPresenterProvider = tripSummaryPresenterProvider;
  }

  public static MembersInjector<TripSummaryFragment> create(
      Provider<TripSummaryPresenter> tripSummaryPresenterProvider) {
    return new TripSummaryFragment_MembersInjector(tripSummaryPresenterProvider);
  }

  @Override
  public void injectMembers(TripSummaryFragment instance) {
    // Injecting into null fails at once with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether fragments share one presenter depends on the
    // provider's scope.
    instance.tripSummaryPresenter = tripSummaryPresenterProvider.get();
  }

  /**
   * Static form that injects only this one field.
   */
  public static void injectTripSummaryPresenter(TripSummaryFragment instance,
      Provider<TripSummaryPresenter> tripSummaryPresenterProvider) {
    instance.tripSummaryPresenter = tripSummaryPresenterProvider.get();
  }
}
