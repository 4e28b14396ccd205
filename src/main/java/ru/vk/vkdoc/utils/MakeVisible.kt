/*
 * Small extension helpers for the UI layer: view visibility, weekday checks and locale-ordered
 * weekdays, resource lookups, rounded corners, a checkbox row for radio groups, PDF and image
 * loading into bitmaps, a top snackbar and status-styled text. They share no state and work only
 * on their receiver and arguments, so they can be called in any order.
 */
package ru.vk.vkdoc.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.GradientDrawable
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.WeekFields
import java.util.Locale

import ru.vk.doc.redux.events.displayItems.EventHeaderStatus
import ru.vk.doc.utils.filemanager.File
import ru.vk.doc.utils.providers.Providers
import ru.vk.vkdoc.R
import ru.vk.vkdoc.extentions.getDp

fun View.makeVisible() {
    visibility = View.VISIBLE
}

fun View.makeInVisible() {
    visibility = View.INVISIBLE
}

fun View.makeGone() {
    visibility = View.GONE
}

fun LocalDate.isWeekend(): Boolean {
    return dayOfWeek == DayOfWeek.SUNDAY || dayOfWeek == DayOfWeek.SATURDAY
}

fun LocalDate.isStartDayOfWeek(): Boolean {
    return dayOfWeek == DayOfWeek.MONDAY
}

fun LocalDate.isEndDayOfWeek(): Boolean {
    return dayOfWeek == DayOfWeek.SUNDAY
}

val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)

val Context.inputMethodManager: InputMethodManager
    get() = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

fun Boolean?.orFalse(): Boolean = this ?: false

@Suppress("NOTHING_TO_INLINE")
inline fun Context.getDrawableCompat(@DrawableRes id: Int) = ContextCompat.getDrawable(this, id)

fun Context.getColorCompat(@ColorRes color: Int) = ContextCompat.getColor(this, color)

fun TextView.setTextColorRes(@ColorRes color: Int) = setTextColor(context.getColorCompat(color))

/**
 * Rotates the Monday-first DayOfWeek array so that the default locale's first day leads. For
 * example, with Sunday first (ordinal 6), rhs is [SUNDAY] and lhs is MONDAY..SATURDAY, which gives
 * SUNDAY, MONDAY, ..., SATURDAY.
 */
fun daysOfWeekFromLocale(): Array<DayOfWeek> {
    val firstDayWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
    val daysOfWeek = DayOfWeek.values()

    // Order `daysOfWeek` array so that firstDayWeek is at the start of the list.
    return if (firstDayWeek != DayOfWeek.MONDAY) {
        val rhs = daysOfWeek.sliceArray(firstDayWeek.ordinal..daysOfWeek.indices.last)
        val lhs = daysOfWeek.sliceArray(0 until firstDayWeek.ordinal)
        rhs + lhs
    } else {
        daysOfWeek
    }
}

fun GradientDrawable.setCornerRadius(
    topLeft: Float = 0f,
    topRight: Float = 0f,
    bottomRight: Float = 0f,
    bottomLeft: Float = 0f
) {
    // cornerRadii takes four x/y pairs in the order top-left, top-right, bottom-right,
    // bottom-left. Each corner gets the same value on both axes, so every corner is a circular
    // arc.
    cornerRadii = floatArrayOf(
        topLeft, topLeft,
        topRight, topRight,
        bottomRight, bottomRight,
        bottomLeft, bottomLeft
    )
}

/**
 * Adds a CheckBox, not a RadioButton, with the given id and text to the group. It uses the radio
 * selector drawable and a right-to-left layout direction, so the drawable sits to the right of the
 * text.
 */
