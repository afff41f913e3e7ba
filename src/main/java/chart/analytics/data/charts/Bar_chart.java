/*
 * Draws a grouped bar chart from lists passed in the Intent: data rows, x-axis labels, series
 * colors, series names and a title. Each data row becomes one x position with one bar per series.
 * The number of names in s_list decides how many series are built, so every row needs at least
 * that many Model_subdata items and c_list needs at least that many colors. The menu saves the
 * four lists as serialized bytes in the Database with type "Bar" and the current date, or writes a
 * PNG snapshot of the chart layout to external storage and opens it in Show_Activity.
 */
package chart.analytics.data.charts;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import chart.analytics.data.Database;
import chart.analytics.data.Model_subdata;
import chart.analytics.data.R;
import chart.analytics.data.Show_Activity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Bar_chart extends AppCompatActivity {

    /**
     * One entry list per series, in s_list order; list1 holds series 0, and storage exists for ten
     * series.
     */
    ArrayList<BarEntry> list1 = new ArrayList<>();
    ArrayList<BarEntry> list2 = new ArrayList<BarEntry>();
    ArrayList<BarEntry> list3 = new ArrayList<BarEntry>();
    ArrayList<BarEntry> list4 = new ArrayList<BarEntry>();
    ArrayList<BarEntry> list5 = new ArrayList<BarEntry>();
    ArrayList<BarEntry> list6 = new ArrayList<BarEntry>();
    ArrayList<BarEntry> list7 = new ArrayList<BarEntry>();
    ArrayList<BarEntry> list8 = new ArrayList<BarEntry>();
    ArrayList<BarEntry> list9 = new ArrayList<BarEntry>();
    ArrayList<BarEntry> list10 = new ArrayList<BarEntry>();


    private BarChart bar_c;
    /**
     * Built at field initialisation with this activity as its Context. Used only by the Save
     * action.
     */
    Database database = new Database(this);
    public String title;

    private LinearLayout blay;
    private List<String> s_list;

    /**
     * The outer index is the x position; the inner index is the series.
     */
    public List<List<Model_subdata>> data_list = new ArrayList<>();
    private List<String> t_list = new ArrayList<>();
    private List<Integer> c_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_chart);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Bar Chart");
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);


        bar_c = findViewById(R.id.barc);
        blay = findViewById(R.id.blay);


       // These four list extras must be present, because their sizes are read just below.
       data_list = (List<List<Model_subdata>>)getIntent().getSerializableExtra("list_data");
       t_list =(List<String>) getIntent().getSerializableExtra("list_tdata");
       c_list =(List<Integer>) getIntent().getSerializableExtra("list_cdata");
       s_list =(List<String>) getIntent().getSerializableExtra("list_sdata");
       title =getIntent().getStringExtra("title");




        Log.e("data===size==========", String.valueOf(data_list.size()));
        Log.e("tlist===size==========", String.valueOf(t_list.size()));
        Log.e("clist===size==========", String.valueOf(c_list.size()));
        Log.e("slist===size==========", String.valueOf(s_list.size()));


        /* Add data points to the entry list of each series */

        for (int k = 0; k < data_list.size(); k++) {
            Log.e("mmss================", String.valueOf(k));


            if (s_list.size()>0){
                // Item j of a row carries its value in field S(j+1), so item 0 is read through
                // getS1.
                float sv=data_list.get(k).get(0).getS1();

                list1.add(new BarEntry(k, sv));
                Log.e("ss========1======", String.valueOf(sv));
            }
            if (s_list.size()>1){
                float sv=data_list.get(k).get(1).getS2();
                list2.add(new BarEntry(k, sv));
                Log.e("ss========2======", String.valueOf(sv));
            }
            if (s_list.size()>2){
                float sv=data_list.get(k).get(2).getS3();
                list3.add(new BarEntry(k, sv));
                Log.e("ss========3======", String.valueOf(sv));
            }
            if (s_list.size()>3){
                float sv=data_list.get(k).get(3).getS4();
                list4.add(new BarEntry(k, sv));
                Log.e("ss========4======", String.valueOf(sv));
            }
            if (s_list.size()>4){
                float sv=data_list.get(k).get(4).getS5();
                list5.add(new BarEntry(k, sv));
                Log.e("ss========5======", String.valueOf(sv));
            }
            if (s_list.size()>5){
                float sv=data_list.get(k).get(5).getS6();
                list6.add(new BarEntry(k, sv));
                Log.e("ss========6======", String.valueOf(sv));
            }
            if (s_list.size()>6){
                float sv=data_list.get(k).get(6).getS7();
                list7.add(new BarEntry(k, sv));
                Log.e("ss========7======", String.valueOf(sv));
            }
            if (s_list.size()>7){
                float sv=data_list.get(k).get(7).getS8();
                list8.add(new BarEntry(k, sv));
                Log.e("ss========8=====", String.valueOf(sv));
            }
            if (s_list.size()>8){
                float sv=data_list.get(k).get(8).getS9();
                list9.add(new BarEntry(k, sv));
                Log.e("ss========9======", String.valueOf(sv));
            }
            if (s_list.size()>9){
                float sv=data_list.get(k).get(9).getS10();
                list10.add(new BarEntry(k, sv));
                Log.e("ss========10======", String.valueOf(sv));
            }

        }



        // Starts empty; one data set per series is added below.
        BarData data = new BarData();
        data.setValueTextSize(10f);



        // Index i pairs series name i, entry list i+1 and color i.
        BarDataSet[] sets = new BarDataSet[10];
        for (int i = 0; i < s_list.size(); i++) {
            if (i == 0) {
                sets[i] = new BarDataSet(list1, s_list.get(i));
            } else if (i == 1) {
                sets[i] = new BarDataSet(list2, s_list.get(i));
            } else if (i == 2) {
                sets[i] = new BarDataSet(list3, s_list.get(i));
            } else if (i == 3) {
                sets[i] = new BarDataSet(list4, s_list.get(i));
            } else if (i == 4) {
                sets[i] = new BarDataSet(list5, s_list.get(i));
            } else if (i == 5) {
                sets[i] = new BarDataSet(list6, s_list.get(i));
            } else if (i == 6) {
                sets[i] = new BarDataSet(list7, s_list.get(i));
            } else if (i == 7) {
                sets[i] = new BarDataSet(list8, s_list.get(i));
            } else if (i == 8) {
                sets[i] = new BarDataSet(list9, s_list.get(i));
            } else if (i == 9) {
                sets[i] = new BarDataSet(list10, s_list.get(i));
            }
            // Reads c_list at the same index, so c_list must be at least as long as s_list.
            sets[i].setColor(c_list.get(i));
            data.addDataSet(sets[i]);
        }

        bar_c.setData(data);


        XAxis xAxis = bar_c.getXAxis();

        // Maps a whole x value to the label at that index; x = 1 shows t_list.get(1).
        xAxis.setValueFormatter(new IndexAxisValueFormatter(t_list));
        // Centres each label under its group rather than at the group's left edge.
        xAxis.setCenterAxisLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Labels appear only at whole x values, so zooming never repeats a label between groups.
        xAxis.setGranularity(1);
        xAxis.setGranularityEnabled(true);

        bar_c.setDragEnabled(true);

        data.setBarWidth(0.05f); // set custom bar width
        // The gap shrinks by 0.1 for each series, so each group stays one unit wide. With three
        // series the gap is 1 - 0.3 = 0.7, and the group width is 0.7 + 3 × (0.05 bar + 0.05
        // space) = 1.0. Four rows then give an x axis from 0 to 4.
        float groupSpace = 1f - (s_list.size()*.1f);
        bar_c.getXAxis().setAxisMinimum(0);
        bar_c.getXAxis().setAxisMaximum(bar_c.getBarData().getGroupWidth(groupSpace, 0.05f) * data_list.size());
        // Groups start at x = 0 so group k spans [k, k+1) and lines up with label k. The library
        // refuses to group fewer than two data sets, so a single series is left ungrouped.
        if (s_list.size() > 1) {
            bar_c.groupBars(0, groupSpace, 0.05f);
        }

        Description description = new Description();
        // Drawn as the chart's description text at size 20.
        description.setText(title);
        description.setTextSize(20f);

        bar_c.setDescription(description);


        bar_c.setDrawBorders(true);
        // Animates x over 500 ms and y over 1000 ms.
        bar_c.animateXY(500, 1000);

        bar_c.invalidate();



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.chart_menu, menu);
        // Returning true shows the chart menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // The home arrow takes the same path as Back, which also clears data_list.
                onBackPressed();
                return true;
            case R.id.save:
                // Each list is serialized on its own. Any whose serialization fails gives null
                // bytes.
                byte[] objBytes = toByteArray(data_list);
                byte[] t_bytes = toByteArray(t_list);
                byte[] c_bytes = toByteArray(c_list);
                byte[] s_bytes = toByteArray(s_list);
                Date c = Calendar.getInstance().getTime();
                // Day, abbreviated month name and four-digit year. This is the date the saved list
                // shows.
                SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
                String fdate = df.format(c);
                // Saved as type "Bar", which the saved list shows as "Bar Chart".
                database.Insert(title, "Bar", objBytes,t_bytes,c_bytes,s_bytes,fdate);

                return true;
            case R.id.image:
                Calendar calendar = Calendar.getInstance();
                System.out.println("Current time => " + calendar.getTime());
                // Hyphens separate the time fields, so the file name holds no colons. The stamp
                // follows the title directly, with no separator.
                SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
                String tm = time.format(calendar.getTime());

                String fname = title + tm;
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root + "/Chart Anylitics");
                // Creates the folder on first export, including any missing parent.
                if (!myDir.exists()) {
                    myDir.mkdirs();
                }

                String fileurl = myDir + "/" + fname + ".png";
                // The snapshot covers blay, the layout holding the chart, not only the chart view.
                saveFrameLayout(blay, fileurl);

                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Uses Java object serialization. An IOException is swallowed and null is returned.
     */
    public static byte[] toByteArray(Object obj) {
        byte[] bytes = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            oos.flush();
            oos.close();
            bos.close();
            // Taken after the streams close, so all buffered output is in the array.
            bytes = bos.toByteArray();
        } catch (IOException ex) {
        }
        return bytes;
    }

    /**
     * Takes a snapshot of the layout through its drawing cache and writes it as a PNG; the quality
     * value is ignored because PNG is lossless. The stream and the cache are released whether or
     * not the write worked.
     */
    public void saveFrameLayout(LinearLayout linearLayout, String filename) {
        linearLayout.setDrawingCacheEnabled(true);
        linearLayout.buildDrawingCache();
        // getDrawingCache can return null, for example for a view with no size. compress then
        // throws inside the try, and the user sees the same error toast.
        Bitmap bitmap = linearLayout.getDrawingCache();

        try (FileOutputStream out = new FileOutputStream(filename)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (Exception e) {
            Log.e("error==============", String.valueOf(e));
            Toast.makeText(getApplicationContext(), "Image Not Save,Please Check Storage Space", Toast.LENGTH_SHORT).show();
            // Returns before the scan and the preview; the finally block still releases the cache.
            return;
        } finally {
            linearLayout.destroyDrawingCache();
        }

        // The scan, the toast and the preview run only after a successful write. The scan makes
        // the file visible to gallery apps.
        MediaScannerConnection.scanFile(Bar_chart.this, new String[]{filename}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });

        Toast.makeText(getApplicationContext(), filename, Toast.LENGTH_SHORT).show();

        File imgFile = new File(filename);
        Intent intent = new Intent(getApplicationContext(), Show_Activity.class);
        // File is Serializable, so it travels as an extra under the key "imagefile".
        intent.putExtra("imagefile", imgFile);
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the activity begins finishing and empties the rows this activity holds.
        data_list.clear();

    }
}
