/*
 * Shows a loyalty rewards screen built from RewardsViewModel state. Depending on a local flag, it
 * renders either a list of points, rewards and a referral section, or an embedded web page from
 * the customer's loyaltyInfoUrl. Both sit inside a modal bottom sheet layout. Redeem taps go to
 * model.redeemReward, and whenever state holds a non-empty couponCode the sheet opens with the
 * selected reward and a copy-to-clipboard button for that code. State messages appear as snackbars
 * and are cleared on the model by id, while isLoading drives a loading dialog.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.rewards

import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIosNew
import androidx.compose.material.icons.outlined.Book
import androidx.compose.material.icons.outlined.FileCopy
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.IosShare
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.norsanor.common.components.CustomButton
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.common.utils.whiteBackground
import app.norsanor.resources.R
import app.norsanor.storelabcore.loyalty.model.Reward
import com.maxkeppeker.sheets.core.models.base.rememberUseCaseState
import com.maxkeppeler.sheets.state.StateDialog
import com.maxkeppeler.sheets.state.models.ProgressIndicator
import com.maxkeppeler.sheets.state.models.StateConfig

@Composable
fun RewardsScreen(
    navigateUp: () -> Unit,
    model: RewardsViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so state
    // updates pause while the screen is in the background.
    val state by model.state.collectAsStateWithLifecycle()

    val sheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
        )

    // The effect is keyed on couponCode, so it reruns only when the code value changes. If the
    // same code arrives again after the user dismissed the sheet, the sheet does not reopen. A
    // null or empty code leaves the sheet as it is, because nothing here calls hide.
    LaunchedEffect(state.couponCode) {
        if (state.couponCode.isNullOrEmpty().not()) {
            sheetState.show()
        }
    }

    // This flag lives only in this composition and not in the model. It picks between the web view
    // and the rewards list, and remember does not keep it if the activity is recreated.
    var showWebView by remember { mutableStateOf(false) }
    // The result callback is empty. The launcher only serves to start the share chooser built in
    // ReferFriendsUi.
    val shareIntentLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {}

    val snackBarHostState = remember { SnackbarHostState() }

    // The LaunchedEffect is keyed on the message object, so each new message restarts it.
    // showSnackbar suspends until the snackbar is dismissed or times out, and clearMessage runs
    // only after that. If a new message replaces this one first, this effect is cancelled and
    // clearMessage is never called for the old id.
    state.message?.run {
        LaunchedEffect(this) {
            snackBarHostState.showSnackbar(this@run.message)
            model.clearMessage(this@run.id)
        }
    }

    // show and hide run on every recomposition, so the dialog follows isLoading without a separate
    // effect.
    val loadingState = rememberUseCaseState()
    if (state.isLoading) {
        loadingState.show()
    } else {
        loadingState.hide()
    }
    StateDialog(
        state = loadingState,
        config =
            StateConfig(
                state =
                    com.maxkeppeler.sheets.state.models.State.Loading(
                        stringResource(id = R.string.loading),
                        ProgressIndicator.Linear(),
                    ),
            ),
    )

    // Only the top two corners are rounded, so the sheet looks attached to the bottom edge.
    val shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomStart = 0.dp, bottomEnd = 0.dp)

    // The sheet content draws nothing unless both selectedReward and couponCode are non-null. A
    // code that arrives without a selected reward opens an empty sheet.
    ModalBottomSheetLayout(
        sheetContent = {
            val reward = state.selectedReward ?: return@ModalBottomSheetLayout
            val couponCode = state.couponCode ?: return@ModalBottomSheetLayout
            RewardsBottomSheet(reward = reward, couponCode = couponCode)
        },
        sheetState = sheetState,
        sheetShape = shape,
        sheetBackgroundColor = Color.White,
        scrimColor = Color.Black.copy(alpha = 0.32f),
    ) {
        // If showWebView is true but the customer or loyaltyInfoUrl is null, the content area
        // draws nothing. The system back action sets showWebView back to false.
        if (showWebView) {
            // The back handler is registered only while the web view is shown. When it is hidden,
            // back falls through to the default handling, such as the navigation stack.
            BackHandler { showWebView = false }
            state.customer?.loyaltyInfoUrl?.let {
                WebViewScreen(infoUrl = it)
            }
        } else {
            // Redeem clicks go straight to the model. The sheet is opened only by the couponCode
            // effect above, not by this callback.
            RewardsContent(
                state = state,
                navigateUp = navigateUp,
                onInfoClicked = { showWebView = true },
                redeemReward = model::redeemReward,
                snackBarHostState = snackBarHostState,
                shareIntentLauncher = shareIntentLauncher,
            )
        }
    }
}

@Composable
private fun RewardsContent(
    state: RewardsState,
    navigateUp: () -> Unit,
    onInfoClicked: () -> Unit,
    redeemReward: (Reward) -> Unit,
    snackBarHostState: SnackbarHostState,
    shareIntentLauncher: ActivityResultLauncher<Intent>,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        topBar = {
            NavigateBackAppBar(
                onBackActionClick = navigateUp,
                title = stringResource(id = R.string.my_rewards),
                onInfoClicked = onInfoClicked,
            )
        },
        snackbarHost = {
            SnackbarHost(snackBarHostState)
        },
    ) { paddingValues ->
        LazyColumn(
            modifier =
                modifier
                    .padding(paddingValues)
                    .background(Color.LightGray.copy(alpha = 0.3f))
                    .fillMaxSize(),
        ) {
            // The list order is: divider, points, then the optional rewards block, then the
            // referral row framed by dividers.
            item { HorizontalLine() }

            // TOTAL POINTS
            item { TotalPoints(state.pointsFormatted) }

            // REDEEM YOUR REWARDS
            state.rewardList?.let {
                // A null or empty reward list drops both the rewards row and its leading divider,
                // so two dividers never stack with nothing between them.
                if (it.isNotEmpty()) {
                    item { HorizontalLine() }
                    item { RewardsUi(rewards = it, redeemReward = redeemReward) }
                }
            }

            // REFER FRIENDS
            item { HorizontalLine() }
            // The referral row is always present, whatever the reward list holds.
            item {
                ReferFriendsUi(
                    referralUrl = state.referralUrl,
                    shareClicked = { shareIntentLauncher.launch(it) },
                )
            }
            item { HorizontalLine() }
        }
    }
}

/**
 * The divider between two sections of the list.
 */
