/*
 * Wraps an inflated avatar row so callers reach its three child views through final fields instead
 * of repeated lookups. inflate builds the view tree and hands its root to bind, which finds each
 * child by id, and getRoot returns the outer ConstraintLayout. Once bind succeeds, the fields
 * never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mellevex.app.R;

import ui.dimen.Strings;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvatarRowBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageFilterView avatarImage;

    public final ImageView onlineIcon;

    public final ImageView verifiedIcon;

    private AvatarRowBinding(ConstraintLayout rootView,
            ImageFilterView avatarImage,
            ImageView onlineIcon,
            ImageView verifiedIcon) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.onlineIcon = onlineIcon;
        this.verifiedIcon = verifiedIcon;
    }

    public static AvatarRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can take layout params from
        // it without adding the view. Adding happens below only on request, and a true flag with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.avatar_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AvatarRowBinding bind(View rootView) {
        // Each failed lookup leaves the block and reports the missing id below.
        int id;
        // The lookups run in a fixed order and id always holds the last one tried, so a row
        // missing both online_icon and verified_icon reports online_icon.
        missingId: {
            id = R.id.avatar_image;
            ImageFilterView avatarImage = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.online_icon;
            ImageView onlineIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (onlineIcon == null) {
                break missingId;
            }

            id = R.id.verified_icon;
            ImageView verifiedIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (verifiedIcon == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new AvatarRowBinding((ConstraintLayout) rootView, avatarImage, onlineIcon,
                    verifiedIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(Strings.cipher("", "").concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
