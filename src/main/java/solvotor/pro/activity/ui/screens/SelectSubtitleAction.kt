/*
 * Binds one subtitle to a selection callback as a no-argument action that passes that subtitle
 * when invoked.
 */
package solvotor.pro.activity.ui.screens

import solvotor.pro.data.model.SubtitleModel

internal class SelectSubtitleAction(private val onSelect: (SubtitleModel) -> Unit, private val subtitle: SubtitleModel) : () -> Unit {
    override fun invoke() {
        this.onSelect.invoke(this.subtitle)
    }
}