@Composable
private fun HorizontalLine() {
    HorizontalDivider(thickness = 1.dp, color = Color.LightGray)
}

/**
 * Shows pointsFormatted exactly as given, with no formatting applied here. SpaceBetween pins the
 * label to the start and the value to the end.
 */
@Composable
fun TotalPoints(
    totalPoints: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier =
            modifier.whiteBackground()
                .padding(horizontal = 16.dp, vertical = 24.dp)
                .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(stringResource(R.string.your_points), style = MaterialTheme.typography.headlineSmall)
        Text(text = totalPoints, style = MaterialTheme.typography.headlineMedium)
    }
}

/**
 * Draws one RedeemYourPointsView per reward in a single white column. Each redeem callback passes
 * its own Reward back to the caller.
 */
@Composable
fun RewardsUi(
    rewards: List<Reward>,
    redeemReward: (Reward) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier =
            modifier.whiteBackground()
                .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        rewards.forEachIndexed { index, reward ->
            val rewardTitle = reward.rewardTitle
            // Null descriptions become empty strings, so the Text rows and their top padding are
            // still drawn. Note that the exchange description is used as the subtitle and
            // rewardDescription as the body.
            val rewardDescription = reward.rewardDescription ?: ""
            val rewardExchangeDescription = reward.rewardExchangeDescription ?: ""
            RedeemYourPointsView(
                title = rewardTitle,
                subtitle = rewardExchangeDescription,
                description = rewardDescription,
                onRedeemClicked = { redeemReward(reward) },
            )
            // A divider is drawn only between rows. With three rewards, indices 0 and 1 get one
            // each and index 2 does not, giving two dividers.
            if (index < rewards.size - 1) {
                HorizontalDivider(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp),
                    thickness = 1.dp,
                    color = Color.LightGray,
                )
            }
        }
    }
}

/**
 * The weighted Spacer takes all the free width, which pushes the share icon to the end of the row.
 */
@Composable
fun ReferFriendsUi(
    referralUrl: String,
    shareClicked: (Intent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier =
            modifier.whiteBackground()
                .padding(horizontal = 15.dp, vertical = 25.dp)
                .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(stringResource(id = R.string.earn_points_by_sharing), style = MaterialTheme.typography.bodyMedium.copy(fontSize = 17.sp))
        Spacer(modifier = Modifier.weight(1.0f))
        Icon(
            imageVector = Icons.Outlined.IosShare,
            contentDescription = "item icon",
            modifier =
                Modifier.clickable {
                    // This builds a plain-text ACTION_SEND carrying the referral URL as
                    // EXTRA_TEXT. createChooser with a null title makes the system app chooser
                    // appear rather than a default handler.
                    val sendIntent: Intent =
                        Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, referralUrl)
                            type = "text/plain"
                        }
                    val shareIntent = Intent.createChooser(sendIntent, null)
                    shareClicked(shareIntent)
                },
            tint = Color(0xFF007AFF),
        )
    }
}

