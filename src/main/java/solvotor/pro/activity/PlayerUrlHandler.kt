/*
 * Loads a given URL into one of four player slots of `MultipleScreenActivity`, picked by `mode`.
 * Mode 0 maps to player four, 1 to three and 2 to two, and every other value maps to player one.
 */
package solvotor.pro.activity

import unnamed.PlayerStateCallback

internal class PlayerUrlHandler(
        private val activity: MultipleScreenActivity,
        private val mode: Int

): (String) -> Unit {
    override fun invoke(url: String) {
        when(mode) {
            0 -> { // invoke - Four
                activity.apply {
                    // The slot's URL field is assigned before `loadPlayer`, so the field already
                    // holds the new URL while loading starts. Each slot passes its own number to
                    // `PlayerStateCallback`: 5, 4, 3, or 2.
                    playerFourUrl = url
                    loadPlayer(
                        MultipleScreenActivity.PlayerNumber.FOUR,
                        url,
                        PlayerStateCallback(this, 5)
                    )
                }
            }
            1 -> { // invoke - Three
                activity.apply {
                    playerThreeUrl = url
                    loadPlayer(
                        MultipleScreenActivity.PlayerNumber.THREE,
                        url,
                        PlayerStateCallback(this, 4)
                    )
                }
            }
            2 -> { // invoke - Two
                activity.apply {
                    playerTwoUrl = url
                    loadPlayer(
                        MultipleScreenActivity.PlayerNumber.TWO,
                        url,
                        PlayerStateCallback(this, 3)
                    )
                }
            }
            else -> { // invoke - One
                activity.apply {
                    playerOneUrl = url
                    loadPlayer(
                        MultipleScreenActivity.PlayerNumber.ONE,
                        url,
                        PlayerStateCallback(this, 2)
                    )
                }
            }
        }
    }
}
