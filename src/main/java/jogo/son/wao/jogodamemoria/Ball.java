/*
 * Moves a card sprite 8 px per call: rightward toward a target x in mexe, downward while flagged
 * in cair, and downward with a jump back above the screen in cair2.
 */
package jogo.son.wao.jogodamemoria;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class Ball extends Retangulo {

    GameView game;

    private Random rand = new Random();

    public Ball(int x, int y,int h,int w){
        super(x, y, h, w);
    }

    public void mexe(int xx){
        if ( getX() < xx ) setX(getX()+8);
    }

    public void cair(boolean cai,int yy){
        if ( cai == true ) {
            if ( getY() < yy) setY(getY()+8);
        }
    }

    public void cair2(int yy,int xx){
        if ( getY() < yy) setY(getY()+8);
        if ( getY() >= yy ) {
            // Respawns up to 249 px above the top, at a random x below xx.
            setY(-rand.nextInt(250));
            setX(rand.nextInt(xx));
        }
    }

    public void draw(Canvas c,Paint paint,Bitmap image) {
        c.drawBitmap(image, getX(), getY(), paint);
    }

}
