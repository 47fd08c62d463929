/*
 * Gives typed access to the scrolling_card layout: three VerticalScrollingImageView layers, a left
 * icon, a right icon and a caption text. inflate() builds the tree and bind() collects the
 * children. bind() checks the ids in the order top, middle, bottom, left icon, right icon,
 * caption, and throws at the first one that is absent, so a result always has every field
 * non-null. The one-argument inflate() produces a view with no parent and no parent-derived layout
 * params. The root is cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mellevex.app.R;
import com.mellevex.app.ui.widget.CustomFontTextView;
import com.mellevex.app.ui.widget.VerticalScrollingImageView;

import ui.dimen.Strings;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollingCardBinding implements ViewBinding {
    public final CustomFontTextView captionText;
    public final ImageView leftIcon;
    public final VerticalScrollingImageView middleImage;
    private final ConstraintLayout rootLayout;
    public final ImageView rightIcon;
    public final VerticalScrollingImageView bottomImage;
    public final VerticalScrollingImageView topImage;

    private ScrollingCardBinding(ConstraintLayout rootLayout, VerticalScrollingImageView topImage, VerticalScrollingImageView middleImage, VerticalScrollingImageView bottomImage, ImageView leftIcon, ImageView rightIcon, CustomFontTextView captionText) {
        this.rootLayout = rootLayout;
        this.topImage = topImage;
        this.middleImage = middleImage;
        this.bottomImage = bottomImage;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.captionText = captionText;
    }

    /**
     * The view is inflated against parent but not attached; addView then attaches it only when
     * attachToParent is true. A null parent combined with attachToParent true would throw.
     */
    public static ScrollingCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.scrolling_card, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * The nested null checks mean each lookup runs only after every earlier one has succeeded.
     * Because id tracks the current lookup, a missing left_icon produces a message naming
     * left_icon even though the three images before it were found.
     */
    public static ScrollingCardBinding bind(View view) {
        int id = R.id.image_top;
        VerticalScrollingImageView topImage = (VerticalScrollingImageView) ViewBindings.findChildViewById(view, id);
        if (topImage != null) {
            id = R.id.image_middle;
            VerticalScrollingImageView middleImage = (VerticalScrollingImageView) ViewBindings.findChildViewById(view, id);
            if (middleImage != null) {
                id = R.id.image_bottom;
                VerticalScrollingImageView bottomImage = (VerticalScrollingImageView) ViewBindings.findChildViewById(view, id);
                if (bottomImage != null) {
                    id = R.id.left_icon;
                    ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (leftIcon != null) {
                        id = R.id.right_icon;
                        ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (rightIcon != null) {
                            id = R.id.caption_text;
                            CustomFontTextView captionText = (CustomFontTextView) ViewBindings.findChildViewById(view, id);
                            if (captionText != null) {
                                return new ScrollingCardBinding((ConstraintLayout) view, topImage, middleImage, bottomImage, leftIcon, rightIcon, captionText);
                            }
                        }
                    }
                }
            }
        }
        // This is reached from any failed check. The id that was assigned last is the one whose
        // resource name is appended to the message.
        throw new NullPointerException(Strings.cipher("", "").concat(view.getResources().getResourceName(id)));
    }

    /**
     * This calls the three-argument form with a null parent and no attachment. The root therefore
     * gets no layout params from a container, and the caller must add it somewhere.
     */
    public static ScrollingCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
