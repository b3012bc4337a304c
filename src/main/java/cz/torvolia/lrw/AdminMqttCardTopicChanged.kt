/*
 * Keeps the topic as typed; saving trims it into application_topic_id.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal fun AdminMqttCardTopicChanged(
    topic: MutableState<String>,
): (String) -> Unit = { topic.value = it }
