/*
 * Gives typed access to the vertical_scroll layout: three VerticalScrollingImageView layers, four
 * plain images, a nested header, a title, an icon and a subtitle. inflate() builds the tree and
 * bind() collects eleven children in a fixed order, so any construction goes through bind(). The
 * header subtree is wrapped in a HeaderBinding and is not stored as a raw view. Any missing child
 * aborts binding with an exception naming that id. A returned instance therefore has all of its
 * fields non-null.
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

public final class VerticalScrollBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    /**
     * This field holds the binding built from the header child, so code reaches the header's own
     * views through it and not through this class.
     */
    public final HeaderBinding headerBinding;
    public final ImageView iconImage;
    public final ImageView imageCenter;
    public final ImageView imageExtra;
    public final ImageView imageLeft;
    public final ImageView imageRight;
    public final VerticalScrollingImageView imageBottom;
    public final VerticalScrollingImageView imageMiddle;
    public final VerticalScrollingImageView imageTop;
    public final CustomFontTextView subtitleText;
    public final CustomFontTextView titleText;

    private VerticalScrollBinding(ConstraintLayout rootLayout, VerticalScrollingImageView imageTop, VerticalScrollingImageView imageMiddle, VerticalScrollingImageView imageBottom, ImageView imageLeft, ImageView imageRight, ImageView imageCenter, ImageView imageExtra, HeaderBinding headerBinding, CustomFontTextView titleText, ImageView iconImage, CustomFontTextView subtitleText) {
        this.rootLayout = rootLayout;
        this.imageTop = imageTop;
        this.imageMiddle = imageMiddle;
        this.imageBottom = imageBottom;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.imageCenter = imageCenter;
        this.imageExtra = imageExtra;
        this.headerBinding = headerBinding;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
    }

    /**
     * The view is inflated with parent for layout params but is not attached. The optional addView
     * happens before bind(), so binding sees the same tree in either case.
     */
    public static VerticalScrollBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.vertical_scroll, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * Each find is guarded by all the earlier ones, and id is reassigned just before each search.
     * For example, if title_text is missing, the image checks and the header check have all
     * passed, and id equals R.id.title_text at the throw.
     */
    public static VerticalScrollBinding bind(View view) {
        int id = R.id.image_top;
        VerticalScrollingImageView imageTop = (VerticalScrollingImageView) ViewBindings.findChildViewById(view, id);
        if (imageTop != null) {
            id = R.id.image_middle;
            VerticalScrollingImageView imageMiddle = (VerticalScrollingImageView) ViewBindings.findChildViewById(view, id);
            if (imageMiddle != null) {
                id = R.id.image_bottom;
                VerticalScrollingImageView imageBottom = (VerticalScrollingImageView) ViewBindings.findChildViewById(view, id);
                if (imageBottom != null) {
                    id = R.id.image_left;
                    ImageView imageLeft = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageLeft != null) {
                        id = R.id.image_right;
                        ImageView imageRight = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageRight != null) {
                            id = R.id.image_center;
                            ImageView imageCenter = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageCenter != null) {
                                id = R.id.image_extra;
                                ImageView imageExtra = (ImageView) ViewBindings.findChildViewById(view, id);
                                View headerView;
                                // The image_extra check and the header search share one condition.
                                // Because of short-circuiting, id becomes R.id.header only after
                                // image_extra was found, so a missing image_extra is still
                                // reported under its own id.
                                if (imageExtra != null && (headerView = ViewBindings.findChildViewById(view, (id = R.id.header))) != null) {
                                    HeaderBinding header = HeaderBinding.bind(headerView);
                                    id = R.id.title_text;
                                    CustomFontTextView titleText = (CustomFontTextView) ViewBindings.findChildViewById(view, id);
                                    if (titleText != null) {
                                        id = R.id.icon_image;
                                        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (iconImage != null) {
                                            id = R.id.subtitle_text;
                                            CustomFontTextView subtitleText = (CustomFontTextView) ViewBindings.findChildViewById(view, id);
                                            if (subtitleText != null) {
                                                // The constructor takes header before titleText,
                                                // iconImage and subtitleText, following the lookup
                                                // order rather than the order of the field
                                                // declarations.
                                                return new VerticalScrollBinding((ConstraintLayout) view, imageTop, imageMiddle, imageBottom, imageLeft, imageRight, imageCenter, imageExtra, header, titleText, iconImage, subtitleText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed null check falls through to this throw, whatever the depth of the nesting.
        // The message ends with the resource name of the last id assigned.
        throw new NullPointerException(Strings.cipher("", "").concat(view.getResources().getResourceName(id)));
    }

    /**
     * This calls the three-argument inflate() with no parent and no attachment. The returned root
     * therefore has default layout params until the caller adds it.
     */
    public static VerticalScrollBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
