/*
 * Offers subtitle search as a cold flow that emits one fixed list of three Portuguese (Brazil)
 * entries, each titled with the query and pointing at an SRT or VTT file.
 */
package solvotor.pro.data.repository

import solvotor.pro.data.model.SubtitleModel

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

@Singleton
class SubtitleRepository @Inject constructor() {
    fun search(query: String): Flow<List<SubtitleModel>> {
        // Nothing runs until collection; flowOn moves the emission onto the IO dispatcher, and the
        // flow completes after its single emit.
        return flow {
            // Mock subtitle data
            emit(
                listOf(
                    SubtitleModel("1", "${query} - Legenda Oficial (PT-BR)", "Portuguese (Brazil)", "https://example.com/subtitles/pt_br_official.srt", "application/x-subrip", "srt"),
                    SubtitleModel("2", "${query} - Sincronizada HDRip (PT-BR)", "Portuguese (Brazil)", "https://example.com/subtitles/pt_br_sync.vtt", "text/vtt", "vtt"),
                    SubtitleModel("3", "${query} - Forçada (Somente Partes Estrangeiras)", "Portuguese (Brazil)", "https://example.com/subtitles/pt_br_forced.srt", "application/x-subrip", "srt")
                )
            )
        }.flowOn(Dispatchers.IO)
    }
}
