/*
 * Returns the current scan counter, then increments it by one.
 */
package solvotor.pro.activity

private suspend fun nextScanCount(activity: GamesTodayActivity): Int {
    val count = activity.scanCounter.value
    activity.scanCounter.value = count + 1
    return count
}
