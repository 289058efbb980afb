/*
 * Plain holder pairing a numeric id with a title and message text.
 */
package dt.chauffeurman.model;

public class PushMessage
{
    public int id;
    public String title;
    public String message;
}
