package com.torvofen.earnTreasure.DataModals;

/**
 * One home-screen category: its id (a Constants category key), its shown name and its icon.
 */
public class CategoryDataModal {
    private String id, name;
    private int icon;

    public CategoryDataModal(String id, String name, int icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
