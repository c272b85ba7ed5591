/*
 * Builds the sign-in screen, which picks one of two flows depending on whether the view model
 * returns a sign-in URL: an embedded web page or a native email and password form. In the web
 * flow, the WebView catches the redirect that carries an authorization code and hands the code to
 * the view model instead of loading it. In the form flow, each edit and the submit button go to
 * the view model as SignInEvent values, and validation and error text come back through its state
 * flow. The outer screen reacts to that state by navigating up on success and showing an error
 * dialog. A loading spinner and an optional contact bar at the bottom sit on top of either flow.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.signin

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.norsanor.common.components.CircularProgress
import app.norsanor.common.components.CustomButton
import app.norsanor.common.components.CustomTextField
import app.norsanor.common.components.InfoAlertDialog
import app.norsanor.common.components.NavigateBackAppBar
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.resources.R

/**
 * Entry point. The call to SignInScreen further down resolves to the three-parameter overload
 * below, because that call passes no navigateUp and this overload requires one without a default.
 */
@Composable
fun SignInScreen(
    navigateUp: () -> Unit,
    openSignUp: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SignInViewModel = hiltViewModel(),
) {
    val platformState by viewModel.norsaNorCore.platform.collectAsStateWithLifecycle()
    val loading by viewModel.loading.collectAsStateWithLifecycle()
    val activity = LocalContext.current

    // The name falls back to an empty string because ContactUs and the clipboard label need a
    // non-null String. The email stays nullable because the bottom bar checks it before use.
    val name = platformState?.client?.name ?: ""
    val customerEmail = platformState?.client?.customerEmail

    Scaffold(
        topBar = {
            NavigateBackAppBar(
                title = stringResource(id = R.string.sign_in),
                navigateUp = navigateUp
            )
        },
        bottomBar = { if (!customerEmail.isNullOrEmpty()) ContactUs(activity, name, customerEmail) },
        containerColor = Color.White
    ) {
        val state by viewModel.state.collectAsStateWithLifecycle()

        // getSignInUrl() is called again on every recomposition. SignInWebView assumes it is
        // non-null (it uses !! on it), so this check must stay in front of that composable.
        if (viewModel.getSignInUrl() != null) SignInWebView(viewModel, Modifier.padding(it))
        else SignInScreen(
            openSignUp = openSignUp,
            viewModel = viewModel,
            modifier = modifier.padding(it)
        )

        // Keyed on state.success, so the effect restarts only when the value changes. A
        // false-to-true change navigates up once, and it fires on first composition too if success
        // is already true.
        LaunchedEffect(state.success) {
            if (state.success) navigateUp()
        }

        // The dialog is visible while state.signInError is true. Dismissing it is handed to
        // closeDialog, so the view model's state decides when the dialog goes away.
        InfoAlertDialog(
            show = state.signInError,
            title = state.signInErrorActionText,
            text = state.signInErrorMessage
        ) { viewModel.closeDialog() }
    }

    // Emitted after the Scaffold, so the spinner draws over its opaque container.
    if (loading) CircularProgress(modifier = Modifier.fillMaxSize())
}

/**
 * Hosts the provider's sign-in page in a WebView with JavaScript enabled. A page-loading flag
 * drives a spinner layered over the view. When a navigation carries a code query parameter and a
 * state parameter equal to the literal "now", the page load is cancelled and the code goes to
 * signInViaCode.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun SignInWebView(
    viewModel: SignInViewModel,
    modifier: Modifier = Modifier,
) {
    // Starts as true so the spinner covers the blank WebView before the first onPageStarted
    // callback arrives.
    var isLoading by remember { mutableStateOf(true) }
    Box(modifier = modifier.fillMaxSize()) {
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    // Passing true clears the disk cache as well as the memory cache, so each new
                    // WebView starts without cached resources from an earlier sign-in page.
                    clearCache(true)
                    webViewClient = object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(
                            view: WebView?,
                            request: WebResourceRequest?
                        ): Boolean {
                            // Intercept the redirect carrying the authorization code instead of loading it
                            val code = request?.url?.getQueryParameter("code")
                            val state = request?.url?.getQueryParameter("state")
                            // Both conditions must match. For example, a URL with code=abc but
                            // state=other, or with no code at all, falls through to the default
                            // handling and loads normally.
                            if (code != null && state == "now") {
                                viewModel.signInViaCode(code)
                                // Returning true stops the WebView from loading the redirect
                                // target.
                                return true
                            }
                            return super.shouldOverrideUrlLoading(view, request)

                        }

                        override fun onPageStarted(
                            view: WebView?,
                            url: String?,
                            favicon: Bitmap?
                        ) {
                            // This runs for every navigation, including redirects inside the
                            // provider's page, so the spinner comes back between pages.
                            isLoading = true
                            super.onPageStarted(view, url, favicon)
                        }

                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            isLoading = false
                        }
                    }
                    settings.apply {
                        javaScriptEnabled = true
                    }
                    // The factory runs only when the view is created, so the URL is loaded once,
                    // not on each recomposition.
                    loadUrl(viewModel.getSignInUrl()!!)
                }
            }
        )
        // Drawn after the AndroidView inside the Box, so the spinner sits on top of the WebView.
        if (isLoading) CircularProgress(Modifier.fillMaxSize())
    }
}

/**
 * Native credential form. Every change is sent as an event instead of changing local state, so the
 * view model owns the email and password values. An empty error string means no error, because
 * errorEnabled is derived only from whether the message is non-empty.
 */
