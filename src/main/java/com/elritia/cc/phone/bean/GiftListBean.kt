/*
 * Binds the generic PageBase to GiftBean items and skips unknown JSON keys.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class GiftListBean : PageBase<GiftBean>()
