/*
 * Shows a list of request events in a RecyclerView: appendData replaces the whole item list and
 * setAppTheme stores a theme, and both then call notifyDataSetChanged so every visible row
 * rebinds. Each row is a RequestViewHolder. Its onBind maps one EventListDisplayItem onto the
 * status labels, dates, responsible employee, sign type and deadline banner, showing or hiding
 * each view by whether its data is present, and applies the stored theme last. Tapping a row hands
 * its item to the SelectRequestListener given to the constructor.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ru.vk.doc.data.events.models.policy.getDisplayName
import ru.vk.doc.data.events.models.policy.getUneps
import ru.vk.doc.redux.events.mappers.EventsListMapper
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.utils.dateFormatter.DateFormatManager
import ru.vk.doc.utils.textformatter.PluralizeFormatter
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.RequestItemBinding
import ru.vk.vkdoc.ui.base.BaseViewHolder
import ru.vk.vkdoc.utils.getBackground
import ru.vk.vkdoc.utils.getTextColor
import ru.vk.vkdoc.utils.needShowImportantIndicator
import ru.vk.vkdoc.utils.themedBgColorPrimary
import ru.vk.vkdoc.utils.themedBgColorSecondary
import ru.vk.vkdoc.utils.themedCornersSizeS
import ru.vk.vkdoc.utils.themedDrawablesColorPrimary
import ru.vk.vkdoc.utils.themedIconPrimary
import ru.vk.vkdoc.utils.themedTextColorPrimary

class RequestsAdapter(
    val selectRequestListener: SelectRequestListener
) : RecyclerView.Adapter<BaseViewHolder<EventsListMapper.EventListDisplayItem>>() {

    /**
     * Backs both getItemCount and onBindViewHolder. appendData keeps it in step with the
     * RecyclerView by notifying after each change.
     */
    val items: MutableList<EventsListMapper.EventListDisplayItem> = arrayListOf()
    /**
     * These word forms are passed, together with the parsed day count, to
     * PluralizeFormatter.pluralize for the vacation label.
     */
    val days: List<String> = listOf("день", "дня", "дней")

    /**
     * Stays null until setAppTheme is called, so rows bound before then skip the theming block at
     * the end of onBind.
     */
    private var appThemeState: AppThemeState? = null

    fun setAppTheme(appThemeState: AppThemeState) {
        this.appThemeState = appThemeState
        // Rebinds every row so that items already on screen pick up the new theme.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<EventsListMapper.EventListDisplayItem> {

        val view = RequestItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RequestViewHolder(view)
    }

    /**
     * Replaces the list rather than adding to it: the old items are dropped, the new ones are
     * copied in, and the whole list is rebound. An empty list leaves no rows.
     */
    fun appendData(list: List<EventsListMapper.EventListDisplayItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder<EventsListMapper.EventListDisplayItem>, position: Int) {
        holder.onBind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Declared inner so onBind can read the adapter's appThemeState, days and
     * selectRequestListener.
     */
    inner class RequestViewHolder(
        private val binding: RequestItemBinding
    ) : BaseViewHolder<EventsListMapper.EventListDisplayItem>(binding.root) {

        override fun onBind(item: EventsListMapper.EventListDisplayItem) {
            binding.tvTitle.text = item.name

            // With an active node status, the main label shows that status's name with a
            // background and text colour chosen for the status, and both important-indicator views
            // follow needShowImportantIndicator. Without one, the label and both indicators are hidden.
            item.activeNodeStatus?.let {
                binding.tvLabel.apply {
                    visibility = View.VISIBLE
                    text = it.eventStatusName
                    setBackgroundResource(it.getBackground())
                    setTextColor(ContextCompat.getColor(context, it.getTextColor()))
                }
                binding.indicator.visibility = if (it.needShowImportantIndicator()) View.VISIBLE else View.GONE
                binding.indicatorOuter.visibility = if (it.needShowImportantIndicator()) View.VISIBLE else View.GONE
            } ?: kotlin.run {
                binding.tvLabel.visibility = View.GONE
                binding.indicator.visibility = View.GONE
                binding.indicatorOuter.visibility = View.GONE
            }

            binding.tvLabelAdditional.apply {
                // The secondary label shows only the name of the other nodes' status, with no
                // status-specific styling.
                item.otherNodesStatus?.let {
                    visibility = View.VISIBLE
                    text = it.eventStatusName
                } ?: run {
                    visibility = View.GONE
                }
            }

            // The sign-type label always starts from the inactive background and the secondary
            // text colour, before theming is applied.
            binding.tvLabelSignType.run {
                setBackgroundResource(R.drawable.ic_label_inactive)
                setTextColor(ContextCompat.getColor(binding.tvLabel.context, R.color.colorTextSecondary))
            }
            binding.ivUser.run {
                // The person icon and the name are both shown or hidden by whether a responsible
                // employee name exists.
                visibility = if (item.responsibleEmployeeName != null) View.VISIBLE else View.GONE
            }
            binding.tvUserName.run {
                visibility = if (item.responsibleEmployeeName != null) View.VISIBLE else View.GONE
                text = item.responsibleEmployeeName
            }
            // With event dates, the range is shown as start and end joined by " - ", and the
            // vacation card shows the day count in words.
            item.eventDates?.let {
                binding.ivDate.visibility = View.VISIBLE
                binding.tvDate.visibility = View.VISIBLE
                binding.tvDate.text = "${it.startDate} - ${it.endDate}"

                binding.cvVacationLabel.visibility = View.VISIBLE
                // Worked case: daysCount "3" becomes the count 3 for pluralize. If daysCount is
                // not a whole number, toIntOrNull gives null, so the label text is null while the
                // card stays visible.
                binding.tvVacationLabel.text = it.daysCount.toIntOrNull()
                    ?.let { count -> PluralizeFormatter.pluralize(count, days) }
            } ?: kotlin.run {
                binding.ivDate.visibility = View.GONE
                binding.tvDate.visibility = View.GONE
                binding.cvVacationLabel.visibility = View.GONE
            }

            // This is null when the item has no policy. The sign-type card appears only when the
            // type is in uneps, labelled by getDisplayName; otherwise it is hidden.
            val signatureType = item.policy?.signatureType

            if (getUneps().contains(signatureType)) {
                binding.cvLabelSignType.visibility = View.VISIBLE
                binding.tvLabelSignType.text = signatureType?.getDisplayName()
            } else {
                binding.cvLabelSignType.visibility = View.GONE
            }

            // The deadline banner is shown only when the item has a deadline display item that
            // carries a deadline date.
            item.eventDeadlineDisplayItem?.let { eventDeadlineDisplayItem ->
                eventDeadlineDisplayItem.deadlineDate?.let { deadline ->
                    binding.tvAttention.visibility = View.VISIBLE
                    // Both branches read the deadline as yyyy-MM-dd'T'HH:mm:ssZZZZZ and prefix it
                    // with the capitalized action text and "до". Urgent items add the time (HH:mm
                    // dd.MM.yyyy via formatIsoDate), a red background and a red clock icon. All
                    // other items get the date only (dd.MM.yyyy via formatDate), the status
                    // background and a blue error icon.
                    if (item.isUrgent) {
                        "${eventDeadlineDisplayItem.deadlineActionText.capitalize()} до ${
                            DateFormatManager.formatIsoDate(
                                deadline,
                                "yyyy-MM-dd'T'HH:mm:ssZZZZZ",
                                "HH:mm dd.MM.yyyy"
                            )
                        }".also {
                            binding.tvAttention.text = it
                        }.also {
                            binding.tvAttention.setBackgroundColor(
                                ContextCompat.getColor(
                                    binding.root.context,
                                    R.color.colorBackgroundRed
                                )
                            )
                        }.also {
                            val drawable = ContextCompat.getDrawable(
                                binding.root.context,
                                R.drawable.ic_clock_red
                            )
                            // getDrawable may return null. setTint is then skipped and a null icon
                            // is passed on below.
                            drawable?.setTint(
                                ContextCompat.getColor(
                                    binding.root.context,
                                    R.color.colorAccentRed
                                )
                            )
                            // The arguments run left, top, right, bottom, so the icon sits to the
                            // right of the text.
                            binding.tvAttention.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                drawable,
                                null
                            )
                        }
                    } else {
                        "${eventDeadlineDisplayItem.deadlineActionText.capitalize()} до ${
                            DateFormatManager.formatDate(
                                deadline,
                                "yyyy-MM-dd'T'HH:mm:ssZZZZZ",
                                "dd.MM.yyyy"
                            )
                        }".also {
                            binding.tvAttention.text = it
                        }.also {
                            binding.tvAttention.setBackgroundColor(
                                ContextCompat.getColor(
                                    binding.root.context,
                                    R.color.color_background_status
                                )
                            )
                        }.also {
                            val drawable = ContextCompat.getDrawable(
                                binding.root.context,
                                R.drawable.ic_error
                            )
                            drawable?.setTint(
                                ContextCompat.getColor(
                                    binding.root.context,
                                    R.color.colorBrandBlue
                                )
                            )
                            binding.tvAttention.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                drawable,
                                null
                            )
                        }
                    }
                } ?: kotlin.run {
                    binding.tvAttention.visibility = View.GONE
                }
            } ?: kotlin.run {
                binding.tvAttention.visibility = View.GONE
            }

            // Set again on every bind so that a recycled row reports the item it currently shows.
            binding.root.setOnClickListener {
                selectRequestListener.onRequestSelected(item)
            }

            // Runs after all per-item styling, so any colours or shapes it sets take precedence
            // over those set above, such as the tvLabel text colour and the tvAttention icon tint.
            appThemeState?.let {
                binding.cvLabel.themedCornersSizeS(it)
                binding.cvLabel.themedBgColorPrimary(it)
                binding.tvLabel.themedTextColorPrimary(it)

                binding.cvLabelSignType.themedCornersSizeS(it)
                binding.cvLabelSignType.themedBgColorPrimary(it)
                binding.tvLabelSignType.themedTextColorPrimary(it)

                binding.ivUser.themedIconPrimary(it)

                binding.ivDate.themedIconPrimary(it)

                binding.tvAttention.themedDrawablesColorPrimary(it)

                binding.cvVacationLabel.themedBgColorSecondary(it)
            }
        }
    }

    interface SelectRequestListener {
        fun onRequestSelected(request: EventsListMapper.EventListDisplayItem)
    }
}
