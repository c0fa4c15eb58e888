package com.fenvoro.app;

import K2.q_2;

import Y2.k_2;

import android.app.Application;

import com.fenvoro.app.data.Api;
import com.fenvoro.app.data.AppConfigData;
import com.fenvoro.app.data.AppState;
import com.fenvoro.app.data.Repository;
import com.fenvoro.app.data.SessionStore;
import com.fenvoro.app.push.Push;
import com.fenvoro.app.ui.components.ImageLoader;

import l3.L_2;

import org.json.JSONObject;

import q0.c_2;

public final class FenvoRoApp extends Application {

    private Repository repo;

    /**
     * repo is only set in onCreate. Before that, this passes "repo" to k_2.i and returns null.
     */
    public final Repository getRepo() {
        Repository repository = this.repo;
        if (repository != null) {
            return repository;
        }
        k_2.i("repo");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SessionStore sessionStore = new SessionStore(this);
        AppState appState = new AppState();
        Api api = new Api(sessionStore);
        this.repo = new Repository(api, sessionStore, appState);
        // The callback captures the same store and state that the Repository holds, so an
        // unauthorized response clears what the repository sees.
        api.setOnUnauthorized(() -> onUnauthorized(sessionStore, appState));
        ImageLoader.INSTANCE.init(this, BuildConfig.API_BASE);
        // The cached config is optional. A missing cache is skipped, and a JSON or parse failure
        // goes to c_2.i so startup still continues.
        try {
            String configCache = sessionStore.getConfigCache();
            if (configCache != null) {
                ((L_2) appState.getConfig()).h(AppConfigData.Companion.from(new JSONObject(configCache)));
            }
        } catch (Throwable th) {
            c_2.i(th);
        }
        Push.INSTANCE.createChannels(this);
    }

    public static q_2 onUnauthorized(SessionStore sessionStore, AppState appState) {
        return clearSession(sessionStore, appState);
    }

    // Drops the stored account and flags the app state as signed out
    private static final q_2 clearSession(SessionStore sessionStore, AppState appState) {
        sessionStore.clearAccount();
        ((L_2) appState.getUser()).h(null);
        ((L_2)appState.getSignedOut()).i(null, Boolean.TRUE);
        return q_2.a;
    }
}
