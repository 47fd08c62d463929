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

    private ScrollingCardBinding(ConstraintLayout constraintLayout, VerticalScrollingImageView verticalScrollingImageView, VerticalScrollingImageView verticalScrollingImageView2, VerticalScrollingImageView verticalScrollingImageView3, ImageView imageView, ImageView imageView2, CustomFontTextView customFontTextView) {
        this.rootLayout = constraintLayout;
        this.topImage = verticalScrollingImageView;
        this.middleImage = verticalScrollingImageView2;
        this.bottomImage = verticalScrollingImageView3;
        this.leftIcon = imageView;
        this.rightIcon = imageView2;
        this.captionText = customFontTextView;
    }

    public static ScrollingCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.scrolling_card, viewGroup, false);
        if (z) viewGroup.addView(inflate);
        return bind(inflate);
    }

    public static ScrollingCardBinding bind(View view) {
        int id = R.id.image_top;
        VerticalScrollingImageView verticalScrollingImageView = (VerticalScrollingImageView) ViewBindings.findChildViewById(view, id);
        if (verticalScrollingImageView != null) {
            id = R.id.image_middle;
            VerticalScrollingImageView verticalScrollingImageView2 = (VerticalScrollingImageView) ViewBindings.findChildViewById(view, id);
            if (verticalScrollingImageView2 != null) {
                id = R.id.image_bottom;
                VerticalScrollingImageView verticalScrollingImageView3 = (VerticalScrollingImageView) ViewBindings.findChildViewById(view, id);
                if (verticalScrollingImageView3 != null) {
                    id = R.id.left_icon;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView != null) {
                        id = R.id.right_icon;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView2 != null) {
                            id = R.id.caption_text;
                            CustomFontTextView customFontTextView = (CustomFontTextView) ViewBindings.findChildViewById(view, id);
                            if (customFontTextView != null) {
                                return new ScrollingCardBinding((ConstraintLayout) view, verticalScrollingImageView, verticalScrollingImageView2, verticalScrollingImageView3, imageView, imageView2, customFontTextView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(Strings.cipher("", "").concat(view.getResources().getResourceName(id)));
    }

    public static ScrollingCardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
