/*
 * Lets the Universal Tween Engine animate libGDX Sprites using the tween type codes defined on
 * ActorAccessor. The engine calls getValues to read a sprite's current values into its buffer,
 * then calls setValues with each interpolated step. The count that getValues returns tells the
 * engine how many slots of the array belong to that tween type. Both methods must use the same
 * slot order for a type.
 */
package com.valtavik.kingcards.accessor;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Tween accessor for sprites, with the same tween types as ActorAccessor.
 */
public class SpriteAccessor implements TweenAccessor<Sprite> {

    @Override
    public int getValues(Sprite target, int tweenType, float[] returnValues) {
        // The return value is the number of slots filled. An unknown type fills none and returns
        // 0, so the engine has no values to interpolate for it.
        switch (tweenType) {
            case ActorAccessor.Position:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                return 2;
            case ActorAccessor.Color:
                // Slots 0 to 3 hold r, g, b and a, in the same order that setValues passes them to
                // setColor.
                Color c = target.getColor();
                returnValues[0] = c.r;
                returnValues[1] = c.g;
                returnValues[2] = c.b;
                returnValues[3] = c.a;
                return 4;
            case ActorAccessor.OPACITY:
                // OPACITY interpolates only the alpha channel, in slot 0.
                returnValues[0] = target.getColor().a;
                return 1;
            case ActorAccessor.Scale:
                returnValues[0] = target.getScaleX();
                returnValues[1] = target.getScaleY();
                return 2;
            case ActorAccessor.Rotation:
                returnValues[0] = target.getRotation();
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public void setValues(Sprite target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case ActorAccessor.Position:
                target.setPosition(newValues[0], newValues[1]);
                break;
            case ActorAccessor.Color:
                target.setColor(newValues[0], newValues[1], newValues[2], newValues[3]);
                break;
            case ActorAccessor.OPACITY:
                // setAlpha changes only the alpha channel, so the sprite's r, g and b are kept
                // while an OPACITY tween runs.
                target.setAlpha(newValues[0]);
                break;
            case ActorAccessor.Scale:
                target.setScale(newValues[0], newValues[1]);
                break;
            case ActorAccessor.Rotation:
                target.setRotation(newValues[0]);
                break;
            // Unknown types change nothing, matching the 0 that getValues returns for them.
            default:
                break;
        }
    }
}
