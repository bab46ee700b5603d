/*
 * Holds one serializable episode record. The movieImage argument is exposed as coverBig, and every
 * other parameter becomes a read-only property of the same name.
 */
package solvotor.pro.item

import java.io.Serializable

class ItemEpisodes(
    val id: String,
    val title: String,
    val containerExtension: String,
    val season: String,
    val plot: String,
    val duration: String,
    val rating: String,
    movieImage: String
) : Serializable {
    val coverBig: String = movieImage
}
