/*
 * Lets the tween engine read and write a scene2d Actor's position, scale, rotation, full RGBA
 * tint, or alpha alone, chosen by the integer tween type. getValues fills the engine's array and
 * returns how many slots it used. setValues writes the same slots back in the same order, so the
 * two switches must stay paired case by case. MainGame registers this accessor for Actor.class.
 */
package com.valtavik.kingcards.accessor;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActorAccessor implements TweenAccessor<Actor> {

    /**
     * These are the tween type codes. In the case labels below, Color means the int 4, while in a
     * declaration such as Color c it still names the libGDX Color class.
     */
    public static final int Position = 1;
    public static final int Scale = 2;
    public static final int Rotation = 3;
    public static final int Color = 4;
    public static final int OPACITY = 5;

    @Override
    public int getValues(Actor target, int tweenType, float[] returnValues) {
        // The return value is the count of values filled: 2 for Position and Scale, 4 for Color, 1
        // for OPACITY and Rotation, and 0 for an unknown type.
        switch (tweenType) {
            case Position:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                return 2;
            case Color:
                Color c = target.getColor();
                returnValues[0] = c.r;
                returnValues[1] = c.g;
                returnValues[2] = c.b;
                returnValues[3] = c.a;
                return 4;
            // OPACITY touches only alpha, so a fade leaves r, g and b as they are, unlike a Color
            // tween.
            case OPACITY:
                returnValues[0] = target.getColor().a;
                return 1;
            case Scale:
                returnValues[0] = target.getScaleX();
                returnValues[1] = target.getScaleY();
                return 2;
            case Rotation:
                returnValues[0] = target.getRotation();
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public void setValues(Actor target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case Position:
                target.setX(newValues[0]);
                target.setY(newValues[1]);
                break;
            case Color:
                // getColor returns the actor's own Color instance, so assigning its fields tints
                // the actor directly, with no setter call.
                Color c = target.getColor();
                c.r = newValues[0];
                c.g = newValues[1];
                c.b = newValues[2];
                c.a = newValues[3];
                break;
            case OPACITY:
                target.getColor().a = newValues[0];
                break;
            case Scale:
                target.setScaleX(newValues[0]);
                target.setScaleY(newValues[1]);
                break;
            case Rotation:
                target.setRotation(newValues[0]);
                break;
            default:
                break;
        }
    }
}
