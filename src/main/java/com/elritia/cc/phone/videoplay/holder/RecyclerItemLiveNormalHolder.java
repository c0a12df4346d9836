/*
 * Binds one live-recommendation item to a recycled list row and sets up its inline video player.
 * The constructor looks up every view once. onBind runs on each reuse: it clears the label row,
 * chooses title and time texts, picks a badge from the resource type and live state, shows up to
 * two labels, and then configures the reused GSYVideoOptionBuilder onto the player with the video
 * play URL and the row position. The fullscreen button goes through resolveFullBtn, and getPlayer
 * hands the player to code outside the holder.
 */
package com.elritia.cc.phone.videoplay.holder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elritia.cc.phone.R;
import com.elritia.cc.phone.bean.home.live.LiveRecommdBean;
import com.elritia.cc.phone.videoplay.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * 普通的列表
 */
public class RecyclerItemLiveNormalHolder extends RecyclerItemBaseHolder {

    /**
     * Passed to setPlayTag together with the row position, so the GSY player manager can tell
     * which row of this list owns the current playback.
     */
    public static final String TAG = "RecyclerView2List";
    protected Context context;

    public SampleCoverVideo gsyVideoPlayer;
    private TextView livePrise;
    private TextView liveTime;
    private TextView tv_title;
    private LinearLayout ll_zzzb;
    private TextView liveStatus;
    private ImageView img_zzzb;
    private ImageView show_live_wa;



