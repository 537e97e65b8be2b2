/*
 * A text-field composable that keeps its own text state, seeded once from text. It accepts an edit
 * only if the edit keeps the length within maxChar, and then passes the new value to
 * onValueChange. The field has a transparent background and no indicator line, so the rounded look
 * comes from the border in the modifier. The label string is shown as a placeholder hint rather
 * than as a floating label.
 */
package com.meldelor.notificationhistory.feature.tracker.presentation.component

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * Passing any modifier replaces the whole default chain, including the 20.dp light-gray border, so
 * callers who want the border must add it themselves.
 */
@Composable
fun RoundedTextField(
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(0.dp)
        .border(1.dp, Color.LightGray, shape = RoundedCornerShape(20.dp)),
    onValueChange: (String) -> Unit = {},
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
    maxChar: Int = 50,
    text: String = "",
    label: String = "",
    trailingIcon: ImageVector? = null
) {
    // The text parameter is read only on first composition; after that, later changes to text are
    // not shown because the field displays this remembered state.
    val textValue = remember { mutableStateOf(text) }
    val textStyle = MaterialTheme.typography.bodyLarge
    val shape = RoundedCornerShape(15.dp)
    // Container and indicator colours are transparent so that only the modifier's border outlines
    // the field.
    val colors = TextFieldDefaults.colors(
        focusedTextColor = Color.Black,
        unfocusedTextColor = Color.Black,
        disabledTextColor = Color.Transparent,
        focusedContainerColor = Color.Transparent,
        unfocusedContainerColor = Color.Transparent,
        disabledContainerColor = Color.Transparent,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent
    )

    TextField(
        value = textValue.value,
        onValueChange = {
            // Input longer than maxChar is ignored
            if (it.length <= maxChar) {
                // A rejected edit is dropped whole, not trimmed. With maxChar 50, a paste that
                // would make 51 characters keeps the old value and skips the callback.
                textValue.value = it
                onValueChange.invoke(it)
            }
        },
        modifier = modifier,
        textStyle = textStyle,
        label = null,
        placeholder = {
            Text(
                text = label,
                style = MaterialTheme.typography.bodyLarge
            )
        },
        trailingIcon = {
            if (trailingIcon != null) {
                // The slot lambda is always passed, but it draws nothing when trailingIcon is
                // null.
                Icon(
                    imageVector = trailingIcon,
                    contentDescription = "trailing icon",
                    modifier = Modifier.size(32.dp)
                )
            }
        },
        keyboardOptions = keyboardOptions,
        singleLine = false,
        maxLines = 1,
        shape = shape,
        colors = colors
    )
}
