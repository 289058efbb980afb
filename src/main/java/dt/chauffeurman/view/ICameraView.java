/*
 * Base view plus three camera steps: show a Bitmap, open a camera Intent, compress then close.
 */
package dt.chauffeurman.view;

import android.content.Intent;
import android.graphics.Bitmap;

public interface ICameraView extends IBaseView {

    void setmCamIv(Bitmap bitmap);

    void compressAndCloseActivity();

    void openCameraActivity(Intent intent);
}
