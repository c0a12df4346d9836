/*
 * A page whose list items are BookGuideBean, reusing the paging counters from PageBase.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class PageBookGuide : PageBase<BookGuideBean>()
