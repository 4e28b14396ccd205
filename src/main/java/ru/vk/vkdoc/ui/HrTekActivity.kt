/*
 * The launcher activity: it hosts the navigation graphs in navContainer and carries out the routes
 * HrTekModel makes from the app store's screens. The bottom navigation, the floating button and the
 * company onboarding overlay follow the main store; tab choices go to HrTekModel.selectTab. Deep
 * links from the launching and later intents go to HrTekModel.receiveDeeplink.
 */
package ru.vk.vkdoc.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.NavGraph
import androidx.navigation.navOptions
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.doc.redux.main.FloatingButtonState
import ru.vk.doc.redux.main.MainState
import ru.vk.doc.redux.main.MainTab
import ru.vk.doc.services.UserService
import ru.vk.doc.utils.providers.Providers
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.HrtekActivityBinding
import ru.vk.vkdoc.ui.base.Back
import ru.vk.vkdoc.ui.base.Route
import ru.vk.vkdoc.utils.FeedbackProvider

class HrTekActivity : AppCompatActivity() {

    private lateinit var binding: HrtekActivityBinding
    private val hrTekModel: HrTekModel by viewModel()
    private val fabViewModel: FabViewModel by viewModel()
    private val userService: UserService by inject()

    private val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.navContainer) as NavHostFragment).navController

    /**
     * The menu shown, so a new tab bar configuration replaces it only when it changes.
     */
    private var menuResId = 0
    private var isFabHidden = false

    /**
     * Set while the bar handles a tap, so the state that the tap emits doesn't select the tab again.
     */
    private var isSelectingTab = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HrtekActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Providers.register(FeedbackProvider(this), "FEEDBACK")

        binding.navView.setOnItemSelectedListener { item ->
            isSelectingTab = true
            try {
                hrTekModel.selectTab(tabDestinationId(item.itemId))
                openTab(item.itemId)
            } finally {
                isSelectingTab = false
            }
            true
        }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            // The bar shows only on the tab screens of the main flow; showing them is the main flow's appearance.
            val isTabScreen = binding.navView.menu.children.any { tabDestinationId(it.itemId) == destination.id }
            showNavbar(isTabScreen)
            if (isTabScreen && !fabViewModel.mainStore.getState().isAppear) fabViewModel.mainStore.onAppear()
        }
        binding.fab.setOnClickListener { createEvent(null) }
        binding.fabCompact.setOnClickListener { createEvent(null) }
        binding.ivClose.setOnClickListener { fabViewModel.mainStore.setCompanyOnboardingPresentation(false) }

        hrTekModel.navigation.observe(this) { routable ->
            when (routable) {
                is Route -> {
                    try {
                        if (routable.needClearStack) {
                            navController.popBackStack(routable.navDirectionId, true)
                        } else {
                            navController.navigate(routable.navDirectionId, routable.arguments)
                        }
                    } catch (_: IllegalArgumentException) {
                    }
                    hrTekModel.consumeNavigation()
                }
                is Back -> {
                    navController.popBackStack()
                    hrTekModel.consumeNavigation()
                }
            }
        }
        hrTekModel.observeNavigation()

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                fabViewModel.mainStore.observeState().collect { render(it) }
            }
        }

        if (savedInstanceState == null) {
            intent?.data?.let { hrTekModel.receiveDeeplink(it.toString()) }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.data?.let { hrTekModel.receiveDeeplink(it.toString()) }
    }

    private fun render(state: MainState) {
        val isCompanySide = state.tabBarItems.any { it.tab == MainTab.COMPANY }
        val menu = if (isCompanySide) R.menu.bottom_nav_company_menu else R.menu.bottom_nav_chat_menu
        if (menu != menuResId) {
            menuResId = menu
            binding.navView.menu.clear()
            binding.navView.inflateMenu(menu)
        }
        state.tabBarItems.forEach { tabBarItem ->
            val itemId = binding.navView.menu.getItem(tabBarItem.tag).itemId
            if (tabBarItem.badge > 0) {
                binding.navView.getOrCreateBadge(itemId).number = tabBarItem.badge
            } else {
                binding.navView.removeBadge(itemId)
            }
        }
        val selectedItemId = binding.navView.menu.getItem(state.selectedTab.value).itemId
        if (!isSelectingTab && binding.navView.selectedItemId != selectedItemId && binding.navView.isVisible) {
            binding.navView.selectedItemId = selectedItemId
        }

        val buttonState = state.floatingButtonState.state
        binding.fab.isVisible = binding.navView.isVisible && !isFabHidden && buttonState == FloatingButtonState.FLOATING
        binding.fabCompact.isVisible = binding.navView.isVisible && !isFabHidden && buttonState == FloatingButtonState.COMPACT

        val onboarding = state.companyOnboardingDisplayItem
        binding.clIntro.isVisible = onboarding.isShow
        binding.tvIntroTitle.text = onboarding.title
        binding.tvIntroDescription.text = onboarding.description
    }

    /**
     * A tab's menu item names a graph (the main graph itself for home); its screen is the graph's
     * start destination.
     */
    private fun tabDestinationId(itemId: Int): Int =
        (navController.graph.findNode(itemId) as? NavGraph)?.startDestinationId
            ?: navController.graph.startDestinationId.takeIf { itemId == navController.graph.id }
            ?: itemId

    private fun openTab(itemId: Int) {
        val graph = navController.graph
        val options = navOptions {
            popUpTo(graph.startDestinationId)
            launchSingleTop = true
        }
        navController.navigate(if (itemId == graph.id) graph.startDestinationId else itemId, null, options)
    }

    fun showNavbar(show: Boolean) {
        binding.bottomAppBar.isVisible = show
        binding.navView.isVisible = show
        if (show) isFabHidden = false
        render(fabViewModel.mainStore.getState())
    }

    fun hideFabButton() {
        isFabHidden = true
        binding.fab.isVisible = false
        binding.fabCompact.isVisible = false
    }

    fun setCompanyId(id: String) {
        userService.selectedCompanyId = id
    }

    /**
     * Opens request creation; a parent id makes the new request a child of that request.
     */
    fun createEvent(parentId: String?) {
        hrTekModel.getEventTypes()
        navController.navigate(R.id.action_global_createEvent, bundleOf("parentId" to parentId))
    }
}
