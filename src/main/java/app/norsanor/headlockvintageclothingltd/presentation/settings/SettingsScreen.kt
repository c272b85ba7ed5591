/*
 * Renders the settings screen from the state that SettingsViewModel exposes. Each policy row opens
 * its shop URL through an activity launcher, or, when the shop or its URL is missing, writes a
 * matching message into a shared dialog state and shows the dialog. Errors in the state appear in
 * the scaffold's snackbar. The top bar shows the build version, and a long press on it copies the
 * push subscription id.
 */
package app.norsanor.headlockvintageclothingltd.presentation.settings

import android.app.Activity.RESULT_OK
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowRight
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.norsanor.common.components.CustomButton
import app.norsanor.common.components.InfoAlertDialog
import app.norsanor.common.mapper.navigationTitleText
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.common.utils.intentForUrl
import app.norsanor.headlockvintageclothingltd.BuildConfig
import app.norsanor.headlockvintageclothingltd.presentation.components.NavigateBackWithActionsAppBar
import app.norsanor.resources.R
import com.onesignal.OneSignal

/**
 * The screen reads shop data only from model.state. So each row's arrow tint and click behaviour
 * follow the latest collected state, not the state at the moment the row was first drawn.
 */
@Composable
fun SettingsScreen(
    navigateUp: () -> Unit,
    onCountryAndLanguageClicked: () -> Unit,
    modifier: Modifier = Modifier,
    model: SettingsViewModel = hiltViewModel()
) {
    val design = LocalNorsaNorDesign.current
    val context = LocalContext.current

    val state by model.state.collectAsStateWithLifecycle()

    // Used only to start browser intents. The callback returns early on a non-OK result and does
    // nothing after that, so no result code changes the screen.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {
            run {
                if (it.resultCode != RESULT_OK) return@run
            }
        }
    )

    // Destructuring reads the state's value during composition. A call to setShowDialog therefore
    // triggers a recomposition that passes the new flag to InfoAlertDialog.
    var (showDialog, setShowDialog) = remember {
        mutableStateOf(value = false)
    }

    // Starts as the generic unavailable text. Each failing row overwrites it before it opens the
    // dialog, so the dialog always shows the message of the last row tapped.
    val alertMessage = remember {
        mutableStateOf(context.getString(R.string.unavailable))
    }

    // A failed shop lookup is reported once per message.
    val scaffoldState = rememberScaffoldState()
    // An empty string means no error, so nothing is shown. When a new message arrives, the effect
    // restarts and cancels any snackbar that is still waiting on the old one.
    LaunchedEffect(state.error) {
        if (state.error.isNotEmpty()) scaffoldState.snackbarHostState.showSnackbar(state.error)
    }

    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            NavigateBackWithActionsAppBar(
                title = stringResource(id = R.string.settings), onBackActionClick = navigateUp, actions = { VersionInfo() }
            )
        }
    ) { paddingValues ->
        Column(modifier.padding(paddingValues).padding(16.dp)) {
            // Passes false, so this row's arrow is always grey. isValid only sets the tint, so the
            // row still reacts to taps.
            URLRow(
                stringResource(R.string.country_and_language),
                false,
                onCountryAndLanguageClicked,
                "settings_countryAndLanguage"
            )

            Divider()

            // The tint and the click both depend on the same null check. For example, while
            // state.shop is null the arrow is grey, and a tap sets the refund-policy-unavailable
            // message instead of launching an intent.
            URLRow(stringResource(R.string.refund_policy), state.shop?.refundPolicy?.url != null, {
                state.shop?.refundPolicy?.url?.let { url ->
                    launcher.launch(intentForUrl(url))
                } ?: run {
                    alertMessage.value = context.getString(R.string.refund_policy_unavailable)
                    setShowDialog(true)
                }
            }, "settings_refundPolicy")
            Divider()
            URLRow(
                stringResource(R.string.terms_and_conditions),
                state.shop?.termsOfService?.url != null,
                {
                    state.shop?.termsOfService?.url?.let { url ->
                        launcher.launch(intentForUrl(url))
                    } ?: run {
                        alertMessage.value =
                            context.getString(R.string.terms_and_conditions_unavailable)
                        setShowDialog(true)
                    }
                },
                "settings_termsAndConditions"
            )
            Divider()
            URLRow(stringResource(R.string.privacy_policy), state.shop?.privacyPolicy?.url != null, {
                state.shop?.privacyPolicy?.url?.let { url ->
                    launcher.launch(intentForUrl(url))
                } ?: run {
                    alertMessage.value = context.getString(R.string.privacy_policy_unavailable)
                    setShowDialog(true)
                }
            }, "settings_privacyPolicy")

            Divider()

            // The exit button is composed only when the color_color1 string resource is blank.
            // Exiting is delegated to model.exitStore together with the current context.
            if (stringResource(id = R.string.color_color1).isBlank()) {
                CustomButton(design.buttons,
                    stringResource(R.string.exit_store),
                    { model.exitStore(context = context) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(90.dp)
                        .padding(vertical = 20.dp),
                    backgroundColor = NorsaNorTheme.colors.navigationBackground,
                    contentColor = NorsaNorTheme.colors.navigationTitleText,

                    )
            }
            // Always composed, but shown only while showDialog is true. It receives setShowDialog
            // so that dismissing it clears the flag shared with the rows.
            InfoAlertDialog(showDialog,
                stringResource(R.string.settings),
                text = alertMessage.value,
                setShowDialog = setShowDialog)
        }
    }
}

@Composable
internal fun VersionInfo() {
    // Read once per composition. If the device state or its userId is null, the long press below
    // does nothing at all, with no copy and no toast.
    val subscriptionId = OneSignal.getDeviceState()?.userId
    val clipboardManager: ClipboardManager = LocalClipboardManager.current
    val design = LocalNorsaNorDesign.current
    val context = LocalContext.current

    // Shows the version name followed by the version code in parentheses, tinted with the design's
    // navigation title colour and drawn at half opacity.
    Text(
        text = "v${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})",
        style = TextStyle(color = Color(design.colours.navigationTitleText())),
        modifier = Modifier
            .padding(8.dp)
            .alpha(0.5f)
            .combinedClickable(onLongClick = {
                subscriptionId?.let {
                    // The toast appears only after the id has been placed on the clipboard, so it
                    // always confirms an actual copy.
                    clipboardManager.setText(AnnotatedString(it))
                    Toast
                        .makeText(context, context.getString(R.string.copied), Toast.LENGTH_SHORT)
                        .show()
                }
            }, onClick = {})
    )
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun URLRow(
    title: String, isValid: Boolean, onClick: () -> Unit, testTag: String? = null
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .semantics(mergeDescendants = false) {
                // A null tag becomes an empty string. With testTagsAsResourceId set to false, the
                // tag is not exposed as a view resource id.
                this.testTag = testTag ?: ""
                testTagsAsResourceId = false
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.body1,
            modifier = Modifier.padding(vertical = 16.dp)
        )
        // The icon has no content description. The row's Text already carries the label, and the
        // tint only signals whether the row has a target.
        Icon(
            imageVector = Icons.Outlined.ArrowRight,
            null,
            tint = if (isValid) NorsaNorTheme.colors.accentColor else Color.Gray
        )
    }
}
