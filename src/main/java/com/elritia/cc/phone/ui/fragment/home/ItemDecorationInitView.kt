package com.elritia.cc.phone.ui.fragment.home

import androidx.recyclerview.widget.RecyclerView

// The home lists' item decorations (one per list in initView): no extra offsets or drawing, the
// item layouts carry their own spacing.
internal class ItemDecorationInitView3 : RecyclerView.ItemDecoration()
internal class ItemDecorationInitView5 : RecyclerView.ItemDecoration()
internal class ItemDecorationInitView7 : RecyclerView.ItemDecoration()
internal class ItemDecorationInitView9 : RecyclerView.ItemDecoration()
internal class ItemDecorationInitView14 : RecyclerView.ItemDecoration()
internal class ItemDecorationInitView15 : RecyclerView.ItemDecoration()
internal class ItemDecorationInitView17 : RecyclerView.ItemDecoration()
internal class ItemDecorationInitView19 : RecyclerView.ItemDecoration()
internal class ItemDecorationInitView22 : RecyclerView.ItemDecoration()
