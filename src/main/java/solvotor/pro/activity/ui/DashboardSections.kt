package solvotor.pro.activity.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import solvotor.pro.callback.Callback
import solvotor.pro.data.entity.LiveChannelEntity
import solvotor.pro.data.entity.MovieEntity
import solvotor.pro.data.entity.PlaybackProgressEntity
import solvotor.pro.data.entity.SeriesEntity
import solvotor.pro.item.DashboardRowItem
import solvotor.pro.item.ItemChannel
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.viewmodel.AiRecommendViewModel
import unnamed.DateCheckNavigator
import unnamed.DateGatedNavigation
import unnamed.MainDashboardNavAction

/** A recently added movie (isMovie) or series, by its stream or series id. */
data class RecentlyAddedItem(val id: String, val name: String?, val image: String?, val isMovie: Boolean)

/** One entry of the section menu: [dateKey] is the catalogue date that must be stored first. */
class DashboardSection(val key: String, val title: String, val screen: String, val dateKey: String?)

private const val ACT = "solvotor.pro.activity."

/**
 * The section menu. The date gates are those of DateCheckNavigator (live, movies, series),
 * DateGatedNavigation (EPG categories, games today, multi-screen, catch-up) and DateCheckAction
 * (radio, shown only where SPHelper.isRadioEnabled); downloads only when the panel allows them.
 */
fun dashboardSections(prefs: SPHelper): List<DashboardSection> = listOfNotNull(
    DashboardSection("live", "TV AO VIVO", "LiveTvActivity", "date_tv"),
    DashboardSection("movies", "FILMES", "MovieActivity", "date_movies"),
    DashboardSection("series", "SÉRIES", "SeriesActivity", "date_series"),
    DashboardSection("search", "BUSCAR", "SearchActivity", null),
    DashboardSection("epg", "GUIA EPG", "CategoriesActivity", "date_tv"),
    DashboardSection("catchup", "CATCH-UP", "CatchUpActivity", "date_tv"),
    if (prefs.isRadioEnabled() == true) DashboardSection("radio", "RÁDIO", "RadioActivity", "date_tv") else null,
    DashboardSection("games", "JOGOS DE HOJE", "GamesTodayActivity", "date_tv"),
    DashboardSection("multiscreen", "MULTI TELAS", "MultipleScreenActivity", "date_tv"),
    if (prefs.isDownload()) DashboardSection("downloads", "DOWNLOADS", "DownloadActivity", null) else null,
    DashboardSection("settings", "CONFIGURAÇÕES", "SettingActivity", null),
    DashboardSection("profile", "PERFIL", "ProfileActivity", null),
)

/**
 * Opens a section: live TV, movies and series through DateCheckNavigator (date gate, else [download]
 * with that date key), EPG categories, games today, multi-screen and catch-up through
 * DateGatedNavigation (date_tv gate, else the live download dialog, whose yes runs [download]),
 * downloads, profile and settings through MainDashboardNavAction (closing [menu]); the other
 * sections open when their catalogue date is stored, else [download] runs.
 */
fun openDashboardSection(activity: AppCompatActivity, prefs: SPHelper, section: DashboardSection, menu: MutableState<Boolean>, download: (String) -> Unit) {
    when (section.key) {
        "live" -> return DateCheckNavigator(prefs, { download("date_tv") }, activity, 0).invoke()
        "movies" -> return DateCheckNavigator(prefs, { download("date_movies") }, activity, 1).invoke()
        "series" -> return DateCheckNavigator(prefs, { download("date_series") }, activity, 2).invoke()
        "epg" -> return DateGatedNavigation(prefs, activity, activity, { download("date_tv") }, 0).invoke()
        "games" -> return DateGatedNavigation(prefs, activity, activity, { download("date_tv") }, 1).invoke()
        "multiscreen" -> return DateGatedNavigation(prefs, activity, activity, { download("date_tv") }, 2).invoke()
        "catchup" -> return DateGatedNavigation(prefs, activity, activity, { download("date_tv") }, 3).invoke()
        "downloads" -> return MainDashboardNavAction(activity, menu, 0).invoke().let { }
        "profile" -> return MainDashboardNavAction(activity, menu, 1).invoke().let { }
        "settings" -> return MainDashboardNavAction(activity, menu, 2).invoke().let { }
    }
    val date = section.dateKey?.let { prefs.getCurrent(it) }
    if (date != null && date.isEmpty()) return download(section.dateKey!!)
    activity.startActivity(Intent().setClassName(activity, ACT + section.screen))
}

