// Stand-in for GridViewPager (cn.mtjsoft.www.gridviewpager_recycleview): image+text cells in pages of rows x columns, paged sideways, with page dots.
package cn.mtjsoft.www.gridviewpager_recycleview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class GridViewPager extends LinearLayout {

    public interface ImageTextLoaderInterface {
        /** Fills the cell at position (an index over all items, across pages). */
        void displayImageText(ImageView imageView, TextView textView, int position);
    }

    public interface GridItemClickListener {
        void click(int position);
    }

    private int dataAllCount;
    private int columnCount = 4;
    private int rowCount = 2;
    private int imageWidth = 40;      // dp
    private int imageHeight = 40;     // dp
    private int verticalSpacing = 10; // dp
    private boolean pointIsShow = true;
    private ImageTextLoaderInterface loader;
    private GridItemClickListener clickListener;

    private final RecyclerView pager;
    private final LinearLayoutManager pagerLayout;
    private final LinearLayout points;
    private final PageAdapter adapter = new PageAdapter();

    public GridViewPager(Context context) {
        this(context, null);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        // attrs reaches only LinearLayout: this stub reads no GridViewPager XML attributes, so
        // every setting comes from the setters, while the library can also take its settings from
        // layout attributes.
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        pager = new RecyclerView(context);
        pagerLayout = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        pager.setLayoutManager(pagerLayout);
        pager.setOverScrollMode(OVER_SCROLL_NEVER);
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) selectPoint(pagerLayout.findFirstCompletelyVisibleItemPosition());
            }
        });
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        points = new LinearLayout(context);
        points.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(6);
        lp.bottomMargin = dp(6);
        addView(points, lp);
        points.setVisibility(GONE);
    }

    public GridViewPager setDataAllCount(int count) { dataAllCount = Math.max(0, count); return this; }

    public GridViewPager setColumnCount(int count) { columnCount = Math.max(1, count); return this; }

    public GridViewPager setRowCount(int count) { rowCount = Math.max(1, count); return this; }

    public GridViewPager setImageWidth(int dpWidth) { imageWidth = dpWidth; return this; }

    public GridViewPager setImageHeight(int dpHeight) { imageHeight = dpHeight; return this; }

    public GridViewPager setPointIsShow(boolean show) { pointIsShow = show; return this; }

    public GridViewPager setVerticalSpacing(int dpSpacing) { verticalSpacing = dpSpacing; return this; }

    public GridViewPager setImageTextLoaderInterface(ImageTextLoaderInterface loader) { this.loader = loader; return this; }

    /** Read at tap time, so it may be set before or after show(). */
    public GridViewPager setGridItemClickListener(GridItemClickListener listener) { clickListener = listener; return this; }

    /** Lays the items out with the settings given so far. */
    public void show() {
        pager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        int pages = pageCount();
        points.removeAllViews();
        points.setVisibility(pointIsShow && pages > 1 ? VISIBLE : GONE);
        for (int i = 0; i < pages; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            points.addView(dot, lp);
        }
        selectPoint(0);
    }

    private int perPage() { return columnCount * rowCount; }

    private int pageCount() { return (dataAllCount + perPage() - 1) / perPage(); }

    private void selectPoint(int page) {
        if (page < 0) return;
        for (int i = 0; i < points.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == page ? 0xFF666666 : 0xFFCCCCCC);
            points.getChildAt(i).setBackground(d);
        }
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private View cell(final int position) {
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        cell.addView(image, new LayoutParams(dp(imageWidth), dp(imageHeight)));
        TextView text = new TextView(getContext());
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        text.setTextColor(0xFF333333);
        text.setGravity(Gravity.CENTER);
        text.setSingleLine(true);
        LayoutParams tp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tp.topMargin = dp(4);
        cell.addView(text, tp);
        if (loader != null) loader.displayImageText(image, text, position);
        cell.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                if (clickListener != null) clickListener.click(position);
            }
        });
        return cell;
    }

    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout page = new LinearLayout(parent.getContext());
            page.setOrientation(VERTICAL);
            page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(page) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pageIndex) {
            LinearLayout page = (LinearLayout) holder.itemView;
            page.removeAllViews();
            // Every page gets as many rows as the first one, so all pages are the same height.
            int rows = Math.min(rowCount, (Math.min(dataAllCount, perPage()) + columnCount - 1) / columnCount);
            int first = pageIndex * perPage();
            for (int r = 0; r < rows; r++) {
                LinearLayout row = new LinearLayout(page.getContext());
                row.setOrientation(HORIZONTAL);
                for (int c = 0; c < columnCount; c++) {
                    int position = first + r * columnCount + c;
                    View v = position < dataAllCount ? cell(position) : new View(page.getContext());
                    row.addView(v, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                }
                LayoutParams rp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (r > 0) rp.topMargin = dp(verticalSpacing);
                page.addView(row, rp);
            }
        }

        @Override
        public int getItemCount() {
            return pageCount();
        }
    }
}
