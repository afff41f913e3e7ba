/*
 * Collects chart rows for a chosen Line or Bar chart and hands them to a chart screen. The static
 * lists subject_title and subjectlist_data hold parallel entries, one title and one value list per
 * row, and the RecyclerView adapter reads subjectlist_data directly, so each insert or update is
 * followed by the matching adapter notification. getvalue_dialog builds the entry form from
 * Get_Subject's subject_count, subject_list and selcolor_list, then either appends a row or
 * rewrites one in place. The chart button first runs an interstitial ad flow, and only the
 * callbacks that end that flow start Line_chart or Bar_chart with all lists as extras. Going back
 * clears every shared list and resets subject_count.
 */
package chart.analytics.data;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import chart.analytics.data.Adapters.Rv_Adapter;
import chart.analytics.data.charts.Bar_chart;
import chart.analytics.data.charts.Line_chart;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Get_subjectdata extends AppCompatActivity {
    /**
     * One handler posts both delayed ad tasks, so onDestroy can cancel all of them with a single
     * removeCallbacksAndMessages(null) call.
     */
    private final Handler handler = new Handler();

    private Rv_Adapter adapter;
    private RecyclerView rv;
    /**
     * These form fields are reassigned each time getvalue_dialog inflates a new dialog, and the
     * click listeners read them at click time, so they refer to the dialog opened most recently;
     * isubN holds the value for subject N and ititle the row title.
     */
    private EditText isub1,isub2,isub3,isub4,isub5,isub6,isub7,isub8,isub9,isub10,ititle;
    /**
     * itN shows subject N's name in the form; novalue is the empty-state text shown in place of
     * the list while no rows exist.
     */
    private TextView it1,it2,it3,it4,it5,it6,it7,it8,it9,it10,novalue;
    /**
     * idN is the form row holding the label and input for subject N; it is made visible and tinted
     * only when subject_count is at least N.
     */
    private LinearLayout id1,id2,id3,id4,id5,id6,id7,id8,id9,id10;
    List<String> subjectlist_count=new ArrayList<>();

    /**
     * Row titles, index-aligned with subjectlist_data: entry i of each list describes the same
     * row. Being static, both lists outlive this activity instance until onBackPressed clears
     * them.
     */
    public static List<String> subject_title=new ArrayList<>();
    /**
     * One value list per row; this is the same list object Rv_Adapter was given, so changes made
     * here appear once the adapter is notified.
     */
    public static List<List<Model_subdata>> subjectlist_data=new ArrayList<>();
    private Button add,addvalue,chart;
    /**
     * Chart kind read from the "status" intent extra; "Line" or "Bar" selects the chart screen,
     * and the value also prefixes the action bar title.
     */
    private String status;
    /**
     * Latest Facebook interstitial; each loadInterstitial call replaces it, and the delayed show
     * task reads this field at run time.
     */
    private InterstitialAd interstitialAd;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_subjectdata);
        // setContentView has already run, so the ad container that the banner callbacks fill is
        // present in the layout.
        Fb_nativebanner();
        status=getIntent().getStringExtra("status");
        ActionBar actionBar = getSupportActionBar();
        // No space is inserted, so a status of "Bar" gives the title "BarChart".
        actionBar.setTitle(status+"Chart");
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        rv=findViewById(R.id.rv);
        add=findViewById(R.id.add);
        chart=findViewById(R.id.chart);
        novalue=findViewById(R.id.novalue);

       // The static lists may already hold rows from earlier in this session, so the empty-state
       // text replaces the list only when no title exists yet.
       if(subject_title.size()==0){
            novalue.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }

        // The adapter receives the static list itself, so rows added in the dialog show up after a
        // notify call without rebuilding the adapter.
        adapter=new Rv_Adapter(Get_subjectdata.this,subjectlist_data);
        rv.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(Get_subjectdata.this);
        // Reverse layout puts the last index at the top, so the newest row is seen first after
        // notifyItemInserted.
        llm.setReverseLayout(true);
        llm.setStackFromEnd(true);
        llm.setSmoothScrollbarEnabled(true);
        rv.setLayoutManager(llm);
        rv.setAdapter(adapter);


        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position -1 opens the form in add mode with empty inputs.
                getvalue_dialog(0,-1);
            }
        });
        chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The chart screen opens only from the ad callbacks inside loadInterstitial, not
                // directly from this click.
                loadInterstitial();
            }
        });
    }
