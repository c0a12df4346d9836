package com.elritia.cc.phone.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.welberel.library_base.base.BaseKTActivity
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import kotlinx.android.synthetic.main.activity_pdf_reading.*
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * 在线阅读 PDF：下载到缓存目录，用系统 PdfRenderer 逐页显示
 */
class PdfReadingActivity : BaseKTActivity() {

    companion object {
        private const val URL = "URL"
        private const val TITLE = "TITLE"

        fun startPdfReading(context: Context, url: String?, title: String?) {
            val intent = Intent(context, PdfReadingActivity::class.java)
            intent.putExtra(URL, url)
            intent.putExtra(TITLE, title)
            ActivityUtils.startActivity(intent)
        }
    }

    private var renderer: PdfRenderer? = null
    private var descriptor: ParcelFileDescriptor? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_reading)
        pdf_title.text = intent.getStringExtra(TITLE) ?: ""
        pdf_back.setOnClickListener { finish() }
        pdf_pages.layoutManager = LinearLayoutManager(this)
        val url = intent.getStringExtra(URL)
        if (url.isNullOrEmpty()) {
            showFail()
            return
        }
        val file = File(cacheDir, "pdf_${url.hashCode()}.pdf")
        createObservable {
            // 下载文件到缓存目录
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code}")
                file.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
            }
            file
        }.bind(this, {
            pdf_progress.setGone()
            openPdf(it)
        }, {
            showFail()
        })
    }

    private fun openPdf(file: File) {
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            renderer = PdfRenderer(descriptor!!)
        } catch (e: Exception) {
            e.printStackTrace()
            showFail()
            return
        }
        if (renderer!!.pageCount <= 0) {
            pdf_empty.text = "文档没有内容"
            pdf_empty.setVisible()
        }
        pdf_pages.adapter = PageAdapter(renderer!!)
    }

    private fun showFail() {
        pdf_progress.setGone()
        pdf_empty.text = "文件加载失败"
        pdf_empty.setVisible()
        ToastUtils.showShort("文件加载失败")
    }

    override fun onDestroy() {
        super.onDestroy()
        pdf_pages.adapter = null
        renderer?.close()
        descriptor?.close()
    }

    /** 每页按屏幕宽度渲染成位图 */
    private inner class PageAdapter(val pdf: PdfRenderer) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = pdf.pageCount

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context)
            image.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            image.adjustViewBounds = true
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            pdf.openPage(position).use { page ->
                val width = resources.displayMetrics.widthPixels.coerceAtLeast(1)
                val height = (width.toLong() * page.height / page.width.coerceAtLeast(1)).toInt().coerceAtLeast(1)
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                bitmap.eraseColor(Color.WHITE)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                (holder.itemView as ImageView).setImageBitmap(bitmap)
            }
        }
    }
}
