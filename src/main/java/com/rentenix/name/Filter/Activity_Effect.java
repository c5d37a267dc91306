/*
 * Shows the photo at filtercommom's path in a GL view with a horizontal strip of filters, and
 * captures the filtered view into filtercommom's bitmap when the user is done or goes back.
 * onCreate first builds the GL wrapper and the filter list, then loads the image into them. On
 * Android N and up a capture uses PixelCopy with its callback on a background thread. Below N the
 * pixels are read on the GL thread, turned into a Bitmap, and handed back to the UI thread.
 */
package com.rentenix.name.Filter;

import android.graphics.Bitmap;
import android.opengl.GLException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.PixelCopy;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jjjagani.selfiecamera.b620photo.R;
import com.rentenix.name.selfie.GPUImageFilterTools;
import com.martin.ads.omoshiroilib.debug.removeit.GlobalConfig;
import com.martin.ads.omoshiroilib.filter.helper.FilterType;
import com.martin.ads.omoshiroilib.filtercommom;
import com.martin.ads.omoshiroilib.glessential.GLRootView;
import com.martin.ads.omoshiroilib.imgeditor.gl.GLWrapper;
import com.martin.ads.omoshiroilib.ui.FilterAdapter;
import com.martin.ads.omoshiroilib.util.BitmapUtils;
import com.martin.ads.omoshiroilib.util.FileUtils;
import com.pesonal.adsdk.AppManage;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

