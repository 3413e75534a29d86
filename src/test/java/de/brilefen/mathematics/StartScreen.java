/*
 * Launches the app from its launcher intent in a 360×640 dp xhdpi window, but checks nothing. It
 * draws the decor view into a bitmap saved as a PNG, then walks the view tree printing every
 * visible, non-empty text. Runner chooses Robolectric's graphics mode before the run starts.
 */
package de.brilefen.mathematics;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;

/**
 * The start command (README "Start"), not a test: launches the app from its launcher intent, saves
 * the window as target/screen.png and prints the texts on screen. Run with -Dtest=StartScreen.
 */
@RunWith(StartScreen.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen {

    /** Native graphics where Robolectric's runtime has a library (Linux and Windows x86-64, macOS); else a blank picture. */
    public static class Runner extends RobolectricTestRunner {
        static {
            // A static initialiser runs once when the runner class loads, before Robolectric reads
            // robolectric.graphicsMode for this run.
            String arch = System.getProperty("os.arch");
            // The JVM reports x86-64 as "amd64" on Linux and Windows and as "x86_64" elsewhere;
            // any Mac counts, whatever its architecture.
            boolean nativeRuntime = System.getProperty("os.name").startsWith("Mac") || arch.equals("amd64") || arch.equals("x86_64");
            System.setProperty("robolectric.graphicsMode", nativeRuntime ? "NATIVE" : "LEGACY");
        }

        /**
         * JUnit needs this public constructor taking the test class to use the runner through
         * RunWith.
         */
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup drives create, start, post-create, resume and visible, so the window is attached
        // and measured before it is drawn.
        SideNavigationActivity activity = Robolectric.buildActivity(SideNavigationActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        // At xhdpi one dp is two pixels, so the 360×640 dp window gives a 720×1280 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory; mkdirs returns false when the directory
        // already exists, which is ignored.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as target/screen.png; texts on screen:");
        printTexts(window);
    }

    private static void printTexts(View view) {
        // Depth-first walk: a view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and edit fields are TextViews too, so their labels and contents are printed as
        // well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
