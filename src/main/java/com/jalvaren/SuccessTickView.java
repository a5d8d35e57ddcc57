/*
 * Static getters and setters reach the parent library view's private width and mode fields by
 * reflection, so an animation can drive the tick's left and right bars. Each setter writes the
 * field and then returns the value it was given, which lets a caller use it inside an expression.
 * Each getter unboxes the Float that Field.get returns. Lookup and access failures come back as
 * IllegalStateException instead of checked exceptions.
 */
package com.jalvaren;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * The served cn.pedant.sweetalert 1.3 success tick with the static accessors that
 * SuccessTickAnimation calls. The served class keeps these fields private (its own accessors are
 * synthetic, which javac does not let source call), so they are read and written by reflection.
 */
public class SuccessTickView extends cn.pedant.SweetAlert.SuccessTickView {

    public SuccessTickView(Context context) {
        super(context);
    }

    static boolean setLeftRectGrowMode(SuccessTickView view, boolean leftRectGrowMode) {
        set(view, "mLeftRectGrowMode", leftRectGrowMode);
        return leftRectGrowMode;
    }

    static float setLeftRectWidth(SuccessTickView view, float leftRectWidth) {
        set(view, "mLeftRectWidth", leftRectWidth);
        return leftRectWidth;
    }

    /**
     * The cast unboxes the boxed value Field.get returns for a float field; a field of any other
     * type would fail here with ClassCastException.
     */
    static float getMaxLeftRectWidth(SuccessTickView view) {
        return (Float) get(view, "mMaxLeftRectWidth");
    }

    static float setRightRectWidth(SuccessTickView view, float rightRectWidth) {
        set(view, "mRightRectWidth", rightRectWidth);
        return rightRectWidth;
    }

    static float getMaxRightRectWidth(SuccessTickView view) {
        return (Float) get(view, "MAX_RIGHT_RECT_W");
    }

    static float getLeftRectWidth(SuccessTickView view) {
        return (Float) get(view, "mLeftRectWidth");
    }

    static float getMinLeftRectWidth(SuccessTickView view) {
        return (Float) get(view, "MIN_LEFT_RECT_W");
    }

    static float getConstLeftRectWidth(SuccessTickView view) {
        return (Float) get(view, "CONST_LEFT_RECT_W");
    }

    static float getConstRightRectWidth(SuccessTickView view) {
        return (Float) get(view, "CONST_RIGHT_RECT_W");
    }

    /**
     * The Field is looked up again on every call; nothing is cached.
     */
    private static Field field(String name) throws NoSuchFieldException {
        // getDeclaredField searches only the parent class where the fields are declared, not this
        // subclass; setAccessible then allows private fields to be read and written.
        Field field = cn.pedant.SweetAlert.SuccessTickView.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    static Object get(SuccessTickView view, String name) {
        try {
            return field(name).get(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(SuccessTickView view, String name, Object value) {
        try {
            // Field.set unboxes the value; a value of the wrong type throws
            // IllegalArgumentException, which this catch does not cover.
            field(name).set(view, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
