// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher, not served here): the Google
// Play services back end, as utils/ChauffeurUtils constructs it.
package com.firebase.jobdispatcher;

import android.content.Context;

public class GooglePlayDriver implements Driver {

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context;
    }
}
