/*
 * Binds a list of RecommedLiveBean items to RecyclerItemNormalHolder rows that all use one layout
 * and one view type. On each bind the holder receives this adapter and its item, the player's
 * Wi-Fi tip is turned off, and taps on both the ll_item and item_view children go to the same
 * listener. setListData replaces the list reference and refreshes every row. The listener has to
 * be registered before the first tap.
 */
package com.elritia.cc.phone.videoplay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elritia.cc.phone.R;
import com.elritia.cc.phone.bean.home.home.RecommedLiveBean;
import com.elritia.cc.phone.videoplay.holder.RecyclerItemNormalHolder;

import java.util.List;

public class RecyclerNormalAdapter extends RecyclerView.Adapter {

    private static final String TAG = "RecyclerBaseAdapter";
    // adapter data list
    private List<RecommedLiveBean> itemDataList = null;

    private Context context = null;
    private OnItemLLChildClickListener mOnItemLLChildClickListener;

    public RecyclerNormalAdapter(Context context, List<RecommedLiveBean> dataList) {
        this.itemDataList = dataList;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // A single fixed view type lets any recycled holder serve any position.
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View cellFoodView = LayoutInflater.from((this.context)).inflate(R.layout.list_video_item_new_normal, parent, false);
        return new RecyclerItemNormalHolder(this.context, cellFoodView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        RecyclerItemNormalHolder viewHolderAtPosition = (RecyclerItemNormalHolder) holder;
        // Set again on each bind, so every reused holder points to this adapter.
        viewHolderAtPosition.setRecyclerBaseAdapter(this);
        viewHolderAtPosition.onBind(position, this.itemDataList.get(position));
        holder.itemView.findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position fixed at bind time and looks the bean up in whatever list is
                // current when the tap happens.
                mOnItemLLChildClickListener.onItemChildClick(position, itemDataList.get(position));
            }
        });
        // This second target reports the same position and bean as ll_item, so the listener cannot
        // tell which of the two was tapped.
        holder.itemView.findViewById(R.id.item_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemLLChildClickListener.onItemChildClick(position, itemDataList.get(position));
            }
        });
        RecyclerItemNormalHolder itemHolder = (RecyclerItemNormalHolder)holder;
        // Applied on each bind because holders are reused across positions.
        itemHolder.gsyVideoPlayer.setNeedShowWifiTip(false);
    }

    public int getItemCount() {
        // Follows the list most recently given to the constructor or setListData.
        return (this.itemDataList).size();
    }

    public void setListData (List<RecommedLiveBean> data) {
        itemDataList = data;
        // The whole list is redrawn on any change, because no finer-grained change is signalled.
        notifyDataSetChanged();
    }

    public void setOnItemLLChildClickListener(OnItemLLChildClickListener mOnItemLLChildClickListener) {
        this.mOnItemLLChildClickListener = mOnItemLLChildClickListener;
    }

    public interface OnItemLLChildClickListener {
        public void onItemChildClick(int childPosition, RecommedLiveBean data);
    }
}
