// Stand-in for RxImagePicker (com.mlsdev.rximagepicker, not served here): the view-less fragment
// through which RxImagePicker starts the picker and receives its result. It removes itself once
// the result is in.
package com.mlsdev.rximagepicker;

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
import java.io.OutputStream;

import rx.Subscriber;

/**
 * Starts the camera or the gallery picker only on first creation, so a recreated fragment starts
 * nothing. It removes itself before reporting, then completes without a value on a cancel or empty
 * result. A camera result that carries only a thumbnail is saved as a JPEG file in the cache
 * directory, and that file's Uri is emitted.
 */
public class HiddenPickerFragment extends Fragment {

    static final String TAG = "rximagepicker.hidden.";
    private static final String ARG_SOURCE = "source";
    private static final int REQUEST_PICK = 0x3600;

    // Lost when the host is recreated; the result then goes nowhere.
    private Subscriber<? super Uri> subscriber;

    static HiddenPickerFragment newInstance(Sources source) {
        HiddenPickerFragment fragment = new HiddenPickerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SOURCE, source.name());
        fragment.setArguments(args);
        return fragment;
    }

    void setSubscriber(Subscriber<? super Uri> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent intent;
        if (Sources.valueOf(getArguments().getString(ARG_SOURCE)) == Sources.CAMERA) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        }
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (RuntimeException e) {
            finish();
            if (subscriber != null && !subscriber.isUnsubscribed()) {
                subscriber.onError(e);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        finish();
        if (subscriber == null || subscriber.isUnsubscribed()) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            subscriber.onCompleted();
            return;
        }
        Uri uri;
        try {
            uri = resultUri(data);
        } catch (IOException e) {
            subscriber.onError(e);
            return;
        }
        subscriber.onNext(uri);
        subscriber.onCompleted();
    }

    /**
     * The returned Uri, or, for a camera that only returns a thumbnail, a file Uri of the
     * thumbnail saved in the cache directory.
     */
    private Uri resultUri(Intent data) throws IOException {
        if (data.getData() != null) {
            return data.getData();
        }
        Bundle extras = data.getExtras();
        Object thumbnail = extras == null ? null : extras.get("data");
        if (!(thumbnail instanceof Bitmap)) {
            throw new IOException("No image returned");
        }
        File file = new File(requireContext().getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
        return Uri.fromFile(file);
    }

    private void finish() {
        if (isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
