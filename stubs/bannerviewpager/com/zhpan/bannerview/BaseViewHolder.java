// Stand-in for BannerViewPager: the holder of one banner page, with view look-up and click helpers.
package com.zhpan.bannerview;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        View v = views.get(id);
        if (v == null) {
            v = itemView.findViewById(id);
            views.put(id, v);
        }
        return (V) v;
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        View v = findViewById(id);
        if (v != null) v.setOnClickListener(listener);
    }

    public void setText(int id, CharSequence text) {
        View v = findViewById(id);
        if (v instanceof android.widget.TextView) ((android.widget.TextView) v).setText(text);
    }

    public void setImageResource(int id, int resId) {
        View v = findViewById(id);
        if (v instanceof android.widget.ImageView) ((android.widget.ImageView) v).setImageResource(resId);
    }

    public void setVisibility(int id, int visibility) {
        View v = findViewById(id);
        if (v != null) v.setVisibility(visibility);
    }
}
