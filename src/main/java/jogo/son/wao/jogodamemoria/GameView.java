/*
 * Runs a timed memory card game on a custom view whose state two threads share. The view's own
 * thread calls inicia() once and then update() every 5 ms to slide cards to their slots, drop
 * found pairs and tick the clock. onDraw on the UI thread drives most stage changes from frame
 * counters and flags. Each deal goes through a face-up preview, then a face-down play stage where
 * touches pick two cards. Clearing all pairs leads either to a bonus screen that turns points into
 * time before a larger deal, or to a win screen once 42 cards are cleared. Running out of time
 * shows a game-over screen and restarts at phase 1 with 6 cards.
 */
package jogo.son.wao.jogodamemoria;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.Random;

public class GameView extends View implements Runnable {
    
    MainActivity activity = new MainActivity();

    private PhaseBanner phaseBanner;
    private Vai startButton;
    private stop stopButton;

    /**
     * Keeps the game thread's loop in run() going; MainActivity.onDestroy clears it to end that
     * thread.
     */
    boolean inicio = true;
    /**
     * Index of the first card picked in the play stage, or -1 when none; onDraw resets both picks
     * to -1 after judging a pair.
     */
    private int ver = -1;
    /**
     * Index of the second pick; it equals ver when the same card was tapped twice, which onDraw
     * shows as one open card until another card is tapped.
     */
    private int ver2 = -1;
    /**
     * Defaults only; the constructor overwrites both with the display size.
     */
    int height=680,width=500;

    /**
     * Lets update() move cards and run the clock, and lets onTouchEvent take touches; inicia()
     * sets it, while phase end, win and game over clear it.
     */
    private boolean playing = false;
    /**
     * Cards dealt in the current phase: 6 at phase 1 and 4 more each phase, so phase 10 deals 42
     * cards, using all 21 faces twice.
     */
    private int mais = 6;
    /**
     * pont is the running score kept across phases, pair1 and pair2 the last matched pair, nova a
     * frame count after a phase is cleared, and maist the bonus points drained since the last time
     * award; fonte1 and fonte2 are text sizes picked by inicia(), and acerto and soundtempo are
     * SoundPool ids.
     */
    private int pont = 0, pair1 = 0, pair2 = 0, nova = 0,acerto,maist = 0,soundtempo,fonte1,fonte2;
    private int soundIdWin;

    private boolean matched = false;
    /**
     * verd marks the play stage (faces hidden, touches judged); fim marks the win screen; fimmusic
     * lets the win setup run once; pausado starts true so nothing moves before the start tap;
     * comeco records that the start button was tapped.
     */
    private boolean verd = false, fim = false, fimmusic = true,pausado = true,comeco=false,comeco2 = true;
    /**
     * Marks the bonus screen shown between phases.
     */
    private boolean passar = false;

    private int fase = 1;
    /**
     * Failed random slot draws during the current inicia() call.
     */
    private int tries = 0;

    /**
     * Column counter that runs 1 to 5 and then 0 while slot x positions are filled.
     */
    private int column = 0;

    public Bitmap[] bmp;
    /**
     * Face index in bmp for each card; each index is given to exactly two cards.
     */
    private int[] pieceKind;

    /**
     * pos holds the x of each of 45 grid slots; startX holds the x each dealt card slides toward.
     */
    private int[] pos,startX;
    /**
     * True while a grid slot is free to deal into.
     */
    private boolean[] post;
    /**
     * True for cards of a found pair: they drop off the screen and take no more touches.
     */
    private boolean[] falling;
    private Ball[] bola;
    private int cellWidth, cellHeight;

    private Random rand = new Random();

    /**
     * tempo is the time left, starting at 60; tempox counts update() calls between time ticks;
     * tempor counts down the preview, bonus, game-over and win stages in blocks of frames counted
     * by tempoxr; pontua is the score shown in play and the bonus drained between phases.
     */
    private int tempo = 60,tempox = 0,tempor = 2, tempoxr = 0, pairsFound,pontua;

    public Bitmap matchedFace,cardBack;


    Paint paint = new Paint();

