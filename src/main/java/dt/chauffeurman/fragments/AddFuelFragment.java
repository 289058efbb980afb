/*
 * Screen for recording a fuel purchase. It collects quantity, odometer, slip number, amount,
 * payment type and optional image attachments, then hands them to AddFuelPresenter once the user
 * confirms. Attachments are picked from the gallery or camera through EasyImage, compressed,
 * Base64-encoded and kept in attachmentCommonMaster, which the horizontal RecyclerView displays.
 * populateAttachments creates the adapter on its first call, so it has to run before anything uses
 * the adapter.
 */
package dt.chauffeurman.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaredrummler.materialspinner.MaterialSpinner;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.adapter.CommonMasterAttachmentAdapter;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.model.CommonMaster;
import dt.chauffeurman.presenter.AddFuelPresenter;
import dt.chauffeurman.presenter.BasePresenter;
import dt.chauffeurman.utils.Constants;
import dt.chauffeurman.view.IAddFuelView;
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

public class AddFuelFragment extends BaseFragment implements IAddFuelView {
    @BindView(R.id.fuelAddBtn)
    TypeFacedButton mFuelAddBtn;
    @BindView(R.id.fuelAmtEt)
    TypeFacedEditText mFuelAmtEt;
    @BindView(R.id.fuelPaymentTypeSpinner)
    MaterialSpinner mFuelPaymentTypeSpinner;
    @BindView(R.id.fuelQtyEt)
    TypeFacedEditText mFuelQtyEt;
    @BindView(R.id.fuelSlipET)
    TypeFacedEditText mFuelSlipEt;
    @BindView(R.id.odometerET)
    TypeFacedEditText mOdometerET;

    @Inject
    AddFuelPresenter addFuelPresenter;

    @BindView(R.id.attachmentRecyclerView)
    RecyclerView attachmentRecyclerView;
    /**
     * Null until the first populateAttachments call creates it.
     */
    CommonMasterAttachmentAdapter commonMasterAttachmentAdapter;
    /**
     * The pending attachments. Later changes are signalled with notifyDataSetChanged instead of
     * being passed to the adapter as a new list.
     */
    List<CommonMaster> attachmentCommonMaster =new ArrayList<CommonMaster>();


    @Override
    public void onResume() {
        // Runs on every return to the screen, so the shared activity title is set again after
        // other fragments change it.
        super.onResume();
        ((MainActivity) getActivity()).setTitle("ADD FUEL");
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // called, and the attachment menu item would not appear.
        setHasOptionsMenu(true);
    }

