/*
 * Binds RmkcBean records into rows of xcy_kcrlb_adapter, showing a title, a lecturer line, a cover
 * image and a rank badge chosen by position. The badge goes through BitmapHelp.displayImage with a
 * null source, and the medal drawable is passed in the placeholder slot.
 */
package com.elritia.cc.phone.ui.adapter.home.talent

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.RmkcBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.xcy_kcrlb_adapter.*

class XcyKcrlbAdapter(list: List<RmkcBean>) : BaseRecycleAdapt<RmkcBean>(list) {
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.xcy_kcrlb_adapter, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: RmkcBean) {
        holder.rmkc_title.text=record.res_name
        // With a subTeacherName, the line joins both names, as in "讲师:A,B". If subTeacherName is
        // null or empty, only user_zhcn_name follows the prefix.
        if (!TextUtils.isEmpty(record.subTeacherName)){
            holder.rmkc_name.text="讲师:" +record.user_zhcn_name+","+record.subTeacherName
        }else{
            holder.rmkc_name.text="讲师:" +record.user_zhcn_name
        }
        BitmapHelp.displayImage(record.img_url,holder.rmkc_image,R.drawable.place_holder,true,
            dp2px(10)
        )
        // Positions 0, 1 and 2 get their own badges, and every position from 3 on shares
        // xcy_kcrlb_four.
        when(position){
            0->{
                BitmapHelp.displayImage(null,holder.kcrlb_rank,R.mipmap.xcy_kcrlb_one)
            }
            1->{
                BitmapHelp.displayImage(null,holder.kcrlb_rank,R.mipmap.xcy_kcrlb_two)

            }
            2->{
                BitmapHelp.displayImage(null,holder.kcrlb_rank,R.mipmap.xcy_kcrlb_three)

            }
            else->{
                BitmapHelp.displayImage(null,holder.kcrlb_rank,R.mipmap.xcy_kcrlb_four)

            }
        }
    }
}