/** Dashboard rows in panel order: dashboard_rows (status "1", by sort_order) first, then the rest. */
fun orderedDashboardRows(panelRows: List<DashboardRowItem>): List<String> {
    val defaults = listOf("continue_watching", "live", "recent", "movies", "series")
    val alias = mapOf("featured_channels" to "live", "recently_added" to "recent", "recommended_movies" to "movies", "recommended_series" to "series")
    val listed = panelRows.sortedWith(DashboardRowSortComparator()).map { (alias[it.rowKey] ?: it.rowKey) to it.status }
    val shown = listed.filter { it.second == "1" }.map { it.first }.filter { it in defaults }
    return (shown + defaults.filter { key -> listed.none { it.first == key } }).distinct()
}

/** Opens the player or details screen of a row item, with the extras those screens read. */
fun openDashboardItem(context: Context, item: Any) {
    val intent = when (item) {
        is LiveChannelEntity -> {
            Callback.sortMode = 0
            Callback.liveChannels.clear()
            Callback.addLiveChannels(arrayListOf(ItemChannel(item.name, item.streamId.toString(), item.streamIcon, item.categoryId)))
            Intent().setClassName(context, ACT + "ExoPlayerLiveActivity")
        }
        is MovieEntity -> Intent().setClassName(context, ACT + "DetailsMovieActivity").putExtra("stream_id", item.streamId)
            .putExtra("stream_name", item.name).putExtra("stream_icon", item.streamIcon).putExtra("stream_rating", item.rating)
        is SeriesEntity -> Intent().setClassName(context, ACT + "DetailsSeriesActivity").putExtra("series_id", item.seriesId)
            .putExtra("series_name", item.name).putExtra("series_cover", item.cover).putExtra("series_rating", item.rating)
        is RecentlyAddedItem -> if (item.isMovie) Intent().setClassName(context, ACT + "DetailsMovieActivity")
            .putExtra("stream_id", item.id).putExtra("stream_name", item.name).putExtra("stream_icon", item.image)
        else Intent().setClassName(context, ACT + "DetailsSeriesActivity").putExtra("series_id", item.id)
            .putExtra("series_name", item.name).putExtra("series_cover", item.image)
        is PlaybackProgressEntity -> if (item.type == "series") Intent().setClassName(context, ACT + "DetailsSeriesActivity")
            .putExtra("series_id", item.streamId).putExtra("series_name", item.title).putExtra("series_cover", item.posterPath)
        else Intent().setClassName(context, ACT + "DetailsMovieActivity").putExtra("stream_id", item.streamId)
            .putExtra("stream_name", item.title).putExtra("stream_icon", item.posterPath)
        else -> return
    }
    context.startActivity(intent)
}

/** The list a recommendation state shows: its data, or the cached list while loading or after an error. */
fun uiStateList(state: AiRecommendViewModel.UiState<List<Any>>): List<Any> = when (state) {
    is AiRecommendViewModel.UiState.Success -> state.data
    is AiRecommendViewModel.UiState.Loading -> state.cachedData.orEmpty()
    is AiRecommendViewModel.UiState.Error -> state.cachedData.orEmpty()
    else -> emptyList()
}

/** Current value of a progress state (the loaders' reads). */
fun getIntStateValue(state: MutableState<Int>): Int = state.value
fun getCountState(state: MutableState<Int>): Int = state.value
fun getCount(state: MutableState<Int>): Int = state.value
fun getSelectedIndexState(state: MutableState<Int>): Int = state.value