    private Bitmap background1 = BitmapFactory.decodeResource(getResources(), R.drawable.bg);
    private Bitmap background2 = BitmapFactory.decodeResource(getResources(), R.drawable.bg2);
    private Bitmap background3 = BitmapFactory.decodeResource(getResources(), R.drawable.bg3);
    private Bitmap background4 = BitmapFactory.decodeResource(getResources(), R.drawable.bg4);
    private Bitmap background5 = BitmapFactory.decodeResource(getResources(), R.drawable.bg5);
    private Bitmap background6 = BitmapFactory.decodeResource(getResources(), R.drawable.bg6);
    private Bitmap background7 = BitmapFactory.decodeResource(getResources(), R.drawable.bg7);
    private Bitmap background8 = BitmapFactory.decodeResource(getResources(), R.drawable.bg8);
    private Bitmap background9 = BitmapFactory.decodeResource(getResources(), R.drawable.bg9);
    private Bitmap background10 = BitmapFactory.decodeResource(getResources(), R.drawable.bg10);




    private Bitmap backgroundB;
    private Bitmap gameOverImage;

    private Bitmap introBackground = BitmapFactory.decodeResource(getResources(), R.drawable.into);
    private Bitmap endBackground = BitmapFactory.decodeResource(getResources(), R.drawable.fb);
    private Bitmap endImage= BitmapFactory.decodeResource(getResources(), R.drawable.tf);

    private Bitmap parar = BitmapFactory.decodeResource(getResources(), R.drawable.ps);
    private Bitmap despause = BitmapFactory.decodeResource(getResources(), R.drawable.is);
    private Bitmap continuar = BitmapFactory.decodeResource(getResources(), R.drawable.is);

    public MediaPlayer gameOverMusic;
    public SoundPool sound;

    public int getTempo() {
        return tempo;
    }

    public void setTempo(int tempo) {
        this.tempo = tempo;
    }

