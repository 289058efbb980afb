/*
 * Holds a queued device command read through Gson, carrying its payload as a raw JsonObject and
 * its insert time in seconds.
 */
package dt.chauffeurman.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;

import org.joda.time.DateTime;

public class PendingCommand {

    @Expose
    public int PendingCommandsUno;

    @Expose
    public int DeviceCommandUno;

    @Expose
    public JsonObject MessageData_AsJson;

    @Expose
    private long InsertDateTime;

    /**
     * InsertDateTime counts seconds, so multiplying by 1000 gives the milliseconds Joda expects;
     * 90 becomes 90000 ms. Each call builds a new DateTime.
     */
    public DateTime getInsertDateTime() { return new DateTime(InsertDateTime * 1000); }
}
