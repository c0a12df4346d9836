/*
 * Feeds the home banner with the same rounded ImageView pages as the other network adapters,
 * choosing one image per bean in a fixed order of preference.
 */
package com.elritia.cc.phone.ui.adapter.home.banner;

import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elritia.cc.phone.R;
import com.elritia.cc.phone.bean.home.home.BannerNewBean;
import com.elritia.cc.phone.util.BitmapHelp;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ImageNetAdapter extends BannerAdapter<BannerNewBean, ImageHolder> {

    public ImageNetAdapter(List<BannerNewBean> datas) {
        super(datas);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The cast requires banner_new_image's root to be an ImageView.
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
        // The order of preference is dynamicPathApp, then dynamicUrl, then poster, and the poster
        // is used only when both dynamic fields are empty. For example, an empty dynamicPathApp
        // with a non-empty dynamicUrl loads dynamicUrl and ignores the poster.
        if (TextUtils.isEmpty(data.getDynamicPathApp()) && TextUtils.isEmpty(data.getDynamicUrl())) {
            // When all three fields are empty, no load is made and the page keeps its current
            // image.
            if (!TextUtils.isEmpty(data.getPoster())){
                BitmapHelp.displayImage(data.getPoster(), holder.imageView, R.drawable.place_holder, false, 20);
            }
        } else {
            if (!TextUtils.isEmpty(data.getDynamicPathApp())) {
                BitmapHelp.displayImage(data.getDynamicPathApp(), holder.imageView, R.drawable.place_holder, false, 20);
            } else {
                BitmapHelp.displayImage(data.getDynamicUrl(), holder.imageView, R.drawable.place_holder, false, 20);
            }
        }
    }


}