    public GameView(Context context) {
        super(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

        // The board is a grid of 6 by 10 cells, and every card bitmap is scaled to one cell.
        cellWidth = display.getWidth() / 6;
        cellHeight = display.getHeight() / 10;



        gameOverMusic = MediaPlayer.create(context, R.raw.go);
        // Up to 4 sounds can play at once on the music stream.
        sound = new SoundPool(4, AudioManager.STREAM_MUSIC,0);
        acerto = sound.load(context, R.raw.w3, 1);
        soundtempo = sound.load(context, R.raw.t, 1);
        soundIdWin = sound.load(context, R.raw.fim, 1);


        startButton = new Vai(width/2-cellWidth, height/2-cellHeight/2, cellHeight,width);
        bmp = new Bitmap[21];

        bmp[0] = BitmapFactory.decodeResource(getResources(), R.drawable.m1);
        bmp[1] = BitmapFactory.decodeResource(getResources(), R.drawable.m2);
        bmp[2] = BitmapFactory.decodeResource(getResources(), R.drawable.m3);
        bmp[3] = BitmapFactory.decodeResource(getResources(), R.drawable.m4);
        bmp[4] = BitmapFactory.decodeResource(getResources(), R.drawable.m5);
        bmp[5] = BitmapFactory.decodeResource(getResources(), R.drawable.m6);
        bmp[6] = BitmapFactory.decodeResource(getResources(), R.drawable.m7);
        bmp[7] = BitmapFactory.decodeResource(getResources(), R.drawable.m8);
        bmp[8] = BitmapFactory.decodeResource(getResources(), R.drawable.m9);
        bmp[9] = BitmapFactory.decodeResource(getResources(), R.drawable.m10);

        bmp[10] = BitmapFactory.decodeResource(getResources(), R.drawable.m11);
        bmp[11] = BitmapFactory.decodeResource(getResources(), R.drawable.m12);
        bmp[12] = BitmapFactory.decodeResource(getResources(), R.drawable.m13);
        bmp[13] = BitmapFactory.decodeResource(getResources(), R.drawable.m14);
        bmp[14] = BitmapFactory.decodeResource(getResources(), R.drawable.m15);
        bmp[15] = BitmapFactory.decodeResource(getResources(), R.drawable.m16);
        bmp[16] = BitmapFactory.decodeResource(getResources(), R.drawable.m17);
        bmp[17] = BitmapFactory.decodeResource(getResources(), R.drawable.m18);
        bmp[18] = BitmapFactory.decodeResource(getResources(), R.drawable.m19);
        bmp[19] = BitmapFactory.decodeResource(getResources(), R.drawable.m20);
        bmp[20] = BitmapFactory.decodeResource(getResources(), R.drawable.m21);


        cardBack = BitmapFactory.decodeResource(getResources(), R.drawable.m0);
        gameOverImage  = BitmapFactory.decodeResource(getResources(), R.drawable.gom);
        backgroundB = BitmapFactory.decodeResource(getResources(), R.drawable.bgb);

        gameOverImage = Bitmap.createScaledBitmap(gameOverImage, width,height, true);

        backgroundB = Bitmap.createScaledBitmap(backgroundB,width, height, true);

        background1 = Bitmap.createScaledBitmap(background1,width, height, true);
        background2 = Bitmap.createScaledBitmap(background2,width, height, true);
        background3 = Bitmap.createScaledBitmap(background3,width, height, true);
        background4 = Bitmap.createScaledBitmap(background4,width, height, true);
        background5 = Bitmap.createScaledBitmap(background5,width, height, true);
        background6 = Bitmap.createScaledBitmap(background6,width, height, true);
        background7 = Bitmap.createScaledBitmap(background7,width, height, true);
        background8 = Bitmap.createScaledBitmap(background8,width, height, true);
        background9 = Bitmap.createScaledBitmap(background9,width, height, true);
        background10 = Bitmap.createScaledBitmap(background10,width, height, true);

        introBackground = Bitmap.createScaledBitmap(introBackground,width, height, true);
        endBackground = Bitmap.createScaledBitmap(endBackground,width, height, true);


        // Slots form rows of 6, and a card's y comes from row slot / 6, so the 45 slots reach row
        // 7.
        pos = new int[45];
        startX = new int[45];

        post = new boolean[pos.length];
        falling = new boolean[42];
        for ( int i = 0; i < pos.length; i++) {
            // column is raised before use, so slot i gets x ((i + 1) mod 6) * cellWidth: slot 0
            // sits in column 1, slot 4 in column 5 and slot 5 in column 0.
            column++;
            if (column > 5) {
                column = 0;
            }
            pos[i] = column * cellWidth;
            post[i] = true;
        }

        for ( int i = 0; i < falling.length; i++) {
            falling[i] = false;
        }

        bola = new Ball[42];

        pieceKind = new int[42];

        for (int i = 0; i < bmp.length; i++) {
            bmp[i] = Bitmap.createScaledBitmap(bmp[i], cellWidth, cellHeight, true);

            parar = Bitmap.createScaledBitmap(parar,cellWidth , cellHeight, true);
            despause = Bitmap.createScaledBitmap(despause,cellWidth , cellHeight, true);
            continuar = Bitmap.createScaledBitmap(continuar,cellWidth*2, cellHeight, true);
            cardBack = Bitmap.createScaledBitmap(cardBack,cellWidth , cellHeight, true);
            endImage= Bitmap.createScaledBitmap(endImage,width/2 , height/2, true);



        }

        // The game thread starts here; run() makes it call inicia() first and then the update()
        // loop.
        Thread thread = new Thread(this);
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }

    /**
     * Deals mais cards for a new phase and resets the per-phase state, which puts the game in the
     * preview stage (verd false, tempor 2).
     */
    public void inicia() {



        // Screens narrower than 480 px get smaller text for the score line and the bonus screen.
        if ( width < 480 ) {
            fonte1 = 22;
            fonte2 = 15;
        }
        else{
            fonte1 = 40;
            fonte2 = 30;
        }




        tries = 0;
        nova = 0;
         fim = false;
        fimmusic = true;
        maist = 0;
        phaseBanner = new PhaseBanner(width, height/4, width/2, height/2);
        passar = false;
        tempor = 2;
        verd = false;
        // Frees slots 0 to 41 and clears every card's falling flag.
        for ( int i = 0; i < 42; i++) {
            post[i] = true;
            falling[i] = false;
        }
        ver = -1;
        ver2 = -1;
        pairsFound = 0;
        int yt;
        // Gives the first half of the cards kinds 0 to mais/2 - 1 and the second half the same
        // kinds again: with mais 6 the kinds are 0, 1, 2, 0, 1, 2.
        for (int i = 0; i < mais; i++) {
            int o = i;
            if (i >= mais / 2) {
                o = i - mais / 2;
            }
            pieceKind[i] = o;
        }


        // Picks a random free slot; after tries reaches 3 it takes the first free slot, which keeps
        // the search from spinning. tries is reset only per call.
        for (int i = 0; i < mais; i++) {
            yt = rand.nextInt(pos.length);
            if ( post[yt] == false ) {
                while (post[yt] == false) {
                    yt = rand.nextInt(pos.length);
                    tries++;
                    if (tries >= 3) {
                        for (int ii = 0; ii < post.length; ii++) {
                            if (post[ii] == true) {
                                yt = ii;
                                break;
                            }
                        }
                    }
                }
            }

            // The row is shifted down one cell, leaving the top cell row to the score line and
            // stop button: slot 13 is in row 2, so y = 3 * cellHeight + 2.
            int yy = (yt / 6 + 1) * cellHeight + 2;
            // Cards start off the left edge at x -100, and update() steps them right 8 px at a
            // time until they reach startX. From -100 toward 0 they go -4 and then 4, so they stop
            // up to 7 px past the slot.
            bola[i] = new Ball(-100, yy, cellHeight,cellWidth);
            startX[i] = pos[yt];
            post[yt] = false;

            stopButton = new stop(width-cellWidth, 0, cellHeight,cellWidth);
        }
        // The shown score starts each phase at the running total pont.
        pontua = pont;
        playing = true;
    }

    /**
     * Places every dealt card at its slot x but at a random height up to 999 px above the screen,
     * so the win screen's falling cards come in staggered.
     */
    public void inicia2() {
        for (int i = 0; i < mais; i++) {
            bola[i] = new Ball(startX[i], -rand.nextInt(1000), cellHeight, cellWidth);
        }
    }


    /**
     * Draws one frame and moves the game between stages; the play stage sleeps 70 ms on the UI
     * thread each frame, and that pace sets how long the frame-counted stages last.
     */
    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);

