/*
 * Reads and writes SDK switches: one boolean kept in private SharedPreferences and two booleans
 * read from small files in a "flags" directory under the external storage root. The preferences
 * flag persists through SharedPreferences, while the file flags are read again on every call, so
 * creating or removing a flag file takes effect at the next check.
 */
package com.garvevo.mobilesdk.publisher.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.garvevo.mobilesdk.logging.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class FlagStore {

    private static final Logger log = Logger.forClass(FlagStore.class);

    private final SharedPreferences preferences;
    private final String flagsDirectory;

    public FlagStore(Context context) {
        super();
        preferences = context.getSharedPreferences("com.garvevo.mobilesdk.publisher.persistence", Context.MODE_PRIVATE);
        flagsDirectory = Environment.getExternalStorageDirectory() + "/flags";
    }

    public void setRemoteLocationFlag(boolean flagValue) {
        SharedPreferences.Editor editor = preferences.edit();
        // clear() removes every key in this preferences file, so after this call
        // REMOTE_LOCATION_FLAG is the only stored entry.
        editor.clear();
        editor.putBoolean("REMOTE_LOCATION_FLAG", flagValue);
        editor.commit();
    }

    public boolean isRemoteLocationFlag() {
        return preferences.getBoolean("REMOTE_LOCATION_FLAG", false);
    }

    private final String liveTestFlagFile = "live_test_flag.txt";
    private final String debugModeFlagFile = "debug_mode_flag.txt";

    public boolean isLiveTest() {
        return readFlagFile(liveTestFlagFile, false);
    }

    public boolean isDebugMode() {
        return readFlagFile(debugModeFlagFile, false);
    }

    // A flag is set when the first byte of its file is 1; unreadable files yield the default value.
    private boolean readFlagFile(String flagFile, boolean defaultValue) {

        try {
            File file = new File(new File(flagsDirectory), flagFile);
            InputStream in = new FileInputStream(file);
            // read() returns the first byte as 0 to 255, or -1 for an empty file, so an empty file
            // gives false rather than the default; the text character '1' is byte 49 and also
            // gives false.
            int flagValue = in.read();
            in.close();
            return flagValue == 1;
        } catch (Exception ex) { }

        return defaultValue;
    }

}
