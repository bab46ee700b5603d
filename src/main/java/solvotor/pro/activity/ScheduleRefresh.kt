/*
 * Cancels pending refreshRunnable posts and reposts it one second later.
 */
package solvotor.pro.activity

fun DetailsMovieActivity.scheduleRefresh(): Boolean {
    handler.removeCallbacks(refreshRunnable)
    return handler.postDelayed(refreshRunnable, 1000L)
}
