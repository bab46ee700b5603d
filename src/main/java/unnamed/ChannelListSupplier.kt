/*
 * Loads live channels from the repository's DAO when invoked. The constructor argument order picks
 * the query: repository first gives the favourite channels for the key, and key first gives every
 * channel for "all" or the channels in that category.
 */
package unnamed

import solvotor.pro.data.repository.LiveChannelRepository

class ChannelListSupplier private constructor(
    val repository: LiveChannelRepository,
    val key: String,
    val mode: Int
) : () -> Any? {

    constructor(repository: LiveChannelRepository, key: String) : this(repository, key, 0)

    constructor(key: String, repository: LiveChannelRepository) : this(repository, key, 1)

    override fun invoke(): Any? {
        if (mode != 0) {
            return if (key == "all") repository.liveChannelDao.getAllLiveChannels() else repository.liveChannelDao.getLiveChannelsByCategory(key)
        } else {
            return repository.liveChannelDao.getFavoriteChannels(key)
        }
    }
}
