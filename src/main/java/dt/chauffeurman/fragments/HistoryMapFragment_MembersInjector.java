/*
 * Puts a presenter into a HistoryMapFragment's historyFragmentPresenter field from a Provider.
 * injectMembers throws NullPointerException for a null fragment, while the static form assigns
 * without that check. Both call the provider's get() once for each injection.
 */
package dt.chauffeurman.fragments;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.HistoryFragmentPresenter;

import javax.inject.Provider;

public final class HistoryMapFragment_MembersInjector implements MembersInjector<HistoryMapFragment> {
  /**
   * Supplies the presenter. Whether repeated get() calls return the same instance depends on how
   * the provider is bound.
   */
  private final Provider<HistoryFragmentPresenter> historyFragmentPresenterProvider;

  public HistoryMapFragment_MembersInjector(
      Provider<HistoryFragmentPresenter> historyFragmentPresenterProvider) {
    this.historyFragmentPresenterProvider = historyFragmentPresenterProvider;
  }

  public static MembersInjector<HistoryMapFragment> create(
      Provider<HistoryFragmentPresenter> historyFragmentPresenterProvider) {
    return new HistoryMapFragment_MembersInjector(historyFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(HistoryMapFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.historyFragmentPresenter = historyFragmentPresenterProvider.get();
  }

  public static void injectHistoryFragmentPresenter(HistoryMapFragment instance,
      Provider<HistoryFragmentPresenter> historyFragmentPresenterProvider) {
    instance.historyFragmentPresenter = historyFragmentPresenterProvider.get();
  }
}
