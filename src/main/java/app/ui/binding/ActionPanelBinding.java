/*
 * Wraps an already inflated view tree whose root is a LinearLayout and exposes its eight required
 * child views as public final fields. The only entry point is bind, so the caller must inflate the
 * layout first. bind looks each child up by resource id in a fixed order and passes them all to
 * the private constructor. If any child is missing, bind stops at that one and throws rather than
 * returning a partial binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.mellevex.app.R;

import strings.ResourceNames;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for an already inflated panel with a {@link LinearLayout} root.
 */
public final class ActionPanelBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    private final LinearLayout root;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;
    public final AppCompatButton actionButton;
    public final ImageView iconImage;
    public final FrameLayout contentFrame;
    public final TextView priceView;
    public final TextView footerView;

    /**
     * Private, so instances come only from bind, after every argument has been checked non-null.
     */
    private ActionPanelBinding(LinearLayout root, TextView titleView, TextView subtitleView, TextView detailView, AppCompatButton actionButton, ImageView iconImage, FrameLayout contentFrame, TextView priceView,
                               TextView footerView) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.contentFrame = contentFrame;
        this.priceView = priceView;
        this.footerView = footerView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Looks up titleView, subtitleView, detailView, actionButton, iconImage, contentFrame,
     * priceView and footerView under rootView in that order, each lookup nested inside the
     * previous null check. id is reassigned before every lookup, so when one returns null, control
     * falls out of the nesting with id still holding the id that failed, and the error path
     * reports that id.
     */
    public static ActionPanelBinding bind(View rootView) {
        int id = R.id.oO0O0oOoOO0OO0;
        TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
            id = R.id.oO00oOooOOo;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView != null) {
                id = R.id.OOooooO000oO0OOoO;
                TextView detailView = ViewBindings.findChildViewById(rootView, id);
                if (detailView != null) {
                    id = R.id.OO0000o0o0oOooo;
                    AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
                    if (actionButton != null) {
                        id = R.id.OO0Ooo0oOOoo0O;
                        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                        if (iconImage != null) {
                            id = R.id.ooo00O0OOOo0oO00;
                            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
                            if (contentFrame != null) {
                                id = R.id.o0oOO0Oo0OO0O0O;
                                TextView priceView = ViewBindings.findChildViewById(rootView, id);
                                if (priceView != null) {
                                    id = R.id.oO0O0o0Oo0oOOoo;
                                    TextView footerView = ViewBindings.findChildViewById(rootView, id);
                                    if (footerView != null) {
                                        // The cast assumes rootView itself is a LinearLayout; any
                                        // other root type fails here with a ClassCastException
                                        // even when every child was found.
                                        return new ActionPanelBinding(
                                                (LinearLayout) rootView,
                                                titleView,
                                                subtitleView,
                                                detailView,
                                                actionButton,
                                                iconImage,
                                                contentFrame,
                                                priceView,
                                                footerView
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
        // For example, if the first five views are found but contentFrame is not, id is
        // R.id.ooo00O0OOOo0oO00 and the message ends with that id's resource name; getResourceName
        // throws if the id does not resolve in rootView's resources.
        String errorMessage = ResourceNames.cipher("", "").concat(resourceName);
        throw new NullPointerException(errorMessage);
    }
}
