package solvotor.pro.callback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds process-wide state in static fields. Java serialization skips static fields, so a
 * serialized instance carries none of this data.
 */
public class Callback implements Serializable {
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
     * The list fields are final, so references handed out stay valid while their contents change
     * in place.
     */
    public static final ArrayList primaryItems = new ArrayList<>();
    public static final ArrayList secondaryItems = new ArrayList<>();
    public static final ArrayList tertiaryItems = new ArrayList<>();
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
     * Resets only these collections and sortOrder, back to its initial "1". favoriteItems and
     * every scalar field keep their values.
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
     * Returns the live shared list, not a copy, so changes made by the caller alter the shared
     * state.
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
     * Clears before copying. Passing filterItems itself therefore leaves it empty, and a null
     * argument throws only after the old contents are gone.
     */
    public static void setFilterItems(List items) {
        filterItems.clear();
        filterItems.addAll(items);
    }

    /**
     * Same replace-in-place rule as setFilterItems, including the self-argument and null cases.
     */
    public static void setPrimaryItems(ArrayList items) {
        primaryItems.clear();
        primaryItems.addAll(items);
    }
}
