/*
 * Adapts a plain one-argument function to a LiveData Observer that calls it on every change.
 */
package ru.vk.vkdoc.ui.requests.adapter

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class TemplateAdapterObserver(private val function: Function1<Any?, Unit>):
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Equality and hash follow the wrapped function, so two wrappers of one function count as the
     * same observer.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
        other is FunctionAdapter &&
        functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
