/*
 * Adapts a plain function to a LiveData Observer, so each onChanged value is passed straight to
 * that function.
 */
package ru.vk.vkdoc.ui.requests

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class EventReceiptFragmentSamAndroidxLifecycleObserver0(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        // Two adapters wrapping the same function compare equal, and hashCode follows the same
        // function. This lets an observer registered from one adapter be matched by another.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
