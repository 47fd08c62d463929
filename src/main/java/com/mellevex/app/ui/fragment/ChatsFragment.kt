/*
 * Shows the user's conversations in two lists and switches between an empty-state container and
 * those lists as the chat store publishes updates. setupViews subscribes to ChatStore, and each
 * published list goes to updateEmptyState. For a non-empty list, updateEmptyState builds both
 * adapters using the static server base from the app config. A tap in either list looks up the
 * matching role in the same config and launches its private chat.
 */
package com.mellevex.app.ui.fragment

import app.conversation.adapter.ConversationBriefAdapter
import app.conversation.adapter.ConversationListAdapter
import analytics.ChatStore
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.base.LoadingFragment
import com.mellevex.app.base.App
import com.mellevex.app.base.MainActivity
import com.mellevex.app.bean.Conversation
import app.ui.binding.ListScreenBinding
import app.ads.PrivateChatLauncher
import ui.dimen.Strings
import app.config2.MainViewModel

class ChatsFragment : LoadingFragment<ListScreenBinding>() {

    private lateinit var mainViewModel: MainViewModel

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = ListScreenBinding.inflate(inflater, container, false)

    override val trackingName: String
        get() = Strings.cipher("", "")

    override fun setupViews() {
        super.setupViews()
        mainViewModel = (activity as MainActivity).viewModel
        // Every list the store delivers re-runs the visibility switch, so the adapters are rebuilt
        // on each non-empty update.
        ChatStore.getInstance().subscribe { list ->
            updateEmptyState(list)
        }
    }

    private fun updateEmptyState(list: List<Conversation>) {
        // An empty list shows only containerLayout and hides both lists. Any other list reverses
        // that and attaches new adapters.
        if (list.isEmpty()) {
            binding.containerLayout.isVisible = true
            binding.emptyText.isVisible = false
            binding.primaryList.isVisible = false
            binding.secondaryList.isVisible = false
        } else {
            binding.containerLayout.isVisible = false
            binding.emptyText.isVisible = true
            binding.primaryList.isVisible = true
            binding.secondaryList.isVisible = true
            setupAdapters(list)
        }
    }

    private fun setupAdapters(list: List<Conversation>) {
        // Returns without replacing the adapters when the config has not loaded or has no
        // staticServer, so the lists keep their previous contents.
        val resBase = App.viewModel.jsonConfig.value?.staticServer ?: return
        // Each adapter gets its own mutable copy of the list, so changes inside one adapter do not
        // reach the other adapter or the store's list.
        binding.secondaryList.adapter = ConversationBriefAdapter(resBase, list.toMutableList()) { item ->
            openChat(resBase, item)
        }
        binding.primaryList.adapter = ConversationListAdapter(resBase, list.toMutableList()) { item ->
            openChat(resBase, item)
        }
    }

    // Opens the private chat of the role matching the conversation, if the config knows it.
    private fun openChat(resBase: String, conversation: Conversation) {
        // Matches the conversation's type against the role ids. If the config is missing or no
        // role matches, the tap does nothing.
        val role = App.viewModel.jsonConfig.value?.roleInfoList?.find { it.id == conversation.type }
        role?.let {
            PrivateChatLauncher.openPrivateChat(
                requireActivity(),
                resBase,
                it
            )
        }
    }

    override fun applyBottomPadding(bottomPadding: Int) {
        // The inset goes to the list as padding and to the container as a bottom margin. The cast
        // assumes that containerLayout's parent is a ConstraintLayout.
        binding.primaryList.setPadding(0, 0, 0, bottomPadding)
        binding.containerLayout.run {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomMargin = bottomPadding
            }
        }
    }
}
