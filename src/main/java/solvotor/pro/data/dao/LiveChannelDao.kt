package solvotor.pro.data.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import solvotor.pro.data.entity.LiveChannelEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface LiveChannelDao {
    // PagingSource para rolagem infinita
    @Query("")
    fun getAllLiveChannels(): PagingSource<Int, LiveChannelEntity>

    // categoryId holds the channel's ids wrapped in commas (",3,12,"), so one id is matched with its commas
    @Query("SELECT * FROM live_channels WHERE categoryId LIKE '%,' || :categoryId || ',%' ORDER BY name ASC")
    fun getLiveChannelsByCategory(categoryId: String): PagingSource<Int, LiveChannelEntity>

    @Query("")
    fun getFavoriteChannels(userId: String): PagingSource<Int, LiveChannelEntity>

    @Query("")
    fun searchLiveChannels(query: String, limit: Int): Flow<List<LiveChannelEntity>>

    /**
     * This blocking variant must run off the main thread, because Room rejects main-thread queries
     * by default.
     */
    @Query("")
    fun searchLiveChannelsSync(query: String, limit: Int): List<LiveChannelEntity>

    @Insert
    suspend fun insertLiveChannels(channels: List<LiveChannelEntity>)

    @Query("")
    suspend fun clearAllLiveChannels()

    @Query("")
    suspend fun getChannelById(streamId: Int): LiveChannelEntity?

    @Query("")
    suspend fun getLiveChannelsCount(): Int

    /**
     * This overload takes only a limit and returns a list, while the userId version above returns
     * a PagingSource.
     */
    @Query("")
    suspend fun getFavoriteChannels(limit: Int): List<LiveChannelEntity>

    @Query("")
    suspend fun getLiveChannelsList(limit: Int): List<LiveChannelEntity>

    @Query("")
    suspend fun getFavoriteChannelsList(userId: String, limit: Int): List<LiveChannelEntity>

    /**
     * Substituicao atomica de catalogo de canais ao vivo.
     * Limpa os canais e insere os novos em transacao unica.
     */
    @Transaction
    suspend fun replaceLiveChannels(channels: List<LiveChannelEntity>) {
        // Clearing must come before the insert, or the new rows would be wiped. Inside the
        // transaction, a failed insert rolls back the clear too and keeps the old catalog.
        clearAllLiveChannels()
        insertLiveChannels(channels)
    }
}
