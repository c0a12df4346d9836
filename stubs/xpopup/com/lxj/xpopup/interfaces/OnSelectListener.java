// Stand-in for XPopup: called with the row a list popup's user picked.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
