package dt.chauffeurman.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
 * Takes a vehicle picture with the camera app, shows it and, once accepted, saves it as a JPEG in
 * the cache folder and returns RESULT_OK with the file's path under "ImagePath".
 */
public class CameraActivity extends BaseActivity implements ICameraView {

    public static final String EXTRA_IMAGE_PATH = "ImagePath";

    private static final int REQUEST_CAPTURE = 101;
    private static final int REQUEST_CAMERA_PERMISSION = 100;
    private static final int JPEG_QUALITY = 80;

    @Inject
    CameraPresenter mPresenter;

    private ImageView mCamIv;
    private Bitmap picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolBar((Toolbar) findViewById(R.id.toolbar), getString(R.string.title_camera));
        mCamIv = findViewById(R.id.camImage);
        findViewById(R.id.btnTakePicture).setOnClickListener(v -> takePicture());
        findViewById(R.id.btnUsePicture).setOnClickListener(v -> mPresenter.usePicture(picture != null));
    }

    private void takePicture() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    REQUEST_CAMERA_PERMISSION);
            return;
        }
        mPresenter.takePicture();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mPresenter.takePicture();
        } else {
            showErrorMessage(getString(R.string.message_camera_permission_denied));
        }
    }

    @Override
    public void openCameraActivity(Intent intent) {
        try {
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            showErrorMessage(getString(R.string.message_camera_unavailable));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK) {
            Bitmap bitmap = data != null && data.getExtras() != null
                    ? (Bitmap) data.getExtras().get("data") : null;
            mPresenter.onPictureTaken(bitmap);
        }
    }

    @Override
    public void setmCamIv(Bitmap bitmap) {
        picture = bitmap;
        mCamIv.setImageBitmap(bitmap);
    }

    @Override
    public void compressAndCloseActivity() {
        File file = new File(getCacheDir(), "vehicle_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            showErrorMessage(getString(R.string.message_camera_save_failed));
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_IMAGE_PATH, file.getAbsolutePath()));
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_camera;
    }

    @Override
    protected void initViewsAndListeners() {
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
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }}
