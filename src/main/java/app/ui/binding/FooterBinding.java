/*
 * Gives typed access to the views of one footer layout. The inflate methods build the tree from a
 * layout resource and pass its root to bind. bind looks up four children in a fixed order and
 * returns a binding holding them, or throws naming the first id it could not find. One child is
 * wrapped in its own ActionPanelBinding, and that panel's views are reached through included.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mellevex.app.R;
import com.mellevex.app.ui.widget.CustomFontTextView;
import ui.dimen.Strings;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FooterBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ActionPanelBinding included;

  public final CustomFontTextView cancelButton;

  public final CustomFontTextView exitButton;

  public final CustomFontTextView thirdText;

  private FooterBinding(ConstraintLayout rootView, ActionPanelBinding included,
      CustomFontTextView cancelButton, CustomFontTextView exitButton, CustomFontTextView thirdText) {
    this.rootView = rootView;
    this.included = included;
    this.cancelButton = cancelButton;
    this.exitButton = exitButton;
    this.thirdText = thirdText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FooterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false here and the view is added afterwards, because an inflater told to attach
    // returns the parent rather than the new layout, and bind must receive the layout's own root.
    View root = inflater.inflate(R.layout.OO0Ooo0oOOoo0O, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FooterBinding bind(View rootView) {
    int id;
    // id always holds the constant tried last, so leaving the block leaves it on the first missing
    // view; if the panel and cancel lookups succeed and exit returns null, the error names the
    // exit id.
    missingId: {
      id = R.id.oOoo0OooOo0Ooo0O;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      ActionPanelBinding binding_included = ActionPanelBinding.bind(included);
      id = R.id.O0ooO0OOoOo0OOo;
      CustomFontTextView cancelButton = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.oO000o0oO0oOOoo;
      CustomFontTextView exitButton = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }
      id = R.id.o000oOOo0ooO;
      CustomFontTextView thirdText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }
      return new FooterBinding((ConstraintLayout) rootView, binding_included, cancelButton, exitButton,
          thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Strings.cipher("", "").concat(missingId));
  }

  public static FooterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
