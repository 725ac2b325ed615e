/*
 * Stand-in for AbleCloud's account manager (a sign-in service these machines cannot reach): the
 * accounts live in AC's local file. A verification code is made up when asked for and is what the
 * text message would carry (lastVerifyCode).
 */
package com.accloud.service;

import com.accloud.cloudservice.AC;
import com.accloud.cloudservice.PayloadCallback;
import com.accloud.cloudservice.VoidCallback;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;

public class ACAccountMgr {

    private static final SecureRandom RANDOM = new SecureRandom();

    private JsonObject account(JsonObject store, String account) {
        JsonElement e = store.getAsJsonObject("accounts").get(account == null ? "" : account.toLowerCase(Locale.US));
        return e == null ? null : e.getAsJsonObject();
    }

    private static ACUserInfo info(JsonObject user) {
        return new ACUserInfo(user.get("userId").getAsLong(), user.get("name").getAsString());
    }

    public boolean isLogin() {
        JsonObject store = AC.load();
        return store.has("session") && !store.get("session").isJsonNull();
    }

    public void logout() {
        JsonObject store = AC.load();
        store.remove("session");
        AC.save(store);
    }

    /**
     * Makes a code for the account, as a text message to it would carry.
     */
    public void sendVerifyCode(final String account, int template, final VoidCallback callback) {
        AC.post(new Runnable() {
            @Override
            public void run() {
                JsonObject store = AC.load();
                store.getAsJsonObject("codes").addProperty(account.toLowerCase(Locale.US), String.format(Locale.US, "%06d", RANDOM.nextInt(1000000)));
                AC.save(store);
                callback.success();
            }
        });
    }

    /** The last code made for the account, or null. */
    public String lastVerifyCode(String account) {
        JsonElement code = AC.load().getAsJsonObject("codes").get(account.toLowerCase(Locale.US));
        return code == null ? null : code.getAsString();
    }

    /**
     * A new account with its password and name, given the code sent to it.
     */
    public void register(final String account, final String password, final String name, final String verifyCode,
                         final PayloadCallback<ACUserInfo> callback) {
        AC.post(new Runnable() {
            @Override
            public void run() {
                JsonObject store = AC.load();
                String key = account.toLowerCase(Locale.US);
                JsonElement code = store.getAsJsonObject("codes").get(key);
                if (account(store, account) != null) {
                    callback.error(new ACException(ACException.ACCOUNT_EXIST, "account exists"));
                } else if (code == null || !code.getAsString().equals(verifyCode)) {
                    callback.error(new ACException(ACException.VERIFY_CODE_WRONG, "wrong verification code"));
                } else if (password == null || password.length() < 6) {
                    callback.error(new ACException(ACException.INVALID_PARAMETERS, "password too short"));
                } else {
                    JsonObject user = new JsonObject();
                    user.addProperty("userId", store.getAsJsonObject("accounts").size() + 1);
                    user.addProperty("name", name);
                    user.addProperty("pwd", password);
                    user.add("profile", new JsonObject());
                    store.getAsJsonObject("accounts").add(key, user);
                    store.getAsJsonObject("codes").remove(key);
                    store.addProperty("session", key);
                    AC.save(store);
                    callback.success(info(user));
                }
            }
        });
    }

    public void login(final String account, final String password, final PayloadCallback<ACUserInfo> callback) {
        AC.post(new Runnable() {
            @Override
            public void run() {
                JsonObject store = AC.load();
                JsonObject user = account(store, account);
                if (user == null) {
                    callback.error(new ACException(ACException.ACCOUNT_NOT_EXIST, "account does not exist"));
                } else if (!user.get("pwd").getAsString().equals(password)) {
                    callback.error(new ACException(ACException.PASSWORD_WRONG, "wrong password"));
                } else {
                    store.addProperty("session", account.toLowerCase(Locale.US));
                    AC.save(store);
                    callback.success(info(user));
                }
            }
        });
    }

    /**
     * The signed-in user's profile (birthday, gender, height, weight, headPhoto, dbUrl, dbName).
     */
    public void getUserProfile(final PayloadCallback<ACObject> callback) {
        AC.post(new Runnable() {
            @Override
            public void run() {
                JsonObject store = AC.load();
                JsonObject user = isLogin() ? account(store, store.get("session").getAsString()) : null;
                if (user == null) {
                    callback.error(new ACException(ACException.NO_LOGIN, "not logged in"));
                    return;
                }
                ACObject profile = new ACObject();
                for (Map.Entry<String, JsonElement> e : user.getAsJsonObject("profile").entrySet()) {
                    profile.put(e.getKey(), e.getValue().getAsString());
                }
                callback.success(profile);
            }
        });
    }

    /**
     * Keeps the given fields in the signed-in user's profile, where getUserProfile reads them.
     */
    public void setUserProfile(final ACObject profile, final VoidCallback callback) {
        AC.post(new Runnable() {
            @Override
            public void run() {
                JsonObject store = AC.load();
                JsonObject user = isLogin() ? account(store, store.get("session").getAsString()) : null;
                if (user == null) {
                    callback.error(new ACException(ACException.NO_LOGIN, "not logged in"));
                    return;
                }
                for (Map.Entry<String, Object> e : profile.values.entrySet()) {
                    if (e.getValue() != null) {
                        user.getAsJsonObject("profile").addProperty(e.getKey(), String.valueOf(e.getValue()));
                    }
                }
                AC.save(store);
                callback.success();
            }
        });
    }

    public void checkExist(final String account, final PayloadCallback<Boolean> callback) {
        AC.post(new Runnable() {
            @Override
            public void run() {
                callback.success(account(AC.load(), account) != null);
            }
        });
    }

    /**
     * Signs in with a third party's account id; the first time makes an account for it.
     */
    public void loginWithOpenId(final ACThirdPlatform platform, final String openId, final String token,
                                final PayloadCallback<ACUserInfo> callback) {
        AC.post(new Runnable() {
            @Override
            public void run() {
                if (openId == null || openId.isEmpty() || token == null || token.isEmpty()) {
                    callback.error(new ACException(ACException.INVALID_PARAMETERS, "no open id"));
                    return;
                }
                JsonObject store = AC.load();
                String key = platform.name().toLowerCase(Locale.US) + ":" + openId;
                JsonObject user = account(store, key);
                if (user == null) {
                    user = new JsonObject();
                    user.addProperty("userId", store.getAsJsonObject("accounts").size() + 1);
                    user.addProperty("name", platform.name() + " " + openId);
                    user.addProperty("pwd", token);
                    user.add("profile", new JsonObject());
                    store.getAsJsonObject("accounts").add(key, user);
                }
                store.addProperty("session", key);
                AC.save(store);
                callback.success(info(user));
            }
        });
    }

    public void resetPassword(final String account, final String verifyCode, final String newPassword,
                              final PayloadCallback<ACUserInfo> callback) {
        AC.post(new Runnable() {
            @Override
            public void run() {
                JsonObject store = AC.load();
                JsonObject user = account(store, account);
                JsonElement code = store.getAsJsonObject("codes").get(account.toLowerCase(Locale.US));
                if (user == null) {
                    callback.error(new ACException(ACException.ACCOUNT_NOT_EXIST, "account does not exist"));
                } else if (code == null || !code.getAsString().equals(verifyCode)) {
                    callback.error(new ACException(ACException.VERIFY_CODE_WRONG, "wrong verification code"));
                } else {
                    user.addProperty("pwd", newPassword);
                    store.getAsJsonObject("codes").remove(account.toLowerCase(Locale.US));
                    AC.save(store);
                    callback.success(info(user));
                }
            }
        });
    }
}
