/*
 * A tab cell that inflates tab_view and swaps its image between a normal and a selected source as
 * its selection changes. setImage stores a resource id and an optional URL for each state.
 * setSelected later reads them, loading the URL with Glide when it is present and otherwise using
 * the resource id. setSelected also stops an AnimationDrawable supplied through
 * setAnimationDrawable, but nothing here ever starts it.
 */
package com.elritia.cc.phone.ui.widget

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
import com.elritia.cc.phone.util.BitmapHelp

class TabView @JvmOverloads constructor(context: Context,attrs: AttributeSet? = null,defStyleAttr: Int =0):RelativeLayout(context, attrs, defStyleAttr) {

    private var animationDrawable:AnimationDrawable?=null
    var normalRes:Int?=null
    var selectRes:Int?=null
    var unSelectStr:String?=null
    var selectStr:String?=null

    /**
     * A res or select of -1 means no resource, and a null or empty string means the resource is
     * used instead of a URL. For example, setImage(a, "", "", b) shows a now and b once the tab is
     * selected.
     */
    fun setImage(res:Int=-1,unSelectStr:String?="",selectStr:String?="",select:Int=-1){

        findViewById<ImageView>(R.id.img)?.also {
            if(unSelectStr.isNullOrEmpty()){
                if(res!=-1){
                    it.setImageResource(res)
                }
            }else{
                // When an unselected URL is given, loading is handed to BitmapHelp along with res.
                BitmapHelp.displayImage(unSelectStr,it,res)
            }
        }
        normalRes=res
        selectRes=select
        this.unSelectStr=unSelectStr
        this.selectStr=selectStr
    }

    fun setText(text:String){
        findViewById<TextView>(R.id.txv)?.let {
            it.setText(text)
        }
    }

    fun setText(res:Int){
        findViewById<TextView>(R.id.txv)?.let {
            it.setText(res)
        }
    }

    /**
     * The layout is inflated during construction, so the findViewById lookups in the other methods
     * can find img and txv.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.tab_view,this,true)
        setGravity(Gravity.CENTER)
        setClipChildren(false)
    }

    fun getAnimationDrawable(): AnimationDrawable? {
        return animationDrawable
    }

    fun setAnimationDrawable(animationDrawable: AnimationDrawable?) {
        this.animationDrawable = animationDrawable
    }
    /**
     * The selected state is copied to the image and the text, so their selector drawables or color
     * lists follow the tab.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        findViewById<ImageView>(R.id.img)?.also {
            it.isSelected=selected
        }
        findViewById<TextView>(R.id.txv)?.let {
            it.isSelected=selected
        }
        // Any running animation is stopped on every selection change, in either direction.
        animationDrawable?.let {
            it.stop()
        }
        if(selected){
            findViewById<ImageView>(R.id.img)?.also {
                if(selectStr.isNullOrEmpty()){
                    if(selectRes!=null&&selectRes!=-1){
                        it.setImageResource(selectRes!!)
                    }
                }else{
                    // Glide loads the selected URL as a bitmap and shows selectRes if the load
                    // fails.
                    Glide.with(it.context).asBitmap().load(selectStr).error(selectRes!!).into(it)
                }
            }
        }else{
            findViewById<ImageView>(R.id.img)?.also {
                if(unSelectStr.isNullOrEmpty()){
                    if(normalRes!=null&&normalRes!=-1){
                        it.setImageResource(normalRes!!)
                    }
                }else{
                    Glide.with(it.context).asBitmap().load(unSelectStr).error(normalRes!!).into(it)
                }
            }
        }
    }
}
