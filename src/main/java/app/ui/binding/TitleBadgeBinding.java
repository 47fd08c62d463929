/*
 * Inflates or binds a small layout with a ConstraintLayout root, one required ImageView and one
 * required CustomFontTextView, both checked in bind before the binding is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mellevex.app.R;
import com.mellevex.app.ui.widget.CustomFontTextView;

import strings.ResourceNames;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout {@code oo0OOo0oO0OoO}.
 */
public final class TitleBadgeBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final ImageView badgeImage;
    public final CustomFontTextView badgeText;

    private TitleBadgeBinding(ConstraintLayout root, ImageView badgeImage, CustomFontTextView badgeText) {
        this.root = root;
        this.badgeImage = badgeImage;
        this.badgeText = badgeText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates without attaching, then adds the view to parent only when attachToParent is true;
     * either way the new view, not parent, goes to bind.
     */
    public static TitleBadgeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.oo0OOo0oO0OoO, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * With only two lookups there are two failure cases: a missing badgeImage leaves id at
     * R.id.OooOOooooO, a missing badgeText leaves it at R.id.oOOoOO0oOOOOo0o, and that id's
     * resource name ends the exception message.
     */
    public static TitleBadgeBinding bind(View rootView) {
        int id = R.id.OooOOooooO;
        ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
        if (badgeImage != null) {
            id = R.id.oOOoOO0oOOOOo0o;
            CustomFontTextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText != null) {
                // Reached only when both views were found; the cast requires the root to be a
                // ConstraintLayout.
                return new TitleBadgeBinding(
                        (ConstraintLayout) rootView,
                        badgeImage,
                        badgeText
                );
            }
        }
        // A required view is missing: report the resource name of its id.
        String resourceName = rootView.getResources().getResourceName(id);
        String errorMessage = ResourceNames.cipher("", "").concat(resourceName);
        throw new NullPointerException(errorMessage);
    }
}
