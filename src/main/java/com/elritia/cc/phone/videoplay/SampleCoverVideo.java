package com.elritia.cc.phone.videoplay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * List player with a cover image: the cover shows until playback starts, and the full-screen copy
 * gets the same cover.
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    ImageView mCoverImage;
    String mCoverOriginUrl;
    int mDefaultRes;

    public SampleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mCoverImage = new ImageView(context);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setThumbImageView(mCoverImage);
    }

    /** Shows the image at url as the cover; defaultRes stands in while it loads or when it fails. */
    public void loadCoverImage(String url, int defaultRes) {
        mCoverOriginUrl = url;
        mDefaultRes = defaultRes;
        Glide.with(getContext().getApplicationContext())
                .load(url)
                .placeholder(defaultRes)
                .error(defaultRes)
                .centerCrop()
                .into(mCoverImage);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer player = super.startWindowFullscreen(context, actionBar, statusBar);
        if (player instanceof SampleCoverVideo && player != this && mCoverOriginUrl != null) {
            ((SampleCoverVideo) player).loadCoverImage(mCoverOriginUrl, mDefaultRes);
        }
        return player;
    }
}
