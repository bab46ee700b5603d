/*
 * Renders one series card: it works out whether the card is locked and builds its click handler. A
 * null series renders nothing.
 */
package solvotor.pro.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import solvotor.pro.data.entity.SeriesEntity
import solvotor.pro.utils.ApplicationUtil
import unnamed.GetSeriesActionLambda

/**
 * Contenu d'une carte série, avec l'état de verrouillage et l'action de clic.
 */
@Composable
fun SeriesCardContent(
    activity: SeriesActivity,
    uiForcesFocus: Boolean,
    currentAlphabetFilter: State<Set<String>>,
    series: SeriesEntity?,
    index: Int,
    onItemFocus: (String) -> Unit
) {
    series?.let { s ->
        val viewModel = activity.getSeriesViewModel()
        // Read as a plain snapshot, so a change in the selected ids only reaches this card on its
        // next recomposition.
        val selectedIds = viewModel.selectedCategoryIds.value
        val adultPassword = activity.spHelper.getAdultPassword()
        // Recomputed only when the filter value, series, selected ids or password change.
        // Adult-named series always count as matching. Otherwise the comma-separated categoryId
        // must share an id with the selection: "3, 7," splits to 3 and 7 and matches a selection
        // of {"7"}. An empty selection never matches.
        val isLocked = remember(currentAlphabetFilter.value, s, selectedIds, adultPassword) {
            val categoryMatches = if (ApplicationUtil.isAdultContent(s.name)) {
                true
            } else {
                selectedIds.isNotEmpty() && s.categoryId.split(",")
                    .map { it.trim() }
                    .filter { it.isNotEmpty() }
                    .any { id -> selectedIds.contains(id) }
            }
            if (!categoryMatches) return@remember false

            // Verrouillé seulement si un mot de passe adulte est défini
            adultPassword.isNotEmpty()
        }

        // Rebuilt only when the lock state, activity, series or index change, so recompositions
        // keep the same handler.
        val onSeriesClick = remember(isLocked, activity, s, index) {
            GetSeriesActionLambda(isLocked, activity, s, index, 2)
        }

        activity.seriesCard(
            item = s,
            userIsFocusing = uiForcesFocus,
            onItemFocus = onItemFocus,
            isLocked = isLocked,
            onSeriesClick = onSeriesClick
        )
    }
}
