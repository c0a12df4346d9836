/*
 * A view that draws one grey dashed line, 1dp thick, from its top-left corner along its longer
 * side. onSizeChanged stores the measured size, and onDraw rebuilds the path from those values on
 * every draw.
 */
package com.elritia.cc.phone.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathEffect
import android.util.AttributeSet
import android.view.View
import com.elritia.cc.phone.util.dp2px

class ImaginaryLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private var mWidth = 0
    private var mHeight = 0
    private val mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mPath = Path()

    private val defaultColor = Color.parseColor("#999999")

    private var effects: PathEffect? = null

    //初始化画笔
    init {
        mPaint.style = Paint.Style.STROKE
        mPaint.color = defaultColor
        mPaint.strokeWidth = 1.dp2px().toFloat()     //画笔宽度
        // The dash pattern is 4 pixels drawn then 2 pixels skipped, starting at phase 0.
        effects = DashPathEffect(floatArrayOf(4f,2f),0f)
    }

    /**
     * The size is cached here so that onDraw can choose the line direction without re-measuring.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The path is reset so that lines from earlier draws do not build up.
        mPath.reset()
        mPath.moveTo(0f, 0f)
        // A 200×1 view gives a horizontal line along the top edge, while a square view, with equal
        // sides, takes the vertical branch.
        if (mWidth>mHeight) {
            mPath.lineTo(mWidth.toFloat(),0f)
        }else{
            mPath.lineTo(0f, mHeight.toFloat())
        }
        mPaint.pathEffect = effects
        canvas.drawPath(mPath, mPaint)
    }
}
