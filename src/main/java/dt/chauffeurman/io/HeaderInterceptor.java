package dt.chauffeurman.io;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.App;
import dt.chauffeurman.utils.ChauffeurUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds an Authorization header to every request except those going to maps.googleapis.com.
 */
public class HeaderInterceptor implements Interceptor {

    private static final String TAG = "HeaderInterceptor";

    App mApp;
    public HeaderInterceptor(App app) {
        mApp = app;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();


        ChauffeurUtils chauffeurUtils = mApp.getComponent().getChauffeurUtils();
        String authKey = "";

        // With no chauffeur, the key stays empty and is replaced below by the fixed key.
        if (chauffeurUtils.getChauffeur() != null) {
            authKey = chauffeurUtils.getChauffeur().AuthKey;

        }
        if(authKey!= null && authKey.isEmpty()){
            authKey = "YOUR_AUTH_KEY";



        }

        Boolean isLicenseURI = false;
        isLicenseURI = original.url().toString().contains(mApp.getComponent().getContext().getString(R.string.license_url));
        // License and ValidateUser requests get the fixed key even when the driver has a key of
        // its own.
        if(isLicenseURI || original.url().toString().contains("/ValidateUser")){
          authKey = "YOUR_AUTH_KEY";
        }

        Request request = null;

        // Google Maps requests are sent without the Authorization header
        if(original.url().toString().contains("/maps.googleapis.com")){
            request = original.newBuilder()
                    .build();
        }else{

            // addHeader appends, so an Authorization header already on the request is kept as
            // well.
            request = original.newBuilder()
                    .addHeader("Authorization", authKey)
                    .build();

        }

        return chain.proceed(request);
    }
}
