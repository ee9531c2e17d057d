/*
 * Draws the animated main menu background: each frame paints the backdrop texture, then moves star
 * sprites along fixed quadratic Bezier curves. Each curve has its own parameter between 0 and 1,
 * advanced by frame time times a rate and wrapped back past 1, so the motion loops. A frame
 * counter shows the stars in a short burst and then hides them for a longer stretch.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.yg.xmxx.Game;
import com.yg.xmxx.sprite.Animator;

public class MenuBg extends Actor {
    private Texture bg_menu;
    private Texture xin;

    private Animator animator_dog;
    private Animator animator_boy;
    private Animator animator_mouse;

    /**
     * Fraction of a curve covered per second, so one pass takes 1 / 0.92, about 1.09 seconds.
     */
    float speed = 0.92f;
    float current = 0.0f;
    float current1 = 0.0f;
    float current2 = 0.0f;
    float current3 = 0.0f;
    float current4 = 0.0f;
    float current5 = 0.0f;
    float current6 = 0.0f;
    int size = 100;

    Bezier bezier, bezier1, bezier2;

    Bezier bezier3, bezier4, bezier5,bezier6;
    int i = 0;
    public MenuBg() {
        setBounds(0, 0, 480, 854);

        bg_menu = Game.assets.bg_menu;
        xin = Game.assets.xin;
        animator_dog = new Animator();
        animator_dog.setLoop(true);
        animator_dog.setTime(5);

        animator_boy = new Animator();
        animator_boy.setLoop(true);
        animator_boy.setTime(5);


        animator_mouse = new Animator();
        animator_mouse.setLoop(true);
        animator_mouse.setTime(5);

        bezier = new Bezier();
        bezier1 = new Bezier();
        bezier2 = new Bezier();
        // Each curve gets three points, so it is quadratic: it starts at the first, ends at the
        // third and only bends toward the middle one. For this curve the point at t = 0.5 is 0.25a
        // + 0.5b + 0.25c = (232.5, 110).
        Vector2 a=new Vector2(-30,60);
        Vector2 b=new Vector2(240,160);
        Vector2 c=new Vector2(480,60);

        Array<Vector2> vector2s=new Array<Vector2>();
        vector2s.add(a);
        vector2s.add(b);
        vector2s.add(c);
        bezier.set(vector2s,0,vector2s.size);

        Vector2 a1=new Vector2(-300,60);
        Vector2 b1=new Vector2(240,180);
        Vector2 c1=new Vector2(480,60);
        Array<Vector2> vector2s1=new Array<Vector2>();
        vector2s1.add(a1);
        vector2s1.add(b1);
        vector2s1.add(c1);
        bezier1.set(vector2s1,0,vector2s1.size);

        Vector2 a2=new Vector2(-500,40);
        Vector2 b2=new Vector2(240,160);
        Vector2 c2=new Vector2(480,60);
        Array<Vector2> vector2s2=new Array<Vector2>();
        vector2s2.add(a2);
        vector2s2.add(b2);
        vector2s2.add(c2);
        bezier2.set(vector2s2,0,vector2s2.size);

        bezier3 = new Bezier();
        Array<Vector2> vector2s3=new Array<Vector2>();
        // Starts at x 714, right of the 480-wide screen, so this star enters from offscreen; at t
        // = 0.5 it is at (464, 455) before ending at the lower left (0, 130).
        Vector2 a3=new Vector2(714,630);
        Vector2 b3=new Vector2(571,530);
        Vector2 c3=new Vector2(0,130);

        vector2s3.add(a3);
        vector2s3.add(b3);
        vector2s3.add(c3);
        bezier3.set(vector2s3,0,vector2s3.size);

        bezier4 = new Bezier();
        Array<Vector2> vector2s4=new Array<Vector2>();
        Vector2 a4=new Vector2(480,810);
        Vector2 b4=new Vector2(295,510);
        Vector2 c4=new Vector2(48,110);

        vector2s4.add(a4);
        vector2s4.add(b4);
        vector2s4.add(c4);
        bezier4.set(vector2s4,0,vector2s4.size);

        bezier5 = new Bezier();
        Array<Vector2> vector2s5=new Array<Vector2>();
        Vector2 a5=new Vector2(400,800);
        Vector2 b5=new Vector2(200,550);
        Vector2 c5=new Vector2(64,380);

        vector2s5.add(a5);
        vector2s5.add(b5);
        vector2s5.add(c5);
        bezier5.set(vector2s5,0,vector2s5.size);

        bezier6 = new Bezier();
        Array<Vector2> vector2s6=new Array<Vector2>();
        Vector2 a6=new Vector2(-100,500);
        Vector2 b6=new Vector2(200,600);
        Vector2 c6=new Vector2(200,800);

        vector2s6.add(a6);
        vector2s6.add(b6);
        vector2s6.add(c6);
        bezier6.set(vector2s6,0,vector2s6.size);

    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(bg_menu,0,0,480,854);
        Vector2 out = new Vector2();
        Vector2 out1 = new Vector2(0,0);
        Vector2 out2 = new Vector2(0,0);
        // At 60 frames per second the delta is about 0.0167, so this adds about 0.0153 per frame.
        // Subtracting 1 rather than resetting to 0 keeps the overshoot, e.g. 0.99 becomes 1.0053
        // and then 0.0053, so the motion does not jump.
        current+=Gdx.graphics.getDeltaTime()*speed;
        if (current >= 1f) {
            current -= 1f;
        }

        // Slower rates: 0.1 gives 10 seconds per pass and 0.08 gives 12.5 seconds.
        current1+=Gdx.graphics.getDeltaTime()*0.1f;
        if (current1 >= 1f) {
            current1 -= 1f;
        }

        current2+=Gdx.graphics.getDeltaTime()*0.08f;
        if (current2 >= 1f) {
            current2 -= 1f;
        }

        bezier.valueAt(out, current);
        bezier1.valueAt(out1,current1);
        bezier2.valueAt(out2,current2);

            // This parameter advances every frame, even while the stars are hidden, so the first
            // star reappears further along its path; current4 and current5 advance only inside the
            // drawing branch and so hold still while hidden.
            current3 += Gdx.graphics.getDeltaTime() * speed;
            if (current3 >= 1f) {
                current3 -= 1f;
            }
            Vector2 out4 = new Vector2(0, 0);

            bezier3.valueAt(out4, current3);
            //前180帧画星星，之后停画直到计数超过1000再重新开始
            if (i < 180) {
                batch.draw(xin, out4.x, out4.y);


                current4 += Gdx.graphics.getDeltaTime() * speed;
                if (current4 >= 1f) {
                    current4 -= 1f;
                }

                Vector2 out5 = new Vector2(0, 0);
                bezier4.valueAt(out5, current4);
                // The scaled draw shrinks this star to half the texture size, and the next one to
                // a third, using integer division of the pixel sizes.
                batch.draw(xin, out5.x, out5.y, xin.getWidth() / 2, xin.getHeight() / 2);

                current5 += Gdx.graphics.getDeltaTime() * speed;
                if (current5 >= 1f) {
                    current5 -= 1f;
                }

                Vector2 out6 = new Vector2(0, 0);
                bezier5.valueAt(out6, current5);
                batch.draw(xin, out6.x, out6.y, xin.getWidth() / 3, xin.getHeight() / 3);
            }else{
                // Trace: i starts at 0, and when it reaches 1001 it is reset to 0 and then
                // incremented to 1. After the first cycle the stars show for i = 1 to 179 and hide
                // for i = 180 to 1001, a cycle of 1001 frames. At 60 frames per second that is
                // about 3 seconds shown and 13.7 hidden; the counts are frames, so real durations
                // change with frame rate.
                if(i>1000) {
                    i = 0;
                }
            }
            i++;

            current6 += Gdx.graphics.getDeltaTime() * speed;
            if (current6 >= 1f) {
                current6 -= 1f;
            }
            Vector2 out7 = new Vector2(0, 0);
            bezier6.valueAt(out7, current6);
    }
}
