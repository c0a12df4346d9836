package com.elritia.cc.phone.videoplay;

import androidx.recyclerview.widget.RecyclerView;

import com.elritia.cc.phone.videoplay.holder.RecyclerItemBaseHolder;

/**
 * Base of the video list adapters: each holder it binds is told which adapter it belongs to.
 */
public abstract class RecyclerBaseAdapter extends RecyclerView.Adapter<RecyclerItemBaseHolder> {

    @Override
    public void onBindViewHolder(RecyclerItemBaseHolder holder, int position) {
        holder.setRecyclerBaseAdapter(this);
    }
}