        paint.setColor(Color.BLACK);
        // The canvas is cleared to black first; when tempo is 0 or less, no background is drawn
        // over it.
        c.drawPaint(paint);
        if ( !fim ) {
            if ( tempo > 0 ) {
                // Until the start button is tapped, the intro image stands in for the phase
                // background.
                if(!comeco){
                    c.drawBitmap(introBackground, 0, 0, paint);
                }
                else{
                    // Phases 1 to 10 each have a background; the default case covers any other
                    // value.
                    switch (fase) {
                        case 1:
                            c.drawBitmap(background1, 0, 0, paint);
                            break;
                        case 2:
                            c.drawBitmap(background2, 0, 0, paint);
                            break;
                        case 3:
                            c.drawBitmap(background3, 0, 0, paint);
                            break;
                        case 4:
                            c.drawBitmap(background4, 0, 0, paint);
                            break;
                        case 5:
                            c.drawBitmap(background5, 0, 0, paint);
                            break;
                        case 6:
                            c.drawBitmap(background6, 0, 0, paint);
                            break;
                        case 7:
                            c.drawBitmap(background7, 0, 0, paint);
                            break;
                        case 8:
                            c.drawBitmap(background8, 0, 0, paint);
                            break;
                        case 9:
                            c.drawBitmap(background9, 0, 0, paint);
                            break;
                        case 10:
                            c.drawBitmap(background10, 0, 0, paint);
                            break;
                        default:
                            c.drawBitmap(background3, 0, 0, paint);
                            break;
                    }

                }
            }

         // Play stage: it starts when the preview countdown ends and lasts until time runs out or
         // all pairs are found.
         if (verd) {
             // The start button is still drawn, but after its first tap it sits at x -2000, off
             // the screen.
             startButton.draw(c,paint,continuar);
             comeco2 = false;
            // Game over moves the cards to x -200 and zeroes the score. tempor is already 0 during
            // play, so the reset to phase 1 with 6 cards and 60 time comes on the 40th game-over
            // frame.
            if (tempo <= 0) {
                c.drawBitmap(gameOverImage, 0, 0, paint);
                for (int i = 0; i < mais; i++) {
                    bola[i].setX(-200);
                }
                playing = false;
                pont = 0;
                gameOverMusic.start();

                tempoxr++;
                if (tempoxr == 40) {
                    tempor--;
                    tempoxr = 0;
                    if (tempor <= 0) {
                        tempo = 60;
                        passar = false;
                        verd = true;
                        mais = 6;
                        fase = 1;
                        pontua = 0;
                        gameOverMusic.pause();
                        inicia();
                    }
                }
            }

            paint.setColor(Color.BLACK);
            paint.setTextSize(fonte2);
            c.drawText("Pontos: " + pontua+"  TEMPO: " + tempo, 0, 30, paint);
             if ( comeco){
                 // The stop button shows despause while paused and parar while running with time
                 // left; nothing is drawn for it before the first start tap.
                 if ( pausado ) stopButton.draw(c, paint, despause);
                 else if(!pausado && tempo > 0) stopButton.draw(c,paint,parar);
             }

            // Which faces show depends on the picks: none, one, the same card twice, or two
            // different cards.
            if (ver == -1 && ver2 == -1) {
                // Right after a match, only that pair is drawn face up as it falls; cards of
                // earlier pairs are skipped and unfound cards show their backs.
                if (matched) {
                    bola[pair2].draw(c, paint, bmp[pieceKind[pair2]]);
                    bola[pair1].draw(c, paint, bmp[pieceKind[pair1]]);

                    for (int i=0; i < mais; i++){
                        if ( falling[i] == false) bola[i].draw(c,paint,cardBack);
                    }

                }
                else {
                    for (int i = 0; i < mais; i++) {
                        bola[i].draw(c, paint, cardBack);
                    }
                }
            } else if (ver != -1 && ver2 == -1) {
                bola[ver].draw(c, paint, bmp[pieceKind[ver]]);
                for (int i = 0; i < mais; i++) {
                    if (i != ver) {
                        bola[i].draw(c, paint, cardBack);
                    }
                }
            } else if (ver != -1 && ver2 == ver) {
                bola[ver].draw(c, paint, bmp[pieceKind[ver]]);
                for (int i = 0; i < mais; i++) {
                    if (i != ver) {
                        bola[i].draw(c, paint, cardBack);
                    }
                }
            } else if (ver2 > -1 && ver2 != ver) {
                bola[ver2].draw(c, paint, bmp[pieceKind[ver2]]);
                bola[ver].draw(c, paint, bmp[pieceKind[ver]]);

                for (int i = 0; i < mais; i++) {
                    if (i != ver && i != ver2) {
                        bola[i].draw(c, paint, cardBack);
                    }
                }


                // A match adds 6 time units and 23 points to both the shown and the running score,
                // and sets both cards falling. tempo is changed under this view's lock because
                // update() also changes it on the game thread.
                if ( (pieceKind[ver] == pieceKind[ver2]) ) {
                    sound.play(soundtempo, 1, 1, 0, 0, 1);
                    synchronized (this) { tempo += 6; }
                    matched = true;
                    falling[ver] = true;
                    falling[ver2] = true;

                    pair1 = ver;
                    pair2 = ver2;
                    matchedFace = bmp[pieceKind[pair1]];
                    ver = -1;
                    ver2 = -1;
                    pairsFound++;
                    pontua += 23;
                    pont += 23;
                }
                else {
                    matched = false;
                    // A miss costs one time unit.
                    synchronized (this) { tempo--; }
                    ver = -1;
                    ver2 = -1;
                }
            }

            try {
                Thread.sleep(70);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        else if( passar == true) {
                paint.setTextSize(fonte1);
                paint.setColor(Color.WHITE);
                // fase was raised when the phase was cleared, so fase - 1 is the phase just
                // finished.
                c.drawText("FASE: "+(fase-1), 0, height/4, paint);
                c.drawText("BONUS :"+pontua, 0, height/3, paint);
                c.drawText("TEMPO :"+tempo, 0, height/3+height/11, paint);
                if ( pontua > 0 ) {
                    maist++;
                    pontua--;
                    sound.play(acerto, 1, 1, 0, 0, 1);
                }
                if ( maist == 50 ) {
                    maist= 0;
                    pont -= 50;
                    tempo += 6;
                    sound.play(soundtempo, 1, 1, 0, 0, 1);
                }
                tempoxr++;
                // Every 100 frames the next phase may be dealt, but only once the bonus has fully
                // drained.
                if ( tempoxr >= 100) {
                    tempor--;
                    tempoxr = 0;
                    if (pontua <= 0) {
                        inicia();
                    }
                }
                // The banner drops 5 px per frame toward y 2000.
                phaseBanner.cair(true,2000);
            }
        else {
            for (int i = 0; i < mais; i++) {
                matched = false;
                bola[i].draw(c, paint, bmp[pieceKind[i]]);
            }
            tempoxr++;
            if (tempoxr == 100) {
                tempor--;
                tempoxr = 0;
                if (tempor == 0){
                    verd = true;
                }
            }
        }
            if ( pairsFound >= mais/2 ) {
                if ( mais<42 ) {
                    // nova waits 10 frames after the last match before moving on. Only inicia()
                    // resets it, and raising mais puts pairsFound below the new target, so this
                    // fires once per phase.
                    nova++;
                    if (nova == 10) {
                        fase++;
                        passar = true;
                        // The game's thread moves the first mais cards: it stops before the count
                        // takes in the four that inicia() deals after the bonus.
                        synchronized (this) {
                            mais += 4;
                            verd = false;
                            playing = false;
                        }
                        phaseBanner.draw(c, paint, fase);
                        phaseBanner.mexe(-100);
                    }
                }
                else if ( mais == 42){
                    paint.setColor(Color.RED);
                    // This 30 px size carries over to drawWin's text, since no fim frame sets
                    // another size.
                    paint.setTextSize(30);
                    phaseBanner = new PhaseBanner(width+width, height/3, width/2, height/2);

                    verd = false;
                    playing = false;
                    fim = true;
                }
            }
        }
        else{

            // Runs on the first win frame only: it plays the win sound, zeroes both scores and
            // scatters the cards above the screen.
            if ( fimmusic == true) {
            sound.play(soundIdWin, 1, 1, 0, 0, 1);
                pont = 0;
                pontua = 0;
                inicia2();
                fimmusic = false;
            }
            c.drawBitmap(endBackground, 0, 0, paint);
            phaseBanner.drawWin(c,paint,endImage);
            phaseBanner.mexe2(0);

            try {
                Thread.sleep(1);
            } catch (Exception e) {
                Log.e("Jogo", "Sleep da Thread");
            }
            tempoxr++;

            // Cards fall 8 px per frame and, on reaching the bottom, respawn above the top at a
            // random x below the width minus 20.
            for (int i = 0; i < mais; i++) {
                bola[i].draw(c, paint, bmp[pieceKind[i]]);
                bola[i].cair2(getHeight(),getWidth()-20);
            }

            // Restarts from phase 1 only once the banner reaches x 0 (its 5 px steps may pass it)
            // and the countdown has run out.
            if ( tempoxr == 400 ) {
                // For example, with width 1080 the banner starts at 2160 and needs 432 frames to
                // reach 0, so the check at frame 400 fails and the restart waits for frame 800.
                tempor--;
                tempoxr = 0;
                if (phaseBanner.getX() <= 0 && tempor <= 0){
                        tempo = 60;
                        passar = false;
                        verd = true;
                        mais = 6;
                        fase = 1;
                        pontua = 0;
                        if (gameOverMusic.isPlaying()) gameOverMusic.pause();
                        inicia();
                }
            }

        }
        // The large countdown digit shows during the preview after the start tap, while tempor is
        // still 1 or 2.
        if ( tempor > 0 && verd == false && fim == false && comeco == true ) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(50);
            c.drawText(""+tempor,width/2,height/2,paint);
        }
    }

