/*
 * Shows one book's detail and, below it, the other books of its category in a single vlayout list
 * built from three stacked adapters. loadData registers both observers before it starts the detail
 * request. A successful detail fills the first adapter and then requests the category list by the
 * book's categoryId, so the second request runs only after the first succeeds. The category reply
 * is parsed with Gson, the current book is dropped from it, and the heading row shows only when
 * other books remain.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.welberel.library_base.base.BaseActivity
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.OnlineBookData
import com.elritia.cc.phone.ui.adapter.DigitalAdapter
import com.elritia.cc.phone.viewmodel.BookDetailVM
import kotlinx.android.synthetic.main.activity_book_detail.*

/**
 * 图书详情: the book (cover, author, category, summary, 在线阅读 → PdfReadingActivity) and the books of its
 * category below it.
 */
class BookDetailActivity : BaseActivity<BookDetailVM>() {

    private val detailAdapter = DigitalAdapter(6, 1, LinearLayoutHelper())
    // The list observer switches this row's viewCount between 0 and 1, which hides the heading
    // when no other books remain.
    private val titleAdapter = DigitalAdapter(1, 0, LinearLayoutHelper()).apply { title = "在线阅读" }
    // Lays out the other books three to a row.
    private val bookAdapter = DigitalAdapter(4, 0, GridLayoutHelper(3))
    // Stays empty when the intent has no resId; the detail request is then made with an empty id.
    private var resId = ""

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        resId = intent.getStringExtra("resId") ?: ""
        title_bar.centerTextView.text = "图书详情"
        val manager = VirtualLayoutManager(this)
        rv_list.layoutManager = manager
        rv_list.adapter = DelegateAdapter(manager).apply {
            // The order of this list is the order on screen: detail, heading, grid.
            addAdapters(listOf(detailAdapter, titleAdapter, bookAdapter))
        }
    }

    override fun getLayoutId() = R.layout.activity_book_detail

    override fun loadData() {
        viewModel?.apply {
            bookDetail.observe(this@BookDetailActivity) {
                // Dismisses the progress shown before getBookDetail on every detail reply, whether
                // it succeeded or not.
                dismissProgress()
                val data = it.data
                // A failed call or a missing body shows the transport message. A returnCode other
                // than 1 shows the server's returnMsg instead.
                if (!it.isSuccess || data == null) {
                    ToastUtils.showShort(it.msg)
                } else if (data.returnCode != 1) {
                    ToastUtils.showShort(data.returnMsg)
                } else {
                    detailAdapter.bookDetail = data.returnData
                    detailAdapter.notifyDataSetChanged()
                    // Only a successful detail starts the category request, so the grid stays
                    // empty when the detail fails.
                    getBookList(data.returnData.categoryId.toString())
                }
            }
            bookList.observe(this@BookDetailActivity) {
                // A failed category request changes nothing and shows no message.
                if (it.isSuccess && it.data != null) {
                    // it.data is turned back into JSON text with toString and parsed again as
                    // OnlineBookData.
                    val page = GsonUtils.fromJson(it.data.toString(), OnlineBookData::class.java)
                    // The book itself is not listed among the others of its category.
                    val others = (page.returnData ?: listOf()).filter { book -> book.id.toString() != resId }
                    bookAdapter.setBookList(others)
                    // Example: a category of 4 books that includes this one leaves 3 others and
                    // shows the heading. A category holding only this book leaves 0 and hides it.
                    titleAdapter.viewCount = if (others.isEmpty()) 0 else 1
                    titleAdapter.notifyDataSetChanged()
                }
            }
            showProgress("加载中...")
            getBookDetail(resId)
        }
    }

    companion object {
        /**
         * Starts the screen from any context under the extra key resId, which initView reads back.
         */
        fun startBookDetail(context: Context, resId: String) {
            val intent = Intent(context, BookDetailActivity::class.java)
            intent.putExtra("resId", resId)
            ActivityUtils.startActivity(intent)
        }
    }
}
