/*
 * Creates or wraps a layout with a ConstraintLayout root holding six ImageViews and two
 * CustomFontTextViews, all of them required. Both inflate overloads lead into bind. The
 * one-argument form inflates with no parent. The three-argument form inflates against a parent
 * without attaching, then adds the view itself if asked. bind checks every child before
 * constructing the binding, so a returned instance never has a null field.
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
 * View binding for layout {@code oo000OOoOoOOO0O}.
 */
public final class MediaCardBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final ImageView backButton;
    public final ImageView guideImage;
    public final ImageView imageThree;
    public final ImageView imageFour;
    public final ImageView imageFive;
    public final ImageView imageSix;
    public final CustomFontTextView nextButton;
    public final CustomFontTextView subtitleText;

    private MediaCardBinding(ConstraintLayout root, ImageView backButton, ImageView guideImage, ImageView imageThree, ImageView imageFour, ImageView imageFive,
                             ImageView imageSix, CustomFontTextView nextButton, CustomFontTextView subtitleText) {
        this.root = root;
        this.backButton = backButton;
        this.guideImage = guideImage;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.nextButton = nextButton;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passing false keeps the inflater from returning the parent instead of the new view, so bind
     * always receives the layout's own root; attachment happens afterward through addView, which
     * needs a non-null parent.
     */
    public static MediaCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.oo000OOoOoOOO0O, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * With a null parent the inflater has no container to build layout params from, so the root's
     * layout_ attributes are not applied until the view is added to a container that supplies
     * them.
     */
    public static MediaCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Eight lookups run in field order, from backButton to subtitleText, each guarded by the one
     * before. The single id variable also marks where the chain stopped. For example, if imageFour
     * is missing, id equals R.id.OoOooooo0000OO00o and the four later views are never searched.
     */
    public static MediaCardBinding bind(View rootView) {
        int id = R.id.o0o0OOo0oo00oo000o;
        ImageView backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = R.id.O0Oo0O0ooO;
            ImageView guideImage = ViewBindings.findChildViewById(rootView, id);
            if (guideImage != null) {
                id = R.id.OOooOOoOo0000oOo0;
                ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
                if (imageThree != null) {
                    id = R.id.OoOooooo0000OO00o;
                    ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
                    if (imageFour != null) {
                        id = R.id.oOO0000O00o0o;
                        ImageView imageFive = ViewBindings.findChildViewById(rootView, id);
                        if (imageFive != null) {
                            id = R.id.ooOOoO00Oo;
                            ImageView imageSix = ViewBindings.findChildViewById(rootView, id);
                            if (imageSix != null) {
                                id = R.id.o0oO0o0ooo0O0o0O;
                                CustomFontTextView nextButton = ViewBindings.findChildViewById(rootView, id);
                                if (nextButton != null) {
                                    id = R.id.oooOOO0o0oo0o;
                                    CustomFontTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                    if (subtitleText != null) {
                                        // Reached only when all eight views were found; the cast
                                        // requires the root to be a ConstraintLayout.
                                        return new MediaCardBinding(
                                                (ConstraintLayout) rootView,
                                                backButton,
                                                guideImage,
                                                imageThree,
                                                imageFour,
                                                imageFive,
                                                imageSix,
                                                nextButton,
                                                subtitleText
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A required view is missing: report the resource name of its id.
        String resourceName = rootView.getResources().getResourceName(id);
        // getResourceName resolves the id against rootView's resources, so the reported name
        // belongs to the id that stopped the chain, preceded by the string ResourceNames.cipher
        // returns.
        String errorMessage = ResourceNames.cipher("", "").concat(resourceName);
        throw new NullPointerException(errorMessage);
    }
}
