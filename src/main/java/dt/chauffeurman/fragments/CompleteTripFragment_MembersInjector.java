/*
 * Dagger members injector for CompleteTripFragment. It holds a provider of CompleteTripPresenter,
 * and injectMembers writes that provider's result into the fragment's presenter field; the static
 * helper does the same for a given instance.
 */
package dt.chauffeurman.fragments;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.CompleteTripPresenter;

import javax.inject.Provider;

public final class CompleteTripFragment_MembersInjector implements MembersInjector<CompleteTripFragment> {
  private final Provider<CompleteTripPresenter> completeTripPresenterProvider;

  public CompleteTripFragment_MembersInjector(
      Provider<CompleteTripPresenter> completeTripPresenterProvider) {
    this.completeTripPresenterProvider = completeTripPresenterProvider;
  }

  public static MembersInjector<CompleteTripFragment> create(
      Provider<CompleteTripPresenter> completeTripPresenterProvider) {
    return new CompleteTripFragment_MembersInjector(completeTripPresenterProvider);
  }

  @Override
  public void injectMembers(CompleteTripFragment instance) {
    // A null fragment is rejected with a NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.completeTripPresenter = completeTripPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, this static form writes the field without the null check.
   */
  public static void injectCompleteTripPresenter(
      CompleteTripFragment instance, Provider<CompleteTripPresenter> completeTripPresenterProvider) {
    instance.completeTripPresenter = completeTripPresenterProvider.get();
  }
}
