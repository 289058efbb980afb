package dt.commons.utils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Epoch times here are whole seconds since 1970-01-01 UTC, as the server sends and expects them
 * (some model fields holding them are int). Texts are in the device's time zone.
 */
public class TimeUtils {

    private static final DateTimeFormatter DATE_TIME = DateTimeFormat.forPattern("dd-MM-yyyy hh:mm a");
    private static final DateTimeFormatter DATE = DateTimeFormat.forPattern("dd-MM-yyyy");
    private static final DateTimeFormatter TIME = DateTimeFormat.forPattern("hh:mm a");

    public static long getEpochTimeInUTC() {
        return now() / 1000L;
    }

    /**
     * Seconds since the epoch of the given instant; null gives 0.
     */
    public static long ToEpochTime(DateTime dateTime) {
        return dateTime == null ? 0L : dateTime.getMillis() / 1000L;
    }

    /**
     * The instant of the epoch seconds in the device's zone; never null (0 gives 1970-01-01).
     */
    public static DateTime ToDateTimeFromEpoch(long epochSeconds) {
        return new DateTime(epochSeconds * 1000L, DateTimeZone.getDefault());
    }

    /**
     * e.g. "05-03-2024 02:30 PM".
     */
    public static String ToDateTimeString(long epochSeconds) {
        return DATE_TIME.print(ToDateTimeFromEpoch(epochSeconds));
    }

    /**
     * e.g. "05-03-2024".
     */
    public static String ToDateString(long epochSeconds) {
        return DATE.print(ToDateTimeFromEpoch(epochSeconds));
    }

    /**
     * e.g. "02:30 PM".
     */
    public static String ToTimeString(long epochSeconds) {
        return TIME.print(ToDateTimeFromEpoch(epochSeconds));
    }

    public static String getCurrentDate() {
        return DATE.print(new DateTime(now()));
    }

    public static String getCurrentTime() {
        return TIME.print(new DateTime(now()));
    }

    /**
     * The device zone's current offset from UTC in minutes, e.g. 240 for UTC+4.
     */
    public static int getTimeZoneOffset() {
        return DateTimeZone.getDefault().getOffset(now()) / 60000;
    }

    private static long now() {
        return DateTimeUtils.currentTimeMillis();
    }
}
