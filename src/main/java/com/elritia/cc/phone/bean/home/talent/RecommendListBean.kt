package com.elritia.cc.phone.bean.home.talent

import com.elritia.cc.phone.bean.PageBase
import com.elritia.cc.phone.bean.Recommend

/**
 * 推荐资源
 */
class RecommendListBean : PageBase<Recommend>()
