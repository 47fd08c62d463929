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
    public final CustomFontTextView firstText;
    private final ConstraintLayout rootLayout;
    public final CustomFontTextView secondText;

    private TextPairBinding(ConstraintLayout constraintLayout, CustomFontTextView customFontTextView, CustomFontTextView customFontTextView2) {
        this.rootLayout = constraintLayout;
        this.firstText = customFontTextView;
        this.secondText = customFontTextView2;
    }

    public static TextPairBinding bind(View view) {
        int id = R.id.first_text;
        CustomFontTextView customFontTextView = (CustomFontTextView) ViewBindings.findChildViewById(view, id);
        if (customFontTextView != null) {
            id = R.id.second_text;
            CustomFontTextView customFontTextView2 = (CustomFontTextView) ViewBindings.findChildViewById(view, id);
            if (customFontTextView2 != null) {
                return new TextPairBinding((ConstraintLayout) view, customFontTextView, customFontTextView2);
            }
        }
        throw new NullPointerException(Strings.cipher("", "").concat(view.getResources().getResourceName(id)));
    }

    public static TextPairBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.text_pair, viewGroup, false);
        if (z) viewGroup.addView(inflate);
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
