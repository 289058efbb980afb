/*
 * Lets the driver attach a photo to the currently selected order. onViewCreated fills the type
 * spinner from the chauffeur's AttachmentType list. addOrderAttachment later maps the chosen
 * spinner position back onto that same list, compresses and Base64-encodes the image, and uploads
 * it through the order utilities.
 */
package dt.chauffeurman.presenter;

import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.model.AttachmentType;
import dt.chauffeurman.model.OrderAttachment;
import dt.chauffeurman.view.IAddAttachmentView;
import dt.commons.utils.ImageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class AddAttachmentPresenter extends BasePresenter<IAddAttachmentView> {

    /**
     * Filled in onViewCreated and indexed by addOrderAttachment, so a type can only be resolved
     * after the view has been created.
     */
    List<AttachmentType> attachmentTypeList = new ArrayList<>();

    public AddAttachmentPresenter(IAddAttachmentView view, ChauffeurApiService chauffeurApiService, AppComponent appComponent) {
        super(view, chauffeurApiService, appComponent);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        attachmentTypeList = getChauffeur().AttachmentType;
        List<String> attachmentTypes = new ArrayList<>();
        // The placeholder sits at index 0, so spinner position n names attachmentTypeList entry n
        // - 1.
        attachmentTypes.add("Choose Attachment Type");
        for (AttachmentType t : attachmentTypeList)
            attachmentTypes.add(t.AttachmentTypeName);
        mView.populateAttachSpinner(attachmentTypes);
    }

    public void addOrderAttachment(File imagePath, int attachmentType) {
        OrderAttachment attachment = new OrderAttachment();
        attachment.OrderAttachmentFileName = imagePath.getName();
        try {
            // If the image file cannot be read, the attachment is not uploaded.
            attachment.OrderAttachmentFile = ImageUtils.getBase64StringForImage(ImageUtils.compressImage(imagePath.getAbsolutePath()));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mView.showErrorMessage("Could not read the image file.");
            return;
        }
        // Keeps the dot: "receipt.jpg" gives ".jpg".
        attachment.FileExtension = imagePath.getName().substring(imagePath.getName().lastIndexOf("."));
        attachment.MappingForUno = 0;
        // spinner position 0 is the "Choose Attachment Type" placeholder
        attachment.OrderAttachmentTypeUno = attachmentTypeList.get(attachmentType - 1).AttachmentTypeUno;
        // The order number and the device order type both come from the same selected order that
        // the upload receives.
        attachment.OrderUno = getChauffeurUtils().getSelectedResOrder().OrderUno;
        attachment.DeviceOrderTypeUno = getChauffeurUtils().getSelectedResOrder().DeviceOrderTypeUno;
        try {
            // Both outcomes are reported through showErrorMessage. A false result with no
            // exception shows nothing.
            boolean res = getOrderUtils().UploadOrderAttachment(getChauffeurUtils().getSelectedResOrder(), attachment, true);
            if (res) {
                mView.showErrorMessage("Attached Image Successfully!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            mView.showErrorMessage("Failed to attach image.");
        }
    }
}
