/*
 * Collects a supervisor's approval of the selected unapproved order as a name, an unchecked
 * reference and a drawn signature. onSupervisorApproved checks the name and then the signature,
 * and asks for confirmation in a dialog. On Submit it turns the signature into a Base64 PNG
 * attachment and hands it, with the order, to getOrderUtils().UploadOrderAttachment. The activity
 * then closes.
 */
package dt.chauffeurman.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.github.gcacace.signaturepad.views.SignaturePad;

import dt.chauffeurman.activity.OrderProcessActivity;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.model.DeviceOrderType;
import dt.chauffeurman.model.OrderAttachment;
import dt.chauffeurman.view.ICompleteTripView;
import dt.commons.utils.Validate;

import java.io.ByteArrayOutputStream;

public class SupervisorApprovalPresenter extends BasePresenter<ICompleteTripView> {

    boolean IsDutyClosedWithOTP = false;

    public SupervisorApprovalPresenter(ICompleteTripView view, ChauffeurApiService chauffeurApiService, AppComponent appComponent) {
        super(view, chauffeurApiService, appComponent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * context must be an OrderProcessActivity, because its dialog builder is obtained by casting.
     * The name is checked before the signature, so only the first missing input is reported.
     */
    public void onSupervisorApproved(Context context, SignaturePad mSignPad, String SupervisorName, String SupervisorRef) {
        if (Validate.isEmpty(SupervisorName)) {
            mView.showErrorMessage("Enter Supervisor Name!");
            return;
        }
        if (mSignPad.isEmpty()) {
            mView.showErrorMessage("Please take signature from Supervisor!");
            return;
        }
        ((OrderProcessActivity) context).getMaterialDialogBuilder()
                .title("Approve Order")
                .content("Are you sure you want to approve?")
                .positiveText("Submit")
                .onPositive((dialog, which) -> {
                    final OrderAttachment signatureAttachment = new OrderAttachment();
                    // The bitmap is encoded as PNG into memory, then to Base64 with DEFAULT flags,
                    // and the string is stored as the attachment file.
                    final Bitmap bitmap = mSignPad.getSignatureBitmap();
                    final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    signatureAttachment.OrderAttachmentFile = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                    signatureAttachment.OrderAttachmentTypeUno = 0;
                    signatureAttachment.MappingForUno = 80;
                    signatureAttachment.FileExtension = ".png";
                    signatureAttachment.SupervisorName = SupervisorName;
                    signatureAttachment.SupervisorReference = SupervisorRef;
                    signatureAttachment.OrderUno = getChauffeurUtils().getUnApprovedSelectedResOrder().OrderUno;
                    signatureAttachment.DeviceOrderTypeUno = DeviceOrderType.Order.getValue();
                    // The selected order gets the same DeviceOrderTypeUno as the attachment before
                    // both are passed to the upload.
                    getChauffeurUtils().getUnApprovedSelectedResOrder().DeviceOrderTypeUno = DeviceOrderType.Order.getValue();
                    getOrderUtils().UploadOrderAttachment(getChauffeurUtils().getUnApprovedSelectedResOrder(), signatureAttachment, true);

                    // Recycling frees the bitmap's pixels once its bytes are encoded, so the
                    // bitmap must not be drawn or read after this.
                    bitmap.recycle();//release space
                    // The success text is shown through showErrorMessage, the same channel used
                    // for the validation errors, and the activity closes right after.
                    mView.showErrorMessage("Supervisor Approved!");
                    mView.closeActivity();
                }).negativeText("No")
                .show();
    }
}
