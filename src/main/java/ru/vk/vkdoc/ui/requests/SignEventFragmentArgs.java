/*
 * Navigation classes for the arguments of signRequestFragment in res/navigation/sign_request.xml, in the shape of the other *Args.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;
import java.util.HashMap;

/**
 * Carries five arguments: title, header and type are required non-null Strings, answersData is an
 * optional String that may be null, and isSkipSms is a boolean that defaults to false.
 */
public class SignEventFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; isSkipSms is stored boxed as a Boolean, and answersData may map to
   * null.
   */
  @SuppressWarnings("FieldCanBeLocal")
  private final HashMap arguments = new HashMap();

  private SignEventFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SignEventFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SignEventFragmentArgs __result = new SignEventFragmentArgs();
    // Sets the class loader the bundle uses when unparcelling, before any value is read.
    bundle.setClassLoader(SignEventFragmentArgs.class.getClassLoader());
    // Arguments are read in the order title, header, answersData, isSkipSms, type. A missing type
    // is therefore reported only after the first four were read, and the first failure stops the
    // rest.
    if (bundle.containsKey("title")) {
      String title;
      title = bundle.getString("title");
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("header")) {
      String header;
      header = bundle.getString("header");
      if (header == null) {
        throw new IllegalArgumentException("Argument \"header\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("header", header);
    } else {
      throw new IllegalArgumentException("Required argument \"header\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("answersData")) {
      String answersData;
      // No null check: a present key mapped to null stores null, just as a missing key does, so
      // the getter cannot tell the two apart.
      answersData = bundle.getString("answersData");
      __result.arguments.put("answersData", answersData);
    } else {
      // The key is stored even when absent, so toBundle writes it and equals compares it. An
      // instance from a bundle without answersData equals one from a bundle where it maps to null.
      __result.arguments.put("answersData", null);
    }
    if (bundle.containsKey("isSkipSms")) {
      boolean isSkipSms;
      // Bundle.getBoolean yields false when the stored value is not a boolean, so such input also
      // ends as false here.
      isSkipSms = bundle.getBoolean("isSkipSms");
      __result.arguments.put("isSkipSms", isSkipSms);
    } else {
      // Default false, stored as a Boolean so getIsSkipSms can always unbox it.
      __result.arguments.put("isSkipSms", false);
    }
    if (bundle.containsKey("type")) {
      String type;
      type = bundle.getString("type");
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("type", type);
    } else {
      throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SignEventFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    SignEventFragmentArgs __result = new SignEventFragmentArgs();
    if (savedStateHandle.contains("title")) {
      String title;
      title = savedStateHandle.get("title");
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("header")) {
      String header;
      header = savedStateHandle.get("header");
      if (header == null) {
        throw new IllegalArgumentException("Argument \"header\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("header", header);
    } else {
      throw new IllegalArgumentException("Required argument \"header\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("answersData")) {
      String answersData;
      answersData = savedStateHandle.get("answersData");
      __result.arguments.put("answersData", answersData);
    } else {
      __result.arguments.put("answersData", null);
    }
    if (savedStateHandle.contains("isSkipSms")) {
      boolean isSkipSms;
      // Unboxing into a primitive: a present key mapped to null throws NullPointerException, not
      // the IllegalArgumentException used for the other arguments, and a non-Boolean value throws
      // ClassCastException.
      isSkipSms = savedStateHandle.get("isSkipSms");
      __result.arguments.put("isSkipSms", isSkipSms);
    } else {
      __result.arguments.put("isSkipSms", false);
    }
    if (savedStateHandle.contains("type")) {
      String type;
      // Type is required like title and header; only null is rejected, an empty string passes.
      type = savedStateHandle.get("type");
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("type", type);
    } else {
      throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getTitle() {
    return (String) arguments.get("title");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getHeader() {
    return (String) arguments.get("header");
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public String getAnswersData() {
    return (String) arguments.get("answersData");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsSkipSms() {
    // Unboxes the stored Boolean; both factories always store one, so no null reaches this cast.
    return (boolean) arguments.get("isSkipSms");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getType() {
    return (String) arguments.get("type");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.putString("title", title);
    }
    if (arguments.containsKey("header")) {
      String header = (String) arguments.get("header");
      __result.putString("header", header);
    }
    if (arguments.containsKey("answersData")) {
      String answersData = (String) arguments.get("answersData");
      // A null answersData is still written, so the key survives a round trip and fromBundle reads
      // null back through its present-key branch.
      __result.putString("answersData", answersData);
    }
    if (arguments.containsKey("isSkipSms")) {
      boolean isSkipSms = (boolean) arguments.get("isSkipSms");
      // Unboxed and written as a primitive boolean, matching the getBoolean read in fromBundle.
      __result.putBoolean("isSkipSms", isSkipSms);
    }
    if (arguments.containsKey("type")) {
      String type = (String) arguments.get("type");
      __result.putString("type", type);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Writes the same five keys as toBundle, with isSkipSms kept boxed by the handle.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.set("title", title);
    }
    if (arguments.containsKey("header")) {
      String header = (String) arguments.get("header");
      __result.set("header", header);
    }
    if (arguments.containsKey("answersData")) {
      String answersData = (String) arguments.get("answersData");
      __result.set("answersData", answersData);
    }
    if (arguments.containsKey("isSkipSms")) {
      boolean isSkipSms = (boolean) arguments.get("isSkipSms");
      __result.set("isSkipSms", isSkipSms);
    }
    if (arguments.containsKey("type")) {
      String type = (String) arguments.get("type");
      __result.set("type", type);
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
    SignEventFragmentArgs that = (SignEventFragmentArgs) object;
    // Compares all five entries, including the defaults filled in for answersData and isSkipSms.
    return arguments.equals(that.arguments);
  }

  @Override
  public int hashCode() {
    // Consistent with equals since both depend only on the map; the factor 31 wraps on int
    // overflow.
    return 31 * arguments.hashCode();
  }

  @Override
  public String toString() {
    return "SignEventFragmentArgs{" + arguments + "}";
  }
}
