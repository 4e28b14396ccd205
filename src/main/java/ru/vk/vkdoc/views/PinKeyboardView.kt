/*
 * Renders a PIN keypad from a layout and sends clicks on its digit text views, the cancel label
 * and the remove area to a KeyboardClicked listener as digit, back or remove events. Construction
 * inflates the layout, looks up the fixed views, reads the cancelText attribute and wires every
 * leaf TextView to this view's onClick. The keyboardClicked listener must be assigned before the
 * first click. changeBackButtonIcon may swap the remove icon at any time after construction.
 */
package ru.vk.vkdoc.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children

import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.pin.dto.RemoveButtonBehavior

class PinKeyboardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr),
    View.OnClickListener {

    /**
     * Receives every click; because this field is lateinit, a click that arrives before it is set
     * throws.
     */
    lateinit var keyboardClicked: KeyboardClicked
    lateinit var textViewCancel: TextView
    lateinit var layoutRemove: RelativeLayout
    lateinit var removeImageView: ImageView

    init {
        initViews(attrs)
    }

    private fun initViews(attrs: AttributeSet?) {
        // In the layout editor preview nothing is inflated, so the lateinit views stay unset
        // there.
        if (!isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.pin_keyboard, this)
            textViewCancel = findViewById(R.id.textViewCancel)
            layoutRemove = findViewById(R.id.layoutRemove)
            removeImageView = findViewById(R.id.removeImageView)

            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PinKeyboardView)
            val cancelText = typedArray.getString(R.styleable.PinKeyboardView_cancelText)
            typedArray.recycle()

            // Listeners are attached before the cancel check, so an empty cancelText can
            // afterwards remove the cancel label's listener and background.
            initializeClickListeners()

            if (cancelText.isNullOrEmpty()) {
                textViewCancel.setOnClickListener(null)
                textViewCancel.background = null
            } else {
                textViewCancel.text = cancelText
            }
        }
    }

    private fun initializeClickListeners() {
        getChilds(this)
            .filterIsInstance<TextView>()
            .forEach {
                it.setOnClickListener(this@PinKeyboardView)
            }

        // The remove area is a RelativeLayout, which getChilds descends into instead of returning,
        // so it needs its own listener.
        layoutRemove.setOnClickListener(this)
    }


    // Collects all leaf views of the hierarchy, descending into nested groups
    private fun getChilds(viewGroup: ViewGroup): List<View> {
        val views = ArrayList<View>()

        viewGroup.children.forEach {
            if (it is ViewGroup) {
                views.addAll(getChilds(it))
            } else {
                views.add(it)
            }
        }

        return views
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.textViewCancel -> {
                keyboardClicked.onBack()
            }
            R.id.layoutRemove -> {
                keyboardClicked.onRemove()
            }
            else -> {
                // Any clicked TextView that is not one of the ten digit views reports -1.
                val clickValue = when (v.id) {
                    R.id.textView0 -> 0
                    R.id.textView1 -> 1
                    R.id.textView2 -> 2
                    R.id.textView3 -> 3
                    R.id.textView4 -> 4
                    R.id.textView5 -> 5
                    R.id.textView6 -> 6
                    R.id.textView7 -> 7
                    R.id.textView8 -> 8
                    R.id.textView9 -> 9
                    else -> -1
                }
                keyboardClicked.onClick(clickValue)
            }
        }
    }

    interface KeyboardClicked {
        fun onClick(digit: Int)
        fun onBack()
        fun onRemove()
    }

    internal fun changeBackButtonIcon(removeButtonBehavior: RemoveButtonBehavior) {
        // REMOVE_ICON shows ic_back, and any other behavior shows the biometric drawable.
        removeImageView.setImageResource(if (removeButtonBehavior == RemoveButtonBehavior.REMOVE_ICON) {
            R.drawable.ic_back
        } else {
            R.drawable.pin_biometric
        })
    }
}
