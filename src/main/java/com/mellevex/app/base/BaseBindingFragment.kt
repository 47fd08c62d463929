/*
 * Provides a base fragment that gets its view binding from a subclass hook and returns the
 * binding's root as the fragment view. onCreateView must assign the binding before onViewCreated
 * runs setupViews, so subclasses can use binding there. After setup, a tracking event may be sent.
 */
package com.mellevex.app.base

import androidx.viewbinding.ViewBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import analytics.AnalyticsTracker
import androidx.fragment.app.Fragment
import app.ads.RoleCache
import ui.dimen.Strings
import androidx.core.graphics.Insets
import org.json.JSONObject

abstract class BaseBindingFragment<T: ViewBinding> : Fragment() {
    /**
     * Reading this before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var binding: T
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T
    open val trackingName: String? = null

    abstract fun setupViews()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

        // Tracking runs only when a subclass overrides trackingName with a non-empty value; the
        // null default skips it.
        if (!trackingName.isNullOrEmpty()) {
            AnalyticsTracker.getInstance().track(trackingName!!, JSONObject().apply {
                put(Strings.cipher("", ""), RoleCache.getString(Strings.cipher("", "")))
            })
        }
    }

    fun playClickAnimation(view: View) {
        val anim = ScaleAnimation(
            1f, 0.8f, // Start and end values for the X axis scaling
            1f, 0.8f, // Start and end values for the Y axis scaling
            Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
            Animation.RELATIVE_TO_SELF, 0.5f // Pivot point of Y scaling
        )
        anim.duration = 500
        anim.fillAfter = true
        anim.repeatMode = Animation.REVERSE
        // The view shrinks to 80% around its centre over 500 ms, then grows back, and repeats
        // until its animation is cleared.
        anim.repeatCount = Animation.INFINITE

        view.startAnimation(anim)
    }

    /**
     * Does nothing by default; subclasses override it.
     */
    open fun applyBottomPadding(bottomPadding: Int) {}

    open fun applyWindowInsets(insets: Insets) {}
}
