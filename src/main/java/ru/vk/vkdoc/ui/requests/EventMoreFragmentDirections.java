/*
 * Provides two navigation actions from one screen: one that opens a document view with six
 * arguments, and one that delegates to a global fatal-error action.
 * actionEventInfoFragmentToDocViewFragment returns a mutable action object that keeps its
 * arguments in a private map. Its setters change that map and return the same object, so calls can
 * be chained. When NavController navigates with it, getActionId supplies the action's resource id
 * and getArguments turns the map into a Bundle. equals, hashCode and toString cover every argument
 * and the action id.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.vk.vkdoc.DetailEventDirections;
import ru.vk.vkdoc.R;

public class EventMoreFragmentDirections {
  /**
   * Private, so the class only holds static factory methods.
   */
  private EventMoreFragmentDirections() {
  }

  @NonNull
  public static ActionEventInfoFragmentToDocViewFragment actionEventInfoFragmentToDocViewFragment(
      @NonNull String title, String policyId, String policyVersion, @NonNull String file,
      @NonNull String id, boolean isShareEnabled) {
    // Passes the arguments straight to the constructor, which checks only title for null; policyId
    // and policyVersion may be null.
    return new ActionEventInfoFragmentToDocViewFragment(title, policyId, policyVersion, file, id, isShareEnabled);
  }

  @NonNull
  public static NavDirections actionGlobalFatalBlockingError() {
    // Delegates entirely, so DetailEventDirections decides the returned action's id and arguments.
    return DetailEventDirections.actionGlobalFatalBlockingError();
  }

  @SuppressWarnings("WeakerAccess")
  public static class ActionEventInfoFragmentToDocViewFragment implements NavDirections {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    private ActionEventInfoFragmentToDocViewFragment(@NonNull String title, String policyId,
        String policyVersion, @NonNull String file, @NonNull String id, boolean isShareEnabled) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      this.arguments.put("policyId", policyId);
      this.arguments.put("policyVersion", policyVersion);
      this.arguments.put("file", file);
      this.arguments.put("id", id);
      this.arguments.put("isShareEnabled", isShareEnabled);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventInfoFragmentToDocViewFragment setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventInfoFragmentToDocViewFragment setPolicyId(String policyId) {
      // Accepts and stores null, so the Bundle later carries a null string under "policyId".
      this.arguments.put("policyId", policyId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventInfoFragmentToDocViewFragment setPolicyVersion(String policyVersion) {
      this.arguments.put("policyVersion", policyVersion);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventInfoFragmentToDocViewFragment setFile(@NonNull String file) {
      this.arguments.put("file", file);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventInfoFragmentToDocViewFragment setId(@NonNull String id) {
      this.arguments.put("id", id);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventInfoFragmentToDocViewFragment setIsShareEnabled(boolean isShareEnabled) {
      // The primitive is autoboxed into the map, and getIsShareEnabled unboxes it again.
      this.arguments.put("isShareEnabled", isShareEnabled);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      if (arguments.containsKey("policyId")) {
        String policyId = (String) arguments.get("policyId");
        __result.putString("policyId", policyId);
      }
      if (arguments.containsKey("policyVersion")) {
        String policyVersion = (String) arguments.get("policyVersion");
        __result.putString("policyVersion", policyVersion);
      }
      if (arguments.containsKey("file")) {
        String file = (String) arguments.get("file");
        __result.putString("file", file);
      }
      if (arguments.containsKey("id")) {
        String id = (String) arguments.get("id");
        __result.putString("id", id);
      }
      if (arguments.containsKey("isShareEnabled")) {
        // Unboxes the stored Boolean; the constructor always stores one, so this branch always has
        // a value to read.
        boolean isShareEnabled = (boolean) arguments.get("isShareEnabled");
        __result.putBoolean("isShareEnabled", isShareEnabled);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // A fixed resource id for this action in the navigation graph; it never depends on the
      // arguments.
      return R.id.action_eventInfoFragment_to_docViewFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    public String getPolicyId() {
      return (String) arguments.get("policyId");
    }

    @SuppressWarnings("unchecked")
    public String getPolicyVersion() {
      return (String) arguments.get("policyVersion");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getFile() {
      return (String) arguments.get("file");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getId() {
      return (String) arguments.get("id");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsShareEnabled() {
      // Returns the flag passed to the factory or to the latest setIsShareEnabled call.
      return (boolean) arguments.get("isShareEnabled");
    }

    /**
     * Besides all six arguments, compares getActionId; that value is constant for this class, so
     * in practice the arguments decide equality.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionEventInfoFragmentToDocViewFragment that = (ActionEventInfoFragmentToDocViewFragment) object;
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
        return false;
      }
      if (arguments.containsKey("policyId") != that.arguments.containsKey("policyId")) {
        return false;
      }
      if (getPolicyId() != null ? !getPolicyId().equals(that.getPolicyId()) : that.getPolicyId() != null) {
        return false;
      }
      if (arguments.containsKey("policyVersion") != that.arguments.containsKey("policyVersion")) {
        return false;
      }
      if (getPolicyVersion() != null ? !getPolicyVersion().equals(that.getPolicyVersion()) : that.getPolicyVersion() != null) {
        return false;
      }
      if (arguments.containsKey("file") != that.arguments.containsKey("file")) {
        return false;
      }
      if (getFile() != null ? !getFile().equals(that.getFile()) : that.getFile() != null) {
        return false;
      }
      if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
        return false;
      }
      if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) {
        return false;
      }
      if (arguments.containsKey("isShareEnabled") != that.arguments.containsKey("isShareEnabled")) {
        return false;
      }
      // Compares the primitive values after both sides are unboxed.
      if (getIsShareEnabled() != that.getIsShareEnabled()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Uses the same 31-multiplier fold as the argument classes, over five string hashes, then 1
      // or 0 for the flag, then the action id.
      int result = 1;
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + (getPolicyId() != null ? getPolicyId().hashCode() : 0);
      result = 31 * result + (getPolicyVersion() != null ? getPolicyVersion().hashCode() : 0);
      result = 31 * result + (getFile() != null ? getFile().hashCode() : 0);
      result = 31 * result + (getId() != null ? getId().hashCode() : 0);
      result = 31 * result + (getIsShareEnabled() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Starts with the action id, then lists every argument value, including nulls.
      return "ActionEventInfoFragmentToDocViewFragment(actionId=" + getActionId() + "){"
          + "title=" + getTitle()
          + ", policyId=" + getPolicyId()
          + ", policyVersion=" + getPolicyVersion()
          + ", file=" + getFile()
          + ", id=" + getId()
          + ", isShareEnabled=" + getIsShareEnabled()
          + "}";
    }
  }
}
