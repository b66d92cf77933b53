/*
 * Runs the app once under Robolectric, started from main, and reports its screens. The backend
 * starts before the test. launch then resolves the launcher activity through the package manager
 * and builds it. It drives the main looper for about a second. After that it reads the framework's
 * list of window root views by reflection. For each window it prints the visible texts and saves a
 * PNG.
 */
package com.evberen.hotwheat;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import backend.Backend;

/**
 * The start command (see the README): the host's part. Starts the backend replacement on a free loopback port (the
 * env-manager app's provider, which the host manifest installs beside the app, answers with its address), launches
 * the manifest's launcher activity with the manifest's Application under Robolectric, then prints what is on screen
 * and writes a PNG of each window to target/. Not a test: it runs from main.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        // runClasses honours @RunWith, so the Robolectric sandbox and @BeforeClass apply even
        // though this is not a test run.
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // The exit status is 0 only when the run had no failures.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        // Reads the system property named by Backend.PORT; when it is absent the port is 0, which
        // picks a free one.
        Backend backend = Backend.start(Integer.getInteger(Backend.PORT, 0));
        System.out.println("backend replacement: " + backend.baseUrl);
    }

    @Test
    public void launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // Takes the first match and throws if no launcher activity is declared.
        String name = found.get(0).activityInfo.name;
        launcher.setClassName(RuntimeEnvironment.getApplication(), name);
        // setup drives the activity through create, start and resume, and makes it visible.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher).setup().get();
        // idleMainLooper runs only tasks already due; the 20 ms sleeps, 50 times (about 1 s), give
        // other threads time to post their answers.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("resumed activity: " + activity.getClass().getName());
        // mViews is a private field, so reflection is the only way to read it.
        Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
        views.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<View> windows = (List<View>) views.get(WindowManagerGlobal.getInstance());
        new File("target").mkdirs();
        for (int i = 0; i < windows.size(); i++) {
            View root = windows.get(i);
            System.out.println("window " + i + ":");
            printTexts(root, "  ");
            File png = new File("target", "start-window-" + i + ".png");
            writePng(root, png);
            System.out.println("  picture: " + png.getPath());
        }
    }

    private static void printTexts(View view, String indent) {
        // A view that is invisible or gone is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are not printed; every line keeps the same indent at any depth.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i), indent);
        }
    }

    private static void writePng(View root, File file) throws Exception {
        // A window that was never laid out has a width or height of 0, which createBitmap rejects,
        // so each side is raised to at least 1.
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Dark grey shows through wherever the window draws nothing.
        canvas.drawColor(Color.DKGRAY);
        root.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect; try-with-resources closes the
            // file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
