/*
 * Gives typed access to the views of a profile header: an icon, a close control, a rating image,
 * five star images, an included action panel and two text views. inflate builds the layout and
 * passes its root to bind, which looks up all eleven children in declaration order. Any absent
 * child ends the lookup and raises an exception naming its id, so a returned binding has every
 * looked-up view reference non-null.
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
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ProfileHeaderBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout's top element has to be a ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ImageView firstIcon;

  public final ImageFilterView closeButton;

  public final ImageView ratingImage;

  public final ImageView starOne;

  public final ImageView starTwo;

  public final ImageView starThree;

  public final ImageView starFour;

  public final ImageView starFive;

  /**
   * A nested binding built from the included child, so the panel's own views are reached through
   * it rather than through fields here.
   */
  public final ActionPanelBinding included;

  public final CustomFontTextView titleText;

  public final CustomFontTextView subtitleText;

  private ProfileHeaderBinding(ConstraintLayout rootView, ImageView firstIcon,
      ImageFilterView closeButton, ImageView ratingImage, ImageView starOne, ImageView starTwo,
      ImageView starThree, ImageView starFour, ImageView starFive, ActionPanelBinding included,
      CustomFontTextView titleText, CustomFontTextView subtitleText) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.closeButton = closeButton;
    this.ratingImage = ratingImage;
    this.starOne = starOne;
    this.starTwo = starTwo;
    this.starThree = starThree;
    this.starFour = starFour;
    this.starFive = starFive;
    this.included = included;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProfileHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching and then added by hand, so root is the header
    // itself; an attaching inflate would return the parent, and bind would look for children in
    // the wrong view.
    View root = inflater.inflate(R.layout.O0oo0OOoOo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.O0Oo0O0ooO;
      ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }
      id = R.id.O00oo00ooOo;
      ImageFilterView closeButton = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.oo000oOO0o0o;
      ImageView ratingImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ratingImage == null) {
        break missingId;
      }
      // The five stars are separate fields with separate ids, checked one at a time; if star three
      // is absent, stars one and two have been found and the error names star three's id.
      id = R.id.oOO0oOOO00o00OO;
      ImageView starOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (starOne == null) {
        break missingId;
      }
      id = R.id.oOOooOooOooo0o0;
      ImageView starTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (starTwo == null) {
        break missingId;
      }
      id = R.id.OOOOoooOO000O00oo;
      ImageView starThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (starThree == null) {
        break missingId;
      }
      id = R.id.O0OoOOo0O0;
      ImageView starFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (starFour == null) {
        break missingId;
      }
      id = R.id.O0000o0OoOo;
      ImageView starFive = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (starFive == null) {
        break missingId;
      }
      id = R.id.oOoo0OooOo0Ooo0O;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The panel's own binding is built before the remaining lookups, so any failure raised by
      // ActionPanelBinding.bind surfaces before the title and subtitle are checked.
      ActionPanelBinding binding_included = ActionPanelBinding.bind(included);
      id = R.id.ooo0OOoO0o0o0;
      CustomFontTextView titleText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.oooOOO0o0oo0o;
      CustomFontTextView subtitleText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      return new ProfileHeaderBinding((ConstraintLayout) rootView, firstIcon, closeButton,
          ratingImage, starOne, starTwo, starThree, starFour, starFive, binding_included,
          titleText, subtitleText);
    }
    // id still holds the constant tried last, which getResourceName turns into a full resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Strings.cipher("", "").concat(missingId));
  }

  public static ProfileHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
