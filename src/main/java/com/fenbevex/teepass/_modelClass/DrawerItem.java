package com.fenbevex.teepass._modelClass;

/**
 * One row of the navigation drawer. tag marks the row that also shows the chosen currency.
 */
public class DrawerItem {

    private int icon;
    private String name;
    private boolean tag;

    public DrawerItem(int icon, String name, boolean tag) {
        this.icon = icon;
        this.name = name;
        this.tag = tag;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public boolean isTag() {
        return tag;
    }

}
