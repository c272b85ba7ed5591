/*
 * Lays out one to four homepage collections as a square mosaic, with the arrangement chosen by the
 * number of collections and the grid's orientation. CollectionGrid picks a composable by list
 * size. The two-, three- and four-item layouts combine fixed-aspect rows and columns from
 * CollectionItemsHorizontal and CollectionItemsVertical, which pass each collection through
 * CollectionItems to CollectionItem. A click comes back as a Collection and becomes a
 * CollectionNavigation of id and title before it reaches openCollections.
 */
package app.norsanor.homepage.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.norsanor.domain.model.norsanor.homepage.Collection
import app.norsanor.domain.model.norsanor.homepage.CollectionGrid
import app.norsanor.domain.model.norsanor.homepage.CollectionGrid.Orientation

/**
 * Entry point: wraps the chosen layout in a Column with 4dp padding, so layouts that emit several
 * children without a wrapper are stacked top to bottom.
 */
@Composable
fun CollectionGrid(
    collectionsList: CollectionGrid,
    openCollections: (CollectionNavigation) -> Unit,
    modifier: Modifier = Modifier,
    testTag: String? = null,
) {
    Column(
        modifier = modifier
            .padding(4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val collections = collectionsList.collections
        val orientation = collectionsList.orientation
        // Only sizes 1 to 4 have a layout. An empty list or one with five or more entries renders
        // only the empty padded Column.
        when (collections.size) {
            // openCollections is passed through unchanged because SingleCollectionItem builds the
            // CollectionNavigation itself. The tag gets the size appended, so "grid" becomes
            // "grid1".
            1 -> SingleCollectionItem(
                collection = collections[0],
                ratio = 1F,
                onClick = openCollections,
                testTag = testTag + collections.size,
            )

            // For two to four items, this lambda maps the clicked Collection to a
            // CollectionNavigation of its id and title.
            2 -> TwoCollectionItems(
                collections = collections,
                onClick = { openCollections(CollectionNavigation(it.id, it.title)) },
                orientation = orientation,
                testTag = testTag,
            )

            3 -> ThreeCollectionItems(
                collections = collections,
                onClick = { openCollections(CollectionNavigation(it.id, it.title)) },
                orientation = orientation,
                testTag = testTag,
            )

            4 -> FourCollectionItems(
                collections = collections,
                onClick = { openCollections(CollectionNavigation(it.id, it.title)) },
                testTag = testTag
            )

            else -> {}
        }
    }
}

/**
 * Shows one collection at a fixed aspect ratio, given as width over height. With height matched
 * first, 0.5 gives a tall item and 2 gives a wide one.
 */
@Composable
fun SingleCollectionItem(
    collection: Collection,
    ratio: Float,
    onClick: (CollectionNavigation) -> Unit,
    modifier: Modifier = Modifier,
    testTag: String? = null,
) {
    CollectionItem(
        collection = collection,
        onClick = { onClick(CollectionNavigation(collection.id, collection.title)) },
        modifier = Modifier.aspectRatio(ratio = ratio, matchHeightConstraintsFirst = true),
        testTag = testTag
    )
}

@Composable
fun TwoCollectionItems(
    collections: List<Collection>,
    onClick: (Collection) -> Unit,
    orientation: Orientation,
    testTag: String? = null,
) {
    // VERTICAL stacks two 2:1 items in a square column, so a width of 100 gives two 100x50 items.
    // Every other orientation, including the flipped ones, puts two 1:2 items side by side in a
    // square row.
    if (orientation == Orientation.VERTICAL) {
        CollectionItemsVertical(
            collections = collections,
            onClick = onClick,
            ratio = 1F,
            itemRatio = 2F,
            testTag = testTag
        )
    } else {
        CollectionItemsHorizontal(
            collections = collections,
            onClick = onClick,
            ratio = 1F,
            itemRatio = 0.5F,
            testTag = testTag
        )
    }
}

/**
 * Expects at least three entries, which CollectionGrid guarantees by calling this only for size 3.
 * Each branch pairs one large item with two squares.
 */
@Composable
fun ThreeCollectionItems(
    collections: List<Collection>,
    onClick: (Collection) -> Unit,
    orientation: Orientation,
    modifier: Modifier = Modifier,
    testTag: String? = null,
) {
    when (orientation) {
        // Square Row: on the left, a 1:2 column of two squares; on the right, a 1:2 tall item. At
        // a height of 100, that gives two 50x50 squares beside a 50x100 item.
        Orientation.FLIPPED_HORIZONTAL -> {
            Row(
                modifier = Modifier.aspectRatio(1F),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                CollectionItemsVertical(
                    collections = listOf(collections[0], collections[1]),
                    onClick = onClick,
                    testTag = testTag
                )
                SingleCollectionItem(
                    collection = collections[2],
                    ratio = 0.5F,
                    onClick = { onClick(collections[2]) },
                    testTag = testTag + 1
                )
            }
        }

        // Emits two children without a wrapper, so they stack only because the caller is a Column:
        // a 2:1 row of two squares above a 2:1 wide item.
        Orientation.FLIPPED_VERTICAL -> {
            CollectionItemsHorizontal(
                collections = listOf(collections[0], collections[1]),
                onClick = onClick,
                testTag = testTag
            )
            SingleCollectionItem(
                collection = collections[2],
                ratio = 2F,
                onClick = { onClick(collections[2]) },
                testTag = testTag + 1,
            )
        }

        // Same pieces as FLIPPED_VERTICAL in the opposite order, with the wide item on top and the
        // pair of squares below.
        Orientation.VERTICAL -> {
            SingleCollectionItem(
                collection = collections[0],
                ratio = 2F,
                onClick = { onClick(collections[0]) },
                testTag = testTag + 1
            )
            CollectionItemsHorizontal(
                collections = listOf(collections[1], collections[2]),
                onClick = onClick,
                testTag = testTag
            )
        }

        // Mirror of FLIPPED_HORIZONTAL, with the tall item on the left and the stacked squares on
        // the right.
        Orientation.HORIZONTAL -> {
            Row(
                modifier = Modifier.aspectRatio(1F),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                SingleCollectionItem(
                    collection = collections[0],
                    ratio = 0.5F,
                    onClick = { onClick(collections[0]) },
                    testTag = testTag + 1
                )
                CollectionItemsVertical(
                    collections = listOf(collections[1], collections[2]),
                    onClick = onClick,
                    testTag = testTag
                )
            }
        }
    }
}

/**
 * Two 2:1 rows of two squares each; the caller's Column stacks them into a 2x2 grid. Reads indices
 * 0 to 3, so it needs at least four entries.
 */
@Composable
fun FourCollectionItems(
    collections: List<Collection>,
    onClick: (Collection) -> Unit,
    modifier: Modifier = Modifier,
    testTag: String? = null,
) {
    CollectionItemsHorizontal(
        collections = listOf(collections[0], collections[1]),
        onClick = onClick,
        testTag = testTag
    )
    CollectionItemsHorizontal(
        collections = listOf(collections[2], collections[3]),
        onClick = onClick,
        testTag = testTag
    )
}

/**
 * The Row's width comes from its height times ratio, and each child gets itemRatio. At a height of
 * 50 with the defaults, the Row is 100 wide and holds two 50x50 items.
 */
@Composable
fun CollectionItemsHorizontal(
    collections: List<Collection>,
    onClick: (Collection) -> Unit,
    modifier: Modifier = Modifier,
    ratio: Float = 2F,
    itemRatio: Float = 1F,
    testTag: String? = null,
) {
    Row(
        modifier = Modifier
            .aspectRatio(ratio = ratio, matchHeightConstraintsFirst = true),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        CollectionItems(collections = collections, onClick = onClick, itemRatio = itemRatio, testTag)
    }
}

/**
 * Column counterpart with a 1:2 default, stacking its children vertically. At a width of 50, the
 * Column is 100 tall and holds two 50x50 items.
 */
@Composable
fun CollectionItemsVertical(
    collections: List<Collection>,
    onClick: (Collection) -> Unit,
    modifier: Modifier = Modifier,
    ratio: Float = 0.5F,
    itemRatio: Float = 1F,
    testTag: String? = null,
) {
    Column(
        modifier = Modifier
            .aspectRatio(ratio = ratio, matchHeightConstraintsFirst = true),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        CollectionItems(collections = collections, onClick = onClick, itemRatio = itemRatio, testTag)
    }
}

/**
 * Appends each item's zero-based index to the tag and forwards the item's own Collection when it
 * is clicked.
 */
@Composable
private fun CollectionItems(
    collections: List<Collection>,
    onClick: (Collection) -> Unit,
    itemRatio: Float,
    testTag: String? = null,
) {
    collections.forEachIndexed { index, collection ->
        CollectionItem(
            collection = collection,
            onClick = { onClick(collection) },
            modifier = Modifier.aspectRatio(ratio = itemRatio, matchHeightConstraintsFirst = true),
            testTag = testTag + index
        )
    }
}
