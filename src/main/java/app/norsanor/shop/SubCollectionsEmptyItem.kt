/*
 * Supplies lazy grid content that fills its cell with a placeholder whose localized text says a
 * collection has no sub-collections.
 */
package app.norsanor.shop

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.norsanor.common.components.PlaceholderView
import app.norsanor.resources.R

/**
 * Kept as a composable lambda with a LazyGridItemScope receiver, so a grid can pass it directly as
 * item content.
 */
val SubCollectionsEmptyItem: @Composable (LazyGridItemScope.() -> Unit) = {
        PlaceholderView(
            title = stringResource(R.string.no_sub_collections),
            subtitle = stringResource(R.string.add_some_sub_collections_to_this_collection),
            modifier = Modifier
                .fillMaxSize()
        )
}
