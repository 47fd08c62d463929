/*
 * Wraps a view inflated elsewhere with no child lookups: bind throws NullPointerException for null
 * and otherwise casts the view to FrameLayout, so any other view type throws ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import ui.dimen.Strings;

/**
 * View binding for the bar layout ({@code R.layout.bar}), only ever {@code <include>}d; it binds the root alone.
 */
public final class BarBinding implements ViewBinding {

    private final FrameLayout root;

    private BarBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static BarBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException(Strings.cipher("", ""));
        }
        return new BarBinding((FrameLayout) rootView);
    }
}
