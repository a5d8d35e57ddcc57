/*
 * Full-screen zoomable image preview. createView builds a black page holding one PhotoView that
 * fills it. init enables zoom and makes a tap finish the activity, and update type 1 loads the
 * given file path into the view.
 */
package com.jalvaren;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import uk.co.senab.photoview.PhotoView;

public class ImagePreviewView extends BasePage<ImagePreviewPresenter> {

    private PhotoView imageView;

    public ImagePreviewView(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        setBackgroundColor(activity().getResources().getColor(android.R.color.black));

        imageView = new PhotoView(app);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        addView(imageView, params);

        // The page itself is returned as the root because the PhotoView was added to it directly,
        // so bindView has nothing to look up.
        return this;
    }

    @Override
    public void bindView(View view) {

    }

    @Override
    public void init() {
        super.init();

        imageView.setZoomable(true);
        imageView.setOnViewTapListener(new TapToFinishListener(this));
    }

    @Override
    public void update(int type, Object param) {
        super.setState(type);
        if (type == 1) {
            String imagePath = (String) param;
            ImageLoader.with(activity())
                    .load("file://" + imagePath)
                    .strategy(CacheStrategy.NONE)
                    .asBitmap()
                    .into(imageView);
        }
    }
}
