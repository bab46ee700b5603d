package solvotor.pro.activity

/** What a card of the clear-data screen empties: the cache folders or one Room table. */
enum class ClearType { CACHE, CHANNELS, MOVIES, SERIES, PLAYBACK_MOVIES, PLAYBACK_EPISODES }
