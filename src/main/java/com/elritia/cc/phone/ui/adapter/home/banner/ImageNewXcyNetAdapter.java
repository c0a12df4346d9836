/*
 * Feeds a banner of plain ImageView pages from banner_new_image, each filled with its bean's
 * poster. Unlike ImageXcyNetAdapter, it skips setBannerRound and passes 0 instead of 20 as
 * BitmapHelp's final argument.
 */
package com.elritia.cc.phone.ui.adapter.home.banner;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elritia.cc.phone.R;
import com.elritia.cc.phone.bean.home.talent.BannerNewBean;
import com.elritia.cc.phone.util.BitmapHelp;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ImageNewXcyNetAdapter extends BannerAdapter<BannerNewBean, ImageHolder> {

    public ImageNewXcyNetAdapter(List<BannerNewBean> datas) {
        super(datas);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.banner_new_image);
        //创建ImageView
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, BannerNewBean data, int position, int size) {
        // An empty poster leaves the page's current image untouched.
        if (!TextUtils.isEmpty(data.getPoster())){
            BitmapHelp.displayImage(data.getPoster(), holder.imageView, R.drawable.place_holder, false, 0);
        }
    }

}
