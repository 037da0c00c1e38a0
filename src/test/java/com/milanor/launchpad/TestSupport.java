package com.milanor.launchpad;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.milanor.launchpad.model.domain.User;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * Shared by the tests: the app under Robolectric, the backend stand-in, and waiting for work on other threads.
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static LaunchpadApp app() {
        return (LaunchpadApp) RuntimeEnvironment.getApplication();
    }

    public static BackendServer backend() {
        return BackendServer.start();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets Volley, AsyncTask and loader threads work, running what they post to the main looper, until the
     * condition holds; fails after ten seconds.
     */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met within 10 s");
    }

    /**
     * Stores the seed user of that username as logged in, with a token the backend stand-in issued.
     */
    public static User storeUser(String username) {
        for (JsonObject seed : backend().users()) {
            if (seed.get("username").getAsString().equals(username)) {
                User user = BackendServer.GSON.fromJson(seed, User.class);
                user.setGWSToken(backend().issueToken(seed));
                user.setUserDomainName(seed.get("domainName").getAsString());
                app().getInjector().userManager().saveUser(user);
                return user;
            }
        }
        throw new IllegalArgumentException(username);
    }
}
