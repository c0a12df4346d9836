/*
 * Binds a paged JSON response whose items are RmjdYhxBean records.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class RmjdYhxListBean : PageNewBase<RmjdYhxBean>()
