/*
 * Binds a video banner page by setting the title and pointing the page's MyVideoView at the bean's
 * dynamic URL.
 */
package com.elritia.cc.phone.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.elritia.cc.phone.R;
import com.stx.xhb.xbanner.entity.BannerNewBean;
import com.stx.xhb.xbanner.holder.ViewHolder;

public class VideoViewHolder implements ViewHolder<BannerNewBean> {
    /**
     * Overwritten on every onBind, so it holds the view of the page bound last.
     */
    public MyVideoView videoView;

    @Override
    public void onBind(View view, BannerNewBean bean, int position) {
        TextView textView = view.findViewById(R.id.tv);
        textView.setText(bean.getName());
        videoView = view.findViewById(R.id.player);
        // This sets only the source; playback does not start here.
        videoView.setVideoPath(bean.getDynamicUrl());
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video_view;
    }
}
