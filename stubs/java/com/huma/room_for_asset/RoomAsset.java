// Stand-in for the RoomAsset library (com.huma:room-for-asset, not served here): ships a prebuilt
// database from assets/databases/<name> by copying it into the database folder before Room opens it.
package com.huma.room_for_asset;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RoomAsset {

    /** Copies the asset only when it exists and the database file does not. */
    public static <T extends RoomDatabase> RoomDatabase.Builder<T> databaseBuilder(Context context, Class<T> klass, String name) {
        File database = context.getDatabasePath(name);
        if (!database.exists()) {
            try (InputStream in = context.getAssets().open("databases/" + name)) {
                database.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(database)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            } catch (FileNotFoundException e) {
                // No prebuilt database: Room creates an empty one.
            } catch (IOException e) {
                database.delete();
                throw new RuntimeException("Copying databases/" + name + " failed", e);
            }
        }
        return Room.databaseBuilder(context, klass, name);
    }
}
