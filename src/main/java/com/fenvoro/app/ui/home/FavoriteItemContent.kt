/*
 * Builds Home's horizontally scrolling row of favourite cards, each 220 dp wide, from the loaded
 * dashboard data. FavoritesRow constructs FavoriteItemContent with the load state, coroutine
 * scope, repository, snackbar and sheet state, then invokes it. Each card's click goes through
 * onFavoriteClick, which launches loadServiceForSheet in the given scope.
 */
package com.fenvoro.app.ui.home

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope
import com.fenvoro.app.data.Repository
import com.fenvoro.app.data.Service
import com.fenvoro.app.ui.Load
import com.fenvoro.app.ui.components.AppCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class FavoriteItemContent(
    private val load: Load<HomeData>,
    private val scope: CoroutineScope,
    private val repository: Repository,
    private val snackbar: SnackbarHostState,
    private val sheetDelegate: MutableState<Service?>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // The cast requires load to already be Load.Ok, and any other state throws
            // ClassCastException here, so callers must show this row only once the data has
            // loaded.
            val favorites = (load as Load.Ok<HomeData>).data.favorites
            for (favorite in favorites) {
                // The invoke parameter named scope shadows the coroutine scope field, so the field
                // is reached through this@FavoriteItemContent. The click lambda is rebuilt only
                // when one of its remember keys changes.
                val onClick = remember(this@FavoriteItemContent.scope, repository, favorite, snackbar) {
                        { onFavoriteClick(this@FavoriteItemContent.scope, repository, favorite, snackbar, sheetDelegate) }
                    }
                AppCard(
                    modifier = Modifier.width(220.dp),
                    onClick = onClick,
                    padding = 12.dp,
                    content = { FavoriteCardContent(favorite)(this) }
                )
            }
        }
        }

    companion object {
        fun onFavoriteClick(
            scope: CoroutineScope,
            repository: Repository,
            favorite: Favorite,
            snackbar: SnackbarHostState,
            sheetDelegate: MutableState<Service?>
        ) {
            // Launching keeps the click handler non-suspending. The loading work runs in scope and
            // is cancelled along with it.
            scope.launch {
                loadServiceForSheet(repository, favorite, snackbar, sheetDelegate)
            }
        }
    }

}

/**
 * The favourites row of Home: tapping a card loads its service into [sheet], which opens the
 * service sheet.
 */
@Composable
internal fun LazyItemScope.FavoritesRow(
    s: Load<HomeData>,
    scope: CoroutineScope,
    repo: Repository,
    snackbar: SnackbarHostState,
    sheet: MutableState<Service?>,
) {
    FavoriteItemContent(s, scope, repo, snackbar, sheet)(this)
}
