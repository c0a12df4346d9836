package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageBase

/**
 * 分类列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class TeacherCategoryBean : PageBase<CategoryBean>()
