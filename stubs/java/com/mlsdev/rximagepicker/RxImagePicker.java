// Stand-in for RxImagePicker (com.mlsdev.rximagepicker, not served here, RxJava 1 API):
// requestImage starts the system's gallery (ACTION_GET_CONTENT) or camera (ACTION_IMAGE_CAPTURE)
// from a hidden fragment added to the host FragmentActivity, and emits the picked image's Uri
// then completes. A cancelled pick completes without a value. The context must be a
// FragmentActivity.
package com.mlsdev.rximagepicker;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import rx.Observable;
import rx.Subscriber;

public class RxImagePicker {

    private final Context context;

    private RxImagePicker(Context context) {
        this.context = context;
    }

    public static RxImagePicker with(Context context) {
        return new RxImagePicker(context);
    }

    /**
     * Each subscription starts one pick.
     */
    public Observable<Uri> requestImage(final Sources source) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<Uri>() {
            @Override
            public void call(Subscriber<? super Uri> subscriber) {
                if (!(context instanceof FragmentActivity)) {
                    subscriber.onError(new IllegalArgumentException("RxImagePicker needs a FragmentActivity"));
                    return;
                }
                HiddenPickerFragment fragment = HiddenPickerFragment.newInstance(source);
                fragment.setSubscriber(subscriber);
                ((FragmentActivity) context).getSupportFragmentManager()
                        .beginTransaction()
                        .add(fragment, HiddenPickerFragment.TAG + System.nanoTime())
                        .commitAllowingStateLoss();
            }
        });
    }
}
