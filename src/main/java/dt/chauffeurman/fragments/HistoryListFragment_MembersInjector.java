/*
 * Provides the presenter field of HistoryListFragment from a Provider. The instance method and the
 * static method both write the package-visible field directly. Each call takes a new get() from
 * the provider, so the presenter's scope decides whether it is shared.
 */
package dt.chauffeurman.fragments;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.HistoryFragmentPresenter;

import javax.inject.Provider;

public final class HistoryListFragment_MembersInjector
    implements MembersInjector<HistoryListFragment> {
  private final Provider<HistoryFragmentPresenter> historyFragmentPresenterProvider;

  public HistoryListFragment_MembersInjector(
      Provider<HistoryFragmentPresenter> historyFragmentPresenterProvider) {
    this.historyFragmentPresenterProvider = historyFragmentPresenterProvider;
  }

  public static MembersInjector<HistoryListFragment> create(
      Provider<HistoryFragmentPresenter> historyFragmentPresenterProvider) {
    return new HistoryListFragment_MembersInjector(historyFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(HistoryListFragment instance) {
    // Null fails fast before any presenter is requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.historyFragmentPresenter = historyFragmentPresenterProvider.get();
  }

  public static void injectHistoryFragmentPresenter(
      HistoryListFragment instance,
      Provider<HistoryFragmentPresenter> historyFragmentPresenterProvider) {
    instance.historyFragmentPresenter = historyFragmentPresenterProvider.get();
  }
}
