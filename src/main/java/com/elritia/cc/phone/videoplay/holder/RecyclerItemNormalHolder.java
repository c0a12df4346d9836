/*
 * Binds a recommended item to a recycled home-list row, with an inline video player and a share
 * button. onBind fills the title, watermark, live-state badges and first column name. It then
 * chooses the play URL from the resource type and live state and builds the reused
 * GSYVideoOptionBuilder onto the player, so inline playback starts muted. The share listener
 * captures the bound item and only derives the share link when it is tapped: it starts from the
 * publish URL or a per-type page path on the H5 base URL and hands it to OnekeyShare. The
 * fullscreen button goes through resolveFullBtn, and getPlayer exposes the player.
 */
package com.elritia.cc.phone.videoplay.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.blankj.utilcode.util.AppUtils;
import com.elritia.cc.phone.R;
import com.elritia.cc.phone.bean.home.home.RecommedLiveBean;
import com.elritia.cc.phone.network.HttpUrls;
import com.elritia.cc.phone.videoplay.SampleCoverNewVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * 普通的列表
 */
public class RecyclerItemNormalHolder extends RecyclerItemBaseHolder {

    /**
     * Used as the play tag together with the row position, so the player manager can identify the
     * row that owns playback.
     */
    public static final String TAG = "RecyclerView2List";
    protected Context context;

    /**
     * A SampleCoverNewVideo, whose cover loader receives the app poster at the end of onBind.
     */
    public SampleCoverNewVideo gsyVideoPlayer;
    private ImageView show_state;
    private ImageView img_share_home;
    private TextView show_live_fl;
    private TextView show_live_gk_num;
    private LinearLayout ll_zzzb;
    private ImageView img_zzzb;
    private LinearLayout ll_hk_or_yg;
    private TextView show_name;
    private ImageView show_live_wa;
    private ImageView mian_show_iamge;

