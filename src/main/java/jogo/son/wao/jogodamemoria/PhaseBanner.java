/*
 * Moves and draws the phase and win banner. mexe and mexe2 both slide it left 5 px per call while
 * x is above the target, and cair drops it 5 px while y is below the limit. draw writes the phase
 * number in red, and drawWin draws the end image with the win text.
 */
package jogo.son.wao.jogodamemoria;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class PhaseBanner extends Retangulo {

    GameView game;
    Paint paint;

    int height=100,width=100;
    private int color=0;
    Random random = new Random();


    public PhaseBanner(int x, int y,int height,int width){
        super(x, y, height, width);

    }

    public void mexe(int xx){
        if ( getX() > xx ) setX(getX()-5);
    }

    public void mexe2(int xx){
        if ( getX() > xx ) setX(getX()-5);
    }

    public void cair(boolean cai,int yy){
        if ( cai == true ) {
            if ( getY() < yy) setY(getY()+5);
        }
    }

    public void draw(Canvas c,Paint paint,int fase) {
        paint.setTextSize(15);
        paint.setColor(Color.RED);
        c.drawText("FASE "+fase, getX(), getY(), paint);
    }

    public void drawWin(Canvas c,Paint paint,Bitmap image) {
        c.drawBitmap(image, getX(), getY(), paint);
        paint.setColor(Color.RED);
        // The text appears only once the banner is within 10 px of the left edge.
        if ( getX() <= 10) {
            c.drawText("FIM DE JOGO ", 0, 50, paint);
            c.drawText("VOCÊ VENCEU !!", 0, 100, paint);
        }
    }

}
