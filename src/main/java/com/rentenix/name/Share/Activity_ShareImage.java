/*
 * Shows the finished image whose path is held in the static Glob.shareuri, offers a full-screen
 * preview of it, and sends it to other apps. onCreate adds two banner ads, calls bindview to wire
 * the views, then builds outputFile from the same path. Every tap then goes through onClick, which
 * dispatches by view id: back returns to the filter screen, home shows an interstitial before
 * restarting the option screen, and each share button builds an ACTION_SEND intent with a caption
 * and the image stream. The share cases read outputFile, so they depend on onCreate having
 * finished.
 */
package com.rentenix.name.Share;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.ads.Glob;
import com.jjjagani.selfiecamera.b620photo.R;
import com.rentenix.name.Activity.Activity_Option;
import com.rentenix.name.Filter.Activity_Filter;
import com.pesonal.adsdk.AppManage;

import java.io.File;

public class Activity_ShareImage extends AppCompatActivity implements View.OnClickListener {
    static int requestCode;
    public static final String TAG = "ShareActivity";
    private Bitmap bitmap;
    /**
     * File for the path in Glob.shareuri, set in onCreate and handed to FileProvider by the share
     * cases to get a content URI.
     */
    public File outputFile;
    Intent shareIntent;

    private ImageView Iv_back_save;
    ImageView Iv_home;
    private ImageView finalimg;
    private ImageView home;
    private ImageView iv_Hike;
    private ImageView iv_facebook;
    private ImageView iv_instragram;
    private ImageView iv_more;
    private ImageView iv_tiwetter;
    private ImageView iv_whatsapp;
    Uri photoURI;
    TextView tvFinalImagePath;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_new);
        // Each banner call is given a separate container view from the layout, ads1 and ads2.
        AppManage.getInstance(this).banner(findViewById(R.id.ads1));
        AppManage.getInstance(this).banner(findViewById(R.id.ads2));

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // bindview runs before outputFile is assigned; this order holds only because outputFile is
        // read inside click handlers, which cannot fire before onCreate returns.
        bindview();
        this.outputFile = new File(Glob.shareuri);

    }

    /**
     * Looks up each view from activity_share_new and makes this activity its click listener,
     * except finalimg, which gets its own listener that opens the preview dialog.
     */
    private void bindview() {

        this.Iv_back_save = findViewById(R.id.Iv_back_save);
        this.Iv_back_save.setOnClickListener(this);

        Iv_home = findViewById(R.id.Iv_home);
        Iv_home.setOnClickListener(this);

        this.finalimg = findViewById(R.id.finalimg);
        // The path string is parsed as a URI and decoded straight into the view, so the thumbnail
        // and the full preview show the same file.
        finalimg.setImageURI(Uri.parse(Glob.shareuri));
        this.finalimg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Dialog dialog = new Dialog(Activity_ShareImage.this,
                        android.R.style.Theme_Translucent);
                DisplayMetrics displaymetrics = new DisplayMetrics();
                Activity_ShareImage.this.getWindowManager()
                        .getDefaultDisplay().getMetrics(displaymetrics);
                // The dialog is sized to the full display.
                int height = displaymetrics.heightPixels;
                int width = displaymetrics.widthPixels;
                // The title feature must be dropped before setContentView or the call throws.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The preview hides the status bar like the activity does.
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.setContentView(R.layout.activity_full_image_disply);
                dialog.getWindow().setLayout(width, height);
                // Tapping outside the image closes the preview; the back key also cancels a Dialog
                // by default.
                dialog.setCanceledOnTouchOutside(true);
                ((ImageView) dialog.findViewById(R.id.iv_image))
                        .setImageURI(Uri.parse(Glob.shareuri));
                dialog.show();
            }
        });

        tvFinalImagePath = findViewById(R.id.tvFinalImagePath);
        // A TextView set to marquee ellipsizing only scrolls while selected, so long paths can
        // scroll into view.
        tvFinalImagePath.setSelected(true);

        tvFinalImagePath.setText(Glob.shareuri);


        iv_whatsapp = findViewById(R.id.iv_whatsapp);
        iv_whatsapp.setOnClickListener(this);
        iv_facebook = findViewById(R.id.iv_facebook);
        iv_facebook.setOnClickListener(this);
        iv_instragram = findViewById(R.id.iv_instragram);
        iv_instragram.setOnClickListener(this);


        iv_more = findViewById(R.id.iv_more);
        iv_more.setOnClickListener(this);
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onClick(View v) {
        this.shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        this.shareIntent.setType("image/*");
        this.shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                Glob.app_name + " Created By : " + Glob.app_link
                        + getPackageName());
        this.shareIntent.putExtra(android.content.Intent.EXTRA_STREAM,
                Uri.fromFile(new File(Glob.shareuri)));
        // Each case ends in return, so at most one action runs per tap; ids that match no case do
        // nothing beyond the intent built above.
        switch (v.getId()) {

            case R.id.Iv_back_save:
                startActivity(
                        new Intent(getApplicationContext(), Activity_Filter.class));
                finish();
                return;
            case R.id.Iv_home:
                final Intent   homeIntent = new Intent(this, Activity_Option.class);
                // The home screen starts as the only activity in a fresh task.
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                // homeIntent is started only from callbackCall, so navigation waits until
                // AppManage reports the interstitial flow is done.
                AppManage.getInstance(this).show_INTERSTIAL
                        (this, true, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(homeIntent);
                    }
                });

                return;

            case es.dmoral.toasty.R.id.home:
                startActivity(
                        new Intent(getApplicationContext(), Activity_Option.class));
                finish();
                return;




            case R.id.iv_whatsapp:

                // getUriForFile needs this authority to match a provider declared in the manifest
                // and the file to lie under one of its configured paths, otherwise it throws
                // IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(Activity_ShareImage.this, "com.jjjagani.selfiecamera.b620photo.provider", this.outputFile);
                Intent shareintent1 = new Intent(Intent.ACTION_SEND);
                shareintent1.setType("image/*");
                shareintent1.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Created By : " + Glob.app_link + getPackageName());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    shareintent1.putExtra(Intent.EXTRA_STREAM, photoURI);
                } else {
                    shareintent1.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Glob.shareuri)));
                }
                // setPackage limits delivery to one app; if that package is absent startActivity
                // throws ActivityNotFoundException, which the catch turns into a toast.
                try {
                    shareintent1.setPackage("com.whatsapp");
                    startActivity(shareintent1);
                } catch (Exception e2) {
                    Toast.makeText(getApplicationContext(), "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                return;


            // Same steps as the case above, aimed at a different app package and with its own
            // toast text.
            case R.id.iv_facebook:

                Uri photoURI2 = FileProvider.getUriForFile(Activity_ShareImage.this, "com.jjjagani.selfiecamera.b620photo.provider", this.outputFile);
                Intent shareintent2 = new Intent(Intent.ACTION_SEND);
                shareintent2.setType("image/*");
                shareintent2.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Created By : " + Glob.app_link + getPackageName());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    shareintent2.putExtra(Intent.EXTRA_STREAM, photoURI2);
                } else {
                    shareintent2.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Glob.shareuri)));
                }
                try {
                    shareintent2.setPackage("com.facebook.katana");
                    startActivity(shareintent2);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                return;


            // Same steps again for a third app package.
            case R.id.iv_instragram:

                Uri photoURI3 = FileProvider.getUriForFile(Activity_ShareImage.this, "com.jjjagani.selfiecamera.b620photo.provider", outputFile);
                Intent shareintent3 = new Intent(android.content.Intent.ACTION_SEND);
                shareintent3.setType("image/*");

                shareintent3.putExtra(android.content.Intent.EXTRA_TEXT, Glob.app_name + " Created By : " + Glob.app_link + getPackageName());

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    shareintent3.putExtra(android.content.Intent.EXTRA_STREAM, photoURI3);
                } else {
                    shareintent3.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(new File(Glob.shareuri)));
                }
                try {
                    shareintent3.setPackage("com.instagram.android");
                    startActivity(shareintent3);
                } catch (Exception e2) {
                    Toast.makeText(getApplicationContext(), "Instragram doesn't installed", Toast.LENGTH_LONG).show();
                }
                return;

            case R.id.iv_more:

                Uri photoURI4 = FileProvider.getUriForFile(Activity_ShareImage.this, "com.jjjagani.selfiecamera.b620photo.provider", outputFile);
                Intent shareintent4 = new Intent(android.content.Intent.ACTION_SEND);
                shareintent4.setType("image/*");

                // This caption uses Glob.Edit_Folder_name and "Create By" instead of the app name
                // and "Created By" used by the other cases.
                shareintent4.putExtra(android.content.Intent.EXTRA_TEXT, Glob.Edit_Folder_name + " Create By : " + Glob.app_link + getPackageName());

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    shareintent4.putExtra(android.content.Intent.EXTRA_STREAM, photoURI4);
                } else {
                    shareintent4.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(new File(Glob.shareuri)));
                }


                startActivity(Intent.createChooser(shareintent4, "Share Image using"));


                return;

        }
    }

    /**
     * Starts the option screen without calling super or finish, so this activity stays on the back
     * stack beneath it.
     */
    public void onBackPressed() {
        startActivity(new Intent(this, Activity_Option.class));
    }
}
