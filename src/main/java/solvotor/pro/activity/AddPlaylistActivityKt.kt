/*
 * Holds fixed Portuguese labels for a playlist form as composable lambdas, held as fields of one
 * object; each emits a single Material 3 Text and must run inside a composition.
 */
package solvotor.pro.activity

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object AddPlaylistActivityKt {
    val playlistNameLabel: @Composable () -> Unit = {
        Text("Nome do Playlist")
    }

    val playlistExampleLabel: @Composable () -> Unit = {
        Text("Ex: Minha Lista")
    }

    val playlistUrlLabel: @Composable () -> Unit = {
        Text("URL da Playlist M3U")
    }

    val playlistUrlExampleLabel: @Composable () -> Unit = {
        Text("http://exemplo.com/lista.m3u")
    }
}
