/*
 * Dagger members injector for DummyActivity. injectMembers rejects a null instance and then
 * assigns mPresenter from the Provider. The static injectMPresenter performs the same assignment
 * without checking the instance.
 */
package dt.chauffeurman.activity;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.DummyPresenter;

import javax.inject.Provider;

/**
 * Assigns the presenter field from its Provider. A null instance is rejected with a
 * NullPointerException before assignment.
 */
public final class DummyActivity_MembersInjector implements MembersInjector<DummyActivity> {
  /**
   * Source of the presenter. get() is called once per injection.
   */
  private final Provider<DummyPresenter> mPresenterProvider;

  public DummyActivity_MembersInjector(Provider<DummyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DummyActivity> create(Provider<DummyPresenter> mPresenterProvider) {
    return new DummyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DummyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * This skips the null check that injectMembers makes, so a null instance fails on the field
   * write.
   */
  public static void injectMPresenter(DummyActivity instance, Provider<DummyPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
