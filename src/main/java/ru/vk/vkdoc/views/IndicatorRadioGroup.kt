/*
 * A horizontal row of CheckableIndicatorButtons of which at most one is checked: checking one
 * unchecks the others. A button added without an id gets a generated one, so callers can key
 * their data by the button's id.
 */
package ru.vk.vkdoc.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children

class IndicatorRadioGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs), CheckableIndicatorButton.OnCheckedChangeListener {

    init {
        orientation = HORIZONTAL
        setOnHierarchyChangeListener(object : OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                if (child !is CheckableIndicatorButton) return
                if (child.id == View.NO_ID) child.id = View.generateViewId()
                child.addOnCheckChangeListener(this@IndicatorRadioGroup)
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {
                (child as? CheckableIndicatorButton)?.removeOnCheckChangeListener(this@IndicatorRadioGroup)
            }
        })
    }

    override fun onCheckedChanged(view: CheckableIndicatorButton, isChecked: Boolean) {
        if (!isChecked) return
        children.filterIsInstance<CheckableIndicatorButton>()
            .filter { it !== view && it.isChecked }
            .forEach { it.isChecked = false }
    }
}
