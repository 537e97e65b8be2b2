/*
 * Registers the app's four screens, Menu, Home, History and Settings, on a Compose navigation
 * graph, each keyed by its route class. The class is itself a function over NavGraphBuilder, so
 * invoking it with a builder adds every screen in one call. Each screen goes through the shared
 * composeComposable helper, which sets up a Compose destination builder, attaches deep links and
 * transitions, and adds the result to the graph. The held NavHostController is passed only to the
 * Menu and Home screens.
 */
package com.meldelor.notificationhistory

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Implementing (NavGraphBuilder) -> Unit lets an instance be passed wherever a graph-building
 * block of that type is expected.
 */
class MainNavGraph(private val navController: NavHostController) : (NavGraphBuilder) -> Unit {
    override fun invoke(graphBuilder: NavGraphBuilder) {
        // Every screen uses the same motion: a forward navigation slides in and out to the left,
        // and a back pop slides to the right. An empty typeMap means the route has no custom-typed
        // arguments.
        composeComposable(
            navGraphBuilder = graphBuilder,
            route = Menu::class,
            typeMap = emptyMap(),
            deepLinks = emptyList(),
            enterTransition = ::slideInToLeft,
            exitTransition = ::slideOutToLeft,
            popEnterTransition = ::slideInToRight,
            popExitTransition = ::slideOutToRight,
            content = { MenuDestination(navController)(this, it) }
        )
        composeComposable(
            navGraphBuilder = graphBuilder,
            route = Home::class,
            typeMap = emptyMap(),
            deepLinks = emptyList(),
            enterTransition = ::slideInToLeft,
            exitTransition = ::slideOutToLeft,
            popEnterTransition = ::slideInToRight,
            popExitTransition = ::slideOutToRight,
            content = { HomeDestination(navController)(this, it) }
        )
        // History and Settings are built without the controller, so their content gets only the
        // animated scope and the back stack entry.
        composeComposable(
            navGraphBuilder = graphBuilder,
            route = History::class,
            typeMap = emptyMap(),
            deepLinks = emptyList(),
            enterTransition = ::slideInToLeft,
            exitTransition = ::slideOutToLeft,
            popEnterTransition = ::slideInToRight,
            popExitTransition = ::slideOutToRight,
            content = { HistoryDestination(this, it) }
        )
        composeComposable(
            navGraphBuilder = graphBuilder,
            route = Settings::class,
            typeMap = emptyMap(),
            deepLinks = emptyList(),
            enterTransition = ::slideInToLeft,
            exitTransition = ::slideOutToLeft,
            popEnterTransition = ::slideInToRight,
            popExitTransition = ::slideOutToRight,
            content = { SettingsDestination(this, it) }
        )
    }

    // Registers a composable destination for the route with the given transitions.
    private fun composeComposable(
        navGraphBuilder: NavGraphBuilder,
        route: KClass<*>,
        typeMap: Map<KType, NavType<*>>,
        deepLinks: List<NavDeepLink>,
        enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition,
        exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition,
        popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition,
        popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition,
        content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
    ) {
        // The navigator is looked up from the graph's provider, and the library's getNavigator
        // throws if no ComposeNavigator is registered there.
        val builder = ComposeNavigatorDestinationBuilder(
            navGraphBuilder.provider.getNavigator(ComposeNavigator::class.java),
            route,
            typeMap,
            content
        )
        // Deep links are added in list order, and an empty list adds none.
        for (deepLink in deepLinks) {
            builder.deepLink(deepLink)
        }
        builder.enterTransition = enterTransition
        builder.exitTransition = exitTransition
        builder.popEnterTransition = popEnterTransition
        builder.popExitTransition = popExitTransition
        // Null gives this destination no size transform of its own.
        builder.sizeTransform = null
        // This must run last because the builder's settings, transitions included, are read when
        // the destination is built and added.
        navGraphBuilder.destination(builder)
    }
}
