/*
 * An empty fragment with no view or behaviour of its own.
 */
package ru.vk.vkdoc.ui.more

import androidx.fragment.app.Fragment

class MoreFragment : Fragment()
