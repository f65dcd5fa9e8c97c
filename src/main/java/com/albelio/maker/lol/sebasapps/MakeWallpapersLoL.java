/*
 * Lets the user compose a wallpaper from remote images in one ImageView and then apply it.
 * onCreate inflates the layout, starts a banner and one interstitial request, and shows or hides a
 * rate button based on a saved flag. It then attaches three click listeners. The background and
 * character listeners each read their own counter to pick an image, advance it, and on some counts
 * show a ready interstitial in place of the image. Backgrounds arrive through Picasso Target
 * callbacks into the view's background and characters into its image, so the two layers change
 * independently; the third listener copies the view's drawing cache to WallpaperManager.
 */
package com.albelio.maker.lol.sebasapps;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.IOException;

/**
 * All state lives in instance fields that the anonymous listeners created in onCreate share. Only
 * the rating flag is persisted, so both image counters start again from their initial values
 * whenever a new instance of this activity is created.
 */
public class MakeWallpapersLoL extends Activity {

    /**
     * The one view that both layers land in: background loads replace its background drawable,
     * character loads replace its image, and the set-wallpaper listener reads its drawing cache.
     * It is assigned in onCreate before any listener is attached, so the callbacks can use it
     * without a null check.
     */
    ImageView wallpapermakedbs;

    /**
     * Created and given a single load request in onCreate. The background and character listeners
     * check isLoaded before calling show, and load their image instead when no ad is ready; no
     * other request is made in this class.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Number of the background case that the next click runs. Each case increments it before doing
     * anything else, so the sequence moves forward one step per click. Starting at 2, the first
     * click runs case 2, the fourth runs case 5 and the twenty-ninth runs case 30. From then on
     * the value is 31, no case matches, and further clicks change nothing.
     */
    private int backgroundIndex = 2;
    /**
     * Same scheme for character images, with cases up to 15. Starting at 2, the first click runs
     * case 2 and the fourteenth runs case 15; later clicks find 16 and do nothing. It is
     * independent of backgroundIndex, so the two layers can be stepped in any order.
     */
    private int characterIndex = 2;
    /**
     * Private preferences read in onCreate for the rating flag and written later by the rate
     * dialog's positive button. It is kept in a field because that button's listener runs after
     * onCreate has returned.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Loaded in onCreate, and started once on the rate button only on the branch where the rating
     * flag is false.
     */
    private Animation animShake;
    /**
     * The newest background load's Target. Picasso keeps a Target only through weak references,
     * so this field keeps it alive until its bitmap arrives.
     */
    private Target backgroundTarget;

