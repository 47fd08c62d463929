/*
 * Binds a list screen layout holding a header image, an included action panel, a RecyclerView and
 * two text views under a ConstraintLayout root. Both inflate overloads create the tree and funnel
 * into bind, which resolves the children by id one after another. bind either builds the binding
 * with a nested ActionPanelBinding or throws with the first missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mellevex.app.R;
import com.mellevex.app.ui.widget.CustomFontTextView;

import ui.dimen.Strings;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerScreenBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView headerImage;

    /**
     * Wraps the view with id action_panel; its own children are resolved when bind constructs it.
     */
    public final ActionPanelBinding toolbarBinding; // included layout

    public final RecyclerView recyclerView; // recycler view

    public final CustomFontTextView titleText; // custom text

    public final CustomFontTextView subtitleText; // custom text

    private RecyclerScreenBinding(ConstraintLayout rootView,
            ImageView headerImage,
            ActionPanelBinding toolbarBinding,
            RecyclerView recyclerView,
            CustomFontTextView titleText,
            CustomFontTextView subtitleText) {
        this.rootView = rootView;
        this.headerImage = headerImage;
        this.toolbarBinding = toolbarBinding;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static RecyclerScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycler_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerScreenBinding bind(View rootView) {
        // Each failed lookup leaves the block and reports the missing id below.
        int id;
        missingId: {
            id = R.id.header_image;
            ImageView headerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (headerImage == null) {
                break missingId;
            }

            id = R.id.action_panel;
            // Only the included root is checked here, and the nested bind runs after this check,
            // so the missingId block reports only ids looked up in this method.
            View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBinding == null) {
                break missingId;
            }
            ActionPanelBinding binding_toolbarBinding = ActionPanelBinding.bind(toolbarBinding);

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title_text;
            CustomFontTextView titleText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            CustomFontTextView subtitleText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new RecyclerScreenBinding((ConstraintLayout) rootView, headerImage,
                    binding_toolbarBinding, recyclerView, titleText, subtitleText);
        }
        // If recycler_view is absent, for example, id still holds R.id.recycler_view from its last
        // assignment, so that name is appended to the Strings.cipher prefix in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(Strings.cipher("", "").concat(missingId));
    }

    /**
     * Delegates with a null parent and no attaching, so the root is returned detached.
     */
    public static RecyclerScreenBinding inflate(LayoutInflater inflater) {
        return RecyclerScreenBinding.inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
