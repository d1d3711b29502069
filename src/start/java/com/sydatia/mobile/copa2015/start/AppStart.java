/*
 * Drives the real app under Robolectric from a comma-separated list of steps read from the start
 * system property, against a local feed server and a local ad server whose URLs it hands over
 * through system properties. stack mirrors Android's back stack: settle runs the main looper in 10
 * ms slices and calls follow, which turns each started intent into a new ActivityController and
 * pops each finishing activity, resuming the one below. shown records whether the current top
 * screen has been printed. follow, tap and launch call show before a screen is left or an error is
 * thrown, so no screen goes unrecorded.
 */
package com.sydatia.mobile.copa2015.start;

import static org.robolectric.Shadows.shadowOf;

import adserver.LocalAdServer;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.backend.FeedServer;
import com.garvevo.mobilesdk.publisher.view.webad.AdWebView;
import com.sydatia.mobile.copa2015.application.CopaApplication;

import org.joda.time.DateTimeUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Starts the app the way Android would, in Robolectric (see the README's "Start"):
 * {@code mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dstart="step, step, ..."}.
 * Steps: {@code clock=<ISO instant>} sets the device clock, {@code tap=<text>} taps the view showing
 * that text, {@code back} presses Back, {@code wait=<seconds>} lets time pass, {@code start} starts the
 * app again once Back has closed it (the first step that is not a clock starts it). Each screen's activity
 * and texts are printed, and its screenshot is saved as target/start/NN-Activity.png. It does the device's
 * part for web pages and videos: each page a WebView loads finishes, each laid-out TextureView gets its
 * surface, and each video source prepares.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = AppStart.DeviceWebView.class)
public class AppStart {

    /** After each step the app runs this long, and again after each screen it opens. */
    private static final long SETTLE_MILLIS = 2000;

    /**
     * Controllers of this app's live activities, bottom first; the last one is the screen on top.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * TextureViews already given a surface; weak keys let views of destroyed activities drop out.
     */
    private final Set<View> surfaced = Collections.newSetFromMap(new WeakHashMap<>());
    /**
     * False from the moment a new screen comes on top until show has printed it.
     */
    private boolean shown;
    /**
     * Numbers the screenshots so that the files sort in the order the screens appeared.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        FeedServer feeds = new FeedServer(FeedServer.DATA_DIR, FeedServer.KEY_FILE, new DeviceClock());
        // Port 0 lets the feed server pick a free port, whose number start returns; the URL is
        // handed over through this property before the app is launched.
        System.setProperty("copa.api.url", "http://127.0.0.1:" + feeds.start(0));
        LocalAdServer ads = new LocalAdServer(0, 30);
        System.setProperty("copa.ads.url", "http://127.0.0.1:" + ads.getPort());
        // Every video source is 90 s long and prepares in half a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(90_000, 500));
        // Screenshots from an earlier run are removed first, so the numbered files all belong to
        // this run; listFiles gives null when the folder does not exist yet.
        File[] old = new File("target/start").listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        boolean started = false;
        try {
            // For example, "back, start" launches the app on the first step, presses Back, and
            // launches it again if Back closed the last screen; with no start property the single
            // empty step only launches.
            for (String step : System.getProperty("start", "").split(",")) {
                step = step.trim();
                if (step.startsWith("clock=")) {
                    // A clock step only shifts Joda's current time by an offset from the real
                    // clock, so time keeps running from that instant; it neither launches the app
                    // nor counts as the first step.
                    DateTimeUtils.setCurrentMillisOffset(Instant.parse(step.substring(6)).toEpochMilli() - System.currentTimeMillis());
                    continue;
                }
                // The first non-clock step launches the app, and start launches it again only once
                // the stack is empty; start on a running app does nothing.
                if (!started || step.equals("start") && stack.isEmpty()) {
                    launch();
                }
                started = true;
                if (step.isEmpty() || step.equals("start")) {
                    continue;
                }
                if (stack.isEmpty()) {
                    throw new IllegalStateException("the app is closed; the step start starts it again");
                }
                Activity before = top();
                if (step.startsWith("tap=")) {
                    tap(step.substring(4));
                } else if (step.equals("back")) {
                    top().onBackPressed();
                } else if (step.startsWith("wait=")) {
                    // For example, wait=1.5 lets 1500 ms pass, and then the usual SETTLE_MILLIS
                    // follow, as they do after every step.
                    settle((long) (Double.parseDouble(step.substring(5)) * 1000));
                } else {
                    throw new IllegalArgumentException("unknown step: " + step);
                }
                settle(SETTLE_MILLIS);
                // A step that keeps the screen may still change what it shows.
                if (!stack.isEmpty() && (!shown || top() == before)) {
                    show(top());
                }
            }
            // Reached only when every step was a clock step, so the app still starts once, at the
            // time they set.
            if (!started) {
                launch();
            }
        } finally {
            feeds.stop();
            ads.stop();
        }
    }

    /** Starts the manifest's launcher activity, as the home screen would. */
    private void launch() throws Exception {
        CopaApplication app = (CopaApplication) RuntimeEnvironment.getApplication();
        // The launcher activity is looked up from the manifest through the package manager rather
        // than named here; NEW_TASK is what a start from a non-activity context needs.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        // This only records the intent; follow, called from settle, then builds the activity.
        app.startActivity(main.setClassName(app, launcher.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        settle(SETTLE_MILLIS);
        // Prints the first screen unless follow has already printed it on its way past.
        if (!stack.isEmpty() && !shown) {
            show(top());
        }
    }

    /** Lets the app's threads and its main looper run, following each activity it starts or finishes. */
    private void settle(long millis) throws Exception {
        // Advances real time and looper time together in 10 ms slices, so background threads and
        // posted messages both move on. Each change to the stack pushes the deadline out by
        // another millis, so the loop ends only after a full quiet period.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (follow()) {
                end = System.currentTimeMillis() + millis;
            }
            if (!stack.isEmpty()) {
                // TextureViews laid out during this slice get their surface before the next slice
                // runs.
                surface(top().getWindow().getDecorView());
            }
        }
        if (!stack.isEmpty()) {
            // One last draw, whose bitmap is dropped, lets scrolls and animations take their next
            // step.
            frame(top());
        }
    }

