package com.jalvaren;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Puts pictures into ImageViews: ImageLoader.with(context).load(source)...into(view). A file
 * ("file://" path or File) is decoded off the main thread, scaled down to the screen, into a
 * bitmap; a video file gives its first frame. The placeholder shows meanwhile, the error drawable
 * when nothing could be decoded. A drawable id is set at once.
 */
public final class ImageLoader {

    /**
     * The capacity is an eighth of the heap in bytes, because sizeOf counts bytes. For example, a
     * 256 MB heap allows 32 MB of bitmaps.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    /**
     * All loaders share these two decode threads, and further decodes wait in the queue.
     */
    private static final ExecutorService DECODER = Executors.newFixedThreadPool(2);

    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public Request load(String uri) {
        return new Request(new File(uri.replaceFirst("^file://", "")), 0);
    }

    public Request load(File file) {
        return new Request(file, 0);
    }

    public Request load(int drawableId) {
        return new Request(null, drawableId);
    }

    public class Request {
        private final File file;
        private final int drawableId;
        private int placeholder;
        private int error;
        private boolean centerCrop;
        private CacheStrategy strategy = CacheStrategy.ALL;

        Request(File file, int drawableId) {
            this.file = file;
            this.drawableId = drawableId;
        }

        /** The default options: nothing beyond the load itself. */
        public Request options() {
            return this;
        }

        public Request strategy(CacheStrategy strategy) {
            this.strategy = strategy;
            return this;
        }

        /** Every load ends as a still bitmap. */
        public Request asBitmap() {
            return this;
        }

        public Request placeholder(int drawableId) {
            placeholder = drawableId;
            return this;
        }

        public Request error(int drawableId) {
            error = drawableId;
            return this;
        }

        public Request centerCrop() {
            centerCrop = true;
            return this;
        }

        public void into(final ImageView view) {
            if (centerCrop) {
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // A drawable id is set at once, without the cache, the tag or decoding.
            if (file == null) {
                view.setImageResource(drawableId);
                return;
            }
            // The view's tag names its latest load, so a recycled row takes only its own bitmap.
            final String key = file.getPath();
            view.setTag(key);
            // With any other strategy the cache is neither read nor filled.
            Bitmap cached = strategy == CacheStrategy.ALL ? CACHE.get(key) : null;
            if (cached != null) {
                view.setImageBitmap(cached);
                return;
            }
            // With placeholder 0 the view keeps its previous image until the decode ends.
            if (placeholder != 0) {
                view.setImageResource(placeholder);
            }
            // The screen width is read on the calling thread, and decode aims the sample size at
            // it.
            final int target = context.getResources().getDisplayMetrics().widthPixels;
            DECODER.execute(() -> {
                final Bitmap bitmap = decode(file, target);
                // The view is touched only through UiHandler. If the tag has moved on to another
                // path meanwhile, the bitmap is dropped.
                UiHandler.post(() -> {
                    if (!key.equals(view.getTag())) {
                        return;
                    }
                    if (bitmap != null) {
                        if (strategy == CacheStrategy.ALL) {
                            CACHE.put(key, bitmap);
                        }
                        view.setImageBitmap(bitmap);
                    } else if (error != 0) {
                        view.setImageResource(error);
                    }
                });
            });
        }
    }

    /** The picture, sampled down by powers of two to about target pixels wide, or a video's frame. */
    static Bitmap decode(File file, int target) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // The sample size doubles while the halved width still reaches target, so the result is at
        // least target wide. For example, width 4000 and target 1080 give sample size 2, which is
        // 2000 wide. When the bounds cannot be read, the width is not positive and the sample size
        // stays 1.
        while (options.outWidth / (options.inSampleSize * 2) >= target) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        // A failed decode is tried as a video. A file that is neither returns null.
        if (bitmap == null) {
            bitmap = ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
        }
        return bitmap;
    }
}
