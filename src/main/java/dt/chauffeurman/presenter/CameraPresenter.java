package dt.chauffeurman.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import dt.chauffeurman.R;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.view.ICameraView;

/**
 * Drives the camera screen: asks the view to start the camera app, shows the picture it returns
 * and lets the view save it once the user accepts it.
 */
public class CameraPresenter extends BasePresenter<ICameraView> {

    public CameraPresenter(ICameraView view, ChauffeurApiService apiService,
                           AppComponent component) {
        super(view, apiService, component);
    }

    /**
     * The camera app returns a thumbnail bitmap in the "data" extra, since no output file is
     * given.
     */
    public void takePicture() {
        mView.openCameraActivity(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    public void onPictureTaken(Bitmap bitmap) {
        if (bitmap == null) {
            mView.showErrorMessage(getApplicationContext().getString(R.string.message_camera_no_picture));
            return;
        }
        mView.setmCamIv(bitmap);
    }

    /**
     * Saving is refused until a picture has been taken.
     */
    public void usePicture(boolean hasPicture) {
        if (!hasPicture) {
            mView.showErrorMessage(getApplicationContext().getString(R.string.message_camera_no_picture));
            return;
        }
        mView.compressAndCloseActivity();
    }
}
