/*
 * Connects the records paging state to MeasurementRecordsPanel. It reads the response, the loading
 * flag and the page size for display, and hands back callbacks that only write recordsPage and
 * recordsPageSize. Reading these states inside invoke makes the panel recompose whenever any of
 * them changes.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import cz.torvolia.lrw.data.MeasurementRecordsResponse

internal class RecordsPanelItem(
    private val recordsPageSize: MutableState<Int>,
    private val recordsPage: MutableState<Int>,
    private val records: MutableState<MeasurementRecordsResponse?>,
    private val recordsLoading: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val response = records.value
        val isLoading = recordsLoading.value
        val pageSize = recordsPageSize.value
        // A new page size resets to page 1, because the current page may exceed the new page
        // count.
        val onPageSizeChange: (Int) -> Unit = { size ->
            recordsPageSize.value = size
            recordsPage.value = 1
        }
        // Pages are 1-based, so going back from page 1 does nothing.
        val onPreviousPage: () -> Unit = {
            if (recordsPage.value > 1) {
                recordsPage.value = recordsPage.value - 1
            }
        }
        // Advances only while below total_pages; for example, page 3 of 3 stays at 3.
        val onNextPage: () -> Unit = {
            val page = recordsPage.value
            val currentResponse = records.value
            // Without loaded records there is only a single page
            if (page < (currentResponse?.total_pages ?: 1)) {
                recordsPage.value = recordsPage.value + 1
            }
        }
        // The callbacks read .value when invoked, not the values captured above. A click therefore
        // acts on the page and response current at that moment.
        MeasurementRecordsPanel(
            response,
            isLoading,
            pageSize,
            onPageSizeChange,
            onPreviousPage,
            onNextPage
        )
    }
}
