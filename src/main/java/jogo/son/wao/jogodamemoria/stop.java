package jogo.son.wao.jogodamemoria;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The pause button at the top right; GameView picks its icon for the paused or playing state.
 */
public class stop extends Retangulo {
    public stop(int x, int y, int h, int w) {
        super(x, y, h, w);
    }
    /**
     * As in Vai, the bitmap keeps its own size; only h and w decide touches.
     */
    public void draw(Canvas c,Paint paint,Bitmap image) {
        c.drawBitmap(image, getX(), getY(), paint);
    }
}