/**
 * The weights split the row 5:2, so the text column gets five sevenths of the width and the button
 * two sevenths. The button label stays on one line and ends with an ellipsis if it does not fit.
 */
@Composable
private fun RedeemYourPointsView(
    title: String,
    subtitle: String,
    description: String,
    onRedeemClicked: () -> Unit,
) {
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier.weight(5f),
        ) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            Text(
                subtitle,
                modifier = Modifier.padding(top = 4.dp),
                style = MaterialTheme.typography.bodyLarge,
            )
            Text(
                description,
                modifier = Modifier.padding(top = 4.dp),
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // centerVertically keeps the button centred against the text column, while the row itself
        // aligns to the top.
        TextButton(
            onClick = onRedeemClicked,
            modifier = Modifier.weight(2f).align(Alignment.CenterVertically),
            content = {
                Text(
                    text = stringResource(R.string.common_redeem),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            },
        )
    }
}

/**
 * Shows the reward title, exchange description and couponCode. Tapping the code button copies it
 * to the clipboard, and no confirmation is shown here.
 */
@Composable
private fun RewardsBottomSheet(
    reward: Reward,
    couponCode: String,
) {
    val manager = LocalClipboardManager.current
    // The button design comes from the current theme's LocalNorsaNorDesign, not from the
    // arguments.
    val design = LocalNorsaNorDesign.current

    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = 25.dp, bottom = 25.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Icon(
            imageVector = Icons.Outlined.Book,
            contentDescription = "item icon",
            tint = NorsaNorTheme.colors.titleTextColour,
        )
        Text(
            text = reward.rewardTitle,
            modifier = Modifier.padding(top = 5.dp),
            style = MaterialTheme.typography.bodyMedium.copy(fontSize = 17.sp),
        )
        // A null exchange description is shown as an empty text line, so the layout spacing stays
        // the same.
        val rewardExchangeDescription = reward.rewardExchangeDescription ?: ""
        Text(
            text = rewardExchangeDescription,
            modifier = Modifier.padding(top = 5.dp),
            style =
                MaterialTheme.typography.bodyMedium.copy(
                    color = Color.Gray,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Light,
                ),
        )
        Text(
            text = stringResource(id = R.string.use_this_discount_code_on_next_order),
            modifier = Modifier.padding(top = 15.dp),
            style = MaterialTheme.typography.bodyMedium.copy(fontSize = 17.sp),
        )
        // fillMaxWidth(0.9f) leaves a margin of 5% of the width on each side. The top padding is
        // inside the 70 dp height, which leaves 55 dp for the button itself.
        CustomButton(
            design = design.buttons,
            text = couponCode,
            onClick = {
                manager.setText(AnnotatedString(couponCode))
            },
            modifier =
                Modifier
                    .fillMaxWidth(0.9f)
                    .height(70.dp)
                    .padding(top = 15.dp),
            icon = Icons.Outlined.FileCopy,
            backgroundColor = Color(0xFFCBE4FF),
            contentColor = Color(0xFF007AFF),
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun NavigateBackAppBar(
    title: String,
    onBackActionClick: () -> Unit,
    onInfoClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The back arrow uses an IconButton. The info action is a plain clickable Icon, and its tap
    // sets showWebView through onInfoClicked.
    TopAppBar(
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onBackActionClick) {
                Icon(
                    Icons.Default.ArrowBackIosNew,
                    contentDescription = "nav icon",
                )
            }
        },
        actions = {
            Icon(
                imageVector = Icons.Outlined.Info,
                contentDescription = "item icon",
                modifier = Modifier.padding(end = 15.dp).clickable { onInfoClicked.invoke() },
                tint = NorsaNorTheme.colors.titleTextColour,
            )
        },
        title = {
            Text(
                title,
                style = MaterialTheme.typography.titleLarge,
            )
        },
    )
}

@Composable
private fun WebViewScreen(infoUrl: String) {
    // factory creates a single full-size WebView. Setting a WebViewClient keeps link navigation
    // inside this view instead of handing it to an external browser. update calls loadUrl on
    // update passes, so a changed infoUrl loads into the same WebView.
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                webViewClient = WebViewClient()
                loadUrl(infoUrl)
            }
        },
        update = {
            it.loadUrl(infoUrl)
        },
    )
}
