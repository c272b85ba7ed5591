package app.norsanor.headlockvintageclothingltd.util

import androidx.activity.ComponentActivity
import app.norsanor.common.utils.collectLatestLifecycleFlow
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.Flow

/**
 * Collects this flow in [activity]'s lifecycle scope; see the activity form in common.utils.
 */
fun <T> Flow<T>.collectLatestLifecycleFlow(activity: ComponentActivity, collect: suspend (T) -> Unit) =
    activity.collectLatestLifecycleFlow(this, collect)

/**
 * An ISO-8601 date-time such as "2024-03-05T14:20:00Z" as "05 Mar 2024"; text that is not one is
 * returned as it is.
 */
fun String.formatDate(): String = runCatching {
    OffsetDateTime.parse(this).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.getDefault()))
}.getOrDefault(this)
