/*
 * Binds the private-chat screen: inflate builds the view tree and hands it to bind, which looks up
 * seventeen child views by id and passes them with the root to the private constructor. A binding
 * therefore exists only when every view was found, so callers can use each public field without
 * null checks. A missing view stops bind with a NullPointerException naming that view's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellevex.app.R;

import ui.dimen.Strings;

/**
 * View binding for the {@code activity_private_chat} layout.
 */
public final class ActivityPrivateChatBinding implements ViewBinding {
  /**
   * The root is kept private and handed out only through getRoot, typed as ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * Each public field is the child whose id matches its name, e.g. backButton from
   * R.id.back_button, set once and never reassigned.
   */
  public final ImageView backButton;

  public final TextView nameText;

  public final TextView coinCountText;

  public final ImageView backgroundImage;

  public final SurfaceView videoSurface;

  public final RecyclerView recycler;

  public final ImageView loadingIcon;

  public final TextView replyHintText;

  public final ImageView replyHintButton;

  public final LinearLayout inputPanel;

  public final EditText messageInput;

  public final ImageView sendButton;

  public final ImageView moreButton;

  public final TextView askPhotoButton;

  public final ImageView askPhotoIcon;

  public final TextView askPrivatePhotoButton;

  public final ImageView askPrivatePhotoIcon;

  /**
   * Private, so bind is the only way in, and only after every lookup succeeded.
   */
  private ActivityPrivateChatBinding(ConstraintLayout rootView,
      ImageView backButton,
      TextView nameText,
      TextView coinCountText,
      ImageView backgroundImage,
      SurfaceView videoSurface,
      RecyclerView recycler,
      ImageView loadingIcon,
      TextView replyHintText,
      ImageView replyHintButton,
      LinearLayout inputPanel,
      EditText messageInput,
      ImageView sendButton,
      ImageView moreButton,
      TextView askPhotoButton,
      ImageView askPhotoIcon,
      TextView askPrivatePhotoButton,
      ImageView askPrivatePhotoIcon) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.nameText = nameText;
    this.coinCountText = coinCountText;
    this.backgroundImage = backgroundImage;
    this.videoSurface = videoSurface;
    this.recycler = recycler;
    this.loadingIcon = loadingIcon;
    this.replyHintText = replyHintText;
    this.replyHintButton = replyHintButton;
    this.inputPanel = inputPanel;
    this.messageInput = messageInput;
    this.sendButton = sendButton;
    this.moreButton = moreButton;
    this.askPhotoButton = askPhotoButton;
    this.askPhotoIcon = askPhotoIcon;
    this.askPrivatePhotoButton = askPrivatePhotoButton;
    this.askPrivatePhotoIcon = askPrivatePhotoIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes get no parent LayoutParams and the view is
   * attached nowhere.
   */
  public static ActivityPrivateChatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPrivateChatBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching gives the root LayoutParams of that parent's
    // type; attaching is then done by hand, and with attachToParent true a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_private_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as it has every id and a ConstraintLayout
   * root.
   */
  public static ActivityPrivateChatBinding bind(View rootView) {
    int id;
    // Each step stores the id before its lookup, so on a break id names the view that was missing;
    // lookups run in the order listed, so only the first missing one is reported.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }
      id = R.id.coin_count_text;
      TextView coinCountText = ViewBindings.findChildViewById(rootView, id);
      if (coinCountText == null) {
        break missingId;
      }
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }
      id = R.id.video_surface;
      SurfaceView videoSurface = ViewBindings.findChildViewById(rootView, id);
      if (videoSurface == null) {
        break missingId;
      }
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      id = R.id.loading_icon;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }
      id = R.id.reply_hint_text;
      TextView replyHintText = ViewBindings.findChildViewById(rootView, id);
      if (replyHintText == null) {
        break missingId;
      }
      id = R.id.reply_hint_button;
      ImageView replyHintButton = ViewBindings.findChildViewById(rootView, id);
      if (replyHintButton == null) {
        break missingId;
      }
      id = R.id.input_panel;
      LinearLayout inputPanel = ViewBindings.findChildViewById(rootView, id);
      if (inputPanel == null) {
        break missingId;
      }
      id = R.id.message_input;
      EditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }
      id = R.id.send_button;
      ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }
      id = R.id.more_button;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }
      id = R.id.ask_photo_button;
      TextView askPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (askPhotoButton == null) {
        break missingId;
      }
      id = R.id.ask_photo_icon;
      ImageView askPhotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (askPhotoIcon == null) {
        break missingId;
      }
      id = R.id.ask_private_photo_button;
      TextView askPrivatePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (askPrivatePhotoButton == null) {
        break missingId;
      }
      id = R.id.ask_private_photo_icon;
      ImageView askPrivatePhotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (askPrivatePhotoIcon == null) {
        break missingId;
      }
      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityPrivateChatBinding((ConstraintLayout) rootView, backButton, nameText, coinCountText, backgroundImage, videoSurface, recycler, loadingIcon, replyHintText, replyHintButton, inputPanel, messageInput, sendButton, moreButton, askPhotoButton, askPhotoIcon, askPrivatePhotoButton, askPrivatePhotoIcon);
    }
    // getResourceName gives the full package:type/entry form, e.g. the package followed by
    // :id/send_button, which is appended to Strings.cipher's result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Strings.cipher("", "").concat(missingId));
  }
}
