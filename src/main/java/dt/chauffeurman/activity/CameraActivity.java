/*
 * Shows a bitmap handed in through its ICameraView methods and, when asked, writes that bitmap to
 * a new JPEG before finishing. openCameraActivity starts whatever capture intent it is given for a
 * result under REQUEST_CAPTURE. setmCamIv keeps the bitmap and puts it in the image view.
 * compressAndCloseActivity then saves the kept bitmap, so setmCamIv must have run before it.
 */
package dt.chauffeurman.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import dt.chauffeurman.R;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.presenter.CameraPresenter;
import dt.chauffeurman.view.ICameraView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.inject.Inject;

/**
 * The vehicle picture screen, only as far as the DI component and ICameraView need it: nothing in
 * the app starts it. A kept picture is saved as a JPEG in the cache folder and its path returned
 * under "ImagePath".
 */
public class CameraActivity extends BaseActivity implements ICameraView {

    /**
     * Request code that openCameraActivity passes with the capture intent, so the capture's result
     * is tagged with it when it comes back.
     */
    private static final int REQUEST_CAPTURE = 101;

    @Inject
    CameraPresenter mPresenter;

    private ImageView mCamIv;
    /**
     * The last bitmap given to setmCamIv. It stays null until then, and compressAndCloseActivity
     * compresses it.
     */
    private Bitmap picture;

    @Override
    protected int getLayout() {
        return R.layout.activity_camera;
    }

    @Override
    protected void initViewsAndListeners() {
        mCamIv = findViewById(R.id.camImage);
    }

    @Override
    protected void injectActivity(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected CameraPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void setmCamIv(Bitmap bitmap) {
        picture = bitmap;
        mCamIv.setImageBitmap(bitmap);
    }

    @Override
    public void openCameraActivity(Intent intent) {
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    public void compressAndCloseActivity() {
        // The current time in milliseconds gives each save a file name of its own in the app's
        // cache folder.
        File file = new File(getCacheDir(), "vehicle_" + System.currentTimeMillis() + ".jpg");
        // Try-with-resources closes the stream whether or not the write succeeds.
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG quality 80 on the 0 to 100 scale.
            picture.compress(Bitmap.CompressFormat.JPEG, 80, out);
            // The result is set only after the write went through. When it throws, the activity
            // still finishes and keeps whatever result was set before.
            setResult(RESULT_OK, new Intent().putExtra("ImagePath", file.getAbsolutePath()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        finish();
    }
}
