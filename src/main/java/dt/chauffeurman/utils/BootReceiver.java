/*
 * On any broadcast it receives, rebuilds order reminders from the local database and then opens
 * MainActivity if a chauffeur is stored. Each stored reminder is either deleted (order number 0,
 * order no longer in the database, or order lookup returning null) or rescheduled through
 * OrderUtils at the order's pickup time, converted from epoch. All database and utility access
 * goes through the application's AppComponent. The intent's action is never checked.
 */
package dt.chauffeurman.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dt.chauffeurman.activity.App;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.model.OrderReminder;
import dt.chauffeurman.model.ResOrder;
import dt.commons.utils.TimeUtils;

import java.util.List;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            AppComponent appComponent = App.from(context).getComponent();

            List<OrderReminder> orderReminders = appComponent.getDBUtils().getOrderReminders();

            if(orderReminders == null){
                return;
            }

            for(OrderReminder orderReminder:orderReminders){
                // Each reminder has its own try, so a failing one only prints its stack trace and
                // the loop carries on with the rest.
                try {
                    // An order number of 0 is deleted straight away, without looking up an order.
                    if(orderReminder.OrderUno == 0){
                        appComponent.getDBUtils().deleteOrderReminder(orderReminder.OrderUno);
                        continue;
                    }

                    if(!appComponent.getDBUtils().checkOrderExist(orderReminder.OrderUno)){
                        appComponent.getDBUtils().deleteOrderReminder(orderReminder.OrderUno);
                        continue;
                    }

                    ResOrder orderForUno = appComponent.getDBUtils().getOrderForUno(orderReminder.OrderUno);

                    if(orderForUno == null){
                        appComponent.getDBUtils().deleteOrderReminder(orderReminder.OrderUno);
                    } else {
                        appComponent.getOrderUtils().setReminder(context,orderForUno, TimeUtils.ToDateTimeFromEpoch(orderForUno.PickUpTime));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (appComponent.getChauffeurUtils().getChauffeur() != null){
                Intent mIntent = new Intent(context,MainActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a receiver's
                // non-Activity context; without it startActivity throws.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mIntent);
            }
        } catch (Exception e) {
            // Keeps any failure, for example in obtaining the component, from escaping onReceive.
            e.printStackTrace();
        }

    }
}
