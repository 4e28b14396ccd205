/*
 * Navigation classes for the arguments of tooltipsCompetencyFragment in res/navigation/event_detail.xml, in the shape of the other *Args.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;
import java.util.HashMap;

/**
 * Carries the tooltip dialog's arguments: title and description are required, and tooltips is
 * optional. Both factories check title and then description, throwing IllegalArgumentException
 * when either is missing or null. After that, tooltips is stored, or null is stored when the key
 * is absent. Every instance therefore holds all three keys, and the two writers always emit all
 * three, with tooltips possibly null.
 */
public class CompetencyTooltipDialogArgs implements NavArgs {
  @SuppressWarnings("FieldCanBeLocal")
  private final HashMap arguments = new HashMap();

  private CompetencyTooltipDialogArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CompetencyTooltipDialogArgs fromBundle(@NonNull Bundle bundle) {
    CompetencyTooltipDialogArgs __result = new CompetencyTooltipDialogArgs();
    // The class loader is set before any value is read from the Bundle.
    bundle.setClassLoader(CompetencyTooltipDialogArgs.class.getClassLoader());
    // A failed title check stops construction before description or tooltips are read.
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
    if (bundle.containsKey("description")) {
      String description;
      description = bundle.getString("description");
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("description", description);
    } else {
      throw new IllegalArgumentException("Required argument \"description\" is missing and does not have an android:defaultValue");
    }
    // tooltips is optional. An absent key is stored as null, so getTooltips returns null instead
    // of throwing.
    if (bundle.containsKey("tooltips")) {
      String tooltips;
      tooltips = bundle.getString("tooltips");
      __result.arguments.put("tooltips", tooltips);
    } else {
      __result.arguments.put("tooltips", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CompetencyTooltipDialogArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    CompetencyTooltipDialogArgs __result = new CompetencyTooltipDialogArgs();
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
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("description", description);
    } else {
      throw new IllegalArgumentException("Required argument \"description\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("tooltips")) {
      String tooltips;
      tooltips = savedStateHandle.get("tooltips");
      __result.arguments.put("tooltips", tooltips);
    } else {
      __result.arguments.put("tooltips", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getTitle() {
    // Never null on a built instance, since both factories reject a missing or null title.
    // getDescription holds the same rule.
    return (String) arguments.get("title");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getDescription() {
    return (String) arguments.get("description");
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public String getTooltips() {
    // The only getter that may return null.
    return (String) arguments.get("tooltips");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // All three keys are written. tooltips may carry null, and fromBundle reads that back as null,
    // so the round trip keeps it.
    Bundle __result = new Bundle();
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.putString("title", title);
    }
    if (arguments.containsKey("description")) {
      String description = (String) arguments.get("description");
      __result.putString("description", description);
    }
    if (arguments.containsKey("tooltips")) {
      String tooltips = (String) arguments.get("tooltips");
      __result.putString("tooltips", tooltips);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // The handle gets the same three keys, so fromSavedStateHandle on it yields an equal instance.
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.set("title", title);
    }
    if (arguments.containsKey("description")) {
      String description = (String) arguments.get("description");
      __result.set("description", description);
    }
    if (arguments.containsKey("tooltips")) {
      String tooltips = (String) arguments.get("tooltips");
      __result.set("tooltips", tooltips);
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
    CompetencyTooltipDialogArgs that = (CompetencyTooltipDialogArgs) object;
    // A null tooltips on one side only makes the two instances unequal.
    return arguments.equals(that.arguments);
  }

  @Override
  public int hashCode() {
    // A null tooltips value adds 0 to the map hash.
    return 31 * arguments.hashCode();
  }

  @Override
  public String toString() {
    return "CompetencyTooltipDialogArgs{" + arguments + "}";
  }
}
