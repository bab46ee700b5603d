/*
 * Room DAO for two separate DNS lists, stream and Xui entities. Each list has its own suspend
 * insert, delete-all and read-all methods.
 */
package solvotor.pro.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import solvotor.pro.data.entity.DnsStreamEntity
import solvotor.pro.data.entity.DnsXuiEntity

@Dao
interface DnsDao {
    @Insert
    suspend fun insertDnsStream(entity: DnsStreamEntity)

    @Query("")
    suspend fun deleteAllDnsStream()

    @Insert
    suspend fun insertDnsXui(entity: DnsXuiEntity)

    @Query("")
    suspend fun deleteAllDnsXui()

    @Query("")
    suspend fun getAllDnsStream(): List<DnsStreamEntity>

    @Query("")
    suspend fun getAllDnsXui(): List<DnsXuiEntity>
}
