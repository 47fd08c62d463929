/*
 * Keeps typed references to five child views of a ConstraintLayout root so callers can reach them
 * without repeated lookups. inflate builds R.layout.OOooOOOoo0OooOO and passes the root to bind.
 * bind finds each child by id and calls the private constructor only when all five are found. If a
 * child is absent, bind throws a NullPointerException naming that child's resource, so every
 * public field of a returned binding is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mellevex.app.R;
import com.mellevex.app.ui.widget.CustomFontTextView;

import ui.dimen.Strings;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView icon;

  public final ImageFilterView filterIcon;

  public final ImageView badge;

  public final CustomFontTextView title;

  public final CustomFontTextView subtitle;

  private ConstraintBinding(ConstraintLayout rootView, ImageView icon,
      ImageFilterView filterIcon, ImageView badge,
      CustomFontTextView title, CustomFontTextView subtitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.filterIcon = filterIcon;
    this.badge = badge;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached to one.
   */
  public static ConstraintBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ConstraintBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is done below rather than by the inflater, so bind receives the inflated root
    // itself and not the parent. Here parent only supplies layout params, and it must be non-null
    // when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.OOooOOOoo0OooOO, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConstraintBinding bind(View rootView) {
    // Each child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.O0Oo0O0ooO;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.O00oo00ooOo;
      ImageFilterView filterIcon = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.o0oOoOOO0ooo;
      ImageView badge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.O000OOo0o0oooOoOoO;
      CustomFontTextView title = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.oooOOO0o0oo0o;
      CustomFontTextView subtitle = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root is cast, so bind throws ClassCastException if rootView is not a ConstraintLayout.
      return new ConstraintBinding((ConstraintLayout) rootView, icon, filterIcon, badge, title,
          subtitle);
    }
    // id still holds the last id tried, which is the one not found. For example, if icon and
    // filterIcon are found but badge is not, the name of R.id.o0oOoOOO0ooo is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Strings.cipher("", "").concat(missingId));
  }
}
