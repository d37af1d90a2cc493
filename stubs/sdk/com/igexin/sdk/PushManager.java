// Stand-in for the push SDK (com.getui:gtsdk is not served): the members the app calls. It keeps the client
// id and the bound alias, and hands what the push cloud sends to the app's GTIntentService, found by its
// manifest action as the SDK finds it.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

public final class PushManager {
    public static final String ACTION_MESSAGE = "com.igexin.sdk.action.service.message";
    private static final PushManager INSTANCE = new PushManager();

    private String clientId;
    private String alias;
    private GTIntentService service;
    /** The app the state above belongs to: another app (a new install) starts anew at preInit; an earlier one is no longer reached. */
    private Context app;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void preInit(Context context) {
        install(context);
        if (clientId == null) clientId = UUID.randomUUID().toString().replace("-", "");
    }

    public void initialize(Context context) {
        preInit(context);
        dispatch(context, s -> s.onReceiveClientId(context.getApplicationContext(), clientId));
        dispatch(context, s -> s.onReceiveOnlineState(context.getApplicationContext(), true));
    }

    public boolean bindAlias(Context context, String alias, String sn) {
        if (clientId == null || context.getApplicationContext() != app) return false;
        this.alias = alias;
        dispatch(context, s -> s.onReceiveCommandResult(context.getApplicationContext(), new BindAliasCmdMessage(sn, 0)));
        return true;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf, String sn) {
        if (clientId == null || !alias.equals(this.alias)) return false;
        this.alias = null;
        return true;
    }

    /** The alias bound now, or null. */
    public String getAlias() {
        return alias;
    }

    /** What the push cloud does with a message for an alias: hands its payload to the app where that alias is bound. */
    public void receive(Context context, String alias, byte[] payload) {
        if (clientId == null || !alias.equals(this.alias) || context.getApplicationContext() != app) return;
        dispatch(context, s -> s.onReceiveMessageData(context.getApplicationContext(), new GTTransmitMessage(payload)));
    }

    private void install(Context context) {
        if (context.getApplicationContext() == app) return;
        app = context.getApplicationContext();
        clientId = null;
        alias = null;
        service = null;
    }

    private void dispatch(Context context, Consumer<GTIntentService> call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            GTIntentService target = service(context.getApplicationContext());
            if (target != null) call.accept(target);
        });
    }

    private GTIntentService service(Context context) {
        if (service != null) return service;
        Intent intent = new Intent(ACTION_MESSAGE).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentServices(intent, 0);
        if (found.isEmpty()) return null;
        try {
            service = (GTIntentService) Class.forName(found.get(0).serviceInfo.name).getDeclaredConstructor().newInstance();
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(service, context);
            ((Service) service).onCreate();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("push service " + found.get(0).serviceInfo.name, e);
        }
        return service;
    }
}
