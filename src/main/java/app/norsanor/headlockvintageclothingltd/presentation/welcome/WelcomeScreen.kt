/*
 * Draws a welcome screen that plays a one-time intro animation, then offers a camera button and a
 * demo-mode dialog. WelcomeScreen owns all the state. A boolean-driven transition shrinks and
 * straightens a background image, and a LaunchedEffect runs four Animatables one after another.
 * Their current values are handed to SplashScreenContent, which only lays out and colors the logo,
 * texts and buttons. WelcomeScreen also watches viewModel.state and restarts the task at
 * MainActivity once openStore becomes true.
 */
package app.norsanor.headlockvintageclothingltd.presentation.welcome

import android.content.ComponentName
import android.content.Intent
import androidx.compose.animation.Animatable
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PhotoCamera
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.norsanor.common.theme.NorsaNorOrange
import app.norsanor.headlockvintageclothingltd.BuildConfig
import app.norsanor.headlockvintageclothingltd.R
import app.norsanor.headlockvintageclothingltd.presentation.MainActivity
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.delay

@Composable
fun WelcomeScreen(
    viewModel: WelcomeViewModel,
    navigateToCamera: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Collected with lifecycle awareness, so the state is only gathered while the lifecycle is at
    // least STARTED.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val controller = rememberSystemUiController()
    var showDemoDialog by remember { mutableStateOf(false) }
    // Runs on every recomposition and sets a white status bar with dark icons, so the icons stay
    // readable against the white background.
    controller.setStatusBarColor(Color.White, darkIcons = true)

    // The logo starts at 40% size. The three colors start white, matching the Box background, so
    // the texts and camera icon are invisible until they animate to their final colors.
    val scaleLogo = remember { Animatable(0.4f) }
    val welcomeColor = remember { Animatable(Color.White) }
    val descColor = remember { Animatable(Color.White) }
    val camColor = remember { Animatable(Color.White) }

    // False on the first composition; flipping it to true starts both transition animations below
    // at the same time.
    var isAnimated by remember { mutableStateOf(false) }

    val transition = updateTransition(targetState = isAnimated, label = "transition")

    // Rotates the background from 45 degrees back to 0 over 1000 ms.
    val bgRotation by transition.animateFloat(
        transitionSpec = {
            if (targetState) {
                tween(1000)
            } else {
                tween(1000)
            }
        },
        label = "rotate",
    ) { visible ->
        if (visible) 0f else 45f
    }

    // Starts the background at 400 times its size, so only a tiny, blown-up part fills the screen,
    // and shrinks it to normal size in 500 ms, half the rotation's duration.
    val bgScale by transition.animateFloat(
        transitionSpec = {
            if (targetState) {
                tween(500)
            } else {
                tween(500)
            }
        },
        label = "scale",
    ) { visible ->
        if (visible) 1f else 400f
    }

    // Keyed on a constant, so it runs once when the screen enters composition and is not restarted
    // by recompositions. Each animateTo suspends until it finishes, which chains the steps: 500 ms
    // wait, logo 500 ms, welcome text 500 ms, description 500 ms, camera icon 500 ms. The camera
    // icon is therefore fully colored about 2500 ms after start, while the background transition
    // runs alongside the logo step.
    LaunchedEffect(key1 = true) {
        delay(500L)

        isAnimated = true

        scaleLogo.animateTo(
            targetValue = 1f,
            animationSpec = tween(500),
        )

        welcomeColor.animateTo(
            targetValue = Color.Black,
            animationSpec = tween(500),
        )

        descColor.animateTo(
            targetValue = Color.LightGray,
            animationSpec = tween(500),
        )

        camColor.animateTo(
            targetValue = NorsaNorOrange,
            animationSpec = tween(500),
        )
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        // Scale is applied before rotation, and FillBounds stretches the image to the full box
        // regardless of its aspect ratio.
        Image(
            modifier = Modifier
                .fillMaxSize()
                .scale(bgScale)
                .rotate(bgRotation),
            painter = painterResource(id = R.drawable.splash_screen),
            contentDescription = "background",
            contentScale = ContentScale.FillBounds
        )
        // Reading each Animatable's value here makes this scope recompose on every animation
        // frame, feeding fresh values to the content.
        SplashScreenContent(
            showDialog = { showDemoDialog = true },
            navigateToCamera = navigateToCamera,
            logoScale = scaleLogo.value,
            welcomeColor = welcomeColor.value,
            descColor = descColor.value,
            camColor = camColor.value
        )
        // The demo button only sets the flag, and dismissing clears it. The openStore callback
        // goes straight to the view model, and any resulting change in state.openStore is handled
        // by the effect below.
        if (showDemoDialog)
            DemoDialog(
                onDismiss = { showDemoDialog = false },
                openStore = viewModel::saveClientIdAndLaunchStore
            )
        // Re-runs whenever state.openStore changes and does nothing while it is false.
        // makeRestartActivityTask clears the current task and relaunches MainActivity as its new
        // root.
        LaunchedEffect(state.openStore) {
            if (state.openStore) context.startActivity(
                Intent.makeRestartActivityTask(
                    ComponentName(
                        context.applicationContext,
                        MainActivity::class.java
                    )
                )
            )
        }
    }
}

/**
 * Holds no state of its own; the caller supplies the logo scale and the three colors on each
 * recomposition.
 */
@Composable
fun SplashScreenContent(
    showDialog: () -> Unit,
    navigateToCamera: () -> Unit,
    logoScale: Float,
    welcomeColor: Color,
    descColor: Color,
    camColor: Color,
    modifier: Modifier = Modifier
) {
    // The two weighted spacers split the leftover height equally, so the middle column sits
    // centered between the top button row and the version text.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // Only reports the click; whether a dialog appears is decided by the caller's state.
            IconButton(onClick = showDialog) {
                NorsaNorVectorIcon(iconResource = R.drawable.icon_demo_mode)
            }
        }
        Spacer(Modifier.weight(1f))
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Modifier.scale changes only drawing, not measured size, so the texts below keep
            // their positions while the logo grows.
            Image(
                modifier = Modifier.scale(logoScale),
                painter = painterResource(id = R.drawable.stacked),
                contentDescription = "logo",
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.height(90.dp))
            Text(
                text = stringResource(id = app.norsanor.resources.R.string.welcome),
                modifier = Modifier.padding(8.dp),
                style = TextStyle(
                    color = welcomeColor,
                    fontSize = 60.sp,
                    fontWeight = FontWeight.W300,
                    fontFamily = FontFamily(Font(R.font.kanitbold, FontWeight.Bold))
                )
            )
            Text(
                text = stringResource(id = app.norsanor.resources.R.string.please_scan_qr_code),
                style = TextStyle(
                    color = descColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = FontFamily(Font(R.font.ralewayregular, FontWeight.Normal))
                )
            )
            // Its tint is the last color animated, so this button becomes visible only after the
            // texts.
            IconButton(onClick = navigateToCamera, modifier = Modifier.padding(16.dp)) {
                Icon(
                    imageVector = Icons.Outlined.PhotoCamera,
                    contentDescription = "camera icon",
                    modifier = Modifier.size(35.dp),
                    tint = camColor
                )
            }
        }
        Spacer(Modifier.weight(1f))
        // The version and build number are passed as format arguments. The gray color is fixed
        // rather than animated, so this line is visible from the first frame.
        Text(
            text = stringResource(id = app.norsanor.resources.R.string.norsanor_version, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE),
            modifier = Modifier.padding(bottom = 64.dp),
            color = Color.LightGray,
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.ralewayregular, FontWeight.Normal))
            )
        )
    }
}