@Composable
fun SignInScreen(
    openSignUp: () -> Unit,
    viewModel: SignInViewModel,
    modifier: Modifier = Modifier
) {
    val branding = LocalNorsaNorDesign.current
    val state by viewModel.state.collectAsStateWithLifecycle()

    Surface(
        modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CustomTextField(
                value = state.email,
                errorEnabled = state.emailError.isNotEmpty(),
                placeholder = stringResource(id = R.string.email),
                onValueChange = { viewModel.onEvent(SignInEvent.EmailChanged(it)) },
                errorText = state.emailError,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                ),
                testTag = "signIn_emailField"
            )
            Spacer(modifier = Modifier.height(15.dp))
            CustomTextField(
                value = state.password,
                errorEnabled = state.passwordError.isNotEmpty(),
                placeholder = stringResource(id = R.string.password),
                onValueChange = { viewModel.onEvent(SignInEvent.PasswordChanged(it)) },
                errorText = state.passwordError,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                visualTransformation = PasswordVisualTransformation(),
                testTag = "signIn_passwordField"
            )
            Spacer(modifier = Modifier.height(50.dp))
            CustomButton(
                modifier = Modifier
                    .width(150.dp)
                    .height(40.dp),
                design = branding.buttons,
                onClick = { viewModel.onEvent(SignInEvent.Submit) },
                text = stringResource(R.string.sign_in),
                testTagForButtonText = "signIn_button"
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Sends the reset request straight to the view model with the email held in its state.
            // This button has no navigation of its own.
            TextButton(onClick = viewModel::resetPassword) {
                Text(text = stringResource(id = R.string.forget_password))
            }
            Spacer(modifier = Modifier.height(30.dp))
            // Used as a divider: a 1 dp gray line across 90% of the available width.
            Spacer(modifier = Modifier
                .height(1.dp)
                .fillMaxWidth(0.9f)
                .background(Color.LightGray))
            Spacer(modifier = Modifier.height(30.dp))
            Text(text = stringResource(id = R.string.dont_have_an_account))
            TextButton(onClick = openSignUp) {
                Text(text = stringResource(id = R.string.create_an_account))
            }
        }
    }
}

/**
 * Support prompt with a link that opens an email app addressed to the client's support email.
 */
@Composable
fun ContactUs(activity: Context, clientName: String, clientEmail: String?, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(id = R.string.facing_any_issues),
            modifier = Modifier.align(Alignment.CenterVertically)
        )
        TextButton(onClick = {
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:$clientEmail")
            try {
                activity.startActivity(intent)
            } catch (e: Exception) {
                copyCustomerEmailToClipboard(activity, clientName, clientEmail)
            }
        }) {
            Text(
                text = stringResource(id = R.string.contact_us),
                textDecoration = TextDecoration.Underline
            )
        }
    }
}

/**
 * Puts the email on the clipboard as a plain-text clip labelled with the client name, then shows a
 * confirmation on older Android versions.
 */
fun copyCustomerEmailToClipboard(
    activity: Context,
    clientName: String,
    clientEmail: String?
) {
    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(clientName, clientEmail)
    clipboard.setPrimaryClip(clip)
    showToastForAndroidSDKVersion12OrLessThan(activity)
}

// Newer Android versions show their own confirmation when the clipboard changes
private fun showToastForAndroidSDKVersion12OrLessThan(activity: Context) {
    // S_V2 is API 32, so the toast appears on API 32 and lower. For example, a device on API 31
    // shows the toast and a device on API 33 does not.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
        Toast.makeText(
            activity,
            app.norsanor.resources.R.string.contact_us_email_copied_to_clipboard,
            Toast.LENGTH_SHORT
        ).show()
    }
}
