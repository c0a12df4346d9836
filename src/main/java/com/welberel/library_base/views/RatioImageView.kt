/*
 * Image view that sizes one dimension from the other once both ratio values are positive. By
 * default the height follows the measured width, and with fillBy set to height the width follows
 * the height instead. Ratios come from XML attributes in init, or later from setRatio, which
 * requests a new layout pass.
 */
package com.welberel.library_base.views

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.test.library_base.R

import kotlin.math.roundToInt

open class RatioImageView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatImageView(context, attrs, defStyleAttr) {

    // Zero, from a missing or unparsable attribute, turns off ratio sizing and leaves measurement
    // to the superclass.
    private var ratioWidth: Float=0f
    private var ratioHeight : Float=0f
    private var fillBy = WIDTH

    companion object {
        const val HEIGHT = "height"
        const val WIDTH = "width"
    }

    init {
        val arr = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView)
        try {
            ratioWidth = arr.getString(R.styleable.RatioImageView_ratio_width)?.toFloatOrNull()?:0f
            ratioHeight = arr.getString(R.styleable.RatioImageView_ratio_height)?.toFloatOrNull()?:0f
            // Any non-zero fillBy value selects HEIGHT. Zero or an absent attribute selects WIDTH.
            fillBy = if (arr.getInt(R.styleable.RatioImageView_fillBy,0)!=0) HEIGHT else WIDTH
        }catch (e:Exception){
        }
        arr.recycle()
    }

    fun setRatio(width:Float,height:Float,fill:String=WIDTH){
        this.ratioWidth = width
        this.ratioHeight = height
        // The ratio fields are already updated when this throws. requestLayout measures the view
        // again with the new ratio; postInvalidate redraws it.
        if (fill!= WIDTH && fill!= HEIGHT){
            throw  Exception("fill 设置失败！")
        }else{
            this.fillBy=fill
        }
        requestLayout()
        postInvalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (ratioWidth > 0 && ratioHeight > 0){
            if (fillBy == WIDTH){
                // Example: a 300 pixel width with ratio 16:9 gives 300 * 9 / 16 = 168.75, rounded
                // to 169.
                val height = (MeasureSpec.getSize(widthMeasureSpec) * ratioHeight / ratioWidth).roundToInt()
                setMeasuredDimension(widthMeasureSpec,MeasureSpec.makeMeasureSpec(height,MeasureSpec.EXACTLY))
            }else{
                val width = (MeasureSpec.getSize(heightMeasureSpec) * ratioWidth / ratioHeight).roundToInt()
                setMeasuredDimension(MeasureSpec.makeMeasureSpec(width,MeasureSpec.EXACTLY),MeasureSpec.getSize(heightMeasureSpec))
            }
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }


}
