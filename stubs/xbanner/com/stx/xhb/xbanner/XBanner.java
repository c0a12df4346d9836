// Stand-in for XBanner: a ViewPager banner that shows one page a data item, auto-plays and reports clicks.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.xbanner.entity.BaseBannerInfo;
import com.stx.xhb.xbanner.holder.HolderCreator;
import com.stx.xhb.xbanner.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * No indicator dots or title tip are drawn here, whereas the library shows page points by default
 * and can show each item's getXBannerTitle text.
 */
public class XBanner extends RelativeLayout {

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager viewPager;
    private final List<Object> data = new ArrayList<>();
    private HolderCreator holderCreator;
    private OnItemClickListener itemClickListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private boolean autoPlayAble = true;
    private int autoPlayTime = 5000;
    private boolean playing;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = data.size();
            if (playing && autoPlayAble && count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
                handler.postDelayed(this, autoPlayTime);
            }
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new Adapter());
    }

    public void setBannerData(List<? extends BaseBannerInfo> models, HolderCreator creator) {
        data.clear();
        if (models != null) data.addAll(models);
        holderCreator = creator;
        PagerAdapter adapter = viewPager.getAdapter();
        viewPager.setAdapter(null);
        viewPager.setAdapter(adapter);
        if (playing) startAutoPlay();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (pageChangeListener != null) viewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = listener;
        if (listener != null) viewPager.addOnPageChangeListener(listener);
    }

    public void startAutoPlay() {
        playing = true;
        handler.removeCallbacks(autoPlayTask);
        handler.postDelayed(autoPlayTask, autoPlayTime);
    }

    public void stopAutoPlay() {
        playing = false;
        handler.removeCallbacks(autoPlayTask);
    }

    public void setAutoPlayAble(boolean able) {
        autoPlayAble = able;
    }

    public void setAutoPlayTime(int millis) {
        autoPlayTime = Math.max(millis, 100);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public int getRealCount() {
        return data.size();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }

    private class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The pager gets the real item count, so swiping stops at the first and last pages and
            // auto-play jumps from the last page back to the first; the library gives the pager a
            // much larger count so that the pages loop without end.
            return holderCreator == null ? 0 : data.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ViewHolder holder = holderCreator.createViewHolder(holderCreator.getViewType(position));
            final View page = LayoutInflater.from(container.getContext()).inflate(holder.getLayoutId(), container, false);
            holder.onBind(page, data.get(position), position);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) itemClickListener.onItemClick(XBanner.this, data.get(position), page, position);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
