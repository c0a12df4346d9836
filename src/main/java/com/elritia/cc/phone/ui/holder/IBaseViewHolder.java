package com.elritia.cc.phone.ui.holder;

import android.view.ViewGroup;

/**
 * Generic over the bound item type T and the holder type VH created for each view type.
 */
public interface IBaseViewHolder<T, VH> {

    /**
     * 必须实现这个函数，返回需要实现的ViewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */
    VH onCreateHolder(ViewGroup parent, int viewType);

    /**
     * 绑定数据
     *
     * @param holder   ViewHolder
     * @param data     数据
     * @param position item 位置
     * @param pageSize 总页数
     */
    void onBindView(VH holder, T data, int position, int pageSize, int realPosition);

}