/**
 * Inflates a fresh form on each call and rebinds every view field to it, then shows input rows 1
 * to subject_count with their subject names and colours. Position -1 wires the button to append a
 * new row; any other position prefills the form from that row and wires the button to replace it.
 */
public void getvalue_dialog(int datasize, final int position) {

    final Dialog mdialog = new Dialog(Get_subjectdata.this);
    mdialog.setCancelable(true);
    View mview = getLayoutInflater().inflate(R.layout.d_addvalue, null);
    mdialog.setContentView(mview);
    // A transparent window background lets the inflated layout's own shape show instead of the
    // default dialog frame.
    mdialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparant)));

        isub1=mview.findViewById(R.id.isub1);
        isub2=mview.findViewById(R.id.isub2);
        isub3=mview.findViewById(R.id.isub3);
        isub4=mview.findViewById(R.id.isub4);
        isub5=mview.findViewById(R.id.isub5);
        isub6=mview.findViewById(R.id.isub6);
        isub7=mview.findViewById(R.id.isub7);
        isub8=mview.findViewById(R.id.isub8);
        isub9=mview.findViewById(R.id.isub9);
        isub10=mview.findViewById(R.id.isub10);
        id1=mview.findViewById(R.id.id1);
        id2=mview.findViewById(R.id.id2);
        id3=mview.findViewById(R.id.id3);
        id4=mview.findViewById(R.id.id4);
        id5=mview.findViewById(R.id.id5);
        id6=mview.findViewById(R.id.id6);
        id7=mview.findViewById(R.id.id7);
        id8=mview.findViewById(R.id.id8);
        id9=mview.findViewById(R.id.id9);
        id10=mview.findViewById(R.id.id10);
        it1=mview.findViewById(R.id.it1);
        it2=mview.findViewById(R.id.it2);
        it3=mview.findViewById(R.id.it3);
        it4=mview.findViewById(R.id.it4);
        it5=mview.findViewById(R.id.it5);
        it6=mview.findViewById(R.id.it6);
        it7=mview.findViewById(R.id.it7);
        it8=mview.findViewById(R.id.it8);
        it9=mview.findViewById(R.id.it9);
        it10=mview.findViewById(R.id.it10);
        ititle=mview.findViewById(R.id.ititle);
        addvalue=mview.findViewById(R.id.addvalue);
    // A position of -1 opens the dialog in add mode. Any other value is an index into
    // subject_title and subjectlist_data and must be below their size, or get and set throw
    // IndexOutOfBoundsException.
    if(position==-1) {
        addvalue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click builds a new list, so a failed parse leaves the stored rows
                // untouched.
                List<Model_subdata> smlist = new ArrayList<>();
                try {
                    // With subject_count 0 the loop body never runs and an empty value list is
                    // stored together with the title.
                    for (int i = 0; i < Get_Subject.subject_count; i++) {
                        // Every visible input is copied into this object; a blank field stores 0
                        // instead of failing, e.g. "4.5" in isub1 and a blank isub2 give S1 4.5
                        // and S2 0.
                        Model_subdata msd = new Model_subdata();
                        if (Get_Subject.subject_count > 0) {
                            if (isub1.getText().toString().trim().length() == 0) {
                                msd.setS1(0);
                            } else {
                                msd.setS1(Float.parseFloat(isub1.getText().toString()));
                            }
                            smlist.add(msd);
                        } if (Get_Subject.subject_count > 1) {
                            if (isub2.getText().toString().trim().length() == 0) {
                                msd.setS2(0);
                            } else {
                                msd.setS2(Float.parseFloat(isub2.getText().toString()));
                            }
                            smlist.add(msd);
                        } if (Get_Subject.subject_count > 2) {
                            if (isub3.getText().toString().trim().length() == 0) {
                                msd.setS3(0);
                            } else {
                                msd.setS3(Float.parseFloat(isub3.getText().toString()));
                            }
                            smlist.add(msd);
                        } if (Get_Subject.subject_count > 3) {
                            if (isub4.getText().toString().trim().length() == 0) {
                                msd.setS4(0);
                            } else {
                                msd.setS4(Float.parseFloat(isub4.getText().toString()));
                            }
                            smlist.add(msd);
                        } if (Get_Subject.subject_count > 4) {
                            if (isub5.getText().toString().trim().length() == 0) {
                                msd.setS5(0);
                            } else {
                                msd.setS5(Float.parseFloat(isub5.getText().toString()));
                            }
                            smlist.add(msd);
                        } if (Get_Subject.subject_count > 5) {
                            if (isub6.getText().toString().trim().length() == 0) {
                                msd.setS6(0);
                            } else {
                                msd.setS6(Float.parseFloat(isub6.getText().toString()));
                            }
                            smlist.add(msd);
                        } if (Get_Subject.subject_count > 6) {
                            if (isub7.getText().toString().trim().length() == 0) {
                                msd.setS7(0);
                            } else {
                                msd.setS7(Float.parseFloat(isub7.getText().toString()));
                            }
                            smlist.add(msd);
                        } if (Get_Subject.subject_count > 7) {
                            if (isub8.getText().toString().trim().length() == 0) {
                                msd.setS8(0);
                            } else {
                                msd.setS8(Float.parseFloat(isub8.getText().toString()));
                            }
                            smlist.add(msd);
                        } if (Get_Subject.subject_count > 8) {
                            if (isub9.getText().toString().trim().length() == 0) {
                                msd.setS9(0);
                            } else {
                                msd.setS9(Float.parseFloat(isub9.getText().toString()));
                            }
                            smlist.add(msd);
                        } if (Get_Subject.subject_count > 9) {
                            if (isub10.getText().toString().trim().length() == 0) {
                                msd.setS10(0);
                            } else {
                                msd.setS10(Float.parseFloat(isub10.getText().toString()));
                            }
                            smlist.add(msd);
                        }
                    }
                } catch (NumberFormatException e) {
                    // Any unparsable entry, such as "abc" or "4,5", aborts the save; the dialog
                    // stays open with its input so the user can correct it.
                    Toast.makeText(Get_subjectdata.this, "Please Enter a Valid Value", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The title is stored as typed, even when empty, and both lists are appended in
                // the same click so they stay the same size.
                subject_title.add(ititle.getText().toString());
                subjectlist_data.add(smlist);

                // After an append the size is at least 1, so this switches from the empty-state
                // text to the list.
                if (subject_title.size() > 0) {
                    novalue.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);
                }
                // The new row is the last index, e.g. the third row added is index 2, so only that
                // item is bound.
                adapter.notifyItemInserted(subjectlist_data.size() - 1);
                mdialog.dismiss();
            }
        });
    }
    else {
        // Edit mode: the inputs are prefilled from the stored row, and the same button saves the
        // changes.
        addvalue.setText("Update");
        // chk size of subject
        for (int i = 0; i < Get_Subject.subject_count; i++) {
            // For subject i the value comes from field S(i+1) of element i in the row's list, so
            // that list must hold at least subject_count elements.
            if (i == 0) {
                // The value shows as float text, so a stored 7.9 appears as "7.9" and 7 as "7.0".
                isub1.setText("" + subjectlist_data.get(position).get(i).getS1());
            } else if (i == 1) {
                isub2.setText("" + subjectlist_data.get(position).get(i).getS2());
            }  else if (i == 2) {
                isub3.setText("" + subjectlist_data.get(position).get(i).getS3());
            } else if (i == 3) {
                isub4.setText("" + subjectlist_data.get(position).get(i).getS4());
            } else if (i == 4) {
                isub5.setText("" + subjectlist_data.get(position).get(i).getS5());
            } else if (i == 5) {
                isub6.setText("" + subjectlist_data.get(position).get(i).getS6());
            } else if (i == 6) {
                isub7.setText("" + subjectlist_data.get(position).get(i).getS7());
            } else if (i == 7) {
                isub8.setText("" + subjectlist_data.get(position).get(i).getS8());
            } else if (i == 8) {
                isub9.setText("" + subjectlist_data.get(position).get(i).getS9());
            } else if (i == 9) {
                isub10.setText("" + subjectlist_data.get(position).get(i).getS10());
            }
        }
        // The title input shows the stored title, so saving without edits keeps it unchanged.
        ititle.setText(subject_title.get(position));

        addvalue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The replacement row is built from scratch as in add mode and swapped in whole,
                // so a parse error leaves the old row intact.
                List<Model_subdata> smlist = new ArrayList<>();

                try {
                    for (int i = 0; i < Get_Subject.subject_count; i++) {

                        // Blank inputs again store 0 for their field, matching add mode.
                        Model_subdata msd = new Model_subdata();
                        if (Get_Subject.subject_count > 0) {
                            if (isub1.getText().toString().trim().length() == 0) {
                                msd.setS1(0);
                            } else {
                                msd.setS1(Float.parseFloat(isub1.getText().toString()));
                            }
                            smlist.add(msd);
                        } if (Get_Subject.subject_count > 1) {
                            if (isub2.getText().toString().trim().length() == 0) {
                                msd.setS2(0);
                            } else {
                                msd.setS2(Float.parseFloat(isub2.getText().toString()));
                            }
                            smlist.add(msd);
                        } if (Get_Subject.subject_count > 2) {
                            if (isub3.getText().toString().trim().length() == 0) {
                                msd.setS3(0);
                            } else {
                                msd.setS3(Float.parseFloat(isub3.getText().toString()));
                            }
                            smlist.add(msd);
                        } if (Get_Subject.subject_count > 3) {
                            if (isub4.getText().toString().trim().length() == 0) {
                                msd.setS4(0);
                            } else {
                                msd.setS4(Float.parseFloat(isub4.getText().toString()));
                            }
                            smlist.add(msd);
                        } if (Get_Subject.subject_count > 4) {
                            if (isub5.getText().toString().trim().length() == 0) {
                                msd.setS5(0);
                            } else {
                                msd.setS5(Float.parseFloat(isub5.getText().toString()));
                            }
                            smlist.add(msd);
                        } if (Get_Subject.subject_count > 5) {
                            if (isub6.getText().toString().trim().length() == 0) {
                                msd.setS6(0);
                            } else {
                                msd.setS6(Float.parseFloat(isub6.getText().toString()));
                            }
                            smlist.add(msd);
                        } if (Get_Subject.subject_count > 6) {
                            if (isub7.getText().toString().trim().length() == 0) {
                                msd.setS7(0);
                            } else {
                                msd.setS7(Float.parseFloat(isub7.getText().toString()));
                            }
                            smlist.add(msd);
                        } if (Get_Subject.subject_count > 7) {
                            if (isub8.getText().toString().trim().length() == 0) {
                                msd.setS8(0);
                            } else {
                                msd.setS8(Float.parseFloat(isub8.getText().toString()));
                            }
                            smlist.add(msd);
                        } if (Get_Subject.subject_count > 8) {
                            if (isub9.getText().toString().trim().length() == 0) {
                                msd.setS9(0);
                            } else {
                                msd.setS9(Float.parseFloat(isub9.getText().toString()));
                            }
                            smlist.add(msd);
                        } if (Get_Subject.subject_count > 9) {
                            if (isub10.getText().toString().trim().length() == 0) {
                                msd.setS10(0);
                            } else {
                                msd.setS10(Float.parseFloat(isub10.getText().toString()));
                            }
                            smlist.add(msd);
                        }
                    }
                } catch (NumberFormatException e) {
                    // On a bad number the update is dropped and the dialog remains open for
                    // correction.
                    Toast.makeText(Get_subjectdata.this, "Please Enter a Valid Value", Toast.LENGTH_SHORT).show();
                    return;
                }


                // set keeps the index, so the row stays at the same place in both lists and only
                // that item is rebound.
                subject_title.set(position,ititle.getText().toString());
                subjectlist_data.set(position,smlist);
                adapter.notifyItemChanged(position);
                // The lists already held this position, so this only repeats the add-mode switch
                // to the visible list.
                if (subject_title.size() > 0) {
                    novalue.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);
                }
                mdialog.dismiss();
            }
        });
    }
        //Visibility of input rows according to subject count
        if (Get_Subject.subject_count > 0) {
            // selcolor_list and subject_list must hold at least subject_count entries, or these
            // get calls throw; rows past subject_count keep the visibility set in the layout.
            id1.setVisibility(View.VISIBLE);
            id1.setBackgroundColor(Get_Subject.selcolor_list.get(0));
            it1.setText(Get_Subject.subject_list.get(0));
        }if (Get_Subject.subject_count > 1) {
            id2.setVisibility(View.VISIBLE);
            id2.setBackgroundColor(Get_Subject.selcolor_list.get(1));
            it2.setText(Get_Subject.subject_list.get(1));
        }if (Get_Subject.subject_count > 2) {
            id3.setVisibility(View.VISIBLE);
            id3.setBackgroundColor(Get_Subject.selcolor_list.get(2));
            it3.setText(Get_Subject.subject_list.get(2));
        }if (Get_Subject.subject_count > 3) {
            id4.setVisibility(View.VISIBLE);
            id4.setBackgroundColor(Get_Subject.selcolor_list.get(3));
            it4.setText(Get_Subject.subject_list.get(3));
        }if (Get_Subject.subject_count > 4) {
            id5.setVisibility(View.VISIBLE);
            id5.setBackgroundColor(Get_Subject.selcolor_list.get(4));
            it5.setText(Get_Subject.subject_list.get(4));
        }if (Get_Subject.subject_count > 5) {
            id6.setVisibility(View.VISIBLE);
            id6.setBackgroundColor(Get_Subject.selcolor_list.get(5));
            it6.setText(Get_Subject.subject_list.get(5));
        }if (Get_Subject.subject_count > 6) {
            id7.setVisibility(View.VISIBLE);
            id7.setBackgroundColor(Get_Subject.selcolor_list.get(6));
            it7.setText(Get_Subject.subject_list.get(6));
        }if (Get_Subject.subject_count > 7) {
            id8.setVisibility(View.VISIBLE);
            id8.setBackgroundColor(Get_Subject.selcolor_list.get(7));
            it8.setText(Get_Subject.subject_list.get(7));
        }if (Get_Subject.subject_count > 8) {
            id9.setVisibility(View.VISIBLE);
            id9.setBackgroundColor(Get_Subject.selcolor_list.get(8));
            it9.setText(Get_Subject.subject_list.get(8));
        }if (Get_Subject.subject_count > 9) {
            id10.setVisibility(View.VISIBLE);
            id10.setBackgroundColor(Get_Subject.selcolor_list.get(9));
            it10.setText(Get_Subject.subject_list.get(9));
        }
        // The window size is set after show, so the dialog spans the screen width while its height
        // fits the content.
        mdialog.show();
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar up arrow goes through onBackPressed so the shared lists get the same cleanup
        // as the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        // After the default back handling, the shared lists are emptied so the next visit starts
        // from an empty form and no rows.
        super.onBackPressed();
        // With the count at 0, any later form shows no input rows and saves empty value lists
        // until the count is set again.
        Get_Subject.subject_count=0;
        subjectlist_data.clear();
        Get_Subject.selcolor_list.clear();
        subject_title.clear();
        Get_Subject.subject_list.clear();
    }

    @Override
    protected void onDestroy() {
        // The delayed ad tasks must neither keep this closed screen alive nor touch its views.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    //    facebook nativebanner ads
    public void Fb_nativebanner(){
        // Registers the device ID from the string resources as a test device, so requests from it
        // receive test ads.
        AdSettings.addTestDevice(getResources().getString(R.string.FB_TestngID));
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(Get_subjectdata.this, "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID");
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("TAG", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load, fall back to the AdMob banner
                Log.e("TAG", "Native ad failed to load: " + adError.getErrorMessage());
                // On failure the AdMob banner view is made visible and loaded instead.
                admobBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d("TAG", "Native ad is loaded and ready to be displayed!");
                // On success the banner is rendered into the ad container.
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("TAG", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("TAG", "Native ad impression logged!");
            }
        });

        // Request an ad
        nativeBannerAd.loadAd();
        // After 600000 ms, ten minutes, the banner is rendered again if it is still loaded; an
        // invalidated ad is left as it is. onDestroy cancels this task if the screen closes first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (nativeBannerAd!= null && nativeBannerAd.isAdLoaded()) {
                    if (nativeBannerAd.isAdInvalidated()) {
                        return;
                    }
                    inflateAd(nativeBannerAd);
                }
            }
        }, 600000);
    }

    private void inflateAd(
            NativeBannerAd nativeBannerAd) {
        // Unregistering first detaches the ad from views bound by an earlier call, since this
        // method can run twice for the same ad.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        ViewGroup nativeAdContainer = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Get_subjectdata.this);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_nativebanner, nativeAdContainer, false);
        // Emptying the container keeps a repeat call from stacking a second ad view.
        nativeAdContainer.removeAllViews();
        nativeAdContainer.addView(adView);

        // Create native UI using the ad metadata.
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The cast requires the ad container in the layout to be a NativeAdLayout, otherwise it
        // throws ClassCastException.
        AdOptionsView adOptionsView = new AdOptionsView(Get_subjectdata.this, nativeBannerAd, (NativeAdLayout)nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space, so the layout does not shift when the ad has no call
        // to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Clickable areas of the ad.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button respond to taps; the icon view is passed separately so the
        // ad can render its icon.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);
    }


    private void admobBanner() {
        // The AdMob banner view is revealed only on this fallback path.
        AdView mAdView = findViewById(R.id.adView);
        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Every callback here is empty, so load results change nothing on screen.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
            }
        });

    }


    //facebook Interstitial ads
    private void loadInterstitial() {
        // The progress dialog covers the screen while the ad flow runs; the callbacks that end the
        // flow dismiss it.
        final ProgressDialog progressDialog = ProgressDialog.show(Get_subjectdata.this, getResources().getString(R.string.app_name),"Don't Touch the Screen, Please Wait... .");
        AdSettings.addTestDevice(getResources().getString(R.string.FB_TestngID));
        // A new interstitial is created per click and kept in the field so the delayed task shows
        // this one.
        interstitialAd = new InterstitialAd(this, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("TAG", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("TAG", "Interstitial ad dismissed.");
                // The chart opens only after the Facebook ad has been dismissed.
                progressDialog.dismiss();
                // "Line" opens Line_chart and "Bar" opens Bar_chart; any other status dismisses
                // the progress dialog and opens nothing.
                if (status.equals("Line")) {
                    Intent ii = new Intent(Get_subjectdata.this, Line_chart.class);
                    // The Serializable casts hold because these lists are ArrayList instances; the
                    // objects inside must also serialize when the intent is delivered, and the
                    // receiving screen must read them under these same keys.
                    ii.putExtra("list_data", (Serializable) subjectlist_data);
                    ii.putExtra("list_tdata", (Serializable) subject_title);
                    ii.putExtra("list_cdata",(Serializable)Get_Subject.selcolor_list);
                    ii.putExtra("list_sdata",(Serializable)Get_Subject.subject_list);
                    ii.putExtra("title", Get_Subject.clabel);
                    startActivity(ii);
                }
                else if (status.equals("Bar")) {
                    Intent ii = new Intent(Get_subjectdata.this, Bar_chart.class);
                    ii.putExtra("list_data", (Serializable) subjectlist_data);
                    ii.putExtra("list_tdata", (Serializable) subject_title);
                    ii.putExtra("list_cdata",(Serializable)Get_Subject.selcolor_list);
                    ii.putExtra("list_sdata",(Serializable)Get_Subject.subject_list);
                    ii.putExtra("title", Get_Subject.clabel);
                    startActivity(ii);
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
                // Ad error callback, fall back to an AdMob interstitial
                final com.google.android.gms.ads.InterstitialAd mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(Get_subjectdata.this);
                mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // The ad is shown before the progress dialog goes away; the chart opens
                        // later from onAdClosed.
                        mInterstitialAd.show();
                        progressDialog.dismiss();
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.
                        progressDialog.dismiss();
                        // If the AdMob request also fails, the chart opens at once without any ad.
                        if (status.equals("Line")) {
                            Intent ii = new Intent(Get_subjectdata.this, Line_chart.class);
                            ii.putExtra("list_data", (Serializable) subjectlist_data);
                            ii.putExtra("list_tdata", (Serializable) subject_title);
                            ii.putExtra("list_cdata",(Serializable)Get_Subject.selcolor_list);
                            ii.putExtra("list_sdata",(Serializable)Get_Subject.subject_list);
                            ii.putExtra("title", Get_Subject.clabel);
                            startActivity(ii);
                        }
                        else if (status.equals("Bar")) {
                            Intent ii = new Intent(Get_subjectdata.this, Bar_chart.class);
                            ii.putExtra("list_data", (Serializable) subjectlist_data);
                            ii.putExtra("list_tdata", (Serializable) subject_title);
                            ii.putExtra("list_cdata",(Serializable)Get_Subject.selcolor_list);
                            ii.putExtra("list_sdata",(Serializable)Get_Subject.subject_list);
                            ii.putExtra("title", Get_Subject.clabel);
                            startActivity(ii);
                        }
                    }
                    @Override
                    public void onAdClicked() {
                    }
                    @Override
                    public void onAdOpened() {
                        // Code to be executed when an ad opens an overlay that
                        // covers the screen.
                    }
                    @Override
                    public void onAdLeftApplication() {
                        // Code to be executed when the user has left the app.
                    }
                    @Override
                    public void onAdClosed() {
                        // Code to be executed when when the interstitial ad is closed.
                        progressDialog.dismiss();
                        // Closing the AdMob ad opens the same chart, with the same extras, as the
                        // Facebook dismiss path.
                        if (status.equals("Line")) {
                            Intent ii = new Intent(Get_subjectdata.this, Line_chart.class);
                            ii.putExtra("list_data", (Serializable) subjectlist_data);
                            ii.putExtra("list_tdata", (Serializable) subject_title);
                            ii.putExtra("list_cdata",(Serializable)Get_Subject.selcolor_list);
                            ii.putExtra("list_sdata",(Serializable)Get_Subject.subject_list);
                            ii.putExtra("title", Get_Subject.clabel);
                            startActivity(ii);
                        }
                        else if (status.equals("Bar")) {
                            Intent ii = new Intent(Get_subjectdata.this, Bar_chart.class);
                            ii.putExtra("list_data", (Serializable) subjectlist_data);
                            ii.putExtra("list_tdata", (Serializable) subject_title);
                            ii.putExtra("list_cdata",(Serializable)Get_Subject.selcolor_list);
                            ii.putExtra("list_sdata",(Serializable)Get_Subject.subject_list);
                            ii.putExtra("title", Get_Subject.clabel);
                            startActivity(ii);
                        }
                    }
                });
            }

            // A loaded ad is shown at once; the chart waits for onInterstitialDismissed.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("TAG", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("TAG", "Interstitial ad impression logged!");
            }
        };
        // The listener is set before loadAd so every load result reaches it.
        interstitialAd.setAdListener(interstitialAdListener);

        interstitialAd.loadAd();
        // After 60000 ms, one minute, the ad is shown again if it is still loaded and not
        // invalidated; onDestroy cancels this task if the screen closes first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd!= null && interstitialAd.isAdLoaded()) {
                    if (interstitialAd.isAdInvalidated()) {
                        return;
                    }
                    interstitialAd.show();
                }
            }
        }, 60000);
    }
}
