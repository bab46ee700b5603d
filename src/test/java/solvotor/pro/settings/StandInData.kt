package solvotor.pro.settings

import org.json.JSONObject

/**
 * The stand-ins' data set (stubs/server/data, as the stand-ins read it from the test class path), so that tests
 * compute what they expect from whatever data the stand-ins serve.
 */
object StandInData {
    private fun load(name: String) = JSONObject(stubs.server.StubServers::class.java.getResource("/stubs/server/$name")!!.readText())

    val catalog: JSONObject by lazy { load("catalog.json") }
    val panel: JSONObject by lazy { load("panel.json") }
    val sports: JSONObject by lazy { load("sports.json") }

    /** The objects of one list of a data file, in its order. */
    fun list(file: JSONObject, key: String): List<JSONObject> = file.getJSONArray(key).let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    fun strings(o: JSONObject, key: String): List<String> = o.optJSONArray(key)?.let { a -> (0 until a.length()).map { a.getString(it) } }.orEmpty()

    /** The panel's app_details value. */
    fun detail(key: String): String = panel.getJSONObject("details").getString(key)

    /** The title of the panel's select_data button that redirects as given. */
    fun button(redirectType: String): String = list(panel, "select_data").first { it.getString("redirect_type") == redirectType }.getString("title")

    /** The account's get.php link, its name and password encoded as a panel hands them out. */
    fun getPhp(s: stubs.server.StubServers.Started) = s.xtreamUrl() + "/get.php?username=" + java.net.URLEncoder.encode(s.username(), "UTF-8") +
        "&password=" + java.net.URLEncoder.encode(s.password(), "UTF-8")

    val films get() = list(catalog, "vod_streams")
    val series get() = list(catalog, "series")
    val channels get() = list(catalog, "live_streams")

    /** The catalogue's films, series or channels (by list key) of a category. */
    fun inCategory(key: String, categoryId: String) = list(catalog, key).filter { it.getString("category_id") == categoryId }

    /** A device the panel lists, with the account it lists it with. */
    val device: JSONObject get() = list(panel, "device_users").first()

    /** An item's categories: its category_id, then any others it lists under category_ids. */
    fun categoryIds(o: JSONObject): List<String> = listOf(o.getString("category_id")) + strings(o, "category_ids")

    /** Live channels with a programme guide, of the category that has the most of them: the channels a guide shows. */
    fun guideChannels(archived: Boolean = false): List<JSONObject> {
        val withGuide = channels.filter { it.getString("type") == "live" && it.getJSONArray("programs").length() > 0 && it.optInt("is_adult") == 0 && (!archived || it.optInt("tv_archive") == 1) }
        return withGuide.groupBy { it.getString("category_id") }.values.maxByOrNull { it.size }.orEmpty()
    }

    /** The channels as the sync caches them (live.json), and their first one's live category (json_live_cat). */
    fun liveJson(channels: List<JSONObject>): String = org.json.JSONArray(channels.map {
        JSONObject().put("name", it.getString("name")).put("stream_id", it.getInt("stream_id")).put("category_id", it.getString("category_id"))
            .put("stream_type", it.getString("type")).put("tv_archive", it.optInt("tv_archive"))
    }).toString()

    fun categoryJson(channels: List<JSONObject>): String =
        org.json.JSONArray(list(catalog, "live_categories").filter { it.getString("category_id") == channels.first().getString("category_id") }).toString()
}
