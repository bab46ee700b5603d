/*
 * Holds app-wide settings and content lists as static fields, so all callers share one copy. Some
 * list names are extra references to a single ArrayList, so a write through one name is seen
 * through the others. Callers fill and read the lists through the static setters and getters, and
 * clearCachedLists empties most of them in one pass; each scalar setter just replaces its field.
 * The class is Serializable, but Java serialization skips static fields, so an instance carries
 * none of this state.
 */
package solvotor.pro.callback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import solvotor.pro.item.ItemChannel;
import solvotor.pro.item.ItemDns;
import solvotor.pro.item.ItemEpisodes;
import solvotor.pro.item.ItemSeasons;
import solvotor.pro.item.SelectPageItem;

public class Callback implements Serializable {
    /**
     * The Boolean flags are boxed, so a setter can store null, and a caller that unboxes that
     * value would then throw a NullPointerException.
     */
    public static Boolean notificationsEnabled = Boolean.FALSE;
    public static int schemaVersion = 1;
    public static String channelId = "";
    public static Boolean premiumFlag = Boolean.FALSE;
    public static Boolean rememberPosition = Boolean.FALSE;
    public static String country = "";
    public static String fallbackUrl = "";
    public static String primaryUrl = "";
    public static String language = "";
    public static int pageIndex = 0;
    /**
     * The list fields are final references: callers change the contents but never the object,
     * which keeps every alias pointing at the live data.
     */
    public static final ArrayList primaryItems = new ArrayList<>();
    public static final ArrayList secondaryItems = new ArrayList<>();
    public static final ArrayList tertiaryItems = new ArrayList<>();
    /**
     * Starts as "1" and is set back to "1" by clearCachedLists.
     */
    public static String sortOrder = "1";
    public static int filterMode = 0;
    public static final ArrayList filterItems = new ArrayList<>();
    public static int startPage = 0;
    public static final ArrayList historyItems = new ArrayList<>();
    public static final ArrayList pendingItems = new ArrayList<>();
    public static final ArrayList favoriteItems = new ArrayList<>();
    public static final ArrayList watchlistItems = new ArrayList<>();
    public static final ArrayList recentItems = new ArrayList<>();
    public static Boolean castEnabled = Boolean.FALSE;
    public static int sortMode = 0;
    public static final ArrayList bannerItems = new ArrayList<>();
    public static String adProvider = "admob";
    public static Boolean adsEnabled = Boolean.FALSE;
    public static int retryCount = 0;
    public static int pageSize = 5;
    public static long cacheDurationSeconds = 20L;
    public static String userAgent = "";
    public static String theme = "";
    public static String regionCode = "";
    public static Boolean analyticsEnabled = Boolean.FALSE;
    public static Boolean debugMode = Boolean.FALSE;
    public static Boolean autoPlay = Boolean.FALSE;
    public static Boolean hardwareDecoding = Boolean.FALSE;
    public static Boolean darkMode = Boolean.FALSE;
    public static Boolean showEpg = Boolean.FALSE;
    public static Boolean showSubtitles = Boolean.FALSE;

    /**
     * The live list and the radio list are read under these names too; each is the same list
     * object as filterItems / bannerItems, so the players see what the screens set.
     */
    public static final ArrayList<ItemChannel> channelList = filterItems;
    public static final ArrayList<ItemChannel> liveChannels = filterItems;
    public static final ArrayList<ItemChannel> arrayListLive = filterItems;
    public static final ArrayList<ItemChannel> radioList = bannerItems;
    public static Boolean radioPlaying = Boolean.FALSE;
    public static Boolean isRecreate = Boolean.FALSE;
    /** Blocked server addresses (panel xui_dns_block); sign-in refuses a URL listed here. */
    public static final ArrayList<ItemDns> dnsList = new ArrayList<>();
    /** Episodes of the series being played, the seasons and the one playing. */
    public static final ArrayList<ItemEpisodes> episodeList = new ArrayList<>();
    /**
     * Same object as episodeList, so both names see the same episodes.
     */
    public static final ArrayList<ItemEpisodes> episodesList = episodeList;
    public static final ArrayList<ItemSeasons> seasonsList = new ArrayList<>();
    public static int episodePosition = 0;
    public static String seasonNumber = "";
    /** Popup ad (panel popup_ads): title and redirect url; image and redirect type are fallbackUrl and regionCode. */
    public static String mimeType = "";
    public static String savedChannelId = "";

