/*
 * Reports a deep-link routing failure by calling onLoadFailed on the given activity.
 */
package solvotor.pro.activity

internal suspend fun LauncherActivity.failDeepLinkRoute(activity: LauncherActivity) { activity.onLoadFailed() }
