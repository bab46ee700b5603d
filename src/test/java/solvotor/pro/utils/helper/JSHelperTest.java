/*
 * Checks JSHelper's live catalogue cache. Categories are written as a cache value and streams as
 * live.json, then a new JSHelper reads them back as ItemCat and ItemChannel lists. STREAMS mixes a
 * numeric and string ids, a numeric category_id, a null icon, a radio stream and an item with no
 * stream_id, and the asserts pin how each is read. A second test requires clearing the cache to
 * empty both the parsed list and the file.
 */
package solvotor.pro.utils.helper;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import solvotor.pro.item.ItemCat;
import solvotor.pro.item.ItemChannel;

@RunWith(RobolectricTestRunner.class)
public class JSHelperTest {

    private static final String CATEGORIES =
            "[{\"category_id\":\"1\",\"category_name\":\"News\"},{\"category_id\":\"2\",\"category_name\":\"Sport\"}]";
    /**
     * The expected counts (News 2, Sport 1, three streams) mean the item without stream_id is
     * dropped. They also mean the radio stream counts toward its category, and the numeric 10 and
     * category 2 come back as strings.
     */
    private static final String STREAMS = "["
            + "{\"name\":\"A\",\"stream_id\":10,\"category_id\":\"1\",\"stream_type\":\"live\",\"tv_archive\":1},"
            + "{\"name\":\"B\",\"stream_id\":\"11\",\"category_id\":\"1\",\"stream_type\":\"radio_streams\"},"
            + "{\"name\":\"C\",\"stream_id\":\"12\",\"category_id\":2,\"stream_type\":\"live\",\"stream_icon\":null},"
            + "{\"name\":\"no id\",\"category_id\":\"2\",\"stream_type\":\"live\"}]";

    /** Writes the live catalogue the way ApiRepository.loadChannel does, then reads it back. */
    @Test
    public void liveCatalogueWrittenByTheSyncReadsBack() {
        Context context = ApplicationProvider.getApplicationContext();
        JSHelper sync = new JSHelper(context);
        // Clearing first keeps anything left by another test in the same process out of the counts
        // below.
        sync.clearLiveCache();
        sync.writeCacheValue("json_live_cat", CATEGORIES);
        sync.writeFileAtomically("live.json", STREAMS);
        // liveCache is static; nulling it makes the reader parse the written file instead of
        // reusing a list already in memory.
        JSHelper.liveCache = null;

        JSHelper reader = new JSHelper(context);
        List<ItemCat> categories = reader.getCategories("json_live_cat", "");
        assertEquals(2, categories.size());
        assertEquals("News", categories.get(0).getName());
        // News counts A and B, the radio stream included; Sport counts only C.
        assertEquals(2, categories.get(0).getCount());
        assertEquals(1, categories.get(1).getCount());

        // Only A: B is in category 1 too, but as a radio stream it comes back from getRadioStreams
        // instead.
        List<ItemChannel> news = reader.getLiveStreamsByCategory("1");
        assertEquals(1, news.size());
        assertEquals("10", news.get(0).getStreamID());
        assertEquals("11", reader.getRadioStreams().get(0).getStreamID());
        assertEquals("12", reader.getLiveStreamsByCategory("2").get(0).getStreamID());
        // A is the only stream with tv_archive 1, so News is the first archive category.
        assertEquals("News", reader.getArchiveCategories().get(0).getName());
    }

    @Test
    public void clearingTheCacheDropsTheParsedListAndTheFile() {
        Context context = ApplicationProvider.getApplicationContext();
        JSHelper helper = new JSHelper(context);
        helper.writeCacheValue("json_live_cat", CATEGORIES);
        helper.writeFileAtomically("live.json", STREAMS);
        // Nulled again so the size check below reads the file, not the static list.
        JSHelper.liveCache = null;
        assertEquals(3, helper.getLiveStreams().size());

        // A new helper finding no streams and no categories afterwards shows that both the file
        // and the cached value are gone.
        helper.clearAllCache();
        assertEquals(0, new JSHelper(context).getLiveStreams().size());
        assertEquals(0, helper.getCategories("json_live_cat", "").size());
    }
}
