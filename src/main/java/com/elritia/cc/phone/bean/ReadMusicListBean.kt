/*
 * Binds a paged JSON list of ReadMusicDetail items, ignoring unknown keys.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class ReadMusicListBean : PageBase<ReadMusicDetail>() {
}