public class Activity_Effect extends AppCompatActivity {
    /**
     * Target of the latest capture; it is static, so it outlives the activity. On N and up
     * PixelCopy fills it; below N it is only allocated and its height logged.
     */
    public static Bitmap createBitmap;
    private ImageView btndone;
    private RecyclerView filterListView;
    public GLRootView glRootView;
    public GLWrapper glWrapper;
    public RelativeLayout saverelative;
    private ImageView iv_back_filter;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_effect);
        AppManage.getInstance(Activity_Effect.this).banner(findViewById(R.id.ads1));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        GlobalConfig.context = this;
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        this.saverelative = findViewById(R.id.saverelative);


        iv_back_filter = findViewById(R.id.iv_back_filter);
        iv_back_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveEffect(glRootView);
            }
        });

        // The screen stays awake while filters are previewed.
        attributes.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        getWindow().setAttributes(attributes);
        // setFilterList must run before setUpImage, since it assigns glRootView and glWrapper,
        // which setUpImage dereferences.
        setFilterList();
        setUpImage();
    }

    /**
     * On N and up this goes back after capturing, and onBackPressed captures again, so each save
     * there sends two PixelCopy requests; below N only takePhoto's GL-thread capture runs.
     */
    public void saveEffect(View view) {

        takePhoto();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            onBackPressed();
        }


    }

    /**
     * The target bitmap takes the view's current size, so a view not yet laid out has width or
     * height 0 and Bitmap.createBitmap throws.
     */
    private void takePhoto() {
        createBitmap = Bitmap.createBitmap(this.glRootView.getWidth(), this.glRootView.getHeight(), Bitmap.Config.ARGB_8888);
        Log.d("===", String.valueOf(this.glRootView.getWidth()));
        Log.d("===1", String.valueOf(this.glRootView.getHeight()));

        // The thread exists only to receive the PixelCopy callback, and quitSafely in that
        // callback ends it once the callback is delivered.
        final HandlerThread handlerThread = new HandlerThread("PixelCopier");
        handlerThread.start();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // This capture's own bitmap: a later capture replaces createBitmap before this one lands.
            final Bitmap copy = createBitmap;
            PixelCopy.request(this.glRootView, copy, new PixelCopy.OnPixelCopyFinishedListener() {
                @Override
                public void onPixelCopyFinished(int copyResult) {
                    // On a failed copy the previous filtercommom bitmap is left in place.
                    if (copyResult == PixelCopy.SUCCESS) {
                        filtercommom.getInstance().bitmap = copy;
                    } else {
                        Toast.makeText(Activity_Effect.this, "Failed to copyPixels: " + copyResult, Toast.LENGTH_LONG).show();
                    }
                    handlerThread.quitSafely();
                }
            }, new Handler(handlerThread.getLooper()));
            return;
        }
        // Below N the thread is not needed and stops at once; the read is queued on the GL thread
        // because glReadPixels uses the context current there.
        handlerThread.quit();
        glRootView.queueEvent(new Runnable() {
            @Override
            public void run() {
                final Bitmap createBitmapFromGLSurface = createBitmapFromGLSurface(0, 0, glRootView.getWidth(), glRootView.getHeight(), (GL10) ((EGL10) EGLContext.getEGL()).eglGetCurrentContext().getGL());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        filtercommom.getInstance().bitmap = createBitmapFromGLSurface;
                        if (createBitmap != null) {
                            Log.e("#DEBUG", "   getHeight:  " + createBitmap.getHeight());
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads a w by h block of the current framebuffer at x, y into an ARGB_8888 Bitmap, or returns
     * null on GLException; it must run on a thread with a current GL context.
     */
    public Bitmap createBitmapFromGLSurface(int x, int y, int w, int h, GL10 gl) {
        int[] bitmapBuffer = new int[(w * h)];
        int[] bitmapSource = new int[(w * h)];
        IntBuffer intBuffer = IntBuffer.wrap(bitmapBuffer);
        intBuffer.position(0);
        try {
            // Each int holds one pixel's four RGBA bytes.
            gl.glReadPixels(x, y, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, intBuffer);
            int offset1 = 0;
            for (int i = 0; i < h; i++) {
                // GL rows run bottom-up and Bitmap rows top-down, so source row i goes to row
                // h-1-i; with h = 4, row 0 lands in row 3.
                int offset2 = (h - i) - 1;
                for (int i2 = 0; i2 < w; i2++) {
                    int pix = bitmapBuffer[offset1 + i2];
                    // Keeps alpha and green (mask 0xFF00FF00) and swaps the low and third bytes,
                    // red and blue: 0x80112233 becomes 0x80002200 | 0x330000 | 0x11 = 0x80332211.
                    bitmapSource[(w * offset2) + i2] = (bitmapBuffer[offset1 + i2] & -16711936) | ((pix << 16) & 16711680) | ((pix >> 16) & 255);
                }
                offset1 += w;
            }
            return Bitmap.createBitmap(bitmapSource, w, h, Bitmap.Config.ARGB_8888);
        } catch (GLException e) {
            Log.e("#DEBUG", "createBitmapFromGLSurface: " + e.getMessage(), e);
            return null;
        }
    }

    /**
     * Decodes the file only to give the view its aspect ratio, frees that bitmap, then passes the
     * path on to glWrapper.
     */
    private void setUpImage() {
        Bitmap sampleBitmap = BitmapUtils.loadBitmapFromFile(filtercommom.getInstance().path);
        this.glRootView.setAspectRatio(sampleBitmap.getWidth(), sampleBitmap.getHeight());
        sampleBitmap.recycle();
        this.glWrapper.setFilePath(filtercommom.getInstance().path);
    }


    private void setFilterList() {
        glRootView = findViewById(R.id.camera_view);
        btndone = findViewById(R.id.btndone);
        btndone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveEffect(glRootView);
            }
        });

        glWrapper = GLWrapper.newInstance().setGlImageView(glRootView).setContext(this).init();
        FileUtils.upZipFile(this, "filter/thumbs/thumbs.zip", getFilesDir().getAbsolutePath());
        filterListView = findViewById(R.id.filter_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterListView.setLayoutManager(linearLayoutManager);

        // The count comes from GPUImageFilterTools.FilterType but the entries from the
        // omoshiroilib FilterType, with NONE added after the first; for a count of 3 the list is
        // values()[0], NONE, values()[1], values()[2].
        List<FilterType> types = new ArrayList<>();
        for (int i = 0; i < GPUImageFilterTools.FilterType.values().length; i++) {
            types.add(FilterType.values()[i]);
            if (i == 0) {
                types.add(FilterType.NONE);
            }
        }
        FilterAdapter filterAdapter = new FilterAdapter(this, types);
        filterListView.setAdapter(filterAdapter);
        filterAdapter.setOnFilterChangeListener(new FilterAdapter.OnFilterChangeListener() {
            @Override
            public void onFilterChanged(FilterType type) {
                glWrapper.switchLastFilterOfCustomizedFilters(type);
            }
        });
    }

    /**
     * super runs before the capture; when saveEffect calls this on N and up, it is the second
     * capture of that save.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        takePhoto();
    }
}
