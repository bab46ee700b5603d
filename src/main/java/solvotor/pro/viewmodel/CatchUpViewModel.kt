/*
 * Loads archive categories for a catch-up screen and publishes them through three LiveData values:
 * the list, a loading flag and an error message. loadData sets the flag and clears the error on
 * the calling thread. It then fetches on the IO dispatcher and writes the result after resuming on
 * the view model's scope. On failure it publishes an empty list and a message, and the flag is
 * reset either way.
 */
package solvotor.pro.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import solvotor.pro.R
import solvotor.pro.item.ItemCat
import solvotor.pro.utils.helper.JSHelper
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class CatchUpViewModel @Inject constructor(
    private val jsHelper: JSHelper,
    private val application: Application
) : ViewModel() {

    private val _catchUpItems = MutableLiveData<List<ItemCat>>()
    val catchUpItemsLiveData: LiveData<List<ItemCat>> = _catchUpItems
    private val _loading = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> = _loading
    /**
     * A null value means no error, and each loadData call resets it to null first.
     */
    private val _errorMessage = MutableLiveData<String?>()
    val errorMessageLiveData: LiveData<String?> = _errorMessage

    fun loadData() {
        _loading.value = true
        _errorMessage.value = null

        viewModelScope.launch {
            try {
                val categories = withContext(Dispatchers.IO) {
                    val deferredCat = jsHelper.getArchiveCategories()
                    // The list is reversed in place only when it is not empty and the helper
                    // reports the categories as ordered.
                    if (deferredCat.isNotEmpty() && jsHelper.isCategoriesOrdered()) {
                        Collections.reverse(deferredCat)
                    }
                    deferredCat
                }
                _catchUpItems.setValue(categories)
            } catch (e: Exception) {
                // The string resource is used only when the exception carries no message of its
                // own.
                _errorMessage.value = e.message ?: application.getString(R.string.error_loading_data)
                _catchUpItems.setValue(emptyList())
            } finally {
                _loading.setValue(false)
            }
        }
    }
}
