package com.jalnonex.radio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import unnamed.PlayerManager;

/**
 * Does Android's part for the app under Robolectric: starts the launcher activity, plays any
 * stream the player asks for, and runs the services that the app starts, one instance each.
 */
final class Host {
    /** Frames run on the clock, so that a long animation takes its time. */
    private static final Duration FRAME = Duration.ofMillis(17);
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    Host() {
        ShadowChoreographer.setPaused(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 200));
    }

    @SuppressWarnings("unchecked")
    <A extends Activity> ActivityController<A> launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<A> type = (Class<A>) Class.forName(launch.getComponent().getClassName());
        ActivityController<A> controller = Robolectric.buildActivity(type, launch);
        controller.setup();
        run();
        return controller;
    }

    /** Delivers what is queued on the main thread and the service starts, until none is left. */
    @SuppressWarnings("unchecked")
    void run() throws Exception {
        Intent intent;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(FRAME);
            services.values().removeIf(service -> {
                if (shadowOf(service.get()).isStoppedBySelf()) service.destroy();
                return shadowOf(service.get()).isStoppedBySelf();
            });
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (intent != null) {
                String name = intent.getComponent().getClassName();
                ServiceController<? extends Service> service = services.get(name);
                if (service == null) {
                    service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                    services.put(name, service);
                }
                service.withIntent(intent).startCommand(0, 1);
            }
        } while (intent != null);
    }

    void advance(long millis) throws Exception {
        run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        run();
    }

    /** Ends the services and forgets the app's single instances, so each test starts afresh. */
    void reset() throws Exception {
        for (ServiceController<? extends Service> service : services.values()) service.destroy();
        services.clear();
        RadioDataManager.instance = null;
        for (String name : new String[]{"currentRadio", "currentMetadata", "playlist"}) {
            Field field = PlayerManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(PlayerManager.getInstance(), null);
        }
    }
}
