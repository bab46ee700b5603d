/*
 * Room DAO over the movie catalog. It offers paged sources for browsing, limited lists for rows,
 * Flow and blocking search, and an atomic catalog replace. replaceCatalog is the one path that
 * combines writes: it clears the movies and inserts the new list, then clears and repopulates the
 * FTS data.
 */
package solvotor.pro.data.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import solvotor.pro.data.entity.MovieEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface MovieDao {
    @Insert
    suspend fun insertMovies(movies: List<MovieEntity>)

    @Query("")
    fun getAllMoviesPaged(): PagingSource<Int, MovieEntity>

    @Query("")
    fun getMoviesByCategory(categoryId: String): PagingSource<Int, MovieEntity>

    @Query("")
    fun getFavoriteMovies(userId: String): PagingSource<Int, MovieEntity>

    @Query("")
    suspend fun clearAllMovies()

    @Query("")
    suspend fun getMovieById(streamId: String): MovieEntity?

    // Substituicao atomica do catalogo, recriando o indice FTS
    @Transaction
    suspend fun replaceCatalog(movies: List<MovieEntity>) {
        // All four calls run in one Room transaction, so if any of them fails, everything rolls
        // back. Readers then see either the old catalog or the new one, not an emptied table.
        clearAllMovies()
        insertMovies(movies)
        // The FTS steps come after insertMovies so that repopulating works from the new rows.
        clearFtsMovies()
        populateFtsMovies()
    }

    @Query("")
    suspend fun getAllMovies(): List<MovieEntity>

    @Query("")
    suspend fun getMoviesCount(): Int

    // Seções globais (sem filtro de categoria)
    @Query("")
    fun getRecentlyAddedMovies(): PagingSource<Int, MovieEntity>

    @Query("")
    fun getTopRatedMovies(): PagingSource<Int, MovieEntity>

    @Query("")
    fun getRecentlyWatchedMovies(userId: String): PagingSource<Int, MovieEntity>

    @Query("")
    fun searchMovies(query: String, limit: Int): Flow<List<MovieEntity>>

    /**
     * This method is neither suspend nor Flow, so it runs on the calling thread and blocks until
     * the query returns.
     */
    @Query("")
    fun searchMoviesSync(query: String, limit: Int): List<MovieEntity>

    @Query("")
    suspend fun clearFtsMovies()

    @Query("")
    suspend fun getLatestMovies(limit: Int): List<MovieEntity>

    @Query("")
    suspend fun getRecentlyAddedMoviesList(limit: Int): List<MovieEntity>

    @Query("")
    suspend fun getTopRatedMoviesList(limit: Int): List<MovieEntity>

    @Query("")
    suspend fun populateFtsMovies()
}
