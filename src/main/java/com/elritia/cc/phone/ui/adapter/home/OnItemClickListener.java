/*
 * Callback receiving the position of a clicked list item.
 */
package com.elritia.cc.phone.ui.adapter.home;

public interface OnItemClickListener {
    void onItemClick(int position);
}
