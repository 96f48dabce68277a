/*
 * Opens one router link the way the app would, with the local API server running, and waits three
 * seconds of main-looper time. It then prints every non-empty text of the shown views and writes a
 * PNG of the window. The qualifiers fix a 360 by 640 dp screen at xhdpi, twice the mdpi density,
 * so the image is 720 by 1280 pixels. Native graphics mode makes drawing produce real pixels.
 */
package com.zenbefen.android.factory;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbefen.android.factory.api.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (see README): opens the router link given as -Dlink the way the app opens
 * it, with the API stand-in running on this machine, prints the texts the screen shows and saves
 * a screenshot to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen {

    @Test
    public void start() throws Exception {
        // Without -Dlink it opens special 1 of the special5 module.
        String link = System.getProperty("link", "special5#ModSpecialStyle5Detail1?id=1");
        ApiServer server = AppRunner.startApi();
        Activity activity = AppRunner.open(link, null).get();
        System.out.println("opened: " + activity.getIntent());
        AppRunner.idle(3000);
        View root = activity.getWindow().getDecorView();
        System.out.println("screen shows:");
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, because FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
        server.stop();
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
