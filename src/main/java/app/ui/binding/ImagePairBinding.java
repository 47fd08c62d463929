/*
 * Gives typed access to two images and two text views in a ConstraintLayout-rooted layout. inflate
 * builds the layout and hands its root to bind, which checks the four children one after another
 * and stops at the first absent one, so a binding only exists when every view was found.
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
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ImagePairBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final CustomFontTextView titleText;

  public final CustomFontTextView subtitleText;

  private ImagePairBinding(ConstraintLayout rootView, ImageView firstIcon, ImageView secondIcon,
      CustomFontTextView titleText, CustomFontTextView subtitleText) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImagePairBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done with addView after inflating, so root stays the new layout and not the
    // parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.OO00oo0OoO, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImagePairBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.O0Oo0O0ooO;
      ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }
      id = R.id.o0oOoOOO0ooo;
      ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }
      // Lookups run in field order, which fixes which id is reported when more than one child is
      // absent: a layout lacking both text views reports the title id.
      id = R.id.O000OOo0o0oooOoOoO;
      CustomFontTextView titleText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.oooOOO0o0oo0o;
      CustomFontTextView subtitleText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      return new ImagePairBinding((ConstraintLayout) rootView, firstIcon, secondIcon, titleText,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Strings.cipher("", "").concat(missingId));
  }

  /**
   * Inflates with no parent, so the root gets no parent layout parameters and stays detached until
   * the caller adds it.
   */
  public static ImagePairBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
