package jogo.son.wao.jogodamemoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.Random;
import java.util.function.Supplier;

/**
 * What a player does, played through MainActivity and its GameView as the app joins them,
 * the view drawn frame by frame on a bitmap as the screen would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameViewTest {

    private ActivityController<MainActivity> controller;
    private GameView view;
    private Bitmap screen;
    private int cellWidth;

    @Before
    public void startApp() throws Exception {
        // Robolectric's media player takes only data sources it has media info for; an empty one
        // for every source lets each load.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The game view is taken as the first child of the activity's content; the cast fails if
        // it is anything else.
        view = (GameView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        // Frames are drawn into this screen-sized bitmap so their pixels can be read back.
        screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // The pixel probes below sit one pixel inside a slot one cell wide.
        cellWidth = view.getWidth() / 6;
        // The game's thread deals the first cards before the first frame may be drawn.
        await(() -> field("playing"));
    }

    @After
    public void endThread() {
        // Clearing inicio is how these tests end the game's thread, so it does not run on into the
        // next test.
        view.inicio = false;
    }

    @Test
    public void startShowsIntroThenStartButton() {
        // After 200 frames the intro still shows; the 201st shows the start button with the clock
        // still at 60.
        frames(200);
        assertTrue(share(R.drawable.into) > 0.9);
        assertFalse(startButtonShows());
        frames(1);
        assertTrue(startButtonShows());
        assertEquals(60, view.getTempo());
    }

    @Test
    public void startButtonDealsSixCardsFaceUpThenFaceDown() throws Exception {
        frames(201);
        touch(view.getWidth() / 2, view.getHeight() / 2);
        frames(1);
        assertTrue(share(R.drawable.bg) > 0.5);
        // Phase one deals six cards, three pairs.
        assertEquals(6, (int) field("mais"));
        arrived();
        frames(1);
        // Face up shows neither the back nor the background (the countdown digit may cover a face).
        for (int i = 0; i < 6; i++) {
            // Pixel (32, 32) of m0 is the card back's colour, pixel (0, 0) of bg the background's.
            assertNotEquals(colour(R.drawable.m0, 32, 32), cardPixel(i));
            assertNotEquals(colour(R.drawable.bg, 0, 0), cardPixel(i));
        }
        // With the two frames above, 201 frames after the touch, the same count begin() waits.
        frames(199);
        for (int i = 0; i < 6; i++) {
            assertEquals(colour(R.drawable.m0, 32, 32), cardPixel(i));
        }
        assertFalse(startButtonShows());
    }

    @Test
    public void matchAddsTimeAndPointsMissCostsASecond() throws Exception {
        // A deal with cards 0 and 3 in the top rows and no other card below them.
        ReflectionHelpers.setField(view, "rand", new Random(6));
        begin();
        int before = view.getTempo();
        // Card 0 touched twice stays the one card turned, and pairs with its match after.
        touchCard(0);
        turn(0);
        assertEquals(colour(R.drawable.m1, 32, 32), cardPixel(0));
        turn(3);
        // A match adds 6 s; a tick falling in between makes it 5.
        assertClockChange(6, view.getTempo() - before);
        assertEquals(23, (int) field("pont"));
        assertTrue(shadowOf(view.sound).wasResourcePlayed(R.raw.t));
        // The found pair, touched again as it falls, counts no more.
        touchCard(0);
        turn(3);
        assertEquals(23, (int) field("pont"));
        landed(0, 3);

        before = view.getTempo();
        turn(1);
        turn(2);
        // A miss costs one second, or two if the clock ticks meanwhile.
        assertClockChange(-1, view.getTempo() - before);
        assertEquals(23, (int) field("pont"));
        // One more frame turns the missed pair face down again.
        frames(1);
        assertEquals(colour(R.drawable.m0, 32, 32), cardPixel(1));
    }

    @Test
    public void pauseStopsCardsAndClockUntilResumed() throws Exception {
        begin();
        // One pixel inside the top-right cell, where the pause icon is drawn.
        int right = view.getWidth() - cellWidth + 1;
        // ps shows while playing, is while paused.
        assertEquals(colour(R.drawable.ps, 0, 0), pixel(right, 1));
        touch(right, 1);
        frames(1);
        assertEquals(colour(R.drawable.is, 0, 0), pixel(right, 1));
        int tempo = view.getTempo();
        turn(0);
        assertEquals(colour(R.drawable.m0, 32, 32), cardPixel(0));
        // Long enough for a running clock to tick, so an unchanged tempo shows it stopped.
        Thread.sleep(1500);
        assertEquals(tempo, view.getTempo());

        touch(right, 1);
        // Resumed, the same touch now turns the card.
        turn(0);
        assertEquals(colour(R.drawable.ps, 0, 0), pixel(right, 1));
        assertEquals(colour(R.drawable.m1, 32, 32), cardPixel(0));
    }

    @Test
    public void clockRunsOnlyAfterTheCountdown() throws Exception {
        frames(201);
        touch(view.getWidth() / 2, view.getHeight() / 2);
        // No frames are drawn, so the countdown stands still and the clock stays at 60 however
        // long this waits.
        Thread.sleep(1500);
        assertEquals(60, view.getTempo());
        frames(200);
        await(() -> view.getTempo() == 59);
    }

    @Test
    public void clearingAPhaseCountsTheBonusAndDealsFourMoreCards() throws Exception {
        begin();
        // Three pairs clear phase one's six cards.
        play(3);
        // The last match is the first of the 10 frames before the bonus screen.
        frames(9);
        int tempo = view.getTempo();
        // After 100 more frames the bonus is on the clock and ten cards are dealt.
        frames(100);
        assertTrue(shadowOf(view.sound).wasResourcePlayed(R.raw.w3));
        assertEquals(tempo + 6, view.getTempo());
        assertEquals(10, (int) field("mais"));
        frames(1);
        assertTrue(share(R.drawable.bg2) > 0.5);
    }

    @Test
    public void timeUpShowsGameOverAndRestartsAtPhaseOne() throws Exception {
        begin();
        turn(0);
        turn(3);
        // One second left, so time runs out well within await's 10 s.
        view.setTempo(1);
        await(() -> view.getTempo() == 0);
        frames(1);
        assertTrue(share(R.drawable.gom) > 0.9);
        // The score is already back at 0 when game over shows.
        assertEquals(0, (int) field("pont"));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(view.gameOverMusic).getState());
        // 40 frames after time ran out the clock is back at 60 and the music paused; the next
        // frame draws phase one.
        frames(39);
        assertEquals(60, view.getTempo());
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(view.gameOverMusic).getState());
        frames(1);
        assertTrue(share(R.drawable.bg) > 0.5);
    }

    @Test
    @Config(qualifiers = "w321dp") // twice the width is no multiple of the banner's 5 px step
    public void clearingPhaseTenWinsAndRestarts() throws Exception {
        // Phase 10's 42 cards, dealt on the intro screen as the game's thread deals its first ones.
        ReflectionHelpers.setField(view, "mais", 42);
        view.inicia();
        begin();
        // 21 pairs clear all 42 cards.
        play(21);
        frames(1);
        assertTrue(shadowOf(view.sound).wasResourcePlayed(R.raw.fim));
        assertTrue(share(R.drawable.fb) > 0.5);
        // tf shows 131 frames after the last match, and 400 frames after it phase one's six cards
        // and 60 s are back.
        frames(130);
        assertTrue(share(R.drawable.tf) > 0.05);
        frames(269);
        assertEquals(6, (int) field("mais"));
        assertEquals(60, view.getTempo());
    }

    @Test
    public void lifecycleShowsALoadedAdOrAsksForANewOne() {
        // onCreate loaded one, which onResume showed.
        InterstitialAd shown = field(controller.get(), "interstitialAd");
        assertFalse(shown.isLoaded());
        // Pausing puts a freshly loaded ad in place of the shown one.
        controller.pause();
        InterstitialAd asked = field(controller.get(), "interstitialAd");
        assertNotSame(shown, asked);
        assertTrue(asked.isLoaded());
        // Coming back, the restart shows it and the resume asks anew; leaving again shows none.
        controller.stop().restart().resume();
        assertFalse(asked.isLoaded());
        InterstitialAd loaded = field(controller.get(), "interstitialAd");
        controller.pause();
        assertTrue(loaded.isLoaded());
        // The stub's show() clears loaded, so false here means going back showed the ad.
        controller.get().onBackPressed();
        assertFalse(loaded.isLoaded());
    }

    @Test
    public void destroyReleasesTheSoundPool() {
        assertNotEquals(0, (int) field(view.sound, "mState"));
        controller.pause().stop().destroy();
        assertEquals(0, (int) field(view.sound, "mState"));
        // Destroying also ends the game's thread loop.
        assertFalse(view.inicio);
    }

    /** Waits out the intro, touches the start button, waits out the countdown and the cards. */
    private void begin() throws Exception {
        frames(201);
        touch(view.getWidth() / 2, view.getHeight() / 2);
        frames(201);
        arrived();
    }

    /** Matches card i with card i + pairs, the card dealt its pair, for each i. */
    private void play(int pairs) throws Exception {
        for (int i = 0; i < pairs; i++) {
            turn(i);
            turn(i + pairs);
            // The last pair is not waited for: clearing the phase follows it at once and no card
            // is left to touch.
            if (i + 1 < pairs) landed(i, i + pairs);
        }
    }

    private boolean startButtonShows() {
        // One pixel inside the start button's left edge, a cell left of the centre.
        return pixel(view.getWidth() / 2 - cellWidth + 1, view.getHeight() / 2) == colour(R.drawable.is, 0, 0);
    }

    /** Touches card i and draws the frame that turns it. */
    private void turn(int i) {
        touchCard(i);
        frames(1);
    }

    private void touchCard(int i) {
        Ball card = ((Ball[]) field("bola"))[i];
        // 20 px in from the card's corner, the point cardPixel reads too.
        touch(card.getX() + 20, card.getY() + 20);
    }

    /** Waits until every card has slid to its slot. */
    private void arrived() throws Exception {
        Ball[] bola = field("bola");
        int[] startX = field("startX");
        for (int i = 0; i < (int) field("mais"); i++) {
            int card = i;
            // At or past, since a card may stop just past its slot.
            await(() -> bola[card].getX() >= startX[card]);
        }
    }

    /** Waits until the matched cards have fallen off the screen, so that no touch meets them. */
    private void landed(int i, int j) throws Exception {
        Ball[] bola = field("bola");
        // A top edge at or below the bottom means the card is wholly off screen.
        await(() -> bola[i].getY() >= view.getHeight() && bola[j].getY() >= view.getHeight());
    }

    private int cardPixel(int i) {
        Ball card = ((Ball[]) field("bola"))[i];
        return pixel(card.getX() + 20, card.getY() + 20);
    }

    private void touch(int x, int y) {
        // Only a down event is sent; no release follows.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    private void frames(int n) {
        for (int i = 0; i < n; i++) {
            // One call is one frame, drawn on this thread whatever the game's thread is doing.
            view.draw(new Canvas(screen));
        }
    }

    private int pixel(int x, int y) {
        return screen.getPixel(x, y);
    }

    private int colour(int drawable, int x, int y) {
        return BitmapFactory.decodeResource(view.getResources(), drawable).getPixel(x, y);
    }

    /** The part of the screen that shows the drawable's colour. */
    private double share(int drawable) {
        // Only exact colour matches count, so blended edges are left out.
        int colour = colour(drawable, 0, 0), count = 0;
        int[] pixels = new int[screen.getWidth() * screen.getHeight()];
        screen.getPixels(pixels, 0, screen.getWidth(), 0, 0, screen.getWidth(), screen.getHeight());
        for (int p : pixels) {
            if (p == colour) count++;
        }
        return (double) count / pixels.length;
    }

    /** Waits for the game's thread to bring the condition about, failing after 10 s. */
    private static void await(Supplier<Boolean> condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.get()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Polls every millisecond while the game's thread works.
            Thread.sleep(1);
        }
    }

    /** The clock may tick once while a change is made. */
    private static void assertClockChange(int expected, int change) {
        assertTrue("change " + change, change == expected || change == expected - 1);
    }

    private <T> T field(String name) {
        return field(view, name);
    }

    private static <T> T field(Object object, String name) {
        return ReflectionHelpers.getField(object, name);
    }
}
