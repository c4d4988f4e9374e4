package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper (not served by any registry here): a row whose
 * item type picks its layout in BaseMultiItemQuickAdapter.
 */
public interface MultiItemEntity {
    int getItemType();
}
