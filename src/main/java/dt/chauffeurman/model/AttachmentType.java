/*
 * Plain Gson-filled record of an attachment type's name and two integer keys.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

public class AttachmentType {
    @Expose
    public int AttachmentForUno;
    @Expose
    public String AttachmentTypeName;
    @Expose
    public int AttachmentTypeUno;
}
