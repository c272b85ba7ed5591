/*
 * Plays a product video muted and looping by wrapping a Media3 ExoPlayer in a PlayerView hosted in
 * Compose. Play-when-ready, item index and playback position live in saveable state holders, and
 * the player is built once from them. On disposal, updateState copies the player's current values
 * back into those holders and then releases the player, so the saved position can be used to
 * resume.
 */
package app.norsanor.productdetail.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

@Composable
fun ProductVideoPlayer(
    uri: String,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    var playWhenReady = rememberSaveable {
        mutableStateOf(true)
    }
    var mediaItemIndex = rememberSaveable {
        mutableIntStateOf(0)
    }
    var playbackPosition = rememberSaveable {
        mutableLongStateOf(0L)
    }
    val player = remember {
        ExoPlayer.Builder(context)
            .build()
            .apply {
                // Only a URI ending in ".mp4" gets a media item; any other URI leaves the player
                // prepared with no media. Because remember has no key, the uri from the first
                // composition is the one used.
                if (uri.endsWith(".mp4")) {
                    val mediaItem = MediaItem.fromUri(uri)
                    setMediaItem(mediaItem)
                }
                prepare()
                volume = 0f
                setPlayWhenReady(playWhenReady.value)
                setRepeatMode(Player.REPEAT_MODE_ONE)
                // Seeking after setup resumes from the restored state, e.g. index 0 at 12000 ms;
                // on first composition both values are zero.
                seekTo(
                    mediaItemIndex.intValue,
                    playbackPosition.longValue,
                )
            }
    }

    val playerView = remember {
        PlayerView(context).apply {
            // Height stays fixed and width follows the video's aspect ratio; controls are hidden
            // because playback starts and loops on its own.
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
            useController = false
        }
    }

    DisposableEffect(Unit) {

        onDispose {
            // State is read out before release() so the values come from the player while it is
            // still active.
            player.updateState(
                playWhenReady = playWhenReady,
                mediaItemIndex = mediaItemIndex,
                playbackPosition = playbackPosition
            )
            player.release()
        }
    }

    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        // The factory returns the remembered view instead of building a new one, and update
        // attaches the same player on each recomposition.
        AndroidView(
            factory = {
                playerView
            },
            update = {
                playerView.player = player
            }
        )
    }
}

private fun ExoPlayer.updateState(
    playWhenReady: MutableState<Boolean>,
    mediaItemIndex: MutableIntState,
    playbackPosition: MutableLongState
) {
    playWhenReady.value = getPlayWhenReady()
    mediaItemIndex.intValue = getCurrentMediaItemIndex()
    // The content position is in milliseconds, the unit that seekTo takes when restoring it.
    playbackPosition.longValue = getContentPosition()
}
