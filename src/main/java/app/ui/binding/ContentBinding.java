/*
 * Binds six child views of an inflated layout with a ConstraintLayout root to typed public fields,
 * or throws a NullPointerException naming the first child it cannot find. inflate builds the view
 * tree and hands it to bind, so every instance comes out of bind with all fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mellevex.app.R;
import com.mellevex.app.ui.widget.CustomFontTextView;

import ui.dimen.Strings;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the {@code o0oOoo0oO0O0oo} layout.
 */
public final class ContentBinding implements ViewBinding {
    
    /**
     * bind casts the given view to this type, so a root of another class fails with a
     * ClassCastException.
     */
    private final ConstraintLayout root;

    public final ImageFilterView avatarView;

    public final CustomFontTextView titleView;

    public final CustomFontTextView subtitleView;

    public final CustomFontTextView actionView;

    public final CustomFontTextView buttonView;

    public final CustomFontTextView footerView;

    /**
     * Private, so bind is the only way in and each field is non-null once an instance exists.
     */
    private ContentBinding(ConstraintLayout root, ImageFilterView avatarView,
            CustomFontTextView titleView, CustomFontTextView subtitleView,
            CustomFontTextView actionView, CustomFontTextView buttonView,
            CustomFontTextView footerView) {
        this.root = root;
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
        this.buttonView = buttonView;
        this.footerView = footerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ContentBinding bind(View rootView) {
        int id;
        // Each step stores its id before searching below rootView, so a break leaves id at the
        // first view not found; lookups follow field order, so with both titleView and footerView
        // absent only titleView's id is reported.
        missingId: {
            id = R.id.oo000OOoOoOOO0O;
            ImageFilterView avatarView = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.oOOoo0000OoOoOOo;
            CustomFontTextView titleView = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.oOoOO00OOo;
            CustomFontTextView subtitleView = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.OO0O00OOOOOoooO0o;
            CustomFontTextView actionView = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }

            id = R.id.o00oo00O0oO;
            CustomFontTextView buttonView = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (buttonView == null) {
                break missingId;
            }

            id = R.id.O0ooo00o00;
            CustomFontTextView footerView = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            return new ContentBinding((ConstraintLayout) rootView, avatarView, titleView,
                    subtitleView, actionView, buttonView, footerView);
        }
        // getResourceName gives the full package:type/entry name, which is appended to the
        // Strings.cipher prefix so the message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        String cipherStr = Strings.cipher("", "");
        final String debugStr = cipherStr;
        throw new NullPointerException(debugStr.concat(missingId));
    }

    public static ContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false returns the layout root rather than parent, while
        // parent still supplies layout parameters; the root is then added by hand, and a null
        // parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.o0oOoo0oO0O0oo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
