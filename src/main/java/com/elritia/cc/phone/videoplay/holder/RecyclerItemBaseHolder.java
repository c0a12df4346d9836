package com.elritia.cc.phone.videoplay.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the video list holders: keeps the adapter that bound it.
 */
public class RecyclerItemBaseHolder extends RecyclerView.ViewHolder {

    private RecyclerView.Adapter recyclerBaseAdapter;

    public RecyclerItemBaseHolder(View itemView) {
        super(itemView);
    }

    public RecyclerView.Adapter getRecyclerBaseAdapter() {
        return recyclerBaseAdapter;
    }

    public void setRecyclerBaseAdapter(RecyclerView.Adapter recyclerBaseAdapter) {
        this.recyclerBaseAdapter = recyclerBaseAdapter;
    }
}
