/*
 * Animates the pager from its current page to the next one with a default tween.
 */
package com.fenvoro.app.ui.auth

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState

/** Go to the next slide. */
internal suspend fun advanceOnboardingPage(pager: PagerState) {
    pager.animateScrollToPage(pager.currentPage + 1, animationSpec = tween())
}
