/*
 * Backs the movie screen with the same category and lock derivation as the live TV model, plus two
 * paged movie lists from MovieRepository. The two lists differ only in the argument passed to
 * getMovies. Both pagers are cached in viewModelScope, so their loaded pages outlive configuration
 * changes.
 */
package solvotor.pro.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import solvotor.pro.data.repository.MovieRepository
import solvotor.pro.item.ItemCat
import solvotor.pro.utils.ApplicationUtil
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class MovieViewModel @Inject constructor(
    private val repository: MovieRepository,
) : ViewModel() {

    private val selectedCategoryIds = MutableStateFlow<List<ItemCat>?>(null)
    val categoryIds = selectedCategoryIds.asStateFlow()
    /** What MovieActivity's category callback writes: its tabs, kept across recreation. */
    val selectedCategories = selectedCategoryIds
    /**
     * Same rule as the live TV model: the ids of categories that isAdultContent flags, or an empty
     * set while nothing is loaded.
     */
    val categoryIdsState = categoryIds
        .map { categories ->
            categories?.filter { category ->
                ApplicationUtil.isAdultContent(category.name)
            }?.map { category ->
                category.id
            }?.toSet() ?: setOf()
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = setOf()
        )
    val cache = ConcurrentHashMap<Any, Any>()

    init {
        repository.checkAndPopulateDatabaseAsync()
    }

    val moviePages = Pager(
        config = PagingConfig(
            pageSize = 60,
            prefetchDistance = 15,
            initialLoadSize = 56
        ),
        pagingSourceFactory = {repository.getMovies(0)}
    ).flow.cachedIn(viewModelScope)

    /**
     * Init blocks run in order with property initializers, so this is a second
     * checkAndPopulateDatabaseAsync call in the same construction, issued after moviePages is
     * built.
     */
    init {
        repository.checkAndPopulateDatabaseAsync()
    }

    /**
     * Paging sizes match moviePages: 56 items first, then pages of 60, with the next page fetched
     * 15 items before the end.
     */
    val recentMoviePages = Pager(
        config = PagingConfig(
            pageSize = 60,
            prefetchDistance = 15,
            initialLoadSize = 56
        ),
        pagingSourceFactory = { repository.getMovies(1) }
    ).flow.cachedIn(viewModelScope)
}
