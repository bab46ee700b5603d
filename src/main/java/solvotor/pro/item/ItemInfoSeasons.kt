/*
 * Holds a series' details as a serializable, read-only record: name, cover, plot, cast, genre,
 * release date, trailer and two ratings, all strings.
 */
package solvotor.pro.item

import java.io.Serializable

class ItemInfoSeasons(
    val name: String,
    val cover: String,
    val plot: String,
    val cast: String,
    val genre: String,
    val releaseDate: String,
    val rating: String,
    val rating5base: String,
    val youtubeTrailer: String
) : Serializable
