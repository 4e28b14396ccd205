/*
 * The encrypted session store: the token of each auth instance (authInstanceMap, host -> token), the
 * selected auth instance host, the session expiry time and its offset, the PIN code, the biometric
 * flag, the invite code, the last cache-clear time, the legacy token and the feature-flag source.
 * Each value is read from and written to the Settings it wraps on every call; null removes the key.
 * Written as a Java class so that callers may use both property and getX()/setX() forms.
 */
package ru.vk.doc.data;

import com.russhwolf.settings.Settings;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SharedSettingsHelper implements ExpirationTimerInterface {

    private static final String AUTH_INSTANCE_MAP = "authInstanceMap";
    private static final String SELECTED_AUTH_INSTANCE_HOST = "selectedAuthInstanceHost";
    private static final String AUTH_EXPIRATION_TIME = "authExpirationTime";
    private static final String AUTH_EXPIRE_TIME_OFFSET = "authExpireTimeOffset";
    private static final String PINCODE = "pincode";
    private static final String BIOMETRIC_CONNECTED = "biometricConnected";
    private static final String INVITE_CODE = "inviteCode";
    private static final String LAST_CACHE_CLEAR_TIME = "lastCacheClearTime";
    private static final String TOKEN = "token";
    private static final String FEATURE_FLAG_SOURCE_TYPE = "featureFlagSourceType";

    /** PIN timeout in seconds until one is set (the debug screen shows the same default). */
    private static final int DEFAULT_EXPIRE_TIME_OFFSET = 300;

    private final Settings settings;

    public SharedSettingsHelper(Settings settings) {
        this.settings = settings;
    }

    private void putStringOrRemove(String key, String value) {
        if (value == null) settings.remove(key);
        else settings.putString(key, value);
    }

    public Map<String, String> getAuthInstanceMap() {
        Map<String, String> map = new LinkedHashMap<>();
        String json = settings.getStringOrNull(AUTH_INSTANCE_MAP);
        if (json == null) return map;
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.isNull(key) ? null : object.getString(key));
            }
        } catch (JSONException ignored) {
            // an unreadable map counts as no session
        }
        return map;
    }

    public void setAuthInstanceMap(Map<String, String> map) {
        JSONObject object = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                object.put(entry.getKey(), entry.getValue() == null ? JSONObject.NULL : entry.getValue());
            }
        } catch (JSONException ignored) {
            // keys are never null here
        }
        settings.putString(AUTH_INSTANCE_MAP, object.toString());
    }

    public String getSelectedAuthInstanceHost() {
        return settings.getStringOrNull(SELECTED_AUTH_INSTANCE_HOST);
    }

    public void setSelectedAuthInstanceHost(String host) {
        putStringOrRemove(SELECTED_AUTH_INSTANCE_HOST, host);
    }

    @Override
    public String getAuthExpirationTime() {
        return settings.getStringOrNull(AUTH_EXPIRATION_TIME);
    }

    @Override
    public void setAuthExpirationTime(String time) {
        putStringOrRemove(AUTH_EXPIRATION_TIME, time);
    }

    @Override
    public int getAuthExpireTimeOffset() {
        return settings.getInt(AUTH_EXPIRE_TIME_OFFSET, DEFAULT_EXPIRE_TIME_OFFSET);
    }

    @Override
    public void setAuthExpireTimeOffset(int seconds) {
        settings.putInt(AUTH_EXPIRE_TIME_OFFSET, seconds);
    }

    public String getPincode() {
        return settings.getStringOrNull(PINCODE);
    }

    public void setPincode(String pincode) {
        putStringOrRemove(PINCODE, pincode);
    }

    public boolean getBiometricConnected() {
        return settings.getBoolean(BIOMETRIC_CONNECTED, false);
    }

    public void setBiometricConnected(boolean connected) {
        settings.putBoolean(BIOMETRIC_CONNECTED, connected);
    }

    public String getInviteCode() {
        return settings.getStringOrNull(INVITE_CODE);
    }

    public void setInviteCode(String inviteCode) {
        putStringOrRemove(INVITE_CODE, inviteCode);
    }

    public Long getLastCacheClearTime() {
        return settings.getLongOrNull(LAST_CACHE_CLEAR_TIME);
    }

    public void setLastCacheClearTime(Long time) {
        if (time == null) settings.remove(LAST_CACHE_CLEAR_TIME);
        else settings.putLong(LAST_CACHE_CLEAR_TIME, time);
    }

    public String getToken() {
        return settings.getStringOrNull(TOKEN);
    }

    public void setToken(String token) {
        putStringOrRemove(TOKEN, token);
    }

    public String getFeatureFlagSourceType() {
        return settings.getString(FEATURE_FLAG_SOURCE_TYPE, "REMOTE");
    }

    public void setFeatureFlagSourceType(String sourceType) {
        settings.putString(FEATURE_FLAG_SOURCE_TYPE, sourceType);
    }
}
