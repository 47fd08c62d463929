/*
 * Shows a two-tab photo grid: the first tab lists ids from the user data's galleryHotId list, and
 * the second lists a generated range of ids. A locked photo is unlocked by watching a rewarded ad.
 * setupViews syncs the tab highlight, starts observing both config values and wires the tab
 * clicks, and every data path then ends in showGallery. showGallery creates the adapter once and
 * afterwards only swaps its id list. The unlocked-id set lives in App.viewModel and is assigned to
 * the adapter's selectedIds when the adapter is created and after each reward.
 */
package com.mellevex.app.ui.fragment

import app.conversation.adapter.PhotoGridAdapter
import ads.AdEventCallback
import ads.GuardedPage
import ads.RewardedAdManager
import analytics.AnalyticsTracker
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.base.LoadingFragment
import com.mellevex.app.base.App
import com.mellevex.app.base.MainActivity
import com.mellevex.app.ui.activity.PreviewImgAct
import app.ui.binding.TabbedListBinding
import ui.dimen.Strings as StringDecoder
import app.dialog.ConfirmDialogFragment
import app.ads.InterstitialAds
import app.config.ConstantProperties
import app.config2.MainViewModel

class GalleryFragment : LoadingFragment<TabbedListBinding>() {
    private var galleryAdapter: PhotoGridAdapter? = null
    private var mainViewModel: MainViewModel? = null
    /**
     * Chooses which tab's ids showGallery builds; it starts true, so the first tab is highlighted
     * in setupViews.
     */
    private var isFirstTab = true

    /**
     * Reads both config values, either of which may still be null; with no jsonConfig, baseUrl is
     * null and showGallery does nothing.
     */
    private fun refresh() {
        GuardedPage.instance.closeAd()
        hideLoadingView()
        GuardedPage.instance.showAd(null)
        val config = App.viewModel.jsonConfig.value
        val userData = App.viewModel.mainConfig.value
        showGallery(config?.staticServer, config?.constantProperties, config?.constantProperties?.customCount ?: 0, userData?.galleryHotId)
    }

    private fun initListener() {
        binding.firstFrame.setOnClickListener {
            // A click on the tab that is already active is ignored. Otherwise the tab flag,
            // highlight and refresh change only inside the interstitial's callback, so the old tab
            // stays shown until that callback runs.
            if (!isFirstTab) {
                App.viewModel.updateActiveState(false)
                InterstitialAds.showInterstitialAd(requireActivity(), App.viewModel.interstitialCount.value ?: 0) {
                    isFirstTab = true
                    updateTabState()
                    refresh()
                }
            }
        }
        binding.secondFrame.setOnClickListener {
            if (isFirstTab) {
                App.viewModel.updateActiveState(false)
                InterstitialAds.showInterstitialAd(requireActivity(), App.viewModel.interstitialCount.value ?: 0) {
                    isFirstTab = false
                    updateTabState()
                    refresh()
                }
            }
        }
    }

    /**
     * Exactly one frame is marked selected at a time, and each call logs an analytics event whose
     * value depends on the active tab.
     */
    private fun updateTabState() {
        binding.firstFrame.isSelected = isFirstTab
        binding.secondFrame.isSelected = !isFirstTab
        AnalyticsTracker.getInstance().trackWithMap(
            StringDecoder.decode("", ""),
            mapOf(
                StringDecoder.decode("", "") to
                    if (isFirstTab) StringDecoder.decode("", "") else StringDecoder.decode("", "")
            )
        )
    }

    private fun observeData() {
        // Each observer reads the other LiveData's current value, so whichever arrives last
        // produces a full gallery; earlier calls return early until a non-empty server is known.
        App.viewModel.jsonConfig.observe(viewLifecycleOwner) { config ->
            val userData = App.viewModel.mainConfig.value
            showGallery(config.staticServer, config.constantProperties, config.constantProperties.customCount, userData?.galleryHotId)
        }
        App.viewModel.mainConfig.observe(viewLifecycleOwner) { userData ->
            val config = App.viewModel.jsonConfig.value
            showGallery(config?.staticServer, config?.constantProperties, config?.constantProperties?.customCount ?: 0, userData.galleryHotId)
        }
    }