    protected void initViewsAndListeners() {
        // The spinner is given the app font from the cached typeface so it matches the TypeFaced
        // edit texts.
        this.mFuelPaymentTypeSpinner.setTypeface(TypefaceCache.get(getActivity().getAssets(), getString(R.string.app_font)));
        // The order of these items fixes the meaning of the selected index that expenseAdd later
        // passes to the presenter.
        this.mFuelPaymentTypeSpinner.setItems(this.addFuelPresenter.getFuelPaymentTypeList());
        // Prefills the odometer with the value stored in ChauffeurUtils. resetViews leaves this
        // field as it is.
        this.mOdometerET.setText(String.valueOf(getChauffeurUtils().getOdometer()));
        this.mFuelQtyEt.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });



        //attachment
        this.attachmentRecyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Must come before setOnItemClickListener: this first call creates the adapter, which is
        // null until then.
        this.populateAttachments(attachmentCommonMaster);
        this.commonMasterAttachmentAdapter.setOnItemClickListener(new CommonMasterAttachmentAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Tapping an attachment deletes it by its adapter position and refreshes the list.
                // The RecyclerView hides itself if that was the last one.
                attachmentCommonMaster.remove(position);
                populateAttachments(attachmentCommonMaster);
                // Used here as a plain notice: it is just a short toast.
                showErrorMessage("Attachment Removed!");
            }
        });
    }

    protected void injectFragment(AppComponent appComponent) {
        // Builds the activity component with this fragment in its ActivityModule. inject() fills
        // the @Inject presenter field.
        DaggerActivityComponent.builder().appComponent(appComponent).activityModule(new ActivityModule(this)).build().inject(this);
    }

    /**
     * Clears the fuel amount, quantity and slip fields and the attachment list. The odometer keeps
     * its value. The keyboard is dismissed through each field's window token, and refreshing the
     * empty list hides the RecyclerView.
     */
    public void resetViews() {
        this.mFuelAmtEt.setText("");
        this.mFuelQtyEt.setText("");
        this.mFuelSlipEt.setText("");
        GenUtils.hideSoftKeyboard(getActivity(), this.mFuelQtyEt.getWindowToken());
        GenUtils.hideSoftKeyboard(getActivity(), this.mFuelAmtEt.getWindowToken());
        GenUtils.hideSoftKeyboard(getActivity(), this.mOdometerET.getWindowToken());
        GenUtils.hideSoftKeyboard(getActivity(), this.mFuelSlipEt.getWindowToken());
        this.attachmentCommonMaster.clear();
        this.populateAttachments(attachmentCommonMaster);
    }

    /**
     * Nothing is sent until the user presses OK. Pressing Back only closes the dialog. The
     * presenter gets the raw field texts, the spinner's selected index and the live attachment
     * list.
     */
    @OnClick({R.id.fuelAddBtn})
    public void expenseAdd(View view) {
        ((MainActivity) getActivity()).getMaterialDialogBuilder()
                .title(getString(R.string.app_name))
                .content("Kindly Confirm Add Fuel?")
                .positiveText("OK")
                .onPositive((dialog, which) -> addFuelPresenter.FuelExpenseUpdate(mFuelQtyEt.getText().toString(), mOdometerET.getText().toString(), mFuelSlipEt.getText().toString(), mFuelAmtEt.getText().toString(), mFuelPaymentTypeSpinner.getSelectedIndex(),attachmentCommonMaster)
                ).negativeText("Back").show();
    }

    public void onCreateOptionsMenu(android.view.Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Adds the add_expense menu to the toolbar. Its R.id.attachment item starts attachment
        // picking.
        menuInflater.inflate(R.menu.add_expense, menu);
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Home is consumed with no action. Every item, recognised or not, returns true.
        if (menuItem.getItemId() == android.R.id.home) {
            return true;
        } else if (menuItem.getItemId() == R.id.attachment) {
            this.addExpenseAttachment();
        }
        return true;
    }

    public void addExpenseAttachment() {
        // If any permission in APP_PERMISSIONS is missing, the request is made and the picker does
        // not open. The user has to choose the menu item again after granting.
        if (!RuntimePermissionUtils.checkPermissionsGranted(getActivity(), Constants.APP_PERMISSIONS)) {
            RuntimePermissionUtils.requestPermissions(getActivity(), Constants.APP_PERMISSIONS, Constants.RUNTIME_PERMISSION_REQKEY);
        } else {
            ((MainActivity) getActivity()).getMaterialDialogBuilder()
                    .title("Choose a source")
                    .items(R.array.items)
                    .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                        public boolean onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                            switch (i) {
                                case 0:
                                    EasyImage.openGallery(AddFuelFragment.this, 0);
                                    break;
                                case 1:
                                    EasyImage.openCamera(AddFuelFragment.this, 0);
                                    break;
                                default:
                                    break;
                            }
                            return true;
                        }
                    }).positiveText("OK").show();
        }
    }

    /**
     * EasyImage takes the result of the gallery or camera it started and reports back through the
     * callback below.
     */
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        EasyImage.handleActivityResult(i, i2, intent, getActivity(), new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource imageSource, int i) {
                showErrorMessage("An Error Occurred!");
            }

            @Override
            public void onImagePicked(File file, EasyImage.ImageSource imageSource, int i) {
                try {
                    // The id is the list size before adding, e.g. with two attachments the new one
                    // gets id 2. The image is compressed, then stored as a Base64 string with the
                    // file name.
                    CommonMaster commonMaster = new CommonMaster(attachmentCommonMaster.size(), file.getName(),ImageUtils.getBase64StringForImage(ImageUtils.compressImage(file.getAbsolutePath())));
                    // Keeps the extension with its dot, e.g. "slip.jpg" gives ".jpg".
                    commonMaster.CommonMasterImageExtension = file.getName().substring(file.getName().lastIndexOf("."));
                    attachmentCommonMaster.add(commonMaster);
                    populateAttachments(attachmentCommonMaster);
                } catch (Exception e) {
                    e.printStackTrace();
                    showErrorMessage("An Error Occurred!");
                }
            }
        });
    }


    public void onDestroy() {
        super.onDestroy();
        // Drops any attachments still pending when the fragment is destroyed.
        if (this.attachmentCommonMaster !=null) {this.attachmentCommonMaster.clear();}
    }

    public void populateAttachments(List<CommonMaster> attachmentCommonMaster) {
        // First call creates the adapter around this list and attaches it. Later calls only notify
        // it of changes.
        if (this.commonMasterAttachmentAdapter == null) {
            this.commonMasterAttachmentAdapter = new CommonMasterAttachmentAdapter((ArrayList<CommonMaster>) attachmentCommonMaster, getActivity());
            this.attachmentRecyclerView.setAdapter(this.commonMasterAttachmentAdapter);
        } else {
            this.commonMasterAttachmentAdapter.notifyDataSetChanged();
        }
        // The RecyclerView is shown only when there is at least one attachment. An empty list
        // collapses it with GONE.
        if (attachmentCommonMaster.size() > 0) {
            this.attachmentRecyclerView.setVisibility(View.VISIBLE);
        } else {
            this.attachmentRecyclerView.setVisibility(View.GONE);
        }
    }

    protected BasePresenter getPresenter() {
        // Gives the base fragment this screen's presenter.
        return this.addFuelPresenter;
    }

    public void showErrorMessage(String str) {
        // Skips the toast when the fragment is detached, e.g. when a picker or presenter callback
        // arrives after the activity is gone.
        if (getActivity() != null) {
            ToastUtils.showShortMessage(str, getActivity());
        }
    }

    public int getFragmentLayout() {
        // The layout whose ids are bound by AddFuelFragment_ViewBinding.
        return R.layout.fragment_addfuel;
    }

    /**
     * The progress dialog methods all delegate to MainActivity's shared wait dialog.
     */
    public void showProgressDialog(String message) {
        ((MainActivity) getActivity()).showWaitDialog(message);
    }

    public void showProgressDialog() {
        ((MainActivity) getActivity()).showWaitDialog();
    }

    public void hideProgressDialog() {
        ((MainActivity) getActivity()).hideWaitDialog();
    }
}
