/*
 * Stand-in for AbleCloud, a sign-in and data service these machines cannot reach. Accounts,
 * verification codes and profiles are kept in a JSON file in the app's files folder
 * ("accloud_accounts.json"); answers come on the main looper after a short delay, as from a
 * server.
 */
package com.accloud.cloudservice;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.accloud.service.ACAccountMgr;
import com.accloud.service.ACException;
import com.accloud.service.ACMsg;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AC {

    static final long DELAY = 100;
    private static final ACAccountMgr ACCOUNT_MGR = new ACAccountMgr();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Context context;
    private static String majorDomain;

    /** Usable before init: its calls read the accounts only when they run. */
    public static ACAccountMgr accountMgr() {
        return ACCOUNT_MGR;
    }

    public static void init(Application application, String domain, long domainId) {
        context = application.getApplicationContext();
        majorDomain = domain;
    }

    /**
     * Sends a message to a service of the domain; the service keeps it under the signed-in user
     * and answers with the message's name and "code" 1. A signed call needs a signed-in user.
     */
    public static void sendToService(String subDomain, String service, int version, ACMsg msg, PayloadCallback<ACMsg> callback) {
        send(subDomain, service, msg, callback, true);
    }

    public static void sendToServiceWithoutSign(String subDomain, String service, int version, ACMsg msg, PayloadCallback<ACMsg> callback) {
        send(subDomain, service, msg, callback, false);
    }

    private static void send(final String subDomain, final String service, final ACMsg msg, final PayloadCallback<ACMsg> callback, final boolean sign) {
        post(new Runnable() {
            @Override
            public void run() {
                if (sign && !ACCOUNT_MGR.isLogin()) {
                    callback.error(new ACException(ACException.NO_LOGIN, "not logged in"));
                    return;
                }
                JsonObject store = load();
                store.addProperty("last_" + subDomain + "_" + service, msg.getName() + " " + msg);
                save(store);
                ACMsg reply = new ACMsg();
                reply.setName(msg.getName());
                reply.put("code", 1);
                callback.success(reply);
            }
        });
    }

    public static void post(Runnable runnable) {
        MAIN.postDelayed(runnable, DELAY);
    }

    private static File file() {
        if (context == null) {
            throw new IllegalStateException("AC.init was not called");
        }
        return new File(context.getFilesDir(), "accloud_accounts.json");
    }

    /** The stored accounts ({"accounts":{...},"codes":{...},"session":...}). */
    public static synchronized JsonObject load() {
        try {
            File file = file();
            if (file.isFile()) {
                return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException | RuntimeException ignored) {
        }
        JsonObject store = new JsonObject();
        store.add("accounts", new JsonObject());
        store.add("codes", new JsonObject());
        return store;
    }

    public static synchronized void save(JsonObject store) {
        try {
            Files.write(file().toPath(), store.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
