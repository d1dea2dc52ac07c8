/*
 * Copies the asset named by AppConfig.databaseName to the app's database path, and tells a caller
 * through isDatabaseReady whether that file already exists, so the copy in createDatabase can be
 * skipped.
 */
package com.bravoza.talking_tom_and_friends_cartoon_videos_allepisode_animation_free.database;

import android.content.Context;

import com.bravoza.talking_tom_and_friends_cartoon_videos_allepisode_animation_free.config.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The bundled database: the asset AppConfig.databaseName, copied once to the app's database path.
 */
public class DatabaseHelper {
    private final Context context;

    public DatabaseHelper(Context context) {
        this.context = context;
    }

    public boolean isDatabaseReady() {
        return context.getDatabasePath(AppConfig.databaseName).exists();
    }

    public void createDatabase() throws IOException {
        File file = context.getDatabasePath(AppConfig.databaseName);
        // On a fresh install the databases directory may not exist yet, and FileOutputStream
        // cannot create the file without it.
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(AppConfig.databaseName);
             OutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
        } catch (IOException e) {
            // Removes a partly written file so that isDatabaseReady does not later report a
            // truncated copy as ready; the error is then rethrown.
            file.delete();
            throw e;
        }
    }
}
