/*
 * Navigation classes for the actions from loginFragment in res/navigation/login.xml, in the shape of the other *Directions.
 */
package ru.vk.vkdoc.ui.auth.login;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.util.HashMap;
import ru.vk.vkdoc.LoginDirections;
import ru.vk.vkdoc.R;

/**
 * Collects the navigation actions out of the login screen. One move, to the SMS screen, carries a
 * nullable phone string and has its own NavDirections class. The other local moves wrap a bare
 * action id in ActionOnlyNavDirections, and the two global actions are taken from LoginDirections.
 */
public class LoginComposeFragmentDirections {
  private LoginComposeFragmentDirections() {
  }

  @NonNull
  public static ActionLoginFragmentToSmsFragment actionLoginFragmentToSmsFragment(@Nullable String phone) {
    return new ActionLoginFragmentToSmsFragment(phone);
  }

  @NonNull
  public static NavDirections actionLoginFragmentToPinCreation() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_pinCreation);
  }

  @NonNull
  public static NavDirections actionLoginFragmentToChangePhoneFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_changePhoneFragment);
  }

  @NonNull
  public static NavDirections actionLoginFragmentToRegisterFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_registerFragment);
  }

  @NonNull
  public static NavDirections actionLoginFragmentToAuthBlockedError() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_auth_blocked_error);
  }

  @NonNull
  public static NavDirections actionLoginFragmentToChangePasswordFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_changePasswordFragment);
  }

  @NonNull
  public static NavDirections actionLoginFragmentToOauthTypeSelectorFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_oauthTypeSelectorFragment);
  }

  /**
   * Delegates to LoginDirections, so the action id for this global move comes from that class, not
   * from this one.
   */
  @NonNull
  public static NavDirections actionGlobalLoginFragmentToLoginFragment() {
    return LoginDirections.actionGlobalLoginFragmentToLoginFragment();
  }

  @NonNull
  public static NavDirections actionGlobalFatalBlockingError() {
    return LoginDirections.actionGlobalFatalBlockingError();
  }

  /**
   * Directions for the move to the SMS screen. The action id is fixed, and the only argument is
   * "phone", kept in a map that getArguments turns into a Bundle.
   */
  public static class ActionLoginFragmentToSmsFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionLoginFragmentToSmsFragment(@Nullable String phone) {
      // The key is put even when phone is null, so containsKey in getArguments is always true and
      // a null string is written to the Bundle.
      this.arguments.put("phone", phone);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionLoginFragmentToSmsFragment setPhone(@Nullable String phone) {
      // Replaces the phone on this same instance and returns it, so calls can be chained.
      this.arguments.put("phone", phone);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("phone")) {
        String phone = (String) arguments.get("phone");
        __result.putString("phone", phone);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_loginFragment_to_smsFragment;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getPhone() {
      return (String) arguments.get("phone");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionLoginFragmentToSmsFragment that = (ActionLoginFragmentToSmsFragment) object;
      // The action id is fixed for each class, so once the class check passes, equality rests on
      // the argument maps.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      // Example: if the map hashes to 10 and the action id is 3, the result is 31 * 10 + 3 = 313;
      // int overflow simply wraps.
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionLoginFragmentToSmsFragment{" + arguments + "}";
    }
  }
}
