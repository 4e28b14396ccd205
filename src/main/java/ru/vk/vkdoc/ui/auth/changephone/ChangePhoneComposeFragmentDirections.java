/*
 * Navigation classes for the actions from changePhoneFragment in res/navigation/change_phone.xml, in the shape of the other *Directions.
 */
package ru.vk.vkdoc.ui.auth.changephone;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;
import java.util.HashMap;
import ru.vk.vkdoc.ChangePhoneDirections;
import ru.vk.vkdoc.R;

/**
 * Each method returns a NavDirections whose action id and argument bundle the NavController uses
 * to leave the change-phone screen.
 */
public class ChangePhoneComposeFragmentDirections {
  private ChangePhoneComposeFragmentDirections() {
  }

  @NonNull
  public static ActionPhoneChangeToLinkSended actionPhoneChangeToLinkSended(@NonNull String status) {
    return new ActionPhoneChangeToLinkSended(status);
  }

  @NonNull
  public static NavDirections actionGlobalFatalBlockingError() {
    // This returns what ChangePhoneDirections gives and adds nothing of its own.
    return ChangePhoneDirections.actionGlobalFatalBlockingError();
  }

  public static class ActionPhoneChangeToLinkSended implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPhoneChangeToLinkSended(@NonNull String status) {
      // @NonNull is not enforced at runtime for Java callers, so the explicit check throws on null
      // here and in setStatus.
      if (status == null) {
        throw new IllegalArgumentException("Argument \"status\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("status", status);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPhoneChangeToLinkSended setStatus(@NonNull String status) {
      if (status == null) {
        throw new IllegalArgumentException("Argument \"status\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("status", status);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on each call, so editing the returned bundle does not change this
      // action.
      Bundle __result = new Bundle();
      if (arguments.containsKey("status")) {
        String status = (String) arguments.get("status");
        __result.putString("status", status);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_phoneChange_to_linkSended;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getStatus() {
      return (String) arguments.get("status");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionPhoneChangeToLinkSended that = (ActionPhoneChangeToLinkSended) object;
      // Two actions are equal only when they have the same id and the same status.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionPhoneChangeToLinkSended{" + arguments + "}";
    }
  }
}
