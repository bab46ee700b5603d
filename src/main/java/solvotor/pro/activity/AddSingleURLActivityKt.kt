/*
 * Holds fixed Portuguese labels for a single-stream form as composable lambdas on one object; each
 * emits a single Material 3 Text and can only be invoked inside a composition.
 */
package solvotor.pro.activity

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object AddSingleURLActivityKt {
    val channelNameLabel: @Composable () -> Unit = {
        Text("Nome da Transmissão")
    }

    val channelExampleLabel: @Composable () -> Unit = {
        Text("Ex: Canal de Teste")
    }

    val streamUrlLabel: @Composable () -> Unit = {
        Text("Link do Vídeo / Stream")
    }

    val streamUrlExampleLabel: @Composable () -> Unit = {
        Text("Ex: http://exemplo.com/live.m3u8")
    }
}
