/*
 * Dagger members injector that sets AddAttachmentFragment's presenter field from a Provider,
 * calling the provider on each injection. A null fragment is rejected with a NullPointerException.
 */
package dt.chauffeurman.fragments;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.AddAttachmentPresenter;

import javax.inject.Provider;

public final class AddAttachmentFragment_MembersInjector
    implements MembersInjector<AddAttachmentFragment> {
  private final Provider<AddAttachmentPresenter> addAttachmentPresenterProvider;

  public AddAttachmentFragment_MembersInjector(
      Provider<AddAttachmentPresenter> addAttachmentPresenterProvider) {
    this.addAttachmentPresenterProvider = addAttachmentPresenterProvider;
  }

  public static MembersInjector<AddAttachmentFragment> create(
      Provider<AddAttachmentPresenter> addAttachmentPresenterProvider) {
    return new AddAttachmentFragment_MembersInjector(addAttachmentPresenterProvider);
  }

  @Override
  public void injectMembers(AddAttachmentFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field assignment works because the field is package-private and this class shares its
    // package.
    instance.addAttachmentPresenter = addAttachmentPresenterProvider.get();
  }

  public static void injectAddAttachmentPresenter(
      AddAttachmentFragment instance, Provider<AddAttachmentPresenter> addAttachmentPresenterProvider) {
    // Same assignment as injectMembers, but with no null check on the instance.
    instance.addAttachmentPresenter = addAttachmentPresenterProvider.get();
  }
}
