package com.bradevex.memer.ui.splash;

import android.content.ComponentCallbacks;

import com.bradevex.memer.notifications.NotificationHelper;

import j.y.c.a;
import j.y.d.l_2;
import j.y.d.q_2;

import n.a.b.d.d_2;
import n.a.b.h.b_2;

// Resolves the NotificationHelper from the dependency container on first use
public final class NotificationHelperProvider extends l_2 implements a {
    /**
     * Created by SplashActivity with an empty name, a null scope and default parameters.
     */
    final ComponentCallbacks callbacks;
    final a parameters;
    final b_2 scope;
    final String name;

    public NotificationHelperProvider(ComponentCallbacks callbacks, String name, b_2 scope, a parameters) {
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
    public final Object b() {
        return n.a.a.a.a.a.a(this.callbacks).b().n(new d_2(this.name, q_2.b(NotificationHelper.class), this.scope, this.parameters));
    }
}
