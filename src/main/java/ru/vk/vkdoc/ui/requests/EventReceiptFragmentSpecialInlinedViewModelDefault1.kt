/*
 * Returns the captured fragment each time it is invoked.
 */
package ru.vk.vkdoc.ui.requests

import androidx.fragment.app.Fragment

class EventReceiptFragmentSpecialInlinedViewModelDefault1(private val fragment : Fragment) :
    Function0<Fragment> {
  override fun invoke(): Fragment = fragment
}
