// Stand-in for ProgressIndicator of sheets-compose-dialogs' state module: the indeterminate linear one only.
package com.maxkeppeler.sheets.state.models

sealed class ProgressIndicator {

    class Linear : ProgressIndicator()
}
