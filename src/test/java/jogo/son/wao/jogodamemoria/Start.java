package jogo.son.wao.jogodamemoria;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host, Robolectric, as a launcher would, draws the game frame after frame
 * as the screen would until the start button shows, and writes that screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Robolectric's media player takes only data sources it has media info for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // setup() creates, starts, resumes and shows the activity, so the view is laid out before
        // its size is read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GameView view = (GameView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Sized to the view as laid out, so the PNG has the screen's dimensions.
        Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // The game's thread deals the first cards before the first frame may be drawn.
        while (!(Boolean) ReflectionHelpers.getField(view, "playing")) {
            Thread.sleep(1);
        }
        // The intro counts down 2 steps of 100 frames before the start button shows.
        for (int frame = 0; frame <= 200; frame++) {
            // 201 frames in all: after 200 the intro still shows, and the 201st brings the start
            // button.
            view.draw(new Canvas(screen));
        }
        // Relative to the working directory; target must already exist there, or FileOutputStream
        // throws.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
        // Clearing inicio ends the game's thread, as GameViewTest does after each test.
        view.inicio = false;
    }
}
