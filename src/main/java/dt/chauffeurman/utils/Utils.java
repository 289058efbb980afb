/*
 * Static helpers for the app's screens. They cover emptiness checks for several types, a shake
 * animation for a field, JSON request bodies for OkHttp, shared Joda date formats, and applying
 * the app font to navigation drawer menus and action bar titles. They also run a two-step picker
 * flow: a calendar dialog whose date selection opens a radial time dialog, with the combined
 * DateTime delivered through OnDateSetListener.
 */
package dt.chauffeurman.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.codetroopers.betterpickers.calendardatepicker.MonthAdapter;
import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dt.chauffeurman.R;
import dt.commons.utils.GenUtils;
import dt.commons.views.TypefaceSpan;

import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.joda.time.DateTime;
import org.joda.time.Minutes;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class Utils {

    /**
     * Holds the calendar dialog shown most recently; each showDateTimePicker call replaces it.
     */
    private static CalendarDatePickerDialogFragment toDatePickerDialog;

    /**
     * A null list counts as empty, so callers need no separate null check.
     */
    public static boolean isEmpty(List<?> list) {
        if (list == null || list.isEmpty() || list.size() == 0)
            return true;
        else
            return false;
    }

    /**
     * Whitespace-only input counts as empty: "  " trims to "" and returns true.
     */
    public static boolean isEmpty(EditText txt) {
        if (txt == null || txt.getText().toString().isEmpty() || txt.getText().toString().trim().isEmpty())
            return true;
        else
            return false;
    }

    public static boolean isEmpty(String str) {
        if (str == null || str.isEmpty() || str.trim().isEmpty()) {
            return true;
        } else
            return false;
    }

    /**
     * Only a Java null counts as empty; a JsonNull, an empty object or an empty array returns
     * false.
     */
    public static boolean isEmpty(JsonElement element) {
        if (element == null)
            return true;
        else
            return false;
    }

    /**
     * Works on any CharSequence through toString, so an Editable or SpannableString holding only
     * spaces returns true.
     */
    public static boolean isEmpty(CharSequence str) {
        if (str == null || str.toString().isEmpty() || str.toString().trim().isEmpty()) {
            return true;
        } else
            return false;
    }

    public static boolean isEmpty(Class<?> clazz) {
        if (clazz == null)
            return true;
        else
            return false;
    }

    /**
     * Loads R.anim.shake on each call and starts it on the given field; the context only supplies
     * the resource.
     */
    public static void shakeEditText(EditText txt, Context context) {
        Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
        txt.startAnimation(shake);
    }

    /**
     * Sends the object's compact JSON text, such as {"a":1}, with content type application/json.
     */
    public static RequestBody getRequestBody(JsonObject obj) {
        return RequestBody.create(MediaType.parse("application/json"), obj.toString());
    }

    /**
     * Joda formatters are immutable and thread-safe, so these shared instances can be used from
     * any thread; MMM prints the short month name in the default locale.
     */
    public static final DateTimeFormatter dateTimeFmt = DateTimeFormat.forPattern("dd-MMM-yyyy hh:mm a");
    public static final DateTimeFormatter dateFmt = DateTimeFormat.forPattern("dd-MMM-yyyy");
    /**
     * hh together with a gives a 12-hour clock: hour 14, minute 30 prints as 02:30 PM.
     */
    public static final DateTimeFormatter timeFmt = DateTimeFormat.forPattern("hh:mm a");

    // Callback for Date Setter
    public interface OnDateSetListener {
        /**
         * Receives the date chosen in the calendar dialog combined with the hour and minute chosen
         * in the time dialog.
         */
        void onDateSet(DateTime dT);
    }


    /**
     * Walks each top-level item and restyles every item of its submenu before the item itself;
     * items nested more than one submenu deep are not visited.
     */
    public static void setMenusForNavigationDrawer(NavigationView navigationView, Context context) {
        Menu menu = navigationView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);
            //for applying a font to subMenu ...
            SubMenu subMenu = mi.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyFontToMenuItem(subMenuItem, context);
                }
            }
            applyFontToMenuItem(mi, context);
        }
    }

    /**
     * Performs the same one-level walk and font application as setMenusForNavigationDrawer.
     */
    public static void setSubMenusForNavigationDrawer(NavigationView navigationView, Context context) {
        Menu menu = navigationView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);
            //for applying a font to subMenu ...
            SubMenu subMenu = mi.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyFontToMenuItem(subMenuItem, context);
                }
            }
            applyFontToMenuItem(mi, context);
        }
    }

    /**
     * Performs the same one-level walk and font application as setMenusForNavigationDrawer.
     */
    public static void setCustomFontForMenuItem(NavigationView nView, Context context)
    {
        Menu m = nView.getMenu();
        for (int i = 0; i < m.size(); i++) {
            MenuItem mi = m.getItem(i);
            //for applying a font to subMenu ...
            SubMenu subMenu = mi.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyFontToMenuItem(subMenuItem, context);
                }
            }
            applyFontToMenuItem(mi, context);
        }
    }

    /**
     * Replaces the title with a SpannableString that carries the app_font TypefaceSpan over its
     * whole length; INCLUSIVE_INCLUSIVE extends the span to text inserted at either end.
     */
    private static void applyFontToMenuItem(MenuItem mi, Context context) {
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        //dt.commons.views.TypefaceSpan Class we have created for a  custom typeface ..
        mNewTitle.setSpan(new TypefaceSpan(context, context.getString(R.string.app_font)), 0 , mNewTitle.length(),  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }

    /**
     * Builds a title styled with app_font, the actionbar_text colour and bold, then sets it on the
     * support ActionBar if present, otherwise on the framework one. If both are null, nothing is
     * set.
     */
    public static void setSpannableTitle(Context ctx, ActionBar sac, android.app.ActionBar fac, String title) {
        SpannableString sTitle = new SpannableString(title);
        //StyleSpan Making Text Bold Available from API level 1
        StyleSpan bold = new StyleSpan(Typeface.BOLD);
        //TypefaceSpan for Applying the font Available from API level 1
        dt.commons.views.TypefaceSpan cFont = new dt.commons.views.TypefaceSpan(ctx, ctx.getString(R.string.app_font));
        sTitle.setSpan(cFont, 0, sTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan color = new ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.actionbar_text));
        // title.length() equals sTitle.length(), because the SpannableString holds the same
        // characters as title.
        sTitle.setSpan(color, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sTitle.setSpan(bold, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //LG devices on Jelly Bean get the plain title.
        if (GenUtils.isManufacturerLGwithJB()) {
            if (sac != null) {
                sac.setTitle(title);
            } else if (fac != null) {
                fac.setTitle(title);
            }
        } else if (sac != null) {
            sac.setTitle(sTitle);
        } else if (fac != null) {
            fac.setTitle(sTitle);
        }
    }

    /**
     * Opens a calendar dialog that starts at min and is preselected on max. Picking a date opens a
     * radial time dialog starting at max's hour and minute, and the listener receives the combined
     * DateTime. Both dialogs are shown under the same tag on the activity's support fragment
     * manager.
     */
    public static void showDateTimePicker(FragmentActivity context, DateTime min, DateTime max, final OnDateSetListener listener) {

        DateTime now = DateTime.now();

         // Joda months run from 1 to 12 while CalendarDay takes 0 to 11, so March is passed as 2
         // here and the callback adds 1 back.
         MonthAdapter.CalendarDay calAdapter = new MonthAdapter.CalendarDay(min.getYear(), min.getMonthOfYear()-1, min.getDayOfMonth());
        new MonthAdapter.CalendarDay(now.getYear(), now.getMonthOfYear() - 1, now.getDayOfMonth());

        // the listener
        toDatePickerDialog = new CalendarDatePickerDialogFragment().setOnDateSetListener((dialog, year, monthOfYear, dayOfMonth) -> {
            // Starts from now, so seconds and milliseconds carry over. Setting the month before
            // the day matters: Joda clamps the day when the month changes, but withDayOfMonth(31)
            // on a February date would throw. Choosing March 31 while now is in February therefore
            // only works in this order.
            DateTime dT = DateTime.now().withYear(year).withMonthOfYear(monthOfYear+1).withDayOfMonth(dayOfMonth);

            // Show Time Picker
            RadialTimePickerDialogFragment time = new RadialTimePickerDialogFragment();
            time.setPastMinutesLimit(min.getMinuteOfHour());
            time.setOnTimeSetListener((dialog1, hour, minute) -> {
                // Hour and minute replace those of the picked date; seconds and milliseconds still
                // come from the DateTime.now() call made when the date was picked.
                DateTime dt = dT.withHourOfDay(hour).withMinuteOfHour(minute);
                listener.onDateSet(dt);
            }).setPastMinutesLimit(Minutes.minutesBetween(min, max).getMinutes()).setStartTime(max.getHourOfDay(), max.getMinuteOfHour())
                    .setDoneText(context.getString(R.string.btn_done)).setCancelText(context.getString(R.string.btn_cancel));
            time.show(context.getSupportFragmentManager(), "REQUEST_DATE_PICKER");
        }).setFirstDayOfWeek(Calendar.SATURDAY).setPreselectedDate(max.getYear(), max.getMonthOfYear()-1, max.getDayOfMonth()).setDoneText(context.getString(R.string.btn_done))
                .setDateRange(calAdapter, null).setCancelText(context.getString(R.string.btn_cancel));

        // The dialog is stored in toDatePickerDialog before it is shown.
        toDatePickerDialog.show(context.getSupportFragmentManager(), "REQUEST_DATE_PICKER");
    }
}
