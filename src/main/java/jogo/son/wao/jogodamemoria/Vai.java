package jogo.son.wao.jogodamemoria;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The start button; GameView moves it off screen once touched.
 */
public class Vai extends Retangulo {
    public Vai(int x, int y, int h, int w) {
        super(x, y, h, w);
    }
    /**
     * The bitmap keeps its own size; h and w only bound what a touch hits.
     */
    public void draw(Canvas c,Paint paint,Bitmap image) {
        c.drawBitmap(image, getX(), getY(), paint);
    }
}
