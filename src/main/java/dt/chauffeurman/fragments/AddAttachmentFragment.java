/*
 * Lets the user attach a photo to an order. An attachment type is picked in the spinner, then a
 * gallery or camera image is fetched, copied into a file in the app's external pictures folder and
 * handed to the injected presenter with the chosen spinner position. The presenter is injected
 * through Dagger in injectFragment, populateAttachSpinner fills the spinner, and the progress
 * methods delegate to the host activity. The casts assume the host is an OrderProcessActivity.
 */
package dt.chauffeurman.fragments;

import android.net.Uri;
import android.os.Environment;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.mlsdev.rximagepicker.RxImageConverters;
import com.mlsdev.rximagepicker.RxImagePicker;
import com.mlsdev.rximagepicker.Sources;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.OrderProcessActivity;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.presenter.AddAttachmentPresenter;
import dt.chauffeurman.presenter.BasePresenter;
import dt.chauffeurman.view.IAddAttachmentView;
import dt.commons.utils.ToastUtils;
import dt.commons.views.TypeFacedButton;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class AddAttachmentFragment extends BaseFragment implements IAddAttachmentView {
    @Inject
    AddAttachmentPresenter addAttachmentPresenter;

    @BindView(R.id.attachmentSpinner) MaterialSpinner mAttachmentSpinner;
    @BindView(R.id.attachAddBtn) TypeFacedButton mAttachAddBtn;

    /**
     * Spinner position of the chosen attachment type; attachAdd rejects 0 as no type chosen.
     */
    int selectedIndex = 0;


    @Override
    protected void initViewsAndListeners() {
        ((OrderProcessActivity)getActivity()).setTitle("ADD ATTACHMENTS");

        // Only records the position; the type is read later, when an image arrives.
        mAttachmentSpinner.setOnItemSelectedListener((view, position, id, item) ->
                selectedIndex =position);
    }

    @Override
    protected void injectFragment(AppComponent component) {
        DaggerActivityComponent.builder()
                .appComponent(component)
                .activityModule(new ActivityModule(this))
                .build().inject(this);
    }

    @OnClick(R.id.nextBtn)
    public void onNextBtn(View view) {
        ((OrderProcessActivity)getActivity()).replaceFragment
                (new TripSummaryFragment(),true);
    }

    @OnClick(R.id.attachAddBtn)
    public void attachAdd(View view) {
        if (selectedIndex == 0) {
            showErrorMessage("Choose an Attachment Type!");
            return;
        }

        // Dialog items come from R.array.items; position 0 maps to the gallery and 1 to the
        // camera, and -1 opens the list with nothing preselected.
        new MaterialDialog.Builder(getActivity())
                .title("Choose a source")
                .items(R.array.items)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Any other position falls through and picks nothing.
                        switch (which) {
                            case 0:
                                 takeAttachment(Sources.GALLERY);
                                break;

                            case 1:
                                takeAttachment(Sources.CAMERA);
                                break;
                        }
                        return true;
                    }
                }).positiveText("OK")
                .show();


    }

    private void takeAttachment(Sources type) {
        // The picked Uri is copied into a fresh file via flatMap, so onNext receives a File; a
        // picker or conversion error goes to the second subscribe callback.
        RxImagePicker.with(getActivity()).requestImage(type)
                .flatMap(new Func1<Uri, Observable<File>>() {
                    @Override
                    public Observable<File> call(Uri uri) {
                        return RxImageConverters.uriToFile(getActivity(), uri, createTempFile());
                    }
                }).subscribe(new Action1<File>() {
            @Override public void call(File file) {
                try {
                    // selectedIndex is read when the file arrives, so a spinner change made while
                    // picking applies to this attachment.
                    addAttachmentPresenter.addOrderAttachment(file,selectedIndex);
                }
                catch (Exception ex){
                    ex.printStackTrace();
                    // Presenter failures are caught here, so they show the same toast as picker
                    // errors instead of reaching the Rx error callback.
                    showErrorMessage("Could not add the attachment!");
                }
            }
        }, throwable -> showErrorMessage("Could not add the attachment!"));
    }

    private File createTempFile() {
        // The current-millis prefix gives each pick a distinct name such as <millis>_image.jpg, so
        // earlier copies are not overwritten.
        File imagesFolder = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + "_image.jpg");
        return imagesFolder;
    }






    @Override
    protected BasePresenter getPresenter() {
        return addAttachmentPresenter;
    }

    @Override
    public void showErrorMessage(String string) {
        // Rx callbacks can arrive after the fragment has detached, when getActivity() is null; the
        // toast is then skipped.
        if (getActivity() != null) {
            ToastUtils.showShortMessage(string, getActivity());
        }
    }

    @Override
    public void showProgressDialog() {
        ((OrderProcessActivity)getActivity()).showWaitDialog();
    }

    @Override
    public void hideProgressDialog() {
        ((OrderProcessActivity)getActivity()).hideWaitDialog();
    }

    @Override
    public void showProgressDialog(String message) {
        ((OrderProcessActivity)getActivity()).showWaitDialog(message);
    }

    @Override
    public void populateAttachSpinner(List<String> attachNames) {
        mAttachmentSpinner.setItems(attachNames);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_addattach;
    }
}
