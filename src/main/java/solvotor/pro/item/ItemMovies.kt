/*
 * Holds one serializable movie entry: a required id, name, icon and rating, and optional stream
 * details that default to null. The mutable catName, num and added are set after construction.
 */
package solvotor.pro.item

import java.io.Serializable

class ItemMovies(
    val streamID: String,
    val name: String,
    val streamIcon: String,
    val rating: String,
    val isProtected: String? = null,
    val streamType: String? = null,
    val url: String? = null,
    val containerExtension: String? = null,
    val year: String? = null
) : Serializable {
    var catName: String = ""
    var num: Int = 0
    var added: String = ""

    /**
     * The secondary constructor takes name before streamID, the opposite of the primary order, and
     * fills catName. The optional fields stay null.
     */
    constructor(name: String, streamID: String, streamIcon: String, rating: String, catName: String) :
        this(streamID = streamID, name = name, streamIcon = streamIcon, rating = rating) {
        this.catName = catName
    }
}
