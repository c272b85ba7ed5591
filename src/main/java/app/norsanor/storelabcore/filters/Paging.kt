package app.norsanor.storelabcore.filters

/**
 * Page-numbered backends keep the page number as the cursor; the first request sends "0", which
 * is page 1. A cursor that is not a number throws NumberFormatException.
 */
internal fun cursorToPage(cursor: String): Int = if (cursor == "0") 1 else cursor.toInt()

internal const val PAGE_SIZE = 20
