/*
 * Callback receiving the position of an item whose child view was clicked.
 */
package com.elritia.cc.phone.ui.adapter.home;

public interface OnItemChildClickListener {

    void onItemChildClick(int position);
}
