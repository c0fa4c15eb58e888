package com.fenvoro.app;

import android.app.Application;

import com.fenvoro.app.data.Api;
import com.fenvoro.app.data.AppConfigData;
import com.fenvoro.app.data.AppState;
import com.fenvoro.app.data.Repository;
import com.fenvoro.app.data.SessionStore;
import com.fenvoro.app.push.Push;
import com.fenvoro.app.ui.components.ImageLoader;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class FenvoRoApp extends Application {

    private Repository repo;

    /**
     * repo is only set in onCreate. Before that, this throws for the uninitialized "repo".
     */
    public final Repository getRepo() {
        Repository repository = this.repo;
        if (repository != null) {
            return repository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("repo");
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
        // Relative image paths resolve against the same server the Api talks to.
        ImageLoader.INSTANCE.init(this, System.getProperty("fenvoro.api.base", BuildConfig.API_BASE));
        // The cached config is optional. A missing cache is skipped, and a JSON or parse failure
        // is caught (as runCatching would) so startup still continues.
        try {
            String configCache = sessionStore.getConfigCache();
            if (configCache != null) {
                appState.getConfig().setValue(AppConfigData.Companion.from(new JSONObject(configCache)));
            }
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        Push.INSTANCE.createChannels(this);
    }

    public static Unit onUnauthorized(SessionStore sessionStore, AppState appState) {
        return clearSession(sessionStore, appState);
    }

    // Drops the stored account and flags the app state as signed out
    private static final Unit clearSession(SessionStore sessionStore, AppState appState) {
        sessionStore.clearAccount();
        appState.getUser().setValue(null);
        appState.getSignedOut().setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
