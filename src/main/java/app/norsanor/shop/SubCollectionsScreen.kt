package app.norsanor.shop

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.norsanor.common.components.InfoAlertDialog
import app.norsanor.common.components.NavigateBackAppBar
import app.norsanor.common.utils.intentForUrl
import app.norsanor.domain.model.norsanor.CollectionItem
import app.norsanor.resources.R

@Composable
fun SubCollectionsScreen(
    subCollections: CollectionItem?,
    navigateUp: () -> Unit,
    modifier: Modifier = Modifier,
    openCollection: (String, String) -> Unit
) {
    // With no collection the screen draws nothing at all, not even the app bar.
    subCollections ?: return

    // The setter is also passed to the dialog, so the dialog can set the flag back to false and
    // hide itself.
    val (showDialog, setShowDialog) = remember {
        mutableStateOf(false)
    }

    // The result callback is empty, so whatever the launched activity returns is ignored.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {}

    Scaffold(
        topBar = {
            NavigateBackAppBar(
                title = subCollections.title,
                navigateUp = navigateUp
            )
        },
        content = { paddingValues ->
            Surface(
                modifier = modifier.padding(8.dp)
            ) {
                // The grid takes the Scaffold's inner padding, while the Surface around it adds
                // its own 8 dp.
                SubCollectionGrid(
                    subCollections = subCollections,
                    openCollection = { id, name ->
                        if (id.isNotEmpty()) {
                            // Ids holding a web address are opened in the browser instead of in the app
                            if (id.contains("https://")) {
                                launcher.launch(intentForUrl(id))
                            } else {
                                openCollection(id, name)
                            }
                        } else {
                            setShowDialog(true)
                        }
                    },
                    modifier = Modifier.padding(paddingValues)
                )
                // The dialog stays in the composition and is drawn only while showDialog is true.
                InfoAlertDialog(
                    showDialog,
                    stringResource(R.string.apologies),
                    stringResource(R.string.the_collection_does_not_have_an_id),
                    null,
                    setShowDialog
                )
            }
        }
    )
}

@Composable
fun SubCollectionGrid(
    subCollections: CollectionItem,
    openCollection: (String, String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Tiles fill two equal columns, so five sub-collections give three rows, with the last row
    // half full.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier
    ) {
        when {
            !subCollections.subCollections.isNullOrEmpty() -> {
                // The non-null assertion depends on the isNullOrEmpty check in the branch
                // condition above.
                subCollections.subCollections!!.let { list ->
                    items(list.size) { index ->
                        SubCollectionItem(
                            collectionItem = list[index],
                            onCollectionClick = openCollection,
                            modifier = Modifier
                                .padding(4.dp)
                                .testTag("ShopSubCollectionItem")
                        )
                    }
                }
            }
            else -> {
                // A null or empty list yields a grid with one empty cell.
                item {}
            }
        }
    }
}
