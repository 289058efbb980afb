/*
 * Lets a user record one standalone expense: pick a type in the spinner, type an amount,
 * optionally attach images, and confirm in a dialog before the injected AddExpensePresenter
 * receives the selected index, the amount text and the attachment list. The presenter answers
 * through the IAddExpenseView methods, which fill the spinner, reset the form and show or hide the
 * wait dialog on MainActivity. Attachments live in one ArrayList that the adapter shares by
 * reference, so each add or remove changes that list and then calls populateAttachments to refresh
 * the row and its visibility. Images come from EasyImage through the toolbar attachment item, once
 * runtime permissions are granted.
 */
package dt.chauffeurman.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaredrummler.materialspinner.MaterialSpinner;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.adapter.CommonMasterAttachmentAdapter;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.model.CommonMaster;
import dt.chauffeurman.presenter.AddExpensePresenter;
import dt.chauffeurman.presenter.BasePresenter;
import dt.chauffeurman.utils.Constants;
import dt.chauffeurman.view.IAddExpenseView;
import dt.commons.utils.GenUtils;
import dt.commons.utils.ImageUtils;
import dt.commons.utils.RuntimePermissionUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedEditText;
import dt.commons.views.TypefaceCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class AddExpenseFragment extends BaseFragment implements IAddExpenseView {

    @BindView(R.id.expenseSpinner)
    MaterialSpinner mExpenseSpinner;

    @BindView(R.id.expenseAmtEt)
    TypeFacedEditText mExpenseAmtEt;

    @BindView(R.id.expenseAddBtn)
    TypeFacedButton mExpenseAddBtn;

    @BindView(R.id.attachmentRecyclerView)
    RecyclerView attachmentRecyclerView;

    /**
     * Created lazily by the first populateAttachments call and reused afterwards; it holds the
     * same list object as attachmentCommonMaster.
     */
    CommonMasterAttachmentAdapter commonMasterAttachmentAdapter;

    /**
     * Must stay an ArrayList because populateAttachments casts it for the adapter; it is cleared
     * in place, never reassigned, so the adapter keeps seeing the same list.
     */
    List<CommonMaster> attachmentCommonMaster = new ArrayList<CommonMaster>();

    @Inject
    AddExpensePresenter addExpensePresenter;
    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_addexpense;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).setTitle("ADD EXPENSE");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu is not called and the attachment menu
        // item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    protected void initViewsAndListeners() {

        mExpenseSpinner.setTypeface(TypefaceCache.get(getActivity().getAssets(), getString(R.string.app_font)));

        // The hardware Enter key and the keyboard Done action open the same confirmation dialog as
        // the add button; returning false leaves the default editor handling in place.
        mExpenseAmtEt.setOnEditorActionListener((v, actionId, event) -> {
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) ||
                    (actionId == EditorInfo.IME_ACTION_DONE)) {
                expenseAdd(mExpenseAmtEt);
            }
            return false;
        });

        attachmentRecyclerView.setLayoutManager( new LinearLayoutManager( getActivity(), LinearLayoutManager.HORIZONTAL, false ));

        // Called with the still empty list so the adapter exists before the click listener is set
        // on it below, and the recycler starts hidden.
        populateAttachments(attachmentCommonMaster);

        commonMasterAttachmentAdapter.setOnItemClickListener(new CommonMasterAttachmentAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The position comes from the adapter row, so removing from the shared list and
                // then notifying keeps the rows and the list in step.
                attachmentCommonMaster.remove(position);
                populateAttachments(attachmentCommonMaster);
                showErrorMessage("Attachment Removed!");
            }
        });

    }

    @Override
    protected void injectFragment(AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).activityModule(new ActivityModule(this)).build().inject(this);
    }

    @Override
    public void populateSpinner(List<String> expenseTypes) {
        // An empty list leaves whatever items the spinner already shows.
        if(!expenseTypes.isEmpty()) {
            mExpenseSpinner.setItems(expenseTypes);
        }
    }

    @Override
    public void resetViews() {
        mExpenseAmtEt.setText("");
        GenUtils.hideSoftKeyboard(getActivity(), mExpenseAmtEt.getWindowToken());
        // Returns to the first expense type; the attachment list is emptied in place so the
        // adapter stays bound to it.
        mExpenseSpinner.setSelectedIndex(0);
        attachmentCommonMaster.clear();
        populateAttachments(attachmentCommonMaster);
    }

    @OnClick(R.id.expenseAddBtn)
    public void expenseAdd(View view) {

        ((MainActivity) getActivity()).getMaterialDialogBuilder()
                .title(getString(R.string.app_name))
                .content("Kindly Confirm Add Expense?")
                .positiveText("OK")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Runs only when OK is tapped, since Back just closes the dialog. The live
                        // list is handed over, not a copy.
                        addExpensePresenter.AddExpense(
                                mExpenseSpinner.getSelectedIndex(),
                                mExpenseAmtEt.getText().toString(),
                                attachmentCommonMaster);
                    }
                })
                .negativeText("Back")
                .show();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.add_expense, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is consumed with no action; every item, matched or not, is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            return true;
        }
        else if (item.getItemId() == R.id.attachment) {
            addExpenseAttachment();
        }
        return true;
    }

    public void addExpenseAttachment()
    {
        // Unless every permission in Constants.APP_PERMISSIONS is granted, only the request is
        // made and no picker opens, so the user has to choose the attachment item again after
        // granting.
        if(!RuntimePermissionUtils.checkPermissionsGranted(getActivity(), Constants.APP_PERMISSIONS)) {
            RuntimePermissionUtils.requestPermissions(getActivity(), Constants.APP_PERMISSIONS, Constants.RUNTIME_PERMISSION_REQKEY);
            return;
        }

        ((MainActivity) getActivity()).getMaterialDialogBuilder()
                .title("Choose a source")
                .items(R.array.items)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Index 0 of R.array.items opens the gallery and 1 the camera; any other
                        // index does nothing. The 0 passed in is the type that EasyImage hands
                        // back to the callbacks below.
                        switch (which) {
                            case 0:
                                EasyImage.openGallery(AddExpenseFragment.this, 0);
                                break;
                            case 1:
                                EasyImage.openCamera(AddExpenseFragment.this, 0);
                                break;
                        }
                        return true;
                    }
                })
                .positiveText("OK")
                .show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        EasyImage.handleActivityResult(requestCode, resultCode, intent, getActivity(), new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                showErrorMessage("An Error Occurred!");
            }

            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                try {

                    // The id is the list size before adding, so with two attachments present the
                    // new one gets 2; the image is compressed first and stored as a Base64 string.
                    CommonMaster commonmaster = new CommonMaster(
                            attachmentCommonMaster.size(),
                            imageFile.getName(),
                            ImageUtils.getBase64StringForImage(ImageUtils.compressImage(imageFile.getAbsolutePath()))
                    );
                    // The extension keeps its dot, so IMG_1.jpg gives .jpg. A name with no dot
                    // makes lastIndexOf return -1, substring throws, and the catch below shows the
                    // error toast without adding anything.
                    commonmaster.CommonMasterImageExtension = imageFile.getName().substring(imageFile.getName().lastIndexOf("."));

                    attachmentCommonMaster.add(commonmaster);

                    populateAttachments(attachmentCommonMaster);

                } catch (Exception e) {
                    e.printStackTrace();
                    showErrorMessage("An Error Occurred!");
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the shared list rather than nulling it, so anything still holding the list sees
        // it empty.
        if(attachmentCommonMaster != null) {
            attachmentCommonMaster.clear();
        }
    }

    public void populateAttachments(List<CommonMaster> AttachmentList) {
        // The first call builds the adapter around the given list and attaches it; later calls
        // only notify, so they show changes only when made to that same list.
        if(commonMasterAttachmentAdapter == null) {
            commonMasterAttachmentAdapter = new CommonMasterAttachmentAdapter((ArrayList<CommonMaster>) AttachmentList, getActivity());
            attachmentRecyclerView.setAdapter(commonMasterAttachmentAdapter);
        }
        else {
            commonMasterAttachmentAdapter.notifyDataSetChanged();
        }

        // The row takes no space while there are no attachments.
        if(AttachmentList.size() > 0)
            attachmentRecyclerView.setVisibility(View.VISIBLE);
        else
            attachmentRecyclerView.setVisibility(View.GONE);
    }

    @Override
    protected BasePresenter getPresenter() {
        return addExpensePresenter;
    }

    @Override
    public void showErrorMessage(String message) {
        // Skipped when the fragment is no longer attached, because the toast needs the activity as
        // its context.
        if (getActivity() != null) {
            ToastUtils.showShortMessage(message, getActivity());
        }
    }

    @Override
    public void showProgressDialog(String message) {
        ((MainActivity) getActivity()).showWaitDialog(message);
    }

    @Override
    public void showProgressDialog() {
        ((MainActivity) getActivity()).showWaitDialog();
    }

    @Override
    public void hideProgressDialog() {
        ((MainActivity) getActivity()).hideWaitDialog();
    }
}
