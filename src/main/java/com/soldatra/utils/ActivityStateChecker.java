/*
 * Fills a weak set from the application's lifecycle callbacks and answers isAlive from it.
 * register must run before the activities in question are created: one created earlier is never
 * added, so isAlive stays false for it even while it is on screen.
 */
package com.soldatra.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Knows which activities are alive: registered once on the Application, it records each activity
 * from its creation to its destruction.
 */
public class ActivityStateChecker {

    /**
     * A set view over a WeakHashMap, so the set itself does not keep an activity from being
     * collected.
     */
    private static final Set<Activity> ALIVE = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Added on creation, before the activity is started or shown.
                ALIVE.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removed on destruction, so isAlive is false from here on even while the object
                // is still referenced.
                ALIVE.remove(activity);
            }
        });
    }

    /** True for an activity that is created, not destroyed and not finishing. */
    public static boolean isAlive(Context context) {
        // An application or other non-activity context gives false, so DialogUtils shows nothing
        // with it. The isFinishing check covers the gap between finish() and onDestroy.
        return context instanceof Activity && ALIVE.contains(context) && !((Activity) context).isFinishing();
    }
}
