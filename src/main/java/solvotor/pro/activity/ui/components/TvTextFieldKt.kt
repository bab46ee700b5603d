/*
 * Draws a labelled outlined text field styled for TV. Focus is read from two sources, the shared
 * interaction source and onFocusChanged, and merged into one flag. That flag drives the animated
 * scale, the ring width and colour, the container and text colours, the shadow and the font
 * weight. The field's own outline is always transparent, so all focus feedback comes from the
 * modifiers chained after it. The caller supplies the focus requester, keyboard handling and a
 * test tag, which is exposed as the content description.
 */
package solvotor.pro.activity.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.MaterialTheme

/**
 * TV text field with focus scaling, a focus ring and large typography
 */
@Composable
fun TvTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    placeholder: String = "",
    isError: Boolean = false,
    error: String? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingContent: @Composable (() -> Unit)? = null,
    leadingContent: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    modifier: Modifier,
    requester: FocusRequester,
    testTag: String,
    singleLine: Boolean = true,
    showLabel: Boolean = true
) {
    // This source is also handed to OutlinedTextField below, so the focus and press states here
    // follow that field's own interactions.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    val isPressed by interactionSource.collectIsPressedAsState()
    
    // Focus is also tracked through onFocusChanged on the text field itself
    var localFocus by remember { mutableStateOf(false) }
    // Either signal counts as focus. The visuals switch as soon as one of them reports focus and
    // revert only once both are false.
    val isActuallyFocused = isFocused || localFocus
    
    // Scale up while focused
    val scale by androidx.compose.animation.core.animateFloatAsState(
        targetValue = if (isActuallyFocused) 1.05f else 1.0f,
        label = "scale"
    )
    
    // The focused width is TvFocusTokens.focusBorderWidth read as a raw float (4 dp becomes 4f),
    // and the unfocused width is 2f. The float is turned back into Dp in the border modifier.
    val borderWidth = if (isActuallyFocused) TvFocusTokens.focusBorderWidth.value else 2f
    // When the field is idle, the ring fades to white at 15% alpha instead of disappearing, so the
    // field's bounds stay visible.
    val focusRingColor = if (isActuallyFocused) TvFocusTokens.primaryColor() else Color.White.copy(alpha = 0.15f)
    // The same container colour is passed for the focused, unfocused and error states. Only focus
    // changes it, from 50% to 95% opaque black.
    val containerColor = if (isActuallyFocused) Color.Black.copy(alpha = 0.95f) else Color.Black.copy(alpha = 0.5f)

    // Dynamic colors
    val textColor = if (isActuallyFocused) Color.White else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f)
    
    // Scaling the Column makes the label and the field grow together, animating from 1.0 to 1.05.
    // The test tag becomes the content description without merging child semantics.
    Column(modifier = modifier.scale(scale).semantics(mergeDescendants = false) { contentDescription = testTag }) {
        // The label shows only when showLabel is true and label is non-empty; an empty label with
        // showLabel true draws nothing.
        if (showLabel && label.isNotEmpty()) {
            Text(
                text = label,
                modifier = Modifier.padding(bottom = 6.dp),
                color = if (isActuallyFocused) TvFocusTokens.primaryColor() else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
        }

        // The placeholder slot is filled only for a non-empty placeholder. Supporting text depends
        // only on error being non-null, so isError alone colours the field but shows no message.
        // The error border is transparent too, so an error never changes the outline.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            placeholder = if (placeholder.isNotEmpty()) {
                { Text(placeholder, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f), fontSize = 24.sp) }
            } else null,
            leadingIcon = leadingContent,
            trailingIcon = trailingContent,
            supportingText = if (error != null) {
                { Text(error, color = MaterialTheme.colorScheme.error, fontSize = 18.sp) }
            } else null,
            isError = isError,
            singleLine = singleLine,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            interactionSource = interactionSource,
            textStyle = TextStyle(
                color = textColor,
                fontSize = 24.sp,
                fontWeight = if (isActuallyFocused) FontWeight.Bold else FontWeight.Normal
            ),
            shape = RoundedCornerShape(8.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = textColor,
                unfocusedTextColor = textColor,
                focusedContainerColor = containerColor,
                unfocusedContainerColor = containerColor,
                errorContainerColor = containerColor,
                cursorColor = TvFocusTokens.primaryColor(),
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
                errorBorderColor = Color.Transparent
            ),
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(requester)
                .onFocusChanged { localFocus = it.isFocused }
                .shadow(if (isActuallyFocused) 15.dp else 0.dp, RoundedCornerShape(8.dp), ambientColor = TvFocusTokens.primaryColor(), spotColor = TvFocusTokens.primaryColor())
                // The field's own outline is transparent; the focus ring is drawn by this border
                .border(androidx.compose.ui.unit.Dp(borderWidth), focusRingColor, RoundedCornerShape(8.dp))
        )
    }
}
