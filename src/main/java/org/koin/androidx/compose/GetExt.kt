/*
 * Deprecated Compose helpers that resolve Koin objects. The result is held with remember, so the
 * lookup runs on first composition and again only when a key changes.
 */
package org.koin.androidx.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import org.koin.compose.currentKoinScope
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@Deprecated("use koinInject() instead")
@Composable
inline fun <reified T : Any> get(
    qualifier: Qualifier? = null,
    scope: Scope = currentKoinScope(),
    noinline parameters: ParametersDefinition? = null
): T {
    // Keyed on qualifier, parameters and scope, so a new lookup happens only when one of them
    // changes.
    return remember(qualifier, parameters, scope) {
        scope.get(qualifier, parameters)
    }
}

@Deprecated("use org.koin.compose.getKoin() instead")
@Composable
fun getKoin(): Koin = remember { GlobalContext.get() }
