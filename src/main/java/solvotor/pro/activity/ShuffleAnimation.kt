/*
 * Picks a random element, then flickers through thirteen random indices with lengthening delays,
 * adding a half turn to rotation each step. It then shows the pick, calls onSelected and pulses
 * scale. Nothing happens when shuffling is off or the list is empty.
 */
package solvotor.pro.activity

import androidx.compose.runtime.MutableState
import kotlin.random.Random
import kotlinx.coroutines.delay

suspend fun <T> shuffleAnimation(
        shuffleReferences: Boolean,
        references: List<T>,
        onSelected: (T) -> Unit,
        scale: MutableState<Float>,
        rotation: MutableState<Float>,
        index: MutableState<Int>
) {
    if (!shuffleReferences || references.isEmpty()) return

    scale.value = 1f
    rotation.value = 0f

    val randomReference = references.random()

    // Flicker through random indices with growing delays before settling on the pick
    val delays = listOf(50L, 50L, 60L, 60L, 80L, 80L, 100L, 120L, 150L, 200L, 300L, 450L, 600L)

    for (d in delays) {
        index.value = (0 until references.size).random()
        rotation.value += 180f
        delay(d)
    }

    // indexOf returns the first equal element, so with duplicates the shown index may differ from
    // the drawn position.
    val finalIndex = references.indexOf(randomReference).takeIf { it >= 0 } ?: 0
    index.value = finalIndex

    // This rounds rotation down to whole turns and adds one more. For example, 13 half turns give
    // 2340, and 360·6+360 = 2520.
    rotation.value = 360f * (rotation.value / 360f).toInt() + 360f

    onSelected(randomReference)

    scale.value = 1.25f
    delay(300)
    scale.value = 1f
}
