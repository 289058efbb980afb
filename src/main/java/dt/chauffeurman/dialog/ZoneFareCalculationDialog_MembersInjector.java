/*
 * Sets ZoneFareCalculationDialog's mPresenter from a provider. injectMembers first checks the
 * instance for null, while the static injectMPresenter sets the field without that check. Each
 * call takes a value from the provider through get(), so whether instances share a presenter
 * depends on how the provider is scoped.
 */
package dt.chauffeurman.dialog;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.ZoneFareCalculationPresenter;

import javax.inject.Provider;

public final class ZoneFareCalculationDialog_MembersInjector
    implements MembersInjector<ZoneFareCalculationDialog> {
  private final Provider<ZoneFareCalculationPresenter> mPresenterProvider;

  public ZoneFareCalculationDialog_MembersInjector(
      Provider<ZoneFareCalculationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ZoneFareCalculationDialog> create(
      Provider<ZoneFareCalculationPresenter> mPresenterProvider) {
    return new ZoneFareCalculationDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ZoneFareCalculationDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(ZoneFareCalculationDialog instance,
      Provider<ZoneFareCalculationPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
