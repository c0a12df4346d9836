// Stand-in for EasyFloat: an activity float – the layout is added to the activity's content frame under a tag, can be dragged, settles on the nearer side (RESULT_HORIZONTAL / LEFT / RIGHT), and is removed by tag.
package com.lzf.easyfloat

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnInvokeView
import java.lang.ref.WeakReference

class EasyFloat {

    class Builder(private val activity: Activity) {
        private var tag: String? = null
        private var x = 0
        private var y = 0
        private var sidePattern = SidePattern.DEFAULT
        private var layoutChangedGravity = Gravity.TOP or Gravity.START
        private var layoutId = 0
        private var invokeView: OnInvokeView? = null
        private var dragEnable = true

        fun setTag(tag: String?): Builder = apply { this.tag = tag }
        fun setLocation(x: Int, y: Int): Builder = apply { this.x = x; this.y = y }
        fun setSidePattern(sidePattern: SidePattern): Builder = apply { this.sidePattern = sidePattern }
        /**
         * In this stub the gravity is stored but never read, so a float that changes size keeps
         * its top-left corner in place; EasyFloat uses it to keep the given side fixed.
         */
        fun setLayoutChangedGravity(gravity: Int): Builder = apply { layoutChangedGravity = gravity }
        fun setDragEnable(dragEnable: Boolean): Builder = apply { this.dragEnable = dragEnable }
        fun setLayout(layoutId: Int, invokeView: OnInvokeView? = null): Builder = apply {
            this.layoutId = layoutId
            this.invokeView = invokeView
        }

        fun show() {
            val key = tag ?: activity.componentName.className
            dismiss(key)
            val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
            val holder = FrameLayout(activity)
            val view = LayoutInflater.from(activity).inflate(layoutId, holder, false)
            holder.addView(view)
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START
            )
            holder.translationX = x.toFloat()
            holder.translationY = y.toFloat()
            content.addView(holder, params)
            holder.post {
                // keep the float inside the content frame
                holder.translationX = holder.translationX.coerceIn(0f, (content.width - holder.width).coerceAtLeast(0).toFloat())
                holder.translationY = holder.translationY.coerceIn(0f, (content.height - holder.height).coerceAtLeast(0).toFloat())
            }
            if (dragEnable) holder.setOnTouchListener(DragListener(holder, sidePattern))
            floats[key] = Shown(WeakReference(activity), WeakReference(holder))
            invokeView?.invoke(view)
        }
    }

    private class DragListener(private val target: View, private val side: SidePattern) : View.OnTouchListener {
        private var downX = 0f
        private var downY = 0f
        private var startX = 0f
        private var startY = 0f
        private var moved = false

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val parent = target.parent as? View ?: return false
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX; downY = event.rawY
                    startX = target.translationX; startY = target.translationY
                    moved = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downX
                    val dy = event.rawY - downY
                    if (moved || Math.abs(dx) + Math.abs(dy) > 10) {
                        moved = true
                        target.translationX = (startX + dx).coerceIn(0f, (parent.width - target.width).coerceAtLeast(0).toFloat())
                        target.translationY = (startY + dy).coerceIn(0f, (parent.height - target.height).coerceAtLeast(0).toFloat())
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (!moved) return false
                    val maxX = (parent.width - target.width).coerceAtLeast(0).toFloat()
                    // This stub settles only left or right. LEFT and RIGHT act like RESULT_LEFT
                    // and RESULT_RIGHT, and the side patterns pick only the nearer horizontal
                    // edge. Top, bottom and vertical patterns leave the float where it was
                    // dropped, while EasyFloat also settles against the top and bottom edges.
                    val endX = when (side) {
                        SidePattern.RESULT_LEFT, SidePattern.LEFT -> 0f
                        SidePattern.RESULT_RIGHT, SidePattern.RIGHT -> maxX
                        SidePattern.RESULT_HORIZONTAL, SidePattern.AUTO_HORIZONTAL, SidePattern.RESULT_SIDE, SidePattern.AUTO_SIDE ->
                            if (target.translationX + target.width / 2f < parent.width / 2f) 0f else maxX
                        else -> target.translationX
                    }
                    target.animate().translationX(endX).setDuration(200).start()
                }
            }
            return moved
        }
    }

    private class Shown(val activity: WeakReference<Activity>, val view: WeakReference<View>) {
        /** the float's view while its activity is alive, else null */
        fun live(): View? {
            val a = activity.get() ?: return null
            if (a.isFinishing || a.isDestroyed) return null
            return view.get()
        }
    }

    companion object {
        private val floats = HashMap<String, Shown>()

        @JvmStatic
        fun with(activity: Activity): Builder = Builder(activity)

        @JvmStatic
        @JvmOverloads
        fun dismiss(tag: String? = null, force: Boolean = false) {
            val view = floats.remove(tag ?: return)?.view?.get() ?: return
            (view.parent as? ViewGroup)?.removeView(view)
        }

        @JvmStatic
        fun isShow(tag: String? = null): Boolean {
            val view = floats[tag ?: return false]?.live() ?: return false
            return view.parent != null && view.visibility == View.VISIBLE
        }

        @JvmStatic
        fun getFloatView(tag: String? = null): View? = if (tag == null) null else floats[tag]?.live()
    }
}
