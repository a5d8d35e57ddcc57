/*
 * Calls drawer.draw before every draw pass while it is registered, and returns true so the pass
 * goes ahead.
 */
package com.jalvaren;

import android.view.ViewTreeObserver;

class WidgetPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
  final ViewDrawer drawer;

  WidgetPreDrawListener(ViewDrawer drawer) {
    this.drawer = drawer;
  }

  @Override
  public boolean onPreDraw() {
    drawer.draw();
    return true;
  }
}
