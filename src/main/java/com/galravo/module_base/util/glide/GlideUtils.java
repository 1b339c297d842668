package com.galravo.module_base.util.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.galravo.app.R;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.log.CLog;

import java.io.File;

public class GlideUtils {

    /**
     * Uses one drawable for placeholder, error and fallback; fallback is what Glide shows when the
     * model is null. Unlike getOptions, it keeps the memory cache on, and DiskCacheStrategy.ALL
     * stores both the fetched data and the transformed result on disk.
     */
    public static RequestOptions cacheOptions(int placeholder) {
        return RequestOptions.placeholderOf(placeholder)
                .error(placeholder)
                .fallback(placeholder)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    public static void simpleLoadImageUrl(final Context context, final String url, final ImageView img) {
        loadImageUrl(context, url, img, getOptions(R.drawable.ic_request_img_default, R.drawable.ic_request_img_default));
    }

    /**
     * Passes a color resource id where a drawable id is expected, so a flat color stands in while
     * loading and on failure.
     */
    public static RequestOptions cardOptions() {
        return getOptions(R.color.color_99999, R.color.color_99999);
    }

    /**
     * Goes through the five-argument overload with a null listener, which takes the plain
     * loadImageUrl branch.
     */
    public static void loadHeaderUrl(Context mContext, String headImg, ImageView imageView) {
        loadHeaderUrl(mContext, headImg, getOptions(R.drawable.ic_default_header, R.drawable.ic_default_header)
                        .transform(new GlideCircleTransform(2.0F, Color.parseColor("#F2F2F2"))),
                imageView, null);
    }

    /**
     * sideLength is handed unchanged to GlideCircleTransform as its first argument; the
     * placeholder also serves as the error and fallback image.
     */
    public static void loadCircleImage(final Context context, final String urlPath, final ImageView imageView, @DrawableRes int drawablePlaceHolder, int sideLength) {
        loadImageUrl(context, urlPath, imageView, getOptions(drawablePlaceHolder, drawablePlaceHolder)
                .transform(new GlideCircleTransform(sideLength, Color.parseColor("#F2F2F2"))));
    }

    /**
     * Both branches end in loadImgForListener, because loadImageUrl forwards with a null listener;
     * they differ only in whether events reach a callback.
     */
    public static void loadHeaderUrl(Context mContext, String headImg, RequestOptions options, ImageView imageView, LoadImgListener loadImgListener) {
        if (loadImgListener != null) {
            loadImgForListener(mContext, headImg, imageView, options, loadImgListener);
        } else {
            loadImageUrl(mContext, headImg, imageView, options);
        }
    }

    /**
     * @param context      上下文
     * @param resourceId   drawable路径
     * @param appCompatImg 加载图片到imageview
     */
    public static void loadImg(final Context context, @DrawableRes int resourceId, final ImageView appCompatImg) {
        loadImageUrl(context, resourceId, appCompatImg, getOptions(R.drawable.ic_request_img_default, R.drawable.ic_request_img_default));
    }

    /**
     * Returns a fresh RequestOptions on each call, so callers can chain a transform without
     * affecting one another. The timeout is 10 * 1000 = 10000 ms. Memory and disk caching are both
     * off, so every load fetches and decodes again. error doubles as the fallback for a null
     * model.
     */
    public static RequestOptions getOptions(int placeholder, int error) {
        return new RequestOptions()
                .placeholder(placeholder)
                .error(error)
                .fallback(error)
                .timeout(10 * 1000)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                ;
    }

    public static RequestOptions getRoundNoBorderOptions(int placeholder, int error) {
        // Same uncached options as getOptions, plus a GlideRadiusTransformation built with 4.
        return getOptions(placeholder, error).transform(new GlideRadiusTransformation(4));
    }

    public static RequestOptions getRoundOptions(int placeholder, int error) {
        // Same as getOptions plus a GlideRoundTransform on every corner; compare
        // getRoundNoBorderOptions, which uses GlideRadiusTransformation.
        return getOptions(placeholder, error).transform(new GlideRoundTransform(4.0F, GlideRoundTransform.CornerType.ALL));
    }

    public static void loadImageRound(Context context, String headImg, ImageView imageView, int drawable) {
        loadImageUrl(context, headImg, imageView, getRoundOptions(drawable, drawable));
    }

    public static void loadImageRoundNoBorder(Context context, String headImg, ImageView imageView, int drawable) {
        loadImageUrl(context, headImg, imageView, getRoundNoBorderOptions(drawable, drawable));
    }

    /**
     * Java picks this overload over the String one by the static type of the second argument. The
     * int goes to the resource-id loadImageUrl rather than loadImgForListener.
     */
    public static void loadImageRound(Context context, @DrawableRes int drawableRes, ImageView imageView, int drawable) {
        loadImageUrl(context, drawableRes, imageView, getRoundOptions(drawable, drawable));
    }

    public static void loadImageRoundNoBorder(Context context, @DrawableRes int drawableRes, ImageView imageView, int drawable) {
        loadImageUrl(context, drawableRes, imageView, getRoundNoBorderOptions(drawable, drawable));
    }

    /**
     * The single placeholder is also used as the error and fallback image.
     */
    public static void loadImageUrl(Context context, String imgPath, ImageView appCompatImg, int placeholder) {
        loadImageUrl(context, imgPath, appCompatImg, getOptions(placeholder, placeholder));
    }

    public static void loadImageUrl(Context context, String imgPath, ImageView appCompatImg, int placeholder, int error) {
        loadImageUrl(context, imgPath, appCompatImg, getOptions(placeholder, error));
    }

    public static void loadImageUrl(final Context context, String imgPath, final ImageView appCompatImg, RequestOptions options) {
        loadImgForListener(context, imgPath, appCompatImg, options, null);
    }

    /**
     * Loads the resource as a Bitmap with no listener, so failures are visible only through the
     * error drawable in the options.
     */
    public static void loadImageUrl(Context context, int resourceId, final ImageView appCompatImg, RequestOptions options) {
        if (context == null) {
            return;
        }
        // Glide.with throws for a destroyed Activity, so the request is dropped before it is built
        // instead of crashing late in a closing screen.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        Glide.with(context).asBitmap().load(resourceId).apply(options).into(appCompatImg);
    }

    /**
     * 加载图片(监听回调)
     *
     * @param context
     * @param imgPath
     * @param appCompatImg
     * @param options
     * @param listener
     */
    public static void loadImgForListener(final Context context, String imgPath, final ImageView appCompatImg, RequestOptions options, final LoadImgListener listener) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        // asBitmap makes Glide deliver a Bitmap, which is why the Bitmap overload of
        // LoadImgListener is called. Both callbacks return false, so Glide still puts the bitmap,
        // or the error drawable on failure, into the view after notifying the listener.
        Glide.with(context).asBitmap().load(imgPath).apply(options).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean firstResource) {
                if (listener != null) listener.onLoadFailed();
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean firstResource) {
                if (listener != null) {
                    listener.onResourceReady(resource);
                }
                return false;
            }
        }).into(appCompatImg);
    }

    /***
     * @param context       context
     * @param imgPath       load image path
     * @param callback      callback
     */
    public static void loadForFile(Context context, String imgPath, final LoadImgListener callback) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }

        // downloadOnly makes the request yield the cached source File rather than a decoded image.
        // preload() starts it with no view target.
        Glide.with(context).downloadOnly().load(imgPath).addListener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                if (callback != null) callback.onLoadFailed();
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                if (callback != null) callback.onResourceReady(resource);
                // Returning true marks the result as handled, so Glide does not pass the file on
                // to the preload target.
                return true;
            }
        }).preload();
    }

    /**
     * local load bitmap
     * @param context               context
     * @param imgPath               load image path (in local storage)
     * @param appCompatImg          appCompatImg
     * @param callback              load callback
     */
    public static void loadForLocalBitmap(Context context, String imgPath, ImageView appCompatImg, final LoadImgListener callback) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        // No placeholder or error image is set; the caller learns of failure only through
        // callback.
        RequestOptions options = new RequestOptions()
                .timeout(10 * 1000)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate();
        // local load
        Glide.with(context)
                .asBitmap()
                .load(imgPath)
                .skipMemoryCache(true)
                .apply(options)
                .listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean firstResource) {
                // e can be null, so an empty message is logged instead of dereferencing it. The
                // failure goes both to CLog and to AsyncLogger before the callback runs.
                String error = e != null ? e.getMessage() : "";
                CLog.e("GlideUtils", "loadForBitmap failed error:" + error + ", firstResource:" + firstResource);
                AsyncLogger.Logging("GlideUtils", "loadForBitmap onLoadFailed error:" + (e != null ? e.getMessage() : ""));
                if (callback != null) callback.onLoadFailed();
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean firstResource) {
                if (callback != null) {
                    callback.onResourceReady(resource);
                }
                return false;
            }
        }).into(appCompatImg);
    }

    /***
     * load image to Bitmap
     *
     * @param context       context
     * @param imgPath       load image path
     * @param appCompatImg  imageView
     * @param callback      callback
     */
    public static void loadForBitmap(Context context, String imgPath, ImageView appCompatImg, final LoadImgListener callback) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        // Same setup as loadForLocalBitmap except that the memory cache is left on, so a repeated
        // path may be served from memory.
        RequestOptions options = new RequestOptions()
                .timeout(10 * 1000)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate();
        Glide.with(context).asBitmap().load(imgPath).apply(options).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean firstResource) {
                String error = e != null ? e.getMessage() : "";
                CLog.e("GlideUtils", "loadForBitmap failed error:" + error + ", firstResource:" + firstResource);
                AsyncLogger.Logging("GlideUtils", "loadForBitmap onLoadFailed error:" + (e != null ? e.getMessage() : ""));
                if (callback != null) callback.onLoadFailed();
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean firstResource) {
                if (callback != null) {
                    callback.onResourceReady(resource);
                }
                return false;
            }
        }).into(appCompatImg);
    }

    /***
     * load image to Drawable
     *
     * @param context       context
     * @param imgPath   load image path
     * @param callback  callback
     */
    public static void loadForDrawable(Context context, String imgPath, final LoadImgListener callback) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .timeout(10 * 1000)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate();
        // With no ImageView, a CustomTarget receives the Drawable; its no-argument constructor
        // requests the original image size.
        Glide.with(context).load(imgPath).apply(options).into(new CustomTarget<Drawable>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Receives Glide's error drawable; none is configured in options, so only the
                // callback signals failure.
                if (callback != null) callback.onLoadFailed();
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (callback != null) callback.onResourceReady(resource);
            }
        });
    }

    /**
     * 加载图片监听回调
     *
     * load BitMap file Drawable
     */
    public interface LoadImgListener {
        /**
         * Each loader calls the overload matching its type: Bitmap from loadImgForListener,
         * loadForBitmap and loadForLocalBitmap; File from loadForFile; Drawable from
         * loadForDrawable. onLoadFailed follows a failed request. No method is called when a
         * loader returns early on a null or dead Context.
         */
        void onResourceReady(Bitmap resource);

        void onResourceReady(File resource);

        void onResourceReady(Drawable drawable);

        void onLoadFailed();
    }
}
