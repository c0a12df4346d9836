package com.elritia.cc.phone.bean.home.talent

/** LearnNewTalentBiz.getXcyZbflList() answers a ZbkcListBean. */
typealias ZbflListBean = ZbkcListBean
