package app.norsanor.common.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.norsanor.common.theme.NorsaNorTheme

/**
 * Large bold title placed at the bottom of a 90dp bar. Its colours come from the NorsaNor palette
 * rather than from Material colours, so this must be called inside NorsaNorTheme.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TitleAppBar(
    title: String,
    modifier: Modifier = Modifier,
) {
    TopAppBar(
        title = {
            Column(
                modifier = Modifier.fillMaxSize().padding(bottom = 8.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = title, // title of toolbar
                    color = NorsaNorTheme.colors.navigationTitleText, // navigation title colour of the theme
                    fontWeight = FontWeight.Bold, // Title is bold
                    style = MaterialTheme.typography.h4,
                )
            }
        },
        modifier = modifier.height(90.dp),
        colors = TopAppBarDefaults.topAppBarColors(containerColor = NorsaNorTheme.colors.navigationBackground),
    )
}
