/*
 * Checks, without Android, what a touch hits on Retangulo and where a Ball ends after repeated
 * mexe, cair and cair2 calls.
 */
package jogo.son.wao.jogodamemoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The rules the game rests on: what a touch hits, and how a card slides and falls.
 */
public class RulesTest {

    @Test
    public void colideHoldsOnTheRectangleAndNotJustOffIt() {
        // Spans x 10 to 49 (10 + w 40, exclusive) and y 20 to 49 (20 + h 30), so 49,49 is the last
        // point inside.
        Retangulo r = new Retangulo(10, 20, 30, 40);
        assertTrue(r.colide(10, 20));
        assertTrue(r.colide(49, 49));
        assertFalse(r.colide(9, 20));
        // Right and bottom edges are exclusive: 50 fails x < 50 here and y < 50 below.
        assertFalse(r.colide(50, 20));
        assertFalse(r.colide(10, 19));
        assertFalse(r.colide(10, 50));
    }

    @Test
    public void cardSlidesToItsColumnAndStopsAtOrJustPastIt() {
        Ball ball = new Ball(-100, 0, 10, 10);
        for (int i = 0; i < 50; i++) {
            // Ending at 4 shows a card may stop just past its column 0.
            ball.mexe(0);
        }
        assertEquals(4, ball.getX());
    }

    @Test
    public void cardFallsOnlyWhenTold() {
        Ball ball = new Ball(0, 0, 10, 10);
        ball.cair(false, 100);
        assertEquals(0, ball.getY());
        for (int i = 0; i < 50; i++) {
            ball.cair(true, 100);
        }
        assertEquals(104, ball.getY());
    }

    @Test
    public void endingFallWrapsBackAboveTheTop() {
        Ball ball = new Ball(30, 84, 10, 10);
        ball.cair2(100, 50);
        assertEquals(92, ball.getY());
        // The second call wraps y to within 250 above the top and x inside the width 50.
        ball.cair2(100, 50);
        assertTrue(ball.getY() <= 0 && ball.getY() > -250);
        assertTrue(ball.getX() >= 0 && ball.getX() < 50);
    }
}
