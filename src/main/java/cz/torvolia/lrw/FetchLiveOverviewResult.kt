/*
 * Runs the blocking live fetch and turns any thrown exception into a failed Result.
 */
package cz.torvolia.lrw

import cz.torvolia.lrw.data.LiveResponse

internal suspend fun fetchLiveOverviewResult(): Result<LiveResponse> =
    runCatching { fetchPublicLiveOverview() }
