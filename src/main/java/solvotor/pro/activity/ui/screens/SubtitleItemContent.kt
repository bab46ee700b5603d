/*
 * Draws the rows of a TV subtitle picker. Two BoxScope overloads lay out a row's inner content:
 * one for a player SubtitleTrack, showing name, language and origin plus a check mark when
 * selected, and one for a SubtitleModel search result, showing name, language and file extension
 * plus an action icon. The SubtitleItemContent class holds a list and a selection callback. When a
 * lazy list calls it with an index, it wraps the model overload in a focusable TvTouchSurface that
 * reports the clicked model.
 */
package solvotor.pro.activity.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import solvotor.pro.R
import solvotor.pro.utils.player.SubtitleTrack
import solvotor.pro.data.model.SubtitleModel
import java.util.Locale
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusChanged
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import solvotor.pro.activity.ui.components.TvTouchSurface

/**
 * Draws one track row: the name on a single line above a dimmed line of language and origin; when
 * selected, the name turns cyan and bold and a check icon appears.
 */
@Composable
internal fun BoxScope.SubtitleItemContent(selected: Boolean, track: SubtitleTrack) {
    Row(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the text column all the width the icon leaves, so a long name is
        // ellipsized instead of pushing the icon off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = track.name,
                color = if (selected) Color(0xFF00E5FF) else Color.White,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium
            )
            // For example, an external track with language "pt" shows "PT • Legenda Externa"; an
            // embedded one ends in "Embutida".
            val subtitle = if (track.isExternal) "Legenda Externa" else "Embutida"
            // A null language falls back to the placeholder text; Kotlin's argument-less
            // uppercase() is locale-invariant, so "en" always becomes "EN".
            val lang = track.language?.uppercase() ?: "Desconhecido"
            Text(
                text = "$lang • ${subtitle}",
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                modifier = Modifier.padding(top = 2.dp),
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // The icon is composed only when selected, so unselected rows reserve no space for it.
        if (selected) {
            Icon(
                painterResource(R.drawable.ic_check),
                contentDescription = "Selecionado",
                modifier = Modifier.size(18.dp),
                tint = Color(0xFF00E5FF)
            )
        }
    }
}

/**
 * Draws one search-result row with no selected state: a bold name of up to two lines, a language
 * and format line, and an action icon that is always shown.
 */
@Composable
internal fun BoxScope.SubtitleItemContent(subtitle: SubtitleModel) {
    Row(
        modifier = Modifier.fillMaxSize().padding(14.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = subtitle.name,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodyMedium
            )
            // Language is shown as given, without upper-casing, while the extension is upper-cased
            // with Locale.ROOT; for example, "en" and "srt" give "en • formato .SRT".
            Text(
                text = "${subtitle.language} • formato .${subtitle.extension.uppercase(Locale.ROOT)}",
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                modifier = Modifier.padding(top = 2.dp),
                style = MaterialTheme.typography.bodyMedium
            )
        }
        Icon(
            painter = painterResource(
                id = R.drawable.ic_token
            ),
            contentDescription = "Baixar e Aplicar",
            modifier = Modifier.size(20.dp),
            tint = Color(0xFF00E5FF)
        )
    }
}

/**
 * Renders the search-result list one item at a time; although onSelect accepts null, this class
 * only ever passes the model at the clicked index.
 */
class SubtitleItemContent(
    private val subtitles: List<SubtitleModel>,
    private val onSelect: (SubtitleModel?) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must lie within subtitles, otherwise the list lookup throws.
        val subtitle = subtitles[index]
        // Tracks focus so the focused row can be scaled up slightly
        val focused = remember { mutableStateOf(false) }
        // Unfocused rows are nearly transparent with a faint 1dp border; focus brightens the
        // container and swaps in a 2dp cyan border.
        val colors = ClickableSurfaceDefaults.colors(
            containerColor = Color.White.copy(alpha = 0.04f),
            focusedContainerColor = Color.White.copy(alpha = 0.1f)
        )
        val border = ClickableSurfaceDefaults.border(
            border = Border(BorderStroke(1.dp, Color.White.copy(alpha = 0.05f))),
            focusedBorder = Border(BorderStroke(2.dp, Color(0xFF00E5FF)))
        )
        val shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(10.dp))
        // onFocusChanged feeds the remembered flag that drives the 2% scale, and each click
        // reports this row's own model.
        TvTouchSurface(
            onClick = { onSelect(subtitle) },
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { focused.value = it.isFocused }
                .scale(if (focused.value) 1.02f else 1f),
            shape = shape,
            colors = colors,
            border = border
        ) {
            // The named argument subtitle matches the SubtitleModel overload, not this class's
            // constructor, which has no parameter by that name.
            SubtitleItemContent(subtitle = subtitle)
        }
    }
}
