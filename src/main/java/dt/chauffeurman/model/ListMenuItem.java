package dt.chauffeurman.model;

/**
 * One entry of a row's circular menu: the id the click handler checks, its text and its icon
 * drawable.
 */
public class ListMenuItem {

    private final int id;
    private final String title;
    private final int icon;

    public ListMenuItem(int id, String title, int icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
