/*
 * Navigation classes for the arguments of copyInstructionsDialog in res/navigation/create_request.xml, in the shape of the other *Args.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;
import java.util.HashMap;

/**
 * Carries the arguments of the copy-instructions dialog: a required title and five optional
 * strings, namely description, instructions, instructionsTitle, instructionsSecond and
 * instructionsSecondTitle. Each factory checks only title and throws IllegalArgumentException when
 * it is missing or null. Each optional key is then stored as found, or as null when absent, so
 * every instance holds all six keys. toBundle and toSavedStateHandle write all six keys back, null
 * values included, so a round trip through either yields an equal instance.
 */
public class CopyInstructionsDialogArgs implements NavArgs {
  /**
   * Maps the six argument names to their values. Every key is present after construction, even
   * when its value is null.
   */
  @SuppressWarnings("FieldCanBeLocal")
  private final HashMap arguments = new HashMap();

  private CopyInstructionsDialogArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CopyInstructionsDialogArgs fromBundle(@NonNull Bundle bundle) {
    CopyInstructionsDialogArgs __result = new CopyInstructionsDialogArgs();
    // The class loader is set before any value is read from the Bundle.
    bundle.setClassLoader(CopyInstructionsDialogArgs.class.getClassLoader());
    // title is the only check that can make construction fail. For example, a Bundle holding only
    // description fails here with the missing-argument message.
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
    // No null check for description or for any later key. An absent key and a key holding null
    // both become null in the map.
    if (bundle.containsKey("description")) {
      String description;
      description = bundle.getString("description");
      __result.arguments.put("description", description);
    } else {
      __result.arguments.put("description", null);
    }
    // The five optional keys each follow the same pattern, so supplying only some of them leaves
    // the others null.
    if (bundle.containsKey("instructions")) {
      String instructions;
      instructions = bundle.getString("instructions");
      __result.arguments.put("instructions", instructions);
    } else {
      __result.arguments.put("instructions", null);
    }
    if (bundle.containsKey("instructionsTitle")) {
      String instructionsTitle;
      instructionsTitle = bundle.getString("instructionsTitle");
      __result.arguments.put("instructionsTitle", instructionsTitle);
    } else {
      __result.arguments.put("instructionsTitle", null);
    }
    if (bundle.containsKey("instructionsSecond")) {
      String instructionsSecond;
      instructionsSecond = bundle.getString("instructionsSecond");
      __result.arguments.put("instructionsSecond", instructionsSecond);
    } else {
      __result.arguments.put("instructionsSecond", null);
    }
    if (bundle.containsKey("instructionsSecondTitle")) {
      String instructionsSecondTitle;
      instructionsSecondTitle = bundle.getString("instructionsSecondTitle");
      __result.arguments.put("instructionsSecondTitle", instructionsSecondTitle);
    } else {
      __result.arguments.put("instructionsSecondTitle", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CopyInstructionsDialogArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    CopyInstructionsDialogArgs __result = new CopyInstructionsDialogArgs();
    // Same order and rules as fromBundle, with values read from the SavedStateHandle.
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
    if (savedStateHandle.contains("description")) {
      String description;
      description = savedStateHandle.get("description");
      __result.arguments.put("description", description);
    } else {
      __result.arguments.put("description", null);
    }
    if (savedStateHandle.contains("instructions")) {
      String instructions;
      instructions = savedStateHandle.get("instructions");
      __result.arguments.put("instructions", instructions);
    } else {
      __result.arguments.put("instructions", null);
    }
    if (savedStateHandle.contains("instructionsTitle")) {
      String instructionsTitle;
      instructionsTitle = savedStateHandle.get("instructionsTitle");
      __result.arguments.put("instructionsTitle", instructionsTitle);
    } else {
      __result.arguments.put("instructionsTitle", null);
    }
    if (savedStateHandle.contains("instructionsSecond")) {
      String instructionsSecond;
      instructionsSecond = savedStateHandle.get("instructionsSecond");
      __result.arguments.put("instructionsSecond", instructionsSecond);
    } else {
      __result.arguments.put("instructionsSecond", null);
    }
    if (savedStateHandle.contains("instructionsSecondTitle")) {
      String instructionsSecondTitle;
      instructionsSecondTitle = savedStateHandle.get("instructionsSecondTitle");
      __result.arguments.put("instructionsSecondTitle", instructionsSecondTitle);
    } else {
      __result.arguments.put("instructionsSecondTitle", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getTitle() {
    // Never null on a built instance, since both factories reject a missing or null title.
    return (String) arguments.get("title");
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public String getDescription() {
    // Null when the source lacked description or held null for it. The four getters below follow
    // the same rule for their own keys.
    return (String) arguments.get("description");
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public String getInstructions() {
    return (String) arguments.get("instructions");
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public String getInstructionsTitle() {
    return (String) arguments.get("instructionsTitle");
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public String getInstructionsSecond() {
    return (String) arguments.get("instructionsSecond");
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public String getInstructionsSecondTitle() {
    return (String) arguments.get("instructionsSecondTitle");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // All six keys are written because the map always holds them. A null optional value is written
    // as null, and fromBundle reads it back as null.
    Bundle __result = new Bundle();
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.putString("title", title);
    }
    if (arguments.containsKey("description")) {
      String description = (String) arguments.get("description");
      __result.putString("description", description);
    }
    if (arguments.containsKey("instructions")) {
      String instructions = (String) arguments.get("instructions");
      __result.putString("instructions", instructions);
    }
    if (arguments.containsKey("instructionsTitle")) {
      String instructionsTitle = (String) arguments.get("instructionsTitle");
      __result.putString("instructionsTitle", instructionsTitle);
    }
    if (arguments.containsKey("instructionsSecond")) {
      String instructionsSecond = (String) arguments.get("instructionsSecond");
      __result.putString("instructionsSecond", instructionsSecond);
    }
    if (arguments.containsKey("instructionsSecondTitle")) {
      String instructionsSecondTitle = (String) arguments.get("instructionsSecondTitle");
      __result.putString("instructionsSecondTitle", instructionsSecondTitle);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Builds a new handle with all six keys, including those set to null, so fromSavedStateHandle
    // on it rebuilds an equal instance.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.set("title", title);
    }
    if (arguments.containsKey("description")) {
      String description = (String) arguments.get("description");
      __result.set("description", description);
    }
    if (arguments.containsKey("instructions")) {
      String instructions = (String) arguments.get("instructions");
      __result.set("instructions", instructions);
    }
    if (arguments.containsKey("instructionsTitle")) {
      String instructionsTitle = (String) arguments.get("instructionsTitle");
      __result.set("instructionsTitle", instructionsTitle);
    }
    if (arguments.containsKey("instructionsSecond")) {
      String instructionsSecond = (String) arguments.get("instructionsSecond");
      __result.set("instructionsSecond", instructionsSecond);
    }
    if (arguments.containsKey("instructionsSecondTitle")) {
      String instructionsSecondTitle = (String) arguments.get("instructionsSecondTitle");
      __result.set("instructionsSecondTitle", instructionsSecondTitle);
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
    CopyInstructionsDialogArgs that = (CopyInstructionsDialogArgs) object;
    // Equality needs all six entries to match, with null counting as a value. An instance with
    // description null and one with description "" are not equal.
    return arguments.equals(that.arguments);
  }

  @Override
  public int hashCode() {
    // Each null value adds 0 to the map hash. With only title set, the result is 31 times the hash
    // of that one entry.
    return 31 * arguments.hashCode();
  }

  @Override
  public String toString() {
    // Prints every key, including those whose value is null.
    return "CopyInstructionsDialogArgs{" + arguments + "}";
  }
}