    private fun showGallery(baseUrl: String?, imageConfig: ConstantProperties?, count: Int, imageList: List<*>?) {
        // This guard is what keeps the baseUrl!! below from throwing.
        if (!TextUtils.isEmpty(baseUrl) && imageConfig != null) {
            val items = ArrayList<Int>()
            if (isFirstTab) {
                if (imageList != null) {
                    // Entries that are not Int are dropped, and a null list gives an empty first
                    // tab.
                    items.addAll(imageList.filterIsInstance<Int>())
                }
            } else {
                // Items of the second tab are numbered from 2001 on.
                for (index in 0 until count) {
                    // For example, a count of 3 yields 2001, 2002 and 2003, and a count of 0 or
                    // less yields an empty grid.
                    items.add(2001 + index)
                }
            }
            val current = galleryAdapter
            // The adapter is built only on the first successful call; later calls just replace its
            // ids and redraw the whole grid.
            if (current == null) {
                val created = PhotoGridAdapter(requireActivity(), baseUrl!!, imageConfig.customPic, items) { url, id, unlocked ->
                    if (unlocked) {
                        val fullImageIds = App.viewModel.mainConfig.value?.galleryFreeIds
                        // Ids are matched as strings, and a free id opens only the image, without
                        // a video url.
                        if (fullImageIds != null && fullImageIds.contains(id.toString())) {
                            PreviewImgAct.launch(requireActivity(), imageUrl = url, trackingId = id.toString())
                        } else {
                            // Part of the url before the delimiter.
                            val rawUrl = url.split(StringDecoder.decode("", ""))[0]
                            PreviewImgAct.launch(requireActivity(), videoUrl = rawUrl, imageUrl = url, trackingId = id.toString())
                        }
                    } else {
                        val userData = App.viewModel.mainConfig.value
                        // When photoViewControl is set, the rewarded ad starts only after the user
                        // confirms in the dialog.
                        if (userData != null && userData.photoViewControl) {
                            ConfirmDialogFragment { unlockByAd(id) }.showDialogSafely(requireActivity(), StringDecoder.decode("", ""))
                        } else {
                            unlockByAd(id)
                        }
                    }
                }
                galleryAdapter = created
                // An empty set is used while unlockedIds has no value.
                created.selectedIds = App.viewModel.unlockedIds.value ?: HashSet()
                binding.recyclerView.adapter = galleryAdapter
                return
            }
            current.updatePhotoIds(items)
            galleryAdapter?.notifyDataSetChanged()
        }
    }

    private fun unlockByAd(id: Int) {
        // Only the reward event is handled, so closing the ad without a reward leaves the photo
        // locked.
        RewardedAdManager.getInstance().showAd(requireActivity(), object : AdEventCallback {
            override fun onAdRewarded() {
                App.viewModel.addUnlockedId(id.toString())
                galleryAdapter?.selectedIds = App.viewModel.unlockedIds.value ?: HashSet()
                galleryAdapter?.notifyDataSetChanged()
                AnalyticsTracker.getInstance().trackWithMap(
                    StringDecoder.decode("", ""),
                    mapOf(StringDecoder.decode("", "") to id)
                )
            }
        })
    }

    override fun applyBottomPadding(bottomPadding: Int) {
        // The left, top and right padding are reset to 0.
        binding.recyclerView.setPadding(0, 0, 0, bottomPadding)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TabbedListBinding {
        return TabbedListBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        super.setupViews()
        // This cast requires the host activity to be MainActivity.
        mainViewModel = (activity as MainActivity).viewModel
        // The highlight is set before observing so that the first gallery render matches the
        // selected tab.
        updateTabState()
        observeData()
        initListener()
    }
}
