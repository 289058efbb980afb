/*
 * Holds one navigation menu entry's id, display text and icon value, all set by the constructor.
 */
package dt.chauffeurman.model;

public class NavigationMenuItem {

    public int Id;
    public String menuText;
    public int icon;

    public NavigationMenuItem(int id, String menuText, int icon)
    {
        this.Id=id;
        this.menuText=menuText;
        this.icon=icon;
    }
}
