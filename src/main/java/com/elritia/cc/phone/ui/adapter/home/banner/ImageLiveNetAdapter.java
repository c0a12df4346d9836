/*
 * Feeds the live-section banner, where each page is a rounded ImageView inflated from
 * banner_new_image and filled with the bean's getH5Poster image, with place_holder passed as the
 * placeholder.
 */
package com.elritia.cc.phone.ui.adapter.home.banner;

import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elritia.cc.phone.R;
import com.elritia.cc.phone.bean.home.live.BannerNewBean;
import com.elritia.cc.phone.util.BitmapHelp;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ImageLiveNetAdapter extends BannerAdapter<BannerNewBean, ImageHolder> {

    public ImageLiveNetAdapter(List<BannerNewBean> datas) {
        super(datas);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The cast requires banner_new_image's root to be an ImageView, which ImageHolder relies
        // on as well.
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.banner_new_image);
        //创建ImageView
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置圆角角度
            BannerUtils.setBannerRound(imageView, 20);
        }
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, BannerNewBean data, int position, int size) {

        // An empty H5 poster skips loading, so a recycled page keeps whatever image it last
        // showed.
        if (!TextUtils.isEmpty(data.getH5Poster())) {
            BitmapHelp.displayImage(data.getH5Poster(), holder.imageView, R.drawable.place_holder, false, 20);
        }
    }

}