    /**
     * Replays on stack what the app did since the last call. Each intent it started for itself
     * becomes a new set-up activity on top, after the old top has been printed and paused. Each
     * finishing activity is destroyed and removed, and the new top is restarted. Returns whether
     * the stack changed.
     */
    private boolean follow() throws Exception {
        boolean moved = false;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // An intent for another app (a store, a browser, an installed app) leaves this one where it is.
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                System.out.println("== to another app: " + next.toUri(0));
                continue;
            }
            ActivityController<? extends Activity> previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (previous != null) {
                // The screen being covered is printed before it is paused, if it has not been
                // printed yet.
                if (!shown) {
                    show(previous.get());
                }
                previous.pause();
            }
            boolean clear = false;
            // Once clear turns true it stays true, so the matching activity and every activity
            // above it get finish; they leave the stack in the loop below.
            for (ActivityController<? extends Activity> c : stack) {
                // CLEAR_TOP: an instance of the started activity finishes, with all above it.
                clear |= (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                        && c.get().getClass().getName().equals(next.getComponent().getClassName());
                if (clear) {
                    c.get().finish();
                }
            }
            // The class named by the intent must load here and be an Activity, or this throws.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start, postCreate, resume and visible; window focus is then
            // given, as a newly shown window would receive it.
            stack.add(Robolectric.buildActivity(type, next).setup().windowFocusChanged(true));
            if (previous != null) {
                // The covered activity stops only after the new one is up, as on a device.
                previous.stop();
            }
            shown = false;
            moved = true;
        }
        // Walks from the top down, so removing an entry leaves the indices still to visit
        // unchanged.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (!c.get().isFinishing()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            // Only the top activity is still resumed, so only it is printed, paused and stopped
            // here; activities below were already stopped when they were covered.
            if (wasTop) {
                if (!shown) {
                    show(c.get());
                }
                c.pause().stop();
            }
            c.destroy();
            stack.remove(i);
            if (wasTop && !stack.isEmpty()) {
                // The activity below comes back through restart and resume, and counts as a new
                // screen to print.
                stack.get(stack.size() - 1).restart().resume();
                shown = false;
            } else if (stack.isEmpty()) {
                System.out.println("== the app's last screen closed");
            }
            moved = true;
        }
        return moved;
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /**
     * Takes the first on-screen text, in layout order, that equals the given text, ignoring case
     * and surrounding spaces, and clicks the nearest clickable view at or above it; a matching
     * text with no clickable view is passed over.
     */
    private void tap(String text) throws Exception {
        for (View view : texts(top().getWindow().getDecorView(), new ArrayList<>())) {
            if (view instanceof TextView && ((TextView) view).getText().toString().trim().equalsIgnoreCase(text) && clickable(view) != null) {
                clickable(view).performClick();
                return;
            }
        }
        // The screen is printed before the failure, so the texts that could have been tapped are
        // on record.
        if (!shown) {
            show(top());
        }
        throw new IllegalArgumentException("no view shows \"" + text + "\" on " + top().getClass().getSimpleName());
    }

    /** Prints the screen's activity, texts and web pages, and saves its screenshot. */
    private void show(Activity activity) throws Exception {
        Bitmap bitmap = frame(activity);
        // The counter is incremented first, so the first screen is saved as 01-<simple class
        // name>.png, and names sort in order up to 99.
        File png = new File("target/start", String.format("%02d-%s.png", ++screens, activity.getClass().getSimpleName()));
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getName() + "  (" + png + ")");
        for (View view : texts(activity.getWindow().getDecorView(), new ArrayList<>())) {
            if (view instanceof AdWebView) {
                // For ads, only the last path segment of the URL is printed.
                System.out.println("   <web: ad> " + new File(String.valueOf(((WebView) view).getUrl())).getName());
            } else if (view instanceof WebView) {
                System.out.println("   <web: " + ((WebView) view).getUrl() + ">");
            } else {
                CharSequence text = ((TextView) view).getText();
                // Brackets mark the texts that a tap would reach.
                System.out.println("   " + (clickable(view) != null ? "[" + text + "]" : text));
            }
        }
        shown = true;
    }

    /** The view itself or the ancestor that takes its taps; null if none does. */
    private static View clickable(View view) {
        // Climbs the parents until it finds a clickable view or reaches the root, whose parent is
        // not a View, which ends the loop.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view.isClickable() ? view : null;
    }

    /** Draws the screen, as the display would (scrolls and animations move on when drawn). */
    private static Bitmap frame(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The TextViews (Buttons too) on screen with a text, and the WebViews shown (here a page has no height), in layout order. */
    private static List<View> texts(View view, List<View> found) {
        // isShown is false for a view that is not visible or has a hidden ancestor, so hidden
        // subtrees are skipped whole.
        if (!view.isShown()) {
            return found;
        }
        // Unlike a TextView, a WebView needs no visible rect or text to be listed.
        if (view instanceof WebView || view instanceof TextView && view.getGlobalVisibleRect(new Rect())
                && ((TextView) view).getText().toString().trim().length() > 0) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** Gives each laid-out TextureView its surface once, as a hardware-drawn window does. */
    private void surface(View view) {
        // surfaced.add returns false for a view that already has a surface, so each listener hears
        // of its view once. Width 0 means the view is not laid out yet, and it is tried again on a
        // later slice.
        if (view instanceof TextureView && view.getWidth() > 0 && ((TextureView) view).getSurfaceTextureListener() != null && surfaced.add(view)) {
            ((TextureView) view).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), view.getWidth(), view.getHeight());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            surface(((ViewGroup) view).getChildAt(i));
        }
    }

    /** A device's WebView: each page the app loads starts and finishes on the main looper; javascript: URLs are run, not loaded. */
    @Implements(WebView.class)
    public static class DeviceWebView extends ShadowWebView {
        {
            // Instance initializer, so every WebView shadow created reports its page loads to the
            // client as successful.
            performSuccessfulPageLoadClientCallbacks();
        }

        @Implementation
        @Override
        protected void loadUrl(String url) {
            // Skipping these keeps a javascript: URL from becoming the page URL that show prints.
            if (!url.startsWith("javascript:")) {
                super.loadUrl(url);
            }
        }
    }

    /** The feed stand-in's clock: the device's (Joda's) time. */
    private static final class DeviceClock extends Clock {
        /**
         * Fixed to UTC; instant follows Joda's current millis, so clock steps move the feed
         * server's time too.
         */
        @Override public ZoneId getZone() { return ZoneOffset.UTC; }
        @Override public Clock withZone(ZoneId zone) { throw new UnsupportedOperationException(); }
        @Override public Instant instant() { return Instant.ofEpochMilli(DateTimeUtils.currentTimeMillis()); }
    }
}
