/*
 * Gives typed access to a frame, an image and a progress bar inside a layout whose top element is
 * a LinearLayout. inflate builds the tree and passes its root to bind, which finds the three
 * children in order and returns a binding or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.mellevex.app.R;
import ui.dimen.Strings;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LoadingBarBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so the cast in bind fails if the given root view is any other type.
   */
  private final LinearLayout rootView;

  public final FrameLayout frameLayout;

  public final ImageFilterView avatarImage;

  public final ProgressBar progressBar;

  private LoadingBarBinding(LinearLayout rootView, FrameLayout frameLayout,
      ImageFilterView avatarImage, ProgressBar progressBar) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.avatarImage = avatarImage;
    this.progressBar = progressBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LoadingBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.OO0000o0o0oOooo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoadingBarBinding bind(View rootView) {
    int id;
    missingId: {
      // These two id constants also appear in FrameCardBinding; the search only covers views under
      // this root, so the same ids resolve to this layout's own views.
      id = R.id.Oo0OOOooOOoOO0OO00;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }
      id = R.id.OoOoo00OoOOOOO;
      ImageFilterView avatarImage = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }
      id = R.id.OOOoooOooo0oO00O00;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      return new LoadingBarBinding((LinearLayout) rootView, frameLayout, avatarImage, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Strings.cipher("", "").concat(missingId));
  }
}
