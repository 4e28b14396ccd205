/*
 * Lists assignable roles from a list fixed at construction; only setAppTheme triggers a rebind.
 * Each AttributeViewHolder shows a role's title and chosen value. It adds a dropdown arrow for
 * non-default group-scope roles and a required dot on every row when isRequiredAdapter is true.
 * Taps on non-default roles go to RolesListener. Only the first element of each pair is read while
 * binding.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import kotlin.Pair

import ru.vk.doc.data.events.models.AssignableRole
import ru.vk.doc.redux.events.displayItems.AssignableRoleDisplayItem
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.RoleItemBinding
import ru.vk.vkdoc.ui.base.BaseViewHolder
import ru.vk.vkdoc.utils.getCornersL
import ru.vk.vkdoc.utils.themedIconPrimary

class RolesAdapter(
    val items: List<Pair<AssignableRoleDisplayItem, String>>,
    val isRequiredAdapter: Boolean,
    val rolesListener: RolesListener
) : RecyclerView.Adapter<BaseViewHolder<Pair<AssignableRoleDisplayItem, String>>>() {

    /**
     * Null until setAppTheme is called, so rows bound earlier skip theming.
     */
    private var appThemeState: AppThemeState? = null

    fun setAppTheme(appThemeState: AppThemeState) {
        this.appThemeState = appThemeState
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<Pair<AssignableRoleDisplayItem, String>> {
        return AttributeViewHolder(
            RoleItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Pair<AssignableRoleDisplayItem, String>>, position: Int) {
        holder.onBind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class AttributeViewHolder(
        private val binding: RoleItemBinding,
    ): BaseViewHolder<Pair<AssignableRoleDisplayItem, String>>(binding.root) {

        override fun onBind(item: Pair<AssignableRoleDisplayItem, String>) {

            // The dropdown arrow appears only for group-scope roles that are not default; every
            // other combination hides it.
            binding.ivDropdown?.visibility =
                if (
                    item.first.scope == AssignableRole.ParticipantScope.group && !item.first.isDefault
                ) View.VISIBLE else View.GONE
            binding.tvComponentTitle?.text = item.first.roleTitle
            // With no selected value, the name view's text is cleared.
            if (item.first.selectedValue != null) {
                binding.tvName?.text = item.first.selectedValue
            } else {
                binding.tvName?.text = null
            }
            // Primary colour is used only for a chosen value on a non-default role. A default role
            // is shown in tertiary even when it has a value.
            binding.tvName?.setTextColor(
                ContextCompat.getColorStateList(
                    binding.tvName.context,
                    if (item.first.selectedValue != null && !item.first.isDefault) {
                        R.color.colorTextPrimary
                    } else {
                        R.color.colorTextTertiary
                    }
                )
            )
            // The same for every row, since it follows the adapter-wide flag rather than the item.
            binding.ivRequiredDot?.visibility = if (isRequiredAdapter) View.VISIBLE else View.GONE
            // Default roles get no click listener here, so tapping them does not reach
            // rolesListener through this bind.
            if (!item.first.isDefault) {
                binding.rlEventType?.setOnClickListener {
                    rolesListener.onRoleSelectClicked(item.first)
                }
            } else {
                binding.rlEventType?.setOnClickListener(null)
            }

            // Applied last, so the theme's icon tint and large corner size override whatever the
            // layout set.
            appThemeState?.let {
                binding.ivRequiredDot.themedIconPrimary(it)
                binding.ivDropdown.themedIconPrimary(it)
                binding.rlEventType.setCornerAll(it.getCornersL())
            }
        }
    }

    interface RolesListener {
        fun onRoleSelectClicked(displayItem: AssignableRoleDisplayItem)
    }
}
