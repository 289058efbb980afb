package dt.chauffeurman.activity;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;
import com.google.android.gms.maps.model.LatLng;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import dt.chauffeurman.R;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerAppComponent;
import dt.chauffeurman.di.module.AppModule;
import dt.chauffeurman.model.VehicleMonitor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The application: owns the app-wide Dagger component, the DBFlow database and the file log, and
 * keeps the few values that screens share through static fields.
 */
public class App extends Application {

    /**
     * Pick-up and drop-off chosen on the booking screens; null until a place is picked.
     */
    public static LatLng gblOrigin;
    public static LatLng gblDest;

    /**
     * The last vehicle monitor list fetched, reused by the vehicle screens once isVehiclesLoaded
     * is set.
     */
    public static List<VehicleMonitor> gblListAdapterDataSet = new ArrayList<>();
    public static boolean isVehiclesLoaded = false;

    private AppComponent component;

    public static App from(Context context) {
        return (App) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The component comes first: everything below, and every screen, reaches the app's
        // objects through it.
        component = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
        component.inject(this);

        FlowManager.init(new FlowConfig.Builder(this).build());

        setUpLogging(this);
    }

    public AppComponent getComponent() {
        return component;
    }

    /**
     * Sends XLog output to logcat and to one file per day in <external storage>/<app name>/Logs,
     * the folder ChauffeurUtils uploads and clears. Calling it again starts over with a new
     * configuration.
     */
    public static void setUpLogging(Context context) {
        String logFolder = Environment.getExternalStorageDirectory().getPath() + File.separator
                + context.getString(R.string.app_name) + File.separator + "Logs";

        LogConfiguration config = new LogConfiguration.Builder()
                .logLevel(LogLevel.ALL)
                .tag(context.getString(R.string.app_name))
                .build();

        FilePrinter filePrinter = new FilePrinter.Builder(logFolder)
                .fileNameGenerator(new DateFileNameGenerator())
                .build();

        XLog.init(config, new AndroidPrinter(), filePrinter);
    }
}
