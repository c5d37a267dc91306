/*
 * Places stickers on a photo at positions worked out from detected facial landmarks, then bakes
 * them into the image, saves it and opens the filter screen. onCreate shows the bitmap from Glob
 * in a frame sized to its pixels and starts FaceDetectTask, which runs dlib landmark detection in
 * the background and fills the eye, slim and face-rectangle fields. Each category tap picks a
 * sticker array and swaps the bottom list's adapter. It also calls one of the get...Location
 * methods, which write the shared stickX/stickY/stickWidth/stickHeight fields or the eyebrow and
 * ear pair fields. ClassClick reads those fields and the selection flags, then adds one or two
 * StickerImageView children or recolours the current hair sticker. Apply snapshots the frame into
 * the base image, and Done also writes the snapshot to a file and passes its path on.
 */
package com.rentenix.name.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.Glob;
import com.jjjagani.selfiecamera.b620photo.R;
import com.rentenix.adapter.base.BeautyHelper;
import com.rentenix.adapter.base.ColorAdapter;
import com.rentenix.adapter.base.Face;
import com.rentenix.adapter.base.Global;
import com.rentenix.adapter.base.Landmark;
import com.rentenix.adapter.base.RecyclerItemClickListener;
import com.rentenix.adapter.base.StickerImageView;
import com.rentenix.adapter.base.StickersAdapter;
import com.rentenix.name.Filter.Activity_Filter;
import com.pesonal.adsdk.AppManage;
import com.tzutalin.dlib.PeopleDet;
import com.tzutalin.dlib.VisionDetRet;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Activity_MakeUp extends Activity implements View.OnClickListener {

    /**
     * These three fields are static, so every instance shares them. onCreate replaces all three
     * before detection starts.
     */
    public static Rect rectView;
    public static int mRects[] = null;
    public static List<Landmark> facePointLandMarks = null;
    /**
     * boolEyeBrowSelect makes ClassClick place a pair of stickers at the two eyebrow positions.
     * Only the eyebrow category sets it; every other category clears it.
     */
    public static boolean boolEyeSelect, boolEyeBrowSelect;
    /**
     * This flag is true for one second after a Done tap. ClassDoneClick clears it.
     */
    public boolean boolDoneClick = false;
    /**
     * This is the image from Glob.bitmap. Detection runs on it, and findViewByIds sizes the frame
     * from its width and height.
     */
    public Bitmap srcBitmap;
    private int bitmapCount = 1000;
    private int unSelectColor;
    private HorizontalScrollView hscSticker;
    private RelativeLayout relMakeup, relativeBottomView;
    private ImageView srcImg, imgbindi, imgSunglasses, imgEyeBrow, imgHairColors, imgHairBand, imgCrown, imgNecklace, imgEar;
    private LinearLayout linClose, linSave, linEar, linBindis, linSunglasses, linEyeBrow, linHairLayouts, linCrown, linNecklace, linHairBand, linMakeup;
    LinearLayout linHairColors, linHairPatterns, linHairPattern;
    public int stickerArray[];
    private RecyclerView stickerRecycle;
    private ColorAdapter colorAdapters;
    private StickersAdapter stickAdapter;
    /**
     * It starts as srcBitmap. saveSticker replaces it with a snapshot of the frame, and saveBitmap
     * writes whatever it holds at that moment.
     */
    private Bitmap finalBitmap = null;
    public FrameLayout frameLayout1;
    /**
     * FaceDetectTask fills these lists from Face. The location methods read them at fixed indices,
     * so each list must hold enough points; otherwise get throws and onClick's catch shows the
     * face toast.
     */
    public List<Landmark> pointLeftEye = new ArrayList<Landmark>();
    public List<Landmark> pointRightSlim = new ArrayList<Landmark>();


    /**
     * This is the placement output shared between the location methods (writers) and ClassClick
     * (reader). The values are frame pixels, which equal bitmap pixels.
     */
    public int eyeBrowIndexX, eyeBrowIndexY, stickHeight, stickWidth;
    public int stickX, stickY;
    /**
     * The second eyebrow position, filled by getEyebroLocation together with eyeBrowIndexX/Y.
     */
    public int eyeBrowIndexX1, eyeBrowIndexY1;
    /**
     * The left and right earring positions, filled by getEarLocation and read only in ClassClick's
     * ear branch.
     */
    public int earPositionLeftX, earPositionLeftY, earPositionRightX, earPositionRightY;
    /**
     * This value goes to every StickerImageView built in ClassClick. It is 120 for every placement
     * except hair style, which sets 0.
     */
    int paddingView;
    /**
     * Comes from Face.getFaceRect. The hair, hair band and crown placements read it; it stays null
     * if detection failed before that line.
     */
    public Rect mainRects;
    public List<Landmark> pointRightEye = new ArrayList<Landmark>();
    StickerImageView stickerImageView;
    public List<Landmark> pointLeftSlim = new ArrayList<Landmark>();
    private TextView txtbindi, txtSunglasses, txtEyeBrows, txtHair, txtHairBand, txtCrown, txtNecklace, txtHeaders, txtEar, txtHairColors, txtHairPatterns;
    private int selectColor;
    private CardView ads1;
    String strFilePath;
    /**
     * When true, ClassClick places two stickers at the ear positions. Only the earring category
     * sets it.
     */
    public boolean boolEarSelect = false;
    /**
     * True means list taps build a new sticker. False, set by the hair colour button, means list
     * taps recolour the current sticker with a palette entry.
     */
    boolean boolHairPattern = true;
    /**
     * The sticker bitmap last built by ClassClick. The recolour path crops from it, and Done,
     * Apply and Close recycle it.
     */
    Bitmap myBitmap = null;
    /**
     * Boxed and initially null. It is true only while a hair-style list is shown; ClassClick
     * copies it into boolSelectHair.
     */
    Boolean boolHairPatterns;
    PeopleDet myPeopledats;
    private AlertDialog alertDIalog;
    public Context myContex;
    /**
     * Static, so a new toast from any instance cancels the previous one instead of queueing behind
     * it.
     */
    private static Toast lastToast;
    /**
     * True only after a hair style sticker is placed. It gates the hair colour button.
     */
    Boolean boolSelectHair = false;

    /**
     * boolEyeBrowSelect is static and outlives the activity, so each new instance resets it.
     */
    public Activity_MakeUp() {
        boolEyeBrowSelect = false;
    }

    /**
     * The order of steps matters. setContentView must run before findViewByIds, srcBitmap must be
     * set before findViewByIds sizes the frame from it, and myContex must be set before
     * FaceDetectTask is constructed, because its dialog is built at construction.
     */
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        myContex = Activity_MakeUp.this;
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        srcBitmap = Glob.bitmap;
        finalBitmap = srcBitmap;
        setContentView(R.layout.makeup_activity);
        ImageView back = findViewById(R.id.back7);
        // The header back arrow opens the option screen without finishing this activity.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity_MakeUp.this,Activity_Option.class);
                startActivity(intent);
            }
        });
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        findViewByIds();
        // Detection appends to facePointLandMarks, so it has to start empty for each new screen.
        facePointLandMarks = new ArrayList<Landmark>();
        mRects = new int[4];
        rectView = new Rect();
        // Detection runs asynchronously. A category tap made before it completes sees empty
        // landmark lists and a null mainRects.
        new FaceDetectTask().execute();
    }


   public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }


    /**
     * Loads the landmark model file, copying it out of resources on first use, and detects faces
     * in srcBitmap. It turns the results into the activity's landmark lists and face rectangle,
     * with a blocking dialog shown for the duration.
     */
    public class FaceDetectTask extends AsyncTask<Void, Void, Void> {
        com.tzutalin.dlib.FaceLandmark myFaceLands;

        /**
         * Built as a field initialiser, so it runs when the task is constructed and needs myContex
         * already set.
         */
        AlertDialog dialog = new SpotsDialog.Builder()
                .setContext(myContex)
                .setCancelable(false)
                .setMessage("Detecting Face...")
                .build();

        public void onPreExecute() {
            super.onPreExecute();

            dialog.show();
        }

        public Void doInBackground(Void... arr) {
            try {
                // strFilePath must be set before copyDatToFiles runs, because that method writes
                // to this path.
                strFilePath = new File(getFilesDir().getAbsolutePath() + "/shape_detector.dat").toString();
                File localFile = new File(strFilePath);
                if (!localFile.exists()) {
                    copyDatToFiles();
                }
                // detBitmapFace returns one VisionDetRet per detected face. Every field below is
                // written from inside the loop.
                List<VisionDetRet> result = new PeopleDet().detBitmapFace(srcBitmap, strFilePath);

                for (VisionDetRet ret : result) {
                    // The detector's coordinates are used unscaled. Stickers line up only
                    // because the frame and image view are laid out at the bitmap's own pixel
                    // size.
                    mRects[0] = ret.getLeft();
                    mRects[1] = ret.getTop();
                    mRects[2] = ret.getRight();
                    mRects[3] = ret.getBottom();

                    // rectView mirrors mRects so other code can read the same box as a Rect.
                    rectView.left = mRects[0];
                    rectView.top = mRects[1];
                    rectView.right = mRects[2];
                    rectView.bottom = mRects[3];
                    // The shared static list is emptied, then pointed at this face's landmark
                    // list.
                    com.tzutalin.dlib.FaceLandmark.mLandmarkPoints.clear();
                    com.tzutalin.dlib.FaceLandmark.mLandmarkPoints = ret.getFaceLandmarks();

                    // Each point is copied into a fresh PointF and tagged with its index. With two
                    // faces, indices restart at 0 while facePointLandMarks keeps growing, whereas
                    // mRects keeps only the last face.
                    for (int i = 0; i != (ret.getFaceLandmarks().size()); i++) {
                        PointF landmarkpoints = new PointF();
                        landmarkpoints.set((com.tzutalin.dlib.FaceLandmark.mLandmarkPoints.get(i).x), (com.tzutalin.dlib.FaceLandmark.mLandmarkPoints.get(i).y));
                        facePointLandMarks.add(new Landmark(landmarkpoints, i));
                    }

                }
                // Face is given all collected landmarks plus the last face box. Its getters supply
                // the four point lists and the face rectangle the location methods use.
                Face facePoints = new Face(facePointLandMarks, mRects);
                pointLeftEye = facePoints.getLeftEyeLandmarks();
                pointRightEye = facePoints.getRightEyeLandmarks();
                pointLeftSlim = facePoints.getLeftSlimLandmarks();
                pointRightSlim = facePoints.getRightSlimLandmarks();
                mainRects = facePoints.getFaceRect();

            } catch (Exception ex) {
                ex.printStackTrace();
                // Toast and dialog calls must run on the UI thread, hence runOnUiThread. On
                // failure the point lists keep whatever they held before.
                runOnUiThread(new CouldNotFindFace());
            }
            return null;
        }

        /**
         * Runs after both success and failure, so the dialog may already be dismissed by
         * CouldNotFindFace; dismissing a dialog that is not showing does nothing.
         */
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            dialog.dismiss();
        }

        class CouldNotFindFace implements Runnable {
            public void run() {
                showToast("Could not find face...");
                dialog.dismiss();
            }
        }
    }

    /**
     * Binds the views and routes every category button, plus the frame, through this activity's
     * onClick. It sizes the frame to the bitmap and sets up the horizontal sticker list with
     * ClassClick as its tap handler.
     */
    private void findViewByIds() {

        frameLayout1 = findViewById(R.id.frameMakeUpBitmap);
        frameLayout1.setOnClickListener(this);
        srcImg = findViewById(R.id.imgMakeUpBitmap);
        srcImg.setImageBitmap(srcBitmap);

        // Layout params are in pixels, so this makes one frame pixel equal one bitmap pixel,
        // matching the unscaled detector coordinates.
        ViewGroup.LayoutParams layoutParams;
        layoutParams = frameLayout1.getLayoutParams();
        layoutParams.width = srcBitmap.getWidth();
        layoutParams.height = srcBitmap.getHeight();
        frameLayout1.setLayoutParams(layoutParams);

        linHairColors = findViewById(R.id.linMakeUpHairColor);
        linHairPatterns = findViewById(R.id.linMakeUpHair1);
        linHairPattern = findViewById(R.id.linearMakeUpHairStyle);
        linSunglasses = findViewById(R.id.linMakeUpGoggles);
        linBindis = findViewById(R.id.linMakeUpBindi);
        linEyeBrow = findViewById(R.id.linMakeUpEyeBrow);
        linHairLayouts = findViewById(R.id.linMakeUpHairFashion);
        linCrown = findViewById(R.id.linMakeUpHairCrown);
        linNecklace = findViewById(R.id.linMakeUpNecklace);
        linHairBand = findViewById(R.id.linMakeupHairRing);
        linMakeup = findViewById(R.id.linMakeUpDone);
        linEar = findViewById(R.id.linMakeUpEaring);
        linSunglasses.setOnClickListener(this);
        linBindis.setOnClickListener(this);
        linEyeBrow.setOnClickListener(this);
        linHairLayouts.setOnClickListener(this);
        linCrown.setOnClickListener(this);
        linNecklace.setOnClickListener(this);
        linHairBand.setOnClickListener(this);
        linMakeup.setOnClickListener(this);
        linEar.setOnClickListener(this);
        linHairColors.setOnClickListener(this);
        linHairPatterns.setOnClickListener(this);
        imgSunglasses = findViewById(R.id.imgMakeupSunglasses);
        imgEyeBrow = findViewById(R.id.imgMakeUpEyebrow);
        imgHairColors = findViewById(R.id.imgMakeupHair);
        imgHairBand = findViewById(R.id.imgMakeupHairBand);
        imgCrown = findViewById(R.id.imgMakeupCrown);
        imgNecklace = findViewById(R.id.imgMakeupNecklace);
        imgbindi = findViewById(R.id.imgMakeUpBindi);
        imgEar = findViewById(R.id.imgMakeupEaring);
        txtSunglasses = findViewById(R.id.txtMakeupSunglasses);
        txtEyeBrows = findViewById(R.id.txtMakeUpEyebrow);
        txtHair = findViewById(R.id.txtMakeupHair);
        txtHairBand = findViewById(R.id.txtMakeupHairBand);
        txtCrown = findViewById(R.id.txtMakeupCrown);
        txtNecklace = findViewById(R.id.txtMakeupNecklace);
        txtbindi = findViewById(R.id.txtMakeUpBindi);
        txtHeaders = findViewById(R.id.textviewMakeUpHeader);
        txtEar = findViewById(R.id.txtMakeupEaring);
        txtHairColors = findViewById(R.id.txtMakeUpHairColor);
        txtHairPatterns = findViewById(R.id.txtMakeUpHair1);



        LinearLayoutManager layoutManager = new LinearLayoutManager(Activity_MakeUp.this, LinearLayoutManager.HORIZONTAL, false);
        stickerRecycle = findViewById(R.id.recycleMakeUpBottom);
        stickerRecycle.setLayoutManager(layoutManager);


        // The list starts on the glasses array. A tap's position indexes stickerArray, so the
        // adapter's items must be in the same order.
        stickerArray = Global.goggles;
        stickAdapter = new StickersAdapter(myContex, stickerArray, true);
        stickerRecycle.setAdapter(stickAdapter);

        // One listener serves every adapter swapped in later. In colour mode the same position
        // indexes the hair colour palette instead.
        stickerRecycle.addOnItemTouchListener(new RecyclerItemClickListener(myContex, new ClassClick()));

        linClose = findViewById(R.id.linMakeUpClose);
        linClose.setOnClickListener(this);
        linSave = findViewById(R.id.linMakeUpDone1);
        linSave.setOnClickListener(this);

        relativeBottomView = findViewById(R.id.relMakeUpBottom);
        relMakeup = findViewById(R.id.relMakeUpBitmap);
        // Tapping the area around the frame disables every sticker.
        relMakeup.setOnClickListener(new ClassDisableAll());
        hscSticker = findViewById(R.id.hscMakeUpBottom);


    }

    /**
     * Opens the filter screen with the saved path, but only if the file exists. The start happens
     * inside the callback passed to AppManage's show_INTERSTIAL, so it waits for that call to
     * report back.
     */
    private void shareImage(String filepath) {
        File f = new File(filepath);
        if (f.exists()) {
            final Intent i = new Intent(Activity_MakeUp.this, Activity_Filter.class);
            i.putExtra("imagePath", filepath);
            AppManage.getInstance(this).show_INTERSTIAL(Activity_MakeUp.this, new AppManage.MyCallback() {
                @Override
                public void callbackCall() {
                    startActivity(i);
                }
            });

        } else {
            showToast("Please try again.");
        }
    }


    /**
     * Renders the drawable stretched to exactly WIDTH×HEIGHT on a new ARGB_8888 bitmap. A width or
     * height of zero or less makes createBitmap throw, which happens if the landmarks give no
     * horizontal spread.
     */
    public Bitmap convertToBitmap(Drawable drawable, int WIDTH, int HEIGHT) {
        Bitmap mutableBitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutableBitmap);
        drawable.setBounds(0, 0, WIDTH, HEIGHT);
        drawable.draw(canvas);
        return mutableBitmap;
    }

    /**
     * Writes finalBitmap under Global.FOLDER_NAME with the current time in milliseconds as the
     * name. It returns that path whether or not the write succeeded; shareImage checks the file
     * exists before using it.
     */
    private String saveBitmap() {
        String fileName = Global.FOLDER_NAME + String.valueOf(System.currentTimeMillis()) + ".jpg";

        File f = new File(fileName);
        f.getParentFile().mkdirs();
        try {


            FileOutputStream out = new FileOutputStream(fileName);
            // Encoded as PNG; the quality argument of 100 has no effect for PNG.
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileName;
    }

    /**
     * Bakes the current stickers into the base image. It disables each sticker, captures the
     * frame's drawing cache (base image plus stickers), shows the capture in srcImg, and then
     * calls removeSticker on the sticker views.
     */
    private void saveSticker() {
        disableall();
        frameLayout1.refreshDrawableState();
        frameLayout1.setDrawingCacheEnabled(true);
        // The cache is destroyed two lines below, which is why it is passed through createBitmap
        // rather than stored directly.
        finalBitmap = Bitmap.createBitmap(frameLayout1.getDrawingCache());

        srcImg.setImageBitmap(finalBitmap);
        frameLayout1.destroyDrawingCache();
        removeSticker();
        removeSticker();

    }


    /**
     * Handles taps in the bottom list using the placement fields and flags left by the last
     * category tap in onClick.
     */
    class ClassClick implements RecyclerItemClickListener.OnItemClickListener {

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        public void onItemClick(View view, final int position) {

            // Branch order matters. boolEyeBrowSelect (eyebrows) and boolEarSelect (earrings)
            // each place a pair of stickers. Otherwise a single sticker is placed, or the current
            // hair sticker is recoloured.
            if (boolEyeBrowSelect) {
                boolSelectHair = false;
                removeSticker();
                removeSticker();
                // Both eyebrow stickers share one bitmap, sized by the stickWidth/stickHeight that
                // getEyebroLocation wrote last, which came from the right-eye pass.
                myBitmap = convertToBitmap(getResources().getDrawable(stickerArray[position]), stickWidth, stickHeight);
                StickerImageView stickerImageView = new StickerImageView(myContex, eyeBrowIndexX, eyeBrowIndexY, myBitmap, paddingView);
                frameLayout1.addView(stickerImageView);
                stickerImageView.setImageBitmap(myBitmap);
                boolEyeSelect = true;
                StickerImageView stickerImageView1 = new StickerImageView(myContex, eyeBrowIndexX1, eyeBrowIndexY1, myBitmap, paddingView);
                stickerImageView1.setImageBitmap(myBitmap);
                frameLayout1.addView(stickerImageView1);

            } else if (boolEarSelect) {
                boolSelectHair = false;
                removeSticker();
                removeSticker();
                myBitmap = convertToBitmap(getResources().getDrawable(stickerArray[position]), stickWidth, stickHeight);
                StickerImageView stickerImageView = new StickerImageView(myContex, earPositionLeftX, earPositionLeftY, myBitmap, paddingView);
                StickerImageView stickerImageView1 = new StickerImageView(myContex, earPositionRightX, earPositionRightY, myBitmap, paddingView);
                stickerImageView.setImageBitmap(myBitmap);
                stickerImageView1.setImageBitmap(myBitmap);
                frameLayout1.addView(stickerImageView);
                frameLayout1.addView(stickerImageView1);
            } else {
                // In sticker mode a new StickerImageView replaces the stickerImageView field.
                // boolSelectHair becomes true only if a hair style list is showing, which enables
                // the colour button.
                if (boolHairPattern) {
                    // boolHairPatterns is a Boolean, so this unboxes it; every category case sets
                    // it before a new list is shown.
                    if (boolHairPatterns)
                        boolSelectHair = true;
                    else
                        boolSelectHair = false;
                    myBitmap = convertToBitmap(getResources().getDrawable(stickerArray[position]), stickWidth, stickHeight);
                    stickerImageView = new StickerImageView(myContex, stickX, stickY, myBitmap, paddingView);
                    stickerImageView.setImageBitmap(myBitmap);
                    disableall();
                } else {
                    // Recolour mode copies myBitmap trimmed by one pixel in each dimension. It
                    // shows the copy, then draws it onto itself through a LightingColorFilter that
                    // multiplies each channel by the chosen palette colour.
                    Bitmap output = Bitmap.createBitmap(myBitmap, 0, 0, stickerImageView.getImageBitmap().getWidth() - 1, stickerImageView.getImageBitmap().getHeight() - 1);
                    Paint paint = new Paint();
                    paint.setColorFilter(new LightingColorFilter(BeautyHelper.colorPaletteHairColor[position], 1));
                    stickerImageView.setImageBitmap(output);
                    Canvas canvas = new Canvas(output);
                    canvas.drawBitmap(output, 0, 0, paint);
                }
                // Runs removeSticker on the stickers already present before the new or recoloured
                // view is added, in both modes.
                removeSticker();
                frameLayout1.addView(stickerImageView);
            }


        }

    }

    /**
     * Centres an eyebrow sticker over each eye, with the sticker width set to the distance between
     * the slim points at index 1. Example: slim x 200 and 400 give width 200, height 100 (width /
     * 2). Left eye points 0 and 3 at x 100 and 160 give centre 130, so eyeBrowIndexX is 130 - 100
     * = 30 and eyeBrowIndexY is eye point 2's y - 50.
     */
    private void getEyebroLocation() {
        paddingView = 120;
        float positionLeftEyeBrowX = (pointLeftEye.get(3).getPosition().x + pointLeftEye.get(0).getPosition().x) / 2;
        stickHeight = (int) (pointLeftEye.get(2).getPosition().y - pointLeftEye.get(1).getPosition().y);
        stickWidth = (int) (pointRightSlim.get(1).getPosition().x - pointLeftSlim.get(1).getPosition().x);
        stickHeight = stickWidth / 2;
        eyeBrowIndexX = (int) (positionLeftEyeBrowX - (stickHeight));
        eyeBrowIndexY = (int) (pointLeftEye.get(2).getPosition().y - (stickHeight / 2));

        float positionRightEyeBrowX = (pointRightEye.get(3).getPosition().x + pointRightEye.get(0).getPosition().x) / 2;
        stickHeight = (int) (pointRightEye.get(2).getPosition().y - pointRightEye.get(1).getPosition().y);
        stickWidth = (int) (pointRightSlim.get(1).getPosition().x - pointLeftSlim.get(1).getPosition().x);
        stickHeight = stickWidth / 2;
        eyeBrowIndexX1 = (int) (positionRightEyeBrowX - (stickHeight));
        eyeBrowIndexY1 = (int) (pointRightEye.get(2).getPosition().y - (stickHeight / 2));

    }

    /**
     * Centres the sticker horizontally between left eye point 3 and right eye point 0. Example:
     * centre x 250 and width 200 give height 100 and stickX 150; stickY is left eye point 0's y
     * minus 50.
     */
    private void getEyeLocation() {
        paddingView = 120;
        float positionEyeX = (pointLeftEye.get(3).getPosition().x + pointRightEye.get(0).getPosition().x) / 2;
        stickHeight = (int) (pointLeftEye.get(5).getPosition().y - pointLeftEye.get(1).getPosition().y);
        stickWidth = (int) (pointRightSlim.get(1).getPosition().x - pointLeftSlim.get(1).getPosition().x);
        stickHeight = stickWidth / 2;
        stickX = (int) (positionEyeX - (stickHeight));
        stickY = (int) (pointLeftEye.get(0).getPosition().y - (stickHeight / 2));

    }

    /**
     * Uses the same horizontal centring and size as getEyeLocation, but the vertical anchor is
     * left eye point 1, raised by a quarter of the width.
     */
    private void getBindiLocation() {
        paddingView = 120;
        float positionEyeX = (pointLeftEye.get(3).getPosition().x + pointRightEye.get(0).getPosition().x) / 2;
        stickHeight = (int) (pointLeftEye.get(2).getPosition().y - pointLeftEye.get(1).getPosition().y);
        stickWidth = (int) (pointRightSlim.get(1).getPosition().x - pointLeftSlim.get(1).getPosition().x);
        stickHeight = stickWidth / 2;
        stickX = (int) (positionEyeX - (stickHeight));
        stickY = (int) (pointLeftEye.get(1).getPosition().y - (stickHeight / 2));

    }

    /**
     * Sizes earrings from the vertical gap between left slim points 0 and 1, with width about
     * 0.714 of height. Example: y 500 and 300 give height 200, width 142; the left x is slim 1's x
     * - 71, and the left y is 300 - 57.14, truncated to 242. The right y divides by 3 in integers:
     * 300 - 66 = 234.
     */
    private void getEarLocation() {
        paddingView = 120;
        float pointLeftEars = pointLeftSlim.get(0).getPosition().y;
        float pointRightEars = pointLeftSlim.get(1).getPosition().y;
        stickHeight = (int) (pointLeftSlim.get(0).getPosition().y - pointLeftSlim.get(1).getPosition().y);
        stickWidth = (int) (stickHeight * 0.71428573f);
        earPositionLeftX = (int) (pointLeftSlim.get(1).getPosition().x - (stickWidth / 2));
        earPositionLeftY = (int) ((int) pointLeftSlim.get(1).getPosition().y - (stickHeight / 3.5f));

        earPositionRightX = (int) (pointRightSlim.get(1).getPosition().x - (stickWidth / 2));
        earPositionRightY = (int) pointRightSlim.get(1).getPosition().y - (stickHeight / 3);

    }

    /**
     * The necklace spans from left slim point 1 to right slim point 1, with height 7/5 of width,
     * and is lowered below that point. Example: width 200 gives height 280, and stickY is slim 1's
     * y + 112.
     */
    private void getNecklaceLocation() {
        paddingView = 120;
        stickWidth = (int) (pointRightSlim.get(1).getPosition().x - pointLeftSlim.get(1).getPosition().x);
        stickHeight = stickWidth * 7 / 5;
        stickX = (int) (pointLeftSlim.get(1).getPosition().x);
        stickY = (int) ((int) pointLeftSlim.get(1).getPosition().y + (stickHeight / 2.5f));
    }

    /**
     * The hair sticker is a square twice the face width, horizontally centred on the face and
     * raised by two thirds of the face height. Example: face left 100, top 200, 150×180 gives size
     * 300, stickX 100 + (75 - 150) = 25, and stickY 200 - 120 = 80.
     */
    private void gethairLocation() {
        paddingView = 0;
        stickWidth = (int) (mainRects.width() * 2);
        stickHeight = stickWidth;
        stickX = mainRects.left + (mainRects.width() / 2 - (stickWidth / 2));
        stickY = (int) (mainRects.top - (mainRects.height() / 1.5f));
    }

    /**
     * Used by both the hair band and the crown. Width is 1.2× the face and height is 17/40 of
     * that; the sticker is shifted left by width/8, and stickY is the face top minus the height.
     * Example: face width 150 gives 180×76, stickX left - 22, and stickY top - 76.
     */
    private void gethairbandLocation() {
        paddingView = 120;
        stickWidth = (int) (mainRects.width() * 1.2f);
        stickHeight = stickWidth * 17 / 40;
        stickX = (int) (mainRects.left - (stickWidth / 8f));
        stickY = mainRects.top - (stickHeight);
    }

    /**
     * Calls disableAll on each StickerImageView child. Other children, such as srcImg, are
     * skipped.
     */
    public void disableall() {
        for (int i = 0; i < frameLayout1.getChildCount(); i++) {
            if (frameLayout1.getChildAt(i) instanceof StickerImageView) {

                ((StickerImageView) frameLayout1.getChildAt(i)).disableAll();
            }
        }
    }

    public void removeSticker() {
        // From the end, so removing a child does not skip the one after it.
        for (int i = frameLayout1.getChildCount() - 1; i >= 0; i--) {
            if (frameLayout1.getChildAt(i) instanceof StickerImageView) {

                ((StickerImageView) frameLayout1.getChildAt(i)).removeSticker();

            }
        }
    }

    /**
     * Streams the raw model resource to strFilePath in 4 KB chunks. A failed copy is printed and
     * its partial file deleted, so the next detection copies the model again.
     */
    public void copyDatToFiles() {
        InputStream inputStream = getResources().openRawResource(R.raw.shape_predictor_68_face_landmarks);
        FileOutputStream myFile = null;
        try {
            // Opening the output sits inside the outer try. If it fails, the outer catch below
            // ignores the error and doInBackground goes on to detection with the same path.
            myFile = new FileOutputStream(strFilePath);
            try {
                byte[] buffer = new byte[4096];
                int read;
                // Copy until the source is exhausted.
                while ((read = inputStream.read(buffer)) > 0) {
                    myFile.write(buffer, 0, read);
                }

            } catch (Exception e) {
                // After a failed read or write, both streams are closed and the partial file is
                // removed. The finally block below then closes them a second time.
                try {
                    e.printStackTrace();

                    if (inputStream != null) {
                        inputStream.close();
                    }
                    myFile.close();
                    new File(strFilePath).delete();
                } catch (Exception e2) {

                    e2.printStackTrace();
                }
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    myFile.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Cancels the previous toast first, so only the latest message stays on screen. It uses the
     * application context, so the toast does not hold this activity.
     */
    public void showToast(String message) {
        if (lastToast != null) {
            lastToast.cancel();
        }

        lastToast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
        lastToast.show();
    }

    /**
     * Dispatches the category, apply, close and done buttons. Any exception thrown inside, such as
     * an index error when detection left the landmark lists empty, is turned into the
     * face-not-found toast.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                // Tapping the photo itself disables all stickers, the same as tapping the
                // surrounding layout.
                case R.id.frameMakeUpBitmap:
                    disableall();

                    break;

                // Most category cases follow one pattern: call show_INTERSTIAL with an empty
                // callback, set the hair flags, and swap in the category's full-size array and its
                // thumbnail adapter. They then compute the placement and reset the pair flags,
                // showing the sticker panel and hiding the category bar.
                case R.id.linMakeUpGoggles:
                    AppManage.getInstance(this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                        @Override
                        public void callbackCall() {

                        }
                    });
                    boolHairPatterns = false;
                    linHairPattern.setVisibility(View.GONE);
                    boolHairPattern = true;
                    stickerArray = Global.goggles;

                    stickAdapter = new StickersAdapter(myContex, Global.goggleThumb, true);
                    stickerRecycle.setAdapter(stickAdapter);
                    getEyeLocation();

                    boolEyeBrowSelect = false;
                    boolEarSelect = false;
                    relativeBottomView.setVisibility(View.VISIBLE);
                    hscSticker.setVisibility(View.INVISIBLE);

                    break;
                // Done bakes the stickers, writes the file, and hands the path to shareImage at
                // most once per second.
                case R.id.linMakeUpDone:
                    AppManage.getInstance(this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                        @Override
                        public void callbackCall() {

                        }
                    });
                    boolSelectHair = false;
                    boolHairPatterns = false;
                    // saveSticker must run before saveBitmap, because it produces the finalBitmap
                    // that saveBitmap writes.
                    saveSticker();
                    String filepath = saveBitmap();


                    if (!boolDoneClick) {
                        boolDoneClick = true;
                        // This blocks repeated Done taps for one second; ClassDoneClick clears the
                        // flag.
                        v.postDelayed(new ClassDoneClick(), 1000);
                        shareImage(filepath);
                        // Recycled only after shareImage has read the file path; the baked image
                        // lives in finalBitmap, not here.
                        if (myBitmap != null) {
                            myBitmap.recycle();
                            myBitmap = null;
                        }

                    }

                    break;

                // Unlike the other categories, the bindi case makes no show_INTERSTIAL call.
                case R.id.linMakeUpBindi:

                    boolHairPatterns = false;

                    linHairPattern.setVisibility(View.GONE);
                    boolHairPattern = true;
                    stickerArray = Global.Bindi;

                    stickAdapter = new StickersAdapter(myContex, Global.BindiThumb, true);
                    stickerRecycle.setAdapter(stickAdapter);
                    getBindiLocation();

                    boolEyeBrowSelect = false;
                    boolEarSelect = false;
                    relativeBottomView.setVisibility(View.VISIBLE);
                    hscSticker.setVisibility(View.INVISIBLE);
                    break;

                case R.id.linMakeupHairRing:
                    AppManage.getInstance(this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                        @Override
                        public void callbackCall() {

                        }
                    });
                    boolHairPatterns = false;
                    linHairPattern.setVisibility(View.GONE);
                    boolHairPattern = true;
                    stickerArray = Global.hairband;
                    stickAdapter = new StickersAdapter(myContex, Global.hairBandThumb, true);
                    stickerRecycle.setAdapter(stickAdapter);
                    gethairbandLocation();

                    boolEyeBrowSelect = false;
                    boolEarSelect = false;
                    relativeBottomView.setVisibility(View.VISIBLE);
                    hscSticker.setVisibility(View.INVISIBLE);
                    break;

                // The eyebrow case sets boolEyeBrowSelect after getEyebroLocation has filled both
                // eyebrow positions, so ClassClick takes the pair branch.
                case R.id.linMakeUpEyeBrow:

                    AppManage.getInstance(this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                        @Override
                        public void callbackCall() {

                        }
                    });
                    boolHairPatterns = false;
                    linHairPattern.setVisibility(View.GONE);
                    boolHairPattern = true;
                    stickerArray = Global.EyeBrow;
                    stickAdapter = new StickersAdapter(myContex, Global.EyebrowThumb, true);
                    stickerRecycle.setAdapter(stickAdapter);
                    getEyebroLocation();
                    boolEyeBrowSelect = true;
                    boolEarSelect = false;
                    relativeBottomView.setVisibility(View.VISIBLE);
                    hscSticker.setVisibility(View.INVISIBLE);
                    break;

                // The earring case sets boolEarSelect and then fills both ear positions for
                // ClassClick's ear branch.
                case R.id.linMakeUpEaring:

                    AppManage.getInstance(this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                        @Override
                        public void callbackCall() {

                        }
                    });
                    boolHairPatterns = false;

                    linHairPattern.setVisibility(View.GONE);
                    boolHairPattern = true;
                    stickerArray = Global.rings;

                    stickAdapter = new StickersAdapter(myContex, Global.earthummb, true);
                    stickerRecycle.setAdapter(stickAdapter);


                    boolEyeBrowSelect = false;
                    boolEarSelect = true;
                    getEarLocation();
                    relativeBottomView.setVisibility(View.VISIBLE);
                    hscSticker.setVisibility(View.INVISIBLE);
                    break;

                // The hair style case is the only category that shows the hair pattern row and
                // sets boolHairPatterns, so a sticker placed from it enables the colour button.
                case R.id.linMakeUpHairFashion:

                    AppManage.getInstance(this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                        @Override
                        public void callbackCall() {

                        }
                    });
                    boolHairPatterns = true;
                    linHairPattern.setVisibility(View.VISIBLE);
                    boolHairPattern = true;

                    stickerArray = Global.hairStyle;

                    stickAdapter = new StickersAdapter(myContex, Global.hairThumb, true);
                    stickerRecycle.setAdapter(stickAdapter);
                    gethairLocation();

                    boolEyeBrowSelect = false;
                    boolEarSelect = false;
                    relativeBottomView.setVisibility(View.VISIBLE);
                    hscSticker.setVisibility(View.INVISIBLE);

                    break;

                case R.id.linMakeUpNecklace:

                    AppManage.getInstance(this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                        @Override
                        public void callbackCall() {

                        }
                    });
                    boolHairPatterns = false;
                    linHairPattern.setVisibility(View.GONE);
                    boolHairPattern = true;
                    stickerArray = Global.necklace;

                    stickAdapter = new StickersAdapter(myContex, Global.neckThumb, true);
                    stickerRecycle.setAdapter(stickAdapter);
                    getNecklaceLocation();

                    boolEyeBrowSelect = false;
                    boolEarSelect = false;
                    relativeBottomView.setVisibility(View.VISIBLE);
                    hscSticker.setVisibility(View.INVISIBLE);
                    break;
                // The crown reuses the hair band placement, so both sit in the same box above the
                // face.
                case R.id.linMakeUpHairCrown:
                    AppManage.getInstance(this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                        @Override
                        public void callbackCall() {

                        }
                    });
                    boolHairPatterns = false;
                    linHairPattern.setVisibility(View.GONE);
                    boolHairPattern = true;
                    stickerArray = Global.crown;


                    stickAdapter = new StickersAdapter(myContex, Global.crownThumb, true);
                    stickerRecycle.setAdapter(stickAdapter);
                    gethairbandLocation();

                    boolEyeBrowSelect = false;
                    boolEarSelect = false;
                    relativeBottomView.setVisibility(View.VISIBLE);
                    hscSticker.setVisibility(View.INVISIBLE);
                    break;

                // Close calls removeSticker on each sticker without baking anything, and returns
                // to the category bar.
                case R.id.linMakeUpClose:
                    boolHairPatterns = false;
                    boolSelectHair = false;
                    removeSticker();
                    removeSticker();
                    relativeBottomView.setVisibility(View.GONE);
                    hscSticker.setVisibility(View.VISIBLE);
                    if (myBitmap != null) {
                        myBitmap.recycle();
                        myBitmap = null;
                    }

                    break;


                // Switches from colour mode back to hair style stickers. It does not call
                // gethairLocation again, so the last computed placement is reused.
                case R.id.linMakeUpHair1:
                    AppManage.getInstance(this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                        @Override
                        public void callbackCall() {

                        }
                    });
                    boolHairPatterns = true;
                    boolHairPattern = true;
                    stickerArray = Global.hairStyle;

                    stickAdapter = new StickersAdapter(myContex, Global.hairThumb, true);
                    stickerRecycle.setAdapter(stickAdapter);

                    break;
                // The palette replaces the sticker list only after a hair style has been placed.
                // Later taps then recolour it through the boolHairPattern false branch in
                // ClassClick.
                case R.id.linMakeUpHairColor:
                    if (boolSelectHair) {
                        boolHairPattern = false;

                        colorAdapters = new ColorAdapter(myContex, BeautyHelper.colorPaletteHairColor, false);
                        stickerRecycle.setAdapter(colorAdapters);
                    } else {
                        showToast("select hair pattern first");
                    }
                    break;

                // Apply bakes the stickers into the displayed image without writing a file, then
                // returns to the category bar.
                case R.id.linMakeUpDone1:
                    boolHairPatterns = false;
                    boolSelectHair = false;
                    saveSticker();

                    relativeBottomView.setVisibility(View.GONE);
                    hscSticker.setVisibility(View.VISIBLE);
                    if (myBitmap != null) {
                        myBitmap.recycle();
                        myBitmap = null;
                    }


                    break;
                // Hides the sticker panel and shows the category bar, leaving the stickers in
                // place.
                case R.id.relMakeUpCloseDone:
                    boolHairPatterns = false;
                    relativeBottomView.setVisibility(View.GONE);
                    hscSticker.setVisibility(View.VISIBLE);
                    break;


            }
        } catch (Exception e) {
            // Because showToast cancels the previous toast, only one of these two messages stays
            // on screen.
            showToast("Could not find face...");
            showToast("Could not find face...");
        }
    }

    class ClassDisableAll implements View.OnClickListener {
        public void onClick(View v) {
            disableall();
        }
    }

    class ClassDoneClick implements Runnable {
        public void run() {
            boolDoneClick = false;
        }
    }

    /**
     * super finishes this activity; the option screen is then started fresh.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(Activity_MakeUp.this,Activity_Option.class);
        startActivity(intent);
    }
}
