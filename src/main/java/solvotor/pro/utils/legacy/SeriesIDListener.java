package solvotor.pro.utils.legacy;

import java.util.ArrayList;

import solvotor.pro.item.ItemEpisodes;
import solvotor.pro.item.ItemInfoSeasons;
import solvotor.pro.item.ItemSeasons;

/**
 * Receives a series' info, seasons and episodes from LoadSeriesID.
 */
public interface SeriesIDListener {
    void onSeriesIdLoaded(String success, ItemInfoSeasons seasonInfo, ArrayList<ItemSeasons> seasons, ArrayList<ItemEpisodes> episodes);
}
