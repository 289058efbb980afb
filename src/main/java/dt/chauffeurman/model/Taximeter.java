/*
 * Drives one taximeter order through three states: ForHire, Hired and Stopped. After initialize
 * sets up the shared TaximeterEngine singleton, startTaxiMeter starts the engine and commences an
 * order, creating one if none was given. stopTaxiMeter ends the engine, completes the order with
 * the engine's amount plus tax, and closes the engine. Each call to updateTaximeterOrderStatus
 * advances one step, and flush returns to ForHire with no order so the next trip starts fresh.
 */
package dt.chauffeurman.model;

import android.content.Context;
import android.location.Location;

import dt.chauffeurman.activity.App;
import dt.chauffeurman.di.component.AppComponent;
import dt.commons.enums.OrderStatus;
import dt.chauffeurman.utils.TaximeterEngine;
import dt.commons.utils.GConvert;
import dt.commons.utils.TimeUtils;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

public class Taximeter {

    /**
     * Starts at ForHire; only updateTaximeterOrderStatus and flush change it.
     */
    private TaximeterOperationStatus taximeterOperationStatus = TaximeterOperationStatus.ForHire;
    ResOrder resOrder;
    AppComponent appComponent;
    TaximeterEngine taximeterEngine;

    public ResOrder getResOrder() {
        return resOrder;
    }

    public Taximeter(Context context) {

        appComponent =  App.from(context).getComponent();
    }

    public boolean initialize(TaxiParameterSetting tapSet) {

        // The result is just the engine's. This overload leaves resOrder untouched, so a later
        // start builds a new order if none is held.
        boolean isTaximeterInitialized  =  TaximeterEngine.getInstance().initializeTaximeter(appComponent, tapSet);

        return

                !isTaximeterInitialized?false:true;
    }

    public boolean initialize(TaxiParameterSetting tapSet, ResOrder resOrder) {

        // A null order is rejected before the engine is touched.
        if(resOrder==null)
            return false;

        this.resOrder = resOrder;

        boolean isTaximeterInitialized  =  TaximeterEngine.getInstance().initializeTaximeter(appComponent, tapSet);

        return

                !isTaximeterInitialized?false:true;
    }

   public boolean startTaxiMeter(){

       if( !TaximeterEngine.getInstance().isTaximeterInitialized){

           return false;
       }

       TaximeterEngine.getInstance().startTaxi();

       return updateTaximeterOrderStatus();



  }

