/*
 * Binds one list row: inflate builds it, and bind finds four children by id and wraps them with
 * the root. Any missing child ends bind with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellevex.app.R;

import ui.dimen.Strings;

/**
 * View binding for the {@code header_item} layout: one row of the language list.
 */
public final class HeaderItemBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final TextView title;
    public final View divider;

    private HeaderItemBinding(ConstraintLayout root, ImageView iconLeft, ImageView iconRight, TextView title,
                              View divider) {
        this.root = root;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.title = title;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Only the three-argument form exists here; attachToParent true needs a non-null parent, or
     * addView fails.
     */
    public static HeaderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.header_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Nested ifs take the place of a labeled block: id is reassigned before each lookup, so when
     * any check fails it still names the view that was missing.
     */
    public static HeaderItemBinding bind(View rootView) {
        int id = R.id.icon_left;
        ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
        if (iconLeft != null) {
            id = R.id.icon_right;
            ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
            if (iconRight != null) {
                id = R.id.title;
                TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    id = R.id.divider;
                    View divider = ViewBindings.findChildViewById(rootView, id);
                    if (divider != null) {
                        // The cast requires a ConstraintLayout root, or it throws
                        // ClassCastException.
                        return new HeaderItemBinding((ConstraintLayout) rootView, iconLeft, iconRight, title, divider);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the full resource name of that id is appended
        // to Strings.cipher's result.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(Strings.cipher("", "").concat(resourceName));
    }
}
