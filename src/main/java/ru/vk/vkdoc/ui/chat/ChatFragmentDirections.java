/*
 * Navigation classes for the actions from chatFragment in res/navigation/chat.xml, in the shape of the other *Directions.
 */
package ru.vk.vkdoc.ui.chat;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import ru.vk.vkdoc.ChatDirections;
import ru.vk.vkdoc.R;
import ru.vk.vkdoc.ui.chat.dto.AttachmentInfo;

/**
 * Static factories build one NavDirections object per action. Each object pairs an action id from
 * R.id with a map of named arguments, and getArguments turns that map into the Bundle. The keys
 * written here must match the keys the receiving Args classes read, such as "needShowCam" in
 * MediaSelectorFragmentArgs and "attachment", "name" and "time" in ImagePreviewFragmentArgs.
 */
public class ChatFragmentDirections {
  /**
   * The private constructor keeps this class a holder of static factories with no instances.
   */
  private ChatFragmentDirections() {
  }

  @NonNull
  public static ActionChatFragmentToSelectMediaFragment actionChatFragmentToSelectMediaFragment() {
    // The action starts with an empty argument map. needShowCam stays unset until setNeedShowCam
    // is called, and until then getArguments writes true for it.
    return new ActionChatFragmentToSelectMediaFragment();
  }

  @NonNull
  public static ActionChatFragmentToImagePreviewFragment actionChatFragmentToImagePreviewFragment(@NonNull AttachmentInfo attachment, @NonNull String name, @NonNull Date time) {
    // The constructor checks all three values for null before the object exists, so a null throws
    // IllegalArgumentException here rather than later when the bundle is built.
    return new ActionChatFragmentToImagePreviewFragment(attachment, name, time);
  }

  @NonNull
  public static ChatDirections.ActionGlobalCreateEvent actionGlobalCreateEvent(@Nullable String eventTypeId, @Nullable String title) {
    // Both nullable values go unchanged to ChatDirections.actionGlobalCreateEvent, and its result
    // is returned, so the global action can be reached through this fragment's directions class.
    return ChatDirections.actionGlobalCreateEvent(eventTypeId, title);
  }

  public static class ActionChatFragmentToSelectMediaFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionChatFragmentToSelectMediaFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionChatFragmentToSelectMediaFragment setNeedShowCam(boolean needShowCam) {
      // The flag is autoboxed to Boolean. A later call overwrites the earlier value, so the last
      // call wins.
      this.arguments.put("needShowCam", needShowCam);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // An unset key and an explicit true produce the same bundle, so the receiver cannot tell
      // them apart. MediaSelectorFragmentArgs.fromBundle also falls back to true when the key is
      // absent.
      if (arguments.containsKey("needShowCam")) {
        boolean needShowCam = (boolean) arguments.get("needShowCam");
        __result.putBoolean("needShowCam", needShowCam);
      } else {
        __result.putBoolean("needShowCam", true);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_chatFragment_to_selectMediaFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getNeedShowCam() {
      return (boolean) arguments.get("needShowCam");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionChatFragmentToSelectMediaFragment that = (ActionChatFragmentToSelectMediaFragment) object;
      // Both the class check and the action id take part, so an action of another class never
      // compares equal, even with matching arguments.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      // With no arguments set the map hashes to 0, so the result is just the action id. Setting
      // needShowCam adds 31 times that entry's hash.
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      // Only stored entries are printed. An action with no setter call prints as
      // ActionChatFragmentToSelectMediaFragment{{}}.
      return "ActionChatFragmentToSelectMediaFragment{" + arguments + "}";
    }
  }

  public static class ActionChatFragmentToImagePreviewFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionChatFragmentToImagePreviewFragment(@NonNull AttachmentInfo attachment, @NonNull String name, @NonNull Date time) {
      // Each value is checked before it is stored. If attachment is null, the constructor throws
      // before name or time are looked at.
      if (attachment == null) {
        throw new IllegalArgumentException("Argument \"attachment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("attachment", attachment);
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("name", name);
      if (time == null) {
        throw new IllegalArgumentException("Argument \"time\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("time", time);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionChatFragmentToImagePreviewFragment setAttachment(@NonNull AttachmentInfo attachment) {
      if (attachment == null) {
        throw new IllegalArgumentException("Argument \"attachment\" is marked as non-null but was passed a null value.");
      }
      // The null check runs before the put, so a rejected call leaves the previous attachment in
      // place.
      this.arguments.put("attachment", attachment);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionChatFragmentToImagePreviewFragment setName(@NonNull String name) {
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("name", name);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionChatFragmentToImagePreviewFragment setTime(@NonNull Date time) {
      if (time == null) {
        throw new IllegalArgumentException("Argument \"time\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("time", time);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("attachment")) {
        AttachmentInfo attachment = (AttachmentInfo) arguments.get("attachment");
        // The branch depends on AttachmentInfo's declared type, not on the instance. If that class
        // implements Parcelable the value goes in as a Parcelable, otherwise as a Serializable,
        // otherwise the call fails. The null part of the test never holds for values set through
        // this class, because every write rejects null.
        if (Parcelable.class.isAssignableFrom(AttachmentInfo.class) || attachment == null) {
          __result.putParcelable("attachment", Parcelable.class.cast(attachment));
        } else if (Serializable.class.isAssignableFrom(AttachmentInfo.class)) {
          __result.putSerializable("attachment", Serializable.class.cast(attachment));
        } else {
          throw new UnsupportedOperationException(AttachmentInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("name")) {
        // name is written with putString under the same key that
        // ImagePreviewFragmentArgs.fromBundle reads back with getString.
        String name = (String) arguments.get("name");
        __result.putString("name", name);
      }
      if (arguments.containsKey("time")) {
        Date time = (Date) arguments.get("time");
        // java.util.Date implements Serializable but not Parcelable, so the time value is stored
        // with putSerializable.
        if (Parcelable.class.isAssignableFrom(Date.class) || time == null) {
          __result.putParcelable("time", Parcelable.class.cast(time));
        } else if (Serializable.class.isAssignableFrom(Date.class)) {
          __result.putSerializable("time", Serializable.class.cast(time));
        } else {
          throw new UnsupportedOperationException(Date.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_chatFragment_to_imagePreviewFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public AttachmentInfo getAttachment() {
      // This is non-null for any instance, because the constructor and every setter reject null.
      return (AttachmentInfo) arguments.get("attachment");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getName() {
      return (String) arguments.get("name");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Date getTime() {
      return (Date) arguments.get("time");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionChatFragmentToImagePreviewFragment that = (ActionChatFragmentToImagePreviewFragment) object;
      // Two preview actions are equal when attachment, name and time are each equal by their own
      // equals, so AttachmentInfo's equality decides whether matching-looking actions compare
      // equal.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionChatFragmentToImagePreviewFragment{" + arguments + "}";
    }
  }
}
