/*
 * Keeps up to three Android TV home-screen preview channels (recent movies, recent series and
 * favorite live channels) in step with the app's content, recording each channel row ID in
 * SharedPreferences through SPHelper, where -1L marks an unset slot. refreshRecommendationChannels
 * drives the work: it prunes unrecorded rows of this package, finds or creates each channel by its
 * internal provider ID, wipes and republishes up to 15 weighted programs, sets the channel's
 * browsable flag from whether its list is empty, then prunes again. pruneUnusedChannels trusts the
 * three preference slots, so a channel ID has to be saved before a prune or that channel is
 * deleted. Nearly every provider call catches and drops its exception, so failures show up only as
 * a -1L result or a missing row. clearAllChannels deletes every channel of this package and resets
 * the slots and the prompt flag.
 */
package solvotor.pro.utils.player

import android.content.Context

import androidx.tvprovider.media.tv.PreviewChannelHelper

import solvotor.pro.data.entity.LiveChannelEntity
import solvotor.pro.data.entity.MovieEntity
import solvotor.pro.data.entity.SeriesEntity

/**
 * A shared helper object to perform TV Channel creation, setup, updates, and management
 */
object TvChannelManager {

    /**
     * Cleanup any outdated/deleted TV channels belonging to our app package
     */
    fun pruneUnusedChannels(context: Context, helper: PreviewChannelHelper) {
        // IDs recorded in preferences. Any channel row of this package that is not in this set is
        // deleted at the end of the method.
        val activeChannelIds = mutableSetOf<Long>()
        // Despite its name, this collects every channel row of this package, active or not. The
        // active ones are filtered out only when deleting.
        val systemOwnedStaleChannels = mutableListOf<Long>()

        try {
            val sp = solvotor.pro.utils.helper.SPHelper(context)
            val moviesId = sp.moviesChannelId
            val seriesId = sp.seriesChannelId
            val favoritesId = sp.favoritesChannelId

            // A slot holding -1L is unset, so it adds nothing to the active set.
            if (moviesId != -1L) activeChannelIds.add(moviesId)
            if (seriesId != -1L) activeChannelIds.add(seriesId)
            if (favoritesId != -1L) activeChannelIds.add(favoritesId)
        } catch (e: Exception) {
            // If preferences cannot be read, the method returns before touching the provider. An
            // empty active set would otherwise make every channel of this package look stale and
            // get it deleted.
            return
        }

        try {
            // Only _id and package_name are projected. If the query returns null, ?.use skips the
            // scan and nothing is deleted.
            context.contentResolver.query(
                androidx.tvprovider.media.tv.TvContractCompat.Channels.CONTENT_URI,
                arrayOf("_id", "package_name"),
                null, null, null
            )?.use { cursor ->
                val idIdx = cursor.getColumnIndex("_id")
                val pkgIdx = cursor.getColumnIndex("package_name")
                // getColumnIndex gives -1 for a missing column. In that case no rows are gathered
                // and the method deletes nothing.
                if (idIdx != -1 && pkgIdx != -1) {
                    while (cursor.moveToNext()) {
                        try {
                            val rowId = cursor.getLong(idIdx)
                            val pkgName = cursor.getString(pkgIdx) ?: ""
                            // A row owned by another package, or one with a null package name
                            // (read as ""), is never a candidate.
                            if (pkgName == context.packageName) {
                                systemOwnedStaleChannels.add(rowId)
                            }
                        } catch (e: Exception) {
                            // Skip rows that cannot be read
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }

        // For example, with preferences holding 10, 11 and 12 and the provider listing 10, 11, 12
        // and 15 for this package, only row 15 is deleted.
        systemOwnedStaleChannels.forEach { rowId ->
            if (!activeChannelIds.contains(rowId)) {
                try {
                    // If the helper throws, a direct delete on the channel URI is tried instead. A
                    // failure there too leaves the row in place.
                    helper.deletePreviewChannel(rowId)
                } catch (e: Exception) {
                    try {
                        context.contentResolver.delete(
                            android.media.tv.TvContract.buildChannelUri(rowId),
                            null,
                            null
                        )
                    } catch (inner: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Deletes all existing programs from a channel
     */
    fun deleteChannelPrograms(context: Context, channelId: Long) {
        try {
            // The "channel" query parameter narrows the PreviewPrograms delete to the programs of
            // one channel. Callers run this before republishing so programs do not pile up across
            // refreshes.
            val channelUri = androidx.tvprovider.media.tv.TvContractCompat.PreviewPrograms.CONTENT_URI.buildUpon()
                .appendQueryParameter("channel", channelId.toString())
                .build()
            context.contentResolver.delete(channelUri, null, null)
        } catch (e: Exception) {
        }
    }

    /**
     * Find existing channel or create a new one
     */
    @android.annotation.SuppressLint("RestrictedApi")
    fun getOrCreateChannel(
        context: Context,
        helper: PreviewChannelHelper,
        title: String,
        description: String,
        internalId: String
    ): Long {
        // Returns the channel row ID, or -1L when publishing or saving fails. The outer catch
        // turns any other unexpected exception into -1L too.
        return try {
            val sp = solvotor.pro.utils.helper.SPHelper(context)
            val editor = sp.prefsEditor

            // 1. Query system channels directly and match by package name and internal ID
            val allChannels = mutableListOf<androidx.tvprovider.media.tv.PreviewChannel>()
            // All columns are requested because PreviewChannel.fromCursor reads the full row. Rows
            // it cannot parse are skipped, and a failed query leaves the list empty, which leads
            // to creating a new channel.
            try {
                context.contentResolver.query(
                    androidx.tvprovider.media.tv.TvContractCompat.Channels.CONTENT_URI, null, null, null, null
                )?.use { cursor ->
                    while (cursor.moveToNext()) {
                        try {
                            allChannels.add(androidx.tvprovider.media.tv.PreviewChannel.fromCursor(cursor))
                        } catch (ex: Exception) {
                            // Skip rows that cannot be parsed
                        }
                    }
                }
            } catch (e: Exception) {
            }

            // A match needs both this package's name and the same internal provider ID. Sorting
            // ascending by id puts the highest row ID last.
            val matchingChannels = allChannels.filter { ch ->
                ch.toContentValues().getAsString("package_name") == context.packageName &&
                ch.toContentValues().getAsString("internal_provider_id") == internalId
            }.sortedBy { it.id }

            val existingChannel = if (matchingChannels.isNotEmpty()) {
                // Keep the newest match and delete the older duplicates
                val duplicates = matchingChannels.dropLast(1)
                duplicates.forEach { dup ->
                    try {
                        context.contentResolver.delete(
                            android.media.tv.TvContract.buildChannelUri(dup.id),
                            null,
                            null
                        )
                    } catch (e: Exception) {
                    }
                }
                matchingChannels.last()
            } else {
                null
            }

            // When a channel is reused, only its name and description are refreshed. A failed
            // update is ignored and the existing ID is still returned and saved.
            if (existingChannel != null) {
                // Update name and description
                val updatedChannel = androidx.tvprovider.media.tv.PreviewChannel.Builder(existingChannel)
                    .setDisplayName(title)
                    .setDescription(description)
                    .build()
                try {
                    helper.updatePreviewChannel(existingChannel.id, updatedChannel)
                } catch (e: Exception) {
                }

                // Save ID in SP
                when (internalId) {
                    "eppi_favorite_channels_channel" -> {
                        // Only the three known internal IDs map to a preference key. Any other
                        // internalId still gets its ID returned but is not recorded, so a later
                        // prune treats that row as stale.
                        editor.putLong("favorites_channel_id", existingChannel.id)
                        editor.apply()
                    }
                    "eppi_recent_series_channel" -> {
                        editor.putLong("series_channel_id", existingChannel.id)
                        editor.apply()
                    }
                    "eppi_recent_movies_channel" -> {
                        editor.putLong("movies_channel_id", existingChannel.id)
                        editor.apply()
                    }
                }
                existingChannel.id
            } else {
                // 2. Cache local logo in cacheDir
                val cacheFile = java.io.File(context.cacheDir, "tv_channel_logo_$internalId.png")
                // The logo PNG is written once per internalId into cacheDir and reused afterwards.
                // If the resource decodes to null, no file is written and the channel is built
                // without a logo URI.
                try {
                    if (!cacheFile.exists()) {
                        val logoBitmap = android.graphics.BitmapFactory.decodeResource(context.resources, solvotor.pro.R.raw.splashlogo)
                        if (logoBitmap != null) {
                            java.io.FileOutputStream(cacheFile).use { out ->
                                logoBitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out)
                            }
                        }
                    }
                } catch (e: Exception) {
                }

                // 3. Build Channel with Builder and logo URI
                val channelId = try {
                    // A file URI is set only if the cache file actually exists after the step
                    // above.
                    val logoUri = if (cacheFile.exists()) android.net.Uri.fromFile(cacheFile) else null
                    val channelBuilder = androidx.tvprovider.media.tv.PreviewChannel.Builder()
                        .setDisplayName(title)
                        .setDescription(description)
                        .setInternalProviderId(internalId)
                        .setAppLinkIntentUri(android.net.Uri.parse("solvotor://content?type=home"))
                    
                    if (logoUri != null) {
                        channelBuilder.setLogoUri(logoUri)
                    }
                    
                    val channel = channelBuilder.build()
                    // publishChannel yields the new row ID. Any exception becomes -1L, which makes
                    // the method return early and skip the logo and preference steps.
                    helper.publishChannel(channel)
                } catch (e: Exception) {
                    -1L
                }

                if (channelId == -1L) {
                    return -1L
                }

                // 4. Insert channel logo directly using standard TvContract
                try {
                    // The bitmap is decoded again and streamed into the provider's logo URI for
                    // the new channel. This happens regardless of the logo URI set on the builder,
                    // and its failure does not affect the returned ID.
                    val logoBitmap = android.graphics.BitmapFactory.decodeResource(context.resources, solvotor.pro.R.raw.splashlogo)
                    if (logoBitmap != null) {
                        val logoUri = android.media.tv.TvContract.buildChannelLogoUri(channelId)
                        context.contentResolver.openOutputStream(logoUri)?.use { out ->
                            logoBitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out)
                        }
                    }
                } catch (e: Exception) {
                }

                // 5. Save channel ID in SharedPreferences directly
                try {
                    // The preference keys match the ones pruneUnusedChannels and
                    // setChannelBrowsable read. If saving throws, -1L is returned, so the caller
                    // skips filling this channel.
                    when (internalId) {
                        "eppi_favorite_channels_channel" -> {
                            editor.putLong("favorites_channel_id", channelId)
                            editor.apply()
                        }
                        "eppi_recent_series_channel" -> {
                            editor.putLong("series_channel_id", channelId)
                            editor.apply()
                        }
                        "eppi_recent_movies_channel" -> {
                            editor.putLong("movies_channel_id", channelId)
                            editor.apply()
                        }
                    }
                } catch (e: Exception) {
                    return -1L
                }

                channelId
            }
        } catch (ex: Exception) {
            -1L
        }
    }

    /**
     * Sets browsability of a TV Channel
     */
    fun setChannelBrowsable(context: Context, channelId: Long, hidden: Boolean) {
        // hidden == false is the show path: it writes COLUMN_BROWSABLE = 1 directly and falls back
        // to requestChannelBrowsable only if that update throws.
        if (!hidden) {
            // Make sure it's visible
            try {
                val contentValues = android.content.ContentValues().apply {
                    put(android.media.tv.TvContract.Channels.COLUMN_BROWSABLE, 1)
                }
                context.contentResolver.update(
                    android.media.tv.TvContract.buildChannelUri(channelId),
                    contentValues,
                    null,
                    null
                )
            } catch (e: Exception) {
                try {
                    androidx.tvprovider.media.tv.TvContractCompat.requestChannelBrowsable(context, channelId)
                } catch (inner: Exception) {
                }
            }
            // Returning here keeps the show path away from the hide path, which can delete the
            // channel.
            return
        }

        // Hide the channel
        try {
            val contentValues = android.content.ContentValues().apply {
                put(android.media.tv.TvContract.Channels.COLUMN_BROWSABLE, 0)
            }
            // Hiding sets COLUMN_BROWSABLE to 0 and leaves the channel and its preference slot in
            // place. The delete-and-reset steps below run only when this update throws.
            context.contentResolver.update(
                android.media.tv.TvContract.buildChannelUri(channelId),
                contentValues,
                null,
                null
            )
        } catch (e: Exception) {
            // Hiding failed, remove the channel instead
            try {
                // A new PreviewChannelHelper is built here because this method gets none from its
                // caller. Direct provider delete is the second fallback.
                PreviewChannelHelper(context).deletePreviewChannel(channelId)
            } catch (deleteEx: Exception) {
                try {
                    context.contentResolver.delete(
                        android.media.tv.TvContract.buildChannelUri(channelId),
                        null,
                        null
                    )
                } catch (ex: Exception) {
                }
            }

            // Reset defaults in Shared Preferences
            try {
                // Every slot still pointing at the removed ID is reset to -1L. The three checks
                // are independent, so duplicate IDs across slots are all cleared.
                val sp = solvotor.pro.utils.helper.SPHelper(context)
                val editor = sp.prefsEditor
                if (sp.moviesChannelId == channelId) {
                    editor.putLong("movies_channel_id", -1L)
                    editor.apply()
                }
                if (sp.seriesChannelId == channelId) {
                    editor.putLong("series_channel_id", -1L)
                    editor.apply()
                }
                if (sp.favoritesChannelId == channelId) {
                    editor.putLong("favorites_channel_id", -1L)
                    editor.apply()
                }
            } catch (spEx: Exception) {
            }
        }
    }

    /**
     * Adds a LiveChannelEntity program to the specified channel
     */
    fun addLiveChannelProgram(
        helper: PreviewChannelHelper,
        channelId: Long,
        entity: LiveChannelEntity,
        weight: Int
    ) {
        try {
            // The deep link carries the stream ID with type=channel. The same pattern with
            // type=movie or type=series is used in the other two builders.
            val deepLink = android.net.Uri.parse("solvotor://content?type=channel&id=${entity.streamId}")
            // A blank icon means no poster art, and the aspect ratio is left unset as well.
            val thumbnail = if (entity.streamIcon.isNotBlank()) {
                android.net.Uri.parse(entity.streamIcon)
            } else {
                null
            }

            // The caller supplies the weight. Among the programs of a channel, a larger weight
            // marks a more important program.
            val programBuilder = androidx.tvprovider.media.tv.PreviewProgram.Builder()
                .setChannelId(channelId)
                .setTitle(entity.name)
                .setDescription("Canal Ao Vivo • Assista agora")
                .setType(androidx.tvprovider.media.tv.TvContractCompat.PreviewProgramColumns.TYPE_CHANNEL)
                .setIntentUri(deepLink)
                .setWeight(weight)

            if (thumbnail != null) {
                programBuilder.setPosterArtUri(thumbnail)
                // Live channels use a 16:9 poster, while movies and series below use 2:3 poster
                // art.
                programBuilder.setPosterArtAspectRatio(
                    androidx.tvprovider.media.tv.TvContractCompat.PreviewProgramColumns.ASPECT_RATIO_16_9
                )
            }

            // Any exception drops only this program. The caller's loop goes on with the next
            // entity.
            helper.publishPreviewProgram(programBuilder.build())
        } catch (e: Exception) {
        }
    }

    /**
     * Adds a MovieEntity program to the specified channel
     */
    fun addMovieProgram(
        helper: PreviewChannelHelper,
        channelId: Long,
        entity: MovieEntity,
        weight: Int
    ) {
        try {
            // Movies link by streamId and use streamIcon for the poster, the same fields the live
            // channel builder uses.
            val deepLink = android.net.Uri.parse("solvotor://content?type=movie&id=${entity.streamId}")
            val thumbnail = if (entity.streamIcon.isNotBlank()) {
                android.net.Uri.parse(entity.streamIcon)
            } else {
                null
            }

            val programBuilder = androidx.tvprovider.media.tv.PreviewProgram.Builder()
                .setChannelId(channelId)
                .setTitle(entity.name)
                .setDescription("Filme recomendado • Assista agora")
                .setType(androidx.tvprovider.media.tv.TvContractCompat.PreviewProgramColumns.TYPE_MOVIE)
                .setIntentUri(deepLink)
                .setWeight(weight)

            if (thumbnail != null) {
                programBuilder.setPosterArtUri(thumbnail)
                programBuilder.setPosterArtAspectRatio(
                    androidx.tvprovider.media.tv.TvContractCompat.PreviewProgramColumns.ASPECT_RATIO_2_3
                )
            }

            // Publishing failure is swallowed, so a movie row can end up with fewer programs than
            // it was given.
            helper.publishPreviewProgram(programBuilder.build())
        } catch (e: Exception) {
        }
    }

    /**
     * Adds a SeriesEntity program to the specified channel
     */
    fun addSeriesProgram(
        helper: PreviewChannelHelper,
        channelId: Long,
        entity: SeriesEntity,
        weight: Int
    ) {
        try {
            // Series link by seriesId and take their poster from cover instead of streamIcon.
            val deepLink = android.net.Uri.parse("solvotor://content?type=series&id=${entity.seriesId}")
            val thumbnail = if (entity.cover.isNotBlank()) {
                android.net.Uri.parse(entity.cover)
            } else {
                null
            }

            val programBuilder = androidx.tvprovider.media.tv.PreviewProgram.Builder()
                .setChannelId(channelId)
                .setTitle(entity.name)
                .setDescription("Série recomendada • Assista agora")
                .setType(androidx.tvprovider.media.tv.TvContractCompat.PreviewProgramColumns.TYPE_TV_SERIES)
                .setIntentUri(deepLink)
                .setWeight(weight)

            if (thumbnail != null) {
                programBuilder.setPosterArtUri(thumbnail)
                programBuilder.setPosterArtAspectRatio(
                    androidx.tvprovider.media.tv.TvContractCompat.PreviewProgramColumns.ASPECT_RATIO_2_3
                )
            }

            // As with the other builders, a failed publish skips this series silently.
            helper.publishPreviewProgram(programBuilder.build())
        } catch (e: Exception) {
        }
    }

    /**
     * Clears all programs and channels to reset states
     */
    fun clearAllChannels(context: Context) {
        try {
            val helper = PreviewChannelHelper(context)
            val sp = solvotor.pro.utils.helper.SPHelper(context)
            val editor = sp.prefsEditor
            val mId = sp.moviesChannelId
            val sId = sp.seriesChannelId
            val fId = sp.favoritesChannelId
            
            // Only slots that are set (not -1L) are deleted in this first pass.
            val channelIdsToClear = mutableListOf<Long>()
            if (mId != -1L) channelIdsToClear.add(mId)
            if (sId != -1L) channelIdsToClear.add(sId)
            if (fId != -1L) channelIdsToClear.add(fId)
            
            // Cleanup our known active channels
            channelIdsToClear.forEach { chId ->
                try {
                    helper.deletePreviewChannel(chId)
                } catch (e: Exception) {
                    // Fallback delete
                    try {
                        context.contentResolver.delete(
                            android.media.tv.TvContract.buildChannelUri(chId),
                            null,
                            null
                        )
                    } catch (inner: Exception) {
                    }
                }
            }
            
            // Delete any leftover channels from our app still in the TV provider
            context.contentResolver.query(
                androidx.tvprovider.media.tv.TvContractCompat.Channels.CONTENT_URI,
                arrayOf("_id", "package_name"),
                null, null, null
            )?.use { cursor ->
                val idIdx = cursor.getColumnIndex("_id")
                val pkgIdx = cursor.getColumnIndex("package_name")
                
                // This second pass removes rows of this package that no slot records. Unlike
                // pruneUnusedChannels, no active set is spared, so every channel of this package
                // is targeted.
                if (idIdx != -1 && pkgIdx != -1) {
                    while (cursor.moveToNext()) {
                        val rowId = cursor.getLong(idIdx)
                        val pkgName = cursor.getString(pkgIdx) ?: ""
                        if (pkgName == context.packageName) {
                            try {
                                helper.deletePreviewChannel(rowId)
                            } catch (e: Exception) {
                                // Fallback delete
                                try {
                                    context.contentResolver.delete(
                                        android.media.tv.TvContract.buildChannelUri(rowId),
                                        null,
                                        null
                                    )
                                } catch (inner: Exception) {
                                }
                            }
                        }
                    }
                }
            }
            
            // Reset defaults in Shared Preferences
            editor.putLong("movies_channel_id", -1L)
            // Each key is applied on its own. After this, every slot reads -1L, so the next
            // refresh creates fresh channels.
            editor.apply()
            editor.putLong("series_channel_id", -1L)
            editor.apply()
            editor.putLong("favorites_channel_id", -1L)
            editor.apply()
            
            // Clear the TV channel prompt flag
            editor.putBoolean("has_prompted_for_tv_channels", false)
            // The prompt flag is set back to false along with the channel slots.
            editor.apply()
        } catch (e: Exception) {
        }
    }

    /**
     * Synchronizes top 15 items of Recent Movies, Recent Series, and Favorites to Android TV Preview Channels.
     */
    fun refreshRecommendationChannels(
        context: Context,
        movies: List<MovieEntity>,
        series: List<SeriesEntity>,
        channels: List<LiveChannelEntity>
    ) {
        try {
            // One helper is shared by pruning, channel lookup and program publishing for the whole
            // refresh.
            val helper = PreviewChannelHelper(context)

            // 0. Prune our own outdated, stale, or duplicated channels in Android TV home / launcher screen
            pruneUnusedChannels(context, helper)

            // 1. Maintain Recently Added Movies Channel
            val moviesChannelId = getOrCreateChannel(
                context,
                helper,
                "Filmes Adicionados Recentemente",
                "Os mais novos filmes adicionados ao catálogo",
                "eppi_recent_movies_channel"
            )
            // -1L means the channel could not be found or created. That channel is then skipped
            // both here and in the browsability step.
            if (moviesChannelId != -1L) {
                // Old programs are removed first so the row reflects only the current list.
                deleteChannelPrograms(context, moviesChannelId)
                val topMovies = movies.take(15)
                // The weight counts down from the list size. With 15 items the first gets weight 15
                // and the last gets weight 1.
                topMovies.forEachIndexed { index, movie ->
                    addMovieProgram(helper, moviesChannelId, movie, topMovies.size - index)
                }
            }

            // 2. Maintain Recently Added Series Channel
            val seriesChannelId = getOrCreateChannel(
                context,
                helper,
                "Séries Adicionadas Recentemente",
                "As mais novas séries adicionadas ao catálogo",
                "eppi_recent_series_channel"
            )
            if (seriesChannelId != -1L) {
                deleteChannelPrograms(context, seriesChannelId)
                // Same countdown as movies. For example, with 4 series the weights are 4, 3, 2 and
                // 1.
                val topSeries = series.take(15)
                topSeries.forEachIndexed { index, series ->
                    addSeriesProgram(helper, seriesChannelId, series, topSeries.size - index)
                }
            }

            // 3. Maintain Favorites Channel
            val favChannelId = getOrCreateChannel(
                context,
                helper,
                "Canais Favoritos",
                "Seus canais de TV ao vivo favoritos",
                "eppi_favorite_channels_channel"
            )
            if (favChannelId != -1L) {
                deleteChannelPrograms(context, favChannelId)
                // The favorites row is filled from the live channel list, capped at 15 like the
                // others.
                val topFavs = channels.take(15)
                topFavs.forEachIndexed { index, fav ->
                    addLiveChannelProgram(helper, favChannelId, fav, topFavs.size - index)
                }
            }

            // 4. Post-sync Maintenance: Dynamically hide or show channels based on content availability
            if (moviesChannelId != -1L) {
                // An empty list hides the channel and a non-empty one shows it. take(15).isEmpty()
                // is true exactly when the list itself is empty.
                setChannelBrowsable(context, moviesChannelId, movies.take(15).isEmpty())
            }
            if (seriesChannelId != -1L) {
                setChannelBrowsable(context, seriesChannelId, series.take(15).isEmpty())
            }
            if (favChannelId != -1L) {
                // The closing prune runs after all three IDs are stored. Rows of this package that
                // no slot records are deleted, including a channel deleted and unrecorded by a
                // failed hide.
                setChannelBrowsable(context, favChannelId, channels.take(15).isEmpty())
            }

            // 5. Prune unused older channels after updating
            pruneUnusedChannels(context, helper)
        } catch (e: Exception) {
        }
    }
}
