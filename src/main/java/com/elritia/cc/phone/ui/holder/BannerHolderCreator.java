/*
 * Supplies banner page holders. The constructor builds one video holder and one image holder, and
 * the same two instances are handed back on every call.
 */
package com.elritia.cc.phone.ui.holder;

import com.stx.xhb.xbanner.holder.HolderCreator;
import com.stx.xhb.xbanner.holder.ViewHolder;

public class BannerHolderCreator implements HolderCreator<ViewHolder> {

    public VideoViewHolder videoViewHolder;
    public ImageViewHolder imageViewHolder;

    public BannerHolderCreator() {
        videoViewHolder = new VideoViewHolder();
        imageViewHolder = new ImageViewHolder();
    }

    @Override
    public ViewHolder createViewHolder(int itemType) {
        // Because getViewType returns the position itself, only position 0 gets the video holder;
        // position 3, for example, becomes type 3 and gets the image holder.
        if (itemType == 0) {
            return videoViewHolder;
        }
        return imageViewHolder;
    }

    @Override
    public int getViewType(int position) {
        return position;
    }
}
