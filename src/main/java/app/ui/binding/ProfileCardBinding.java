/*
 * Binds the profile card layout: its root ConstraintLayout, three image views, three text views
 * and a nested ActionPanelBinding for the included action panel. inflate creates the view tree and
 * delegates to bind. bind looks up each child by id in a fixed order and wraps the included view
 * in its own binding. It then returns a ProfileCardBinding, or throws naming the first id it could
 * not find. The one-argument inflate builds a detached card with no parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mellevex.app.R;
import com.mellevex.app.ui.widget.CustomFontTextView;

import ui.dimen.Strings;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileCardBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * avatarImage holds the view with id icon_image, and bioText and ageText hold the views with
     * secondary_text and tertiary_text, as bind resolves them.
     */
    public final ImageView avatarImage;

    public final ImageFilterView badgeImage;

    public final ImageView statusIcon;

    public final ActionPanelBinding headerBinding; // included layout

    public final CustomFontTextView nameText; // custom text

    public final CustomFontTextView bioText; // custom text

    public final CustomFontTextView ageText; // custom text

    private ProfileCardBinding(ConstraintLayout rootView,
            ImageView avatarImage,
            ImageFilterView badgeImage,
            ImageView statusIcon,
            ActionPanelBinding headerBinding,
            CustomFontTextView nameText,
            CustomFontTextView bioText,
            CustomFontTextView ageText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.statusIcon = statusIcon;
        this.headerBinding = headerBinding;
        this.nameText = nameText;
        this.bioText = bioText;
        this.ageText = ageText;
    }

    public static ProfileCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater itself never attaches the root; when attachToParent is true the root is
        // added to parent, which then must not be null.
        View root = inflater.inflate(R.layout.profile_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileCardBinding bind(View rootView) {
        // Each failed lookup leaves the block and reports the missing id below.
        int id;
        missingId: {
            id = R.id.icon_image;
            ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.badge_image;
            ImageFilterView badgeImage = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.status_icon;
            ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            id = R.id.action_panel;
            // The included panel is fetched as a plain View and only checked for presence here.
            // Its own children are resolved by ActionPanelBinding.bind on the next line, which
            // runs after the null check, so it never receives null.
            View headerBinding = ViewBindings.findChildViewById(rootView, id);
            if (headerBinding == null) {
                break missingId;
            }
            ActionPanelBinding binding_headerBinding = ActionPanelBinding.bind(headerBinding);

            id = R.id.name_text;
            CustomFontTextView nameText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.secondary_text;
            CustomFontTextView bioText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (bioText == null) {
                break missingId;
            }

            id = R.id.tertiary_text;
            CustomFontTextView ageText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (ageText == null) {
                break missingId;
            }

            // Reaching this return means all seven lookups succeeded; the root cast requires the
            // card's top view to be a ConstraintLayout.
            return new ProfileCardBinding((ConstraintLayout) rootView, avatarImage, badgeImage,
                    statusIcon, binding_headerBinding, nameText, bioText, ageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(Strings.cipher("", "").concat(missingId));
    }

    /**
     * Passing a null parent means no layout params come from a container, and with attachToParent
     * false the parent is never touched, so this form works without any container.
     */
    public static ProfileCardBinding inflate(LayoutInflater inflater) {
        return ProfileCardBinding.inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
