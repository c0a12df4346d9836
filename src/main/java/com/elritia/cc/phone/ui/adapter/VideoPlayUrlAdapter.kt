/*
 * Lists video address entries, each row showing only the entry's title in the play item layout,
 * with no other field bound.
 */
package com.elritia.cc.phone.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.VideoUrl

/**
 * 视频地址
 */
class VideoPlayUrlAdapter :
    BaseQuickAdapter<VideoUrl, BaseViewHolder>(R.layout.layout_video_play_item) {
    override fun convert(holder: BaseViewHolder, item: VideoUrl) {
        holder.setText(R.id.tv_video_title, item.title)
    }
}
