/*
 * Binds a FrameLayout-rooted layout that holds one nested panel, found by id below the root and
 * wrapped in its own BarBinding so callers reach the panel's views through barPanel. The inflate
 * overload that takes only an inflater passes a null parent and no attach, giving a detached tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mellevex.app.R;

import ui.dimen.Strings;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the {@code oO0oOo0o0o0} layout.
 */
public final class FrameWrapperBinding implements ViewBinding {
    
    private final FrameLayout root;

    public final BarBinding barPanel;

    private FrameWrapperBinding(FrameLayout root, BarBinding barPanel) {
        this.root = root;
        this.barPanel = barPanel;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FrameWrapperBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.o000ooOoooOoooo;
            View barPanelView = ViewBindings.findChildViewById(rootView, id);
            if (barPanelView == null) {
                break missingId;
            }
            // Runs only after the null check, so BarBinding.bind never gets null here; anything it
            // throws passes straight out rather than through the missing-id message.
            BarBinding barPanel = BarBinding.bind(barPanelView);

            return new FrameWrapperBinding((FrameLayout) rootView, barPanel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        String cipherStr = Strings.cipher("", "");
        final String debugStr = cipherStr;
        throw new NullPointerException(debugStr.concat(missingId));
    }

    public static FrameWrapperBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout attributes on the root element are not turned into layout
        // parameters.
        return inflate(inflater, null, false);
    }

    public static FrameWrapperBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.oO0oOo0o0o0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
