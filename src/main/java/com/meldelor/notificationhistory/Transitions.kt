/*
 * Four helpers turn a navigation animation scope into enter and exit slides.
 * slideIntoContainer(Left) brings new content in from the right edge, and
 * slideOutOfContainer(Left) pushes the old content out past the left edge. The Right pair mirrors
 * this for the opposite direction.
 */
package com.meldelor.notificationhistory

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

// Forward moves slide to the left, back presses slide to the right.
fun slideInToLeft(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
    scope.slideIntoContainer(SlideDirection.Left)

fun slideOutToLeft(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
    scope.slideOutOfContainer(SlideDirection.Left)

fun slideInToRight(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
    scope.slideIntoContainer(SlideDirection.Right)

fun slideOutToRight(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
    scope.slideOutOfContainer(SlideDirection.Right)
