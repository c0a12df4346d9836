/*
 * Feeds a venue banner whose pages, inflated from banner_venue_image, show the poster image and,
 * when one is present, a row with the venue address. Each bind goes through the views CCHolder
 * found once.
 */
package com.elritia.cc.phone.ui.adapter.home.banner;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elritia.cc.phone.R;
import com.elritia.cc.phone.bean.home.talent.BannerNewBean;
import com.elritia.cc.phone.util.BitmapHelp;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ImageVenueBannerAdapter extends BannerAdapter<BannerNewBean, CCHolder> {

    public ImageVenueBannerAdapter(List<BannerNewBean> datas) {
        super(datas);
    }

    @Override
    public CCHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The cast requires the layout's root to be a ConstraintLayout.
        ConstraintLayout imageView = (ConstraintLayout) BannerUtils.getView(parent, R.layout.banner_venue_image);
        return new CCHolder(imageView);
    }

    @Override
    public void onBindView(CCHolder holder, BannerNewBean data, int position, int size) {
        if (!TextUtils.isEmpty(data.getPoster())) {
            BitmapHelp.displayImage(data.getPoster(), holder.imageView, R.drawable.place_holder, false, 0);
        }

        // Visibility is set in both branches because pages are recycled. Hiding the row on an
        // empty address stops the previous bean's address from showing.
        if (!TextUtils.isEmpty(data.getVenueAddress())) {
            holder.linearLayoutCompat.setVisibility(View.VISIBLE);
            holder.show_venue_name.setText(data.getVenueAddress());
        } else {
            holder.linearLayoutCompat.setVisibility(View.GONE);
        }
    }
}
