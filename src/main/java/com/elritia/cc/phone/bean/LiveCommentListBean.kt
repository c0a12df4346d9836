/*
 * Reuses the paging base for comment items; Jackson skips JSON fields with no matching property.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class LiveCommentListBean : PageBase<LiveCommentBean>()
