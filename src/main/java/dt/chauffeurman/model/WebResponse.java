/*
 * A generic web call result: a success flag, an error message and code, plus an int or string
 * result.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

public class WebResponse {

    @Expose
    public boolean Status;
    @Expose
    public String ErrorMessage;
    @Expose
    public int ErrorCode;
    @Expose
    public int IntResult;
    @Expose
    public String StringResult;
}
