/*
 * Shows a camera preview from QrCodeAnalyzer under a dimmed overlay with a rounded square scan
 * window, and acts on the QR codes it decodes. Each decoded raw value goes through the view
 * model's parseQRCode. A result that differs from the last one handled gives haptic feedback and
 * is passed to saveClientIdAndLaunchStore. Messages in the view model state are shown in a
 * snackbar and then cleared by id.
 */
package app.norsanor.headlockvintageclothingltd.presentation.welcome.qr_scan

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.util.concurrent.atomic.AtomicReference

import app.norsanor.headlockvintageclothingltd.presentation.welcome.WelcomeViewModel

@Composable
fun QrScanScreen(
    viewModel: WelcomeViewModel,
    navigateUp: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val hapticFeedback = LocalHapticFeedback.current
    val state by viewModel.state.collectAsStateWithLifecycle()
    val qrCodeAnalyzer: QrCodeAnalyzer =
        remember {
            QrCodeAnalyzer()
        }
    val snackbarHostState = remember { SnackbarHostState() }
    // Kept across recompositions; getAndSet stores the new code and returns the old one in a
    // single step.
    val lastQrCode = remember { AtomicReference<String?>(null) }
    // Keyed on the message, so a new message restarts the effect; clearMessage runs only after
    // showSnackbar returns.
    state.message?.let { uiMessage -> LaunchedEffect(uiMessage) {
        snackbarHostState.showSnackbar(uiMessage.message)
        viewModel.clearMessage(uiMessage.id)
    } }

    Scaffold(
        modifier = modifier.fillMaxSize(),
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        Box(
            modifier =
            Modifier
                .padding(padding)
                .drawWithContent {
                    val width = size.width
                    val height = size.height

                    // The window is 80% of the width and centred horizontally, for example width
                    // 1000 px gives an 800 px square with left at 100.
                    val squareSize = width * 0.8f
                    val squareSizeObj = Size(squareSize, squareSize)

                    // Dim the preview and cut out a rounded scan window with a white border
                    drawContent()
                    // Dims everything drawn so far, the preview included.
                    drawRect(color = Color(0x99000000))

                    val left = (width - squareSize) / 2
                    // The window's top sits at 30% of the height, for example 600 px when the
                    // height is 2000.
                    val top = height * 0.3f

                    // SrcOut with a transparent source clears the pixels inside the rounded
                    // rectangle, which punches the window through the dimming.
                    drawRoundRect(
                        Color.Transparent,
                        topLeft = Offset(left, top),
                        size = squareSizeObj,
                        cornerRadius =
                            CornerRadius(
                                x = 24.dp.toPx(),
                                y = 24.dp.toPx(),
                            ),
                        blendMode = BlendMode.SrcOut,
                    )

                    // Src draws the white stroke over the window edge, using the same rect and
                    // radius.
                    drawRoundRect(
                        color = Color.White,
                        topLeft = Offset(left, top),
                        size = squareSizeObj,
                        cornerRadius = CornerRadius(24.dp.toPx()),
                        style = Stroke(width = 4.dp.toPx()),
                        blendMode = BlendMode.Src,
                    )
                },
            contentAlignment = Alignment.TopStart,
        ) {
            // The callback can fire on many frames, so a code is acted on only when it differs
            // from the last one handled.
            qrCodeAnalyzer.CameraPreview({
                if (it?.rawValue != null) {
                    // parseQRCode may return null or empty, and either result is ignored.
                    val qrCode = viewModel.parseQRCode(it.rawValue ?: "")

                    // A repeated code is handled only once: scanning A, A, B, A acts three times.
                    if (!qrCode.isNullOrEmpty() && lastQrCode.getAndSet(qrCode) != qrCode) {
                        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)

                        viewModel.saveClientIdAndLaunchStore(qrCode)
                    }
                }
            })
        }

        // Placed after the Box in the same content, so it draws over the preview at the top-left
        // without the scaffold padding.
        IconButton(
            onClick = navigateUp,
            content =
                { Icon(imageVector = Icons.Rounded.ArrowBack, contentDescription = null) },
        )
    }
}
