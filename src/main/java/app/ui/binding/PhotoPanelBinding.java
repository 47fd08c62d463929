/*
 * Binds a panel layout made of four images, one of them an ImageFilterView, three custom-font text
 * views and a nested button row that has its own binding. inflate builds the tree from the panel
 * layout and passes the root to bind. bind finds each child by id in a fixed sequence, building
 * the nested binding as soon as its container view is found. It either returns a binding with
 * every field set or throws a NullPointerException whose message carries the resource name of the
 * first view not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mellevex.app.R;
import com.mellevex.app.ui.widget.CustomFontTextView;
import ui.dimen.Strings;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhotoPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageFilterView backgroundImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView arrowImage;

  /**
   * The nested LinearButtonBinding gives access to the button row's inner views, which are
   * resolved when this panel is bound.
   */
  @NonNull
  public final LinearButtonBinding toolbar;

  @NonNull
  public final CustomFontTextView titleText;

  @NonNull
  public final CustomFontTextView subtitleText;

  @NonNull
  public final CustomFontTextView footerText;

  private PhotoPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImage,
      @NonNull ImageFilterView backgroundImage, @NonNull ImageView iconImage,
      @NonNull ImageView arrowImage, @NonNull LinearButtonBinding toolbar,
      @NonNull CustomFontTextView titleText, @NonNull CustomFontTextView subtitleText,
      @NonNull CustomFontTextView footerText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.backgroundImage = backgroundImage;
    this.iconImage = iconImage;
    this.arrowImage = arrowImage;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false. The returned root is detached and has no
    // container-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. It is added to parent only when requested, so the
    // returned binding wraps the layout root in both cases.
    View root = inflater.inflate(R.layout.oOO0OOoo0OO0oOooOo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The labelled block exits on the first null lookup. Since id is updated just before each
    // lookup, it names the view that was missing. For example, if all four images are found but
    // the toolbar container is not, id holds the toolbar container's id and the text views are
    // never searched.
    missingId: {
      id = R.id.O0Oo0O0ooO;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.O00oo00ooOo;
      ImageFilterView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.oo000oOO0o0o;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.o0oOoOOO0ooo;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.Oo00oo0O0ooo000o0;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The container is first required to exist, and then LinearButtonBinding.bind resolves its
      // children. If that call throws, the exception leaves this method as is.
      LinearButtonBinding binding_toolbar = LinearButtonBinding.bind(toolbar);

      id = R.id.oOoooo0OOOoo;
      CustomFontTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.O000OOo0o0oooOoOoO;
      CustomFontTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.oooOOO0o0oo0o;
      CustomFontTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The constructor is reached only when all eight lookups succeeded. The cast requires the
      // root to be a ConstraintLayout, otherwise a ClassCastException is thrown.
      return new PhotoPanelBinding((ConstraintLayout) rootView, avatarImage, backgroundImage,
          iconImage, arrowImage, binding_toolbar, titleText, subtitleText, footerText);
    }
    // The numeric id is turned into its resource name here, so the error message identifies the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Strings.cipher("", "").concat(missingId));
  }
}
