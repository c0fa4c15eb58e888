/*
 * Keeps per-install data in a private SharedPreferences file: a random installation id, a session
 * token and plain preference values. The constructor loads or creates the id and decrypts the
 * stored token once, and later getToken calls read the in-memory field. saveToken encrypts with an
 * AES-256 GCM key kept in the Android Keystore under ALIAS, and key() creates that key the first
 * time it is needed. The stored form is Base64 of the IV followed by the ciphertext, and decrypt
 * reverses this.
 */
package com.fenvoro.app.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import kotlin.text.Charsets;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/** Persistent store for the session token, encrypted with an Android Keystore key,
 *  and for the installation id and app preferences. */
public final class SessionStore {
    public static final int $stable = 8;
    private final SharedPreferences prefs;
    private final String installationId;
    /**
     * Volatile, so a token set by saveToken on one thread is seen by getToken on another.
     */
    private volatile String token;
    @Deprecated
    public static final String ALIAS = "fenvoro_session";
    @Deprecated
    public static final String KEY_IID = "installation_id";
    @Deprecated
    public static final String KEY_TOKEN = "token";
    private static final Companion Companion = new Companion(null);

    public SessionStore(Context context) {
        SharedPreferences p = context.getSharedPreferences("fenvoro", Context.MODE_PRIVATE);
        this.prefs = p;
        String id = p.getString(KEY_IID, null);
        // On first launch no id is stored, so a random UUID is created and written. The field
        // takes the local value, so the background apply need not finish first.
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_IID, id).apply();
        }
        this.installationId = id;
        // A missing, corrupted or undecryptable token leaves token null rather than throwing. For
        // example, if the Keystore entry is gone, key() makes a new key and the tag check fails.
        this.token = decrypt(prefs.getString(KEY_TOKEN, null));
    }

    /** Returns Base64 of the GCM IV followed by the ciphertext. */
    private final String encrypt(String value) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // No IV is passed, so the cipher generates one. decrypt assumes that IV is 12 bytes long.
            cipher.init(Cipher.ENCRYPT_MODE, key());
            byte[] iv = cipher.getIV();
            byte[] plain = value.getBytes(Charsets.UTF_8);
            byte[] encrypted = cipher.doFinal(plain);
            // Layout example: a 12-byte IV and a 5-byte UTF-8 token give 5 + 16 tag bytes = 21
            // ciphertext bytes. The buffer is then 33 bytes, with the IV at 0..11 and the
            // ciphertext from 12.
            byte[] bytes = Arrays.copyOf(iv, iv.length + encrypted.length);
            System.arraycopy(encrypted, 0, bytes, iv.length, encrypted.length);
            // NO_WRAP: there are no line breaks. decrypt decodes with the same flag.
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Throwable thrown) {
            // Checked exceptions are rethrown unchanged without being declared.
            throw sneakyThrow(thrown);
        }
    }

    /** Reverses encrypt; returns null when the value is missing or cannot be decrypted. */
    private final String decrypt(String stored) {
        if (stored == null || stored.length() == 0) {
            return null;
        }
        try {
            // A malformed Base64 string or a failed GCM tag check throws here and is caught below,
            // which turns it into null.
            byte[] source = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The 128-bit tag length and the leading 12-byte IV must match what encrypt wrote.
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, source, 0, 12));
            // The ciphertext starts after the 12 IV bytes and ends with the tag, which doFinal
            // verifies before returning plaintext.
            byte[] plain = cipher.doFinal(source, 12, source.length - 12);
            return new String(plain, Charsets.UTF_8);
        } catch (Throwable e) {
            return null;
        }
    }

    private final SecretKey key() throws IOException, InvalidAlgorithmParameterException, KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException {
        KeyStore store = KeyStore.getInstance("AndroidKeyStore");
        // load(null) must run before entries can be read from the AndroidKeyStore provider.
        store.load(null);
        KeyStore.Entry keyStoreEntry = store.getEntry(ALIAS, null);
        // An entry under ALIAS that is not a secret key is treated as missing, and a new key is
        // generated.
        KeyStore.SecretKeyEntry existing = keyStoreEntry instanceof KeyStore.SecretKeyEntry
                ? (KeyStore.SecretKeyEntry) keyStoreEntry : null;
        if (existing != null) {
            return existing.getSecretKey();
        } else {
            KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            // The block mode and padding must match "AES/GCM/NoPadding", or cipher init fails.
            generator.init(new KeyGenParameterSpec.Builder(ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes("GCM")
                    .setEncryptionPaddings("NoPadding")
                    .setKeySize(256)
                    .build());
            return generator.generateKey();
        }
    }

    public final String getToken() {
        return token;
    }

    public final String getInstallationId() {
        return installationId;
    }

    public final String getLanguage() {
        return prefs.getString("language", null);
    }

    public final String getCurrency() {
        return prefs.getString("currency", null);
    }

    public final boolean getOnboarded() {
        return prefs.getBoolean("onboarded", false);
    }

    public final boolean getNotificationPromptShown() {
        return prefs.getBoolean("notif_prompt", false);
    }

    public final String getOrderDraft() {
        return prefs.getString("order_draft", null);
    }

    public final void saveToken(String v) {
        // The in-memory token changes before the write, so getToken returns the new value at once
        // while apply persists it later.
        this.token = v;
        SharedPreferences.Editor editor = prefs.edit();
        if (v == null) {
            // A null token removes the stored entry instead of being encrypted.
            editor.remove(KEY_TOKEN);
        } else {
            editor.putString(KEY_TOKEN, encrypt(v));
        }
        editor.apply();
    }

    public final void clearAccount() {
        saveToken(null);
        // clearAccount removes only the token, the order draft and the last sent push token. The
        // installation id, language, currency, onboarding and prompt flags stay.
        prefs.edit().remove("order_draft").remove("push_token_sent").apply();
    }

    public final String getLastPushToken() {
        return prefs.getString("push_token_sent", null);
    }

    public final void setLastPushToken(String v) {
        SharedPreferences.Editor editor = prefs.edit();
        String key = "push_token_sent";
        if (v == null) {
            editor.remove(key);
        } else {
            editor.putString(key, v);
        }
        editor.apply();
    }

    public final String getConfigCache() {
        return prefs.getString("config_cache", null);
    }

    public final void setLanguage(String v) {
        SharedPreferences.Editor editor = prefs.edit();
        // Passing null to putString removes the key, as with remove.
        editor.putString("language", v);
        editor.apply();
    }

    public final void setCurrency(String v) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("currency", v);
        editor.apply();
    }

    public final void setOnboarded(boolean v) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("onboarded", v);
        editor.apply();
    }

    public final void setNotificationPromptShown(boolean v) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("notif_prompt", v);
        editor.apply();
    }

    public final void setOrderDraft(String v) {
        SharedPreferences.Editor editor = prefs.edit();
        if (v == null) {
            editor.remove("order_draft");
        } else {
            editor.putString("order_draft", v);
        }
        editor.apply();
    }

    public final int getDismissedUpdateBuild() {
        return prefs.getInt("dismissed_update", 0);
    }

    public final void setDismissedUpdateBuild(int v) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("dismissed_update", v);
        editor.apply();
    }

    public final void setConfigCache(String v) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("config_cache", v);
        editor.apply();
    }

    /**
     * The unchecked cast to T is erased at runtime, so any Throwable is thrown as is. The
     * RuntimeException return type lets a caller write throw sneakyThrow(...), though the method
     * never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
