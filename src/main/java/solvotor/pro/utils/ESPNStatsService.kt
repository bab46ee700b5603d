/*
 * Fetches ESPN scoreboards and turns them into ESPNGame lists. loadSoccerGames,
 * loadBasketballGames and loadScoreboard all funnel into loadLeagues, which enqueues one OkHttp
 * request per league in parallel. Each response is parsed by parseScoreboard into a synchronized
 * list that all of that call's requests share. Two atomic counters, pending and failures, track
 * progress: the request that finishes last posts exactly one result to the main thread. That
 * result is onError if every league failed, and otherwise onSuccess with a copy of the merged
 * games.
 */
package solvotor.pro.utils

import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.util.Collections
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import solvotor.pro.item.ItemChannel

/**
 * Games of a day from the public ESPN scoreboard
 * (`site.api.espn.com/apis/site/v2/sports/{sport}/{league}/scoreboard?dates=yyyyMMdd`). Callbacks
 * run on the main thread. The soccer and basketball loads merge the leagues the games screen
 * matches broadcasters for; a league that fails is skipped unless every league fails.
 */
class ESPNStatsService {
    /**
     * Public and nullable. When it is null, every load returns at once and its callback is never
     * called. The timeouts are 15 s to connect and 20 s per read.
     */
    var client: OkHttpClient? = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .build()
    /**
     * Bound to the main looper, so results reach GamesCallback on the UI thread whichever OkHttp
     * thread finished last.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** One game: league slug, team names, status text, ISO start date and the matched channels. */
    class ESPNGame(
        val league: String?,
        val homeTeam: String?,
        val awayTeam: String?,
        val status: String?,
        val date: String?
    ) {
        // Synchronized because channels may be added from several threads. Iterating over it still
        // needs a lock on the list itself, as Collections.synchronizedList requires.
        val broadcastingChannels: MutableList<ItemChannel> = Collections.synchronizedList(ArrayList())

        // A missing team name becomes empty text, so a game with neither side prints as " x ".
        override fun toString(): String = "${homeTeam ?: ""} x ${awayTeam ?: ""}"
    }

    interface GamesCallback {
        fun onSuccess(games: MutableList<ESPNGame>)
        fun onError(error: String)
    }

    fun loadSoccerGames(date: String, callback: GamesCallback) = loadLeagues("soccer", SOCCER_LEAGUES, date, callback)

    fun loadBasketballGames(date: String, callback: GamesCallback) = loadLeagues("basketball", BASKETBALL_LEAGUES, date, callback)

    fun loadScoreboard(sport: String, league: String, date: String, callback: GamesCallback) =
        loadLeagues(sport, listOf(league), date, callback)

    /**
     * An empty league list leaves pending at zero and sends no request, so neither callback method
     * is ever called.
     */
    private fun loadLeagues(sport: String, leagues: List<String>, date: String, callback: GamesCallback) {
        val http = client ?: return
        val games = Collections.synchronizedList(ArrayList<ESPNGame>())
        // Counts down once per league, whether the request succeeds or fails. Only the call that
        // brings it to zero reports, so the callback fires exactly once per load.
        val pending = AtomicInteger(leagues.size)
        val failures = AtomicInteger(0)
        for (league in leagues) {
            // The date is placed in the query as given, in the yyyyMMdd form, for example
            // 20240315.
            val url = "$BASE_URL/$sport/$league/scoreboard?dates=$date"
            http.newCall(Request.Builder().url(url).build()).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) = done(e.message ?: "request failed")

                override fun onResponse(call: Call, response: Response) {
                    // use closes the response on every path, including the early returns below.
                    response.use {
                        val body = it.body?.string()
                        // A non-2xx code or a missing body counts as this league's failure, with a
                        // message such as "HTTP 404".
                        if (!it.isSuccessful || body == null) return done("HTTP ${it.code}")
                        try {
                            // Games are appended as each league answers, so the merged order
                            // follows response timing, not the order of the league list.
                            games.addAll(parseScoreboard(league, body))
                        } catch (e: Exception) {
                            // Malformed JSON fails only this league. The other leagues still
                            // contribute their games.
                            return done(e.message ?: "bad scoreboard")
                        }
                        done(null)
                    }
                }

                private fun done(error: String?) {
                    // Incremented before pending is decremented, so by the time pending reaches
                    // zero every failure has already been counted.
                    if (error != null) failures.incrementAndGet()
                    if (pending.decrementAndGet() > 0) return
                    mainHandler.post {
                        // Example with three leagues and one failure: failures ends at 1, not 3,
                        // so onSuccess gets the other two leagues' games. Only when all three fail
                        // does onError run, with the message of the league that finished last.
                        // onSuccess receives a new ArrayList, detached from the shared list.
                        if (failures.get() == leagues.size) callback.onError(error ?: "no data")
                        else callback.onSuccess(ArrayList(games))
                    }
                }
            })
        }
    }

    companion object {
        const val BASE_URL = "https://site.api.espn.com/apis/site/v2/sports"
        /**
         * Fourteen slugs, so a soccer load sends fourteen requests at once. Each slug becomes one
         * path segment of the URL.
         */
        val SOCCER_LEAGUES = listOf(
            "bra.1", "bra.2", "bra.copa_do_brazil", "bra.camp.paulista", "bra.camp.carioca", "bra.camp.mineiro",
            "bra.camp.gaucho", "eng.1", "esp.1", "fra.1", "ger.1", "ita.1", "por.1", "uefa.champions"
        )
        /**
         * Six slugs, so a basketball load sends six requests.
         */
        val BASKETBALL_LEAGUES = listOf("nba", "wnba", "nbl", "fiba", "mens-college-basketball", "womens-college-basketball")

        /** The events of one scoreboard answer, home and away taken from each competition. */
        fun parseScoreboard(league: String, json: String): List<ESPNGame> {
            val out = ArrayList<ESPNGame>()
            // An answer without an events array yields an empty list, not an error.
            val events = JSONObject(json).optJSONArray("events") ?: return out
            for (i in 0 until events.length()) {
                val event = events.getJSONObject(i)
                // Only the first competition of an event is read, and an event without one is
                // skipped.
                val competition = event.optJSONArray("competitions")?.optJSONObject(0) ?: continue
                var home: String? = null
                var away: String? = null
                val competitors = competition.optJSONArray("competitors")
                for (c in 0 until (competitors?.length() ?: 0)) {
                    // The non-null assertion cannot fail: when competitors is null, the loop bound
                    // is zero and the body never runs.
                    val competitor = competitors!!.getJSONObject(c)
                    val name = competitor.optJSONObject("team")?.optString("displayName")
                    // Any competitor not marked "home" is taken as away, so with more than two
                    // competitors the last non-home one wins. A team without a displayName gives
                    // empty text, and a missing team object gives null.
                    if (competitor.optString("homeAway") == "home") home = name else away = name
                }
                // The competition's status is preferred, and the event's status is the fallback.
                // The text is shortDetail from that status's type object.
                val status = (competition.optJSONObject("status") ?: event.optJSONObject("status"))
                    ?.optJSONObject("type")?.optString("shortDetail")
                // The event's date wins. The competition's date is used only when the event has
                // none, and empty text results when neither exists.
                out.add(ESPNGame(league, home, away, status, event.optString("date", competition.optString("date"))))
            }
            return out
        }
    }
}