  public boolean updateTaximeterOrderStatus(){

      Location currentAttemptLocation = appComponent.getChauffeurUtils().getLastLocation();



      // In ForHire the order is commenced: created if absent, stamped with odometer, time and
      // location, and sent as a commenced status update, after which the state moves to Hired.
      if(getTaximeterOperationStatus() == TaximeterOperationStatus.ForHire){
          // A new order starts at zero, so tax and total show 0.00 until the Hired branch
          // recomputes them.
          double baseAmount = 0.00;
          if (resOrder == null){
              resOrder = new ResOrder();
              resOrder.DeviceOrderTypeUno = DeviceOrderType.TaxiMeter.getValue();    //setting the value to DeviceOrderTypeUno

             // The order ID is TXM plus a transaction id, and a random UUID serves as the
             // device-side unique ID.
             resOrder.OrderID = "TXM" + appComponent.getChauffeurUtils().getTransactionId();
              resOrder.DeviceUniqueOrderID = UUID.randomUUID().toString();
              resOrder.BaseAmount = baseAmount;
             resOrder.IsTaxApplicable  = resOrder.getTaxPercentage(getChauffeur())>0?true:false;
             resOrder.TaxAmount = (resOrder.getTaxPercentage(getChauffeur())/100) * resOrder.BaseAmount;
             resOrder.TotalAmount = resOrder.BaseAmount + resOrder.TaxAmount;
              resOrder.DispOrderText = "Taximeter Order ID:" + resOrder.OrderID +
                      "~Fare: " +  String.format("%.2f", resOrder.TotalAmount);
              resOrder.DispOrderDetails =  "Taximeter Order ID:" + resOrder.OrderID  +
                      "~Base Fare: " +  String.format("%.2f", resOrder.BaseAmount) +
                      "~Tax Fare: " +   String.format("%.2f", resOrder.TaxAmount) +
                      "~Total Fare: " + String.format("%.2f", resOrder.TotalAmount);

          }

          resOrder.CommencedOdometer = appComponent.getChauffeurUtils().getOdometer();
          resOrder.StatusCommencedOn = TimeUtils.getEpochTimeInUTC();
          // Without a last known location, the coordinates are stored as 0.0.
          resOrder.CommencedLatitude = currentAttemptLocation!=null?currentAttemptLocation.getLatitude():0.0;
          resOrder.CommencedLongitude = currentAttemptLocation!=null?currentAttemptLocation.getLongitude():0.0;
          resOrder.setDeviceOrderStatusUno(OrderStatus.Commenced.getValue());
          resOrder.setDeviceOrderStatus(appComponent.getDBUtils());


          try {
              // Storing the order, counting it and marking it commenced happen only when the
              // status update returns true. An exception returns false with the state still
              // ForHire, while a false result still posts the refresh and moves to Hired.
              if(appComponent.getOrderUtils().OrderStatusUpdate(resOrder,OrderStatus.Commenced.getValue())){
                  appComponent.getDBUtils().insertUpdateOrder(resOrder);
                  appComponent.getOrderUtils().updateOrderCount(1);
                  appComponent.getChauffeurUtils().setCommencedOrder(resOrder);
              }
          } catch (Exception e) {
              e.printStackTrace();
              return  false;
          }

          EventBus.getDefault().post(new MessageEvent(MessageType.RefreshLocalOrders ));

          setTaximeterOperationStatus(TaximeterOperationStatus.Hired);

      }else if (getTaximeterOperationStatus() == TaximeterOperationStatus.Hired){
          double baseAmount = 0.00;
          //get the calculated amount from the current taxi meter instance and convert to float for proper formatting
          if(TaximeterEngine.getInstance().taximeterData!= null) {

              // Without engine data, the base amount stays 0.00.
              baseAmount = GConvert.ToFloat(TaximeterEngine.getInstance().taximeterData.totalAmount);
          }
        resOrder.BaseAmount = baseAmount;
          // Tax is the percentage of the base: with 5.0 percent and a base of 200.0, tax is 10.0
          // and the total is 210.0.
          resOrder.TaxAmount = (resOrder.getTaxPercentage(getChauffeur())/100) * baseAmount;
        resOrder.TotalAmount = resOrder.BaseAmount + resOrder.TaxAmount;
          resOrder.CompletedOdometer = appComponent.getChauffeurUtils().getOdometer();
          resOrder.StatusCompletedOn = TimeUtils.getEpochTimeInUTC();
        resOrder.StopLatitude = currentAttemptLocation!=null?currentAttemptLocation.getLatitude():0.0;
        resOrder.StopLongitude = currentAttemptLocation!=null?currentAttemptLocation.getLongitude():0.0;
        resOrder.save();
          resOrder.moveToNextOrder(appComponent.getContext(), appComponent);
          setTaximeterOperationStatus(TaximeterOperationStatus.Stopped);


      }else if(getTaximeterOperationStatus() == TaximeterOperationStatus.Stopped){

      }

      return true;
    }

    private Chauffeur getChauffeur() {
        return appComponent.getChauffeurUtils().getChauffeur();
    }

    public boolean stopTaxiMeter(){

      // The engine is ended before the update reads its amount and closed after it, and any
      // exception returns false. The update acts on the current state, so the order is completed
      // only when the state is Hired.
      try {
          TaximeterEngine.getInstance().endTaximeter();
          updateTaximeterOrderStatus();
  TaximeterEngine.getInstance().close();
      }catch (Exception ex){
          ex.printStackTrace();
          return  false;
      }
      return  true;
    }

    public void flush(){
        // Dropping the order makes the next ForHire update create a new one.
        resOrder= null;
        setTaximeterOperationStatus(TaximeterOperationStatus.ForHire);
    }
    public TaximeterOperationStatus getTaximeterOperationStatus() {
        return taximeterOperationStatus;
    }

    public void setTaximeterOperationStatus(TaximeterOperationStatus taximeterOperationStatus) {
        this.taximeterOperationStatus = taximeterOperationStatus;
    }

    public DateTime getStartDateTime() {

        DateTime dt = TaximeterEngine.getInstance().startTime;
        return dt;
    }
}
