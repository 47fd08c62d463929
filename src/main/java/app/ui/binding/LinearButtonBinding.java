/*
 * Keeps typed references to eight child views under a LinearLayout root: text views, a button, an
 * icon and a frame container. Only bind calls the private constructor, so an instance is made only
 * from a root that is already inflated and only after all eight children are found. bind checks
 * the children in field order and stops at the first absent one. It then throws a
 * NullPointerException naming that child's resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.mellevex.app.R;

import ui.dimen.Strings;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearButtonBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView detailText;

  public final AppCompatButton actionButton;

  public final ImageView icon;

  public final FrameLayout container;

  public final TextView footerText;

  public final TextView footerLabel;

  private LinearButtonBinding(LinearLayout rootView, TextView titleText,
      TextView subtitleText, TextView detailText,
      AppCompatButton actionButton, ImageView icon,
      FrameLayout container, TextView footerText,
      TextView footerLabel) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.actionButton = actionButton;
    this.icon = icon;
    this.container = container;
    this.footerText = footerText;
    this.footerLabel = footerLabel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout holding all eight ids below. The lookups run in the same order
   * as the constructor's arguments, and each runs only if every earlier one succeeded.
   */
  public static LinearButtonBinding bind(View rootView) {
    // Each child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.oO0O0oOoOO0OO0;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.oO00oOooOOo;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.OOooooO000oO0OOoO;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.OO0000o0o0oOooo;
      // The cast fixes the button type to AppCompatButton. A view with this id but of an unrelated
      // class makes bind fail with ClassCastException rather than the missing-view error.
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.OO0Ooo0oOOoo0O;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ooo00O0OOOo0oO00;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.o0oOO0Oo0OO0O0O;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.oO0O0o0Oo0oOOoo;
      TextView footerLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, so every public field of the result
      // is set.
      return new LinearButtonBinding((LinearLayout) rootView, titleText, subtitleText, detailText,
          actionButton, icon, container, footerText, footerLabel);
    }
    // id is reassigned before each lookup, so it names the first failure. For example, if the
    // first four views are found and icon is absent, the name of R.id.OO0Ooo0oOOoo0O is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Strings.cipher("", "").concat(missingId));
  }
}
