// Stand-in for XBanner: binds one banner page, inflated from getLayoutId().
package com.stx.xhb.xbanner.holder;

import android.view.View;

public interface ViewHolder<T> {
    int getLayoutId();

    void onBind(View itemView, T data, int position);
}
