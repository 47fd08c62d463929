package com.mellevex.app.ui.fragment

import adapter.GalleryAdapter
import ads.AdCallback
import ads.NativeAdManager
import ads.RewardAdManager
import analytics.EventTracker
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import base.BaseFragment
import com.mellevex.app.base.App
import com.mellevex.app.base.MainActivity
import com.mellevex.app.ui.activity.PreviewImgAct
import databinding.FragmentGalleryBinding
import ui.dimen.Strings as StringDecoder
import dialog.UnlockDialog
import helper.InterstitialHelper
import model.ImageConfig
import viewmodel.MainViewModel

class GalleryFragment : BaseFragment<FragmentGalleryBinding>() {
    private var galleryAdapter: GalleryAdapter? = null
    private var mainViewModel: MainViewModel? = null
    private var isFirstTab = true

    private fun refresh() {
        NativeAdManager.getInstance().destroyAd()
        removeNativeAd()
        NativeAdManager.getInstance().setAdListener(null)
        val config = App.appViewModel.resourceConfig.value
        val userData = App.appViewModel.userData.value
        showGallery(config?.baseUrl, config?.imageConfig, userData?.count ?: 0, userData?.imageList)
    }

    private fun initListener() {
        binding.firstTab.setOnClickListener {
            if (!isFirstTab) {
                App.appViewModel.setAdFinished(false)
                InterstitialHelper.showInterstitial(requireActivity(), App.appViewModel.interstitialCount.value ?: 0) {
                    isFirstTab = true
                    updateTabState()
                    refresh()
                }
            }
        }
        binding.secondTab.setOnClickListener {
            if (isFirstTab) {
                App.appViewModel.setAdFinished(false)
                InterstitialHelper.showInterstitial(requireActivity(), App.appViewModel.interstitialCount.value ?: 0) {
                    isFirstTab = false
                    updateTabState()
                    refresh()
                }
            }
        }
    }

    private fun updateTabState() {
        binding.firstTab.isSelected = isFirstTab
        binding.secondTab.isSelected = !isFirstTab
        EventTracker.getInstance().logEvent(
            StringDecoder.decode("", ""),
            mapOf(
                StringDecoder.decode("", "") to
                    if (isFirstTab) StringDecoder.decode("", "") else StringDecoder.decode("", "")
            )
        )
    }

    private fun observeData() {
        App.appViewModel.resourceConfig.observe(this) { config ->
            val userData = App.appViewModel.userData.value
            showGallery(config.baseUrl, config.imageConfig, userData?.count ?: 0, userData?.imageList)
        }
        App.appViewModel.userData.observe(this) { userData ->
            val config = App.appViewModel.resourceConfig.value
            showGallery(config?.baseUrl, config?.imageConfig, userData.count, userData.imageList)
        }
    }

    private fun showGallery(baseUrl: String?, imageConfig: ImageConfig?, count: Int, imageList: List<*>?) {
        if (!TextUtils.isEmpty(baseUrl) && imageConfig != null) {
            val items = ArrayList<Any?>()
            if (isFirstTab) {
                if (imageList != null) {
                    items.addAll(imageList)
                }
            } else {
                // Items of the second tab are numbered from 2001 on.
                for (index in 0 until count) {
                    items.add(2001 + index)
                }
            }
            val current = galleryAdapter
            if (current == null) {
                val created = GalleryAdapter(requireActivity(), baseUrl!!, imageConfig.urlSuffix, items) { url, id, unlocked ->
                    if (unlocked) {
                        val fullImageIds = App.appViewModel.userData.value?.fullImageIds
                        if (fullImageIds != null && fullImageIds.contains(id.toString())) {
                            PreviewImgAct.start(requireActivity(), url, imageId = id.toString())
                        } else {
                            // Part of the url before the delimiter.
                            val rawUrl = url.split(StringDecoder.decode("", ""))[0]
                            PreviewImgAct.start(requireActivity(), url, rawUrl, id.toString())
                        }
                    } else {
                        val userData = App.appViewModel.userData.value
                        if (userData != null && userData.showUnlockDialog) {
                            UnlockDialog { unlockByAd(id) }.show(requireActivity(), StringDecoder.decode("", ""))
                        } else {
                            unlockByAd(id)
                        }
                    }
                }
                galleryAdapter = created
                created.setUnlockedIds(App.appViewModel.unlockedIds.value ?: HashSet())
                binding.rvGallery.adapter = galleryAdapter
                return
            }
            current.setData(items)
            galleryAdapter?.notifyDataSetChanged()
        }
    }

    private fun unlockByAd(id: Int) {
        RewardAdManager.getInstance().showRewardAd(requireActivity(), object : AdCallback {
            override fun onRewarded() {
                App.appViewModel.addUnlockedId(id.toString())
                galleryAdapter?.setUnlockedIds(App.appViewModel.unlockedIds.value ?: HashSet())
                galleryAdapter?.notifyDataSetChanged()
                EventTracker.getInstance().logEvent(
                    StringDecoder.decode("", ""),
                    mapOf(StringDecoder.decode("", "") to id)
                )
            }
        })
    }

    override fun onBottomInsetChanged(bottom: Int) {
        binding.rvGallery.setPadding(0, 0, 0, bottom)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGalleryBinding {
        return FragmentGalleryBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        super.initView()
        mainViewModel = (activity as MainActivity).mainViewModel
        updateTabState()
        observeData()
        initListener()
    }
}
