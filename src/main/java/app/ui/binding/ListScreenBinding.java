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

    private ListScreenBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, LinearButtonBinding includedBinding, RecyclerView recyclerView, RecyclerView recyclerView2, CustomFontTextView customFontTextView) {
        this.rootLayout = constraintLayout;
        this.containerLayout = linearLayout;
        this.toolbarBinding = includedBinding;
        this.primaryList = recyclerView;
        this.secondaryList = recyclerView2;
        this.emptyText = customFontTextView;
    }

    public static ListScreenBinding bind(View view) {
        int id = R.id.container_layout;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        View findViewById;
        if (linearLayout != null && (findViewById = ViewBindings.findChildViewById(view, (id = R.id.toolbar))) != null) {
            LinearButtonBinding bind = LinearButtonBinding.bind(findViewById);
            id = R.id.primary_list;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.secondary_list;
                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView2 != null) {
                    id = R.id.empty_text;
                    CustomFontTextView customFontTextView = (CustomFontTextView) ViewBindings.findChildViewById(view, id);
                    if (customFontTextView != null) {
                        return new ListScreenBinding((ConstraintLayout) view, linearLayout, bind, recyclerView, recyclerView2, customFontTextView);
                    }
                }
            }
        }
        throw new NullPointerException(Strings.cipher("", "").concat(view.getResources().getResourceName(id)));
    }

    public static ListScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.list_screen, viewGroup, false);
        if (z) viewGroup.addView(inflate);
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
