/*
 * Supplies the fragment's argument bundle on demand, and throws IllegalStateException if the
 * fragment has no arguments.
 */
package ru.vk.vkdoc.ui.requests

import android.os.Bundle
import androidx.fragment.app.Fragment

class EventReceiptFragmentSpecialInlinedNavArgs1(private val fragment : Fragment) :
    Function0<Bundle> {
  override fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment " +
      fragment + " has null arguments")
}
