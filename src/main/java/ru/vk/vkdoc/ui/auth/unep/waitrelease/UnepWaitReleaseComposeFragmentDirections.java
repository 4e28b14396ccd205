/*
 * Navigation classes for the actions from unepWaitReleaseFragment in res/navigation/unep_release.xml, in the shape of the other *Directions.
 */
package ru.vk.vkdoc.ui.auth.unep.waitrelease;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.util.HashMap;
import ru.vk.vkdoc.R;

/**
 * Four id-only actions leave the wait-release destination: back to release, to pause, to success
 * and to the blocked error. Two more use the release destination's names and action ids, one of
 * them carrying a file. Only the preview action has arguments; ActionOnlyNavDirections supplies an
 * empty bundle for the rest.
 */
public class UnepWaitReleaseComposeFragmentDirections {
  private UnepWaitReleaseComposeFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionUnepWaitReleaseFragmentToUnepReleaseFragment() {
    // Only the action id travels; RoutableViewModel.navigate wraps it in Route(id, false, empty
    // bundle).
    return new ActionOnlyNavDirections(R.id.action_unepWaitReleaseFragment_to_unepReleaseFragment);
  }

  @NonNull
  public static NavDirections actionUnepWaitReleaseFragmentToUnepReleasePauseFragment() {
    return new ActionOnlyNavDirections(R.id.action_unepWaitReleaseFragment_to_unepReleasePauseFragment);
  }

  @NonNull
  public static NavDirections actionUnepWaitReleaseFragmentToUnepReleaseSuccessFragment() {
    return new ActionOnlyNavDirections(R.id.action_unepWaitReleaseFragment_to_unepReleaseSuccessFragment);
  }

  @NonNull
  public static NavDirections actionUnepWaitReleaseFragmentToUnepBlockedError() {
    return new ActionOnlyNavDirections(R.id.action_unepWaitReleaseFragment_to_unep_blocked_error);
  }

  @NonNull
  public static ActionUnepReleaseFragmentToUnepPreviewFragment actionUnepReleaseFragmentToUnepPreviewFragment(@NonNull String file) {
    return new ActionUnepReleaseFragmentToUnepPreviewFragment(file);
  }

  @NonNull
  public static NavDirections actionUnepReleaseFragmentToUnepBlockedError() {
    return new ActionOnlyNavDirections(R.id.action_unepReleaseFragment_to_unep_blocked_error);
  }

  /**
   * Carries one non-null "file", which is enforced on every write.
   */
  public static class ActionUnepReleaseFragmentToUnepPreviewFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionUnepReleaseFragmentToUnepPreviewFragment(@NonNull String file) {
      // Rejects null before storing, so getFile can keep its non-null contract.
      if (file == null) {
        throw new IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("file", file);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionUnepReleaseFragmentToUnepPreviewFragment setFile(@NonNull String file) {
      // A rejected null throws and leaves the earlier file in place.
      if (file == null) {
        throw new IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("file", file);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true after construction. The resulting bundle is what
      // UnepPreviewComposeFragmentArgs.fromBundle parses.
      if (arguments.containsKey("file")) {
        String file = (String) arguments.get("file");
        __result.putString("file", file);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_unepReleaseFragment_to_unepPreviewFragment;
    }

    /**
     * Non-null, since both writes reject null.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public String getFile() {
      return (String) arguments.get("file");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionUnepReleaseFragmentToUnepPreviewFragment that = (ActionUnepReleaseFragmentToUnepPreviewFragment) object;
      // Equal only for the same file and action id; a different file under the same id is not
      // equal.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      // A map hash of 1 and id 7 give 31 * 1 + 7 = 38.
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionUnepReleaseFragmentToUnepPreviewFragment{" + arguments + "}";
    }
  }
}
