/*
 * Feeds a venue banner whose pages are inflated from banner_new_venue_image as ConstraintLayout
 * roots and wrapped in CCHolder. Binding touches only the holder's image, loading the poster with
 * 0 as BitmapHelp's final argument where the rounded adapters pass 20, and no rounding is applied.
 */
package com.elritia.cc.phone.ui.adapter.home.banner;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elritia.cc.phone.R;
import com.elritia.cc.phone.bean.home.talent.BannerNewBean;
import com.elritia.cc.phone.util.BitmapHelp;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ImageNewVenueBannerAdapter extends BannerAdapter<BannerNewBean, CCHolder> {

    public ImageNewVenueBannerAdapter(List<BannerNewBean> datas) {
        super(datas);
    }

    @Override
    public CCHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The cast requires the layout's root to be a ConstraintLayout.
        ConstraintLayout imageView = (ConstraintLayout) BannerUtils.getView(parent, R.layout.banner_new_venue_image);
        return new CCHolder(imageView);
    }

    @Override
    public void onBindView(CCHolder holder, BannerNewBean data, int position, int size) {
        if (!TextUtils.isEmpty(data.getPoster())){
            BitmapHelp.displayImage(data.getPoster(), holder.imageView, R.drawable.place_holder, false, 0);
        }
    }
}
