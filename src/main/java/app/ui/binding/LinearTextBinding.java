/*
 * Binds a LinearLayout root to its two text views, one for a message and one for a time. inflate
 * builds R.layout.OOooooO000oO0OOoO and passes the root to bind. bind returns a binding only when
 * both children exist; otherwise it throws a NullPointerException naming the absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mellevex.app.R;
import com.mellevex.app.ui.widget.CustomFontTextView;

import ui.dimen.Strings;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearTextBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CustomFontTextView messageText;

  public final CustomFontTextView timeText;

  private LinearTextBinding(LinearLayout rootView,
      CustomFontTextView messageText, CustomFontTextView timeText) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.timeText = timeText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LinearTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand keeps the inflated layout as
    // the root given to bind. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.OOooooO000oO0OOoO, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LinearTextBinding bind(View rootView) {
    // Each child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.oO0ooOO0O0ooOoO;
      CustomFontTextView messageText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.OOoO0OOo0O0o000O00;
      CustomFontTextView timeText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new LinearTextBinding((LinearLayout) rootView, messageText, timeText);
    }
    // If messageText is missing, id is still R.id.oO0ooOO0O0ooOoO and that name is reported.
    // timeText is looked up only after messageText is found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Strings.cipher("", "").concat(missingId));
  }
}
