package cz.torvolia.lrw

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AppUpdateResponse
import cz.torvolia.lrw.data.AuthRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Asks the server for the newest APK; the answer or the error lands in the given states. */
internal fun checkUpdate(
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    repository: AuthRepository,
    update: MutableState<AppUpdateResponse?>,
) {
    scope.launch {
        loading.value = true
        error.value = null
        runCatching { repository.loadAppUpdate() }
            .onSuccess { update.value = it }
            .onFailure { error.value = it.message ?: "Informace o aktualizaci se nepodařilo načíst." }
        loading.value = false
    }
}

/** The app update part of Nastavení: heading, check progress or error, and the version card. */
internal fun LazyListScope.AppUpdateScreen(
    update: MutableState<AppUpdateResponse?>,
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    repository: AuthRepository,
    context: Context,
) {
    // The installed build is BuildConfig.VERSION_CODE; a higher code on the server is an update.
    val hasUpdate = (update.value?.latest_version_code ?: 0) > BuildConfig.VERSION_CODE
    item { SectionTitle("Aktualizace aplikace", "Verze v telefonu a na serveru") }
    if (loading.value) item { LoadingCard("Kontroluji aktualizaci") }
    error.value?.let { item { InfoPanel("Aktualizaci se nepodařilo ověřit", it, isError = true) } }
    item { AppUpdateScreenCardItem(hasUpdate, update, scope, loading, error, repository, context)(this) }
}
