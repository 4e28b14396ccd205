/*
 * Navigation classes for the arguments of imagePreviewFragment in res/navigation/profile.xml, in the shape of the other *Args.
 */
package ru.vk.vkdoc.ui.chat;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import ru.vk.vkdoc.ui.chat.dto.AttachmentInfo;

/**
 * Reads and writes the three required arguments of the image preview screen: attachment, name and
 * time. Both factories validate every key, so any instance holds all three non-null, and the
 * getters rely on that.
 */
public class ImagePreviewFragmentArgs implements NavArgs {
  @SuppressWarnings("FieldCanBeLocal")
  private final HashMap arguments = new HashMap();

  private ImagePreviewFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ImagePreviewFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ImagePreviewFragmentArgs __result = new ImagePreviewFragmentArgs();
    // Setting the class loader first lets bundle.get unparcel AttachmentInfo, an app class, when
    // the bundle was restored from a parcel.
    bundle.setClassLoader(ImagePreviewFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("attachment")) {
      AttachmentInfo attachment;
      // The check is on AttachmentInfo's type, not on the value. If that type is neither
      // Parcelable nor Serializable, every call fails here with UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(AttachmentInfo.class) || Serializable.class.isAssignableFrom(AttachmentInfo.class)) {
        // bundle.get returns Object, so this cast throws ClassCastException if the key holds
        // another type.
        attachment = (AttachmentInfo) bundle.get("attachment");
      } else {
        throw new UnsupportedOperationException(AttachmentInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but mapped to null is rejected like a missing one, though with a
      // different message.
      if (attachment == null) {
        throw new IllegalArgumentException("Argument \"attachment\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("attachment", attachment);
    } else {
      // Keys are checked in the order attachment, name, time, so a bundle missing several of them
      // reports only the first.
      throw new IllegalArgumentException("Required argument \"attachment\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("name")) {
      String name;
      // Bundle.getString returns null when the value under the key is not a String, so a wrong
      // type also ends in the null check below.
      name = bundle.getString("name");
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("name", name);
    } else {
      throw new IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("time")) {
      Date time;
      if (Parcelable.class.isAssignableFrom(Date.class) || Serializable.class.isAssignableFrom(Date.class)) {
        // Date is Serializable, so this branch runs and reads back the value stored by
        // putSerializable.
        time = (Date) bundle.get("time");
      } else {
        throw new UnsupportedOperationException(Date.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (time == null) {
        throw new IllegalArgumentException("Argument \"time\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("time", time);
    } else {
      throw new IllegalArgumentException("Required argument \"time\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ImagePreviewFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    ImagePreviewFragmentArgs __result = new ImagePreviewFragmentArgs();
    if (savedStateHandle.contains("attachment")) {
      AttachmentInfo attachment;
      // The assignment casts the stored object to AttachmentInfo, so a value of another type
      // throws ClassCastException. This path makes no Parcelable or Serializable check.
      attachment = savedStateHandle.get("attachment");
      if (attachment == null) {
        throw new IllegalArgumentException("Argument \"attachment\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("attachment", attachment);
    } else {
      throw new IllegalArgumentException("Required argument \"attachment\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("name")) {
      String name;
      name = savedStateHandle.get("name");
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("name", name);
    } else {
      throw new IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("time")) {
      Date time;
      time = savedStateHandle.get("time");
      if (time == null) {
        throw new IllegalArgumentException("Argument \"time\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("time", time);
    } else {
      throw new IllegalArgumentException("Required argument \"time\" is missing and does not have an android:defaultValue");
    }
    // As with fromBundle, a returned object always holds all three keys.
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public AttachmentInfo getAttachment() {
    // Never null for a built instance, because both factories reject missing and null values.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("attachment")) {
      AttachmentInfo attachment = (AttachmentInfo) arguments.get("attachment");
      // Uses the same Parcelable-then-Serializable choice as the preview action's getArguments, so
      // fromBundle reads this output with the same keys and types.
      if (Parcelable.class.isAssignableFrom(AttachmentInfo.class) || attachment == null) {
        __result.putParcelable("attachment", Parcelable.class.cast(attachment));
      } else if (Serializable.class.isAssignableFrom(AttachmentInfo.class)) {
        __result.putSerializable("attachment", Serializable.class.cast(attachment));
      } else {
        throw new UnsupportedOperationException(AttachmentInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("name")) {
      String name = (String) arguments.get("name");
      // name is written as a string, matching the getString read in fromBundle.
      __result.putString("name", name);
    }
    if (arguments.containsKey("time")) {
      Date time = (Date) arguments.get("time");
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

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // The values are set as the objects themselves, with no type branching, which mirrors
    // fromSavedStateHandle reading them back by cast.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("attachment")) {
      AttachmentInfo attachment = (AttachmentInfo) arguments.get("attachment");
      __result.set("attachment", attachment);
    }
    if (arguments.containsKey("name")) {
      String name = (String) arguments.get("name");
      __result.set("name", name);
    }
    if (arguments.containsKey("time")) {
      Date time = (Date) arguments.get("time");
      __result.set("time", time);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ImagePreviewFragmentArgs that = (ImagePreviewFragmentArgs) object;
    // Equality is map equality, so two instances match when attachment, name and time are each
    // equal by their own equals. There is no action id here.
    return arguments.equals(that.arguments);
  }

  @Override
  public int hashCode() {
    // A map's hash is the sum of its entry hashes, so with all three keys present the result is 31
    // times the sum of the three entry hashes.
    return 31 * arguments.hashCode();
  }

  @Override
  public String toString() {
    return "ImagePreviewFragmentArgs{" + arguments + "}";
  }
}
