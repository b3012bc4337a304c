/*
 * Lazy-list item holding the single-line search field: it shows the shared query, writes edits
 * back through QueryChangeHandler and takes its label from the wizard step.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cz.torvolia.lrw.ui.lrwGreen
import cz.torvolia.lrw.ui.lrwGreenDark
import cz.torvolia.lrw.ui.lrwLine
import cz.torvolia.lrw.ui.lrwText

internal class SearchFieldItem(
    private val queryState: MutableState<String>,
    private val deviceStepState: MutableState<Int>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        OutlinedTextField(
            value = queryState.value,
            onValueChange = remember(queryState) { QueryChangeHandler(queryState) },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            label = { SearchLabel(deviceStepState).invoke() },
            colors = OutlinedTextFieldDefaults.colors(
                cursorColor = lrwGreen,
                focusedBorderColor = lrwGreen,
                unfocusedBorderColor = lrwLine,
                focusedLabelColor = lrwGreenDark,
                focusedTextColor = lrwText,
                unfocusedTextColor = lrwText,
            ),
            shape = RoundedCornerShape(16.dp),
        )
    }
}
