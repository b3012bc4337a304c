/*
 * Wraps one page of measurement rows with paging counts, an ok flag and optional error text; the
 * defaults give an empty first page with ok false.
 */
package cz.torvolia.lrw.data

data class MeasurementRecordsResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val page: Int = 1,
    val page_size: Int = 3,
    val total: Int = 0,
    val total_pages: Int = 1,
    val rows: List<MeasurementRecordDto> = emptyList()
)
