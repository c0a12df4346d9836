package com.elritia.cc.phone.ui.fragment.home

// The three-slot click listeners of the 活动聚集 sections name their owner by these names: the section
// binder that creates them, which holds the fragment whose context they open pages with.
internal typealias HdjjBannerGroupClick = HdjjBannerLoadedHandler
internal typealias HdjjBannerItemsHost = HdjjItemClick
internal typealias HdjjBannerItems = HdjjPagerOneClickListener
internal typealias HdjjNewViewItemHolder = HdjjPagerTwoClickListener
