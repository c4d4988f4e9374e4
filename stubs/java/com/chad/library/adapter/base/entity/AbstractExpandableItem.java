package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper (not served by any registry here): an item whose
 * sub items BaseQuickAdapter.expand shows below it and collapse hides.
 */
public abstract class AbstractExpandableItem<T> {
    private boolean expanded = false;
    private final List<T> subItems = new ArrayList<>();

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<T> getSubItems() {
        return subItems;
    }

    public void addSubItem(T subItem) {
        subItems.add(subItem);
    }
}
