/*
 * Fills one section of a vlayout DelegateAdapter page with digital-library content, where every
 * item in the section has the one kind picked by the constructor type. The kinds are a title row
 * with a more link, book or course cards from a DigitalEntity list, online-book or online-course
 * cards from paged lists, or a single book-detail card. Callers build it with a type, a starting
 * count and a LayoutHelper, then push data through the set and add methods, which replace or
 * extend the adapter's own list, update viewCount and notify RecyclerView. onCreateViewHolder
 * inflates the layout for that kind, and onBindViewHolder reads the matching list or bookDetail at
 * the bound position and routes taps to book detail, video detail or PDF reading screens.
 */
package com.elritia.cc.phone.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.bumptech.glide.Glide
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.BookDetail
import com.elritia.cc.phone.bean.DigitalEntity
import com.elritia.cc.phone.bean.OnlineBook
import com.elritia.cc.phone.bean.OnlineClass
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.BookDetailActivity
import com.elritia.cc.phone.ui.activity.OnlineBookActivity
import com.elritia.cc.phone.ui.activity.OnlineClassActivity
import com.elritia.cc.phone.ui.activity.PdfReadingActivity
import com.elritia.cc.phone.ui.activity.VodDetailActivity

class DigitalAdapter(
    type: Int,
    count: Int,
    helper: LayoutHelper
) :
    DelegateAdapter.Adapter<DigitalAdapter.DigitalViewHolder>() {

    /**
     * Kind shared by every item here: 1 title, 2 DigitalEntity books, 3 DigitalEntity courses, 4
     * OnlineBook, 5 OnlineClass, 6 BookDetail; getItemViewType returns it for each position and
     * onBindViewHolder switches on it.
     */
    var viewType: Int = type
    /**
     * Item count reported to RecyclerView; it starts from the constructor and each set or add
     * method replaces it with its list's size, while assigning title or bookDetail leaves it
     * alone, so title and detail sections keep the count given at construction.
     */
    var viewCount: Int = count
    private var layoutHelper: LayoutHelper = helper
    /**
     * Text shown by a type 1 row, and also the key its more link compares against at tap time to
     * choose which list screen to open.
     */
    var title: String = ""

    /**
     * Backing data for types 2 and 3; it stays null until setDigitalList runs, and binding skips
     * the row while it is null or empty.
     */
    private var digitalList: MutableList<DigitalEntity>? = null
    /**
     * Paged data for type 4, replaced by setBookList and extended by addBookList.
     */
    private var bookList: MutableList<OnlineBook>? = null
    /**
     * Paged data for type 5, replaced by setClassList and extended by addClassList.
     */
    private var classList: MutableList<OnlineClass>? = null
    /**
     * Single record shown by type 6; while it is null the detail card is bound with nothing filled
     * in.
     */
    var bookDetail: BookDetail? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DigitalViewHolder {
        // unknown view types leave this unset, so reading it below throws
        lateinit var view: View
        when (viewType) {
            //标题
            1 -> view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_digital_title_item, parent, false)
            //列表
            2 -> view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_site_book_item, parent, false)
            //课程
            3 -> view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_digital_class_item, parent, false)
            //在线阅读列表
            4 -> view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_site_book_item, parent, false)
            //课程
            5 -> view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_digital_class_item, parent, false)
            //图书详情
            6 -> view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_digital_book_detail_item, parent, false)
        }

        val viewHolder = DigitalViewHolder(view, viewType)

        // Only the title row has a more link; the lambda reads title when tapped, not when
        // created, so a title set after inflation still routes correctly, and any title other than
        // the two matched does nothing.
        if (viewType == 1) {
            ClickUtils.applySingleDebouncing(
                view.findViewById<TextView>(R.id.tv_digital_more)
            ) {
                when (title) {
                    "国图公开课" -> {
                        //打开国图公开课
                        ActivityUtils.startActivity(OnlineClassActivity::class.java)
                    }
                    "在线阅读" -> {
                        //在线阅读
                        ActivityUtils.startActivity(OnlineBookActivity::class.java)
                    }
                }
            }
        }

        return viewHolder
    }


    override fun getItemCount(): Int {
        return viewCount
    }

    /**
     * vlayout uses this helper to lay out this section's items.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return layoutHelper
    }

    override fun onBindViewHolder(holder: DigitalViewHolder, position: Int) {
        // Switches on the section's own viewType, which matches the holder's type because
        // getItemViewType returns it for every position.
        when (viewType) {
            //标题
            1 -> {
                holder.itemView.findViewById<TextView>(R.id.tv_digital_title)
                    .setText(title)
            }
            2 -> {
                //在线浏览列表
                if (!digitalList.isNullOrEmpty()) {
                    // position indexes straight into digitalList, so viewCount must not exceed its
                    // size; setDigitalList sets them equal.
                    val data = digitalList!![position]
                    // A null or empty posterUrl is replaced by an empty string before
                    // HttpUrls.getRealUrl, and Glide shows the placeholder drawable until the
                    // image loads.
                    Glide.with(holder.itemView)
                        .load(
                            HttpUrls.getRealUrl(
                                if (!TextUtils.isEmpty(data.posterUrl)) {
                                    data.posterUrl
                                } else {
                                    ""
                                }
                            )
                        )
                        .placeholder(R.drawable.place_holder)
                        .into(holder.itemView.findViewById<RatioImageView>(R.id.iv_book_img))
                    // A missing author still shows the bare label: a null or empty author gives
                    // 作者: and an author X gives 作者:X.
                    holder.itemView.findViewById<TextView>(R.id.tv_book_author).text =
                        if (TextUtils.isEmpty(data.author)) {
                            "作者:"
                        } else {
                            "作者:${data.author}"
                        }
                    holder.itemView.findViewById<TextView>(R.id.tv_book_name).text = data.resName

                    // The listener is set again on each bind, so a recycled row opens the item now
                    // at its position; resId is passed in string form.
                    holder.itemView.setOnClickListener {
                        BookDetailActivity.startBookDetail(it.context, data.resId.toString())
                    }
                }
            }
            3 -> {
                //公开课列表
                if (!digitalList.isNullOrEmpty()) {
                    val data = digitalList!![position]
                    // Same binding as type 2, but into the course layout's ids.
                    Glide.with(holder.itemView)
                        .load(
                            HttpUrls.getRealUrl(
                                if (!TextUtils.isEmpty(data.posterUrl)) {
                                    data.posterUrl
                                } else {
                                    ""
                                }
                            )
                        )
                        .placeholder(R.drawable.place_holder)
                        .into(holder.itemView.findViewById<RatioImageView>(R.id.iv_class_img))
                    holder.itemView.findViewById<TextView>(R.id.tv_class_author).text =
                        if (TextUtils.isEmpty(data.author)) {
                            "作者:"
                        } else {
                            "作者:${data.author}"
                        }
                    holder.itemView.findViewById<TextView>(R.id.tv_class_name).text = data.resName

                    // Only the view-online button opens the video detail, not the whole row, and
                    // the debouncer drops repeated quick taps.
                    ClickUtils.applySingleDebouncing(
                        holder.itemView.findViewById<Button>(R.id.btn_view_online)
                    ){
                        VodDetailActivity.startVodDetailActivity(it.context, data.resId.toString())
                    }
                }
            }
            4 -> {
                //在线浏览列表
                if (bookList != null) {
                    // Type 4 checks bookList only for null and reads OnlineBook's fileRoot, name
                    // and id, so it still relies on viewCount matching the list size.
                    val data = bookList!![position]
                    Glide.with(holder.itemView)
                        .load(
                            HttpUrls.getRealUrl(
                                if (!TextUtils.isEmpty(data.fileRoot)) {
                                    data.fileRoot
                                } else {
                                    ""
                                }
                            )
                        )
                        .placeholder(R.drawable.place_holder)
                        .into(holder.itemView.findViewById<RatioImageView>(R.id.iv_book_img))
                    holder.itemView.findViewById<TextView>(R.id.tv_book_author).text =
                        if (TextUtils.isEmpty(data.author)) {
                            "作者:"
                        } else {
                            "作者:${data.author}"
                        }
                    holder.itemView.findViewById<TextView>(R.id.tv_book_name).text = data.name

                    holder.itemView.setOnClickListener {
                        BookDetailActivity.startBookDetail(it.context, data.id.toString())
                    }
                }
            }
            5 -> {
                //公开课列表
                if (classList != null) {
                    // Type 5 reads OnlineClass, whose image comes from poster rather than
                    // posterUrl.
                    val data = classList!![position]
                    Glide.with(holder.itemView)
                        .load(
                            HttpUrls.getRealUrl(
                                if (!TextUtils.isEmpty(data.poster)) {
                                    data.poster
                                } else {
                                    ""
                                }
                            )
                        )
                        .placeholder(R.drawable.place_holder)
                        .into(holder.itemView.findViewById<RatioImageView>(R.id.iv_class_img))
                    holder.itemView.findViewById<TextView>(R.id.tv_class_author).text =
                        if (TextUtils.isEmpty(data.author)) {
                            "作者:"
                        } else {
                            "作者:${data.author}"
                        }
                    holder.itemView.findViewById<TextView>(R.id.tv_class_name).text = data.resName

                    ClickUtils.applySingleDebouncing(
                        holder.itemView.findViewById<Button>(R.id.btn_view_online)
                    ){
                        VodDetailActivity.startVodDetailActivity(it.context, data.resId.toString())
                    }
                }
            }
            6 -> {
                //图书详情
                val detail = bookDetail
                if (detail != null) {
                    // Unlike the list rows, fileRoot goes to getRealUrl without an empty-string
                    // substitution.
                    Glide.with(holder.itemView)
                        .load(HttpUrls.getRealUrl(detail.fileRoot))
                        .placeholder(R.drawable.place_holder)
                        .into(holder.itemView.findViewById<RatioImageView>(R.id.iv_img))
                    holder.itemView.findViewById<TextView>(R.id.tv_name).text = detail.name
                    holder.itemView.findViewById<TextView>(R.id.tv_author).text =
                        if (TextUtils.isEmpty(detail.author)) {
                            "作者:"
                        } else {
                            "作者:${detail.author}"
                        }
                    holder.itemView.findViewById<TextView>(R.id.tv_kind).text =
                        if (TextUtils.isEmpty(detail.categoryName)) {
                            "类别:"
                        } else {
                            "类别:${detail.categoryName}"
                        }
                    // The memo follows its label after two tab characters and is inserted as is.
                    holder.itemView.findViewById<TextView>(R.id.tv_memo).text =
                        "简介:\t\t${detail.memo}"

                    ClickUtils.applySingleDebouncing(
                        holder.itemView.findViewById<Button>(R.id.btn_reading)
                    ) {
                        // A beginRead starting with "http" (which also covers "https") is used
                        // as-is; any other non-null value is treated as a path and prefixed with the fixed
                        // file host, so "books/1.pdf" becomes that host followed by
                        // "/books/1.pdf".
                        if (detail.beginRead == null) return@applySingleDebouncing
                        val url =
                            if (detail.beginRead.startsWith(
                                    "http"
                                )
                            )
                                detail.beginRead
                            else
                                "http://files.example/" + detail.beginRead
                        // The PDF screen receives the resolved url and the fixed 在线阅读 caption.
                        PdfReadingActivity.startPdfReading(it.context, url, "在线阅读")
                    }
                }
            }
        }
    }

    /**
     * One type for every position, which is why a single section can hold only one item kind.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    /**
     * Feeds types 2 and 3. The list is created on first use, emptied, then refilled from the given
     * list, so later structural changes to the caller's list do not reach the adapter. An empty
     * input leaves zero items, and the whole section is redrawn.
     */
    fun setDigitalList(list: List<DigitalEntity>) {
        if (digitalList == null) {
            digitalList = mutableListOf()
        }
        if (!digitalList.isNullOrEmpty()) {
            digitalList!!.clear()
        }
        if (list.isNotEmpty()) {
            digitalList!!.addAll(list)
        }

        viewCount = digitalList!!.size
        notifyDataSetChanged()
    }

    /**
     * 设置浏览列表
     */
    fun setBookList(list: List<OnlineBook>) {
        // Same replace-and-redraw steps as setDigitalList, for the type 4 list.
        if (bookList == null) {
            bookList = mutableListOf()
        }
        if (!bookList.isNullOrEmpty()) {
            bookList!!.clear()
        }
        if (list.isNotEmpty()) {
            bookList!!.addAll(list)
        }
        // For example, a first page of 20 books gives viewCount 20; a later call with 5 books
        // resets it to 5.
        viewCount = bookList!!.size
        notifyDataSetChanged()
    }

    /**
     * 增加浏览列表
     */
    fun addBookList(list: List<OnlineBook>) {
        // Works even before setBookList, starting from an empty list.
        if (bookList == null) {
            bookList = mutableListOf()
        }
        // Size is taken before appending so the inserted range starts at the old end: with 20
        // items and 10 new ones, viewCount becomes 30 and positions 20 to 29 are announced as
        // inserted.
        val originSize = bookList!!.size
        // An empty page changes nothing and sends no notification.
        if (list.isNotEmpty()) {
            bookList!!.addAll(list)
            viewCount = bookList!!.size
            notifyItemRangeInserted(originSize, list.size)
        }
    }

    /**
     * 设置公开课列表
     */
    fun setClassList(list: List<OnlineClass>) {
        // Same replace-and-redraw steps as setBookList, for the type 5 list.
        if (classList == null) {
            classList = mutableListOf()
        }
        if (!classList.isNullOrEmpty()) {
            classList!!.clear()
        }
        if (list.isNotEmpty()) {
            classList!!.addAll(list)
        }
        viewCount = classList!!.size
        notifyDataSetChanged()
    }

    /**
     * 增加公开课列表
     */
    fun addClassList(list: List<OnlineClass>) {
        if (classList == null) {
            classList = mutableListOf()
        }
        // Appends the same way as addBookList: the old size marks where the new range starts, and
        // an empty page leaves the adapter untouched.
        val originSize = classList!!.size
        if (list.isNotEmpty()) {
            classList!!.addAll(list)
            viewCount = classList!!.size
            notifyItemRangeInserted(originSize, list.size)
        }
    }


    /**
     * Holds only the item view; binding looks up its child views by id on every bind.
     */
    class DigitalViewHolder(view: View, type: Int) : RecyclerView.ViewHolder(view)
}
