/*
 * Wraps a layout whose root is a ConstraintLayout with no child references: inflate builds the
 * tree, optionally adds it to parent, and bind checks the view for null and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mellevex.app.R;

import ui.dimen.Strings;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the {@code oOO00000oO00o0} layout.
 */
public final class RootLayoutBinding implements ViewBinding {
    
    private final ConstraintLayout root;

    private RootLayoutBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passes a null parent and no attach, so the tree comes back detached.
     */
    public static RootLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RootLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.oOO00000oO00o0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RootLayoutBinding bind(View rootView) {
        if (rootView == null) {
            String cipherStr = Strings.cipher("", "");
            final String debugStr = cipherStr;
            throw new NullPointerException(debugStr);
        }

        // A root that is not a ConstraintLayout fails here with a ClassCastException instead of
        // the null-check message.
        return new RootLayoutBinding((ConstraintLayout) rootView);
    }
}
