/*
 * Gives typed access to the two text views of the text_pair layout. inflate() builds the view
 * unattached, adds it to the parent on request, and then calls bind(). bind() requires first_text
 * and then second_text, casts the root to ConstraintLayout, and throws naming whichever id it
 * could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mellevex.app.R;
import com.mellevex.app.ui.widget.CustomFontTextView;

import ui.dimen.Strings;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextPairBinding implements ViewBinding {
    public final CustomFontTextView descriptionText;
    private final ConstraintLayout rootLayout;
    public final CustomFontTextView secondText;

    private TextPairBinding(ConstraintLayout rootLayout, CustomFontTextView descriptionText, CustomFontTextView secondText) {
        this.rootLayout = rootLayout;
        this.descriptionText = descriptionText;
        this.secondText = secondText;
    }

    /**
     * The field descriptionText is filled from R.id.first_text, not from an id of the same name.
     * If first_text is missing, second_text is never searched for and the message names
     * first_text.
     */
    public static TextPairBinding bind(View view) {
        int id = R.id.first_text;
        CustomFontTextView descriptionText = (CustomFontTextView) ViewBindings.findChildViewById(view, id);
        if (descriptionText != null) {
            id = R.id.second_text;
            CustomFontTextView secondText = (CustomFontTextView) ViewBindings.findChildViewById(view, id);
            if (secondText != null) {
                return new TextPairBinding((ConstraintLayout) view, descriptionText, secondText);
            }
        }
        throw new NullPointerException(Strings.cipher("", "").concat(view.getResources().getResourceName(id)));
    }

    /**
     * Layout params come from parent while attachment stays under the caller's control. When
     * attachToParent is true, parent must not be null.
     */
    public static TextPairBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.text_pair, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
