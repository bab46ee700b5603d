/*
 * Holds a serializable series summary. The constructor arguments series_name, series_id,
 * series_image and series_rating become name, seriesID, cover and rating.
 */
package solvotor.pro.item

import java.io.Serializable

class ItemSeries(series_name: String, series_id: String, series_image: String, series_rating: String) : Serializable {
    val name: String = series_name
    val seriesID: String = series_id
    val cover: String = series_image
    val rating: String = series_rating
}
