/*
 * Abstract Drawable that is also Animatable and requires subclasses to accept an integer value and
 * to report whether they are active.
 */
package com.jalvaren;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Animated Drawable
 */
public abstract class AnimatedDrawable extends Drawable implements Animatable {

  public abstract void setValue(int value);
  
  public abstract boolean isActive();

}
