package solvotor.pro.activity

import solvotor.pro.item.ItemChannel
import solvotor.pro.item.ItemEPG
import solvotor.pro.utils.helper.JSHelper
import solvotor.pro.utils.helper.SPHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal class GamesTodayActivity {
    private suspend fun startEpgFetchAndMatch() {
        val sp = SPHelper(this)
        val jsHelper = JSHelper(this)
        val channels = withContext(Dispatchers.IO) {
            if (sp.getLoginType() == "playlist") jsHelper.getPlaylistChannels() else jsHelper.getNonAdultLiveChannels()
        }
        if (channels.isNullOrEmpty()) {
            fetchEpgData()
            return
        }

        val filtered = ArrayList<ItemChannel>()
        // Keep channels whose name contains a sports broadcaster keyword
        val keywords = arrayOf("espn", "sportv", "premiere", "tnt", "goat", "caze", "cazé", "dazn", "paramount", "bandsports", "globo", "sbt", "band", "record")
        for (it in channels) {
            val nm = (it.name ?: "").lowercase(Locale.ROOT)
            for (k in keywords) {
                // Stop at the first keyword match so "bandsports" isn't added twice through
                // "band".
                if (nm.contains(k)) {
                    filtered.add(it)
                    break
                }
            }
        }
        if (filtered.isEmpty()) {
            fetchEpgData()
            return
        }

        // group by normalized base and pick first variant
        val groups = LinkedHashMap<String, ArrayList<ItemChannel>>()
        for (ch in filtered) {
            val base = run {
                val s = (ch.name ?: "").lowercase(Locale.ROOT)
                // Strips quality and variant tags, then punctuation, then collapses spaces, so
                // "ESPN HD" and "ESPN FHD" both become "espn". Non-ASCII letters are dropped too,
                // so "Cazé TV" becomes "caz tv".
                s.replace(Regex("\\b(hd|fhd|sd|4k|2k|uhd|h265|hevc|raw|alt|opt|1080p|720p|576p|vip|alternative|backup|loca|local|lan|br|pt|es|en)\\b"), "").replace(Regex("[^a-z0-9\\s]"), "").replace(Regex("\\s+"), " ").trim()
            }
            // A name made only of tags, such as "HD", strips to empty and keeps its raw lowercase
            // name instead.
            val key = base.ifEmpty { (ch.name ?: "").lowercase(Locale.ROOT) }
            groups.getOrPut(key) { ArrayList() }.add(ch)
        }

        val snapshot = ArrayList<ChannelEpgGroup>()
        for (entry in groups.entries) {
            val variants = entry.value
            if (variants.isEmpty()) continue
            val rep = variants[0]
            snapshot.add(ChannelEpgGroup(rep, variants))
        }
        snapshot.sortWith(this::compareGroups)

        if (snapshot.isEmpty()) {
            fetchEpgData()
            return
        }

        val baseUrl = sp.buildUrlFor("player_api.php") ?: ""
        val user = sp.getUsername()
        val pass = sp.getPassword()

        withContext(Dispatchers.IO) {
            for (group in snapshot) {
                // Groups are visited in compareGroups order, so once epgLimit groups have EPG data
                // the remaining ones are never fetched.
                if (epgMap.size >= epgLimit) break
                val rep = group.representative
                try {
                    // Any lookup or call failure is swallowed below, so one bad group doesn't stop
                    // the rest.
                    val method = JSHelper.epg.javaClass.getMethod(
                        "getEPGData",
                        String::class.java, String::class.java,
                        String::class.java, String::class.java,
                        String::class.java, String::class.java
                    )
                    val result = method.invoke(
                        JSHelper.epg, baseUrl, user, pass,
                        rep.categoryId, rep.streamId, rep.num
                    ) as? ArrayList<ItemEPG>
                    // Groups with no EPG data get no epgMap entry.
                    if (result.isNullOrEmpty()) continue
                    val unique = LinkedHashMap<String, ItemEPG>()
                    for (e in result) {
                        // Entries with the same start, stop and title collapse to one. The later
                        // entry wins, but it keeps the first one's position.
                        val k = "${e.startTimestamp ?: e.startTime ?: ""}:${e.stopTimestamp ?: e.stopTime ?: ""}:${e.title ?: e.sDecodedTitle ?: ""}"
                        unique[k] = e
                    }
                    epgMap[group] = ArrayList(unique.values)
                } catch (_: Throwable) {
                    // ignore per-group failures
                }
            }
        }

        fetchEpgData()
    }

    private suspend fun CoroutineScope.startPeriodicRefresh() {
        while (isActive) {
            val currentDate = dateState.value
            refreshForDate(currentDate)
            val todayDate = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
            // Only today's date keeps refreshing every minute. A date changed during
            // refreshForDate also ends the loop.
            if (dateState.value != todayDate) break
            delay(60_000L)
        }
    }
}
