/*
 * Shows a list of comments that arrive as a JSON navigation argument. onViewCreated decodes that
 * string, builds the adapter from the reversed list and sets up touch handling so the list can
 * scroll inside its parent. Only then does it start collecting app theme states, which
 * handleAppTheme pushes into the adapter; the adapter must exist before collection starts.
 */
package ru.vk.vkdoc.ui.requests

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.doc.redux.events.displayItems.EventCommentsDisplayItem
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.utils.providers.Providers
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.CommentDialogBinding
import ru.vk.vkdoc.ui.base.BaseBottomSheetDialogFragment
import ru.vk.vkdoc.ui.requests.adapter.CommentsAdapter

class CommentFragment : BaseBottomSheetDialogFragment<CommentDialogBinding, CommentViewModel>() {
    /**
     * Set only after the comments argument decodes. If it never does, theme collection never
     * starts, so handleAppTheme never reads it uninitialized.
     */
    private lateinit var commentsAdapter: CommentsAdapter
    override val viewModel: CommentViewModel by viewModel()
    val args: CommentFragmentArgs by navArgs()
    override fun statusBarColorResId(): Int = R.color.colorBackgroundSecondary

    override fun getTheme(): Int = R.style.Widget_MyTheme_BottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = CommentDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    private fun handleAppTheme(theme: AppThemeState) {
        commentsAdapter.setAppTheme(theme)
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument or a decode failure yields null and ends setup early, leaving the
        // list without an adapter. A failure is also logged, and reported to Sentry when a client
        // exists.
        val comments = args.comments?.let { json ->
            runCatching {
                Json.decodeFromString(ListSerializer(EventCommentsDisplayItem.Comment.serializer()), json)
            }.onFailure { e ->
                Providers.sentry?.capture(e)
                Napier.d("Json#fromStringOrNull ${e.message}")
            }.getOrNull()
        } ?: return
        // newest comments first
        commentsAdapter = CommentsAdapter(comments.asReversed())
        // Down and up return false, so the RecyclerView's own onTouchEvent still runs for them;
        // other actions go to onTouchEvent directly, and its result is returned.
        binding.recyclerView.setOnTouchListener { v, event ->
            when (event?.action) {
                // On press the parent stops intercepting, so drags scroll the list instead of
                // being taken by the parent; release restores interception.
                MotionEvent.ACTION_DOWN -> {
                    // Отключаем перехват тача родительским view
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    false
                }

                MotionEvent.ACTION_UP -> {
                    // Включаем обратно перехват тача
                    v.parent.requestDisallowInterceptTouchEvent(false)
                    false
                }

                else -> v.onTouchEvent(event)
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = commentsAdapter
        // Turned off so the list's scrolling is not dispatched as nested scroll to its ancestors.
        binding.recyclerView.isNestedScrollingEnabled = false
        // Collected in the view lifecycle scope, so collection stops when the view is destroyed.
        viewModel.appThemeStore.observeState()
            .onEach { appThemeState ->
                handleAppTheme(appThemeState)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
