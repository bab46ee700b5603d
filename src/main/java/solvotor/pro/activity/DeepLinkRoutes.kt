package solvotor.pro.activity

// Entry points LauncherActivity.handleDeepLink calls for solvotor://content?type=&id= links; each
// runs the matching route (Room lookup, then the player or details screen, else onLoadFailed).
suspend fun routeChannelDeepLink(activity: LauncherActivity, channelId: Int) =
    ChannelDeepLinkRoute(activity, channelId).run()

suspend fun routeMovieDeepLink(activity: LauncherActivity, movieId: String) =
    MovieDeepLinkRoute(activity, movieId).run()

suspend fun routeSeriesDeepLink(activity: LauncherActivity, seriesId: String) =
    SeriesDeepLinkRoute(activity, seriesId).run()
