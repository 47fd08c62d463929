package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mellevex.app.R$id;
import com.mellevex.app.R$layout;
import com.mellevex.app.ui.widget.CustomFontTextView;
import ui.dimen.Strings;
import views.ChildViews;
import views.RootBinding;

public final class FrameCardBinding implements RootBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout frameLayout;

  public final ImageFilterView imageFilter;

  public final CustomFontTextView titleText;

  public final CustomFontTextView subtitleText;

  public final CustomFontTextView footerText;

  private FrameCardBinding(ConstraintLayout rootView, FrameLayout frameLayout,
      ImageFilterView imageFilter, CustomFontTextView titleText, CustomFontTextView subtitleText,
      CustomFontTextView footerText) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageFilter = imageFilter;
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
    View root = inflater.inflate(R$layout.O0o0OO00OO00O, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FrameCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R$id.Oo0OOOooOOoOO0OO00;
      FrameLayout frameLayout = (FrameLayout) ChildViews.findChild(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }
      id = R$id.OoOoo00OoOOOOO;
      ImageFilterView imageFilter = (ImageFilterView) ChildViews.findChild(rootView, id);
      if (imageFilter == null) {
        break missingId;
      }
      id = R$id.ooo0oOoOO000ooO00o;
      CustomFontTextView titleText = (CustomFontTextView) ChildViews.findChild(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R$id.O0ooo00o00;
      CustomFontTextView subtitleText = (CustomFontTextView) ChildViews.findChild(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R$id.OOoO0OOo0O0o000O00;
      CustomFontTextView footerText = (CustomFontTextView) ChildViews.findChild(rootView, id);
      if (footerText == null) {
        break missingId;
      }
      return new FrameCardBinding((ConstraintLayout) rootView, frameLayout, imageFilter, titleText,
          subtitleText, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Strings.cipher("", "").concat(missingId));
  }
}
