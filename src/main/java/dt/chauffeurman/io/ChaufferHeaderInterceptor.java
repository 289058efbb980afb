/*
 * Adds an Authorization header to each request that passes through an OkHttp client, then hands
 * the rebuilt request on down the chain and returns the response unchanged.
 */
package dt.chauffeurman.io;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.App;
import dt.chauffeurman.utils.ChauffeurUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ChaufferHeaderInterceptor implements Interceptor {

    private static final String TAG = "ChaufferHeaderInterceptor";

    App mApp;
    /**
     * Keeps the application object so that each intercepted call reaches the dependency component
     * when the request is made, not when the interceptor is built.
     */
    public ChaufferHeaderInterceptor(App app) {
        mApp = app;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();


        ChauffeurUtils chauffeurUtils = mApp.getComponent().getChauffeurUtils();
        String authKey = "";

        if (chauffeurUtils.getChauffeur() != null) {
            authKey = chauffeurUtils.getChauffeur().AuthKey;

        }
        if(authKey!= null && authKey.isEmpty()){
            authKey = "YOUR_AUTH_KEY";



        }

        Boolean isLicenseURI = false;
        isLicenseURI = original.url().toString().contains(mApp.getComponent().getContext().getString(R.string.license_url));


        // Every request carries the fixed key, regardless of the driver's own key
        Request request = original.newBuilder()
                .addHeader("Authorization", "YOUR_AUTH_KEY")
                .build();

        // addHeader appends rather than replaces, so an Authorization header already on the
        // original request stays alongside the new one.
        return chain.proceed(request);
    }
}
