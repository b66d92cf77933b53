/*
 * Static helpers around Fresco's image pipeline. They build file, resource and drawable URIs, bind
 * controllers to SimpleDraweeView, and read images already in the memory or disk cache. They also
 * fetch decoded bitmaps asynchronously or blocking, prefetch to disk, and build rounded drawables
 * from RoundingParams. Every pipeline call goes through Fresco.getImagePipeline, so Fresco must be
 * initialized first. Bitmaps taken from pipeline references are copied before those references are
 * closed, so the copies stay usable after the pipeline frees its own.
 */
package com.tencent.tim.component.media;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.disk.FileCache;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.util.UriUtil;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSources;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.RoundedBitmapDrawable;
import com.facebook.drawee.drawable.RoundedColorDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tencent.tim.utils.FileUtil;

import java.io.File;
import java.util.concurrent.Executor;

public class FrescoUtil {

    private static final String TAG = "FrescoUtil";

    /**
     * 拼接文件路径
     * @param path 文件本地路径
     */
    public static String genFileUriString(String path) {
        // A null or empty path gives null, which getFileUri turns into a null Uri.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (path == null) {
            throw new AssertionError();
        }
        if (path.startsWith("file:///")) {
            return path;
        }
        return "file://" + path;
    }

    public static Uri getFileUri(String path) {
        String uriString = genFileUriString(path);
        return !TextUtils.isEmpty(uriString) ? Uri.parse(uriString) : null;
    }

    /**
     * 生成资源文件Uri字符串
     * @param resId 资源id
     */
    public static String genDrawableUriString(@DrawableRes int resId) {
        // UriUtil builds a res URI from the id. The literal string is used only if that result is
        // null.
        Uri uri = UriUtil.getUriForResourceId(resId);
        return uri != null ? uri.toString() : ("res://drawable/" + resId);
    }

    /**
     * 将资源文件转换为访问路径Uri
     * @param context 上下文Context
     * @param resId id
     */
    public static Uri getUriFromDrawableRes(Context context, int resId) {
        Resources resources = context.getResources();
        String path = resources.getResourceTypeName(resId) + "/" + resources.getResourceEntryName(resId);
        return new Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(resources.getResourcePackageName(resId))
            .path(path)
            .build();
    }

    /**
     * 设置占位图
     * @param view 目标View
     * @param resId 资源Id
     */
    public static void placeholder(SimpleDraweeView view, int resId) {
        // Reuses the view's current hierarchy so its other settings survive. A default hierarchy
        // is built only when none is set.
        GenericDraweeHierarchy hierarchy = view.getHierarchy() != null
            ? view.getHierarchy()
            : GenericDraweeHierarchyBuilder.newInstance(view.getResources()).build();
        Drawable drawable = ContextCompat.getDrawable(view.getContext(), resId);
        hierarchy.setPlaceholderImage(drawable);
        view.setHierarchy(hierarchy);
    }

    /**
     * 显示图片
     * @param view 目标SimpleDraweeView控件
     * @param file 文件
     */
    public static void display(SimpleDraweeView view, File file) {
        // A missing file is logged, and the view keeps its current image instead of getting a URI
        // that cannot load.
        if (!file.exists()) {
            Log.e(TAG, "display: error, file not exists");
            return;
        }
        view.setImageURI(getFileUri(file.getAbsolutePath()));
    }

    /**
     * 显示图片
     * @param view 目标SimpleDraweeView控件
     * @param uri 访问路径
     * @param width 目标宽度
     * @param height 目标高度
     */
    public static void display(SimpleDraweeView view, Uri uri, int width, int height) {
        // ResizeOptions lets the pipeline decode a bitmap close to width x height instead of the
        // full source size. Its memory cache key then differs from an unsized request's.
        ImageRequest request =
                ImageRequestBuilder
                        .newBuilderWithSource(uri)
                        .setResizeOptions(new ResizeOptions(width, height))
                        .build();
        // Passing the view's current controller lets the builder reuse it instead of allocating a
        // new one on every call.
        PipelineDraweeController controller = (PipelineDraweeController)
                Fresco.newDraweeControllerBuilder()
                        .setOldController(view.getController())
                        .setImageRequest(request)
                        .build();
        view.setController(controller);
    }

    /**
     * 显示图片
     * @param view 目标SimpleDraweeView控件
     * @param path 访问路径
     * @param width 目标宽度
     * @param height 目标高度
     */
    public static void display(SimpleDraweeView view, String path, int width, int height) {
        // The string is parsed as is, so a bare file path becomes a Uri with no scheme. Local
        // files should go through getFileUri first.
        Uri uri = Uri.parse(path);
        display(view, uri, width, height);
    }

    /**
     * 显示图片
     * @param view 目标SimpleDraweeView控件
     * @param path 访问路径
     */
    public static void display(SimpleDraweeView view, String path) {
        // Sets the URI directly with no resize, and starts animated images playing once they are
        // loaded.
        PipelineDraweeController controller = (PipelineDraweeController)
            Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setUri(path)
                .setAutoPlayAnimations(true)
                .build();
        view.setController(controller);
    }

    /**
     * 显示图片
     * @param view 目标SimpleDraweeView控件
     * @param uri 访问路径
     * @param isSmall 是否使用小图缓存
     */
    public static void display(SimpleDraweeView view, Uri uri, boolean isSmall) {
        // isSmall sends the encoded image to Fresco's separate small-image disk cache instead of
        // the main one. obtainCachedFile checks both.
        ImageRequest request =
                ImageRequestBuilder
                        .newBuilderWithSource(uri)
                        .setCacheChoice(
                                isSmall ? ImageRequest.CacheChoice.SMALL : ImageRequest.CacheChoice.DEFAULT)
                        .build();
        PipelineDraweeController controller = (PipelineDraweeController)
                Fresco.newDraweeControllerBuilder()
                        .setOldController(view.getController())
                        .setImageRequest(request)
                        .build();
        view.setController(controller);
    }

    /**
     * 显示图片
     * @param view 目标SimpleDraweeView控件
     * @param path 访问路径
     * @param isSmall 是否使用小图缓存
     */
    public static void display(SimpleDraweeView view, String path, boolean isSmall) {
        Uri uri = Uri.parse(path);
        display(view, uri, isSmall);
    }

    /**
     * 显示图片
     * @param view 目标SimpleDraweeView控件
     * @param path 访问路径
     * @param width 目标宽度
     * @param height 目标高度
     * @param listener 加载监听器
     */
    public static void display(SimpleDraweeView view, String path, int width, int height, ControllerListener<ImageInfo> listener) {
        // Same as the sized overload, plus a listener that receives load events, such as
        // onFinalImageSet with the image dimensions.
        ImageRequest request =
                ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(path))
                        .setResizeOptions(new ResizeOptions(width, height))
                        .build();
        PipelineDraweeController controller = (PipelineDraweeController)
                Fresco.newDraweeControllerBuilder()
                        .setOldController(view.getController())
                        .setImageRequest(request)
                        .setControllerListener(listener)
                        .build();
        view.setController(controller);
    }

    /**
     * 在目标ImageView控件中显示图片
     * @param imageView 目标ImageView控件
     * @param uri 访问路径
     */
    public static void displayWithImageView(final ImageView imageView, Uri uri) {
        // Checks the caches on the calling thread first, so a cached image is shown at once.
        // Otherwise it fetches the image, and the default executor of fetchImage delivers the
        // result on the main thread.
        Bitmap cache = obtainCachedImage(uri);
        if (cache != null && !cache.isRecycled()) {
            imageView.setImageBitmap(cache);
        } else {
            fetchImage(uri, new BaseBitmapDataSubscriber() {
                @Override
                protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        // The bitmap passed to this callback belongs to the pipeline and may be
                        // released once the callback returns, so the view gets an immutable copy.
                        imageView.setImageBitmap(bitmap.copy(bitmap.getConfig(), false));
                    }
                }

                @Override
                protected void onFailureImpl(
                    DataSource<CloseableReference<CloseableImage>> dataSource) {
                    // Failures are only logged; the ImageView keeps whatever it showed before.
                    Log.e(TAG, "onFailureImpl: ", dataSource.getFailureCause());
                }
            });
        }
    }

    public static boolean isInCache(Uri uri) {
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        // isInDiskCacheSync looks up the disk cache on the calling thread, so this method and
        // obtainCachedImage block while it runs.
        return imagePipeline.isInBitmapMemoryCache(uri) || imagePipeline.isInDiskCacheSync(uri);
    }

    public static Bitmap obtainCachedImage(Uri uri) {
        // Returns null early when neither cache holds the URI, which skips the lookups below.
        if (!isInCache(uri)) return null;

        // A plain request without resize. A bitmap stored for a resized request has a different
        // memory key and is missed here, but the disk fallback below can still find it.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();

        Bitmap bitmap = obtainCachedBitmap(request);

        // On a memory miss, or a recycled bitmap, the encoded file on disk is decoded by FileUtil.
        // A missing or zero-length file leaves the result null.
        if (bitmap == null || bitmap.isRecycled()) {
            File file = obtainCachedFile(request);
            if (file != null && FileUtil.fileIsExists(file.getAbsolutePath()) && file.length() > 0) {
                bitmap = FileUtil.loadBitmapFromStorage(file);
            }
        }

        return bitmap;
    }

    /**
     * 从Fresco的内存缓存中获取图片
     * @param request ImageRequest
     */
    private static Bitmap obtainCachedBitmap(ImageRequest request) {
        ImagePipeline pipeline = Fresco.getImagePipeline();
        // With a null caller context, the key depends only on the request. It must match the key
        // the pipeline stored under, or get returns null.
        CacheKey cacheKey = pipeline.getCacheKeyFactory().getPostprocessedBitmapCacheKey(request, null);

        CloseableReference<CloseableImage> ref = null;
        try {
            ref = pipeline.getBitmapMemoryCache().get(cacheKey);
            if (ref != null && ref.get() instanceof CloseableBitmap) {
                Bitmap bitmap = ((CloseableBitmap)ref.get()).getUnderlyingBitmap();
                // Copies the bitmap before the finally block closes ref, since closing may let the
                // pipeline recycle the underlying bitmap.
                return bitmap.copy(bitmap.getConfig(), false);
            }
        } catch (Exception e) {
            Log.e(TAG, "obtainCachedBitmap: " + request.getSourceUri(), e);
        } finally {
            // closeSafely accepts null, so the miss and error paths need no separate check.
            CloseableReference.closeSafely(ref);
        }

        return null;
    }

    /**
     * 从Fresco的磁盘缓存中获取图片文件
     * @param request ImageRequest
     */
    private static File obtainCachedFile(ImageRequest request) {
        ImagePipeline pipeline = Fresco.getImagePipeline();
        // The encoded key depends on the source URI and not on resize options, so files stored for
        // resized requests are found too.
        CacheKey cacheKey = pipeline.getCacheKeyFactory().getEncodedCacheKey(request, null);

        BinaryResource resource = null;

        ImagePipelineFactory factory = ImagePipelineFactory.getInstance();
        FileCache mainFileCache = factory.getMainFileCache();
        FileCache smallCache = factory.getSmallImageFileCache();

        // Checks the main cache before the small-image cache that isSmall requests write to.
        if (mainFileCache.hasKey(cacheKey)) {
            resource = mainFileCache.getResource(cacheKey);
        } else if (smallCache.hasKey(cacheKey)) {
            resource = smallCache.getResource(cacheKey);
        }

        // The cast relies on the disk cache storing entries as files, which Fresco's default disk
        // storage does.
        return resource != null ? ((FileBinaryResource) resource).getFile() : null;
    }

    /**
     * 拉取图片
     * @param uri 图片访问地址
     * @param subscriber Bitmap数据订阅器
     */
    public static void fetchImage(
        Uri uri, BaseDataSubscriber<CloseableReference<CloseableImage>> subscriber) {
        // UiThreadImmediateExecutorService delivers callbacks on the main thread, running them at
        // once when already there, so subscribers may touch views.
        fetchImage(uri, subscriber, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * 拉取图片
     * @param uri 图片访问地址
     * @param subscriber Bitmap数据订阅器
     * @param executor 线程池
     */
    public static void fetchImage(
        Uri uri, BaseDataSubscriber<CloseableReference<CloseableImage>> subscriber, Executor executor) {
        ImageRequest request =
            ImageRequestBuilder.newBuilderWithSource(uri).build();
        DataSource<CloseableReference<CloseableImage>> dataSource =
            Fresco.getImagePipeline().fetchDecodedImage(request, null);
        // BaseDataSubscriber closes the data source after the final result or a failure, so no
        // handle is kept here.
        dataSource.subscribe(subscriber, executor);
    }

    /**
     * 获取图片
     * @param uri 图片访问地址
     */
    public static Bitmap syncFetchImage(Uri uri) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(request, null);

        Bitmap result = null;
        CloseableReference<CloseableImage> imageRef = null;
        try {
            // waitForFinalResult blocks the calling thread until the pipeline finishes. On the
            // main thread it would freeze the UI until the image arrives.
            imageRef = DataSources.waitForFinalResult(dataSource);
            if (imageRef != null && imageRef.get() instanceof CloseableBitmap) {
                Bitmap bitmap = ((CloseableBitmap) imageRef.get()).getUnderlyingBitmap();
                // Copies the bitmap before imageRef is closed in finally. A failure, or an image
                // that is not a CloseableBitmap such as an animated one, leaves result null.
                result = bitmap.copy(bitmap.getConfig(), false);
            }
        } catch (Throwable throwable) {
            Log.e(TAG, "syncFetchImage: " + uri, throwable);
        } finally {
            CloseableReference.closeSafely(imageRef);
        }

        return result;
    }

    /**
     * 存缓存
     * @param uri 图片访问地址
     * @param subscriber 数据订阅器
     */
    public static void prefetchImage(Uri uri, BaseDataSubscriber<Void> subscriber) {
        // CallerThreadExecutor runs the subscriber on whichever thread the pipeline completes on,
        // so callbacks may arrive off the main thread.
        prefetchImage(uri, subscriber, CallerThreadExecutor.getInstance());
    }

    /**
     * 存缓存
     * @param uri 图片访问地址
     * @param subscriber 数据订阅器
     * @param executor 线程池
     */
    public static void prefetchImage(Uri uri, BaseDataSubscriber<Void> subscriber, Executor executor) {
        ImageRequest request =
                ImageRequestBuilder.newBuilderWithSource(uri).build();
        // Stores the encoded image on disk without decoding it, so afterwards only the disk half
        // of isInCache becomes true.
        DataSource<Void> dataSource =
                Fresco.getImagePipeline().prefetchToDiskCache(request, null);
        dataSource.subscribe(subscriber, executor);
    }

    /**
     * 获取圆角颜色Drawable
     * @param params RoundingParams
     */
    public static RoundedColorDrawable genRoundedColorDrawable(RoundingParams params) {
        // Copies the overlay color and shape settings into a color-only drawable. Example: params
        // with roundAsCircle set give a filled circle of the overlay color, with the given border
        // and padding.
        RoundedColorDrawable output = new RoundedColorDrawable(params.getOverlayColor());
        output.setCircle(params.getRoundAsCircle());
        output.setBorder(params.getBorderColor(), params.getBorderWidth());
        output.setPadding(params.getPadding());
        output.setRadii(params.getCornersRadii());
        return output;
    }

    /**
     * 获取圆角Bitmap Drawable
     * @param res Resources
     * @param bitmap Bitmap
     * @param params RoundingParams
     */
    public static RoundedBitmapDrawable genRoundedBitmapDrawable(Resources res, Bitmap bitmap, RoundingParams params) {
        // Applies the same circle, border, padding and radii to a bitmap; the overlay color of
        // params is not used here.
        RoundedBitmapDrawable drawable = new RoundedBitmapDrawable(res, bitmap);
        drawable.setCircle(params.getRoundAsCircle());
        drawable.setBorder(params.getBorderColor(), params.getBorderWidth());
        drawable.setPadding(params.getPadding());
        drawable.setRadii(params.getCornersRadii());
        return drawable;
    }
}
