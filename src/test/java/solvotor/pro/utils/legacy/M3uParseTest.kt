/*
 * Feeds one M3U text with malformed entries to LoadPlaylist.parse and checks the names, groups,
 * logo and URLs of what it keeps. A URL before any EXTINF is dropped, and so is an EXTINF followed
 * by another EXTINF. The EXTVLCOPT line between an EXTINF and its URL is passed over. A missing
 * name or an empty group-title gets a default.
 */
package solvotor.pro.utils.legacy

import org.junit.Assert.assertEquals
import org.junit.Test
import solvotor.pro.item.ItemPlaylist

/** The M3U rules the users list and add-playlist jobs rest on, with malformed lines among good ones. */
class M3uParseTest {

    private fun parse(text: String) = ArrayList<ItemPlaylist>().also { LoadPlaylist.parse(text, it) }

    @Test
    fun malformedLinesAreSkippedOrDefaulted() {
        val items = parse(
            """
            #EXTM3U
            http://orphan.example/no-extinf.ts
            #EXTINF:-1 tvg-logo="http://img.example/a.png" group-title="News, World",Canal, Um
            #EXTVLCOPT:http-user-agent=x
            http://host.example/1.ts
            #EXTINF:-1 group-title=""
            http://host.example/2.ts
            #EXTINF:-1,Sem URL
            #EXTINF:-1,Tres
            http://host.example/3.ts
            """.trimIndent()
        )
        // "Canal, Um" keeps its comma, and the comma inside the quoted group-title does not split
        // the name.
        assertEquals(listOf("Canal, Um", "Default Name", "Tres"), items.map { it.name })
        assertEquals(listOf("News, World", "Default group", "Default group"), items.map { it.group })
        assertEquals("http://img.example/a.png", items[0].logo)
        assertEquals(listOf("http://host.example/1.ts", "http://host.example/2.ts", "http://host.example/3.ts"), items.map { it.url })
    }
}
