/*
 * Inflates or binds a layout with a ConstraintLayout root and keeps three required image children,
 * one of them an ImageFilterView. inflate creates the tree without attaching it and then routes it
 * through bind, so both entry points follow the same lookup and failure rules.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mellevex.app.R;

import strings.ResourceNames;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout {@code ooOOOO000o0OoOO}.
 */
public final class AvatarBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final ImageFilterView avatarImage;
    public final ImageView badgeImage;
    public final ImageView statusImage;

    private AvatarBinding(ConstraintLayout root, ImageFilterView avatarImage, ImageView badgeImage, ImageView statusImage) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.statusImage = statusImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The inflater gets false for attachment and the view is added afterward when attachToParent
     * is set; parent still supplies layout params during inflation, and a true flag with a null
     * parent fails at addView.
     */
    public static AvatarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.ooOOOO000o0OoOO, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Checks avatarImage, badgeImage and statusImage in that order; if badgeImage is absent, id is
     * left at R.id.oO0000OoO0oOoOoo0O and statusImage is never looked up.
     */
    public static AvatarBinding bind(View rootView) {
        int id = R.id.oo000OOoOoOOO0O;
        ImageFilterView avatarImage = ViewBindings.findChildViewById(rootView, id);
        if (avatarImage != null) {
            id = R.id.oO0000OoO0oOoOoo0O;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage != null) {
                id = R.id.oOOoO000oo;
                ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
                if (statusImage != null) {
                    return new AvatarBinding(
                            (ConstraintLayout) rootView,
                            avatarImage,
                            badgeImage,
                            statusImage
                    );
                }
            }
        }
        // A required view is missing: report the resource name of its id.
        String resourceName = rootView.getResources().getResourceName(id);
        // The exception message is the string returned by ResourceNames.cipher followed by the
        // resource name of the id that failed.
        String errorMessage = ResourceNames.cipher("", "").concat(resourceName);
        throw new NullPointerException(errorMessage);
    }
}
