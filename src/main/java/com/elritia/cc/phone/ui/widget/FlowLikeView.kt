package com.elritia.cc.phone.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.elritia.cc.phone.R
import java.util.Random

/**
 * Floating likes over the live room: each addLikeView() lets one heart rise from the bottom of the
 * view, drifting sideways and fading out, and removes it at the end.
 */
class FlowLikeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val random = Random()

    fun addLikeView() {
        val heart = ImageView(context)
        heart.setImageResource(R.mipmap.icon_live_select_dz)
        val size = (32 * resources.displayMetrics.density).toInt()
        addView(heart, LayoutParams(size, size, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        val rise = if (height > size) (height - size).toFloat() else size * 4f
        heart.animate()
            .translationY(-rise)
            .translationX((random.nextInt(size * 2 + 1) - size).toFloat())
            .alpha(0f)
            .setDuration(2000L)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    removeView(heart)
                }
            })
            .start()
    }
}
