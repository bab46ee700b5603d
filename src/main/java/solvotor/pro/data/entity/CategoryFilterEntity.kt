package solvotor.pro.data.entity

import androidx.room.Entity

/**
 * This entity is absent from AppDatabase's entities, so this database creates no table for it.
 */
@Entity
data class CategoryFilterEntity(
    val userId: String,
    val filterId: String,
    val type: String
)
