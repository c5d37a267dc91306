/*
 * Runs a text editing screen where the user types into one EditText and styles it with fonts,
 * size, opacity, solid colors, bitmap and gradient shaders, shadows, bold, italic, underline,
 * strike-through and alignment, then renders the framed text to a cropped bitmap. Most controls
 * change the whole view, but the color, shader and shadow-color actions first call
 * updateSelection, which saves a partial selection as a SelectedTextData entry in the list chosen
 * by the view's tag. setShaderonSelected and setColoronSelected later update those entries and
 * rebuild spans from them. onClick handles every button by view id, and the mode strings decide
 * whether an action targets the whole view or the stored spans. Saving draws FLText, trims
 * transparent edges, stores the result in the static finalBitmapText and finishes with RESULT_OK;
 * savePhoto, SaveThread and scanPhoto write a PNG and register it with the media scanner.
 */
package com.rentenix.name.Filter.Text;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.jjjagani.selfiecamera.b620photo.R;
import com.pesonal.adsdk.AppManage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The activity is its own View.OnClickListener, so bind() registers this one object on every
 * button and onClick tells them apart by view id.
 */
public class Activity_TextEffect extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the cropped render set on save. Being static, it stays reachable after finish(). It is
     * null until a save happens, and also when every pixel of the render was transparent.
     */
    public static Bitmap finalBitmapText = null;
    FrameLayout FLText;
    EditText texteffect_tabtxt_demo;
    private FontList_Adapter adapterFont;
    ArrayList<Typeface> fontList;
    /**
     * One list of span entries per tag value: arrayfortv for "text_tv", arrayfortv1 for "text_tv1"
     * and so on up to arrayfortv4 for "text_tv4". addSelectionData appends to the list matching
     * the EditText's tag, and the color picker, shader and color paths read or update that same
     * list.
     */
    ArrayList<SelectedTextData> arrayfortv = new ArrayList<>();
    ArrayList<SelectedTextData> arrayfortv1 = new ArrayList<>();
    ArrayList<SelectedTextData> arrayfortv2 = new ArrayList<>();
    ArrayList<SelectedTextData> arrayfortv3 = new ArrayList<>();
    ArrayList<SelectedTextData> arrayfortv4 = new ArrayList<>();
    ProgressDialog savingProcessing;
    SeekBar opacity_seek, size_seek, shadow_seekbar;
    RelativeLayout color_rel, shadow_rel, opacity_rel;
    LinearLayout shader_rel;
    Button sd_color, underline, strike, alignLeftButton, alignCenterButton,
            alignRightButton, gradiend_color, clearShaderButton, bold,
            sh1, sh2, sh3, sh4, sh5, sh6, sh7, sh8, sh9, sh10, sh11, sh12, sh13, sh14, sh15, sh16, sh17, sh18, sh19, sh20,
            sh21, sh22, sh23, sh24, sh25, sh26, sh27, sh28, sh29, sh30, sh31, sh32, sh33, sh34, sh35, sh36, italic;
    RelativeLayout top_option;
    LinearLayout la_size, la_color, la_shader, la_shadow;
    ImageView ivSave, ivBack;
    /**
     * Last solid color applied, white at start. The opacity slider rebuilds the text color from
     * this value's red, green and blue with the slider value as alpha, so each color path must
     * store its color here or the slider would bring back an older color.
     */
    int existingcolor = Color.WHITE;
    /**
     * Selection bounds shared by updateSelection and addSelectionData. Both methods reset them to
     * 0 and the text length before reading the EditText's selection, so values left over from an
     * earlier call never carry over.
     */
    int max = 0, min = 0;
    /**
     * Each mode starts equal to the value its check compares with ("textclr", "textshader",
     * "textshadow"). Color, shader and shadow actions therefore take their whole-view branch; a
     * different value would route color and shader actions to the span lists instead.
     */
    String modeClrSelection = "textclr", modefontselection = "textfont", modeformatselection = "textformat",
            modeshaderselection = "textshader", modeshadowselection = "textshadow";
    /**
     * Gate for the opacity slider: while true, a user drag recolors the text with the new alpha.
     */
    boolean opacityflag = true;
    int punchopcityprogress = 255;
    boolean selectFocus = true;
    private int mWidth;
    private int mHeight;
    private GradientManager mGradientManager;
    private Shader shader;
    private Random mRandom = new Random();

    int selectionStart;
    int selectionEnd;
    int textopacityprogress = 255;
    private Spinner spinnerFont;

    MediaScannerConnection msConn;
    public String str, linkSave = "";

    /**
     * shr1 to shr5 hold the shader name copied into new span entries for each tag, where "null"
     * means no shader in the span rebuild. ft1 to ft5 hold a font asset path for each tag, where
     * the empty string tells the rebuild to keep the view's current typeface.
     */
    String quoteReceived = "", shr1 = "null", shr2 = "null", shr3 = "null", shr4 = "null", shr5 = "null", ft1 = "", ft2 = "", ft3 = "", ft4 = "", ft5 = "";
    /**
     * shadowcolor feeds the shadow slider and the shadow color dialog, starting at black. textSize
     * starts at 30, matching the size slider's first progress value.
     */
    int shadowcolor = Color.BLACK,
            textSize = 30;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the banner lookup and bind(), because both find views by
        // id in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_effect);
        // Passes the ads1 container to AppManage's banner call.
        AppManage.getInstance(this).banner(findViewById(R.id.ads1));

        // FLAG_FULLSCREEN is passed as both the flags and the mask, so only that bit of the window
        // flags changes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        bind();
    }

    /**
     * Looks up every control, wires click and slider listeners and fills the font spinner. The
     * starting values of the shadow and size sliders are set before their listeners are attached,
     * so those first setProgress calls leave the text unchanged.
     */
    private void bind() {
        texteffect_tabtxt_demo = findViewById(R.id.texteffect_tabtxt_demo);
        alignLeftButton = findViewById(R.id.g1);
        alignCenterButton = findViewById(R.id.g2);
        alignRightButton = findViewById(R.id.g3);
        bold = findViewById(R.id.bold);
        italic = findViewById(R.id.italic);
        underline = findViewById(R.id.underline);
        strike = findViewById(R.id.strike);

        alignLeftButton.setOnClickListener(this);
        alignCenterButton.setOnClickListener(this);
        alignRightButton.setOnClickListener(this);
        bold.setOnClickListener(this);
        italic.setOnClickListener(this);
        underline.setOnClickListener(this);
        strike.setOnClickListener(this);

        opacity_seek = findViewById(R.id.opacity_seek);
        ivBack = findViewById(R.id.ivBack);
        // The on-screen back icon goes through the same onBackPressed path as the system back key.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Only user drags change the text here. The setProgress(255) calls in the color paths
        // arrive with fromUser false and just move the thumb.
        opacity_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser == true) {
                    if (opacityflag) {
                        selectFocus = true;

                        // Progress 0 is raised to 1, so this slider never sets alpha 0. Example:
                        // with existingcolor white and progress 128, Color.argb(128, 255, 255,
                        // 255) gives half-transparent white; only the alpha changes, and the value
                        // is kept in textopacityprogress.
                        if (progress == 0)
                            progress = 1;
                        textopacityprogress = progress;
                        texteffect_tabtxt_demo.setTextColor(Color.argb(progress, Color.red(existingcolor), Color.green(existingcolor), Color.blue(existingcolor)));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        la_size = findViewById(R.id.la_size);
        la_size.setOnClickListener(this);
        la_color = findViewById(R.id.la_color);
        la_color.setOnClickListener(this);
        la_shader = findViewById(R.id.la_shader);
        la_shader.setOnClickListener(this);
        la_shadow = findViewById(R.id.la_shadow);
        la_shadow.setOnClickListener(this);
        top_option = findViewById(R.id.top_option);
        shadow_rel = findViewById(R.id.shadow_rel);
        color_rel = findViewById(R.id.color_rel);
        opacity_rel = findViewById(R.id.opacity_rel);
        shader_rel = findViewById(R.id.shader_rel);
        FLText = findViewById(R.id.FLText);

        // fontList must be built before the adapter is created below, since the adapter is given
        // that list.
        setFontListForGrid();
        spinnerFont = findViewById(R.id.spinnerFont);
        adapterFont = new FontList_Adapter(Activity_TextEffect.this, fontList, "Font");
        gradiend_color = findViewById(R.id.gradiend_color);
        gradiend_color.setOnClickListener(this);
        spinnerFont.setAdapter(adapterFont);
        spinnerFont.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Position 0 applies loadFont1 through position 17 applying loadFont18, the same order
            // setFontListForGrid filled the adapter with, so the row shown and the font applied
            // match. A position above 17 changes nothing.
            public void onItemSelected(AdapterView item, View v, int position, long id) {

                if (position == 0) {
                    texteffect_tabtxt_demo.setTypeface(FontFace.loadFont1(Activity_TextEffect.this));
                } else if (position == 1) {
                    texteffect_tabtxt_demo.setTypeface(FontFace.loadFont2(Activity_TextEffect.this));
                } else if (position == 2) {
                    texteffect_tabtxt_demo.setTypeface(FontFace.loadFont3(Activity_TextEffect.this));
                } else if (position == 3) {
                    texteffect_tabtxt_demo.setTypeface(FontFace.loadFont4(Activity_TextEffect.this));
                } else if (position == 4) {
                    texteffect_tabtxt_demo.setTypeface(FontFace.loadFont5(Activity_TextEffect.this));
                } else if (position == 5) {
                    texteffect_tabtxt_demo.setTypeface(FontFace.loadFont6(Activity_TextEffect.this));
                } else if (position == 6) {
                    texteffect_tabtxt_demo.setTypeface(FontFace.loadFont7(Activity_TextEffect.this));
                } else if (position == 7) {
                    texteffect_tabtxt_demo.setTypeface(FontFace.loadFont8(Activity_TextEffect.this));
                } else if (position == 8) {
                    texteffect_tabtxt_demo.setTypeface(FontFace.loadFont9(Activity_TextEffect.this));
                } else if (position == 9) {
                    texteffect_tabtxt_demo.setTypeface(FontFace.loadFont10(Activity_TextEffect.this));
                } else if (position == 10) {
                    texteffect_tabtxt_demo.setTypeface(FontFace.loadFont11(Activity_TextEffect.this));
                } else if (position == 11) {
                    texteffect_tabtxt_demo.setTypeface(FontFace.loadFont12(Activity_TextEffect.this));
                } else if (position == 12) {
                    texteffect_tabtxt_demo.setTypeface(FontFace.loadFont13(Activity_TextEffect.this));
                } else if (position == 13) {
                    texteffect_tabtxt_demo.setTypeface(FontFace.loadFont14(Activity_TextEffect.this));
                } else if (position == 14) {
                    texteffect_tabtxt_demo.setTypeface(FontFace.loadFont15(Activity_TextEffect.this));
                } else if (position == 15) {
                    texteffect_tabtxt_demo.setTypeface(FontFace.loadFont16(Activity_TextEffect.this));
                } else if (position == 16) {
                    texteffect_tabtxt_demo.setTypeface(FontFace.loadFont17(Activity_TextEffect.this));
                } else if (position == 17) {
                    texteffect_tabtxt_demo.setTypeface(FontFace.loadFont18(Activity_TextEffect.this));
                }

            }

            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        // The button with id sh removes the shader; sh1 to sh36 apply the drawable of the same
        // name, as handled in onClick.
        clearShaderButton = findViewById(R.id.sh);
        clearShaderButton.setOnClickListener(this);
        sh1 = findViewById(R.id.sh1);
        sh1.setOnClickListener(this);
        sh2 = findViewById(R.id.sh2);
        sh2.setOnClickListener(this);
        sh3 = findViewById(R.id.sh3);
        sh3.setOnClickListener(this);
        sh4 = findViewById(R.id.sh4);
        sh4.setOnClickListener(this);
        sh5 = findViewById(R.id.sh5);
        sh5.setOnClickListener(this);
        sh6 = findViewById(R.id.sh6);
        sh6.setOnClickListener(this);
        sh7 = findViewById(R.id.sh7);
        sh7.setOnClickListener(this);
        sh8 = findViewById(R.id.sh8);
        sh8.setOnClickListener(this);
        sh9 = findViewById(R.id.sh9);
        sh9.setOnClickListener(this);
        sh10 = findViewById(R.id.sh10);
        sh10.setOnClickListener(this);
        sh11 = findViewById(R.id.sh11);
        sh11.setOnClickListener(this);
        sh12 = findViewById(R.id.sh12);
        sh12.setOnClickListener(this);
        sh13 = findViewById(R.id.sh13);
        sh13.setOnClickListener(this);
        sh14 = findViewById(R.id.sh14);
        sh14.setOnClickListener(this);
        sh15 = findViewById(R.id.sh15);
        sh15.setOnClickListener(this);
        sh16 = findViewById(R.id.sh16);
        sh16.setOnClickListener(this);
        sh17 = findViewById(R.id.sh17);
        sh17.setOnClickListener(this);
        sh18 = findViewById(R.id.sh18);
        sh18.setOnClickListener(this);
        sh19 = findViewById(R.id.sh19);
        sh19.setOnClickListener(this);
        sh20 = findViewById(R.id.sh20);
        sh20.setOnClickListener(this);
        sh21 = findViewById(R.id.sh21);
        sh21.setOnClickListener(this);
        sh22 = findViewById(R.id.sh22);
        sh22.setOnClickListener(this);
        sh23 = findViewById(R.id.sh23);
        sh23.setOnClickListener(this);
        sh24 = findViewById(R.id.sh24);
        sh24.setOnClickListener(this);
        sh25 = findViewById(R.id.sh25);
        sh25.setOnClickListener(this);
        sh26 = findViewById(R.id.sh26);
        sh26.setOnClickListener(this);
        sh27 = findViewById(R.id.sh27);
        sh27.setOnClickListener(this);
        sh28 = findViewById(R.id.sh28);
        sh28.setOnClickListener(this);
        sh29 = findViewById(R.id.sh29);
        sh29.setOnClickListener(this);
        sh30 = findViewById(R.id.sh30);
        sh30.setOnClickListener(this);
        sh31 = findViewById(R.id.sh31);
        sh31.setOnClickListener(this);
        sh32 = findViewById(R.id.sh32);
        sh32.setOnClickListener(this);
        sh33 = findViewById(R.id.sh33);
        sh33.setOnClickListener(this);
        sh34 = findViewById(R.id.sh34);
        sh34.setOnClickListener(this);
        sh35 = findViewById(R.id.sh35);
        sh35.setOnClickListener(this);
        sh36 = findViewById(R.id.sh36);
        sh36.setOnClickListener(this);

        sd_color = findViewById(R.id.sd_color);
        sd_color.setOnClickListener(this);
        ivSave = findViewById(R.id.ivSave);
        ivSave.setOnClickListener(this);

        shadow_seekbar = findViewById(R.id.shadow_seekBar);
        // Set before the listener exists, so this starting value puts no shadow on the text by
        // itself.
        shadow_seekbar.setProgress(1);
        shadow_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Integer division happens before the float conversion: progress 7 gives 3, so
                // radius, dx and dy all become 3.0; progress 1 gives 0, and a radius of 0 means
                // Paint draws no shadow.
                float progressFloat = progress / 2;
                if (fromUser == true) {
                    selectFocus = true;
                    // updateSelection runs before the shadow is applied, so a partial selection is
                    // recorded with the shadow values it had before this change.
                    updateSelection();
                    // A shadow color of 0 is fully transparent, so it is replaced with black to
                    // keep the shadow visible.
                    if (shadowcolor == 0)
                        shadowcolor = Color.BLACK;
                    // In whole-view mode the same value is used for blur radius and both offsets,
                    // so the shadow grows down and to the right as the slider moves.
                    if (modeshadowselection.equals("textshadow")) {
                        texteffect_tabtxt_demo.setShadowLayer(progressFloat, progressFloat, progressFloat, shadowcolor);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        size_seek = findViewById(R.id.size_seek);
        // The range is 0 to 70. The value goes to setTextSize(float), which TextView reads as
        // scaled pixels, so progress 30 means 30sp and progress 0 gives size 0.
        size_seek.setMax(70);
        size_seek.setProgress(30);
        size_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Unlike the opacity and shadow sliders there is no fromUser check, so any later
                // programmatic setProgress on this slider would also resize the text.
                textSize = progress;
                texteffect_tabtxt_demo.setTextSize(textSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }


    /**
     * Loads the 18 typefaces in the order the spinner handler uses, through the application
     * context. Adding a font means adding it here and a matching position branch in the spinner
     * handler.
     */
    private void setFontListForGrid() {
        fontList = new ArrayList<Typeface>();
        fontList.add(FontFace.loadFont1(getApplicationContext()));
        fontList.add(FontFace.loadFont2(getApplicationContext()));
        fontList.add(FontFace.loadFont3(getApplicationContext()));
        fontList.add(FontFace.loadFont4(getApplicationContext()));
        fontList.add(FontFace.loadFont5(getApplicationContext()));
        fontList.add(FontFace.loadFont6(getApplicationContext()));
        fontList.add(FontFace.loadFont7(getApplicationContext()));
        fontList.add(FontFace.loadFont8(getApplicationContext()));
        fontList.add(FontFace.loadFont9(getApplicationContext()));
        fontList.add(FontFace.loadFont10(getApplicationContext()));
        fontList.add(FontFace.loadFont11(getApplicationContext()));
        fontList.add(FontFace.loadFont12(getApplicationContext()));
        fontList.add(FontFace.loadFont13(getApplicationContext()));
        fontList.add(FontFace.loadFont14(getApplicationContext()));
        fontList.add(FontFace.loadFont15(getApplicationContext()));
        fontList.add(FontFace.loadFont16(getApplicationContext()));
        fontList.add(FontFace.loadFont17(getApplicationContext()));
        fontList.add(FontFace.loadFont18(getApplicationContext()));

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.colorpicker:
                selectFocus = true;
                // A partial selection is recorded first; then existingcolor is set so the dialog
                // opens on the current color.
                updateSelection();
                if (modeClrSelection.equals("textclr")) {
                    existingcolor = texteffect_tabtxt_demo.getCurrentTextColor();
                } else {
                    // Span mode: the dialog starts from the color of the first stored entry for
                    // the current tag. When that list is empty, existingcolor is left as it was.
                    ArrayList<SelectedTextData> array = null;
                    if (texteffect_tabtxt_demo.getTag().equals("text_tv")) {
                        array = arrayfortv;
                    } else if (texteffect_tabtxt_demo.getTag().equals("text_tv1")) {
                        array = arrayfortv1;
                    } else if (texteffect_tabtxt_demo.getTag().equals("text_tv2")) {
                        array = arrayfortv2;
                    } else if (texteffect_tabtxt_demo.getTag().equals("text_tv3")) {
                        array = arrayfortv3;
                    } else if (texteffect_tabtxt_demo.getTag().equals("text_tv4")) {
                        array = arrayfortv4;
                    }
                    if (array.size() > 0)
                        existingcolor = array.get(0).getText_color();
                }

                // The dialog is seeded with existingcolor. onOk applies the pick to the whole view
                // or, in span mode, clears the entries' shaders and recolors them; cancel changes
                // nothing.
                AmbilWarnaDialog dialog = new AmbilWarnaDialog(Activity_TextEffect.this, existingcolor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        // color is the color selected by the user.
                        if (modeClrSelection.equals("textclr")) {
                            texteffect_tabtxt_demo.postInvalidate();
                            texteffect_tabtxt_demo.requestLayout();
                            texteffect_tabtxt_demo.setTextColor(color);
                            existingcolor = color;
                        } else {
                            // Entry shaders are set to "null" first, so no stored bitmap shader
                            // covers the new color when the spans are rebuilt.
                            setShaderonSelected("null");
                            setColoronSelected(color);
                            existingcolor = color;
                        }
                        // Moves the opacity thumb back to full; as a programmatic change it does
                        // not touch the text color.
                        opacity_seek.setProgress(255);

                    }

                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                        // cancel was selected by the user
                    }
                });
                dialog.show();
                break;
            case R.id.gradiend_color:
                // Size is read at click time, after layout, so the gradient spans the EditText's
                // current width and height.
                mWidth = texteffect_tabtxt_demo.getWidth();
                mHeight = texteffect_tabtxt_demo.getHeight();
                mGradientManager = new GradientManager(this, new Point(mWidth, mHeight));
                // nextInt(3) yields 0, 1 or 2, choosing a linear, radial or sweep gradient with
                // equal chance.
                final int randGradient = mRandom.nextInt(3);
                if (randGradient == 0) {
                    shader = mGradientManager.getRandomLinearGradient();
                } else if (randGradient == 1) {
                    shader = mGradientManager.getRandomRadialGradient();
                } else {
                    shader = mGradientManager.getRandomSweepGradient();
                }

                // The view draws through a software layer, then the gradient is set on its Paint.
                // While a Paint has a shader, the shader decides glyph colors, so the gradient
                // replaces the solid color. This path records no span entry.
                texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                texteffect_tabtxt_demo.getPaint().setShader(shader);

                break;
            case R.id.sd_color:
                selectFocus = true;

                // The dialog starts from the view's current shadow color in whole-view mode,
                // otherwise from the value kept in shadowcolor.
                if (modeshadowselection.equals("textshadow")) {
                    shadowcolor = texteffect_tabtxt_demo.getShadowColor();
                }

                AmbilWarnaDialog dialog1 = new AmbilWarnaDialog(Activity_TextEffect.this, shadowcolor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        // color is the color selected by the user.
                        updateSelection();
                        if (modeshadowselection.equals("textshadow")) {
                            // Only the color changes; radius and offsets are read back from the
                            // view. While the radius is still 0, Paint draws no shadow, so the new
                            // color becomes visible once the shadow slider has set a radius.
                            texteffect_tabtxt_demo.setShadowLayer(texteffect_tabtxt_demo.getShadowRadius(), texteffect_tabtxt_demo.getShadowDx(),
                                    texteffect_tabtxt_demo.getShadowDy(), color);
                            shadowcolor = color;
                        }
                    }

                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                        // cancel was selected by the user
                    }
                });
                dialog1.show();
                break;
            case R.id.bold:
                // Toggles bold while keeping italic. Traces: NORMAL becomes BOLD | 0 = BOLD;
                // ITALIC becomes BOLD_ITALIC; BOLD is rebuilt as NORMAL; BOLD_ITALIC is first
                // rebuilt as NORMAL and then ITALIC is applied again, leaving italic only.
                if (texteffect_tabtxt_demo.getTypeface().getStyle() == Typeface.BOLD) {
                    {
                        texteffect_tabtxt_demo.setTypeface(Typeface.create(texteffect_tabtxt_demo.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                    }
                } else if (texteffect_tabtxt_demo.getTypeface().getStyle() == Typeface.BOLD_ITALIC) {

                    // Typeface.create with NORMAL strips the style first, so the next line ORs
                    // ITALIC with NORMAL and gets plain italic.
                    texteffect_tabtxt_demo.setTypeface(Typeface.create(texteffect_tabtxt_demo.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);

                    texteffect_tabtxt_demo.setTypeface(texteffect_tabtxt_demo.getTypeface(), Typeface.ITALIC | texteffect_tabtxt_demo.getTypeface().getStyle());
                } else {
                    // setTypeface with a style asks TextView for those bits; when the typeface
                    // lacks them, TextView turns on fake bold or text skew on its Paint.
                    texteffect_tabtxt_demo.setTypeface(texteffect_tabtxt_demo.getTypeface(), Typeface.BOLD | texteffect_tabtxt_demo.getTypeface().getStyle());
                }
                // Redraws and remeasures, since bold glyphs can take more width than regular ones.
                texteffect_tabtxt_demo.invalidate();
                texteffect_tabtxt_demo.requestLayout();
                break;

            case R.id.italic:
                // Mirror of the bold toggle for italic: NORMAL becomes ITALIC, BOLD becomes
                // BOLD_ITALIC, ITALIC becomes NORMAL, and BOLD_ITALIC is reset to NORMAL and then
                // given BOLD back.
                if (texteffect_tabtxt_demo.getTypeface().getStyle() == Typeface.ITALIC) {
                    {
                        texteffect_tabtxt_demo.setTypeface(Typeface.create(texteffect_tabtxt_demo.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                    }
                } else if (texteffect_tabtxt_demo.getTypeface().getStyle() == Typeface.BOLD_ITALIC) {

                    texteffect_tabtxt_demo.setTypeface(Typeface.create(texteffect_tabtxt_demo.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);

                    texteffect_tabtxt_demo.setTypeface(texteffect_tabtxt_demo.getTypeface(), Typeface.BOLD | texteffect_tabtxt_demo.getTypeface().getStyle());
                } else {
                    texteffect_tabtxt_demo.setTypeface(texteffect_tabtxt_demo.getTypeface(), Typeface.ITALIC | texteffect_tabtxt_demo.getTypeface().getStyle());
                }
                break;
            case R.id.underline:

                // The mask test looks only at the underline bit, so other paint flags such as
                // strike-through survive the toggle. Both this and the strike toggle act on the
                // whole view's Paint and record no span.
                if ((texteffect_tabtxt_demo.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != Paint.UNDERLINE_TEXT_FLAG) {
                    texteffect_tabtxt_demo.setPaintFlags(texteffect_tabtxt_demo.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                } else {
                    texteffect_tabtxt_demo.setPaintFlags(texteffect_tabtxt_demo.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));

                }
                break;
            case R.id.strike:
                // The same bit toggle for strike-through: OR sets the bit, AND with its complement
                // clears it.
                if ((texteffect_tabtxt_demo.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != Paint.STRIKE_THRU_TEXT_FLAG) {
                    texteffect_tabtxt_demo.setPaintFlags(texteffect_tabtxt_demo.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                } else {
                    texteffect_tabtxt_demo.setPaintFlags(texteffect_tabtxt_demo.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));

                }

                break;
            case R.id.ivSave:
                // Focus and any composing text are cleared before the frame is drawn to a bitmap.
                texteffect_tabtxt_demo.clearFocus();
                texteffect_tabtxt_demo.clearComposingText();
                // Empty text is refused with an error on the field and the screen stays open.
                // Otherwise FLText is rendered, cropped and stored, and the caller gets RESULT_OK;
                // finalBitmapText can still be null when every pixel of the frame is transparent.
                if (!texteffect_tabtxt_demo.getText().toString().isEmpty()) {
                    finalBitmapText = getbitmap(FLText);

                    setResult(RESULT_OK);
                    finish();
                } else {
                    texteffect_tabtxt_demo.setError("Please Enter Text");
                }
                break;
            case R.id.c1:
                // Each preset color first calls AppManage's interstitial with an empty callback.
                // The color code below does not wait for that callback; it runs as soon as the
                // call returns.
                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {
                    }
                });
                selectFocus = true;
                // A partial selection is saved with the color it had before this change.
                updateSelection();
                opacity_seek.setProgress(255);
                if (modeClrSelection.equals("textclr")) {
                    // The Paint shader is cleared first, because while a shader is set it, not the
                    // text color, decides the glyph colors.
                    texteffect_tabtxt_demo.getPaint().setShader(null);
                    texteffect_tabtxt_demo.postInvalidate();
                    texteffect_tabtxt_demo.requestLayout();
                    // Whole-view mode: the solid color is applied and kept in existingcolor, which
                    // becomes the new base for the opacity slider.
                    texteffect_tabtxt_demo.setTextColor(Color.RED);
                    existingcolor = Color.RED;
                } else {
                    // Span mode: stored shaders are set to "null" and every entry in the tag's
                    // list is recolored, not only the newest selection.
                    setShaderonSelected("null");
                    setColoronSelected(Color.RED);
                    existingcolor = Color.RED;
                }

                break;
            case R.id.c2:
                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Same order as the red button: record the selection, reset the opacity thumb,
                // then apply the color.
                updateSelection();
                opacity_seek.setProgress(255);
                if (modeClrSelection.equals("textclr")) {
                    // Clearing the shader here is what lets the new solid color show through after
                    // a bitmap or gradient shader.
                    texteffect_tabtxt_demo.getPaint().setShader(null);
                    texteffect_tabtxt_demo.postInvalidate();
                    texteffect_tabtxt_demo.requestLayout();
                    texteffect_tabtxt_demo.setTextColor(Color.GREEN);
                    existingcolor = Color.GREEN;
                } else {
                    setShaderonSelected("null");
                    setColoronSelected(Color.GREEN);
                    existingcolor = Color.GREEN;
                }

                break;
            case R.id.c3:
                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // The selection is saved before the color changes, so a saved entry holds the
                // earlier color.
                updateSelection();
                opacity_seek.setProgress(255);
                if (modeClrSelection.equals("textclr")) {
                    texteffect_tabtxt_demo.getPaint().setShader(null);
                    texteffect_tabtxt_demo.postInvalidate();
                    texteffect_tabtxt_demo.requestLayout();
                    // existingcolor must follow the view's color, or a later opacity drag would
                    // bring back the previous hue.
                    texteffect_tabtxt_demo.setTextColor(Color.BLUE);
                    existingcolor = Color.BLUE;
                } else {
                    setShaderonSelected("null");
                    setColoronSelected(Color.BLUE);
                    existingcolor = Color.BLUE;
                }


                break;
            case R.id.c4:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {
                    }
                });
                selectFocus = true;
                // Like every preset, this records a partial selection before any color change.
                updateSelection();
                opacity_seek.setProgress(255);
                if (modeClrSelection.equals("textclr")) {
                    texteffect_tabtxt_demo.getPaint().setShader(null);
                    texteffect_tabtxt_demo.postInvalidate();
                    texteffect_tabtxt_demo.requestLayout();
                    // Yellow becomes the RGB the opacity slider uses from now on.
                    texteffect_tabtxt_demo.setTextColor(Color.YELLOW);
                    existingcolor = Color.YELLOW;
                } else {
                    setShaderonSelected("null");
                    setColoronSelected(Color.YELLOW);
                    existingcolor = Color.YELLOW;
                }


                break;
            case R.id.c5:
                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // The interstitial call above and this recording happen in the same click; neither
                // depends on the other's result.
                updateSelection();
                opacity_seek.setProgress(255);
                if (modeClrSelection.equals("textclr")) {
                    texteffect_tabtxt_demo.getPaint().setShader(null);
                    texteffect_tabtxt_demo.postInvalidate();
                    texteffect_tabtxt_demo.requestLayout();
                    // Pure white, which is also the field's starting value.
                    texteffect_tabtxt_demo.setTextColor(Color.WHITE);
                    existingcolor = Color.WHITE;
                } else {
                    setShaderonSelected("null");
                    setColoronSelected(Color.WHITE);
                    existingcolor = Color.WHITE;
                }


                break;
            case R.id.c6:
                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Opacity is reset along with the color, so the new color is fully opaque until
                // the slider is dragged again.
                updateSelection();
                opacity_seek.setProgress(255);
                if (modeClrSelection.equals("textclr")) {
                    texteffect_tabtxt_demo.getPaint().setShader(null);
                    texteffect_tabtxt_demo.postInvalidate();
                    texteffect_tabtxt_demo.requestLayout();
                    // With a black text color, a black shadow from the default shadow color blends
                    // into the glyphs until the shadow color is changed.
                    texteffect_tabtxt_demo.setTextColor(Color.BLACK);
                    existingcolor = Color.BLACK;
                } else {
                    setShaderonSelected("null");
                    setColoronSelected(Color.BLACK);
                    existingcolor = Color.BLACK;
                }


                break;
            case R.id.c11:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                updateSelection();
                opacity_seek.setProgress(255);
                // This and the following three presets apply fixed ARGB constants in the same way
                // as the named colors.
                if (modeClrSelection.equals("textclr")) {
                    texteffect_tabtxt_demo.getPaint().setShader(null);
                    texteffect_tabtxt_demo.postInvalidate();
                    texteffect_tabtxt_demo.requestLayout();
                    // The same constant goes to the view, existingcolor and, in span mode,
                    // setColoronSelected, so the slider and the spans agree.
                    texteffect_tabtxt_demo.setTextColor(0xffe6046e);
                    existingcolor = 0xffe6046e;
                } else {
                    setShaderonSelected("null");
                    setColoronSelected(0xffe6046e);
                    existingcolor = 0xffe6046e;
                }


                break;
            case R.id.c12:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                updateSelection();
                opacity_seek.setProgress(255);
                if (modeClrSelection.equals("textclr")) {
                    texteffect_tabtxt_demo.getPaint().setShader(null);
                    texteffect_tabtxt_demo.postInvalidate();
                    texteffect_tabtxt_demo.requestLayout();
                    // A fixed ARGB constant, applied to the whole view after the shader is
                    // cleared.
                    texteffect_tabtxt_demo.setTextColor(0xfffc9822);
                    existingcolor = 0xfffc9822;
                } else {
                    setShaderonSelected("null");
                    setColoronSelected(0xfffc9822);
                    existingcolor = 0xfffc9822;
                }


                break;
            case R.id.c13:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                updateSelection();
                opacity_seek.setProgress(255);
                if (modeClrSelection.equals("textclr")) {
                    texteffect_tabtxt_demo.getPaint().setShader(null);
                    texteffect_tabtxt_demo.postInvalidate();
                    texteffect_tabtxt_demo.requestLayout();
                    // A fixed ARGB constant; span mode would recolor every stored entry for the
                    // tag with it.
                    texteffect_tabtxt_demo.setTextColor(0xffae1b98);
                    existingcolor = 0xffae1b98;
                } else {
                    setShaderonSelected("null");
                    setColoronSelected(0xffae1b98);
                    existingcolor = 0xffae1b98;
                }


                break;
            case R.id.c14:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                updateSelection();
                opacity_seek.setProgress(255);
                if (modeClrSelection.equals("textclr")) {
                    texteffect_tabtxt_demo.getPaint().setShader(null);
                    texteffect_tabtxt_demo.postInvalidate();
                    texteffect_tabtxt_demo.requestLayout();
                    // A fixed ARGB constant, kept in existingcolor for the opacity slider.
                    texteffect_tabtxt_demo.setTextColor(0xff083975);
                    existingcolor = 0xff083975;
                } else {
                    setShaderonSelected("null");
                    setColoronSelected(0xff083975);
                    existingcolor = 0xff083975;
                }

                break;
            // Alignment sets gravity on the whole EditText and records no span.
            case R.id.g1:
                selectFocus = true;
                texteffect_tabtxt_demo.setGravity(Gravity.LEFT);
                break;
            case R.id.g2:
                selectFocus = true;
                texteffect_tabtxt_demo.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            case R.id.g3:
                selectFocus = true;
                texteffect_tabtxt_demo.setGravity(Gravity.RIGHT);
                break;
            // Opens the size and opacity area: the color, shader and shadow panels are hidden,
            // then top_option and opacity_rel are shown together or hidden together depending on
            // top_option's current state. Example: if top_option is visible, one tap hides both.
            case R.id.la_size:
                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {
                    }
                });
                color_rel.setVisibility(View.GONE);
                opacity_rel.setVisibility(View.VISIBLE);
                shader_rel.setVisibility(View.GONE);
                shadow_rel.setVisibility(View.GONE);
                if (top_option.getVisibility() != View.VISIBLE) {
                    top_option.setVisibility(View.VISIBLE);
                    opacity_rel.setVisibility(View.VISIBLE);

                } else {
                    top_option.setVisibility(View.GONE);
                    opacity_rel.setVisibility(View.GONE);
                }

                break;
            // Each panel button hides the other panel groups first and then flips its own, so
            // after any panel tap at most one group is open.
            case R.id.la_color:
                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {
                    }
                });
                top_option.setVisibility(View.GONE);
                opacity_rel.setVisibility(View.GONE);
                shader_rel.setVisibility(View.GONE);
                shadow_rel.setVisibility(View.GONE);
                if (color_rel.getVisibility() != View.VISIBLE) {
                    color_rel.setVisibility(View.VISIBLE);
                } else {
                    color_rel.setVisibility(View.GONE);
                }

                break;
            // Shows or hides the row of shader buttons; the buttons themselves are handled in the
            // sh cases below.
            case R.id.la_shader:
                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {
                    }
                });
                opacity_rel.setVisibility(View.GONE);
                top_option.setVisibility(View.GONE);
                color_rel.setVisibility(View.GONE);
                shadow_rel.setVisibility(View.GONE);
                if (shader_rel.getVisibility() != View.VISIBLE) {
                    shader_rel.setVisibility(View.VISIBLE);
                } else {
                    shader_rel.setVisibility(View.GONE);
                }
                break;
            // Shows or hides the shadow controls, the shadow slider and the sd_color button.
            case R.id.la_shadow:
                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {
                    }
                });
                opacity_rel.setVisibility(View.GONE);
                top_option.setVisibility(View.GONE);
                color_rel.setVisibility(View.GONE);
                shader_rel.setVisibility(View.GONE);
                if (shadow_rel.getVisibility() != View.VISIBLE) {
                    shadow_rel.setVisibility(View.VISIBLE);
                } else {
                    shadow_rel.setVisibility(View.GONE);
                }
                break;

            case R.id.sh:
                // Removes the shader. Whole-view mode sets a null Paint shader; span mode stores
                // "null" in every entry, so the rebuild attaches CustomShaderSpan with no shader.
                selectFocus = true;
                updateSelection();
                if (modeshaderselection.equals("textshader")) {
                    texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    texteffect_tabtxt_demo.getPaint().setShader(null);
                    texteffect_tabtxt_demo.invalidate();
                    texteffect_tabtxt_demo.requestLayout();

                } else {
                    setShaderonSelected("null");
                }
                break;
            case R.id.sh1:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Decodes drawable sh1 into a BitmapShader that mirrors the image at each edge, so
                // text wider or taller than the bitmap is still filled. The bitmap is decoded
                // again on every click.
                Shader mShader1 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh1), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                updateSelection();
                // Whole-view mode puts the shader on the EditText's Paint. Span mode passes the
                // drawable name instead, because setShaderonSelected finds the resource with
                // getIdentifier and stores the name in each entry; the string must equal the
                // drawable name.
                if (modeshaderselection.equals("textshader")) {
                    texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    texteffect_tabtxt_demo.getPaint().setShader(mShader1);
                    texteffect_tabtxt_demo.invalidate();
                    texteffect_tabtxt_demo.requestLayout();

                } else {
                    setShaderonSelected("sh1");
                }

                break;
            case R.id.sh2:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Same flow as sh1 with drawable sh2. The BitmapShader made here is used only in
                // whole-view mode; span mode rebuilds its own from the name.
                Shader mShader2 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh2), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                updateSelection();
                if (modeshaderselection.equals("textshader")) {
                    texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    texteffect_tabtxt_demo.getPaint().setShader(mShader2);
                    texteffect_tabtxt_demo.invalidate();
                    texteffect_tabtxt_demo.requestLayout();

                } else {
                    // "sh2" must match R.drawable.sh2; getIdentifier returns 0 for a name with no
                    // drawable.
                    setShaderonSelected("sh2");
                }

                break;
            case R.id.sh3:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Drawable sh3, tiled with MIRROR in both directions.
                Shader mShader3 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh3), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                updateSelection();
                // The software layer is set before the shader, as in every shader case.
                if (modeshaderselection.equals("textshader")) {
                    texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    texteffect_tabtxt_demo.getPaint().setShader(mShader3);
                    texteffect_tabtxt_demo.invalidate();
                    texteffect_tabtxt_demo.requestLayout();

                } else {
                    setShaderonSelected("sh3");
                }

                break;
            case R.id.sh4:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Drawable sh4; the selection is recorded after decoding and before the shader is
                // applied.
                Shader mShader4 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh4), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                updateSelection();
                if (modeshaderselection.equals("textshader")) {
                    texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    texteffect_tabtxt_demo.getPaint().setShader(mShader4);
                    texteffect_tabtxt_demo.invalidate();
                    texteffect_tabtxt_demo.requestLayout();

                } else {
                    // The name sent here is stored in every entry of the tag's list, replacing any
                    // earlier shader name.
                    setShaderonSelected("sh4");
                }

                break;
            case R.id.sh5:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Drawable sh5, decoded fresh on this click.
                Shader mShader5 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh5), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                updateSelection();
                if (modeshaderselection.equals("textshader")) {
                    texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    texteffect_tabtxt_demo.getPaint().setShader(mShader5);
                    texteffect_tabtxt_demo.invalidate();
                    texteffect_tabtxt_demo.requestLayout();

                } else {
                    // Span mode: the rebuild decodes the drawable again for each stored entry.
                    setShaderonSelected("sh5");
                }

                break;

            case R.id.sh6:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Drawable sh6; invalidate and requestLayout below redraw the text with it.
                Shader mShader6 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh6), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                updateSelection();
                if (modeshaderselection.equals("textshader")) {
                    texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    texteffect_tabtxt_demo.getPaint().setShader(mShader6);
                    texteffect_tabtxt_demo.invalidate();
                    texteffect_tabtxt_demo.requestLayout();

                } else {
                    setShaderonSelected("sh6");
                }

                break;
            case R.id.sh7:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Drawable sh7. Like all shader buttons, an interstitial call comes first and
                // nothing waits for its callback.
                Shader mShader7 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh7), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                updateSelection();
                if (modeshaderselection.equals("textshader")) {
                    texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    texteffect_tabtxt_demo.getPaint().setShader(mShader7);
                    texteffect_tabtxt_demo.invalidate();
                    texteffect_tabtxt_demo.requestLayout();

                } else {
                    // "sh7" stays in step with R.drawable.sh7.
                    setShaderonSelected("sh7");
                }

                break;

            case R.id.sh8:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Drawable sh8, mirrored at the edges for text larger than the image.
                Shader mShader8 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh8), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                updateSelection();
                if (modeshaderselection.equals("textshader")) {
                    texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    texteffect_tabtxt_demo.getPaint().setShader(mShader8);
                    texteffect_tabtxt_demo.invalidate();
                    texteffect_tabtxt_demo.requestLayout();

                } else {
                    setShaderonSelected("sh8");
                }

                break;

            case R.id.sh9:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Drawable sh9; in whole-view mode it replaces any gradient or earlier bitmap
                // shader on the Paint.
                Shader mShader9 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh9), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                updateSelection();
                if (modeshaderselection.equals("textshader")) {
                    texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    texteffect_tabtxt_demo.getPaint().setShader(mShader9);
                    texteffect_tabtxt_demo.invalidate();
                    texteffect_tabtxt_demo.requestLayout();

                } else {
                    // Span mode passes the name, not the shader object, so the entries keep a
                    // string they can rebuild from later.
                    setShaderonSelected("sh9");
                }

                break;

            case R.id.sh10:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Drawable sh10, decoded at full resource size.
                Shader mShader10 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh10), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                updateSelection();
                if (modeshaderselection.equals("textshader")) {
                    texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    texteffect_tabtxt_demo.getPaint().setShader(mShader10);
                    texteffect_tabtxt_demo.invalidate();
                    texteffect_tabtxt_demo.requestLayout();

                } else {
                    setShaderonSelected("sh10");
                }

                break;

            case R.id.sh11:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Drawable sh11; the earlier updateSelection call saved a partial selection with
                // the shader name it had before.
                Shader mShader11 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh11), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                updateSelection();
                if (modeshaderselection.equals("textshader")) {
                    texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    texteffect_tabtxt_demo.getPaint().setShader(mShader11);
                    texteffect_tabtxt_demo.invalidate();
                    texteffect_tabtxt_demo.requestLayout();

                } else {
                    setShaderonSelected("sh11");
                }

                break;
            case R.id.sh12:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Drawable sh12 in MIRROR tiling.
                Shader mShader12 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh12), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                updateSelection();
                if (modeshaderselection.equals("textshader")) {
                    texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    texteffect_tabtxt_demo.getPaint().setShader(mShader12);
                    texteffect_tabtxt_demo.invalidate();
                    texteffect_tabtxt_demo.requestLayout();

                } else {
                    // The name and the drawable must be renamed together, or the span path would
                    // resolve id 0.
                    setShaderonSelected("sh12");
                }

                break;
            case R.id.sh13:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Drawable sh13; the whole-view branch does not touch the span lists.
                Shader mShader13 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh13), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                updateSelection();
                if (modeshaderselection.equals("textshader")) {
                    texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    texteffect_tabtxt_demo.getPaint().setShader(mShader13);
                    texteffect_tabtxt_demo.invalidate();
                    texteffect_tabtxt_demo.requestLayout();

                } else {
                    setShaderonSelected("sh13");
                }

                break;

            case R.id.sh14:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Drawable sh14, applied to the whole view in the default mode.
                Shader mShader14 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh14), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                updateSelection();
                if (modeshaderselection.equals("textshader")) {
                    texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    texteffect_tabtxt_demo.getPaint().setShader(mShader14);
                    texteffect_tabtxt_demo.invalidate();
                    texteffect_tabtxt_demo.requestLayout();

                } else {
                    setShaderonSelected("sh14");
                }

                break;
            case R.id.sh15:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Drawable sh15, same pattern as the other shader buttons.
                Shader mShader15 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh15), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                updateSelection();
                if (modeshaderselection.equals("textshader")) {
                    texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    texteffect_tabtxt_demo.getPaint().setShader(mShader15);
                    texteffect_tabtxt_demo.invalidate();
                    texteffect_tabtxt_demo.requestLayout();

                } else {
                    // Every entry in the current tag's list takes "sh15".
                    setShaderonSelected("sh15");
                }

                break;

            case R.id.sh16:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Drawable sh16; while the shader is set, the solid text color does not show.
                Shader mShader16 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh16), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                updateSelection();
                if (modeshaderselection.equals("textshader")) {
                    texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    texteffect_tabtxt_demo.getPaint().setShader(mShader16);
                    texteffect_tabtxt_demo.invalidate();
                    texteffect_tabtxt_demo.requestLayout();

                } else {
                    setShaderonSelected("sh16");
                }

                break;

            case R.id.sh17:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Drawable sh17, decoded before the selection is recorded.
                Shader mShader17 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh17), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                updateSelection();
                if (modeshaderselection.equals("textshader")) {
                    texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    texteffect_tabtxt_demo.getPaint().setShader(mShader17);
                    texteffect_tabtxt_demo.invalidate();
                    texteffect_tabtxt_demo.requestLayout();

                } else {
                    setShaderonSelected("sh17");
                }

                break;

            case R.id.sh18:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Drawable sh18; a later preset color click clears it again.
                Shader mShader18 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh18), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                updateSelection();
                if (modeshaderselection.equals("textshader")) {
                    texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    texteffect_tabtxt_demo.getPaint().setShader(mShader18);
                    texteffect_tabtxt_demo.invalidate();
                    texteffect_tabtxt_demo.requestLayout();

                } else {
                    // "sh18" resolves through getIdentifier in this package's drawables.
                    setShaderonSelected("sh18");
                }

                break;
            case R.id.sh19:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Drawable sh19, tiled with MIRROR so seams meet as reflections.
                Shader mShader19 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh19), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                updateSelection();
                if (modeshaderselection.equals("textshader")) {
                    texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    texteffect_tabtxt_demo.getPaint().setShader(mShader19);
                    texteffect_tabtxt_demo.invalidate();
                    texteffect_tabtxt_demo.requestLayout();

                } else {
                    setShaderonSelected("sh19");
                }

                break;

            case R.id.sh20:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Drawable sh20; the software layer is kept on the view after this.
                Shader mShader20 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh20), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                updateSelection();
                if (modeshaderselection.equals("textshader")) {
                    texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    texteffect_tabtxt_demo.getPaint().setShader(mShader20);
                    texteffect_tabtxt_demo.invalidate();
                    texteffect_tabtxt_demo.requestLayout();

                } else {
                    setShaderonSelected("sh20");
                }

                break;

            case R.id.sh21:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Drawable sh21, same flow as sh1.
                Shader mShader21 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh21), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                updateSelection();
                if (modeshaderselection.equals("textshader")) {
                    texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    texteffect_tabtxt_demo.getPaint().setShader(mShader21);
                    texteffect_tabtxt_demo.invalidate();
                    texteffect_tabtxt_demo.requestLayout();

                } else {
                    // Span mode rebuilds spans only for the "text_tv" list; the other lists just
                    // store the name.
                    setShaderonSelected("sh21");
                }

                break;

            case R.id.sh22:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Drawable sh22 for whole-view mode.
                Shader mShader22 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh22), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                updateSelection();
                if (modeshaderselection.equals("textshader")) {
                    texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    texteffect_tabtxt_demo.getPaint().setShader(mShader22);
                    texteffect_tabtxt_demo.invalidate();
                    texteffect_tabtxt_demo.requestLayout();

                } else {
                    setShaderonSelected("sh22");
                }

                break;

            case R.id.sh23:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Drawable sh23; the sh button above removes it.
                Shader mShader23 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh23), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                updateSelection();
                if (modeshaderselection.equals("textshader")) {
                    texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    texteffect_tabtxt_demo.getPaint().setShader(mShader23);
                    texteffect_tabtxt_demo.invalidate();
                    texteffect_tabtxt_demo.requestLayout();

                } else {
                    setShaderonSelected("sh23");
                }

                break;

            case R.id.sh24:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Drawable sh24, decoded on every click rather than cached.
                Shader mShader24 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh24), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                updateSelection();
                if (modeshaderselection.equals("textshader")) {
                    texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    texteffect_tabtxt_demo.getPaint().setShader(mShader24);
                    texteffect_tabtxt_demo.invalidate();
                    texteffect_tabtxt_demo.requestLayout();

                } else {
                    // The stored name also survives later color changes in span mode, since
                    // setColoronSelected keeps shader names.
                    setShaderonSelected("sh24");
                }

                break;
            case R.id.sh25:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Drawable sh25, applied through the EditText's Paint.
                Shader mShader25 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh25), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                updateSelection();
                if (modeshaderselection.equals("textshader")) {
                    texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    texteffect_tabtxt_demo.getPaint().setShader(mShader25);
                    texteffect_tabtxt_demo.invalidate();
                    texteffect_tabtxt_demo.requestLayout();

                } else {
                    setShaderonSelected("sh25");
                }

                break;

            case R.id.sh26:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Drawable sh26, same as the other shader buttons.
                Shader mShader26 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh26), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                updateSelection();
                if (modeshaderselection.equals("textshader")) {
                    texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    texteffect_tabtxt_demo.getPaint().setShader(mShader26);
                    texteffect_tabtxt_demo.invalidate();
                    texteffect_tabtxt_demo.requestLayout();

                } else {
                    setShaderonSelected("sh26");
                }

                break;
            case R.id.sh27:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Drawable sh27; the selection is recorded before it is applied.
                Shader mShader27 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh27), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                updateSelection();
                if (modeshaderselection.equals("textshader")) {
                    texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    texteffect_tabtxt_demo.getPaint().setShader(mShader27);
                    texteffect_tabtxt_demo.invalidate();
                    texteffect_tabtxt_demo.requestLayout();

                } else {
                    // "sh27" matches R.drawable.sh27.
                    setShaderonSelected("sh27");
                }

                break;

            case R.id.sh28:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Drawable sh28, mirrored tiling in both axes.
                Shader mShader28 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh28), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                updateSelection();
                if (modeshaderselection.equals("textshader")) {
                    texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    texteffect_tabtxt_demo.getPaint().setShader(mShader28);
                    texteffect_tabtxt_demo.invalidate();
                    texteffect_tabtxt_demo.requestLayout();

                } else {
                    setShaderonSelected("sh28");
                }

                break;
            case R.id.sh29:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Drawable sh29; redraw and relayout follow.
                Shader mShader29 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh29), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                updateSelection();
                if (modeshaderselection.equals("textshader")) {
                    texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    texteffect_tabtxt_demo.getPaint().setShader(mShader29);
                    texteffect_tabtxt_demo.invalidate();
                    texteffect_tabtxt_demo.requestLayout();

                } else {
                    setShaderonSelected("sh29");
                }

                break;
            case R.id.sh30:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Drawable sh30 for the whole view.
                Shader mShader30 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh30), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                updateSelection();
                if (modeshaderselection.equals("textshader")) {
                    texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    texteffect_tabtxt_demo.getPaint().setShader(mShader30);
                    texteffect_tabtxt_demo.invalidate();
                    texteffect_tabtxt_demo.requestLayout();

                } else {
                    // The span path decodes R.drawable.sh30 again for each entry it rebuilds.
                    setShaderonSelected("sh30");
                }

                break;
            case R.id.sh31:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Drawable sh31, same flow as sh1.
                Shader mShader31 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh31), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                updateSelection();
                if (modeshaderselection.equals("textshader")) {
                    texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    texteffect_tabtxt_demo.getPaint().setShader(mShader31);
                    texteffect_tabtxt_demo.invalidate();
                    texteffect_tabtxt_demo.requestLayout();

                } else {
                    setShaderonSelected("sh31");
                }

                break;
            case R.id.sh32:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Drawable sh32; a gradient click later would replace it on the Paint.
                Shader mShader32 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh32), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                updateSelection();
                if (modeshaderselection.equals("textshader")) {
                    texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    texteffect_tabtxt_demo.getPaint().setShader(mShader32);
                    texteffect_tabtxt_demo.invalidate();
                    texteffect_tabtxt_demo.requestLayout();

                } else {
                    setShaderonSelected("sh32");
                }

                break;
            case R.id.sh33:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Drawable sh33, decoded fresh on this click.
                Shader mShader33 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh33), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                updateSelection();
                if (modeshaderselection.equals("textshader")) {
                    texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    texteffect_tabtxt_demo.getPaint().setShader(mShader33);
                    texteffect_tabtxt_demo.invalidate();
                    texteffect_tabtxt_demo.requestLayout();

                } else {
                    // "sh33" is written into every entry of the tag's list.
                    setShaderonSelected("sh33");
                }

                break;
            case R.id.sh34:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Drawable sh34 in MIRROR tiling.
                Shader mShader34 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh34), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                updateSelection();
                if (modeshaderselection.equals("textshader")) {
                    texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    texteffect_tabtxt_demo.getPaint().setShader(mShader34);
                    texteffect_tabtxt_demo.invalidate();
                    texteffect_tabtxt_demo.requestLayout();

                } else {
                    setShaderonSelected("sh34");
                }

                break;
            case R.id.sh35:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Drawable sh35; the software layer is set before it.
                Shader mShader35 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh35), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                updateSelection();
                if (modeshaderselection.equals("textshader")) {
                    texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    texteffect_tabtxt_demo.getPaint().setShader(mShader35);
                    texteffect_tabtxt_demo.invalidate();
                    texteffect_tabtxt_demo.requestLayout();

                } else {
                    setShaderonSelected("sh35");
                }

                break;
            case R.id.sh36:

                AppManage.getInstance(Activity_TextEffect.this).show_INTERSTIAL(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
                selectFocus = true;
                // Drawable sh36, the last shader button, handled like sh1.
                Shader mShader36 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh36), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                updateSelection();
                if (modeshaderselection.equals("textshader")) {
                    texteffect_tabtxt_demo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    texteffect_tabtxt_demo.getPaint().setShader(mShader36);
                    texteffect_tabtxt_demo.invalidate();
                    texteffect_tabtxt_demo.requestLayout();

                } else {
                    // "sh36" must equal the drawable name for getIdentifier to find it.
                    setShaderonSelected("sh36");
                }

                break;

        }
    }

    /**
     * The image is written to one fixed file name in external storage, so each save overwrites the
     * previous one. If the stream cannot be opened or the compress or write step fails, the
     * method returns "".
     */
    public String savePhoto(Bitmap bitmap) {
        File root = Environment.getExternalStorageDirectory();
        // The file is named relative to the external storage root; the leading slash in the child
        // string still places it under root.
        File cacheDir = new File(root, "/temporary_new_cut_out_text_tai" + ".png");

        try {
            OutputStream fos = new FileOutputStream(cacheDir);
            try {
                // PNG is lossless, so the quality value 100 does not change the output. The stream
                // is flushed and closed before the scan, so the scanner sees the whole file.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                // The scan is started only after a successful write and is not awaited, so the
                // returned path may be used before the scan finishes.
                scanPhoto(cacheDir.toString());
                return cacheDir.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * Writes a bitmap off the UI thread. The constructor builds and shows the progress dialog, so
     * the task has to be created on the UI thread; savePhoto's result lands in linkSave, which
     * onPostExecute reads back on the UI thread.
     */
    public class SaveThread extends AsyncTask<Void, Void, Void> {
        Bitmap bitmap;
        private boolean share;

        public SaveThread(Bitmap bitmap, boolean share) {
            this.bitmap = bitmap;
            this.share = share;
            savingProcessing = new ProgressDialog(Activity_TextEffect.this);
            savingProcessing.setMessage("Saving..");
            savingProcessing.show();
        }

        @Override
        public Void doInBackground(Void... arg0) {
            // linkSave holds the written path, or "" when the write failed.
            linkSave = savePhoto(bitmap);

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            savingProcessing.dismiss();
            // When the save failed (linkSave is "") or share is false, the activity just finishes.
            // Inside this block the local Intent named share hides the boolean field of the same
            // name.
            if (!linkSave.equals("") && share) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                share.putExtra(Intent.EXTRA_TEXT, "Here is the share content body");
                // Uri.fromFile builds a file URI from the saved path for the share chooser.
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
                startActivity(Intent.createChooser(share, "Share via"));

            } else {
                finish();
            }
        }

    }

    public void scanPhoto(final String imageFileName) {
        // The connection is kept in msConn because both callbacks read that field: scanFile runs
        // once the connection is up, and disconnect once the scan completes.
        msConn = new MediaScannerConnection(Activity_TextEffect.this, new MediaScannerConnection.MediaScannerConnectionClient() {
            public void onMediaScannerConnected() {
                msConn.scanFile(imageFileName, null);
                Log.i("msClient obj", "connection established");
            }

            public void onScanCompleted(String path, Uri uri) {
                msConn.disconnect();
                Log.i("msClient obj", "scan completed");
            }
        });
        msConn.connect();
    }

    public void updateSelection() {
        // Decides whether the current edit targets part of the text. An unfocused view keeps min 0
        // and max equal to the length, so nothing is recorded. Example with "Hello" focused: a
        // selection dragged from 3 back to 1 becomes min 1, max 3 and goes on to addSelectionData.
        min = 0;
        max = texteffect_tabtxt_demo.getText().length();
        // The cursor is hidden on every call, including edits that cover the whole text.
        texteffect_tabtxt_demo.setCursorVisible(false);
        if (texteffect_tabtxt_demo.isFocused()) {
            final int selStart = texteffect_tabtxt_demo.getSelectionStart();
            final int selEnd = texteffect_tabtxt_demo.getSelectionEnd();

            // min and max put a backward selection in order, and the 0 floor turns the -1 TextView
            // returns when there is no selection into 0.
            min = Math.max(0, Math.min(selStart, selEnd));
            max = Math.max(0, Math.max(selStart, selEnd));
        }
        // A range that covers the whole text is not recorded as a span, because whole-text changes
        // are applied to the view itself. Only a smaller range goes to addSelectionData.
        if (min != 0 || max != texteffect_tabtxt_demo.length())
            addSelectionData();
    }

    private void addSelectionData() {
        // A bare cursor at 2 reaches here with an empty range: nothing is stored, but the keyboard
        // is still hidden at the end. The bounds are read again from the view rather than taken
        // from updateSelection.
        min = 0;
        max = texteffect_tabtxt_demo.getText().length();
        if (texteffect_tabtxt_demo.isFocused()) {
            selectionStart = texteffect_tabtxt_demo.getSelectionStart();
            selectionEnd = texteffect_tabtxt_demo.getSelectionEnd();

            final int selStart = texteffect_tabtxt_demo.getSelectionStart();
            final int selEnd = texteffect_tabtxt_demo.getSelectionEnd();

            min = Math.max(0, Math.min(selStart, selEnd));
            max = Math.max(0, Math.max(selStart, selEnd));
            if (min != max) {
                // Copies the view's current size, color and shadow, plus the tag's font path and
                // shader name, into a new entry for the range min to max.
                SelectedTextData data = new SelectedTextData();
                data.setStart(min);
                data.setEnd(max);
                // Stored in density-independent units: with getTextSize() at 60 px and density 2.0
                // the entry holds 30, and the rebuild multiplies by density again to get 60 px for
                // TextAppearanceSpan.
                data.setText_size((int) (texteffect_tabtxt_demo.getTextSize() / getResources().getDisplayMetrics().density));
                data.setText_color(texteffect_tabtxt_demo.getCurrentTextColor());
                String ttf = "", s = "";
                // The tag picks ft1 to ft5 here and shr1 to shr5 below; a tag outside the five
                // values leaves both as "".
                if (texteffect_tabtxt_demo.getTag().equals("text_tv")) {
                    ttf = ft1;
                } else if (texteffect_tabtxt_demo.getTag().equals("text_tv1")) {
                    ttf = ft2;
                } else if (texteffect_tabtxt_demo.getTag().equals("text_tv2")) {
                    ttf = ft3;
                } else if (texteffect_tabtxt_demo.getTag().equals("text_tv3")) {
                    ttf = ft4;
                } else if (texteffect_tabtxt_demo.getTag().equals("text_tv4")) {
                    ttf = ft5;
                }
                if (texteffect_tabtxt_demo.getTag().equals("text_tv")) {
                    s = shr1;
                } else if (texteffect_tabtxt_demo.getTag().equals("text_tv1")) {
                    s = shr2;
                } else if (texteffect_tabtxt_demo.getTag().equals("text_tv2")) {
                    s = shr3;
                } else if (texteffect_tabtxt_demo.getTag().equals("text_tv3")) {
                    s = shr4;
                } else if (texteffect_tabtxt_demo.getTag().equals("text_tv4")) {
                    s = shr5;
                }
                data.setText_ttf(ttf);
                data.setText_shadowdx(texteffect_tabtxt_demo.getShadowDx());
                data.setText_shadowdy(texteffect_tabtxt_demo.getShadowDy());
                data.setText_shadowradius(texteffect_tabtxt_demo.getShadowRadius());
                data.setText_shadowcolor(texteffect_tabtxt_demo.getShadowColor());
                data.setText_shader(s);
                // Style flags always start false. The bold, italic, underline and strike buttons
                // change the whole view and never update these entries, so a rebuilt entry adds no
                // StyleSpan, UnderlineSpan or StrikethroughSpan from those buttons.
                data.setText_bold(false);
                data.setText_italic(false);
                data.setText_underline(false);
                data.setText_strike(false);

                // Entries are matched by exact range: selecting 2 to 5 twice keeps only the first
                // entry, while 2 to 6 becomes a separate one even though it overlaps. After that,
                // an entry's values change through setShaderonSelected or setColoronSelected.
                if (texteffect_tabtxt_demo.getTag().equals("text_tv")) {
                    boolean flag = false;
                    if (arrayfortv.size() > 0) {
                        for (int i = 0; i < arrayfortv.size(); i++) {
                            if (arrayfortv.get(i).getStart() == min && arrayfortv.get(i).getEnd() == max) {
                                flag = true;
                            }
                        }
                    }
                    if (!flag) {
                        arrayfortv.add(data);
                    }
                } else if (texteffect_tabtxt_demo.getTag().equals("text_tv1")) {
                    boolean flag = false;
                    if (arrayfortv1.size() > 0) {
                        for (int i = 0; i < arrayfortv1.size(); i++) {
                            if (arrayfortv1.get(i).getStart() == min && arrayfortv1.get(i).getEnd() == max) {
                                flag = true;
                            }
                        }
                    }
                    if (!flag) {
                        arrayfortv1.add(data);
                    }

                } else if (texteffect_tabtxt_demo.getTag().equals("text_tv2")) {
                    boolean flag = false;
                    if (arrayfortv2.size() > 0) {
                        for (int i = 0; i < arrayfortv2.size(); i++) {
                            if (arrayfortv2.get(i).getStart() == min && arrayfortv2.get(i).getEnd() == max) {
                                flag = true;
                            }
                        }
                    }
                    if (!flag) {
                        arrayfortv2.add(data);
                    }

                } else if (texteffect_tabtxt_demo.getTag().equals("text_tv3")) {
                    boolean flag = false;
                    if (arrayfortv3.size() > 0) {
                        for (int i = 0; i < arrayfortv3.size(); i++) {
                            if (arrayfortv3.get(i).getStart() == min && arrayfortv3.get(i).getEnd() == max) {
                                flag = true;
                            }
                        }
                    }
                    if (!flag) {
                        arrayfortv3.add(data);
                    }

                } else if (texteffect_tabtxt_demo.getTag().equals("text_tv4")) {
                    boolean flag = false;
                    if (arrayfortv4.size() > 0) {
                        for (int i = 0; i < arrayfortv4.size(); i++) {
                            if (arrayfortv4.get(i).getStart() == min && arrayfortv4.get(i).getEnd() == max) {
                                flag = true;
                            }
                        }
                    }
                    if (!flag) {
                        arrayfortv4.add(data);
                    }

                }
            }
        }

        // Runs whether or not an entry was added, so the keyboard is hidden on every call.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * shaderName is a drawable name, or the string "null" for no shader. It is written into every
     * span of the list that matches the tag, and then the text is set again with rebuilt spans.
     */
    public void setShaderonSelected(String shaderName) {
        Shader mShader = null;

        // Starts from the plain string, so any spans now on the text are dropped; the result holds
        // only the spans rebuilt below.
        SpannableString style = new SpannableString(texteffect_tabtxt_demo.getText().toString());

        // only the "text_tv" list gets its spans rebuilt; the other lists are just updated
        ArrayList<SelectedTextData> array = null;
        if (texteffect_tabtxt_demo.getTag().equals("text_tv")) {
            if (arrayfortv.size() > 0) {
                for (int i = 0; i < arrayfortv.size(); i++) {
                    SelectedTextData data = arrayfortv.get(i);
                    data.setText_shader(shaderName);
                    arrayfortv.set(i, data);
                }
                array = arrayfortv;
            }
        } else if (texteffect_tabtxt_demo.getTag().equals("text_tv1")) {
            if (arrayfortv1.size() > 0) {
                for (int i = 0; i < arrayfortv1.size(); i++) {
                    SelectedTextData data = arrayfortv1.get(i);
                    data.setText_shader(shaderName);
                    arrayfortv1.set(i, data);
                }
            }

        } else if (texteffect_tabtxt_demo.getTag().equals("text_tv2")) {
            if (arrayfortv2.size() > 0) {
                for (int i = 0; i < arrayfortv2.size(); i++) {
                    SelectedTextData data = arrayfortv2.get(i);
                    data.setText_shader(shaderName);
                    arrayfortv2.set(i, data);
                }
            }


        } else if (texteffect_tabtxt_demo.getTag().equals("text_tv3")) {
            if (arrayfortv3.size() > 0) {
                for (int i = 0; i < arrayfortv3.size(); i++) {
                    SelectedTextData data = arrayfortv3.get(i);
                    data.setText_shader(shaderName);
                    arrayfortv3.set(i, data);
                }
            }
        } else if (texteffect_tabtxt_demo.getTag().equals("text_tv4")) {
            if (arrayfortv4.size() > 0) {
                for (int i = 0; i < arrayfortv4.size(); i++) {
                    SelectedTextData data = arrayfortv4.get(i);
                    data.setText_shader(shaderName);
                    arrayfortv4.set(i, data);
                }
            }

        }
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                // Entries whose end lies past the current text, for example after characters were
                // deleted, are skipped, since setSpan throws for ranges outside the text.
                if (array.get(i).getEnd() <= texteffect_tabtxt_demo.getText().length()) {
                    try {
                        // Size goes back to pixels: a stored 30 with density 2.0 gives a 60 px
                        // TextAppearanceSpan; the null family and color arguments leave those
                        // attributes to the other spans.
                        style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, (int) (array.get(i).getText_size() * getResources().getDisplayMetrics().density), null, null), array.get(i).getStart(), array.get(i).getEnd(), 0);
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text typed
                        // right at either end of the range.
                        style.setSpan(new ForegroundColorSpan(array.get(i).getText_color()), array.get(i).getStart(), array.get(i).getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        Typeface tf1 = texteffect_tabtxt_demo.getTypeface();
                        // An empty font path keeps the view's typeface; any other value is loaded
                        // from assets, and a path that fails to load jumps to the catch below,
                        // leaving the spans already set for this entry in place.
                        if (array.get(i).getText_ttf().equals(""))
                            tf1 = texteffect_tabtxt_demo.getTypeface();
                        else
                            tf1 = Typeface.createFromAsset(getAssets(), array.get(i).getText_ttf());
                        style.setSpan(new CustomTypefaceSpan(tf1), array.get(i).getStart(), array.get(i).getEnd(), 0);
                        style.setSpan(new CustomShadowSpan(array.get(i).getText_shadowradius(), array.get(i).getText_shadowdx(), array.get(i).getText_shadowdy(), array.get(i).getText_shadowcolor()), array.get(i).getStart(), array.get(i).getEnd(), 0);
                        Shader mShader7 = null;
                        // The stored name "null" gives CustomShaderSpan a null shader; any other
                        // name is looked up as a drawable of this package and tiled with MIRROR.
                        if (!array.get(i).getText_shader().equals("null")) {
                            mShader7 = new BitmapShader(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(array.get(i).getText_shader(), "drawable", getPackageName())), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                        }
                        style.setSpan(new CustomShaderSpan(mShader7), array.get(i).getStart(), array.get(i).getEnd(), 0);

                        // These four flags are false in entries made by addSelectionData, so these
                        // spans are added only when an entry's flags were set some other way.
                        if (array.get(i).isText_bold())
                            style.setSpan(new StyleSpan(Typeface.BOLD), array.get(i).getStart(), array.get(i).getEnd(), 0);
                        if (array.get(i).isText_italic())
                            style.setSpan(new StyleSpan(Typeface.ITALIC), array.get(i).getStart(), array.get(i).getEnd(), 0);
                        if (array.get(i).isText_underline())
                            style.setSpan(new UnderlineSpan(), array.get(i).getStart(), array.get(i).getEnd(), 0);
                        if (array.get(i).isText_strike())
                            style.setSpan(new StrikethroughSpan(), array.get(i).getStart(), array.get(i).getEnd(), 0);

                    } catch (Exception ex) {
                        // An error in one entry is printed and the loop goes on with the next
                        // entry.
                        ex.printStackTrace();
                    }
                }
            }
        }
        if (!shaderName.equals("null")) {
            mShader = new BitmapShader(BitmapFactory.decodeResource(
                    getResources(), getResources().getIdentifier(
                    shaderName, "drawable", getPackageName())),
                    Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder().append(style);
        // The rebuilt text replaces what the EditText held, so the spans set above are the only
        // formatting left on it.
        texteffect_tabtxt_demo.setText(builder.subSequence(0, builder.length()));
    }

    /**
     * The color replaces the stored color of every span in the list that matches the tag. For
     * "text_tv" the spans are rebuilt the same way as in setShaderonSelected.
     */
    public void setColoronSelected(int color) {
        // As in setShaderonSelected, the rebuild starts from the plain string, so current spans
        // are dropped.
        SpannableString style = new SpannableString(texteffect_tabtxt_demo.getText().toString());
        ArrayList<SelectedTextData> array = null;
        if (texteffect_tabtxt_demo.getTag().equals("text_tv")) {
            if (arrayfortv.size() > 0) {
                for (int i = 0; i < arrayfortv.size(); i++) {
                    SelectedTextData data = arrayfortv.get(i);
                    // Every entry for the tag takes the new color, not only the newest selection;
                    // shader names and other fields stay as stored.
                    data.setText_color(color);
                    arrayfortv.set(i, data);
                }
                array = arrayfortv;
                if (array != null) {
                    for (int i = 0; i < array.size(); i++) {
                        if (array.get(i).getEnd() <= texteffect_tabtxt_demo.getText().length()) {
                            try {
                                // The same per-entry span rebuild as in setShaderonSelected, now
                                // using the updated colors.
                                style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, (int) (array.get(i).getText_size() * getResources().getDisplayMetrics().density), null, null), array.get(i).getStart(), array.get(i).getEnd(), 0);
                                style.setSpan(new ForegroundColorSpan(array.get(i).getText_color()), array.get(i).getStart(), array.get(i).getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                Typeface tf1 = texteffect_tabtxt_demo.getTypeface();
                                if (array.get(i).getText_ttf().equals(""))
                                    tf1 = texteffect_tabtxt_demo.getTypeface();
                                else
                                    tf1 = Typeface.createFromAsset(getAssets(), array.get(i).getText_ttf());
                                style.setSpan(new CustomTypefaceSpan(tf1), array.get(i).getStart(), array.get(i).getEnd(), 0);
                                style.setSpan(new CustomShadowSpan(array.get(i).getText_shadowradius(), array.get(i).getText_shadowdx(), array.get(i).getText_shadowdy(), array.get(i).getText_shadowcolor()), array.get(i).getStart(), array.get(i).getEnd(), 0);
                                Shader mShader7 = null;
                                if (!array.get(i).getText_shader().equals("null")) {
                                    mShader7 = new BitmapShader(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(array.get(i).getText_shader(), "drawable", getPackageName())), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                                }
                                style.setSpan(new CustomShaderSpan(mShader7), array.get(i).getStart(), array.get(i).getEnd(), 0);

                                if (array.get(i).isText_bold())
                                    style.setSpan(new StyleSpan(Typeface.BOLD), array.get(i).getStart(), array.get(i).getEnd(), 0);
                                if (array.get(i).isText_italic())
                                    style.setSpan(new StyleSpan(Typeface.ITALIC), array.get(i).getStart(), array.get(i).getEnd(), 0);
                                if (array.get(i).isText_underline())
                                    style.setSpan(new UnderlineSpan(), array.get(i).getStart(), array.get(i).getEnd(), 0);
                                if (array.get(i).isText_strike())
                                    style.setSpan(new StrikethroughSpan(), array.get(i).getStart(), array.get(i).getEnd(), 0);

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
                // The rebuilt spannable is set only when the "text_tv" list has entries; with an
                // empty list this branch sets nothing and the final setText below applies the
                // plain text.
                SpannableStringBuilder builder = new SpannableStringBuilder().append(style);
                texteffect_tabtxt_demo.setText(builder.subSequence(0, builder
                        .length()));
            }
        } else if (texteffect_tabtxt_demo.getTag().equals("text_tv1")) {
            // For "text_tv1" the entries are recolored but no spans are built, so the text is set
            // back as the plain string. The "text_tv2" to "text_tv4" branches below work the same
            // way.
            if (arrayfortv1.size() > 0) {
                for (int i = 0; i < arrayfortv1.size(); i++) {
                    SelectedTextData data = arrayfortv1.get(i);
                    data.setText_color(color);
                    arrayfortv1.set(i, data);
                }
                SpannableStringBuilder builder = new SpannableStringBuilder().append(style);
                texteffect_tabtxt_demo.setText(builder.subSequence(0, builder.length()));
            }
        } else if (texteffect_tabtxt_demo.getTag().equals("text_tv2")) {
            if (arrayfortv2.size() > 0) {
                for (int i = 0; i < arrayfortv2.size(); i++) {
                    SelectedTextData data = arrayfortv2.get(i);
                    data.setText_color(color);
                    arrayfortv2.set(i, data);
                }
            }
            SpannableStringBuilder builder = new SpannableStringBuilder().append(style);
            texteffect_tabtxt_demo.setText(builder.subSequence(0, builder.length()));
        } else if (texteffect_tabtxt_demo.getTag().equals("text_tv3")) {
            if (arrayfortv3.size() > 0) {
                for (int i = 0; i < arrayfortv3.size(); i++) {
                    SelectedTextData data = arrayfortv3.get(i);
                    data.setText_color(color);
                    arrayfortv3.set(i, data);
                }
            }
            SpannableStringBuilder builder = new SpannableStringBuilder().append(style);
            texteffect_tabtxt_demo.setText(builder.subSequence(0, builder.length()));
        } else if (texteffect_tabtxt_demo.getTag().equals("text_tv4")) {
            if (arrayfortv4.size() > 0) {
                for (int i = 0; i < arrayfortv4.size(); i++) {
                    SelectedTextData data = arrayfortv4.get(i);
                    data.setText_color(color);
                    arrayfortv4.set(i, data);
                }
            }
            SpannableStringBuilder builder = new SpannableStringBuilder().append(style);
            texteffect_tabtxt_demo.setText(builder.subSequence(0, builder.length()));
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder().append(style);
            texteffect_tabtxt_demo.setText(builder.subSequence(0, builder.length()));
        }
        // This last setText runs for every tag with the same style object, so the text ends up as
        // built above.
        SpannableStringBuilder builder = new SpannableStringBuilder().append(style);
        texteffect_tabtxt_demo.setText(builder.subSequence(0, builder.length()));
    }

    private Bitmap getbitmap(View v) {
        // The view is drawn at its current width and height into an ARGB_8888 bitmap, so it must
        // be laid out with a non-zero size; transparent pixels around the text are then cut away
        // by CropBitmapTransparency.
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(),
                v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);

        v.draw(canvas);

        return CropBitmapTransparency(returnedBitmap);
    }

    public Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        // Finds the bounding box of pixels with non-zero alpha in one pass over every pixel.
        // Example: a 100x50 bitmap whose opaque pixels lie in x 10 to 20 and y 5 to 8 gives a crop
        // at (10, 5) of size 11x4. minX and minY start past the edges and maxX and maxY at -1, so
        // with no opaque pixel the max stays below the min and null is returned.
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // Shifting the ARGB int right by 24 and masking with 255 isolates the alpha byte,
                // even for negative ints where the shift copies the sign bit.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0)   // pixel is not 100% transparent
                {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        if ((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
