/*
 * A video player view, built on the GSY standard player, that adds a cover image, a scrolling
 * comment overlay, a side panel that switches between a comment list and a posting area, and a
 * mute toggle. Comment texts reach the overlay in two ways: strings posted on the event bus, and a
 * fetch that timer ticks start through a main-thread handler. That fetch runs on a worker thread
 * and asks for the ten seconds of comments after the current playback position. Host callbacks and
 * loaded data are kept per instance, so startWindowFullscreen copies all of them into the new
 * fullscreen instance. Turning the device to landscape starts the fetch timer and turning it to
 * portrait stops it.
 */
package com.elritia.cc.phone.videoplay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.azhon.appupdate.utils.DensityUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.elritia.cc.phone.R;
import com.elritia.cc.phone.bean.LivePinglunBean;
import com.elritia.cc.phone.bean.home.home.resultBarrageBean;
import com.elritia.cc.phone.bean.home.home.resultBarrageListBean;
import com.elritia.cc.phone.ui.adapter.home.live.ListSingleFullAdapter;
import com.elritia.cc.phone.util.AliyunScreenMode;
import com.elritia.cc.phone.util.BitmapHelp;
import com.elritia.cc.phone.view.GlobalPlayerConfig;
import com.elritia.cc.phone.view.PlayerDanmakuView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SampleSingleCoverNewVideo extends StandardGSYVideoPlayer {

    /**
     * Every overlay helper below checks this for null before it is used.
     */
    PlayerDanmakuView playerDanmakuView;
    /**
     * dmTimer is only created and cancelled by startDmTimer and stopDmTimer; timer is driven by
     * rotation and by detaching the view.
     */
    private Timer dmTimer;
    private Timer timer;
    private TimerTask task;
    public TextView tvSend;
    /**
     * 画面屏幕模式
     */
    private AliyunScreenMode mCurrentScreenMode = AliyunScreenMode.Small;
    /**
     * Set by a user tap or by dragging the seek bar, and cleared again by changeUiToNormal; while
     * it is true, the playing and buffering states leave the bottom bar and start button as the
     * base class set them.
     */
    protected boolean byStartedClick;

    /**
     * Zero means no resource cover; startWindowFullscreen uses the URL first and falls back to
     * this id only when no URL was loaded.
     */
    int mCoverOriginId = 0;
    String mCoverOriginUrl;
    int mDefaultRes;
    ImageView mCoverImage;
    public LinearLayoutCompat ll_show_pl;
    public TextView text_fbpl, text_qbpl;
    public LinearLayoutCompat btn_ll_qbpl, btn_ll_fbpl;
    public ImageView click_full_pl;
    public ImageView shengying;
    public LinearLayout ll_right_pl;
    View ll_view;
    LinearLayout ll_right_ll;
    public LinearLayout show_full_btn;
    EditText send_edit;
    /**
     * Colour ints saved by clickFbpl and clickQbpl and passed to them again on tab clicks and when
     * going fullscreen.
     */
    int qbpl;
    int fbpl;
    //text
    String dmContent;
    //聊天内容
    TextView tvSend_danmu;
    //编辑
    TextView edit_danmu;
    //开关
    ImageView show_danmu_start, show_danmu_end;

    /**
     * Defaults for setDanmakuDefault: alpha progress 0 gives full opacity, speed progress 10 gives
     * 2.5 - 1.1 = 1.4, and region progress 1 is passed through unchanged.
     */
    public static final int ALPHA_PROGRESS_DEFAULT = 0;
    public static final int SPEED_PROGRESS_DEFAULT = 10;
    public static final int REGION_PROGRESS_DEFAULT = 1;
    /**
     * A null or empty value makes every fetch return at once without a request.
     */
    String newResId;

    public RecyclerView home_pinglun_recyler;
    /**
     * livePinglunBeans holds the list last passed in, so a fullscreen copy can reuse it;
     * pinglunList is the adapter's own list and is refilled in place, so the adapter keeps the
     * same reference.
     */
    public List<LivePinglunBean> livePinglunBeans = new ArrayList<>();
    public List<LivePinglunBean> pinglunList = new ArrayList<>();
    public ListSingleFullAdapter listAdapter=new ListSingleFullAdapter(pinglunList);
    public ImageView btn_pl_img;

    /**
     * Host callbacks for the two panel tabs and for sending comments; the click handlers call them
     * without a null check, so the host must set them before the buttons can be tapped.
     */
    public interface onClickFbpl {
        void fbpl();
    }

    public interface onClickSendDm {
        void dmContent(String dmContentS);
    }

    public interface onClickSendDmZd {
        void dmContentZd(String dmContentS, String fbpl);
    }

    public interface onClickSendDmZdNew {
        void dmContentZdNew();
    }

    public onClickSendDmZd onClickSendDmZd;
    public onClickSendDmZdNew onClickSendDmZdN;
    public onClickSendDm onClickSendDm;

    public interface onClickQbpl {
        void qbpl();
    }

    public onClickFbpl onClickFbpltthis;
    public onClickQbpl onClickQbpltthis;

    /**
     * The constructors only pass through to the base player; the views are bound in init.
     */
    public SampleSingleCoverNewVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleSingleCoverNewVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SampleSingleCoverNewVideo(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        // super.init has to run first, because the lookups below search the layout it inflates
        // from getLayoutId.
        super.init(context);
        mCoverImage = (ImageView) findViewById(R.id.thumbImage);
        shengying = findViewById(R.id.show_shengyin);
        playerDanmakuView = (PlayerDanmakuView) findViewById(R.id.player_danmaku_view);
        btn_pl_img = findViewById(R.id.btn_pl_img);
        // The cover stays visible when the state is -1, normal or error, that is, before playback
        // and after a failure.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }

        //右侧评论区域
        ll_right_pl = findViewById(R.id.ll_right_pl);
        ll_view = findViewById(R.id.ll_view);
        ll_right_ll = findViewById(R.id.ll_right_ll);
        ll_show_pl = findViewById(R.id.ll_show_pl);
        btn_ll_qbpl = findViewById(R.id.btn_ll_qbpl);
        btn_ll_fbpl = findViewById(R.id.btn_ll_fbpl);
        home_pinglun_recyler = findViewById(R.id.home_pinglun_recyler);
        text_fbpl = findViewById(R.id.text_fbpl);
        text_qbpl = findViewById(R.id.text_qbpl);
        click_full_pl = findViewById(R.id.click_full_pl);
        show_full_btn = findViewById(R.id.show_full_btn);

        tvSend = findViewById(R.id.tvSend);
        send_edit = findViewById(R.id.send_edit);
        tvSend_danmu = findViewById(R.id.tvSend_danmu);
        edit_danmu = findViewById(R.id.edit_danmu);
        show_danmu_start = findViewById(R.id.show_danmu_start);
        show_danmu_end = findViewById(R.id.show_danmu_end);
        // The context is cast to LifecycleOwner, so it must be an activity or fragment that
        // implements it; each value posted on the "dmData" key is cast to String and added to the
        // overlay.
        LiveEventBus.get("dmData").observe((LifecycleOwner) context, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object content) {
                setmDanmaku((String) content);
            }
        });
        // These two icons only swap each other's visibility and the overlay's visibility; the
        // overlay keeps taking new items while it is hidden.
        show_danmu_start.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                show_danmu_start.setVisibility(GONE);
                show_danmu_end.setVisibility(VISIBLE);
                playerDanmakuView.setVisibility(GONE);
            }
        });
        show_danmu_end.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                show_danmu_start.setVisibility(VISIBLE);
                show_danmu_end.setVisibility(GONE);

                playerDanmakuView.setVisibility(VISIBLE);
            }
        });
        edit_danmu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSendDmZdN.dmContentZdNew();
            }
        });
        // Empty input only shows a toast; otherwise the text goes to the host callback, and the
        // field is cleared after the callback returns.
        tvSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(send_edit.getText().toString())) {
                    Toast.makeText(context, "请输入评论内容", Toast.LENGTH_SHORT).show();
                } else {
                    onClickSendDm.dmContent(send_edit.getText().toString());
                    send_edit.setText("");
                }
            }
        });
        // click_full_pl opens the right-hand panel and a tap on ll_view closes it again.
        click_full_pl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_right_ll.setVisibility(VISIBLE);
            }
        });
        ll_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_right_ll.setVisibility(GONE);
            }
        });
        // The panel is switched locally with the saved colours first, and only then is the host
        // told, so both tabs behave the same.
        btn_ll_fbpl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickFbpl(fbpl, qbpl);
                onClickFbpltthis.fbpl();
            }
        });
        btn_ll_qbpl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickQbpl(fbpl, qbpl);
                onClickQbpltthis.qbpl();
            }
        });
        // Mute is a setting on the GSYVideoManager singleton, so it is shared by every player
        // instance; the icon is set to match the new state.
        shengying.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GSYVideoManager.instance().isNeedMute()) {
                    GSYVideoManager.instance().setNeedMute(false);
                    shengying.setBackground(context.getResources().getDrawable(R.mipmap.icon_home_bfq_play_h));
                } else {
                    GSYVideoManager.instance().setNeedMute(true);
                    shengying.setBackground(context.getResources().getDrawable(R.mipmap.icon_home_no_shengyin));
                }
            }
        });
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each turn to landscape calls startTimer, and portrait cancels it, so fetching only
        // happens while the screen is wide.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横向
            startTimer();
        } else {
            //竖向
            stopTimer();
        }
    }

    public void startDmTimer() {
        if (dmTimer == null) {
            dmTimer = new Timer();
        }
        // The first tick comes after 0.5 s and then every 10 s. The tick posts the same message
        // as startTimer, so it starts the same fetch.
        dmTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }, 500, 10000);
    }

    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        // The first tick comes after one second and then every ten seconds, which matches the
        // ten-second window each fetch asks for.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }, 1000, 10000);
    }

    /**
     * A Handler built with no Looper binds to the thread that creates it, so timer threads hand
     * their ticks to that thread here; the network call is then moved to a new thread because
     * OkHttp's execute blocks.
     */
    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(newResId)) {
                            return;
                        } else {
                            resultBarrageListBean resultBarrageListBean;
                            resultBarrageListBean = null;
                            OkHttpClient client = new OkHttpClient();
                            // Positions are in milliseconds and are divided by 1000, for example
                            // 73450 ms gives stime 73 and etime 83; the position is read again for
                            // each field.
                            FormBody formBody = new FormBody.Builder()
                                    .add("resId", newResId)
                                    .add("apiKey", "api_post_getBizBarrageList")
                                    .add("deviceType", "DIC_DEVICE_TYPE_1")
                                    .add("liveState", "1")
                                    .add("stime", getCurrentPositionWhenPlaying() / 1000 + "")
                                    .add("etime", (getCurrentPositionWhenPlaying() / 1000) + 10 + "")
                                    .add("pageNumber", "1")
                                    .add("pageSize", "20")
                                    .add("contentType", "application/json;charset=utf-8")
                                    .add("datatype", "json")
                                    .build();
                            Request request = new Request.Builder().url("http://barrage.example/api/v1/encrypt")
                                    .post(formBody).build();
                            Call call = client.newCall(request);
                            Response response = null;
                            String result = "";
                            try {

                                // execute blocks this worker thread, and the body is read once
                                // into a string; any parse error is printed and leaves the bean
                                // null.
                                response = call.execute();
                                result = response.body().string();
                                try {
                                    final ObjectMapper objectMapper = new ObjectMapper();
                                    final JsonNode jsonNode = objectMapper.readTree(result);
                                    resultBarrageListBean = objectMapper.treeToValue(jsonNode,
                                            resultBarrageListBean.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Log.e("hahahaha", "resid" + newResId + result + "stime" + getCurrentPositionWhenPlaying() / 1000 + "结束时间" + (getCurrentPositionWhenPlaying() / 1000 + 10));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // When the request or the parse failed, the bean is still null and
                            // nothing is added; otherwise every returned text is queued in list
                            // order.
                            if (resultBarrageListBean != null) {
                                if (resultBarrageListBean.getReturnData().size() > 0) {
                                    final List<? extends resultBarrageBean> returnData = resultBarrageListBean.getReturnData();
                                    for (int i = 0; i < returnData.size(); i++) {
                                        setmDanmaku(returnData.get(i).getText());
                                    }
                                }
                            }
                        }
                    }
                }).start();
            }
            // super.handleMessage runs for every message, including what values other than 1.
            super.handleMessage(msg);
        }
    };

    /**
     * A cancelled java.util.Timer cannot schedule again, so the field is nulled and the next
     * startTimer builds a new one.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the rotation timer is stopped here; a running dmTimer has to be stopped by the host
        // through stopDmTimer.
        stopTimer();
    }

    public void stopDmTimer() {
        if (dmTimer != null) {
            dmTimer.cancel();
            dmTimer.purge();
            dmTimer = null;
        }
    }

    /**
     * Each setter only stores the callback; the fullscreen copy gets the same objects through
     * startWindowFullscreen.
     */
    public void setOnZdDmListener(onClickSendDmZd onClickSendDm) {
        this.onClickSendDmZd = onClickSendDm;
    }

    public void setOnZdDmNewListener(onClickSendDmZdNew onClickSendDm) {
        this.onClickSendDmZdN = onClickSendDm;
    }

    public void setOnClickSendDm(onClickSendDm onClickSendDm) {
        this.onClickSendDm = onClickSendDm;
    }

    public void setOnClickFbpl(onClickFbpl onClickFbpl) {
        onClickFbpltthis = onClickFbpl;
    }

    public void setOnClickQbpl(onClickQbpl onClickQbpl) {
        onClickQbpltthis = onClickQbpl;
    }

    /**
     * Shows the posting area and hides the list; the first colour goes to the posting label and
     * the second to the list label.
     */
    public void clickFbpl(int fbpl, int qbpl) {
        this.fbpl = fbpl;
        this.qbpl = qbpl;
        ll_show_pl.setVisibility(VISIBLE);
        home_pinglun_recyler.setVisibility(GONE);
        text_fbpl.setTextColor(fbpl);
        text_qbpl.setTextColor(qbpl);
    }

    /**
     * Does the reverse of clickFbpl, so the first colour always marks the active tab: with fbpl
     * red and qbpl grey, the list label turns red and the posting label grey.
     */
    public void clickQbpl(int fbpl, int qbpl) {
        this.fbpl = fbpl;
        this.qbpl = qbpl;
        ll_show_pl.setVisibility(GONE);
        home_pinglun_recyler.setVisibility(VISIBLE);
        text_fbpl.setTextColor(qbpl);
        text_qbpl.setTextColor(fbpl);
    }

    /**
     * The layout manager and adapter are set on every call; listInfo must not be null, because
     * addAll would throw before the adapter is notified.
     */
    public void loadPinglunData(List<LivePinglunBean> listInfo) {
        home_pinglun_recyler.setLayoutManager(new LinearLayoutManager(getContext()));
        home_pinglun_recyler.setAdapter(listAdapter);
        livePinglunBeans = listInfo;
        pinglunList.clear();
        pinglunList.addAll(livePinglunBeans);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Stored for the fetch and for the fullscreen copy; setting it to null or empty stops fetching
     * without stopping the timers.
     */
    public void loadResId(String resId) {
        newResId = resId;
    }

    /**
     * dmContent is only used when going fullscreen, where it is handed on and added to the new
     * overlay as one item.
     */
    public void loadDmContent(String Dmyaml) {
        dmContent = Dmyaml;
    }

    /**
     * The URL is kept so the fullscreen copy can load it again; defaultRes is stored, but the
     * image is shown with the place_holder drawable, and the last argument is 10 dp in pixels.
     */
    public void loadCoverImage(String url, int defaultRes) {
        mCoverOriginUrl = url;
        mDefaultRes = defaultRes;
        BitmapHelp.displayImage(url, mCoverImage, R.drawable.place_holder, true, DensityUtil.dip2px(com.elritia.cc.phone.MyApp.appContext, 10));
    }

    /**
     * Rounds to the nearest pixel, for example 10 dp at density 2.75 gives 27.5 + 0.5, which is
     * truncated to 28.
     */
    public int dp2px(int dp) {
        float density = com.elritia.cc.phone.MyApp.appContext.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public void loadCoverImageBy(int res, int defaultRes) {
        mCoverOriginId = res;
        mDefaultRes = defaultRes;
        mCoverImage.setImageResource(res);
    }

    public int getLayoutId() {
        return R.layout.video_single_layout_pl_cover;
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The base class builds the fullscreen instance, and each cast below relies on it being
        // this same class.
        GSYBaseVideoPlayer sampleCoverVideo = yourOwnStartWindowFullscreen(context, actionBar, statusBar);
        if (mCoverOriginUrl != null) {
            ((SampleSingleCoverNewVideo) sampleCoverVideo).loadCoverImage(mCoverOriginUrl, mDefaultRes);
        } else if (mCoverOriginId != 0) {
            ((SampleSingleCoverNewVideo) sampleCoverVideo).loadCoverImageBy(mCoverOriginId, mDefaultRes);
        }
        ((SampleSingleCoverNewVideo) sampleCoverVideo).loadResId(newResId);
        ((SampleSingleCoverNewVideo) sampleCoverVideo).loadDmContent(dmContent);
        ((SampleSingleCoverNewVideo) sampleCoverVideo).show_full_btn.setVisibility(VISIBLE);
        ((SampleSingleCoverNewVideo) sampleCoverVideo).btn_pl_img.setVisibility(GONE);
        ((SampleSingleCoverNewVideo) sampleCoverVideo).clickQbpl(fbpl, qbpl);
        ((SampleSingleCoverNewVideo) sampleCoverVideo).clickFbpl(fbpl, qbpl);
        ((SampleSingleCoverNewVideo) sampleCoverVideo).onClickFbpltthis = onClickFbpltthis;
        ((SampleSingleCoverNewVideo) sampleCoverVideo).onClickQbpltthis = onClickQbpltthis;
        ((SampleSingleCoverNewVideo) sampleCoverVideo).onClickSendDm = onClickSendDm;
        ((SampleSingleCoverNewVideo) sampleCoverVideo).onClickSendDmZd = onClickSendDmZd;
        ((SampleSingleCoverNewVideo) sampleCoverVideo).onClickSendDmZdN = onClickSendDmZdN;
        ((SampleSingleCoverNewVideo) sampleCoverVideo).loadPinglunData(livePinglunBeans);

        ((SampleSingleCoverNewVideo) sampleCoverVideo).mCurrentScreenMode = AliyunScreenMode.Full;
        ((SampleSingleCoverNewVideo) sampleCoverVideo).setDanmakuDefault();
        ((SampleSingleCoverNewVideo) sampleCoverVideo).showDanmakuAndMarquee();
        ((SampleSingleCoverNewVideo) sampleCoverVideo).playerDanmakuView.setVisibility(VISIBLE);
        Log.e("hahahahaha", "走了大的");
        if (((SampleSingleCoverNewVideo) sampleCoverVideo).playerDanmakuView != null) {
            ((SampleSingleCoverNewVideo) sampleCoverVideo).playerDanmakuView.setScreenMode(AliyunScreenMode.Full);
            Log.e("hahahahaha", "走了大的1");
        }
        ((SampleSingleCoverNewVideo) sampleCoverVideo).setmDanmaku(dmContent);
        sampleCoverVideo.setNeedShowWifiTip(false);
        // Playback is started on the new instance only when the shared manager is not already
        // playing.
        if (!GSYVideoManager.instance().isPlaying()) {
            ((SampleSingleCoverNewVideo) sampleCoverVideo).startPlayLogic();
        }
        return sampleCoverVideo;
    }

    private GSYBaseVideoPlayer yourOwnStartWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {

        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);

        return gsyBaseVideoPlayer;
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // The start button is hidden and cleared on the small copy, while the screen mode and the
        // overlay hiding apply to this instance.
        SampleSingleCoverNewVideo sampleCoverVideo = (SampleSingleCoverNewVideo) yourOwnShowSmallVideo(size, actionBar, statusBar);
        sampleCoverVideo.mStartButton.setVisibility(GONE);
        sampleCoverVideo.mStartButton = null;
        sampleCoverVideo.show_full_btn.setVisibility(GONE);
        sampleCoverVideo.btn_pl_img.setVisibility(VISIBLE);
        sampleCoverVideo.playerDanmakuView.setVisibility(GONE);
        mCurrentScreenMode = AliyunScreenMode.Small;
        hideDanmakuAndMarquee();
        Log.e("hahahaha", "走了小的");
        sampleCoverVideo.ll_right_ll.setVisibility(GONE);
        return sampleCoverVideo;
    }

    private GSYBaseVideoPlayer yourOwnShowSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        return super.showSmallVideo(size, actionBar, statusBar);
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        // Adds mShowFullAnimation to the fields the base class copies, because
        // clearFullscreenLayout reads it to choose the delay.
        super.cloneParams(from, to);
        SampleSingleCoverNewVideo sf = (SampleSingleCoverNewVideo) from;
        SampleSingleCoverNewVideo st = (SampleSingleCoverNewVideo) to;
        st.mShowFullAnimation = sf.mShowFullAnimation;
        Log.e("hahahaha", "走了小的");
    }

    @Override
    protected void clearFullscreenLayout() {
        // Does nothing until the fullscreen animation has finished.
        if (!mFullAnimEnd) {
            return;
        }
        mIfCurrentIsFullscreen = false;
        int delay = 0;
        if (mOrientationUtils != null) {
            // backToProtVideo returns how long to wait for the turn back to portrait; with the
            // animation switched off, that delay is set to zero.
            delay = mOrientationUtils.backToProtVideo();
            mOrientationUtils.setEnable(false);
            if (mOrientationUtils != null) {
                mOrientationUtils.releaseListener();
                mOrientationUtils = null;
            }
        }
        if (!mShowFullAnimation) {
            delay = 0;
        }
        final ViewGroup vp = (CommonUtil.scanForActivity(getContext())).findViewById(android.R.id.content);
        // The fullscreen copy sits under the activity content view with id getFullId and is marked
        // as no longer fullscreen before the layout is restored.
        final View oldF = vp.findViewById(getFullId());
        if (oldF != null) {
            SampleSingleCoverNewVideo gsyVideoPlayer = (SampleSingleCoverNewVideo) oldF;
            gsyVideoPlayer.mIfCurrentIsFullscreen = false;
        }
        // With no delay, backToNormal runs at once; otherwise it is posted to run after the
        // rotation finishes.
        if (delay == 0) {
            backToNormal();
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    backToNormal();
                }
            }, delay);
        }
    }


    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // Hides the cover once a frame has been drawn to the surface.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // Requests to hide the cover are dropped, so the base class's state changes can show it
        // but never hide it; it is only hidden by the direct setVisibility calls in the surface
        // callbacks.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        } else {
            super.setViewShowState(view, visibility);
        }
    }


    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // For renderers other than TEXTURE, the cover is hidden as soon as the surface exists; the
        // texture renderer waits for onSurfaceUpdated.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
                mThumbImageViewLayout.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    protected void onClickUiToggle(MotionEvent e) {
        // In locked fullscreen a tap only brings back the lock icon; the toggle is skipped and
        // byStartedClick stays as it was.
        if ((mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull)) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        byStartedClick = true;
        super.onClickUiToggle(e);
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        byStartedClick = false;
    }

    @Override
    protected void changeUiToPreparingShow() {
        // Preparing always hides the controls, whatever byStartedClick is.
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow");
        // Without a user tap, the controls stay hidden while buffering.
        if (!byStartedClick) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }

    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Debuger.printfLog("Sample changeUiToPlayingShow");
        if (!byStartedClick) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    public void startAfterPrepared() {
        // After prepare, the controls are hidden and only the thin bottom progress bar is shown.
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Dragging the seek bar counts as a user action, so the controls are not hidden again
        // while playing.
        byStartedClick = true;
        super.onStartTrackingTouch(seekBar);
    }

    public void hideDanmakuView() {
        if (playerDanmakuView != null) {
            playerDanmakuView.hideAndPauseDrawTask();
        }
    }

    public void setmDanmaku(String dd) {
        if (playerDanmakuView != null) {
            playerDanmakuView.addDanmaku(dd);
        }
    }

    //设置透明度
    public void setDanmakuAlpha(int progress) {
        // Progress from 0 to 100 maps to alpha from 1 down to 0, for example 30 gives 0.7.
        if (playerDanmakuView != null) {
            playerDanmakuView.setAlpha((float) (1 - progress / 100.0 * 1));
        }
    }

    //设置速度
    public void setDanmakuSpeed(int progress) {
        if (playerDanmakuView != null) {
            // The value is 2.5 - (progress + 100) / 100, so 0 gives 1.5, 10 gives 1.4 and 50 gives
            // 1.0; a higher progress gives a lower value.
            playerDanmakuView.setDanmakuSpeed((float) (2.5 - (progress + 100) / 100.0 * 1));
        }
    }

    public void clearDanmaList() {
        if (playerDanmakuView != null) {
            playerDanmakuView.clearDanmaList();
        }
    }

    //设置区域
    public void setDanmakuRegion(int progress) {
        if (playerDanmakuView != null) {
            // The progress is passed on unchanged; the default is REGION_PROGRESS_DEFAULT.
            playerDanmakuView.setDanmakuRegion(progress);
        }
    }

    //默认设置
    public void setDanmakuDefault() {
        if (playerDanmakuView != null) {
            setDanmakuAlpha(ALPHA_PROGRESS_DEFAULT);
            setDanmakuSpeed(SPEED_PROGRESS_DEFAULT);
            setDanmakuRegion(REGION_PROGRESS_DEFAULT);
        }
    }

    /**
     * 显示弹幕和跑马灯
     */
    private void showDanmakuAndMarquee() {
        // Does nothing in Small mode, and in Full mode shows the overlay only when
        // GlobalPlayerConfig.IS_BARRAGE is set.
        if (mCurrentScreenMode == AliyunScreenMode.Small) {
            return;
        }

        if (GlobalPlayerConfig.IS_BARRAGE) {
            if (playerDanmakuView != null) {
                playerDanmakuView.show();
            }
        }
    }

    /**
     * 隐藏弹幕和跑马灯
     */
    private void hideDanmakuAndMarquee() {
        // hide is only called while the overlay is actually on screen.
        if (playerDanmakuView != null && playerDanmakuView.isShown()) {
            playerDanmakuView.hide();
        }
    }

}
