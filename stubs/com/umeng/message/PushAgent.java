// Stand-in for the Umeng Push SDK's com.umeng.message.PushAgent. There is no push service: the agent keeps its
// enabled state, handlers and aliases in memory; the registration id stays empty since no service assigns one.
package com.umeng.message;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PushAgent {
    private static PushAgent instance;

    private boolean enabled;
    private boolean debugMode;
    private String registrationId = "";
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();
    /** alias type -> alias */
    private final Map<String, String> aliases = new HashMap<>();

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public synchronized void enable() {
        enabled = true;
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    public void onAppStart() {
        // no push service: there is no app-start statistic to send
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    /**
     * Binds the alias to this device under its type, replacing an earlier alias of that type. Fails (false) while
     * push is not enabled or when alias or type is empty. Runs off the main thread (AddAliasTask).
     */
    public synchronized boolean addAlias(String alias, String aliasType) {
        if (!enabled || TextUtils.isEmpty(alias) || TextUtils.isEmpty(aliasType)) {
            return false;
        }
        aliases.put(aliasType, alias);
        return true;
    }

    /** The alias bound under the type, or null. */
    public synchronized String getAlias(String aliasType) {
        return aliases.get(aliasType);
    }

    synchronized String getRegistrationId() {
        return registrationId;
    }
}
