/*
 * Wraps an inflated layout whose root is a FrameLayout; bind looks up no children, it only rejects
 * null and casts the root, and inflate feeds bind the view it has just built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mellevex.app.R;

import ui.dimen.Strings;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the {@code oO00oOooOOo} layout.
 */
public final class FrameBinding implements ViewBinding {
    
    private final FrameLayout root;

    private FrameBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FrameBinding bind(View rootView) {
        // A null root fails with a NullPointerException carrying only the Strings.cipher text,
        // since there is no id to name.
        if (rootView == null) {
            String cipherStr = Strings.cipher("", "");
            final String debugStr = cipherStr;
            throw new NullPointerException(debugStr);
        }

        return new FrameBinding((FrameLayout) rootView);
    }

    public static FrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.oO00oOooOOo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
