package cz.torvolia.lrw

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cz.torvolia.lrw.data.AppUpdateResponse
import cz.torvolia.lrw.data.AuthRepository
import cz.torvolia.lrw.ui.lrwPanel
import kotlinx.coroutines.CoroutineScope
import android.content.Context

/**
 * Lazy-list item that wraps the update content in a rounded card. The state holders are passed as
 * the same MutableState objects, so writes made inside AppUpdateScreenColumnContent reach the caller's
 * state. The item scope argument is not used.
 */
internal class AppUpdateScreenCardItem(
    private val hasUpdate: Boolean,
    private val update: MutableState<AppUpdateResponse?>,
    private val scope: CoroutineScope,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val repository: AuthRepository,
    private val context: Context,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Card(
            Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(lrwPanel),
            elevation = CardDefaults.cardElevation(2.dp),
        ) {
            AppUpdateScreenColumnContent(
                hasUpdate,
                update,
                scope,
                loading,
                error,
                repository,
                context,
            )(this)
        }
    }
}