    /**
     * The content view is set first because each findViewById below needs the inflated layout.
     * After that come the ads, the view lookups, the rate button and the three button listeners.
     * All later work happens inside those listeners and in the ad and image callbacks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_wallpapers_lol);

        // Inicializamos los banners
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The completion callback is empty, so nothing waits for initialization; the banner
            // and interstitial requests below are issued right after it has been started.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The banner from the layout gets a default request with no extra settings, and its
        // loading and display are then left to the AdView itself.
        AdView adBanner = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adBanner.loadAd(adRequest);

        // Colocamos el intersticial
        mInterstitialAd = new InterstitialAd(this);
        // The unit id comes from a string resource and is set before loadAd, because the
        // interstitial needs its unit id before a request. Requesting now gives the ad time to be
        // ready before a listener reaches one of its ad cases.
        mInterstitialAd.setAdUnitId(getString(R.string.admob_id_interstitial));
        // A separate default request for the interstitial. Nothing listens for its result, so the
        // listeners find out whether it is ready only through isLoaded.
        AdRequest request = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(request);

        //Recogemos elementos de la vista
        Button backgroundmakedbs = findViewById(R.id.backgroundmakedbs);
        Button charactermakedbs = findViewById(R.id.charactermakedbs);
        Button setwallpapermakedbs = findViewById(R.id.setwallpapermakedbs);
        // Stored in the field that every listener and Picasso Target below reads.
        wallpapermakedbs = findViewById(R.id.wallpapermakedbs);
        // MODE_PRIVATE keeps the file to this app. The same file name and the key read below must
        // match what the dialog writes, or the button would never be hidden.
        sharedPreferences = getSharedPreferences("myprefs",
                Context.MODE_PRIVATE);

        animShake = AnimationUtils.loadAnimation(this, R.anim.shake);

        // Looked up unconditionally; the rating flag below decides whether it shakes and opens the
        // dialog, or is hidden.
        FloatingActionButton fabvalueme = findViewById(R.id.floatingActionButton2);

        // A missing key defaults to false, so on a first launch the button is shown and shakes.
        // Once the positive button has stored true, later launches hide it. The flag is checked
        // only here, so in the current instance the button stays visible even after the user
        // rates.
        if (!sharedPreferences.getBoolean("Valoracion", false)) {
            // 300 ms replaces the duration from the animation resource, and it is set before
            // startAnimation so that the single run uses it.
            animShake.setDuration(300);

            fabvalueme.startAnimation(animShake);
            // A new dialog is built on each click, so the user can open it any number of times
            // while the button is visible.
            fabvalueme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The activity is passed as context because a dialog needs one that owns a
                    // window; the application context cannot host it.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MakeWallpapersLoL.this);
                    // Set title
                    alertDialogBuilder.setTitle(R.string.rate);
                    // Set dialog message
                    alertDialogBuilder.setMessage(R.string.ratetxt);
                    // Positive button
                    alertDialogBuilder.setPositiveButton(R.string.sendr,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // The flag is written before the store is opened, so the
                                    // rating counts even if opening the store fails. apply writes
                                    // in the background without blocking this click.
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putBoolean("Valoracion", true);
                                    editor.apply();
                                    // Both a market-scheme URI and a web URL are built from the
                                    // package name and handed to AdvertisingUtils.openMarketURL
                                    // together, so it receives both forms of the same store page.
                                    String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
                                    String marketUrl = "market://details?id=" + getPackageName();
                                    AdvertisingUtils.openMarketURL(MakeWallpapersLoL.this, marketUrl, url);
                                }
                            });
                    // Negative button
                    alertDialogBuilder.setNegativeButton(R.string.cancelwpff,
                            new DialogInterface.OnClickListener() {
                                // The empty handler only closes the dialog. The flag stays false,
                                // so the rate button shakes again on the next launch.
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });
                    // Not cancelable, so back presses and touches outside do not dismiss it; the
                    // user must pick one of the two buttons.
                    alertDialogBuilder.setCancelable(false);
                    // Init dialog
                    alertDialogBuilder.show();
                }
            });
        } else {
            // Already rated: GONE hides the button and frees its layout space. No listener or
            // animation is attached on this branch.
            fabvalueme.setVisibility(View.GONE);
        }

        // Each click runs the case for the current backgroundIndex. On cases 5, 10, 15 and 25, a
        // loaded interstitial is shown instead of the image. Because the index advances either
        // way, that case's image is skipped, not retried on the next click.
        backgroundmakedbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (backgroundIndex) {

                    // Pattern shared by every loading case below: the Target is created inline and
                    // assigned to backgroundTarget inside the into() argument, so the field holds
                    // it as the request starts. A later click overwrites the field with its own
                    // new Target.
                    case 1:
                        ++backgroundIndex;
                        // Picasso.get() returns the shared instance, so all cases go through one
                        // dispatcher and one memory cache.
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/f1.png")
                                .into(backgroundTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        // The bitmap is wrapped with the application's resources
                                        // so the drawable takes the display density. setBackground
                                        // leaves the view's image untouched, which is why a chosen
                                        // character survives a change of background.
                                        wallpapermakedbs.setBackground(new BitmapDrawable(getApplicationContext().getResources(), bitmap));
                                    }

                                    // Failure is ignored: the view keeps whatever background it
                                    // had, and the index has already moved past this image, so it
                                    // is not tried again.
                                    @Override
                                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                    }

                                    // Runs before the request starts. It only logs and sets no
                                    // placeholder, so the old background stays until the new
                                    // bitmap arrives.
                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        Log.d("TAG", "Prepare Load");
                                    }
                                });

                        break;
                    case 2:
                        // The increment happens at once, before the asynchronous load finishes, so
                        // quick clicks can start several loads in a row while the field holds only
                        // the newest Target.
                        ++backgroundIndex;
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/f2.png")
                                .into(backgroundTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        wallpapermakedbs.setBackground(new BitmapDrawable(getApplicationContext().getResources(), bitmap));
                                    }

                                    @Override
                                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        Log.d("TAG", "Prepare Load");
                                    }
                                });

                        break;
                    case 3:
                        ++backgroundIndex;
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/f3.png")
                                .into(backgroundTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        wallpapermakedbs.setBackground(new BitmapDrawable(getApplicationContext().getResources(), bitmap));
                                    }

                                    @Override
                                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        Log.d("TAG", "Prepare Load");
                                    }
                                });

                        break;
                    case 4:
                        ++backgroundIndex;
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/f4.png")
                                .into(backgroundTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        wallpapermakedbs.setBackground(new BitmapDrawable(getApplicationContext().getResources(), bitmap));
                                    }

                                    @Override
                                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        Log.d("TAG", "Prepare Load");
                                    }
                                });

                        break;
                    // First ad case, reached on the fourth click. When an interstitial is loaded,
                    // it is shown and no background loads on this click.
                    case 5:
                        ++backgroundIndex;
                        // Checking isLoaded first means a missing or failed ad falls through to
                        // the image load in the else branch, so the click still changes something.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            // This load runs only when no ad is ready.
                            Picasso.get()
                                    .load("https://wallpaperaccess.com/full/889158.jpg")
                                    .into(backgroundTarget = new Target() {
                                        @Override
                                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                            wallpapermakedbs.setBackground(new BitmapDrawable(getApplicationContext().getResources(), bitmap));
                                        }

                                        @Override
                                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                        }

                                        @Override
                                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                                            Log.d("TAG", "Prepare Load");
                                        }
                                    });
                        }
                        break;
                    // Cases 6 to 9 and the cases between the ad cases load directly, with no ad
                    // check.
                    case 6:
                        ++backgroundIndex;
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/f6.png")
                                .into(backgroundTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        wallpapermakedbs.setBackground(new BitmapDrawable(getApplicationContext().getResources(), bitmap));
                                    }

                                    @Override
                                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        Log.d("TAG", "Prepare Load");
                                    }
                                });

                        break;
                    case 7:
                        ++backgroundIndex;
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/f7.png")
                                .into(backgroundTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        wallpapermakedbs.setBackground(new BitmapDrawable(getApplicationContext().getResources(), bitmap));
                                    }

                                    @Override
                                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        Log.d("TAG", "Prepare Load");
                                    }
                                });

                        break;
                    case 8:
                        ++backgroundIndex;
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/f8.png")
                                .into(backgroundTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        wallpapermakedbs.setBackground(new BitmapDrawable(getApplicationContext().getResources(), bitmap));
                                    }

                                    @Override
                                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        Log.d("TAG", "Prepare Load");
                                    }
                                });

                        break;
                    case 9:
                        ++backgroundIndex;
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/f9.png")
                                .into(backgroundTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        wallpapermakedbs.setBackground(new BitmapDrawable(getApplicationContext().getResources(), bitmap));
                                    }

                                    @Override
                                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        Log.d("TAG", "Prepare Load");
                                    }
                                });

                        break;
                    // Second ad case, reached on the ninth click, with the same choice between
                    // showing the ad and loading the image as case 5.
                    case 10:
                        ++backgroundIndex;
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            Picasso.get()
                                    .load("https://wallpapers.example/2019/10/f10.png")
                                    .into(backgroundTarget = new Target() {
                                        @Override
                                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                            wallpapermakedbs.setBackground(new BitmapDrawable(getApplicationContext().getResources(), bitmap));
                                        }

                                        @Override
                                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                        }

                                        @Override
                                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                                            Log.d("TAG", "Prepare Load");
                                        }
                                    });
                        }
                        break;
                    case 11:
                        ++backgroundIndex;
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/f11.png")
                                .into(backgroundTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        wallpapermakedbs.setBackground(new BitmapDrawable(getApplicationContext().getResources(), bitmap));
                                    }

                                    @Override
                                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        Log.d("TAG", "Prepare Load");
                                    }
                                });

                        break;
                    case 12:
                        ++backgroundIndex;
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/f12.png")
                                .into(backgroundTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        wallpapermakedbs.setBackground(new BitmapDrawable(getApplicationContext().getResources(), bitmap));
                                    }

                                    @Override
                                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        Log.d("TAG", "Prepare Load");
                                    }
                                });

                        break;
                    case 13:
                        ++backgroundIndex;
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/f13.png")
                                .into(backgroundTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        wallpapermakedbs.setBackground(new BitmapDrawable(getApplicationContext().getResources(), bitmap));
                                    }

                                    @Override
                                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        Log.d("TAG", "Prepare Load");
                                    }
                                });

                        break;
                    case 14:
                        ++backgroundIndex;
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/f14.png")
                                .into(backgroundTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        wallpapermakedbs.setBackground(new BitmapDrawable(getApplicationContext().getResources(), bitmap));
                                    }

                                    @Override
                                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        Log.d("TAG", "Prepare Load");
                                    }
                                });

                        break;
                    // Third ad case, reached on the fourteenth click.
                    case 15:
                        ++backgroundIndex;
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            Picasso.get()
                                    .load("https://wallpapers.example/2019/10/f15.png")
                                    .into(backgroundTarget = new Target() {
                                        @Override
                                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                            wallpapermakedbs.setBackground(new BitmapDrawable(getApplicationContext().getResources(), bitmap));
                                        }

                                        @Override
                                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                        }

                                        @Override
                                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                                            Log.d("TAG", "Prepare Load");
                                        }
                                    });
                        }
                        break;
                    case 16:
                        ++backgroundIndex;
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/f16.png")
                                .into(backgroundTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        wallpapermakedbs.setBackground(new BitmapDrawable(getApplicationContext().getResources(), bitmap));
                                    }

                                    @Override
                                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        Log.d("TAG", "Prepare Load");
                                    }
                                });

                        break;
                    case 17:
                        ++backgroundIndex;
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/f17.png")
                                .into(backgroundTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        wallpapermakedbs.setBackground(new BitmapDrawable(getApplicationContext().getResources(), bitmap));
                                    }

                                    @Override
                                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        Log.d("TAG", "Prepare Load");
                                    }
                                });

                        break;
                    case 18:
                        ++backgroundIndex;
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/f18.png")
                                .into(backgroundTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        wallpapermakedbs.setBackground(new BitmapDrawable(getApplicationContext().getResources(), bitmap));
                                    }

                                    @Override
                                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        Log.d("TAG", "Prepare Load");
                                    }
                                });

                        break;
                    case 19:
                        ++backgroundIndex;
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/f19.png")
                                .into(backgroundTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        wallpapermakedbs.setBackground(new BitmapDrawable(getApplicationContext().getResources(), bitmap));
                                    }

                                    @Override
                                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        Log.d("TAG", "Prepare Load");
                                    }
                                });

                        break;
                    case 20:
                        ++backgroundIndex;
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/f20.png")
                                .into(backgroundTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        wallpapermakedbs.setBackground(new BitmapDrawable(getApplicationContext().getResources(), bitmap));
                                    }

                                    @Override
                                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        Log.d("TAG", "Prepare Load");
                                    }
                                });

                        break;
                    case 21:
                        ++backgroundIndex;
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/f21.png")
                                .into(backgroundTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        wallpapermakedbs.setBackground(new BitmapDrawable(getApplicationContext().getResources(), bitmap));
                                    }

                                    @Override
                                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        Log.d("TAG", "Prepare Load");
                                    }
                                });

                        break;
                    case 22:
                        ++backgroundIndex;
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/f22.png")
                                .into(backgroundTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        wallpapermakedbs.setBackground(new BitmapDrawable(getApplicationContext().getResources(), bitmap));
                                    }

                                    @Override
                                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        Log.d("TAG", "Prepare Load");
                                    }
                                });

                        break;
                    case 23:
                        ++backgroundIndex;
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/f23.png")
                                .into(backgroundTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        wallpapermakedbs.setBackground(new BitmapDrawable(getApplicationContext().getResources(), bitmap));
                                    }

                                    @Override
                                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        Log.d("TAG", "Prepare Load");
                                    }
                                });

                        break;
                    case 24:
                        ++backgroundIndex;
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/f24.png")
                                .into(backgroundTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        wallpapermakedbs.setBackground(new BitmapDrawable(getApplicationContext().getResources(), bitmap));
                                    }

                                    @Override
                                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        Log.d("TAG", "Prepare Load");
                                    }
                                });

                        break;
                    // Fourth ad case, reached on the twenty-fourth click. Cases 16 to 24 before it
                    // load without any ad check.
                    case 25:
                        ++backgroundIndex;
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            Picasso.get()
                                    .load("https://wallpapers.example/2019/10/f25.png")
                                    .into(backgroundTarget = new Target() {
                                        @Override
                                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                            wallpapermakedbs.setBackground(new BitmapDrawable(getApplicationContext().getResources(), bitmap));
                                        }

                                        @Override
                                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                        }

                                        @Override
                                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                                            Log.d("TAG", "Prepare Load");
                                        }
                                    });
                        }
                        break;
                    case 26:
                        ++backgroundIndex;
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/f26.png")
                                .into(backgroundTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        wallpapermakedbs.setBackground(new BitmapDrawable(getApplicationContext().getResources(), bitmap));
                                    }

                                    @Override
                                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        Log.d("TAG", "Prepare Load");
                                    }
                                });

                        break;
                    case 27:
                        ++backgroundIndex;
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/f27.png")
                                .into(backgroundTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        wallpapermakedbs.setBackground(new BitmapDrawable(getApplicationContext().getResources(), bitmap));
                                    }

                                    @Override
                                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        Log.d("TAG", "Prepare Load");
                                    }
                                });

                        break;
                    case 28:
                        ++backgroundIndex;
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/f28.png")
                                .into(backgroundTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        wallpapermakedbs.setBackground(new BitmapDrawable(getApplicationContext().getResources(), bitmap));
                                    }

                                    @Override
                                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        Log.d("TAG", "Prepare Load");
                                    }
                                });

                        break;
                    case 29:
                        ++backgroundIndex;
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/f29.png")
                                .into(backgroundTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        wallpapermakedbs.setBackground(new BitmapDrawable(getApplicationContext().getResources(), bitmap));
                                    }

                                    @Override
                                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        Log.d("TAG", "Prepare Load");
                                    }
                                });

                        break;
                    // Last case, reached on the twenty-ninth click. Afterwards the index is 31,
                    // and with no default branch further background clicks do nothing until a new
                    // instance starts again at 2.
                    case 30:
                        ++backgroundIndex;
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/f30.png")
                                .into(backgroundTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        wallpapermakedbs.setBackground(new BitmapDrawable(getApplicationContext().getResources(), bitmap));
                                    }

                                    @Override
                                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        Log.d("TAG", "Prepare Load");
                                    }
                                });

                        break;
                }

            }
        });

        // Character clicks use the same scheme of reading the index and then advancing it, over
        // cases 1 to 15. Images load straight into the ImageView, so no Target field is needed.
        // The ad check appears only on cases 5 and 10.
        charactermakedbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (characterIndex) {

                    case 1:
                        ++characterIndex;
                        // into(ImageView) replaces the view's image and leaves the background set
                        // by the other listener in place. Picasso tracks the view itself as the
                        // request's target, so a newer request for the same view takes over from a
                        // pending one.
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/p1.png")
                                .into(wallpapermakedbs);
                        break;
                    case 2:
                        ++characterIndex;
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/p2.png")
                                .into(wallpapermakedbs);
                        break;
                    case 3:
                        ++characterIndex;
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/p3.png")
                                .into(wallpapermakedbs);
                        break;
                    case 4:
                        ++characterIndex;
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/p4.png")
                                .into(wallpapermakedbs);
                        break;
                    // Reached on the fourth character click. Showing the ad skips this character
                    // image, because the index has already advanced to 6.
                    case 5:
                        ++characterIndex;
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            Picasso.get()
                                    .load("https://wallpapers.example/2019/10/p5.png")
                                    .into(wallpapermakedbs);
                        }
                        break;
                    case 6:
                        ++characterIndex;
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/p6.png")
                                .into(wallpapermakedbs);
                        break;
                    case 7:
                        ++characterIndex;
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/p7.png")
                                .into(wallpapermakedbs);
                        break;
                    case 8:
                        ++characterIndex;
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/p8.png")
                                .into(wallpapermakedbs);
                        break;
                    case 9:
                        ++characterIndex;
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/p9.png")
                                .into(wallpapermakedbs);
                        break;
                    // Reached on the ninth click; apart from the image, it works the same as case
                    // 5.
                    case 10:
                        ++characterIndex;
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            Picasso.get()
                                    .load("https://wallpapers.example/2019/10/p10.png")
                                    .into(wallpapermakedbs);
                        }
                        break;
                    case 11:
                        ++characterIndex;
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/p11.png")
                                .into(wallpapermakedbs);
                        break;
                    case 12:
                        ++characterIndex;
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/p12.png")
                                .into(wallpapermakedbs);
                        break;
                    case 13:
                        ++characterIndex;
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/p13.png")
                                .into(wallpapermakedbs);
                        break;
                    case 14:
                        ++characterIndex;
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/p14.png")
                                .into(wallpapermakedbs);
                        break;
                    // Last character case, reached on the fourteenth click. Afterwards
                    // characterIndex is 16, and clicks do nothing for the rest of this instance.
                    case 15:
                        ++characterIndex;
                        Picasso.get()
                                .load("https://wallpapers.example/2019/10/p15.png")
                                .into(wallpapermakedbs);
                        break;
                }
            }
        });

        // Captures what the view draws at click time, background and character together, and
        // applies it as the system wallpaper. An image still loading at that moment is not part of
        // the capture.
        setwallpapermakedbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // buildDrawingCache renders the view into an off-screen bitmap at the view's
                // current size, and getDrawingCache returns that bitmap, so the wallpaper gets the
                // view's pixel dimensions.
                wallpapermakedbs.buildDrawingCache();
                Bitmap bm = wallpapermakedbs.getDrawingCache();
                // Obtained with the application context on each click rather than kept in a field.
                WallpaperManager myWallpaperManager
                        = WallpaperManager.getInstance(getApplicationContext());
                try {
                    // The toast shows only once setBitmap has returned. A failure to set the
                    // wallpaper is only printed to the log, and no toast appears.
                    myWallpaperManager.setBitmap(bm);
                    Toast.makeText(MakeWallpapersLoL.this, getString(R.string.wallpaperest), Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
