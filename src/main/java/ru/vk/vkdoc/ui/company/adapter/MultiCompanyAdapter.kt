/*
 * Shows a fixed list of employee entries, each row with the company name, employee position, badge
 * count, avatar, selection radio and dismissal warning. The adapter sends every position to one
 * view holder type, which fills the row from its item and passes row taps to the listener. An
 * optional theme, set after construction, restyles corners and colors each time a row binds, and
 * setting it rebinds every row.
 */
package ru.vk.vkdoc.ui.company.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.vk.doc.redux.home.CompanyAvatar
import ru.vk.doc.redux.home.HomeUserEmployeeDisplayItem
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.utils.extentions.processBadgeInfo
import ru.vk.doc.utils.image.toBitmapDrawable
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.CompanyItemBinding
import ru.vk.vkdoc.ui.base.BaseViewHolder
import ru.vk.vkdoc.utils.getColorTextPrimary
import ru.vk.vkdoc.utils.getCornersL
import ru.vk.vkdoc.utils.themedCornersSizeL
import ru.vk.vkdoc.utils.themedIconPrimary
import ru.vk.vkdoc.utils.themedTextColorPrimary

class MultiCompanyAdapter(
    private val items: List<HomeUserEmployeeDisplayItem>,
    val listener: SelectUserListener
) : RecyclerView.Adapter<BaseViewHolder<HomeUserEmployeeDisplayItem>>() {

    interface SelectUserListener {
        fun onUserSelected(homeUserCompanyDisplayItem: HomeUserEmployeeDisplayItem)
    }

    /**
     * Null until setAppTheme runs, so rows bound before then keep the layout's default styling.
     */
    private var theme: AppThemeState? = null

    fun setAppTheme(themeStore: AppThemeState) {
        theme = themeStore
        // A full rebind is needed because theme styling is applied only inside onBind.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<HomeUserEmployeeDisplayItem> =
        CompanyViewHolder(CompanyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<HomeUserEmployeeDisplayItem>, position: Int) {
        holder.onBind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * Declared inner so it can read the adapter's theme and listener.
     */
    inner class CompanyViewHolder(private val binding: CompanyItemBinding) :
        BaseViewHolder<HomeUserEmployeeDisplayItem>(binding.root) {
        override fun onBind(item: HomeUserEmployeeDisplayItem) {
            binding.tvCompanyName?.text = item.companyName
            binding.tvCompanyDescription?.text = item.employeePosition
            // The badge is hidden when the count is zero or negative, but the label text is still
            // set.
            binding.cvBadge?.isVisible = item.companyBadgeCount > 0
            binding.tvLabel?.text = item.companyBadgeCount.processBadgeInfo()

            // Each avatar variant sets both the image and the letters view, so a recycled row
            // shows only the current variant.
            item.avatar?.getCompanyAvatar{ avatarItem ->
                when (avatarItem) {
                    is CompanyAvatar.CompanyAvatarImage -> {
                        binding.ivCompany?.setImageDrawable(avatarItem.image.toBitmapDrawable(binding.root.resources))
                        binding.tvTextAvatar?.visibility = View.GONE
                    }

                    is CompanyAvatar.CompanyAvatarLetters -> {
                        binding.ivCompany?.setImageDrawable(null)
                        binding.tvTextAvatar?.visibility = View.VISIBLE
                        binding.tvTextAvatar?.text = avatarItem.value
                    }
                }
            }

            binding.ivSelected.setImageResource(
                if (item.isSelected) R.drawable.ic_radio_button_checked
                else R.drawable.ic_radio_button_unchecked
            )

            // The click handler is replaced on every bind, so a recycled row reports its current
            // item.
            binding.root?.setOnClickListener {
                listener.onUserSelected(item)
            }

            binding.tvError.text = item.dismissalText
            // The error text and attention icon are shown together, and only when dismissalText is
            // non-null.
            binding.tvError.isVisible = (item.dismissalText != null)
            binding.ivAttention.isVisible = (item.dismissalText != null)


            // The theme is applied on every bind, so recycled rows also pick up the latest theme.
            theme?.apply {
                binding.cvCompanyLogo.setCornerAll(getCornersL())
                binding.root.themedCornersSizeL(this)
                binding.companyContainerConstraint.themedCornersSizeL(this)
                binding.tvTextAvatar.themedTextColorPrimary(this)
                binding.ivSelected.themedIconPrimary(this)
                binding.tvError.setLinkTextColor(getColorTextPrimary())
            }
        }


    }
}
