/*
 * Shows photo items from the app config in a list and sends each tap to either a private chat or a
 * person-detail screen. setupViews starts observing the config LiveData. Each emission filters
 * roleInfoList and replaces the adapter. The click handler then picks one of the two launchers for
 * each item.
 */
package com.mellevex.app.ui.fragment

import app.conversation.adapter.PhotoAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.base.LoadingFragment
import com.mellevex.app.base.App
import com.mellevex.app.base.MainActivity
import app.config.ImageItem
import app.ui.binding.RecyclerBinding
import app.ads.AdSwitch
import app.ads.PersonDetailNavigator
import app.ads.PrivateChatLauncher
import ui.dimen.Strings
import app.config2.MainViewModel

class DiscoverFragment : LoadingFragment<RecyclerBinding>() {

    private lateinit var mainViewModel: MainViewModel

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = RecyclerBinding.inflate(inflater, container, false)

    override fun applyBottomPadding(bottomPadding: Int) {
        binding.itemList.setPadding(0, 0, 0, bottomPadding)
    }

    override val trackingName: String
        get() = Strings.cipher("", "")

    override fun setupViews() {
        super.setupViews()
        mainViewModel = (activity as MainActivity).viewModel
        observeData()
    }

    private fun observeData() {
        // Observing with viewLifecycleOwner stops the updates once the view is destroyed. Each new
        // config replaces the adapter with a fresh one.
        App.viewModel.jsonConfig.observe(viewLifecycleOwner) {
            setupList(it.staticServer, it.roleInfoList)
        }
    }

    private fun setupList(resBase: String, list: List<ImageItem>) {
        val mainList = ArrayList<ImageItem>()
        // Keeps only the items whose type is 1. An empty roleInfoList therefore gives an empty
        // adapter.
        list.forEach { item ->
            if (item.type == 1) {
                mainList.add(item)
            }
        }
        binding.itemList.adapter = PhotoAdapter(requireActivity(), resBase, mainList) { item ->
            if (AdSwitch.isEnabled && item.type == 2) {
                openConversation(resBase, item)
            } else {
                openDefaultChat(resBase, item)
            }
        }
    }

    private fun openDefaultChat(resBase: String, item: ImageItem) {
        PersonDetailNavigator.openPersonDetail(requireActivity(), resBase, item)
    }

    private fun openConversation(resBase: String, item: ImageItem) {
        PrivateChatLauncher.openPrivateChat(
            requireActivity(),
            resBase,
            item
        )
    }
}
