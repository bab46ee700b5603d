/*
 * Holds one process-wide pair of concurrent maps, one caching details by key and one tracking
 * pending requests. Both are created with the single instance, which the synchronized getInstance
 * makes on first use.
 */
package solvotor.pro.utils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Gerenciador de cache thread-safe (singleton).
 * Usa ConcurrentHashMap para operações seguras entre threads.
 */
public class DetailsCacheManager {
    public static DetailsCacheManager instance;
    /**
     * Raw maps, so callers cast keys and values themselves; as with any ConcurrentHashMap, null
     * keys and values are rejected.
     */
    public final ConcurrentHashMap detailsByKey;
    public final ConcurrentHashMap pendingRequests;

    public static synchronized DetailsCacheManager getInstance() {
        if (instance == null) {
            instance = new DetailsCacheManager();
        }
        return instance;
    }

    public DetailsCacheManager() {
        detailsByKey = new ConcurrentHashMap<>();
        pendingRequests = new ConcurrentHashMap<>();
    }
}
