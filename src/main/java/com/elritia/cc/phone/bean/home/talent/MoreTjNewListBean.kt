/*
 * Binds a paged MoreListBean response through PageXcyMoreTjBase and skips unknown JSON keys.
 */
package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageXcyMoreTjBase

@JsonIgnoreProperties(ignoreUnknown = true)
class MoreTjNewListBean : PageXcyMoreTjBase<MoreListBean>()
