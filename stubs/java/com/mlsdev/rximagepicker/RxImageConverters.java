// Stand-in for RxImagePicker (com.mlsdev.rximagepicker, not served here, RxJava 1 API): copies
// a picked image's content into a file.
package com.mlsdev.rximagepicker;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import rx.Observable;

public class RxImageConverters {

    private RxImageConverters() {
    }

    /**
     * Emits file once the content of uri is copied into it (the copy runs on subscribe); a read
     * or write failure is emitted as an error.
     */
    public static Observable<File> uriToFile(final Context context, final Uri uri, final File file) {
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                InputStream in = context.getContentResolver().openInputStream(uri);
                if (in == null) {
                    throw new FileNotFoundException("Cannot read " + uri);
                }
                try {
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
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
        });
    }
}
