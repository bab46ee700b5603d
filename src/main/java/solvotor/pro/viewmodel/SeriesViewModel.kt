package solvotor.pro.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

import dagger.hilt.android.lifecycle.HiltViewModel

import solvotor.pro.data.repository.SeriesRepository
import solvotor.pro.item.ItemCat
import solvotor.pro.item.ItemSeries
import solvotor.pro.utils.ApplicationUtil

import java.util.concurrent.ConcurrentHashMap

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import unnamed.SeriesListSupplier

/**
 * With pageSize 60 and prefetchDistance 15, the next page loads once the user is within 15 items
 * of the loaded end.
 */
@HiltViewModel
class SeriesViewModel @Inject constructor(
    private val repository: SeriesRepository
) : ViewModel() {

    // 1. State para sa mga kategorya (null = wala pang laman).
    val categoryFilter = MutableStateFlow<List<ItemCat>?>(null)
    /**
     * Null means categories are not loaded yet, while an empty list means none exist;
     * selectedCategoryIds maps both to an empty set.
     */
    val categoryFilterState: StateFlow<List<ItemCat>?> = categoryFilter.asStateFlow()

    /**
     * Kinakalkula ang mga ID ng kategorya na itinuturing na "adult content".
     * Kapag nagbago ang [categoryFilter], awtomatikong muling kakalkulahin ang operasyong ito.
     */
    private val selectedCategoryIds: StateFlow<Set<String>> = categoryFilterState.map { categories ->
        categories
            ?.filter { category -> ApplicationUtil.isAdultContent(category.name) }
            ?.map { it.id }
            ?.toSet() ?: emptySet() // Ginawang null-safe.
    }
        // Pina-convert pabalik sa isang StateFlow upang magkaroon ng isang halaga.
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(2_000),
            initialValue = emptySet()
        )

    private val cache = ConcurrentHashMap<String, Any>()

    init {
        repository.checkAndPopulateDatabaseAsync()
    }

    // 2. Series Paging Flow
    val seriesPages = Pager(
        config = PagingConfig(pageSize = 60, prefetchDistance = 15),
        pagingSourceFactory = {
            SeriesListSupplier(
                repository,
                0
            ).invoke()
        }
    )
        .flow
        .cachedIn(viewModelScope)

    /**
     * Init blocks run in declaration order, so this runs after seriesPages is built.
     */
    init {
        repository.checkAndPopulateDatabaseAsync()
    }

    /**
     * Same paging setup as seriesPages, differing only by type = 1; cachedIn keeps loaded pages
     * for collectors that return within viewModelScope.
     */
    val seriesPagesAlt = Pager(
        config = PagingConfig(pageSize = 60, prefetchDistance = 15),
        pagingSourceFactory = {
            SeriesListSupplier(
                repository,
                1
            ).invoke()
        }
    )
        .flow
        .cachedIn(viewModelScope)


    // What SeriesActivity reads: its categories (kept across recreation) and the series of one
    // category, handed over one by one and closed by a null.
    val categories = categoryFilter

    /**
     * Category index 1 lists the favourites, 2 the recently watched, 3 fifty series by the JSON
     * cache order; any other index the series of categoryId. token is the caller's request id.
     */
    suspend fun loadSeriesData(token: Long, categoryId: String, categoryIndex: Int): List<ItemSeries> =
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            when (categoryIndex) {
                1 -> solvotor.pro.utils.helper.DBHelper(repository.jsHelper.context).getSeries("fav_series", false)
                2 -> solvotor.pro.utils.helper.DBHelper(repository.jsHelper.context).getSeries("recent_series", false)
                3 -> repository.jsHelper.nonAdultSeries.take(50)
                else -> repository.jsHelper.getSeriesByCategory(categoryId)
            }
        }

    fun seriesFlow(items: List<ItemSeries>): kotlinx.coroutines.flow.Flow<ItemSeries?> = kotlinx.coroutines.flow.flow {
        items.forEach { emit(it) }
        emit(null)
    }
}
