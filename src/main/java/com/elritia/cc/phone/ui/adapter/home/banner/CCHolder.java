/*
 * Holds the views of one banner page: the poster image, the container row for the venue name, and
 * that name's text. The views are looked up once here, so binding a recycled page needs no further
 * searches.
 */
package com.elritia.cc.phone.ui.adapter.home.banner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elritia.cc.phone.R;

public class CCHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public LinearLayoutCompat linearLayoutCompat;
    public TextView show_venue_name;


    public CCHolder(@NonNull View view) {
        super(view);
        this.imageView = (ImageView) view.findViewById(R.id.image);
        this.linearLayoutCompat = view.findViewById(R.id.ll_show_name);
        this.show_venue_name = view.findViewById(R.id.show_venue_name);
    }

}
