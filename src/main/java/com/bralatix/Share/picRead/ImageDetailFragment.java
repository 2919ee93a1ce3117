/*
 * Fragment that shows one image of the pager. In onLazyLoad it picks one of three paths. GIFs go
 * through Fresco in a SimpleDraweeView. Remote images go through Universal Image Loader into a
 * PhotoView-zoomable ImageView. Local files are decoded directly. The listeners in this package
 * share its package-private fields: they set loaded, hide progressBar, and fill imageView. Loading
 * starts only once the view exists (ready), the LazyFragment reports it visible, and nothing has
 * loaded yet.
 */
package com.bralatix.Share.picRead;

import com.bralatix.util.BitmapUtil;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;


import com.facebook.drawee.view.SimpleDraweeView;
import com.bralatix.ble.R;
import com.bralatix.util.LazyFragment;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class ImageDetailFragment extends LazyFragment {

    /**
     * Set true at the end of view setup; onLazyLoad does nothing before this, because the views it
     * touches do not exist yet.
     */
    private boolean                 ready;

    /**
     * Set to true by DetailImageLoadListener or GifImageLoadListener after a successful load. It
     * stops repeat loads and keeps the progress bar hidden when the view is recreated.
     */
    boolean                         loaded  = false;

    // 显示图片的控件
    ImageView                       imageView;

    // GIF图片显示
    SimpleDraweeView                gifView;

    // 显示图片的链接
    String                          imageUrl;

    // ImageLoader的选项
    private com.nostra13.universalimageloader.core.DisplayImageOptions           displayOptions;

    /**
     * Holds the last URL passed to the loader after the "_big" rewrite. It stays empty until a
     * remote non-GIF image is requested. onResume uses it to decide whether to reload.
     */
    private String                  shownUrl = "";

    // 进度
    ProgressBar                     progressBar;

    // 图片相关属性
    uk.co.senab.photoview.PhotoViewAttacher         photoAttacher;

    /**
     * 创建自身的一个实例，并返回
     * @param imageUrl
     * @return
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        // The URL travels in the arguments Bundle under "url", so it is restored when the system
        // recreates the fragment; onCreate reads it back.
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // A missing arguments Bundle leaves imageUrl null, and onLazyLoad then loads nothing.
        super.onCreate(savedInstanceState);
        // 取得传入的图片链接
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // 显示界面的父控件
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        // 显示图片的控件
        imageView = (ImageView) v.findViewById(R.id.image);
        // GIF图片控件
        gifView = (SimpleDraweeView) v.findViewById(R.id.iv_gif);

        // These default options are handed to the loader as its decoding options.
        final BitmapFactory.Options options = new BitmapFactory.Options();

        // Each image is reset before loading, cached on disk, decoded as RGB_565 at two bytes per
        // pixel, and sampled down by powers of two to limit memory. EXIF orientation is ignored.
        displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().considerExifParams(false)
                        .resetViewBeforeLoading()
                        .cacheOnDisc()
                        .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_POWER_OF_2)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .decodingOptions(options)
                        .build();

        // 图片属性
        photoAttacher = new uk.co.senab.photoview.PhotoViewAttacher(imageView);
        // A tap on the zoomable image closes the activity, and a long press opens the save dialog.
        photoAttacher.setOnViewTapListener(new PhotoViewTapListener(this));
        photoAttacher.setOnLongClickListener(new ImageLongClickListener(this));

        // The GIF view has no PhotoView attacher, so a plain click closes the activity instead.
        gifView.setOnClickListener(new CloseClickListener(this));

        progressBar = (ProgressBar) v.findViewById(R.id.loading);
        // ready must be set before the onLazyLoad call below, or that call would do nothing.
        ready = true;
        // If a listener already marked the image loaded, for example when the view is recreated,
        // the spinner is not shown again.
        if (!loaded) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Calling onLazyLoad here covers the case where the fragment became visible before its
        // view existed.
        onLazyLoad();

        return v;
    }

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 懒加载内部具体方法实现
     */
    @Override
    protected final void onLazyLoad() {
        // All four conditions must hold before any load starts; when any one is false, the method
        // returns without effect.
        if (ready) {
            if (visible) {
                if (!loaded) {
                    if (imageUrl != null) {
                        // GIF动图读取
                        if (imageUrl.endsWith(".gif")) {
                            if (!imageUrl.startsWith("http")) {

                                if (!imageUrl.startsWith("file://"))
                                    imageUrl = "file://" + imageUrl;
                            }

                            // Only one of the two views is shown per image: a GIF hides the
                            // ImageView, and other images hide the GIF view.
                            imageView.setVisibility(View.GONE);

                            GifImageLoadListener listener = new GifImageLoadListener(this);
                            com.facebook.drawee.interfaces.DraweeController controller = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                                .setControllerListener(listener).setUri(imageUrl).setAutoPlayAnimations(true).build();
                            gifView.setController(controller);
                        }
                        else {
                            if (imageUrl.trim().substring(0, 4).equalsIgnoreCase("http")) {
                                gifView.setVisibility(View.GONE);

                                int i = this.imageUrl.lastIndexOf(".");
                                String ext = "";
                                if (i != -1)
                                    ext = this.imageUrl.substring(i + 1).toLowerCase();
                                if (!this.imageUrl.equals(shownUrl)) {
                                    if (ext.equalsIgnoreCase("thisismyinmotionhead"))
                                        this.imageUrl = this.imageUrl.replace(".thisismyinmotionhead", "");
                                    else
                                        this.imageUrl = this.imageUrl.replace("." + ext, "_big." + ext);
                                }
                                // Recorded after the rewrite so that onResume and later calls see
                                // the final URL.
                                shownUrl = this.imageUrl;
                                loadScaledImage();

                            }
                            else {
                                // Any other path is treated as a local file. It is decoded
                                // synchronously and the progress bar is hidden right away. loaded
                                // is not set on this path.
                                Bitmap mBitmap = decodeLocalBitmap(getActivity(), this.imageUrl);
                                progressBar.setVisibility(View.GONE);
                                imageView.setImageBitmap(mBitmap);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Decodes a local image scaled to the screen and corrected by its EXIF rotation. It returns
     * null when the file cannot be opened.
     */
    private static Bitmap decodeLocalBitmap(Activity activity, String url) {
        Bitmap bitmap = null;
        FileInputStream fis = null;
        try {
            // The stream is never read; opening it makes a missing file throw
            // FileNotFoundException, and the method then returns null. BitmapUtil does the
            // decoding from the path.
            fis = new FileInputStream(url);
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            int ver = BitmapUtil.readPictureDegree(url);
            // readPictureDegree supplies the rotation that decodeScaledBitmap applies, and the
            // screen size sets the target decode size.
            bitmap = BitmapUtil.decodeScaledBitmap(url, ver, screenWidth, screenHeight);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * 默认读取图片，大小为屏幕的60%
     */
    private void loadScaledImage() {
        // Caps both the view and the decode at 60% of the screen; for example, a 1080x1920 display
        // gives 648x1152.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Casting to int truncates, so 0.6 times 1081 gives 648, not 648.6.
        int mWidth = (int) (dm.widthPixels * 0.6);
        int mHeight = (int) (dm.heightPixels * 0.6);
        imageView.setMaxHeight(mHeight);
        imageView.setMaxWidth(mWidth);

        com.nostra13.universalimageloader.core.assist.ImageSize imageSize = new com.nostra13.universalimageloader.core.assist.ImageSize(mWidth, mHeight);
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

        loader.loadImage(imageUrl, imageSize, displayOptions, new DetailImageLoadListener(this));
    }

    /**
     * 读取图片，大小为屏幕的60%，用于保存
     */
    public final void loadSavableImage() {

        // Uses the same 60% size and options as loadScaledImage, so the saved file matches what
        // was shown. The only difference is the listener.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mWidth = (int) (dm.widthPixels * 0.6);
        int mHeight = (int) (dm.heightPixels * 0.6);
        imageView.setMaxHeight(mHeight);
        imageView.setMaxWidth(mWidth);

        com.nostra13.universalimageloader.core.assist.ImageSize imageSize = new com.nostra13.universalimageloader.core.assist.ImageSize(mWidth, mHeight);
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

        // BitmapSaveLoadListener receives the loaded bitmap and writes it to storage. It does not
        // place the bitmap in imageView.
        loader.loadImage(imageUrl, imageSize, displayOptions, new BitmapSaveLoadListener(this));

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cancelling by imageView covers only ImageLoader display tasks. loadImage calls, the only
        // ones this fragment starts, are not tied to the view. Fresco GIF loads are not affected.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().cancelDisplayTask(imageView);
    }
    @Override
    public final void onStop() {
        super.onStop();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().cancelDisplayTask(imageView);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().cancelDisplayTask(imageView);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The drawing cache is switched on only for this check and switched off again at the end
        // of the method.
        imageView.setDrawingCacheEnabled(true);

        if (shownUrl != null) {
            if (!shownUrl.equals("")) {

                // A null cache means the view has nothing to draw. The remote image is then
                // requested again from shownUrl, which already holds the "_big" URL and is not
                // rewritten again.
                if (imageView.getDrawingCache() == null) {
                    // 读取图片
                    loadScaledImage();
                }
            }
        }

        // 刷新控件
        imageView.setDrawingCacheEnabled(false);
    }

}
