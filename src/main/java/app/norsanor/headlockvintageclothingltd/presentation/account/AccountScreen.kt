/*
 * Shows the account tab. Account collects the view model's state, sign-in, platform and loading
 * flows, drives a blocking loading dialog, and fetches customer details once the user is signed
 * in. It then picks either the JoinUs prompt or the stateless AccountScreen menu. AccountScreen
 * builds a fixed list of rows, adds the subscriptions and rewards rows only when the platform's
 * Shopify integrations provide them, and guards sign-out with a confirmation dialog that clears
 * WebView cookies before handing off to the view model.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account

import android.webkit.CookieManager
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.filled.Inbox
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.outlined.Badge
import androidx.compose.material.icons.outlined.Cached
import androidx.compose.material.icons.outlined.LocalShipping
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.norsanor.common.components.ConfirmAlertDialog
import app.norsanor.common.utils.intentForUrl
import app.norsanor.headlockvintageclothingltd.presentation.account.components.ItemRow
import app.norsanor.headlockvintageclothingltd.presentation.account.components.JoinUs
import app.norsanor.headlockvintageclothingltd.presentation.components.TitleWithActionAppBar
import app.norsanor.resources.R
import app.norsanor.storelabcore.Platform
import app.norsanor.storelabcore.subscriptions.ShopifySubscriptions
import com.maxkeppeker.sheets.core.models.base.rememberUseCaseState
import com.maxkeppeler.sheets.state.StateDialog
import com.maxkeppeler.sheets.state.models.ProgressIndicator
import com.maxkeppeler.sheets.state.models.State
import com.maxkeppeler.sheets.state.models.StateConfig

/**
 * Stateful entry point that wires view model flows and navigation callbacks into either JoinUs or
 * AccountScreen. The view model comes from Hilt by default, so callers normally pass only the
 * callbacks.
 */
@Composable
fun Account(
    onSignInClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onMyOrdersClick: () -> Unit,
    onMyDetailsClick: () -> Unit,
    onNotificationsClick: () -> Unit,
    onMyRewardsClick: () -> Unit,
    model: AccountViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED, so these
    // values can lag until the screen is visible again.
    val state by model.state.collectAsStateWithLifecycle()
    val isUserSignedIn by model.isUserSignedIn.collectAsStateWithLifecycle()
    val platform by model.norsaNorCore.platform.collectAsStateWithLifecycle()
    val loading by model.loading.collectAsStateWithLifecycle()
    // The dialog state is remembered across recompositions, so the show and hide calls below act
    // on the same dialog instance.
    val loadingState = rememberUseCaseState()
    // Runs during composition on each recomposition, not inside an effect, so the dialog follows
    // the latest loading value. For example, when loading goes from true to false, the next
    // recomposition calls hide.
    when (loading) {
        true -> loadingState.show()
        false -> loadingState.hide()
    }
    StateDialog(
        loadingState,
        config = StateConfig(
            state = State.Loading(
                labelText = stringResource(id = app.norsanor.resources.R.string.loading),
                indicator = ProgressIndicator.Linear()
            ),
        )
    )
    // Keyed on isUserSignedIn, so the effect restarts whenever the value changes. A change from
    // false to true triggers one fetch, while signing out launches nothing.
    LaunchedEffect(isUserSignedIn) {
        if (isUserSignedIn) model.getCustomerDetails()
    }
    when (isUserSignedIn) {
        false -> JoinUs(
            onSignInClick = onSignInClick,
            onSettingsClick = onSettingsClick,
        )

        // The manage-subscriptions callback starts an activity for the intent that intentForUrl
        // builds from the URL, using the composition's local context.
        true -> AccountScreen(
            state = state,
            platform = platform,
            onSettingsClick = onSettingsClick,
            onSignOutClick = { model.signOut() },
            onMyOrdersClick = onMyOrdersClick,
            onMyDetailsClick = onMyDetailsClick,
            onNotificationsClick = onNotificationsClick,
            onMyRewardsClick = onMyRewardsClick,
            onManageSubscriptionsClick = { url -> ContextCompat.startActivity(context, intentForUrl(url), null) },
        )
    }
}

/**
 * Stateless menu. Everything it shows comes from state and platform, and every action is delegated
 * to the callbacks, except the sign-out dialog's visibility and its cookie clearing.
 */
