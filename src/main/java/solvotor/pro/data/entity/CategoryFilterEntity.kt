package solvotor.pro.data.entity

import androidx.room.Entity

/**
 * A category a user filters out; stored in category_filters.
 */
@Entity(primaryKeys = ["userId", "filterId", "type"])
data class CategoryFilterEntity(
    val userId: String,
    val filterId: String,
    val type: String
)