    /**
     * Runs on the game thread: it deals the first phase, then calls update() about every 5 ms
     * until inicio is cleared.
     */
    @Override
    public void run() {
        inicia();
        while (inicio) {
                try {
                    Thread.sleep(5);
                } catch (Exception e) {
                    Log.e("Jogo", "Sleep da Thread");
                }
                update();
             }
    }

    /**
     * Locks the view, like the tempo and mais changes in onDraw. While playing and not paused, it
     * steps each dealt card toward its slot and down if falling, and once the preview is over
     * (tempor 0) it takes one time unit per 100 calls. It requests a redraw on every call.
     */
    private synchronized void update(){
        if ( playing == true && pausado == false) {

            for (int i = 0; i < mais; i++) {
                bola[i].mexe(startX[i]);
                bola[i].cair(falling[i], getHeight());
            }

            if (tempor == 0) {
                tempox++;
                if (tempox == 100) {
                    tempo--;
                    tempox = 0;
                }
            }
        }
        postInvalidate();
    }

    /**
     * Handles only ACTION_DOWN in the play stage: the first card hit becomes ver and any later hit
     * becomes ver2.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if ( playing == true && verd == true ) {
            int action = event.getAction();
            int x = (int) event.getX();
            int y = (int) event.getY();
            if (action == MotionEvent.ACTION_DOWN) {
                if ( pausado == false ) {
                    for (int i = 0; i < mais; i++) {
                        // Cards of a found pair fall out of play and take no touch.
                        if (!falling[i] && bola[i].colide(x, y)) {
                            if (ver == -1) {
                                ver = i;
                            } else {
                                ver2 = i;
                            }
                        }
                    }
                }
                // The stop button toggles pause only after the game has been started.
                if ( stopButton.colide(x,y) && comeco == true ) {
                    if ( pausado == true ) pausado = false;
                    else pausado = true;
                }
                // The start tap unpauses, marks the game as begun, moves the button off the screen
                // and deals again, which restarts the preview.
                if ( startButton.colide(x,y)) {
                    pausado = false;
                    comeco = true;
                    startButton.setX(-2000);
                    inicia();
                 }
            }
        }
        return super.onTouchEvent(event);
    }
}
