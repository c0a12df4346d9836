package com.elritia.cc.phone.bean.home.live

/** The item of the live-stage list is the LiveStageBean that HomeLiveBiz.getLiveStageData() returns. */
typealias LiveStageBeanItem = LiveStageBean
