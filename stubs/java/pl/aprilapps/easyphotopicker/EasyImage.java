// Stand-in for EasyImage (pl.aprilapps.easyphotopicker, not served here): openGallery/openCamera
// start the system's gallery (ACTION_GET_CONTENT) or camera (ACTION_IMAGE_CAPTURE) from a
// fragment; handleActivityResult copies the returned image into the cache directory and calls
// DefaultCallback.onImagePicked. The caller's type (0..255) travels in the request code.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps no state between the two calls: the source sits in the high byte of the request code and
 * the caller's type in the low byte. A gallery pick with type 5 goes out as 0x3405, and
 * handleActivityResult reads GALLERY and 5 back from that code alone. It then hands the cached
 * copy to onImagePicked, or the exception to onImagePickerError.
 */
public class EasyImage {

    public enum ImageSource {
        GALLERY, CAMERA
    }

    private static final int REQUEST_GALLERY = 0x3400;
    private static final int REQUEST_CAMERA = 0x3500;
    private static final int SOURCE_MASK = 0xFF00;
    private static final int TYPE_MASK = 0x00FF;

    private EasyImage() {
    }

    public static void openGallery(Fragment fragment, int type) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        fragment.startActivityForResult(intent, REQUEST_GALLERY | (type & TYPE_MASK));
    }

    /**
     * The camera app returns its picture as a thumbnail (or a Uri, when it gives one).
     */
    public static void openCamera(Fragment fragment, int type) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        fragment.startActivityForResult(intent, REQUEST_CAMERA | (type & TYPE_MASK));
    }

    /**
     * Acts only on the request codes of openGallery/openCamera and on RESULT_OK; anything else is
     * ignored.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, DefaultCallback callbacks) {
        ImageSource source;
        if ((requestCode & SOURCE_MASK) == REQUEST_GALLERY) {
            source = ImageSource.GALLERY;
        } else if ((requestCode & SOURCE_MASK) == REQUEST_CAMERA) {
            source = ImageSource.CAMERA;
        } else {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        int type = requestCode & TYPE_MASK;
        File imageFile;
        try {
            imageFile = storeResult(data, activity);
        } catch (Exception e) {
            callbacks.onImagePickerError(e, source, type);
            return;
        }
        callbacks.onImagePicked(imageFile, source, type);
    }

    private static File storeResult(Intent data, Activity activity) throws IOException {
        if (data == null) {
            throw new IOException("No image returned");
        }
        File file = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        Uri uri = data.getData();
        if (uri != null) {
            InputStream in = activity.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            try {
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return file;
        }
        Bundle extras = data.getExtras();
        Object thumbnail = extras == null ? null : extras.get("data");
        if (!(thumbnail instanceof Bitmap)) {
            throw new IOException("No image returned");
        }
        OutputStream out = new FileOutputStream(file);
        try {
            ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
        return file;
    }
}
