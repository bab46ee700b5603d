/*
 * Exposes the current user's favorites and continue-watching lists from the interaction DAO as
 * StateFlows. Each starts as null until its first emission and is collected only while it has
 * subscribers.
 */
package solvotor.pro.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import solvotor.pro.data.repository.UserInteractionRepository
import solvotor.pro.utils.helper.SPHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class UserInteractionViewModel @Inject constructor(
    repository: UserInteractionRepository,
    helper: SPHelper
) : ViewModel() {

    private val dao = repository.userInteractionDao
    /**
     * The user id is read once at construction, and "0" is used when none is stored. A user change
     * later on does not reach this instance.
     */
    private val userId = helper.getUserId() ?: "0"

    val favoritesFlow = dao.getAllFavoritesFlow(userId)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    private val continueWatchingFlow = dao.getContinueWatchingFlow(userId)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    fun getContinueWatchingFlow() = continueWatchingFlow
}
