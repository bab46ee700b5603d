/*
 * Reacts to the keyboard's search action: it hides the soft keyboard, shows the search overlay,
 * clears the query, then runs performSearch in a coroutine with the shared search states.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

import solvotor.pro.data.model.SubtitleModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SearchKeyboardAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val searchScope: CoroutineScope,
    private val searchVisible: MutableState<Boolean>,
    private val query: MutableState<String?>,
    private val onSearch: suspend (String) -> Unit,
    private val searchResults: MutableState<List<SubtitleModel?>?>,
    private val isSearching: MutableState<Boolean>
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        keyboardController?.hide()
        setOverlayVisible(searchVisible, true)
        // The query is set to null before the coroutine starts, so performSearch receives the
        // query state already cleared.
        query.value = null
        // The search is launched in searchScope because onSearch is a suspend function and this
        // callback is not.
        searchScope.launch {
            performSearch(onSearch, searchResults, isSearching, query, searchVisible)
        }
    }
}
