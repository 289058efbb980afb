package dt.chauffeurman.model;

public class CancelReasons {
    public int ReasonUno;
    public int ReasonForUno;
    public String ReasonName;
}
