/*
 * Shows one tab item whose icon and text switch with the selected state. setImage shows the
 * unselected icon and stores both resource ids and both image URLs. setSelected later picks the
 * pair for the new state, loading a URL through Glide with the resource as the error image, or
 * else setting the resource directly; -1 stands for no resource.
 */
package com.elritia.cc.phone.ui

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.elritia.cc.phone.R
import com.elritia.cc.phone.util.displayImage

class TabHomeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * These are null until setImage runs, so setSelected changes no icon before then.
     */
    var normalRes: Int? = null
    var selectRes: Int? = null

    var unSelectStr: String? = null
    var selectStr: String? = null
    var animationDrawable: AnimationDrawable? = null

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context)
                .inflate(R.layout.tab_home_view, this, true)
        gravity = Gravity.CENTER
        clipChildren = false
    }

    /**
     * A null or empty unSelectStr shows res directly, skipped when res is -1; otherwise the URL
     * goes to displayImage with res. The fields are stored even when the img view is missing.
     */
    fun setImage(res: Int = -1, unSelectStr: String? = "", selectStr: String? = "", select: Int = -1) {
        val img = findViewById<ImageView>(R.id.img)
        if (img != null) {
            if (unSelectStr.isNullOrEmpty()) {
                if (res != -1) {
                    img.setImageResource(res)
                }
            } else {
                displayImage(unSelectStr, img, res)
            }
        }
        normalRes = res
        selectRes = select
        this.unSelectStr = unSelectStr
        this.selectStr = selectStr
    }

    /**
     * Both overloads do nothing when the layout has no txv view.
     */
    fun setText(text: String) {
        val txv = findViewById<TextView>(R.id.txv)
        if (txv != null) {
            txv.text = text
        }
    }

    fun setText(res: Int) {
        val txv = findViewById<TextView>(R.id.txv)
        if (txv != null) {
            txv.setText(res)
        }
    }

    /**
     * The children get the selected state first, then any animationDrawable is stopped before the
     * icon is replaced.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        var img = findViewById<ImageView>(R.id.img)
        img?.setSelected(selected)
        findViewById<TextView>(R.id.txv)?.setSelected(selected)
        if (animationDrawable != null) {
            animationDrawable!!.stop()
        }
        if (selected) {
            img = findViewById<ImageView>(R.id.img)
            if (img != null) {
                // Example: an empty selectStr with selectRes 7 sets resource 7, and selectRes -1
                // keeps the current icon. A URL loads as a bitmap with selectRes as the error
                // image.
                if (selectStr.isNullOrEmpty()) {
                    if (selectRes != null && selectRes!! != -1) {
                        img.setImageResource(selectRes!!)
                    }
                } else {
                    Glide.with(img.context)
                            .asBitmap()
                            .load(selectStr)
                            .error(selectRes!!)
                            .into(img)
                }
            }
        } else {
            img = findViewById<ImageView>(R.id.img)
            if (img != null) {
                // Same as the selected branch, using unSelectStr and normalRes.
                if (unSelectStr.isNullOrEmpty()) {
                    if (normalRes != null && normalRes!! != -1) {
                        img.setImageResource(normalRes!!)
                    }
                } else {
                    Glide.with(img.context)
                            .asBitmap()
                            .load(unSelectStr)
                            .error(normalRes!!)
                            .into(img)
                }
            }
        }
    }
}
