package com.elritia.cc.phone.bean.home.talent

/** LearnNewTalentBiz.getNewXcyBannerList() answers a BannerNewListBean. */
typealias NewBannerListBean = BannerNewListBean
