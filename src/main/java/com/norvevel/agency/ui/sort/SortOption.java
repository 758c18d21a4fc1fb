/*
 * One entry in a sort menu: icon and title resource ids, a sort type, and a selected flag, which
 * is the only value that can change after construction.
 */
package com.norvevel.agency.ui.sort;

public class SortOption {
    private int iconRes;
    private int titleRes;
    /**
     * Read by SortOptionAdapter to choose the icon's tint.
     */
    private boolean selected;
    private SortType type;

    public SortType getType() {
        return type;
    }

    public enum SortType {
        ASCENDING_PRICE,
        DESCENDING_PRICE,
        MORNING_TO_NIGHT,
        NIGHT_TO_MORNING
    }

    public SortOption(int iconRes, int titleRes, boolean selected, SortType type) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.selected = selected;
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