    /**
     * Empties the primary, secondary, tertiary, filter, history, watchlist, recent, banner and
     * pending lists; clearing filter also empties its live and channel aliases, and clearing
     * banner also empties radioList. It resets sortOrder as well. Favorites, DNS blocks, episodes
     * and seasons are left as they are, as are all scalar settings other than sortOrder.
     */
    public static void clearCachedLists() {
        primaryItems.clear();
        secondaryItems.clear();
        tertiaryItems.clear();
        sortOrder = "1";
        filterItems.clear();
        historyItems.clear();
        watchlistItems.clear();
        recentItems.clear();
        bannerItems.clear();
        pendingItems.clear();
    }

    /**
     * Returns the shared list itself, so a caller that adds or removes items changes what every
     * other reader sees.
     */
    public static ArrayList getPendingItems() {
        return pendingItems;
    }

    public static ArrayList getSecondaryItems() {
        return secondaryItems;
    }

    public static ArrayList getTertiaryItems() {
        return tertiaryItems;
    }

    /**
     * Clears before copying, so the list ends up equal to items. Passing filterItems or one of its
     * aliases empties it first and leaves it empty. A null items throws after the clear, which
     * also leaves the list empty.
     */
    public static void setFilterItems(List items) {
        filterItems.clear();
        filterItems.addAll(items);
    }

    public static void setPrimaryItems(ArrayList items) {
        primaryItems.clear();
        primaryItems.addAll(items);
    }

    /**
     * Returns the live shared list, not a copy; changes the caller makes show up in filterItems.
     */
    public static ArrayList<ItemChannel> getArrayListLive() {
        return arrayListLive;
    }

    /**
     * Replaces the list contents, while addLiveChannels appends to the same list without clearing
     * it; with 3 channels present and 2 added, the list holds 5.
     */
    public static void setArrayListLive(List items) {
        setFilterItems(items);
    }

    public static void addLiveChannels(List items) {
        liveChannels.addAll(items);
    }

    /**
     * Returns pendingItems, the same list that getPendingItems returns.
     */
    public static ArrayList<SelectPageItem> getArrayListSelectPage() {
        return pendingItems;
    }

    public static ArrayList getHistoryItems() {
        return historyItems;
    }

    public static ArrayList getFavoriteItems() {
        return favoriteItems;
    }

    public static ArrayList<ItemDns> getBlockedDnsItems() {
        return dnsList;
    }

    public static ArrayList<ItemSeasons> getSeasonsList() {
        return seasonsList;
    }

    public static ArrayList<ItemEpisodes> getEpisodesForPanel() {
        return episodeList;
    }

    /**
     * Returns null if setDebugMode was given null.
     */
    public static Boolean isDebugMode() {
        return debugMode;
    }

    public static Boolean isPremiumFlag() {
        return premiumFlag;
    }

    public static void setDebugMode(Boolean value) {
        debugMode = value;
    }

    public static void setSchemaVersion(int value) {
        schemaVersion = value;
    }

    public static void setUserAgent(String value) {
        userAgent = value;
    }

    public static void setPremiumFlag(Boolean value) {
        premiumFlag = value;
    }

    public static void setAdProvider(String value) {
        adProvider = value;
    }

    public static void setLanguage(String value) {
        language = value;
    }

    public static void setCountry(String value) {
        country = value;
    }

    public static void setTheme(String value) {
        theme = value;
    }

    public static void setShowSubtitles(Boolean value) {
        showSubtitles = value;
    }

    public static void setAutoPlay(Boolean value) {
        autoPlay = value;
    }

    public static void setRememberPosition(Boolean value) {
        rememberPosition = value;
    }

    public static void setDarkMode(Boolean value) {
        darkMode = value;
    }

    public static void setHardwareDecoding(Boolean value) {
        hardwareDecoding = value;
    }

    public static void setShowEpg(Boolean value) {
        showEpg = value;
    }

    public static void setCastEnabled(Boolean value) {
        castEnabled = value;
    }

    public static void setPageSize(int value) {
        pageSize = value;
    }

    public static void setCacheDurationSeconds(long value) {
        cacheDurationSeconds = value;
    }

    /**
     * Writes mimeType, so read that field to get the ad title back.
     */
    public static void setAdsTitle(String value) {
        mimeType = value;
    }

    public static void setAdsImage(String value) {
        fallbackUrl = value;
    }

    public static void setAdsRedirectType(String value) {
        regionCode = value;
    }

    /**
     * Writes savedChannelId, so that field holds the popup ad redirect URL.
     */
    public static void setAdsRedirectUrl(String value) {
        savedChannelId = value;
    }
}
