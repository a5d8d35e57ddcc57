/*
 * Posted by JunkCleanView.onScanProgress; it shows the scanning layout again and makes the result
 * layout invisible while keeping its space.
 */
package com.jalvaren;

import android.view.View;

class JunkViewRevealTask implements Runnable {
  final JunkCleanView junkView;

  JunkViewRevealTask(JunkCleanView junkView) {
    this.junkView = junkView;
  }

  @Override
  public void run() {
    junkView.scanningLayout.setVisibility(View.VISIBLE);
    junkView.resultLayout.setVisibility(View.INVISIBLE);
  }
}
