/*
 * Fills DashBoardFragment's dashboardPresenter from a Dagger Provider. injectMembers and the
 * static injectDashboardPresenter each call get() every time they run, so whether the fragment
 * gets a shared or a new presenter depends on the provider's scope.
 */
package dt.chauffeurman.fragments;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.DashboardPresenter;

import javax.inject.Provider;

public final class DashBoardFragment_MembersInjector implements MembersInjector<DashBoardFragment> {
  private final Provider<DashboardPresenter> dashboardPresenterProvider;

  public DashBoardFragment_MembersInjector(
      Provider<DashboardPresenter> dashboardPresenterProvider) {
    this.dashboardPresenterProvider = dashboardPresenterProvider;
  }

  public static MembersInjector<DashBoardFragment> create(
      Provider<DashboardPresenter> dashboardPresenterProvider) {
    return new DashBoardFragment_MembersInjector(dashboardPresenterProvider);
  }

  @Override
  public void injectMembers(DashBoardFragment instance) {
    if (instance == null) {
      // Fails at once with a clear message instead of a bare NullPointerException on the field
      // assignment.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dashboardPresenter = dashboardPresenterProvider.get();
  }

  public static void injectDashboardPresenter(DashBoardFragment instance,
      Provider<DashboardPresenter> dashboardPresenterProvider) {
    instance.dashboardPresenter = dashboardPresenterProvider.get();
  }
}
