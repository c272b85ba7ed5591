/*
 * Shows one video muted and looping in a fixed-height box, with a thumbnail and a spinner on top
 * while it buffers. The ExoPlayer and PlayerView are built once per composition and kept with
 * remember, and AndroidView hosts the view. A lifecycle observer starts playback on start and
 * resume and pauses it on stop. Auto-play flag, item index and position live in rememberSaveable
 * state, which updateState fills on stop and on dispose and a newly built player seeks back to.
 */
package app.norsanor.homepage.components

import android.annotation.SuppressLint
import android.content.res.Resources
import androidx.annotation.OptIn
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ConcatenatingMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.norsanor.common.components.CustomImage
import app.norsanor.common.utils.pxToDp
import app.norsanor.domain.model.norsanor.homepage.Height
import app.norsanor.domain.model.norsanor.homepage.Video

@SuppressLint("InlinedApi")
@OptIn(UnstableApi::class)
@Composable
fun VideoPlayer(video: Video, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycle = lifecycleOwner.lifecycle
    // Pixel sizes come from the system Resources, not from the composable's own bounds.
    val height = Resources.getSystem().displayMetrics.heightPixels
    val width = Resources.getSystem().displayMetrics.widthPixels

    // A new source chain is built on every recomposition, but only the one from the first
    // composition reaches the player, because the player is remembered.
    val factory = DefaultDataSource.Factory(context)
    val source = ProgressiveMediaSource.Factory(factory)
    val media = ConcatenatingMediaSource()
    media.addMediaSource(source.createMediaSource(MediaItem.fromUri(video.videoUrl)))
    // Not saveable, and it starts true, so the thumbnail shows until the first STATE_READY.
    val isBuffering = remember { mutableStateOf(true) }

    val autoPlay = rememberSaveable { mutableStateOf(true) }
    val window = rememberSaveable { mutableIntStateOf(0) }
    val position = rememberSaveable { mutableLongStateOf(0L) }
    // On a 1080 px wide screen, Large gives 1620 px and Adapt with ratio 0.75 gives 810 px, each
    // then turned into dp. A null ratio makes Adapt a square, the same as Medium.
    val videoHeight = when (video.height) {
        Height.Medium -> width.pxToDp()
        Height.Large -> (width * 1.5).toInt().pxToDp()
        Height.FullScreen -> height.pxToDp()
        Height.Adapt -> (width * (video.defaultAspectRatio ?: 1f)).toInt().pxToDp()
    }.dp

    val player = remember {
        ExoPlayer.Builder(context).build().apply {
            setMediaSource(media)
            prepare()
            volume = 0f
            repeatMode = Player.REPEAT_MODE_ONE
            addListener(
                object : Player.Listener {
                    override fun onPlayerStateChanged(
                        playWhenReady: Boolean,
                        playbackState: Int,
                    ) {
                        // Only buffering and ready change the flag. Idle and ended keep the last
                        // value.
                        isBuffering.value =
                            when (playbackState) {
                                Player.STATE_BUFFERING -> true
                                Player.STATE_READY -> false
                                else -> isBuffering.value
                            }
                    }
                },
            )
            // Restores the saved spot. On a first composition this is index 0 at 0 ms.
            seekTo(window.intValue, position.longValue)
            videoScalingMode = VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            playWhenReady = autoPlay.value
        }
    }

    val playerView = remember {
        PlayerView(context).apply {
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
            useController = false
            useArtwork = true
        }
    }

    // A new observer is made on each recomposition. Only the first one, captured by the
    // DisposableEffect, is added, and that same instance is removed.
    val playerLifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_START) {
            player.playWhenReady = true
            playerView.onResume()
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            player.playWhenReady = true
            playerView.onResume()
        }
        // The view and the player are paused before the state is saved, so autoPlay is stored as
        // false. ON_START sets playWhenReady back to true.
        if (event == Lifecycle.Event.ON_STOP) {
            playerView.onPause()
            player.playWhenReady = false
            updateState(autoPlay, player, window, position)
        }
    }

    Box(
        modifier = modifier.height(videoHeight).fillMaxWidth(), contentAlignment = Alignment.Center,
    ) {
        AndroidView(
            factory = { playerView },
            modifier = Modifier.height(videoHeight).fillMaxWidth(),
            update = { view ->
                view.player = player
            },
        )
        // The Box centres the spinner over the full-size thumbnail.
        if (isBuffering.value) {
            CustomImage(
                video.thumbnails?.firstOrNull(),
                "video thumbnail",
                modifier = Modifier.fillMaxSize(),
                shape = MaterialTheme.shapes.large,
            )
            CircularProgressIndicator()
        }
    }
    // With a Unit key, the observer is added once per entry into composition.
    DisposableEffect(key1 = Unit) {
        lifecycle.addObserver(playerLifecycleObserver)
        onDispose {
            // The state must be read before release, so a later composition can resume at the same
            // item and position.
            updateState(autoPlay, player, window, position)
            player.release()
            lifecycle.removeObserver(playerLifecycleObserver)
        }
    }
}

/**
 * Copies the player's live values into the saveable holders that the seekTo and playWhenReady
 * setup reads.
 */
private fun updateState(autoPlay: MutableState<Boolean>, player: ExoPlayer, window: MutableIntState, position: MutableLongState) {
    autoPlay.value = player.playWhenReady
    window.value = player.currentMediaItemIndex
    position.value = player.contentPosition
}
