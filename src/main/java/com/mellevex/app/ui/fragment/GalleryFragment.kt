package com.mellevex.app.ui.fragment

import app.conversation.adapter.PhotoGridAdapter as GalleryAdapter
import ads.AdEventCallback as AdCallback
import ads.GuardedPage as NativeAdManager
import ads.RewardedAdManager as RewardAdManager
import analytics.AnalyticsTracker as EventTracker
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.base.LoadingFragment as BaseFragment
import com.mellevex.app.base.App
import com.mellevex.app.base.MainActivity
import com.mellevex.app.ui.activity.PreviewImgAct
import app.ui.binding.RecyclerBinding2 as FragmentGalleryBinding
import ui.dimen.Strings as StringDecoder
import app.dialog.ConfirmDialogFragment as UnlockDialog
import app.ads.InterstitialAds as InterstitialHelper
import app.config.ConstantProperties as ImageConfig
import app.config2.MainViewModel as MainViewModel

class GalleryFragment : BaseFragment<FragmentGalleryBinding>() {
    private var galleryAdapter: GalleryAdapter? = null
    private var mainViewModel: MainViewModel? = null
    private var isFirstTab = true

    private fun refresh() {
        NativeAdManager.instance.closeAd()
        hideLoadingView()
        NativeAdManager.instance.showAd(null)
        val config = App.viewModel.jsonConfig.value
        val userData = App.viewModel.mainConfig.value
        showGallery(config?.staticServer, config?.constantProperties, config?.constantProperties?.customCount ?: 0, userData?.galleryHotId)
    }

    private fun initListener() {
        binding.firstFrame.setOnClickListener {
            if (!isFirstTab) {
                App.viewModel.updateActiveState(false)
                InterstitialHelper.showInterstitialAd(requireActivity(), App.viewModel.interstitialCount.value ?: 0) {
                    isFirstTab = true
                    updateTabState()
                    refresh()
                }
            }
        }
        binding.secondFrame.setOnClickListener {
            if (isFirstTab) {
                App.viewModel.updateActiveState(false)
                InterstitialHelper.showInterstitialAd(requireActivity(), App.viewModel.interstitialCount.value ?: 0) {
                    isFirstTab = false
                    updateTabState()
                    refresh()
                }
            }
        }
    }

    private fun updateTabState() {
        binding.firstFrame.isSelected = isFirstTab
        binding.secondFrame.isSelected = !isFirstTab
        EventTracker.getInstance().trackWithMap(
            StringDecoder.decode("", ""),
            mapOf(
                StringDecoder.decode("", "") to
                    if (isFirstTab) StringDecoder.decode("", "") else StringDecoder.decode("", "")
            )
        )
    }

    private fun observeData() {
        App.viewModel.jsonConfig.observe(viewLifecycleOwner) { config ->
            val userData = App.viewModel.mainConfig.value
            showGallery(config.staticServer, config.constantProperties, config.constantProperties.customCount, userData?.galleryHotId)
        }
        App.viewModel.mainConfig.observe(viewLifecycleOwner) { userData ->
            val config = App.viewModel.jsonConfig.value
            showGallery(config?.staticServer, config?.constantProperties, config?.constantProperties?.customCount ?: 0, userData.galleryHotId)
        }
    }

    private fun showGallery(baseUrl: String?, imageConfig: ImageConfig?, count: Int, imageList: List<*>?) {
        if (!TextUtils.isEmpty(baseUrl) && imageConfig != null) {
            val items = ArrayList<Int>()
            if (isFirstTab) {
                if (imageList != null) {
                    items.addAll(imageList.filterIsInstance<Int>())
                }
            } else {
                // Items of the second tab are numbered from 2001 on.
                for (index in 0 until count) {
                    items.add(2001 + index)
                }
            }
            val current = galleryAdapter
            if (current == null) {
                val created = GalleryAdapter(requireActivity(), baseUrl!!, imageConfig.customPic, items) { url, id, unlocked ->
                    if (unlocked) {
                        val fullImageIds = App.viewModel.mainConfig.value?.galleryFreeIds
                        if (fullImageIds != null && fullImageIds.contains(id.toString())) {
                            PreviewImgAct.launch(requireActivity(), imageUrl = url, uuid = id.toString())
                        } else {
                            // Part of the url before the delimiter.
                            val rawUrl = url.split(StringDecoder.decode("", ""))[0]
                            PreviewImgAct.launch(requireActivity(), videoUrl = rawUrl, imageUrl = url, uuid = id.toString())
                        }
                    } else {
                        val userData = App.viewModel.mainConfig.value
                        if (userData != null && userData.photoViewControl) {
                            UnlockDialog { unlockByAd(id) }.showDialogSafely(requireActivity(), StringDecoder.decode("", ""))
                        } else {
                            unlockByAd(id)
                        }
                    }
                }
                galleryAdapter = created
                created.selectedIds = App.viewModel.unlockedIds.value ?: HashSet()
                binding.recyclerView.adapter = galleryAdapter
                return
            }
            current.updatePhotoIds(items)
            galleryAdapter?.notifyDataSetChanged()
        }
    }

    private fun unlockByAd(id: Int) {
        RewardAdManager.getInstance().showAd(requireActivity(), object : AdCallback {
            override fun onAdRewarded() {
                App.viewModel.addUnlockedId(id.toString())
                galleryAdapter?.selectedIds = App.viewModel.unlockedIds.value ?: HashSet()
                galleryAdapter?.notifyDataSetChanged()
                EventTracker.getInstance().trackWithMap(
                    StringDecoder.decode("", ""),
                    mapOf(StringDecoder.decode("", "") to id)
                )
            }
        })
    }

    override fun onIndexChanged(bottom: Int) {
        binding.recyclerView.setPadding(0, 0, 0, bottom)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGalleryBinding {
        return FragmentGalleryBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        super.setupViews()
        mainViewModel = (activity as MainActivity).viewModel
        updateTabState()
        observeData()
        initListener()
    }
}
