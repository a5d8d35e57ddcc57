/*
 * Serves a fixed list of prebuilt page views to a ViewPager. instantiateItem adds the page at the
 * given position to the container and returns the view itself as its key, so isViewFromObject is
 * an identity check. destroyItem only detaches the view and keeps it in the list for reuse.
 */
package com.jalvaren;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

  private List<View> pageViews;

  public ViewPagerAdapter(List<View> pageViews) {
    this.pageViews = pageViews;
  }

  @Override
  public int getCount() {
    return pageViews.size();
  }

  @Override
  public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
    return view == object;
  }

  @Override
  public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    container.removeView(pageViews.get(position));
  }

  @Override
  @NonNull
  public Object instantiateItem(@NonNull ViewGroup container, final int position) {
    container.addView(pageViews.get(position));
    return pageViews.get(position);
  }
}
