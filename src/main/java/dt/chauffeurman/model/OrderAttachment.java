/*
 * Plain data holder for one order attachment: file name, extension and file string, attachment and
 * order type numbers, and supervisor name and reference.
 */
package dt.chauffeurman.model;

public class OrderAttachment {
    public String FileExtension;
    public int MappingForUno;
    public int DeviceOrderTypeUno;
    public int OrderAttachmentTypeUno;
    public String OrderAttachmentFileName;
    public String SupervisorName;
    public String SupervisorReference;
    public String OrderAttachmentFile;
    public int OrderAttachmentUno;
    public long OrderUno;
}
