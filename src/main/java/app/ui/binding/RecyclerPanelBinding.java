/*
 * Inflates or binds a panel with a ConstraintLayout root, two FrameLayouts, a RecyclerView, a
 * LinearLayout and a nested toolbar binding. bind finds each child in order. For the toolbar, it
 * passes the found view to LinearButtonBinding.bind, so that subtree is held as its own binding
 * object rather than as a plain View field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mellevex.app.R;

import strings.ResourceNames;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout {@code ooO0OOo0ooOoO0OOoo}.
 */
public final class RecyclerPanelBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;
    /**
     * Holds the binding produced for the toolbar view rather than the view itself.
     */
    public final LinearButtonBinding toolbar;
    public final RecyclerView recyclerView;
    public final LinearLayout emptyContainer;

    private RecyclerPanelBinding(ConstraintLayout root, FrameLayout leftFrame, FrameLayout rightFrame, LinearButtonBinding toolbar, RecyclerView recyclerView, LinearLayout emptyContainer) {
        this.root = root;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.emptyContainer = emptyContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static RecyclerPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.ooO0OOo0ooOoO0OOoo, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookup order is leftFrame, rightFrame, toolbar, recyclerView, emptyContainer. The toolbar
     * lookup returns a plain View so it can be passed to LinearButtonBinding.bind. id is
     * reassigned only after that call, so if recyclerView is missing the message names
     * R.id.OOoo0oOOO0o00Oo.
     */
    public static RecyclerPanelBinding bind(View rootView) {
        int id = R.id.oO0ooOoOOo0oooOoO;
        FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
        if (leftFrame != null) {
            id = R.id.o0Ooo0oOoOo0o0o;
            FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
            if (rightFrame != null) {
                id = R.id.Oo00oo0O0ooo000o0;
                View toolbarView = ViewBindings.findChildViewById(rootView, id);
                if (toolbarView != null) {
                    // Runs before the remaining lookups, so the toolbar subtree is bound even when
                    // a later required view turns out to be missing and the whole bind throws.
                    LinearButtonBinding toolbar = LinearButtonBinding.bind(toolbarView);
                    id = R.id.OOoo0oOOO0o00Oo;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        id = R.id.ooooOOoooOoO0OO0O0;
                        LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
                        if (emptyContainer != null) {
                            return new RecyclerPanelBinding(
                                    (ConstraintLayout) rootView,
                                    leftFrame,
                                    rightFrame,
                                    toolbar,
                                    recyclerView,
                                    emptyContainer
                            );
                        }
                    }
                }
            }
        }
        // A required view is missing: report the resource name of its id.
        String resourceName = rootView.getResources().getResourceName(id);
        // Uses the same message scheme as the other bindings: the output of ResourceNames.cipher
        // followed by the missing id's resource name.
        String errorMessage = ResourceNames.cipher("", "").concat(resourceName);
        throw new NullPointerException(errorMessage);
    }
}
