// Stand-in for MagicIndicator: a row of titles from a CommonNavigatorAdapter (scrolling, or sharing the width in adjust mode) with an optional indicator under them, following page scroll and selection.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private FrameLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;
    private int mCurrentIndex;
    private final List<PositionData> mPositionDataList = new ArrayList<>();
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public boolean isAdjustMode() { return mAdjustMode; }
    public void setAdjustMode(boolean adjustMode) { mAdjustMode = adjustMode; }
    public CommonNavigatorAdapter getAdapter() { return mAdapter; }
    public LinearLayout getTitleContainer() { return mTitleContainer; }
    public IPagerIndicator getPagerIndicator() { return mIndicator; }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) return;
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(mObserver);
        init();
    }

    public IPagerTitleView getPagerTitleView(int index) {
        if (mTitleContainer == null || index < 0 || index >= mTitleContainer.getChildCount()) return null;
        return (IPagerTitleView) mTitleContainer.getChildAt(index);
    }

    private void init() {
        removeAllViews();
        mScrollView = null;
        FrameLayout layer = new FrameLayout(getContext());
        if (mAdjustMode) {
            addView(layer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(getContext());
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mIndicatorContainer = new FrameLayout(getContext());
        layer.addView(mIndicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setGravity(Gravity.CENTER_VERTICAL);
        layer.addView(mTitleContainer, new LayoutParams(mAdjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mIndicator = null;
        if (mAdapter == null) return;
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            if (!(title instanceof View)) continue;
            LinearLayout.LayoutParams lp = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, mAdapter.getTitleWeight(getContext(), i))
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            mTitleContainer.addView((View) title, lp);
        }
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mCurrentIndex >= count) mCurrentIndex = Math.max(0, count - 1);
        updateSelection(mCurrentIndex);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) return;
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            if (v instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView m = (IMeasurablePagerTitleView) v;
                data.mContentLeft = m.getContentLeft();
                data.mContentTop = m.getContentTop();
                data.mContentRight = m.getContentRight();
                data.mContentBottom = m.getContentBottom();
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            mPositionDataList.add(data);
        }
        if (mIndicator != null) mIndicator.onPositionDataProvide(mPositionDataList);
    }

    private void updateSelection(int index) {
        int count = mTitleContainer == null ? 0 : mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView t = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == index) {
                t.onEnter(i, count, 1f, false);
                t.onSelected(i, count);
            } else {
                t.onLeave(i, count, 1f, false);
                t.onDeselected(i, count);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        int count = mTitleContainer == null ? 0 : mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView t = (IPagerTitleView) mTitleContainer.getChildAt(i);
            // Every title is told the scroll runs left to right, whichever way the pages move; the
            // library works out the direction from how the offset changes between calls.
            if (i == position) t.onLeave(i, count, positionOffset, true);
            else if (i == position + 1) t.onEnter(i, count, positionOffset, true);
            else t.onLeave(i, count, 1f, true);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        if (mIndicator != null) mIndicator.onPageSelected(position);
        updateSelection(position);
        // The strip recentres only here, with a smooth scroll to the selected title's middle; this
        // stub has no follow-touch or scroll-pivot settings, which in the library move the strip
        // during onPageScrolled.
        if (mScrollView != null && mTitleContainer != null && position < mTitleContainer.getChildCount()) {
            View v = mTitleContainer.getChildAt(position);
            mScrollView.smoothScrollTo(Math.max(0, v.getLeft() + v.getWidth() / 2 - mScrollView.getWidth() / 2), 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) mIndicator.onPageScrollStateChanged(state);
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }
}
