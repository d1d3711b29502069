// A plain stand-in for Fabric, which no registry serves, that lets the project's code run and
// rebuilds nothing of the service behind it.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class Fabric {
    private static Fabric instance;

    private final Context context;
    private final List<Kit> kits;

    private Fabric(Context context, Kit[] kits) {
        this.context = context;
        this.kits = Arrays.asList(kits.clone());
    }

    /**
     * Each call replaces the instance, where Fabric keeps the first.
     */
    public static synchronized Fabric with(Context context, Kit... kits) {
        instance = new Fabric(context, kits);
        return instance;
    }
}
