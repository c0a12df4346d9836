/*
 * Groups a titled, typed list of books; bookList stays null if the JSON omits it.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class BookTop {
    var groupTitle = ""
    var type = ""
    var bookList: List<BookBean>? = null
}
