package solvotor.pro.activity.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import solvotor.pro.R

/**
 * Renders nothing. A top-level val is one shared instance, so passing it creates no new lambda on
 * recomposition.
 */
val emptyRowScopeLambda: @Composable RowScope.() -> Unit = { }

val backIconLambda: @Composable () -> Unit = {
    Image(painter = painterResource(R.drawable.caret_left), contentDescription = "Back",
        modifier = Modifier
            .size(24.dp))
}

val aiSearchIconLambda: @Composable () -> Unit = {
    Image(painter = painterResource(R.drawable.magnifying_glass_plus), contentDescription = "AI Search",
        modifier = Modifier
            .size(22.dp))
}

val searchIconLambda: @Composable () -> Unit = {
    Image(painter = painterResource(R.drawable.magnifying_glass), contentDescription = "Search",
        modifier = Modifier
            .size(20.dp))
}

val filterIconLambda: @Composable () -> Unit = {
    Image(painter = painterResource(R.drawable.funnel), contentDescription = "Filter",
        modifier = Modifier
            .size(20.dp))
}

val sortRatingIconLambda: @Composable () -> Unit = {
    Image(painter = painterResource(R.drawable.sort_ascending), contentDescription = "Sort/Rating",
        modifier = Modifier
            .size(20.dp))
}

val filterCategoriesTextLambda: @Composable () -> Unit = {
    Text(text = "Filtrar categorias")
}

val searchPlaceholderTextLambda: @Composable () -> Unit = {
    Text(text = "Pesquisar...")
}

/**
 * The colour comes from onSurface, so it follows the current theme.
 */
val tintedFilterCategoriesTextLambda: @Composable () -> Unit = {
    Text(
        text = "Filtrar categorias",
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
    )
}

/**
 * At 0.4 alpha this placeholder is fainter than the 0.6 filter label.
 */
val tintedSearchPlaceholderTextLambda: @Composable () -> Unit = {
    Text(
        text = "Pesquisar...",
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
    )
}

/**
 * A null contentDescription keeps accessibility services from announcing it. The white tint is
 * fixed, so it stays white in light and dark themes.
 */
val dimmedSearchIconLambda: @Composable () -> Unit = {
    Image(painter = painterResource(R.drawable.magnifying_glass), contentDescription = null,
        modifier = Modifier
            .size(18.dp),
        colorFilter = ColorFilter.tint(Color.White.copy(alpha = 0.6f)))
}

val micIconLambda: @Composable () -> Unit = {
    Image(painter = painterResource(R.drawable.microphone_stand), contentDescription = "Mic",
        modifier = Modifier
            .size(24.dp),
        colorFilter = ColorFilter.tint(Color.White))
}

/**
 * The inner Box fills the parent and centres the label. onPrimary is the Material 3 colour for
 * content drawn over primary.
 */
val tryAgainButtonLambda: @Composable BoxScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = "Tentar Novamente",
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

val reloadButtonLambda: @Composable BoxScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = "Recarregar",
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}
