/*
 * Shows the taximeter for the driver and drives it from one button, reading every state from the
 * shared Taximeter in the app component. initViewsAndListeners registers for EventBus events,
 * delivered on the main thread, and onDestroy unregisters them. While the meter is ForHire a press
 * starts it, while Hired a press stops it on a background task, and while Stopped a press opens
 * OrderProcessActivity with request code 222, whose RESULT_OK closes this screen. Passenger alerts
 * can start the meter with the driver's default taxi parameter settings, and updateUIForStatus
 * redraws the button, status image and fare after each change.
 */
package dt.chauffeurman.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import dt.chauffeurman.R;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.model.MessageEvent;
import dt.chauffeurman.model.MessageType;
import dt.chauffeurman.model.ResOrder;
import dt.chauffeurman.model.TaxiMeterFare;
import dt.chauffeurman.model.TaxiParameterSetting;
import dt.chauffeurman.model.Taximeter;
import dt.chauffeurman.model.TaximeterOperationStatus;
import dt.chauffeurman.presenter.BasePresenter;
import dt.chauffeurman.presenter.TaximeterPresenter;
import dt.chauffeurman.utils.Constants;
import dt.chauffeurman.utils.RxBluetooth;
import dt.chauffeurman.view.ITaximeterView;
import dt.commons.utils.ToastUtils;
import dt.commons.views.TypeFacedTextView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaximeterActivity extends BaseActivity implements ITaximeterView, View.OnClickListener {

    private static final String TAG = TaximeterActivity.class.getSimpleName();

    @Inject
    TaximeterPresenter taximeterPresenter;

    @BindView(R.id.startStopButton)
    Button startStopButton;

    @BindView(R.id.topBanner)
    ImageView topBanner;

    @BindView(R.id.hiredStatusImage)
    ImageView hiredStatusImage;

    @BindView(R.id.dtlogo)
    ImageView dtlogo;

    @BindView(R.id.company_logo)
    ImageView companyLogo;


    @BindView(R.id.fare)
    TypeFacedTextView mFare;

    @BindView(R.id.km)
    TypeFacedTextView km;

    @BindView(R.id.startTime)
    TypeFacedTextView startTime;

    @BindView(R.id.time)
    TypeFacedTextView time;

    @BindView(R.id.extras)
    TypeFacedTextView extras;

    @BindView(R.id.tariffId)
    TypeFacedTextView tariffId;

    @BindView(R.id.hiredStatus)
    TypeFacedTextView hiredStatus;

    /**
     * Kept so a new passenger alert can dismiss the previous dialog before another is shown.
     */
    MaterialDialog taxiMeterAlert;
    MaterialDialog commenceOrderAlert;
    /**
     * Order selected when the screen opened; null means the meter starts without an order.
     */
    ResOrder resOrder;
    TaxiMeterFare taxiMeterFare;

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        promptToEnableGPSIfRequired(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    protected BasePresenter getPresenter() {
        return taximeterPresenter;
    }

    @Override
    protected void initViewsAndListeners() {

        EventBus.getDefault().register(this);

        startStopButton.setOnClickListener(this);
        resOrder = getAppComponent().getChauffeurUtils().getSelectedResOrder();
        updateUIForStatus();

    }

    @Override
    protected void injectActivity(AppComponent appComponent) {
        DaggerActivityComponent
                .builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onBackPressed() {
        // While Stopped, back re-selects the kept order and opens the order process instead of
        // leaving; while Hired, back is ignored so the running meter's screen stays open.
        if(getTaximeter().getTaximeterOperationStatus() == TaximeterOperationStatus.Stopped){
            Intent intent = new Intent(this, OrderProcessActivity.class);
            getAppComponent().getChauffeurUtils().setSelectedResOrder(resOrder);
            // Request 222 is matched in onActivityResult, which finishes this screen on RESULT_OK.
            startActivityForResult(intent, 222);
            return;
        }else if(getTaximeter().getTaximeterOperationStatus() == TaximeterOperationStatus.Hired){
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_taximeter_new;
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        ToastUtils.showShortMessage(errorMessage, this);
    }

    @Override
    public void showProgressDialog() {
        showWaitDialog();
    }

    @Override
    public void hideProgressDialog() {
        hideWaitDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {

        if (messageEvent.type == MessageType.ShowSnack) {
            showAlerter(messageEvent.title != null ? messageEvent.title : getString(R.string.app_name), messageEvent.message);
        } else if (messageEvent.type == MessageType.TaximeterData) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Events without readings are ignored; the values are shown as text with no
                    // formatting.
                    if (messageEvent.taximeterData == null)
                        return;
                    km.setText(messageEvent.taximeterData.km + "");
                    tariffId.setText(messageEvent.taximeterData.tariffId);
                    time.setText(messageEvent.taximeterData.elapsedTime + "");
                    mFare.setText(messageEvent.taximeterData.totalAmount + "");
                }
            });
        } else if (messageEvent.type == MessageType.AutoTaximeterAlert) {
            // Dismisses any earlier alert so only one dialog is shown, and none is left once the
            // meter has started.
            if (taxiMeterAlert != null) {
                taxiMeterAlert.dismiss();
            }

            // Alerts that arrive while the meter is Hired or Stopped are dropped once the old
            // dialog is gone.
            if (getTaximeter().getTaximeterOperationStatus() == TaximeterOperationStatus.Hired ||
                    getTaximeter().getTaximeterOperationStatus() == TaximeterOperationStatus.Stopped)
                return;

            // Above the seat sensor warning count the meter starts at once with default settings;
            // with a count of 3, a value of 4 starts it and a value of 3 asks the driver first.
            if(messageEvent.value > getAppComponent().getChauffeurUtils().getSeatSensorWarningCount()) {
                onStartStop(true);
            }else {
                // The dialog cannot be cancelled, so it stays until the driver presses Start,
                // which also uses the default settings.
                taxiMeterAlert = getMaterialDialogBuilder().title("Passenger Detected")
                        .content(messageEvent.message).cancelable(false).positiveText("Start")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                onStartStop(true);
                            }
                        }).build();
                taxiMeterAlert.show();
            }
        }else if (messageEvent.type == MessageType.OrderCommenceAlert) {
            if (commenceOrderAlert != null) {
                commenceOrderAlert.dismiss();
            }
            commenceOrderAlert = getMaterialDialogBuilder().title("Alert")
                    .content(messageEvent.message).cancelable(false).positiveText("OK").build();
            commenceOrderAlert.show();
            // Cancels the notification with id 1021 once the alert is on screen.
            NotificationManager mNotificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(1021);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful order process result ends this screen; other results leave the meter
        // view open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 222: {
                    finish();
                    break;
                }
            }
        }
    }

    @Override
    public void showProgressDialog(String message) {
        showWaitDialog(message);
    }

    @Override
    public void onClick(View view) {
        // A button press uses the selected taxi parameter settings, not the driver's default.
        onStartStop(false);
    }

    /**
     * Acts on the current meter state; isDefault picks the driver's default taxi parameter
     * settings (passenger alerts) over the selected ones (button press).
     */
    private void onStartStop(boolean isDefault) {
        if(getTaximeter().getTaximeterOperationStatus() == TaximeterOperationStatus.Stopped){
            Intent intent = new Intent(this, OrderProcessActivity.class);
            // Selects the meter's own order, not resOrder as onBackPressed does.
            getAppComponent().getChauffeurUtils().setSelectedResOrder(getTaximeter().getResOrder());
            startActivityForResult(intent, 222);
        }else if (getTaximeter().getTaximeterOperationStatus() == TaximeterOperationStatus.ForHire) {
            try
            {
                // Bluetooth state 2: connected to the black box
                if(getAppComponent().getRxBluetoothService().getBluetoothState() == RxBluetooth.BT_STATE_CONNECTED)
                {
                    TaxiParameterSetting taxiParameterSetting;
                    if(!isDefault)
                        taxiParameterSetting = getAppComponent().getChauffeurUtils().getSelTaxiParameterSetting();
                    else
                        taxiParameterSetting = getAppComponent().getChauffeurUtils().getChauffeur().getDefaultTaxiParameter();

                    // With no order the meter is initialized from the settings alone; an
                    // initialize failure shows a message and returns before any start.
                    if(resOrder == null) {
                        if (!getTaximeter().initialize(taxiParameterSetting)) {
                            showErrorMessage("Starting Taximeter Engine Failed");
                            return;
                        }
                    }else {
                        if(!getTaximeter().initialize(taxiParameterSetting, resOrder)){
                            showErrorMessage("Starting Taximeter Engine Failed");
                            return;
                        }
                    }

                    // A failed start still reaches updateUIForStatus, so the view matches whatever
                    // state the meter is left in.
                    if(!getTaximeter().startTaxiMeter()) {
                        showErrorMessage("Starting Taximeter Engine Failed");
                    }
                    updateUIForStatus();

                }
                else
                {
                    showErrorMessage("No Connectivity To BlackBox!");
                }
            }catch (Exception e){
                // Any exception while starting, including from the Bluetooth check, ends in the
                // one error message.
                e.printStackTrace();
                showErrorMessage("Error Starting Taximeter Engine!");
            }
        }else if(getTaximeter().getTaximeterOperationStatus() == TaximeterOperationStatus.Hired) {
            //Button Text is STOP. Hence stop the Taximeter Now
            new AsyncTask<Void, Void, Void>(){
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    showProgressDialog();
                }

                @Override
                protected Void doInBackground(Void... voids) {
                    // stopTaxiMeter runs off the main thread, with the wait dialog shown from
                    // onPreExecute until onPostExecute.
                    getTaximeter().stopTaxiMeter();
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // Redraws only after stopTaxiMeter has returned, so the view reflects the
                    // state it left.
                    updateUIForStatus();
                    hideProgressDialog();
                }
            }.execute();
        }
    }

    /**
     * This is to set the Views as per TaximeterStatus
     */
    void updateUIForStatus(){
        // Only Hired and Stopped change the view; any other state leaves it as the layout or an
        // earlier call set it.
        if(getTaximeter().getTaximeterOperationStatus() == TaximeterOperationStatus.Hired) {
            // Clears any fade left from a Stopped display so the fare shows steadily.
            mFare.setAnimation(null);
            mFare.setVisibility(View.VISIBLE);
            startStopButton.setText("STOP");
            // Hides the navigation bar; immersive sticky lets it reappear briefly on a swipe and
            // hide again.
            getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

            hiredStatus.setText("HIRED");
            hiredStatusImage.setImageResource(R.drawable.hired);
            startTime.setText(Constants.timeFmt.print(getTaximeter().getStartDateTime()));
        }else if(getTaximeter().getTaximeterOperationStatus() == TaximeterOperationStatus.Stopped) {
            startStopButton.setText("OK");
            // The fare keeps fading in and out while the meter is Stopped.
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.fadein_out_repeat);
            mFare.startAnimation(animation);
            hiredStatusImage.setImageResource(R.drawable.stopped);
        }
    }


    /**
     * Get the Taximeter from the app component
     */
    public Taximeter getTaximeter(){
        return getAppComponent().getTaximeter();
    }
}
