// Stand-in for XPopup: an attached popup listing strings (rows from bindItemLayoutId, text in its tv_text or first TextView, icon in iv_image); a row click reports to OnSelectListener and dismisses.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends AttachPopupView {
    protected int bindLayoutId;
    protected int bindItemLayoutId;
    protected RecyclerView recyclerView;
    private String[] data = new String[0];
    private int[] iconIds;
    private OnSelectListener selectListener;

    public AttachListPopupView(@NonNull Context context, int bindLayoutId, int bindItemLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        this.bindItemLayoutId = bindItemLayoutId;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    private int idOf(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        int rvId = idOf("recyclerView");
        View found = rvId == 0 ? null : findViewById(rvId);
        if (found instanceof RecyclerView) {
            recyclerView = (RecyclerView) found;
        } else {
            // When the bound layout has no recyclerView, including when bindLayoutId is 0, this
            // stub builds a plain white list itself. With bindLayoutId 0, the library instead
            // inflates its own built-in list layout.
            recyclerView = new RecyclerView(getContext());
            if (rvId != 0) recyclerView.setId(rvId);
            recyclerView.setBackgroundColor(Color.WHITE);
            addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item;
                if (bindItemLayoutId != 0) {
                    item = LayoutInflater.from(parent.getContext()).inflate(bindItemLayoutId, parent, false);
                } else {
                    // A bindItemLayoutId of 0 gives a bare padded black TextView here, while the
                    // library inflates its own default row layout.
                    TextView tv = new TextView(parent.getContext());
                    int pad = (int) (12 * getResources().getDisplayMetrics().density);
                    tv.setPadding(pad, pad, pad, pad);
                    tv.setTextColor(Color.BLACK);
                    item = tv;
                }
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
                TextView text = findText(holder.itemView);
                if (text != null) text.setText(data[position]);
                int iconId = idOf("iv_image");
                View icon = iconId == 0 ? null : holder.itemView.findViewById(iconId);
                if (icon instanceof ImageView) {
                    if (iconIds != null && position < iconIds.length) {
                        icon.setVisibility(VISIBLE);
                        ((ImageView) icon).setImageResource(iconIds[position]);
                    } else {
                        icon.setVisibility(GONE);
                    }
                }
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                        if (pos < 0) return;
                        if (selectListener != null) selectListener.onSelect(pos, data[pos]);
                        dismiss();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return data.length;
            }
        });
    }

    private TextView findText(View item) {
        int id = idOf("tv_text");
        View v = id == 0 ? null : item.findViewById(id);
        if (v instanceof TextView) return (TextView) v;
        return firstText(item);
    }

    private static TextView firstText(View v) {
        if (v instanceof TextView) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = firstText(g.getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    public AttachListPopupView setStringData(String[] data, int[] iconIds) {
        this.data = data == null ? new String[0] : data;
        this.iconIds = iconIds;
        if (recyclerView != null && recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
        return this;
    }

    public AttachListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }
}
