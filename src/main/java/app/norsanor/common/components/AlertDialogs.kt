package app.norsanor.common.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource

import app.norsanor.resources.R

/**
 * Asks before an action. The confirm button carries [confirmButtonLabel], which names the action
 * (e.g. "Delete"); the dismiss button, [dismissButtonLabel], backs out. Nothing is drawn while
 * [show] is false.
 */
@Composable
fun ConfirmAlertDialog(
    show: Boolean,
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
    confirmButtonLabel: String,
    dismissButtonLabel: String,
    title: String,
    message: String,
) {
    if (!show) return
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(confirmButtonLabel) }
        },
        dismissButton = {
            TextButton(onClick = onDismissRequest) { Text(dismissButtonLabel) }
        },
        title = { Text(title) },
        text = { Text(message) },
    )
}

/**
 * Tells something with one OK button; both it and a dismissal call setShowDialog(false).
 */
@Composable
fun InfoAlertDialog(
    show: Boolean,
    title: String,
    text: String,
    icon: ImageVector? = null,
    setShowDialog: (Boolean) -> Unit,
) {
    if (!show) return
    AlertDialog(
        onDismissRequest = { setShowDialog(false) },
        confirmButton = {
            TextButton(onClick = { setShowDialog(false) }) { Text(stringResource(R.string.ok)) }
        },
        icon = icon?.let { { Icon(it, contentDescription = null) } },
        title = { Text(title) },
        text = { Text(text) },
    )
}
