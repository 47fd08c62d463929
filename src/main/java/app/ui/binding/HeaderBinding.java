/*
 * Binds a ConstraintLayout-rooted header with a FrameLayout container, an image view and a text
 * view, looking each up below the root in that order and stopping at the first miss with a
 * NullPointerException that names its resource. inflate builds the tree and passes it to bind, so
 * an instance always holds all three views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mellevex.app.R;
import com.mellevex.app.ui.widget.CustomFontTextView;

import ui.dimen.Strings;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the {@code oO0ooOoOOo0oooOoO} layout.
 */
public final class HeaderBinding implements ViewBinding {
    
    private final ConstraintLayout root;

    public final FrameLayout containerLayout;

    public final ImageFilterView avatarImage;

    public final CustomFontTextView captionText;

    private HeaderBinding(ConstraintLayout root, FrameLayout containerLayout,
            ImageFilterView avatarImage, CustomFontTextView captionText) {
        this.root = root;
        this.containerLayout = containerLayout;
        this.avatarImage = avatarImage;
        this.captionText = captionText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static HeaderBinding bind(View rootView) {
        int id;
        // Several of these ids also appear in the other bindings here, such as the one for
        // captionText; lookups are scoped to rootView, so the same id in another layout does not
        // collide.
        missingId: {
            id = R.id.Oo0OOOooOOoOO0OO00;
            FrameLayout containerLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.OoOoo00OoOOOOO;
            ImageFilterView avatarImage = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.O0ooo00o00;
            CustomFontTextView captionText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            return new HeaderBinding((ConstraintLayout) rootView, containerLayout, avatarImage,
                    captionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        String cipherStr = Strings.cipher("", "");
        final String debugStr = cipherStr;
        throw new NullPointerException(debugStr.concat(missingId));
    }

    public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets attachToParent false and the root is added by hand, so bind receives
        // the inflated root and not parent; attachToParent true with a null parent fails in
        // addView.
        View root = inflater.inflate(R.layout.oO0ooOoOOo0oooOoO, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
