/*
 * Calls each view binding's static inflate(LayoutInflater, ViewGroup, boolean) by reflection with
 * a themed application context. A layout whose views or theme attributes fail to resolve throws
 * and fails the single test.
 */
package app.ui.binding

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.mellevex.app.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Every layout inflates through its binding, and bind finds each view it looks up (it throws otherwise).
 * MainTab, RootLayout and FrameWrapper host fragments that are not in the build yet, so they are left out here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutsInflateTest {
    @Test
    fun everyLayoutBindsAllItsViews() {
        // Wrapping the plain application context in the app theme lets the theme attributes used
        // in the layouts resolve.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // The parent supplies layout parameters only. Since attachToRoot is false, no view is
        // added to it, and one parent serves every binding.
        val parent = FrameLayout(context)
        listOf(
            ActivityPrivateChatBinding::class, AvatarBinding::class, AvatarRowBinding::class, BannerItemBinding::class,
            ConstraintBinding::class, ContentBinding::class, DetailBinding::class, CountDialogBinding::class,
            FooterBinding::class, FrameBinding::class, FrameCardBinding::class, GridBinding::class,
            HeaderBinding::class, HeaderItemBinding::class, HeaderListBinding::class, ImageGridBinding::class,
            ImagePairBinding::class, ImageTextBinding::class, ItemCardBinding::class, LinearTextBinding::class,
            ListScreenBinding::class, LoadingBarBinding::class, MediaCardBinding::class, PhotoPanelBinding::class,
            PhotoViewerBinding::class, ProfileCardBinding::class, ProfileHeaderBinding::class, RecyclerBinding::class,
            TabbedListBinding::class, RecyclerPanelBinding::class, RecyclerScreenBinding::class,
            ScrollingCardBinding::class, SettingsBinding::class, TextPairBinding::class, TextRowBinding::class,
            TitleBadgeBinding::class, VerticalScrollBinding::class, VideoPageBinding::class
        ).forEach {
            // inflate is static, hence the null receiver. A missing method throws
            // NoSuchMethodException, and a failure inside inflate comes back wrapped in
            // InvocationTargetException.
            it.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater, parent, false)
        }
    }
}
