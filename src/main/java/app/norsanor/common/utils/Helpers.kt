/*
 * Top-level helpers with no shared state: lifecycle-bound flow collection for activities, pixel
 * and dp conversion from the system display density, share and Custom Tabs intents, Compose
 * modifiers and padding helpers, a mapping from ImageScale to ContentScale, visible-item reporting
 * for lazy lists, and a notification permission check. Only the PaddingValues copy and
 * CollectVisibleItemInfo are composable; the modifier helpers defer their composable reads through
 * composed.
 */
package app.norsanor.common.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.norsanor.common.components.Layout
import app.norsanor.domain.model.norsanor.design.ImageScale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

fun <T> ComponentActivity.collectLatestLifecycleFlow(flow: Flow<T>, collect: suspend (T) -> Unit) {
    lifecycleScope.launch {
        // Collection starts each time the lifecycle reaches CREATED and is cancelled when it drops
        // below, so it stops on destroy; collectLatest also cancels a still-running collect call
        // when a newer value arrives.
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            flow.collectLatest(collect)
        }
    }
}

fun Int.pxToDp(): Int {
    // Uses system-wide display metrics rather than a Context; the division truncates, so 100 px at
    // density 2.75 gives 36.36 and returns 36.
    val density = Resources.getSystem().displayMetrics.density
    return (this / density).toInt()
}

fun dpToPx(dp: Int): Int {
    val density = Resources.getSystem().displayMetrics.density
    // Truncates as well: 10 dp at density 2.75 is 27.5 and returns 27.
    return (dp * density).toInt()
}

fun shareURL(context: Context, url: String) {
    val shareIntent = Intent()
    shareIntent.action = Intent.ACTION_SEND
    shareIntent.putExtra(Intent.EXTRA_TEXT, url)
    shareIntent.type = "text/plain"
    // The chooser is given no title.
    context.startActivity(Intent.createChooser(shareIntent, null))
}

fun Modifier.iconButtonBackgroundScrim(
    enabled: Boolean = true,
    alpha: Float = 0.4f,
    shape: Shape = CircleShape
) = composed {
    // Inside composed the receiver is an empty Modifier, so returning it adds nothing to the chain
    // when disabled.
    if (!enabled) return@composed this
    Modifier.background(
        color = MaterialTheme.colors.surface.copy(alpha = alpha),
        shape = shape
    )
}

fun LazyListScope.gutterSpacer() = item { Spacer(modifier = Modifier.height(Layout.gutter)) }

@Composable
fun PaddingValues.copy(
    start: Boolean = true,
    top: Boolean = true,
    end: Boolean = true,
    bottom: Boolean = true
): PaddingValues = remember(this, start, top, end, bottom) {
    // Start and end are always resolved as left-to-right, so in a right-to-left layout they come
    // back swapped; for example, (16, 8, 16, 24) with top = false gives (16, 0, 16, 24).
    derivedStateOf {
        PaddingValues(
            if (start) calculateStartPadding(LayoutDirection.Ltr) else 0.dp,
            if (top) calculateTopPadding() else 0.dp,
            if (end) calculateEndPadding(LayoutDirection.Ltr) else 0.dp,
            if (bottom) calculateBottomPadding() else 0.dp
        )
    }
}.value

fun Modifier.bodyWidth(): Modifier = this
    .fillMaxWidth()
    .wrapContentWidth(Alignment.CenterHorizontally)
    .composed {
        val bodyMaxWidth = Layout.bodyMaxWidth
        // An infinite maximum width means no cap, so the width constraint is skipped.
        if (bodyMaxWidth == Dp.Infinity) return@composed this
        return@composed this@composed.widthIn(max = bodyMaxWidth)
    }
    .composed {
        // Because this comes after widthIn, the horizontal system-bar insets are taken from inside
        // the capped width rather than added outside it.
        this@composed.padding(
            WindowInsets.systemBars.only(WindowInsetsSides.Horizontal).asPaddingValues()
        )
    }

fun intentForUrl(url: String): Intent = CustomTabsIntent.Builder().build().apply {
    // Only the Intent carried by the Custom Tabs wrapper is returned, and the caller starts it.
    intent.data = Uri.parse(url)
}.intent

/**
 * With no else branch the when must cover every ImageScale value, so adding a value fails to
 * compile until it is mapped here.
 */
fun ImageScale.toContentScale() = when (this@toContentScale) {
    ImageScale.FIT -> ContentScale.Fit
    // Crop fills the bounds and cuts off the overflow.
    ImageScale.FILL -> ContentScale.Crop
}

// Reports the item at [index] (or null when it is not visible) whenever the scroll offset changes.
@Composable
fun LazyListState.CollectVisibleItemInfo(
    index: Int,
    visibleItem: (LazyListItemInfo?) -> Unit
) {
    // Keyed only on the list state, so the index and callback seen by the collector are the ones
    // captured when the effect first started; snapshotFlow also emits the current offset at once,
    // which gives an immediate first report.
    LaunchedEffect(this) {
        snapshotFlow { firstVisibleItemScrollOffset }
            .distinctUntilChanged()
            .collect {
                val item = layoutInfo.visibleItemsInfo.firstOrNull {
                    it.index == index
                }
                visibleItem(item)
            }
    }
}

@Suppress("ObsoleteSdkInt")
fun isNotificationPermissionGranted(context: Context) =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    } else {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions count as
        // granted.
        true
    }
