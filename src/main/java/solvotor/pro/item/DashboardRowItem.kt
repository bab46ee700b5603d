/*
 * Gson-mapped dashboard row, where row_key and sort_order come from snake_case JSON names and
 * sortOrder is kept as a String.
 */
package solvotor.pro.item

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DashboardRowItem(
    val id: String,
    @SerializedName("row_key")
    val rowKey: String,
    val title: String,
    @SerializedName("sort_order")
    val sortOrder: String,
    val status: String
) : Serializable
