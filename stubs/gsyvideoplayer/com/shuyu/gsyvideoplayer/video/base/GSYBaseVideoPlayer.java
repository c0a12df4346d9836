// Stand-in for GSYVideoPlayer: a player view with no media engine; it keeps url, title, state and fullscreen flags, shows its cover and calls the callbacks as a player would.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.lang.reflect.Constructor;
import java.util.Map;

/**
 * Inflates getLayoutId() (or builds plain controls when it is 0) and looks its controls up by the ids GSY
 * layouts use: surface_container, thumb, start, fullscreen, back, title, layout_top, layout_bottom,
 * bottom_progressbar, progress, current, total, lock_screen. startPlayLogic calls onStartPrepared, then
 * onPrepared and startAfterPrepared; startWindowFullscreen shows a copy over the activity's content and calls
 * onEnterFullscreen with the title; leaving it calls onQuitFullscreen.
 */
public class GSYBaseVideoPlayer extends FrameLayout implements SeekBar.OnSeekBarChangeListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;
    public static final int FULLSCREEN_ID = View.generateViewId();
    public static final int SMALL_ID = View.generateViewId();

    protected Context mContext;
    protected int mCurrentState = -1;
    protected String mUrl, mOriginUrl, mTitle;
    protected boolean mCache, mThumbPlay, mIsTouchWiget = true, mRotateViewAuto = true, mLockLand,
            mShowFullAnimation = true, mNeedLockFull, mNeedShowWifiTip = true, mIfCurrentIsFullscreen,
            mFullAnimEnd = true, mLockCurScreen, mChangePosition, mChangeVolume, mBrightness, mHadPlay;
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;
    protected int mDismissControlTime = 2500;
    protected long mSeekPosition, mPlayStarted;
    protected Map<String, String> mMapHeadData;
    protected VideoAllCallBack mVideoAllCallBack;
    protected OrientationUtils mOrientationUtils;

    protected View mStartButton, mFullscreenButton, mBackButton, mLockScreen, mThumbImageView;
    protected ViewGroup mThumbImageViewLayout, mBottomContainer, mTopContainer, mTextureViewContainer;
    protected ProgressBar mBottomProgressBar;
    protected SeekBar mProgressBar;
    protected TextView mTitleTextView, mCurrentTimeTextView, mTotalTimeTextView;

    /** the player that opened this fullscreen / small copy, and the copy this player opened */
    protected GSYBaseVideoPlayer mParentPlayer, mFullPlayer, mSmallPlayer;
    private GestureDetector gestureDetector;
    private final Runnable dismissControl = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                setViewShowState(mBottomContainer, INVISIBLE);
                setViewShowState(mTopContainer, INVISIBLE);
                setViewShowState(mStartButton, INVISIBLE);
            }
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /** The layout the controls come from; 0 builds plain controls in code. */
    public int getLayoutId() {
        // This is always 0 in this stub, so StandardGSYVideoPlayer, which does not override it,
        // gets plain controls built in code; GSYVideoPlayer's standard player inflates its own
        // layout.
        return 0;
    }

    protected void init(Context context) {
        mContext = context;
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            View.inflate(context, layoutId, this);
        } else {
            setBackgroundColor(Color.BLACK);
        }
        // the controls are looked up by the ids GSY layouts use
        mTextureViewContainer = find("surface_container", ViewGroup.class);
        mThumbImageViewLayout = find("thumb", ViewGroup.class);
        mStartButton = find("start", View.class);
        mFullscreenButton = find("fullscreen", View.class);
        mBackButton = find("back", View.class);
        mTitleTextView = find("title", TextView.class);
        mBottomContainer = find("layout_bottom", ViewGroup.class);
        mTopContainer = find("layout_top", ViewGroup.class);
        mBottomProgressBar = find("bottom_progressbar", ProgressBar.class);
        mProgressBar = find("progress", SeekBar.class);
        mLockScreen = find("lock_screen", View.class);
        mCurrentTimeTextView = find("current", TextView.class);
        mTotalTimeTextView = find("total", TextView.class);
        if (layoutId == 0) buildDefaultControls(context);
        // views a layout lacks are kept detached, so callers can still use them
        if (mThumbImageViewLayout == null) mThumbImageViewLayout = new FrameLayout(context);
        if (mStartButton == null) mStartButton = new ImageView(context);
        if (mFullscreenButton == null) mFullscreenButton = new ImageView(context);
        if (mBackButton == null) mBackButton = new ImageView(context);
        if (mTitleTextView == null) mTitleTextView = new TextView(context);
        if (mBottomContainer == null) mBottomContainer = new LinearLayout(context);
        if (mTopContainer == null) mTopContainer = new LinearLayout(context);
        if (mBottomProgressBar == null) mBottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        if (mProgressBar == null) mProgressBar = new SeekBar(context);
        if (mLockScreen == null) mLockScreen = new ImageView(context);

        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
        mFullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIfCurrentIsFullscreen) exitFullscreen();
                else startWindowFullscreen(getContext(), true, true);
            }
        });
        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIfCurrentIsFullscreen) exitFullscreen();
            }
        });
        mThumbImageViewLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mThumbPlay && (mCurrentState <= CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR
                        || mCurrentState == CURRENT_STATE_AUTO_COMPLETE)) {
                    clickStartIcon();
                } else {
                    onClickUiToggle(null);
                }
            }
        });
        mLockScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mLockCurScreen = !mLockCurScreen;
                if (mOrientationUtils != null) mOrientationUtils.setEnable(!mLockCurScreen);
            }
        });
        mProgressBar.setOnSeekBarChangeListener(this);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onClickUiToggle(e);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp(e);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // In this stub a fullscreen swipe only shifts the stored seek position and never
                // changes volume or brightness; GSYVideoPlayer changes brightness on the left half
                // and volume on the right on vertical swipes, and seeks on sideways ones.
                if (e1 != null && mIfCurrentIsFullscreen && mIsTouchWiget && !mLockCurScreen) {
                    touchSurfaceMoveFullLogic(Math.abs(e2.getX() - e1.getX()), getWidth());
                    if (mChangePosition) mSeekPosition = Math.max(0, mSeekPosition - (long) (dx * 100));
                }
                return true;
            }
        });
        View touchTarget = mTextureViewContainer != null ? mTextureViewContainer : this;
        touchTarget.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
        if (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL) changeUiToNormal();
    }

    private <V extends View> V find(String name, Class<V> type) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        View v = id == 0 ? null : findViewById(id);
        return type.isInstance(v) ? type.cast(v) : null;
    }

    private void buildDefaultControls(Context context) {
        int pad = CommonUtil.dip2px(context, 8);
        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setPadding(pad, pad, pad, pad);
        mBackButton = new TextView(context);
        ((TextView) mBackButton).setText("\u2190");
        ((TextView) mBackButton).setTextColor(Color.WHITE);
        mBackButton.setPadding(0, 0, pad, 0);
        top.addView(mBackButton);
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        top.addView(mTitleTextView);
        mTopContainer = top;
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        TextView start = new TextView(context);
        start.setTextColor(Color.WHITE);
        start.setTextSize(36);
        mStartButton = start;
        addView(start, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setPadding(pad, pad, pad, pad);
        mCurrentTimeTextView = new TextView(context);
        mCurrentTimeTextView.setTextColor(Color.WHITE);
        bottom.addView(mCurrentTimeTextView);
        mProgressBar = new SeekBar(context);
        bottom.addView(mProgressBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView full = new TextView(context);
        full.setText("\u26F6");
        full.setTextColor(Color.WHITE);
        mFullscreenButton = full;
        bottom.addView(full);
        mBottomContainer = bottom;
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    // ---- set up ----

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mOriginUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        if (mTitleTextView != null) mTitleTextView.setText(title);
        if (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
        return true;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) { mVideoAllCallBack = callBack; }
    public void setPlayTag(String playTag) { mPlayTag = playTag; }
    public String getPlayTag() { return mPlayTag; }
    public void setPlayPosition(int playPosition) { mPlayPosition = playPosition; }
    public int getPlayPosition() { return mPlayPosition; }
    public void setThumbPlay(boolean thumbPlay) { mThumbPlay = thumbPlay; }
    public void setIsTouchWiget(boolean isTouchWiget) { mIsTouchWiget = isTouchWiget; }
    public void setRotateViewAuto(boolean rotateViewAuto) { mRotateViewAuto = rotateViewAuto; }
    public void setLockLand(boolean lockLand) { mLockLand = lockLand; }
    public void setShowFullAnimation(boolean showFullAnimation) { mShowFullAnimation = showFullAnimation; }
    public void setNeedLockFull(boolean needLockFull) { mNeedLockFull = needLockFull; }
    public void setNeedShowWifiTip(boolean needShowWifiTip) { mNeedShowWifiTip = needShowWifiTip; }
    public void setMapHeadData(Map<String, String> mapHeadData) { mMapHeadData = mapHeadData; }
    public void setDismissControlTime(int dismissControlTime) { mDismissControlTime = dismissControlTime; }
    public void setSeekOnStart(long seekOnStart) { mSeekPosition = seekOnStart; }

    public void setThumbImageView(View view) {
        mThumbImageView = view;
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getThumbImageView() { return mThumbImageView; }
    public View getStartButton() { return mStartButton; }
    public View getFullscreenButton() { return mFullscreenButton; }
    public View getBackButton() { return mBackButton; }
    public TextView getTitleTextView() { return mTitleTextView; }
    public int getCurrentState() { return mCurrentState; }
    public boolean isIfCurrentIsFullscreen() { return mIfCurrentIsFullscreen; }
    public void setIfCurrentIsFullscreen(boolean full) { mIfCurrentIsFullscreen = full; }
    public boolean isInPlayingState() { return mCurrentState > CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_ERROR; }

    /** The fullscreen copy while one is shown, else this player. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        if (mFullPlayer != null && mFullPlayer.getParent() != null) return mFullPlayer;
        if (mSmallPlayer != null && mSmallPlayer.getParent() != null) return mSmallPlayer;
        return this;
    }

    public GSYBaseVideoPlayer getFullWindowPlayer() {
        return mFullPlayer != null && mFullPlayer.getParent() != null ? mFullPlayer : null;
    }

    // ---- playback ----

    public void startPlayLogic() {
        // No media is opened in this stub. The url is only checked for being empty one frame later
        // and then reported as prepared, and mCache, mMapHeadData and mNeedShowWifiTip change
        // nothing. GSYVideoPlayer prepares the url through its media manager and calls onPrepared
        // only once the media is ready, and its standard player can ask first when not on wifi.
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        GSYVideoManager.instance().setListener(this);
        post(new Runnable() {
            @Override
            public void run() {
                if (mCurrentState != CURRENT_STATE_PREPAREING) return;
                if (mOriginUrl == null || mOriginUrl.isEmpty()) { // nothing to open: prepare fails, as GSY reports it
                    setStateAndUi(CURRENT_STATE_ERROR);
                    if (mVideoAllCallBack != null) mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, GSYBaseVideoPlayer.this);
                    return;
                }
                if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, GSYBaseVideoPlayer.this);
                startAfterPrepared();
            }
        });
    }

    /**
     * In this stub the playing state never ends by itself: no buffering, progress updates or
     * onAutoComplete follow. GSYVideoPlayer reports when the media reaches its end.
     */
    public void startAfterPrepared() {
        mHadPlay = true;
        mPlayStarted = SystemClock.elapsedRealtime();
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    protected void clickStartIcon() {
        if (mCurrentState <= CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
            startPlayLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            mSeekPosition = getCurrentPositionWhenPlaying();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            mPlayStarted = SystemClock.elapsedRealtime();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** Back to the idle state with the cover shown. */
    public void onVideoReset() {
        mSeekPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void release() {
        if (GSYVideoManager.instance().listener() == this) GSYVideoManager.releaseAllVideos();
        else onVideoReset();
    }

    /**
     * In this stub the position comes from the clock: the stored seek position plus the time since
     * play started. For example, a 5000 ms seek with 3000 ms elapsed gives 8000, with no cap at
     * the length. GSYVideoPlayer asks its media player instead.
     */
    public int getCurrentPositionWhenPlaying() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            return (int) (mSeekPosition + SystemClock.elapsedRealtime() - mPlayStarted);
        }
        return (int) mSeekPosition;
    }

    /**
     * This is always 0 in this stub because nothing is loaded; GSYVideoPlayer returns the media's
     * length.
     */
    public int getDuration() {
        return 0;
    }

    /**
     * The surface callbacks do nothing in this stub; GSYVideoPlayer hands the surface to its media
     * player so frames are drawn.
     */
    public void onSurfaceAvailable(Surface surface) {
    }

    public void onSurfaceUpdated(Surface surface) {
    }

    public boolean onSurfaceDestroyed(Surface surface) {
        return true;
    }

    // ---- ui states ----

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        removeCallbacks(dismissControl);
        switch (state) {
            case CURRENT_STATE_NORMAL: changeUiToNormal(); break;
            case CURRENT_STATE_PREPAREING: changeUiToPreparingShow(); break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                postDelayed(dismissControl, mDismissControlTime);
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START: changeUiToPlayingBufferingShow(); break;
            case CURRENT_STATE_PAUSE: changeUiToPauseShow(); break;
            case CURRENT_STATE_AUTO_COMPLETE: changeUiToCompleteShow(); break;
            case CURRENT_STATE_ERROR: changeUiToError(); break;
            default: break;
        }
        updateStartText();
    }

    private void updateStartText() {
        if (mStartButton instanceof TextView && getLayoutId() == 0) {
            ((TextView) mStartButton).setText(mCurrentState == CURRENT_STATE_PLAYING ? "\u275A\u275A" : "\u25B6");
        }
        if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(CommonUtil.stringForTime(getCurrentPositionWhenPlaying()));
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    protected void changeUiToNormal() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
    }

    protected void changeUiToPreparingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    protected void changeUiToPlayingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    protected void changeUiToPauseShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    protected void changeUiToPlayingBufferingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    protected void changeUiToCompleteShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    protected void changeUiToError() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
    }

    /** A tap on the video: shows the controls when hidden, hides them when shown. */
    protected void onClickUiToggle(MotionEvent e) {
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        boolean shown = mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE;
        int vis = shown ? INVISIBLE : VISIBLE;
        setViewShowState(mBottomContainer, vis);
        setViewShowState(mTopContainer, vis);
        if (mCurrentState != CURRENT_STATE_PREPAREING) setViewShowState(mStartButton, vis);
        if (mIfCurrentIsFullscreen && mNeedLockFull) setViewShowState(mLockScreen, vis);
        removeCallbacks(dismissControl);
        if (!shown) postDelayed(dismissControl, mDismissControlTime);
    }

    /** A double tap: pauses or resumes. */
    protected void touchDoubleUp(MotionEvent e) {
        if (!mHadPlay) return;
        clickStartIcon();
    }

    /** Decides what a fullscreen swipe changes: position when sideways enough, else volume or brightness. */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float curWidth) {
        // In this stub the second argument is the view width and mChangeVolume is never set.
        // GSYVideoPlayer takes both swipe distances and picks brightness or volume by the half of
        // the screen where the touch began.
        int threshold = CommonUtil.dip2px(getContext(), 40);
        if (absDeltaX > threshold) {
            mChangePosition = mCurrentState != CURRENT_STATE_ERROR;
        } else if (curWidth > 0) {
            mBrightness = !mChangePosition && !mChangeVolume;
        }
    }

    // ---- seek bar ----

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        removeCallbacks(dismissControl);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int duration = getDuration();
        // Because getDuration() is fixed at 0 in this stub, letting go of the seek bar never moves
        // the position; GSYVideoPlayer seeks the media to the chosen point.
        if (duration > 0) mSeekPosition = (long) seekBar.getProgress() * duration / Math.max(1, seekBar.getMax());
        mPlayStarted = SystemClock.elapsedRealtime();
        if (mCurrentState == CURRENT_STATE_PLAYING) postDelayed(dismissControl, mDismissControlTime);
    }

    // ---- fullscreen and small window ----

    protected int getFullId() {
        return FULLSCREEN_ID;
    }

    protected int getSmallId() {
        return SMALL_ID;
    }

    private GSYBaseVideoPlayer newCopy(Context context, boolean full) {
        try {
            if (full) {
                Constructor<? extends GSYBaseVideoPlayer> c = getClass().getConstructor(Context.class, Boolean.class);
                return c.newInstance(context, Boolean.TRUE);
            }
            return getClass().getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            GSYBaseVideoPlayer p = new GSYBaseVideoPlayer(context, full);
            return p;
        }
    }

    /** Shows a fullscreen copy of this player over the activity's content. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // In this stub no enter animation runs and the copy's mFullAnimEnd is set at once; with
        // mShowFullAnimation GSYVideoPlayer animates the change.
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) activity = CommonUtil.scanForActivity(getContext());
        ViewGroup vp = activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content);
        if (vp == null) return this;
        View old = vp.findViewById(getFullId());
        if (old != null) vp.removeView(old);
        if (statusBar) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) bar.hide();
        }
        GSYBaseVideoPlayer full = newCopy(activity, true);
        full.setId(getFullId());
        full.mIfCurrentIsFullscreen = true;
        full.mParentPlayer = this;
        mFullPlayer = full;
        cloneParams(this, full);
        vp.addView(full, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        full.mFullAnimEnd = true;
        // Here only a landscape-locked player turns the screen, once, and mRotateViewAuto has no
        // effect; GSYVideoPlayer's OrientationUtils also follows the device's orientation sensor.
        if (mLockLand) {
            full.mOrientationUtils = new OrientationUtils(activity, full);
            full.mOrientationUtils.resolveByClick();
        }
        if (GSYVideoManager.instance().listener() == this) GSYVideoManager.instance().setListenerQuiet(full);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle == null ? "" : mTitle, full);
        return full;
    }

    /** Called on a fullscreen copy: hands back to the player that opened it. */
    public void exitFullscreen() {
        if (mParentPlayer != null) {
            mParentPlayer.mOrientationUtils = mOrientationUtils;
            mParentPlayer.mFullAnimEnd = true;
            mParentPlayer.clearFullscreenLayout();
        } else if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    protected void clearFullscreenLayout() {
        if (!mFullAnimEnd) return;
        mIfCurrentIsFullscreen = false;
        int delay = 0;
        if (mOrientationUtils != null) {
            delay = mOrientationUtils.backToProtVideo();
            mOrientationUtils.setEnable(false);
            mOrientationUtils.releaseListener();
            mOrientationUtils = null;
        }
        if (!mShowFullAnimation) delay = 0;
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

    protected void backToNormal() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        ViewGroup vp = activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content);
        View old = vp == null ? null : vp.findViewById(getFullId());
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (activity instanceof AppCompatActivity) {
                ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
                if (bar != null) bar.show();
            }
        }
        mIfCurrentIsFullscreen = false;
        if (old instanceof GSYBaseVideoPlayer) {
            GSYBaseVideoPlayer full = (GSYBaseVideoPlayer) old;
            cloneParams(full, this);
            vp.removeView(old);
            if (GSYVideoManager.instance().listener() == full) GSYVideoManager.instance().setListenerQuiet(this);
        }
        mFullPlayer = null;
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle == null ? "" : mTitle, this);
    }

    /** Shows a small floating copy of this player at the bottom end of the activity's content. */
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(getContext());
        ViewGroup vp = activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content);
        if (vp == null) return this;
        View old = vp.findViewById(getSmallId());
        if (old != null) vp.removeView(old);
        GSYBaseVideoPlayer small = newCopy(activity, false);
        small.setId(getSmallId());
        small.mParentPlayer = this;
        mSmallPlayer = small;
        cloneParams(this, small);
        // In this stub the small copy sits fixed at the bottom end and has no touch handling to
        // drag it; GSYVideoPlayer's small window can be dragged.
        vp.addView(small, new FrameLayout.LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END));
        if (GSYVideoManager.instance().listener() == this) GSYVideoManager.instance().setListenerQuiet(small);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterSmallWidget(mOriginUrl, mTitle == null ? "" : mTitle, small);
        return small;
    }

    public void hideSmallVideo() {
        GSYBaseVideoPlayer small = mSmallPlayer;
        if (small == null) return;
        cloneParams(small, this);
        if (small.getParent() instanceof ViewGroup) ((ViewGroup) small.getParent()).removeView(small);
        if (GSYVideoManager.instance().listener() == small) GSYVideoManager.instance().setListenerQuiet(this);
        mSmallPlayer = null;
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitSmallWidget(mOriginUrl, mTitle == null ? "" : mTitle, this);
    }

    /** Copies the play settings and state from one player to another. */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mCache = from.mCache;
        to.mThumbPlay = from.mThumbPlay;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mRotateViewAuto = from.mRotateViewAuto;
        to.mLockLand = from.mLockLand;
        to.mShowFullAnimation = from.mShowFullAnimation;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mNeedShowWifiTip = from.mNeedShowWifiTip;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mDismissControlTime = from.mDismissControlTime;
        to.mMapHeadData = from.mMapHeadData;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mHadPlay = from.mHadPlay;
        to.mSeekPosition = from.getCurrentPositionWhenPlaying();
        to.mPlayStarted = SystemClock.elapsedRealtime();
        if (to.mTitleTextView != null) to.mTitleTextView.setText(from.mTitle);
        to.setStateAndUi(from.mCurrentState < 0 ? CURRENT_STATE_NORMAL : from.mCurrentState);
    }
}