@Composable
fun AccountScreen(
    state: AccountState,
    platform: Platform?,
    onSettingsClick: () -> Unit,
    onSignOutClick: () -> Unit,
    onMyOrdersClick: () -> Unit,
    onMyDetailsClick: () -> Unit,
    onNotificationsClick: () -> Unit,
    onMyRewardsClick: () -> Unit,
    onManageSubscriptionsClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The app bar title falls back to the welcome string when the customer or its displayName is
    // null.
    Scaffold(
        modifier = modifier,
        topBar = {
            TitleWithActionAppBar(
                title = state.customer?.displayName ?: stringResource(app.norsanor.resources.R.string.welcome),
                icon = Icons.Filled.Settings,
                iconDescription = "Settings",
                onClick = onSettingsClick,
                testTagForIcon = "account_navBar_rightBarButton",
            )
        },
    ) { scaffoldPaddings ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(scaffoldPaddings),
        ) {
            ItemRow(
                title = stringResource(app.norsanor.resources.R.string.my_orders),
                leadingIcon = Icons.Outlined.LocalShipping,
                onClick = onMyOrdersClick,
                identifier = "account_myOrders",
            )
            ItemRow(
                title = stringResource(app.norsanor.resources.R.string.my_details),
                leadingIcon = Icons.Outlined.Badge,
                onClick = onMyDetailsClick,
                identifier = "account_myDetails",
            )
            ItemRow(
                title = stringResource(app.norsanor.resources.R.string.notifications),
                leadingIcon = Icons.Filled.Inbox,
                onClick = onNotificationsClick,
                identifier = "account_notifications",
            )
            // The row is composed only when a subscriptions integration exists. When the platform
            // is null, this chain yields null and the row is skipped.
            val subscriptionsIntegration =
                platform?.shopify?.integrations?.subscriptionsIntegration
            if (subscriptionsIntegration != null) {
                // On click, the integration is read again and cast to ShopifySubscriptions. If it
                // is some other implementation, the cast gives null and the click does nothing.
                ItemRow(
                    title = stringResource(app.norsanor.resources.R.string.manage_subscriptions),
                    leadingIcon = Icons.Outlined.Cached,
                    onClick = {
                        val subscriptionImpl =
                            (platform?.shopify?.integrations?.subscriptionsIntegration as? ShopifySubscriptions)
                        if (subscriptionImpl != null)
                            onManageSubscriptionsClick(subscriptionImpl.manageSubscriptionsURL)
                    },
                )
            }
            // The rewards row is shown only when a customer loyalty integration is present. Unlike
            // the other rows, it passes no identifier.
            val customerLoyaltyIntegration =
                platform?.shopify?.integrations?.customerLoyaltyIntegration
            if (customerLoyaltyIntegration != null) {
                ItemRow(
                    title = stringResource(app.norsanor.resources.R.string.my_rewards),
                    leadingIcon = Icons.Outlined.Star,
                    onClick = onMyRewardsClick,
                )
            }
            // Remembered inside the Column, so the flag survives recomposition. It is reset only
            // by onDismissRequest; confirming leaves it true here.
            var showDialog by remember { mutableStateOf(false) }
            // The title string is shared by the sign-out row and the dialog, so both always show
            // the same label.
            val title = stringResource(app.norsanor.resources.R.string.sign_out)
            val description = stringResource(app.norsanor.resources.R.string.sign_out_confirmation)
            ItemRow(
                title = title,
                leadingIcon = Icons.AutoMirrored.Filled.Logout,
                onClick = {
                    showDialog = true
                },
                identifier = "account_signOutButton",
            )
            // On confirm, the WebView cookie store is cleared first, then the view model's signOut
            // runs through onSignOutClick.
            ConfirmAlertDialog(
                show = showDialog,
                title = title,
                message = description,
                confirmButtonLabel = stringResource(R.string.ok),
                dismissButtonLabel = stringResource(com.maxkeppeler.sheets.core.R.string.cancel),
                onDismissRequest = {
                    showDialog = false
                },
                onConfirm = {
                    CookieManager.getInstance().apply {
                        // flush writes pending cookies to storage before removeAllCookies runs.
                        // removeAllCookies is asynchronous, and the null callback means sign-out
                        // does not wait for it to finish.
                        flush()
                        removeAllCookies(null)
                    }
                    onSignOutClick()
                },
            )
        }
    }
}
