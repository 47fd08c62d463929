/*
 * Gives typed access to the five views of a card layout whose top element is a ConstraintLayout.
 * inflate builds the tree from the layout resource and passes its root to bind. bind fetches each
 * child by id in order, casts it to its declared widget type, and either returns the filled
 * binding or throws naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mellevex.app.R;
import com.mellevex.app.ui.widget.CustomFontTextView;
import ui.dimen.Strings;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FrameCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout frameLayout;

  public final ImageFilterView avatarImage;

  public final CustomFontTextView titleText;

  public final CustomFontTextView subtitleText;

  public final CustomFontTextView footerText;

  private FrameCardBinding(ConstraintLayout rootView, FrameLayout frameLayout,
      ImageFilterView avatarImage, CustomFontTextView titleText, CustomFontTextView subtitleText,
      CustomFontTextView footerText) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FrameCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflated view, not the parent, is passed to bind; inflating with attach false and adding
    // it by hand keeps that true while the parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.O0o0OO00OO00O, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FrameCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.Oo0OOOooOOoOO0OO00;
      // Each found view is cast to its field type, so a layout child of another type raises
      // ClassCastException instead of the missing-id error.
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }
      id = R.id.OoOoo00OoOOOOO;
      ImageFilterView avatarImage = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }
      id = R.id.ooo0oOoOO000ooO00o;
      CustomFontTextView titleText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.O0ooo00o00;
      CustomFontTextView subtitleText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.OOoO0OOo0O0o000O00;
      CustomFontTextView footerText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }
      return new FrameCardBinding((ConstraintLayout) rootView, frameLayout, avatarImage, titleText,
          subtitleText, footerText);
    }
    // getResourceName turns the stored id into its full resource name, which is appended to a
    // prefix from Strings.cipher to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Strings.cipher("", "").concat(missingId));
  }
}
