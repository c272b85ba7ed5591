/*
 * Renders a homepage footer message and turns a tap on it into the action it carries.
 * HomepageFooter shows BottomMessageOverlay only when the Action has text, and a tap flips a
 * remembered flag. On the recomposition that follows, the flag is cleared and HandleClickAction
 * runs. Its callbacks wrap the collection handle in CollectionNavigation and start a URL intent
 * built by intentForUrl. HandleClickAction skips a null action or an empty value, then routes by
 * type to product, collection, web or clipboard handling, showing a toast for an invalid URL or a
 * finished copy.
 */
package app.norsanor.homepage.components

import android.webkit.URLUtil
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.ContextCompat
import app.norsanor.common.utils.intentForUrl
import app.norsanor.domain.model.norsanor.homepage.Action
import app.norsanor.resources.R

@Composable
fun HomepageFooter(
    message: Action,
    openCollection: (collectionNavigation: CollectionNavigation) -> Unit,
    openProduct: (productHandle: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    var footerClicked by remember { mutableStateOf(false) }
    message.text?.let {
        BottomMessageOverlay(
            it,
            {
                footerClicked = !footerClicked
            },
            modifier
        )
    }
    if (footerClicked) {
        // Clearing the flag before dispatching makes the next recomposition skip this block, so
        // one tap runs the action once.
        footerClicked = false
        HandleClickAction(message,
            { openCollection(CollectionNavigation(it, message.text!!)) },
            openProduct,
            {
                ContextCompat.startActivity(
                    context, intentForUrl(it),
                    null
                )
            }
        )
    }
}

@Composable
fun HandleClickAction(
    action: Action?,
    openCollection: (handle: String) -> Unit,
    openProduct: (handle: String) -> Unit,
    openWeb: (link: String) -> Unit,
) {
    val context = LocalContext.current
    action?.let {
        // An action whose value is empty does nothing, whatever its type.
        if (it.value.isNotEmpty()) {
            when (it.type) {
                Action.ActionType.Product -> openProduct(it.value)
                Action.ActionType.Collection -> openCollection(it.value)
                // Only a value that URLUtil accepts as a URL reaches openWeb; anything else only
                // shows the invalid-URL toast.
                Action.ActionType.Website ->
                    if (URLUtil.isValidUrl(it.value))
                        openWeb(it.value)
                    else
                        Toast.makeText(
                            context,
                            stringResource(R.string.invalid_url),
                            Toast.LENGTH_SHORT
                        ).show()

                Action.ActionType.Copy -> {
                    val clipboardManager = LocalClipboardManager.current
                    clipboardManager.setText(AnnotatedString(it.value))
                    Toast.makeText(
                        context,
                        stringResource(R.string.copied_to_clipboard),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                else -> {}
            }
        }
    }
}
