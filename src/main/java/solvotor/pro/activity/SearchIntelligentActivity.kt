package solvotor.pro.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import solvotor.pro.R

/**
 * Private 24dp back arrow, visible only inside this file.
 */
private val searchIntelligentLambda1: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.arrow_left_line),
            contentDescription = "Back",
            modifier = Modifier.size(24.dp)
        )
    }

 /**
  * Null description marks the 18dp search glyph as decorative, so accessibility services skip it.
  */
 val searchIntelligentLambda2: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_search),
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
    }

/**
 * Public 20dp mic icon with a "Mic" description, so accessibility services announce it.
 */
val searchIntelligentLambda3: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.mic_icon),
            contentDescription = "Mic",
            modifier = Modifier.size(20.dp)
        )
    }
