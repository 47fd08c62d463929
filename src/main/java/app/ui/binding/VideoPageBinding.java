/*
 * Binds the largest layout in this set: a ConstraintLayout root holding image views, two
 * containers, a RecyclerView, a SurfaceView, five text views and two nested panels, each panel
 * wrapped in its own binding. bind looks the views up below the root one by one in a fixed order
 * and stops at the first that is missing, throwing a NullPointerException with that view's
 * resource name; inflate builds the tree and hands it to bind. Instances come only from bind, so
 * every public field is non-null and each nested binding is built from a view that was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mellevex.app.R;
import com.mellevex.app.ui.widget.CustomFontTextView;

import ui.dimen.Strings;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the {@code oO0O0oOoOO0OO0} layout.
 */
public final class VideoPageBinding implements ViewBinding {
    
    private final ConstraintLayout root;

    public final ImageFilterView coverView;

    /**
     * Kept as a plain View: bind does not cast it, so the layout may use any view class here.
     */
    public final View overlayView;

    public final FrameLayout topContainer;

    public final FrameLayout bottomContainer;

    public final ImageView backButton;

    public final ImageFilterView thumbView;

    public final ImageView moreButton;

    /**
     * Built by BarBinding.bind from the child found under its id; the same panel id is used in
     * FrameWrapperBinding.
     */
    public final BarBinding barPanel;

    /**
     * Built by LinearButtonBinding.bind from the child found under its id.
     */
    public final LinearButtonBinding listPanel;

    public final RecyclerView recyclerView;

    public final SurfaceView surfaceView;

    public final CustomFontTextView titleText;

    public final CustomFontTextView subtitleText;

    public final CustomFontTextView chatLockedText;

    public final CustomFontTextView peerTitleText;

    public final CustomFontTextView countText;

    /**
     * Private; the argument order matches the lookup order in bind, and nothing else creates
     * instances.
     */
    private VideoPageBinding(ConstraintLayout root, ImageFilterView coverView, View overlayView,
            FrameLayout topContainer, FrameLayout bottomContainer, ImageView backButton,
            ImageFilterView thumbView, ImageView moreButton, BarBinding barPanel,
            LinearButtonBinding listPanel, RecyclerView recyclerView,
            SurfaceView surfaceView, CustomFontTextView titleText,
            CustomFontTextView subtitleText, CustomFontTextView chatLockedText,
            CustomFontTextView peerTitleText, CustomFontTextView countText) {
        this.root = root;
        this.coverView = coverView;
        this.overlayView = overlayView;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.backButton = backButton;
        this.thumbView = thumbView;
        this.moreButton = moreButton;
        this.barPanel = barPanel;
        this.listPanel = listPanel;
        this.recyclerView = recyclerView;
        this.surfaceView = surfaceView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.chatLockedText = chatLockedText;
        this.peerTitleText = peerTitleText;
        this.countText = countText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static VideoPageBinding bind(View rootView) {
        int id;
        // id is set before each search so that, on a break, it still names the first missing view;
        // with sixteen lookups the order decides which one is reported, e.g. if both recyclerView
        // and countText are absent only recyclerView's id appears in the message.
        missingId: {
            id = R.id.oOOO0O0OOOo00o0OO;
            ImageFilterView coverView = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
            if (coverView == null) {
                break missingId;
            }

            id = R.id.o00000o00o;
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }

            id = R.id.o0Oo0OoOO0oO;
            FrameLayout topContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            // The same id as HeaderBinding's containerLayout; the search is limited to rootView,
            // so only this layout's view is found.
            id = R.id.Oo0OOOooOOoOO0OO00;
            FrameLayout bottomContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.o0o0OOo0oo00oo000o;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.OoOoo00OoOOOOO;
            ImageFilterView thumbView = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
            if (thumbView == null) {
                break missingId;
            }

            id = R.id.oOO000ooOo0oOO00;
            ImageView moreButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.o000ooOoooOoooo;
            View barPanelView = ViewBindings.findChildViewById(rootView, id);
            if (barPanelView == null) {
                break missingId;
            }
            // The nested binding is made only after the null check; an exception from
            // BarBinding.bind leaves this method directly, without the missing-id message.
            BarBinding barPanel = BarBinding.bind(barPanelView);

            id = R.id.Oo00oo0O0ooo000o0;
            View listPanelView = ViewBindings.findChildViewById(rootView, id);
            if (listPanelView == null) {
                break missingId;
            }
            // Same pattern as barPanel: the found child, never null here, is handed to
            // LinearButtonBinding.bind.
            LinearButtonBinding listPanel = LinearButtonBinding.bind(listPanelView);

            id = R.id.OOoo0oOOO0o00Oo;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.O0oooOOOoO0;
            SurfaceView surfaceView = (SurfaceView) ViewBindings.findChildViewById(rootView, id);
            if (surfaceView == null) {
                break missingId;
            }

            id = R.id.OO0O00OOOOOoooO0o;
            CustomFontTextView titleText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.o00oo00O0oO;
            CustomFontTextView subtitleText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.o00oo000OO0OO;
            CustomFontTextView chatLockedText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (chatLockedText == null) {
                break missingId;
            }

            // This id also serves captionText in HeaderBinding and footerView in ContentBinding;
            // each binding searches only its own root.
            id = R.id.O0ooo00o00;
            CustomFontTextView peerTitleText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (peerTitleText == null) {
                break missingId;
            }

            id = R.id.OOOo0OOOoO0;
            CustomFontTextView countText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            return new VideoPageBinding((ConstraintLayout) rootView, coverView, overlayView,
                    topContainer, bottomContainer, backButton, thumbView, moreButton, barPanel,
                    listPanel, recyclerView, surfaceView, titleText, subtitleText, chatLockedText,
                    peerTitleText, countText);
        }
        // getResourceName returns the package:type/entry form, which is appended to the
        // Strings.cipher prefix to make the message.
        String missingId = rootView.getResources().getResourceName(id);
        String cipherStr = Strings.cipher("", "");
        final String debugStr = cipherStr;
        throw new NullPointerException(debugStr.concat(missingId));
    }

    public static VideoPageBinding inflate(LayoutInflater inflater) {
        // A null parent means the root element's layout attributes are not turned into layout
        // parameters until a container adds it.
        return inflate(inflater, null, false);
    }

    public static VideoPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always given false here, so the inflated root, not parent, is returned
        // and bound; attachToParent true with a null parent fails in addView.
        View root = inflater.inflate(R.layout.oO0O0oOoOO0OO0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
