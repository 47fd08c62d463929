/*
 * Gives typed access to the seven child views of the banner item layout, held in final fields set
 * once by the private constructor. inflate turns the layout into a view tree and passes its root
 * to bind. bind resolves each child by id in order and either returns a complete binding or throws
 * naming the first id not found. getRoot returns the outer ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mellevex.app.R;
import com.mellevex.app.ui.widget.CustomFontTextView;

import ui.dimen.Strings;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BannerItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final FrameLayout containerLayout;

    /**
     * firstPhoto, secondPhoto and thirdPhoto hold the views with ids left_icon, right_icon and
     * close_button, as bind resolves them, so the field names do not follow the ids.
     */
    public final ImageView firstPhoto;

    public final ImageView secondPhoto;

    public final ImageView thirdPhoto;

    public final ImageFilterView coverImage;

    public final CustomFontTextView titleText; // custom text

    public final CustomFontTextView subtitleText; // custom text

    private BannerItemBinding(ConstraintLayout rootView,
            FrameLayout containerLayout,
            ImageView firstPhoto,
            ImageView secondPhoto,
            ImageView thirdPhoto,
            ImageFilterView coverImage,
            CustomFontTextView titleText,
            CustomFontTextView subtitleText) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.firstPhoto = firstPhoto;
        this.secondPhoto = secondPhoto;
        this.thirdPhoto = thirdPhoto;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static BannerItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching lets the root pick up layout params suited to
        // that parent. When attachToParent is true the root is then added to parent, which must be
        // non-null.
        View root = inflater.inflate(R.layout.banner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BannerItemBinding bind(View rootView) {
        // Each failed lookup leaves the block and reports the missing id below.
        int id;
        missingId: {
            id = R.id.container_layout;
            // Each found view is cast to the field's type, so a view with this id of another class
            // throws ClassCastException rather than counting as missing.
            FrameLayout containerLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.left_icon;
            ImageView firstPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstPhoto == null) {
                break missingId;
            }

            id = R.id.right_icon;
            ImageView secondPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondPhoto == null) {
                break missingId;
            }

            id = R.id.close_button;
            ImageView thirdPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thirdPhoto == null) {
                break missingId;
            }

            id = R.id.cover_image;
            ImageFilterView coverImage = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.banner_title;
            CustomFontTextView titleText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.banner_subtitle;
            CustomFontTextView subtitleText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new BannerItemBinding((ConstraintLayout) rootView, containerLayout, firstPhoto,
                    secondPhoto, thirdPhoto, coverImage, titleText, subtitleText);
        }
        // getResourceName returns the full name of the id that failed, such as one ending in
        // id/banner_title when only the title is absent. It is appended to the prefix from
        // Strings.cipher to form the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(Strings.cipher("", "").concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
