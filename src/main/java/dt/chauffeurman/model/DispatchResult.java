/*
 * Gson-exposed result: a status flag plus error and string results.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

public class DispatchResult {

   @Expose public String ErrorMessage;

   @Expose public String StringResult;

   @Expose public boolean Status;

}
