/*
 * Carries one required string argument, "comments", to its destination fragment through the
 * Navigation library's NavArgs contract. An instance is read from a Bundle or a SavedStateHandle
 * by the static factories, or assembled with Builder. It is written back out with toBundle or
 * toSavedStateHandle under the same key. Every path that creates an instance either stores a
 * non-null "comments" value or throws IllegalArgumentException, so the getter always finds the key
 * on an instance built here.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CommentFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name. The factories and Builder fill it, and the getters cast values
   * back to String, so the key text must match everywhere it appears.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Left empty so that only the static factories use it, and they insert or reject "comments"
   * before returning.
   */
  private CommentFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private CommentFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static CommentFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CommentFragmentArgs __result = new CommentFragmentArgs();
    // Sets the loader before any read, so values the bundle unparcels resolve against this app's
    // classes.
    bundle.setClassLoader(CommentFragmentArgs.class.getClassLoader());
    // A missing key and a key mapped to null are both rejected, each with its own message, because
    // the argument is required and has no default.
    if (bundle.containsKey("comments")) {
      String comments;
      comments = bundle.getString("comments");
      if (comments == null) {
        throw new IllegalArgumentException("Argument \"comments\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("comments", comments);
    } else {
      throw new IllegalArgumentException("Required argument \"comments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static CommentFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    CommentFragmentArgs __result = new CommentFragmentArgs();
    if (savedStateHandle.contains("comments")) {
      String comments;
      // Unchecked cast: a non-String stored under this key throws ClassCastException rather than
      // the IllegalArgumentException below.
      comments = (String) savedStateHandle.get("comments");
      if (comments == null) {
        throw new IllegalArgumentException("Argument \"comments\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("comments", comments);
    } else {
      throw new IllegalArgumentException("Required argument \"comments\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getComments() {
    return (String) arguments.get("comments");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The check always passes for instances built by this class, since every creation path stores
    // the key.
    if (arguments.containsKey("comments")) {
      String comments = (String) arguments.get("comments");
      __result.putString("comments", comments);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("comments")) {
      String comments = (String) arguments.get("comments");
      __result.set("comments", comments);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CommentFragmentArgs that = (CommentFragmentArgs) object;
    if (arguments.containsKey("comments") != that.arguments.containsKey("comments")) {
      return false;
    }
    // Equal only when both values are non-null and equal, or when both are null.
    if (getComments() != null ? !getComments().equals(that.getComments()) : that.getComments() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Starts at 1 and mixes in the string's hash: "abc" hashes to 96354, giving 31 + 96354 =
    // 96385.
    result = 31 * result + (getComments() != null ? getComments().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "CommentFragmentArgs{"
        + "comments=" + getComments()
        + "}";
  }

  public static final class Builder {
    @NonNull
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so setters on this Builder leave the original untouched.
     */
    public Builder(@NonNull CommentFragmentArgs original) {
      arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String comments) {
      if (comments == null) {
        throw new IllegalArgumentException("Argument \"comments\" is marked as non-null but was passed a null value.");
      }
      arguments.put("comments", comments);
    }

    @NonNull
    public CommentFragmentArgs build() {
      CommentFragmentArgs result = new CommentFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setComments(@NonNull String comments) {
      if (comments == null) {
        throw new IllegalArgumentException("Argument \"comments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("comments", comments);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getComments() {
      return (String) arguments.get("comments");
    }
  }
}
