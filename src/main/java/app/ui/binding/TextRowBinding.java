/*
 * Binds a row layout of one icon and three text views under a ConstraintLayout root, held in final
 * fields. inflate creates the row and passes it to bind, which checks the four ids in order and
 * throws naming the first one with no matching child view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mellevex.app.R;
import com.mellevex.app.ui.widget.CustomFontTextView;

import ui.dimen.Strings;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextRowBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView iconImage;

    public final CustomFontTextView primaryText; // custom text

    public final CustomFontTextView secondaryText; // custom text

    public final CustomFontTextView tertiaryText; // custom text

    private TextRowBinding(ConstraintLayout rootView,
            ImageView iconImage,
            CustomFontTextView primaryText,
            CustomFontTextView secondaryText,
            CustomFontTextView tertiaryText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

    public static TextRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies only layout params here, and attaching is a separate step that the
        // caller chooses. attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.text_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TextRowBinding bind(View rootView) {
        // Each failed lookup leaves the block and reports the missing id below.
        int id;
        // With no view for primary_text, say, the block exits with id set to R.id.primary_text,
        // and the code after it builds the message from that id's resource name.
        missingId: {
            id = R.id.icon_image;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.primary_text;
            CustomFontTextView primaryText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = R.id.secondary_text;
            CustomFontTextView secondaryText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            id = R.id.tertiary_text;
            CustomFontTextView tertiaryText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tertiaryText == null) {
                break missingId;
            }

            // Every field is non-null after this constructor runs, because each lookup above was
            // checked before reaching it.
            return new TextRowBinding((ConstraintLayout) rootView, iconImage, primaryText,
                    secondaryText, tertiaryText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(Strings.cipher("", "").concat(missingId));
    }

    /**
     * Shortcut for a detached row: it passes a null parent, so no layout params are taken from a
     * container.
     */
    public static TextRowBinding inflate(LayoutInflater inflater) {
        return TextRowBinding.inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
