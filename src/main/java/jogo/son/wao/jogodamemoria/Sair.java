/*
 * A 100 by 100 sprite that steps 5 px right per mexe call until it reaches a target x, and draws a
 * given bitmap there.
 */
package jogo.son.wao.jogodamemoria;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Sair extends Retangulo {
    public Sair(int x, int y) {
        super(x, y, 100, 100);
    }
    public void mexe(int xx) {
        if ( getX() < xx ) setX(getX()+5);
    }
    public void draw(Canvas c,Paint paint,Bitmap image) {
        c.drawBitmap(image, getX(), getY(), paint);
    }
}
