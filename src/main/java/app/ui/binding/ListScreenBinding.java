/*
 * Gives typed access to the child views of the list_screen layout, so callers can use them without
 * looking each one up. inflate() builds the view tree without attaching it, adds it to the parent
 * only when asked, then passes it to bind(). bind() finds each required child by id in a fixed
 * order and stops at the first one that is missing. The root view is cast to ConstraintLayout, so
 * the layout's top-level element must be one. The toolbar child is wrapped in its own
 * LinearButtonBinding rather than being stored as a plain view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mellevex.app.R;
import com.mellevex.app.ui.widget.CustomFontTextView;

import ui.dimen.Strings;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding implements ViewBinding {
    public final LinearLayout containerLayout;
    public final CustomFontTextView emptyText;
    public final RecyclerView primaryList;
    private final ConstraintLayout rootLayout;
    public final RecyclerView secondaryList;
    public final LinearButtonBinding toolbarBinding;

    private ListScreenBinding(ConstraintLayout rootLayout, LinearLayout containerLayout, LinearButtonBinding toolbarBinding, RecyclerView primaryList, RecyclerView secondaryList, CustomFontTextView emptyText) {
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.toolbarBinding = toolbarBinding;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.emptyText = emptyText;
    }

    /**
     * Before each lookup, id is set to the id being searched for, so the exception names the child
     * that was not found. For example, if secondary_list is absent, id is R.id.secondary_list when
     * the throw runs.
     */
    public static ListScreenBinding bind(View view) {
        int id = R.id.container_layout;
        LinearLayout containerLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        View toolbarView;
        // The toolbar search is inside the condition and assigns id first. Short-circuiting skips
        // that search entirely when containerLayout is already null, so id still names
        // container_layout.
        if (containerLayout != null && (toolbarView = ViewBindings.findChildViewById(view, (id = R.id.toolbar))) != null) {
            LinearButtonBinding toolbar = LinearButtonBinding.bind(toolbarView);
            id = R.id.primary_list;
            RecyclerView primaryList = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (primaryList != null) {
                id = R.id.secondary_list;
                RecyclerView secondaryList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (secondaryList != null) {
                    id = R.id.empty_text;
                    CustomFontTextView emptyText = (CustomFontTextView) ViewBindings.findChildViewById(view, id);
                    if (emptyText != null) {
                        return new ListScreenBinding((ConstraintLayout) view, containerLayout, toolbar, primaryList, secondaryList, emptyText);
                    }
                }
            }
        }
        // This is reached only when a lookup returns null. The message ends with the full resource
        // name of the missing id, resolved through the view's resources.
        throw new NullPointerException(Strings.cipher("", "").concat(view.getResources().getResourceName(id)));
    }

    public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater create matching layout params
        // without attaching the view. When attachToParent is true, parent must be non-null or
        // addView fails.
        View view = inflater.inflate(R.layout.list_screen, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
