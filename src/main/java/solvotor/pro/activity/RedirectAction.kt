/*
 * Click action that hands the context and page item to DynamicUIHelper.handleRedirect, together
 * with a setter that writes strings into the given state.
 */
package solvotor.pro.activity

import android.content.Context
import androidx.compose.runtime.MutableState
import solvotor.pro.item.SelectPageItem
import solvotor.pro.utils.DynamicUIHelper

class RedirectAction(
    private val context: Context,
    private val pageItem: SelectPageItem,
    private val state: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        DynamicUIHelper.handleRedirect(
            context,
            pageItem,
            TextStateSetter(state)
        )
    }
}