    /**
     * One builder per holder, reused on every bind; each onBind sets the whole option chain again
     * before build, so no options from the previous item carry over.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    ImageView imageView;
    private LinearLayout add_lin;

    public RecyclerItemLiveNormalHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        gsyVideoPlayer =  itemView.findViewById(R.id.video_item_player);
        livePrise=itemView.findViewById(R.id.live_prise);
        liveTime=itemView.findViewById(R.id.live_time);
        tv_title=itemView.findViewById(R.id.tv_title);
        ll_zzzb=itemView.findViewById(R.id.ll_zzzb);
        liveStatus=itemView.findViewById(R.id.live_status);

        // Clips the player's drawing to its view outline, so the video follows the outline shape
        // of its background.
        gsyVideoPlayer.setClipToOutline(true);

        img_zzzb = itemView.findViewById(R.id.img_zzzb);
        show_live_wa = itemView.findViewById(R.id.show_live_wa);
        imageView = new ImageView(context);



        add_lin = itemView.findViewById(R.id.add_lin);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }



    /**
     * Binds a recycled holder. The badge views are hidden first and only shown inside the matching
     * branches below. For an unmatched resource type, or a live item whose state is not 0, 1 or 2,
     * they stay hidden.
     */
    public void onBind(final int position, final LiveRecommdBean videoModel) {
        // Labels are added with addView further down, so without this clear a recycled row would
        // keep the labels of every item it showed before.
        add_lin.removeAllViews();
        // The subtitle wins when it is non-empty; null or "" falls back to the resource name.
        if (!TextUtils.isEmpty(videoModel.getSubTitle())){
            tv_title.setText(videoModel.getSubTitle());
        }else {
            tv_title.setText(videoModel.getResName());
        }

        // Live items show their start time; items without one show the publish time instead.
        if (!TextUtils.isEmpty(videoModel.getLiveStartTime())){
            liveTime.setText(videoModel.getLiveStartTime());
        }else {
            liveTime.setText(videoModel.getPubCreateTime());
        }

        ll_zzzb.setVisibility(View.GONE);
        liveStatus.setVisibility(View.GONE);
        // getResourceTypeDic() must be non-null here, because equals is called on it directly.
        if (videoModel.getResourceTypeDic().equals("DIC_RESOURCE_TYPE_8")){//live
            if (!TextUtils.isEmpty(videoModel.getLiveState())&&videoModel.getLiveState().equals("1")){
                ll_zzzb.setVisibility(View.VISIBLE);
                // The cast requires the background of img_zzzb to be an AnimationDrawable;
                // starting it keeps the frames cycling while the live badge is visible.
                AnimationDrawable animationDrawable = (AnimationDrawable) img_zzzb.getBackground();
                animationDrawable.start();
                liveStatus.setVisibility(View.GONE);
            }else if (!TextUtils.isEmpty(videoModel.getLiveState())&&videoModel.getLiveState().equals("0")){
                liveStatus.setText("直播回看");
                liveStatus.setVisibility(View.VISIBLE);
                liveStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_live_status));
                ll_zzzb.setVisibility(View.GONE);
            }else if (!TextUtils.isEmpty(videoModel.getLiveState())&&videoModel.getLiveState().equals("2")){
                ll_zzzb.setVisibility(View.GONE);
                liveStatus.setText("直播预告");
                liveStatus.setVisibility(View.VISIBLE);
                liveStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_live_yellow_status));
            }
        }else if (videoModel.getResourceTypeDic().equals("DIC_RESOURCE_TYPE_28")){//会展节目
            ll_zzzb.setVisibility(View.GONE);
            liveStatus.setText("节目");
            liveStatus.setVisibility(View.VISIBLE);
            liveStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_live_yellow_status));
        }else if (videoModel.getResourceTypeDic().equals("DIC_RESOURCE_TYPE_1")){//点播节目
            ll_zzzb.setVisibility(View.GONE);
            liveStatus.setText("点播");
            liveStatus.setVisibility(View.VISIBLE);
            liveStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_live_yellow_status));
        }

        // A non-empty live access count is preferred; otherwise the general access-count string is
        // shown.
        if (!TextUtils.isEmpty(videoModel.getLiveAccessNum())){
            livePrise.setText(""+videoModel.getLiveAccessNum());
        }else {
            livePrise.setText(""+videoModel.getAccessNumStr());
        }

        final String url ;
        Map<String, String> header = new HashMap<>();
        header.put("ee", "33");

        url=videoModel.getLiveUrl();
        //地址为空时隐藏播放按钮
        final String videoPlayUrl;

        // This URL, not the live URL above, is the one passed to setUrl, so an empty video play
        // URL hides the start button and the row cannot be started from it.
        videoPlayUrl=videoModel.getVideoPlayUrl();
        if (TextUtils.isEmpty(videoPlayUrl)){
            gsyVideoPlayer.getStartButton().setVisibility(View.GONE);

        }else {
            gsyVideoPlayer.getStartButton().setVisibility(View.VISIBLE);
        }


        // The watermark image needs both watermark place "1" and live state "1"; every other
        // combination hides it, which also resets recycled rows.
        if (!TextUtils.isEmpty(videoModel.getWatermarkPlace())&&videoModel.getWatermarkPlace().equals("1")){
            if (!TextUtils.isEmpty(videoModel.getLiveState())&&videoModel.getLiveState().equals("1")){
                show_live_wa.setVisibility(View.VISIBLE);
            }else {
                show_live_wa.setVisibility(View.GONE);
            }

        }else {
            show_live_wa.setVisibility(View.GONE);
        }
        //添加标签

        if (videoModel.getLabelNames()!=null){
            // At most two labels are shown: "a,b,c" splits into three parts, count is min(3,2)=2,
            // and only "a" and "b" are added; an empty string splits into one empty part and adds
            // one blank label.
            String[] split = videoModel.getLabelNames().split(",");
            int count = Math.min(split.length,2);
            for (int i=0;i<count;i++){
                View inflate = LayoutInflater.from(context).inflate(R.layout.layout_item,null);
                TextView textView = inflate.findViewById(R.id.show_label);
                textView.setText(split[i]);
                add_lin.addView(inflate);
            }
        }


        // List playback: touch gestures off, no caching while playing, auto rotation and landscape
        // lock for fullscreen, and the row position recorded for the manager.
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setUrl(videoPlayUrl)
                .setVideoTitle(videoModel.getResName())
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setMapHeadData(header)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setNeedShowWifiTip(false)
                .setPlayPosition(position)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);

                        // In this holder all three callbacks clear the shared mute flag, so inline
                        // playback starts with sound.
                        if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setNeedMute(false);
                        }

                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false);

                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false);
                        // The fullscreen player is a separate instance from getCurrentPlayer(); it
                        // gets its title from the callback's first extra argument, cast to String.
                        gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                }).build(gsyVideoPlayer);

        // The inline player shows neither title nor back button; only the fullscreen copy shows a
        // title.
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        // Replaces the default fullscreen click with resolveFullBtn, which always enters the
        // window fullscreen mode below.
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                resolveFullBtn(gsyVideoPlayer);
            }
        });

        // The poster URL and icon_logo go to the player's cover loader, so the row shows an image
        // before playback.
        gsyVideoPlayer.loadCoverImage(videoModel.getPoster(), R.mipmap.icon_logo);
    }

    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // The two true flags are the action-bar and status-bar arguments of GSY's
        // startWindowFullscreen, so both bars are hidden while fullscreen.
        standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
    }


    /**
     * Gives callers outside the holder the inline player, for example to control playback as the
     * list scrolls.
     */
    public SampleCoverVideo getPlayer() {
        return gsyVideoPlayer;
    }
}