fun RadioGroup.addButton(id: Int, text: String) {
    CheckBox(context).apply {
        layoutParams = RelativeLayout.LayoutParams(
            RadioGroup.LayoutParams.WRAP_CONTENT,
            RadioGroup.LayoutParams.WRAP_CONTENT
        )
        this.text = text
        this.id = id
        // Only the left padding and the top margin become 8 dp; the other sides keep their current
        // values.
        setPadding(getDp(8), paddingTop, paddingRight, paddingBottom)
        (layoutParams as ViewGroup.MarginLayoutParams).setMargins(
            (layoutParams as ViewGroup.MarginLayoutParams).leftMargin,
            getDp(8),
            (layoutParams as ViewGroup.MarginLayoutParams).rightMargin,
            (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
        )
        layoutDirection = View.LAYOUT_DIRECTION_RTL
        buttonDrawable = ContextCompat.getDrawable(context, R.drawable.radiobutton_selector)
    }.also { addView(it) }
}

/**
 * Opens the file read-only and returns PdfRenderer's page count. Any failure, such as a missing
 * file or a non-PDF, is printed and yields null.
 */
fun File.pdfSize(): Int? {
    var pageSize: Int?
    try {
        pageSize = ParcelFileDescriptor.open(this.file, ParcelFileDescriptor.MODE_READ_ONLY).use { desc ->
            val renderer = PdfRenderer(desc)
            renderer.pageCount.also { renderer.close() }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        pageSize = null
    }
    return pageSize
}

fun File.pdfToBitmap(pageNumber: Int = 0, screenWidth: Int): Bitmap? {
    var bmp: Bitmap? = null
    var desc: ParcelFileDescriptor? = null
    var renderer: PdfRenderer? = null
    var page: PdfRenderer.Page? = null
    try {
        desc = ParcelFileDescriptor.open(this.file, ParcelFileDescriptor.MODE_READ_ONLY)
        renderer = PdfRenderer(desc)

        page = renderer.openPage(pageNumber)
        // A non-positive screenWidth falls back to the page's own width. The height keeps the
        // page's aspect ratio: a 600x800 page at width 1080 gets 1080 / 600 * 800 = 1440.
        val width = if (screenWidth > 0) screenWidth else page.width
        bmp = Bitmap.createBitmap(
            width,
            (width.toFloat() / page.width * page.height).toInt(),
            Bitmap.Config.ARGB_8888
        )

        page.render(bmp, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
    } catch (e: Exception) {
        e.printStackTrace()
        // Errors are printed and sent to the Sentry provider when one is set; the function then
        // returns whatever bmp held at that point.
        Providers.sentry?.capture(e)
    } finally {
        page?.close()
        renderer?.close()
        desc?.close()
    }
    return bmp
}

/**
 * Takes the PDF branch whenever ".pdf" appears anywhere in the path and renders only the first
 * page. Other files go to BitmapFactory, which returns null when it cannot decode them.
 */
fun File.fileToBitmap(screenWidth: Int): Bitmap? = if (this.path.contains(".pdf")) {
    pdfToBitmap(0, screenWidth)
} else {
    BitmapFactory.decodeFile(this.path)
}

fun File.fileIsDocx(): Boolean = this.path.contains(".docx")

fun ConstraintLayout.showTopSnackbar(text: String) {
    val snackbar = Snackbar.make(this, text, Snackbar.LENGTH_LONG)
    val snack = snackbar.view
    val params = snack.layoutParams as CoordinatorLayout.LayoutParams
    // TOP gravity moves the snackbar from its default bottom position to the top of its parent.
    params.gravity = Gravity.TOP
    snack.layoutParams = params
    val textView = snack.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_alert_circle, 0, 0, 0)
    snackbar.show()
}

/**
 * The text, background and text colour are all set together, with the background and colour taken
 * from the status item, so the label matches that header status.
 */
fun TextView.decorate(item: EventHeaderStatus, text: String) {
    setText(text)
    setBackgroundResource(item.getBackground())
    setTextColor(ContextCompat.getColor(context, item.getTextColor()))
}

fun Fragment.getScreenWidthPx(): Int = resources.displayMetrics.widthPixels
