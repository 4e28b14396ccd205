/*
 * Holds typed references to the chat screen's views, inflated from R.layout.chat_fragment: the
 * toolbar row, the message list, progress and error text, the day badge and the bottom input bar
 * with its text field and card buttons. Callers get an instance from one of the inflate overloads,
 * which inflate the layout and pass the root to bind, or they call bind directly on a root that is
 * already inflated. bind looks up every required child once and then builds the object. After
 * that, every public field is a fixed, non-null reference, and getRoot returns the same root view
 * each time.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;

public final class ChatFragmentBinding implements ViewBinding {
  /**
   * This field is private and reached through getRoot, which narrows the ViewBinding return type
   * to ConstraintLayout. bind casts the passed root to this type, so a root of any other class
   * fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final View bottomSpacer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialCardView cvEnterMessage;

  @NonNull
  public final MaterialCardView cwDay;

  @NonNull
  public final TextView dayTextView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final MaterialCardView ivSendMessage;

  @NonNull
  public final EditText messageEditText;

  @NonNull
  public final MaterialCardView paperClip;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View separator;

  @NonNull
  public final LinearLayout tbChat;

  @NonNull
  public final TextView tvErrorText;

  @NonNull
  public final TextView tvNotification;

  private ChatFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull View bottomSeparator,
      @NonNull View bottomSpacer, @NonNull ImageView btnBack,
      @NonNull MaterialCardView cvEnterMessage, @NonNull MaterialCardView cwDay,
      @NonNull TextView dayTextView, @NonNull ImageView ivLogo,
      @NonNull MaterialCardView ivSendMessage, @NonNull EditText messageEditText,
      @NonNull MaterialCardView paperClip, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull View separator, @NonNull LinearLayout tbChat,
      @NonNull TextView tvErrorText, @NonNull TextView tvNotification) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.bottomSeparator = bottomSeparator;
    this.bottomSpacer = bottomSpacer;
    this.btnBack = btnBack;
    this.cvEnterMessage = cvEnterMessage;
    this.cwDay = cwDay;
    this.dayTextView = dayTextView;
    this.ivLogo = ivLogo;
    this.ivSendMessage = ivSendMessage;
    this.messageEditText = messageEditText;
    this.paperClip = paperClip;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.separator = separator;
    this.tbChat = tbChat;
    this.tvErrorText = tvErrorText;
    this.tvNotification = tvNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates without a parent, so the root's layout parameters are not resolved
   * against any container and nothing is attached.
   */
  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout parameters that
    // fit parent, but the view is attached only in the next step. When attachToParent is true,
    // parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.chat_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built from the root whether or not it was attached, so the same lookups and
    // the same failures apply in both cases.
    return bind(root);
  }

  @NonNull
  public static ChatFragmentBinding bind(@NonNull View rootView) {
    // id always holds the resource id of the lookup in progress. When a check breaks out of the
    // block, the error below can name exactly that view.
    int id;
    // Lookups run in field order and stop at the first absent view. For example, if both btnBack
    // and tvNotification were missing, only btnBack would be reported, because its check comes
    // earlier.
    missingId: {
      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottomSeparator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.bottomSpacer;
      View bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cvEnterMessage;
      MaterialCardView cvEnterMessage = ViewBindings.findChildViewById(rootView, id);
      if (cvEnterMessage == null) {
        break missingId;
      }

      id = R.id.cwDay;
      MaterialCardView cwDay = ViewBindings.findChildViewById(rootView, id);
      if (cwDay == null) {
        break missingId;
      }

      id = R.id.dayTextView;
      TextView dayTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayTextView == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivSendMessage;
      MaterialCardView ivSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivSendMessage == null) {
        break missingId;
      }

      id = R.id.messageEditText;
      EditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.paperClip;
      MaterialCardView paperClip = ViewBindings.findChildViewById(rootView, id);
      if (paperClip == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tbChat;
      LinearLayout tbChat = ViewBindings.findChildViewById(rootView, id);
      if (tbChat == null) {
        break missingId;
      }

      id = R.id.tvErrorText;
      TextView tvErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText == null) {
        break missingId;
      }

      id = R.id.tvNotification;
      TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      // This line is reached only when all sixteen lookups succeeded. The cast requires the root
      // itself to be a ConstraintLayout, which the child searches never check.
      return new ChatFragmentBinding((ConstraintLayout) rootView, bottomLayout, bottomSeparator,
          bottomSpacer, btnBack, cvEnterMessage, cwDay, dayTextView, ivLogo, ivSendMessage,
          messageEditText, paperClip, progressBar, recyclerView, separator, tbChat, tvErrorText,
          tvNotification);
    }
    // This runs only after a break. It turns the numeric id into its resource name so the failure
    // message names the view. The thrown NullPointerException is unchecked, so callers need no
    // throws clause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