    /**
     * Reused across binds; onBind sets every option in the chain again before build.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private TextView tv_title;

    ImageView imageView;

    public RecyclerItemNormalHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        gsyVideoPlayer =  itemView.findViewById(R.id.video_item_player);
        show_state=itemView.findViewById(R.id.show_state);
        img_share_home=itemView.findViewById(R.id.img_share_home);
        show_live_fl=itemView.findViewById(R.id.show_live_fl);
        show_live_gk_num = itemView.findViewById(R.id.show_live_gk_num);

        ll_zzzb=itemView.findViewById(R.id.ll_zzzb);
        img_zzzb = itemView.findViewById(R.id.img_zzzb);
        ll_hk_or_yg = itemView.findViewById(R.id.ll_hk_or_yg);
        show_name = itemView.findViewById(R.id.show_name);
        show_live_wa=itemView.findViewById(R.id.show_live_wa);
        mian_show_iamge = itemView.findViewById(R.id.mian_show_iamge);

        // Clips the player's drawing to its view outline, so the video follows the shape of its
        // background.
        gsyVideoPlayer.setClipToOutline(true);
        tv_title=itemView.findViewById(R.id.tv_title);

        imageView = new ImageView(context);

        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }



    public void onBind(final int position, final RecommedLiveBean videoModel) {
        // The recommendation name is preferred over the resource name, and the share title follows
        // the same rule.
        if (!TextUtils.isEmpty(videoModel.getRecommendName())){
            tv_title.setText(videoModel.getRecommendName());
        }else {
            tv_title.setText(videoModel.getResName());
        }

        // Unlike the live list row, the watermark here depends only on watermark place "1",
        // whatever the live state.
        if (!TextUtils.isEmpty(videoModel.getWatermarkPlace())&&videoModel.getWatermarkPlace().equals("1")){
            show_live_wa.setVisibility(View.VISIBLE);
        }else {
            show_live_wa.setVisibility(View.GONE);
        }

        // Each branch sets the badge views it covers so recycled rows lose stale badges; the "1"
        // branch leaves show_state as it was, and the other branches hide it.
        if (!TextUtils.isEmpty(videoModel.getLiveState())&&videoModel.getLiveState().equals("1")){
            ll_zzzb.setVisibility(View.VISIBLE);
            AnimationDrawable animationDrawable = (AnimationDrawable) img_zzzb.getBackground();
            animationDrawable.start();
            // The count is shown as plain concatenation: an access count of 120 becomes "120人观看".
            show_live_gk_num.setText(videoModel.getAccessNum()+"人观看");
            show_live_gk_num.setVisibility(View.VISIBLE);
            ll_hk_or_yg.setVisibility(View.GONE);
        }else if (!TextUtils.isEmpty(videoModel.getLiveState())&&videoModel.getLiveState().equals("0")){
            ll_hk_or_yg.setVisibility(View.VISIBLE);
            show_name.setText("回看");
            ll_zzzb.setVisibility(View.GONE);
            show_state.setVisibility(View.GONE);
            show_live_gk_num.setVisibility(View.GONE);
        }else if (!TextUtils.isEmpty(videoModel.getLiveState())&&videoModel.getLiveState().equals("2")){
            ll_hk_or_yg.setVisibility(View.VISIBLE);
            show_name.setText("预告");
            ll_zzzb.setVisibility(View.GONE);
            show_state.setVisibility(View.GONE);
            show_live_gk_num.setVisibility(View.GONE);
        }else {
            ll_hk_or_yg.setVisibility(View.GONE);
            ll_zzzb.setVisibility(View.GONE);
            show_state.setVisibility(View.GONE);
            show_live_gk_num.setVisibility(View.GONE);
        }

        // Only the first column's name is shown; a null or empty column list hides the view and
        // clears its text.
        if (videoModel.getPubColumn()!=null&&!videoModel.getPubColumn().isEmpty()){
            show_live_fl.setVisibility(View.VISIBLE);
            show_live_fl.setText(videoModel.getPubColumn().get(0).getColumnName());
        }else {
            show_live_fl.setVisibility(View.GONE);
            show_live_fl.setText("");
        }
        final String url ;
        Map<String, String> header = new HashMap<>();
        header.put("ee", "33");

        // The play URL depends on the resource type: type 1 uses the video URL, 34 the course URL,
        // 8 depends on live state, and any other type gets "", which hides the start button below.
        // For example, type 8 with state "0" and an empty playback URL plays the live URL.
        if (videoModel.getResourceTypeDic().equals("DIC_RESOURCE_TYPE_1")){
            url = videoModel.getVedioUrl();
        }else if (videoModel.getResourceTypeDic().equals("DIC_RESOURCE_TYPE_34")){
            url = videoModel.getCourseUrl();
        }else if (videoModel.getResourceTypeDic().equals("DIC_RESOURCE_TYPE_8")){
            // For type 8, a missing live state falls back to the live URL.
            if ("0".equals(videoModel.getLiveState())){
                if (TextUtils.isEmpty(videoModel.getPlayBackUrl())){
                    url = videoModel.getLiveUrl();
                }else {
                    url=videoModel.getPlayBackUrl();
                }

            }else if ("2".equals(videoModel.getLiveState())){
                // State "2" prefers the before URL, and state "0" the playback URL; either one
                // falls back to the live URL when empty.
                if (TextUtils.isEmpty(videoModel.getBeforeUrl())){
                    url = videoModel.getLiveUrl();
                }else {
                    url=videoModel.getBeforeUrl();
                }
            }else {
                url = videoModel.getLiveUrl();
            }
        }else {
            url = "";
        }

        // An empty URL hides the start button, so the row shows only its cover.
        if (TextUtils.isEmpty(url)){
            gsyVideoPlayer.getStartButton().setVisibility(View.GONE);
        }else {
            gsyVideoPlayer.getStartButton().setVisibility(View.VISIBLE);
        }


        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setUrl(url)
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
                        // Inline playback starts muted; entering or leaving fullscreen clears the
                        // flag. The flag lives on the shared GSYVideoManager instance, so it
                        // applies to whatever that manager plays next.
                        if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setNeedMute(true);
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
                        // The fullscreen player is a separate instance; its title comes from the
                        // callback's first extra argument, cast to String.
                        gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                }).build(gsyVideoPlayer);

        // The inline player shows neither title nor back button.
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        // The listener holds the final videoModel of this bind, and each tap derives the link
        // again from it.
        img_share_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // coverImage stays empty unless an app poster exists; herf receives the final link
                // used for every share URL field.
                String coverImage = "";
                String herf = "";
                // A non-empty publish URL is shared exactly as given. Otherwise a path is chosen
                // by resource type and, unless it is a full http(s) address, prefixed with the H5
                // base URL at the end.
                if (!TextUtils.isEmpty(videoModel.getPublishAppUrl())){
                    herf=videoModel.getPublishAppUrl();

                }else {
                    // For example, type 1 with logic source id 42 and detail id "7" gives
                    // "web2.1/video_details.html?resId=42&subType=detail&meidaId=7", which gets
                    // the H5 base URL prefixed at the end.
                    String href="";
                    if (videoModel.getResourceTypeDic().equals("DIC_RESOURCE_TYPE_1")){//视频
                        if (!TextUtils.isEmpty(videoModel.getDetailId())){
                            href="web2.1/video_details.html?resId=" + videoModel.getLogicSourceId()+"&subType=detail&meidaId="+videoModel.getDetailId();
                        }else {
                            href="web2.1/video_details.html?resId=" + videoModel.getLogicSourceId();
                        }
                    }else if (videoModel.getResourceTypeDic().equals("DIC_RESOURCE_TYPE_2")){//音频

                        // For audio, a non-empty topic app URL is used as the path instead of the
                        // audio details page.
                        if (TextUtils.isEmpty(videoModel.getTopicAppUrl())) {
                            if (HttpUrls.INSTANCE.isDebug()) {
                                href= "web2.1/audio-details.html?resId=" + videoModel.getLogicSourceId();

                            } else {
                                href= "web2.1/audio-details.html?resId=" + videoModel.getLogicSourceId();

                            }

                        }else {
                            href=videoModel.getTopicAppUrl();
                        }
                    } else if(videoModel.getResourceTypeDic().equals("DIC_RESOURCE_TYPE_3")){//图书

                        if (HttpUrls.INSTANCE.isDebug()) {
                            href="web2.1/book-details.html?resId=" + videoModel.getLogicSourceId();

                        } else {
                            href="web2.1/book-details.html?resId=" + videoModel.getLogicSourceId();
                        }
                    } else if (videoModel.getResourceTypeDic().equals("DIC_RESOURCE_TYPE_4")) {//发现-专题

                        // Type 4 uses the topic app URL unchanged; if it starts with "http", the
                        // prefix step keeps it as is.
                        href=videoModel.getTopicAppUrl();

                    } else if (videoModel.getResourceTypeDic().equals("DIC_RESOURCE_TYPE_5")) {//资讯
                        href="web2.1/news-details.html?resId=" + videoModel.getLogicSourceId();

                    } else if (videoModel.getResourceTypeDic().equals("DIC_RESOURCE_TYPE_7")) {//活动
                        href="web2.1/activity-detail.html?resId=" + videoModel.getLogicSourceId();
                    }  else if (videoModel.getResourceTypeDic().equals("DIC_RESOURCE_TYPE_8")) {//直播
                        // A null logic source id leaves href as "", so only the base URL is
                        // shared.
                        if (videoModel.getLogicSourceId() != null) {
                            if (HttpUrls.INSTANCE.isDebug()) {
                                href="web2.1/live-details.html?resId=" + videoModel.getLogicSourceId();

                            } else {
                                href="web2.1/live-details.html?resId=" + videoModel.getLogicSourceId();

                            }

                        }
                    } else if (videoModel.getResourceTypeDic().equals("DIC_RESOURCE_TYPE_9")) {//展场
                        href="venue-detail.html?resId=" + videoModel.getLogicSourceId();

                    } else if (videoModel.getResourceTypeDic().equals("DIC_RESOURCE_TRADE")) {//交易商品
                        href="venue-detail.html?resId=" + videoModel.getLogicSourceId();

                    } else if (videoModel.getResourceTypeDic().equals("DIC_RESOURCE_TYPE_10")) {//直播间
                        href="web2.1/active-room-details.html?resId=" + videoModel.getLogicSourceId() + "&venueId=" + videoModel.getDetailId();

                    } else if (videoModel.getResourceTypeDic().equals("DIC_RESOURCE_TYPE_22")) {//服务
                        href="serve-general-order.html?resId=" + videoModel.getLogicSourceId();

                    } else if (videoModel.getResourceTypeDic().equals("DIC_RESOURCE_TYPE_26")) {//外链
                        if (!TextUtils.isEmpty(videoModel.getTopicAppUrl()) && !videoModel.getTopicAppUrl().startsWith("http://") && !videoModel.getTopicAppUrl().startsWith("https://"))
                            href=videoModel.getTopicAppUrl() + "?resId=" + videoModel.getLogicSourceId() + "&topicId=" + videoModel.getDetailId();
                        else
                            href=videoModel.getTopicAppUrl();
                    }  else if (videoModel.getResourceTypeDic().equals("DIC_RESOURCE_TYPE_34")) {//课程
                        href="web2.1/course-details.html?resId=" + videoModel.getLogicSourceId();

                    } else if (videoModel.getResourceTypeDic().equals("DIC_RESOURCE_TYPE_36")) {//名师
                        href="web2.1/teacher-index.html?teacherId=" + videoModel.getLogicSourceId();

                    } else if (videoModel.getResourceTypeDic().equals("DIC_RESOURCE_TYPE_38")) {//旅游
                        href="web2.1/tour-details.html?resId=" + videoModel.getLogicSourceId() ;

                    } else if (videoModel.getResourceTypeDic().equals("DIC_RESOURCE_TYPE_37")) {//景点
                        href="web2.1/attractions-details.html?resId=" + videoModel.getLogicSourceId();
                    } else if (videoModel.getResourceTypeDic().equals("DIC_RESOURCE_TYPE_49")) {//艺术活动
                        href="web2.1/artistic-activities-details.html?resId=" + videoModel.getLogicSourceId();
                    } else if (videoModel.getResourceTypeDic().equals("DIC_RESOURCE_TYPE_50")) {//团队空间
                        href="web2.1/team-home-page.html?teamId=" + videoModel.getLogicSourceId();

                    } else if (videoModel.getResourceTypeDic().equals("DIC_RESOURCE_TYPE_68")) {//培训活动
                        href="web2.1/active-profile.html?resId=" + videoModel.getLogicSourceId();

                    } else if (videoModel.getResourceTypeDic().equals("DIC_RESOURCE_TYPE_51")) {//文创活动
                        href="web2.1/active-profile.html?resId=" + videoModel.getLogicSourceId();

                    } else if (videoModel.getResourceTypeDic().equals("DIC_RESOURCE_TYPE_69")) {//线上展览
                        href="web2.1/online-exhibition-details.html?resId=" + videoModel.getLogicSourceId();

                    } else if (videoModel.getResourceTypeDic().equals("DIC_RESOURCE_TYPE_28")) {//会展节目
                        href="/web2.1/tidbits_details.html?resId=" + videoModel.getLogicSourceId();

                    } else {
                        href="";
                    }

                    // Any href starting with "http" is kept; anything else is appended to the H5
                    // base URL, so "web2.1/news-details.html?resId=3" becomes the base followed by
                    // that path, and "" gives the base alone.
                    herf= href != null && href.startsWith("http") ? href : HttpUrls.INSTANCE.getBaseH5Url()+href;
                }
                //处理分享
                final OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();
                // The share title uses the same rule as the row title, so the shared title matches
                // what the row shows.
                if (!TextUtils.isEmpty(videoModel.getRecommendName())) {
                    //分享标题
                    oks.setTitle(videoModel.getRecommendName());
                } else {
                    oks.setTitle(videoModel.getResName());
                }
                // The same link goes into the title URL, the share URL and the site URL.
                oks.setTitleUrl(herf);
                //分享图片
                if (TextUtils.isEmpty(videoModel.getAppPoster())) {
                    // Without an app poster, the bundled place_holder drawable is decoded and sent
                    // as image data instead of an image URL.
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.place_holder);
                    oks.setImageData(bitmap);
                } else {
                    // A resize query is appended to the poster address: "a.jpg" becomes
                    // "a.jpg?x-oss-process=image/resize,w_100".
                    coverImage = videoModel.getAppPoster() + "?x-oss-process=image/resize,w_100";
                    oks.setImageUrl(coverImage);
                }
                //分享文本
                if (TextUtils.isEmpty(videoModel.getResDesc())) {
                    // An empty or null description is shared as "" rather than left unset.
                    oks.setText("");
                } else {
                    oks.setText(videoModel.getResDesc());
                }
                //分享标题url
                oks.setUrl(herf);
                //分享网站名称
                oks.setSite(AppUtils.getAppName());
                //分享网站url
                oks.setSiteUrl(herf);
                // Opens the share panel with the fields set above.
                oks.show(context);
            }
        });

        // Replaces the default fullscreen click with resolveFullBtn, which always uses window
        // fullscreen.
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                resolveFullBtn(gsyVideoPlayer);
            }
        });
        // The cover loader gets the app poster, the same image the share uses when it is present,
        // with icon_logo as the resource argument.
        gsyVideoPlayer.loadCoverImage(videoModel.getAppPoster(), R.mipmap.icon_logo);
    }

    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // Both true flags hide the action bar and the status bar while the player is in window
        // fullscreen.
        standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
    }


    /**
     * Gives callers outside the holder the inline player, so list code can control its playback.
     */
    public SampleCoverNewVideo getPlayer() {
        return gsyVideoPlayer;
    }
}
