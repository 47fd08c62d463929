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

    private VerticalScrollBinding(ConstraintLayout constraintLayout, VerticalScrollingImageView verticalScrollingImageView, VerticalScrollingImageView verticalScrollingImageView2, VerticalScrollingImageView verticalScrollingImageView3, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, HeaderBinding headerBinding, CustomFontTextView customFontTextView, ImageView imageView5, CustomFontTextView customFontTextView2) {
        this.rootLayout = constraintLayout;
        this.imageTop = verticalScrollingImageView;
        this.imageMiddle = verticalScrollingImageView2;
        this.imageBottom = verticalScrollingImageView3;
        this.imageLeft = imageView;
        this.imageRight = imageView2;
        this.imageCenter = imageView3;
        this.imageExtra = imageView4;
        this.headerBinding = headerBinding;
        this.titleText = customFontTextView;
        this.iconImage = imageView5;
        this.subtitleText = customFontTextView2;
    }

    public static VerticalScrollBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.vertical_scroll, viewGroup, false);
        if (z) viewGroup.addView(inflate);
        return bind(inflate);
    }

    public static VerticalScrollBinding bind(View view) {
        int id = R.id.image_top;
        VerticalScrollingImageView verticalScrollingImageView = (VerticalScrollingImageView) ViewBindings.findChildViewById(view, id);
        if (verticalScrollingImageView != null) {
            id = R.id.image_middle;
            VerticalScrollingImageView verticalScrollingImageView2 = (VerticalScrollingImageView) ViewBindings.findChildViewById(view, id);
            if (verticalScrollingImageView2 != null) {
                id = R.id.image_bottom;
                VerticalScrollingImageView verticalScrollingImageView3 = (VerticalScrollingImageView) ViewBindings.findChildViewById(view, id);
                if (verticalScrollingImageView3 != null) {
                    id = R.id.image_left;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView != null) {
                        id = R.id.image_right;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView2 != null) {
                            id = R.id.image_center;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView3 != null) {
                                id = R.id.image_extra;
                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                                View findViewById;
                                if (imageView4 != null && (findViewById = ViewBindings.findChildViewById(view, (id = R.id.header))) != null) {
                                    HeaderBinding bind = HeaderBinding.bind(findViewById);
                                    id = R.id.title_text;
                                    CustomFontTextView customFontTextView = (CustomFontTextView) ViewBindings.findChildViewById(view, id);
                                    if (customFontTextView != null) {
                                        id = R.id.icon_image;
                                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (imageView5 != null) {
                                            id = R.id.subtitle_text;
                                            CustomFontTextView customFontTextView2 = (CustomFontTextView) ViewBindings.findChildViewById(view, id);
                                            if (customFontTextView2 != null) {
                                                return new VerticalScrollBinding((ConstraintLayout) view, verticalScrollingImageView, verticalScrollingImageView2, verticalScrollingImageView3, imageView, imageView2, imageView3, imageView4, bind, customFontTextView, imageView5, customFontTextView2);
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
        throw new NullPointerException(Strings.cipher("", "").concat(view.getResources().getResourceName(id)));
    }

    public static VerticalScrollBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
