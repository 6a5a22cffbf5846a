package jogo.son.wao.jogodamemoria;

/**
 * A rectangle from (x, y) spanning w across and h down; a touch collides when it lies on it.
 */
public class Retangulo {

    private int x, y, h, w;

    public Retangulo(int x, int y, int h, int w) {
        this.x = x;
        this.y = y;
        this.h = h;
        this.w = w;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    /**
     * Left and top edges hit, right and bottom miss: with x 10 and w 40, x 10 to 49 hits and 50
     * misses.
     */
    public boolean colide(int x, int y) {
        return x >= this.x && x < this.x + w && y >= this.y && y < this.y + h;
    }
}
