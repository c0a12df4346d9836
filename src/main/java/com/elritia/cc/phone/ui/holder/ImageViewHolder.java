/*
 * Binds an image banner page. It sets the title text, then has Glide load the poster URL into the
 * page's ColorPickImageView. Glide caches on disk and shows the same drawable while loading and on
 * failure.
 */
package com.elritia.cc.phone.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elritia.cc.phone.R;
import com.elritia.cc.phone.ui.widget.ColorPickImageView;
import com.stx.xhb.xbanner.entity.BannerNewBean;
import com.stx.xhb.xbanner.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ImageViewHolder implements ViewHolder<BannerNewBean> {
    /**
     * This field is overwritten on every onBind, so it points at the most recently bound page.
     */
    public ColorPickImageView imageView;
    private List<Integer> colorList = new ArrayList<>();

    private onColorListenr onMyColorListener;

    /**
     * The callback receives an index and a chosen color.
     */
    public interface onColorListenr {
        void back(int index, int yourSelectedColor);
    }

    @Override
    public void onBind(final View view, BannerNewBean bean, int position) {
        TextView textView = view.findViewById(R.id.tv);
        textView.setText(bean.getName());
        // The view must come from the layout named by getLayoutId; otherwise these findViewById
        // lookups find nothing.
        imageView = view.findViewById(R.id.iv);
        Glide.with(view.getContext())
                .load(bean.getPoster())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.drawable_tab_img_bg)//加载中图片
                .error(R.drawable.drawable_tab_img_bg)
                .into(imageView);

    }

    /**
     * Despite its name, this only stores the color callback and attaches no click handling to any
     * view.
     */
    public void setOnClickListener(onColorListenr listener) {
        onMyColorListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_image_view;
    }
}
