/*
 * Constants giving the local database its name and schema version number.
 */
package dt.chauffeurman.model;

public class ChauffeurDB {
    public static final int VERSION = 15;

    public static final String NAME = "ChauffeurDB";
}
