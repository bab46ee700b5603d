/*
 * Backs the live TV screen with category state and paged channel lists from LiveChannelRepository.
 * The screen writes the loaded categories into a mutable flow, and a derived flow computes which
 * category ids the adult filter locks. Channel lists come from Paging pagers cached in
 * viewModelScope, so loaded pages survive configuration changes.
 */
package solvotor.pro.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import solvotor.pro.data.repository.LiveChannelRepository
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
class LiveTvViewModel @Inject constructor(private val repository: LiveChannelRepository) :
    ViewModel() {

    val cache = ConcurrentHashMap<Any, Any>()
    /**
     * Null means categories have not been loaded yet, which is distinct from an empty list.
     */
    private val selectedCategoryIds = MutableStateFlow<List<ItemCat>?>(null)
    val categoryIds = selectedCategoryIds.asStateFlow()
    /**
     * Keeps the ids of categories whose names isAdultContent flags: [{id 7, flagged}, {id 9, not
     * flagged}] gives {7}. Null maps to an empty set, which is also the value before the first
     * collector arrives.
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

    /**
     * Initializers run in declaration order, so this request is issued before channelPages builds
     * its Pager.
     */
    init {
        repository.checkAndPopulateDatabaseAsync()
    }

    /**
     * The first load asks for 56 items and later pages for 60; a new page is fetched once
     * scrolling comes within 15 items of the loaded end.
     */
    val channelPages = Pager(
        config = PagingConfig(
            pageSize = 60, prefetchDistance = 15, initialLoadSize = 56
        ), pagingSourceFactory = repository::getChannels
    ).flow.cachedIn(viewModelScope)

    // The names LiveTvActivity reads: the loaded categories, the ids behind the parental lock and
    // the paged channels of one category or of the user's favourites.
    val mutableCategories: MutableStateFlow<List<ItemCat>?> get() = selectedCategoryIds
    val categories get() = categoryIds
    val lockedCategoryIds get() = categoryIdsState

    /**
     * Each call builds a separate Pager and cached flow that loads from scratch, so keep the
     * returned flow rather than calling again on every refresh.
     */
    fun getPagedChannels(categoryId: String) = Pager(
        config = PagingConfig(pageSize = 60, prefetchDistance = 15, initialLoadSize = 56),
        pagingSourceFactory = { repository.getChannelsByCategory(categoryId) }
    ).flow.cachedIn(viewModelScope)

    fun getFavoritePagedChannels(userId: String) = Pager(
        config = PagingConfig(pageSize = 60, prefetchDistance = 15, initialLoadSize = 56),
        pagingSourceFactory = { repository.getFavoriteChannels(userId) }
    ).flow.cachedIn(viewModelScope)
}
