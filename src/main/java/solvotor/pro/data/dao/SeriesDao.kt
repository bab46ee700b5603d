/*
 * Room DAO for the series catalogue and its series_fts full-text table. Browse screens get
 * PagingSource queries sorted by name, rowid or rating, and search joins series_fts matches back
 * to full series rows. Bulk writes go through replaceSeriesCatalog, which swaps the whole table
 * and rebuilds series_fts from it in one transaction.
 */
package solvotor.pro.data.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import solvotor.pro.data.entity.SeriesEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SeriesDao {
    @Query("SELECT * FROM series ORDER BY name ASC")
    fun getAllSeriesPaged(): PagingSource<Int, SeriesEntity>

    @Query("SELECT * FROM series WHERE series_id = :seriesId")
    suspend fun getSeriesById(seriesId: String): SeriesEntity?

    @Query("""
        SELECT s.* FROM series s
        WHERE s.series_id IN (SELECT series_id FROM favorites WHERE user_id = :profileId)
        ORDER BY s.name ASC
    """)
    fun getFavoriteSeries(profileId: String): PagingSource<Int, SeriesEntity>

    /**
     * The join yields one row per watched episode, and GROUP BY folds those rows so that a series
     * with several watched episodes appears once.
     */
    @Query("""
        SELECT s.* FROM series s
        INNER JOIN episodes e ON s.series_id = e.series_id
        WHERE e.episode_id IN (SELECT episode_id FROM recently_watched WHERE user_id = :profileId)
        GROUP BY s.series_id
    """)
    fun getRecentlyWatchedSeries(profileId: String): PagingSource<Int, SeriesEntity>

    /**
     * Rowid descending puts rows inserted later first, and LIMIT 200 caps how far the pager can
     * ever scroll.
     */
    @Query("SELECT * FROM series ORDER BY rowid DESC LIMIT 200")
    fun getRecentlyAddedSeries(): PagingSource<Int, SeriesEntity>

    @Query("SELECT * FROM series WHERE rating IS NOT NULL ORDER BY rating DESC LIMIT 200")
    fun getTopRatedSeries(): PagingSource<Int, SeriesEntity>

    /**
     * :query is used as FTS MATCH syntax, so operators in it are interpreted rather than matched
     * literally; the Flow re-runs when Room sees series or series_fts change.
     */
    @Query("SELECT series.* FROM series JOIN series_fts ON series.series_id = series_fts.series_id WHERE series_fts MATCH :query LIMIT :limit")
    fun searchSeries(query: String, limit: Int): Flow<List<SeriesEntity>>

    @Query("SELECT series.* FROM series JOIN series_fts ON series.series_id = series_fts.series_id WHERE series_fts MATCH :query LIMIT :limit")
    fun searchSeriesSync(query: String, limit: Int): List<SeriesEntity>

    /**
     * REPLACE deletes any existing row with the same primary key and then inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSeries(series: List<SeriesEntity>)

    @Query("SELECT * FROM series ORDER BY rowid DESC LIMIT :limit")
    suspend fun getLatestSeries(limit: Int): List<SeriesEntity>

    @Query("SELECT * FROM series WHERE rating IS NOT NULL ORDER BY rating DESC LIMIT :limit")
    suspend fun getTopRatedSeriesList(limit: Int): List<SeriesEntity>

    @Query("DELETE FROM series")
    suspend fun clearAllSeries()

    /**
     * Copies every current series row without clearing series_fts first, so it must follow
     * clearFtsSeries or entries are doubled.
     */
    @Query("""
        INSERT INTO series_fts(series_id, name, genre)
        SELECT series_id, name, genre FROM series
    """)
    suspend fun populateFtsSeries()

    @Query("DELETE FROM series_fts")
    suspend fun clearFtsSeries()

    /**
     * The transaction makes all four steps land together or not at all. FTS is cleared after the
     * insert and refilled from series, so it holds one entry per new row; an empty list leaves
     * both tables empty.
     */
    @Transaction
    suspend fun replaceSeriesCatalog(series: List<SeriesEntity>) {
        clearAllSeries()
        insertSeries(series)
        // Rebuild FTS index after inserting new data
        clearFtsSeries()
        populateFtsSeries()
    }

    @Query("SELECT COUNT(*) FROM series")
    suspend fun getSeriesCount(): Int

    @Query("SELECT * FROM series")
    suspend fun getAllSeries(): List<SeriesEntity>

    @Query("SELECT * FROM series WHERE category_id = :category ORDER BY name ASC")
    fun getSeriesByCategory(category: String): PagingSource<Int, SeriesEntity>
}
