/*
 * Binds a list of LiveRecommdBean items to RecyclerItemLiveNormalHolder rows that all use one
 * layout and one view type. Each bind passes the adapter and the item to the holder, turns off the
 * player's Wi-Fi tip, and forwards taps on the row's ll_item view to the registered listener.
 * setListData swaps the whole list and redraws every row. A listener must be set before any row
 * can be tapped.
 */
package com.elritia.cc.phone.videoplay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elritia.cc.phone.R;
import com.elritia.cc.phone.bean.home.live.LiveRecommdBean;
import com.elritia.cc.phone.videoplay.holder.RecyclerItemLiveNormalHolder;

import java.util.List;

public class RecyclerLiveNormalAdapter extends RecyclerView.Adapter {

    private static final String TAG = "RecyclerBaseAdapter";
    // adapter data list
    private List<LiveRecommdBean> itemDataList = null;

    private Context context = null;
    private RecyclerLiveNormalAdapter.OnItemLLChildClickListener mOnItemLLChildClickListener;

    public RecyclerLiveNormalAdapter(Context context, List<LiveRecommdBean> dataList) {
        this.itemDataList = dataList;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares view type 1, so any recycled holder can be reused for any position.
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View cellFoodView = LayoutInflater.from((this.context)).inflate(R.layout.list_video_live_item_normal, parent, false);
        return new RecyclerItemLiveNormalHolder(this.context, cellFoodView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        RecyclerItemLiveNormalHolder viewHolderAtPosition = (RecyclerItemLiveNormalHolder) holder;
        // The holder gets a reference back to this adapter on every bind, not only when it is
        // created.
        viewHolderAtPosition.setRecyclerBaseAdapter(this);
        viewHolderAtPosition.onBind(position, this.itemDataList.get(position));
        holder.itemView.findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured when this row was bound, and the bean is read
                // from the current list at click time.
                mOnItemLLChildClickListener.onItemChildClick(position, itemDataList.get(position));
            }
        });
        RecyclerItemLiveNormalHolder itemHolder = (RecyclerItemLiveNormalHolder) holder;
        itemHolder.gsyVideoPlayer.setNeedShowWifiTip(false);
    }

    public int getItemCount() {
        // Reads the current list, so a list passed to setListData takes effect here at once.
        return (this.itemDataList).size();
    }

    public void setListData (List<LiveRecommdBean> data) {
        itemDataList = data;
        // Refreshes every row, without item-level change events, even if only part of the list
        // changed.
        notifyDataSetChanged();
    }

    public void setOnItemLLChildClickListener(OnItemLLChildClickListener mOnItemLLChildClickListener) {
        this.mOnItemLLChildClickListener = mOnItemLLChildClickListener;
    }

    public interface OnItemLLChildClickListener {
        public void onItemChildClick(int childPosition, LiveRecommdBean data);
    }
}
