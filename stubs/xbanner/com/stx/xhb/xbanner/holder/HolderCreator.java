// Stand-in for XBanner: picks the page holder for each position.
package com.stx.xhb.xbanner.holder;

public interface HolderCreator<VH extends ViewHolder> {
    VH createViewHolder(int itemType);

    int getViewType(int position);
}
