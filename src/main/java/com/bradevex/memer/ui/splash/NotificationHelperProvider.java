package com.bradevex.memer.ui.splash;

import android.content.ComponentCallbacks;

import com.bradevex.memer.notifications.NotificationHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import n.a.b.d.d_2;
import n.a.b.h.b_2;

// Resolves the NotificationHelper from the dependency container on first use
public final class NotificationHelperProvider extends Lambda implements Function0 {
    /**
     * Created by SplashActivity with an empty name, a null scope and default parameters.
     */
    final ComponentCallbacks callbacks;
    final Function0 parameters;
    final b_2 scope;
    final String name;

    public NotificationHelperProvider(ComponentCallbacks callbacks, String name, b_2 scope, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.name = name;
        this.scope = scope;
        this.parameters = parameters;
    }

    /**
     * Looks up a NotificationHelper through the container reached from the callbacks, using the
     * stored name, scope and parameters.
     */
    @Override
    public final Object invoke() {
        return n.a.a.a.a.a.a(this.callbacks).b().n(new d_2(this.name, Reflection.getOrCreateKotlinClass(NotificationHelper.class), this.scope, this.parameters));
    }
}
