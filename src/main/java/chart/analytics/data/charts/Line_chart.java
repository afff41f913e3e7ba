/*
 * Shows up to ten numeric series, taken from rows passed in the starting Intent, as a multi-line
 * chart with one x-axis label per row. onCreate reads the rows, axis labels, colours, series names
 * and title. It fills one Entry list per series, wraps each list in a coloured LineDataSet and
 * gives them all to the chart. The options menu then either exports the chart's layout as a PNG
 * through saveFrameLayout, or stores the same four lists as bytes in the Database under the type
 * "Line" with today's date.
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
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import chart.analytics.data.Database;
import chart.analytics.data.Model_subdata;
import chart.analytics.data.R;
import chart.analytics.data.Show_Activity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Line_chart extends AppCompatActivity {
    private LineChart line_c;
    private LinearLayout llay;
    /**
     * list1 to list10 hold the points of series 0 to 9. An Entry's x is the row index and its y is
     * that row's value for the series.
     */
    ArrayList<Entry> list1 = new ArrayList<Entry>();
    ArrayList<Entry> list2 = new ArrayList<Entry>();
    ArrayList<Entry> list3 = new ArrayList<Entry>();
    ArrayList<Entry> list4 = new ArrayList<Entry>();
    ArrayList<Entry> list5 = new ArrayList<Entry>();
    ArrayList<Entry> list6 = new ArrayList<Entry>();
    ArrayList<Entry> list7 = new ArrayList<Entry>();
    ArrayList<Entry> list8 = new ArrayList<Entry>();
    ArrayList<Entry> list9 = new ArrayList<Entry>();
    ArrayList<Entry> list10 = new ArrayList<Entry>();
    /**
     * Element k of each row is read through the getter numbered k+1 (element 0 through getS1,
     * element 9 through getS10). Every row therefore needs at least as many elements as s_list has
     * names.
     */
    public List<List<Model_subdata>> data_list=new ArrayList<>();
    /**
     * The number of names decides how many series are built. c_list must hold at least that many
     * colours, matched by position, and t_list gives one axis label per row index.
     */
    private List<String> s_list;
    private List<String> t_list=new ArrayList<>();
    private List<Integer> c_list=new ArrayList<>();
    public String title;
    Database database=new Database(Line_chart.this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_chart);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Line Chart");
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        line_c = findViewById(R.id.linechart);
        llay = findViewById(R.id.llay);

        // These unchecked casts rely on the sender having put lists of exactly these element types
        // under these keys. A missing extra comes back as null, and the size logs below would then
        // throw.
        data_list = (List<List<Model_subdata>>) getIntent().getSerializableExtra("list_data");
        t_list =(List<String>) getIntent().getSerializableExtra("list_tdata");
        c_list =(List<Integer>) getIntent().getSerializableExtra("list_cdata");
        s_list =(List<String>) getIntent().getSerializableExtra("list_sdata");
        title=getIntent().getStringExtra("title");

        Log.e("data===size==========",String.valueOf(data_list.size()));
        Log.e("tlist===size==========",String.valueOf(t_list.size()));
        Log.e("clist===size==========",String.valueOf(c_list.size()));
        Log.e("slist===size==========",String.valueOf(s_list.size()));

        // One entry per row for each series that is present
        for(int mm=0;mm<data_list.size();mm++)
        {
            Log.e("mmss================",String.valueOf(mm));
            // Example: with three names in s_list and four rows, only the first three branches run
            // on each pass. list1 to list3 each end with x values 0 to 3, while list4 to list10
            // stay empty and are never charted.
            if(s_list.size()>0) {
                float s1 = data_list.get(mm).get(0).getS1();
                list1.add(new Entry(mm, s1));
                Log.e("ss========1======", String.valueOf(s1));
            }
            if(s_list.size()>1) {
            float s2 = data_list.get(mm).get(1).getS2();
            list2.add(new Entry(mm, s2));
            Log.e("ss========2======", String.valueOf(s2));
            }
            if(s_list.size()>2) {
            float s3 = data_list.get(mm).get(2).getS3();
            list3.add(new Entry(mm, s3));
            Log.e("ss========3======", String.valueOf(s3));
            }
            if(s_list.size()>3) {
            float s4 = data_list.get(mm).get(3).getS4();
            list4.add(new Entry(mm, s4));
            Log.e("ss========4======", String.valueOf(s4));
            }
            if(s_list.size()>4) {
            float s5 = data_list.get(mm).get(4).getS5();
            list5.add(new Entry(mm, s5));
            Log.e("ss========5======", String.valueOf(s5));
            }
            if(s_list.size()>5) {
            float s6 = data_list.get(mm).get(5).getS6();
            list6.add(new Entry(mm, s6));
            Log.e("ss========6======", String.valueOf(s6));
             }
            if(s_list.size()>6) {
            float s7 = data_list.get(mm).get(6).getS7();
            list7.add(new Entry(mm, s7));
            Log.e("ss========7======", String.valueOf(s7));
            }
            if(s_list.size()>7) {
            float s8 = data_list.get(mm).get(7).getS8();
            list8.add(new Entry(mm, s8));
            Log.e("ss========8=====", String.valueOf(s8));
            }
            if(s_list.size()>8) {
            float s9 = data_list.get(mm).get(8).getS9();
            list9.add(new Entry(mm, s9));
            Log.e("ss========9======", String.valueOf(s9));
            }
           if(s_list.size()>9) {
            float s10 = data_list.get(mm).get(9).getS10();
            list10.add(new Entry(mm, s10));Log.e("ss========10======", String.valueOf(s10));
            }

        }
        LineData ll=new LineData();

        // Slot i holds the data set for series i. With ten slots, no more than ten series names
        // can be drawn.
        LineDataSet[] lineDataSets=new LineDataSet[10];
        for(int i=0;i<s_list.size();i++){
            if(i==0) {
                lineDataSets[i] = new LineDataSet(list1,s_list.get(i));
            }else if(i==1) {
                lineDataSets[i] = new LineDataSet(list2,s_list.get(i));
            }
            else if(i==2) {
                lineDataSets[i] = new LineDataSet(list3,s_list.get(i));
            }
            else if(i==3) {
                lineDataSets[i] = new LineDataSet(list4,s_list.get(i));
            }
            else if(i==4) {
                lineDataSets[i] = new LineDataSet(list5,s_list.get(i));
            }
            else if(i==5) {
                lineDataSets[i] = new LineDataSet(list6,s_list.get(i));
            }
            else if(i==6) {
                lineDataSets[i] = new LineDataSet(list7,s_list.get(i));
            }
            else if(i==7) {
                lineDataSets[i] = new LineDataSet(list8,s_list.get(i));
            }
            else if(i==8) {
                lineDataSets[i] = new LineDataSet(list9,s_list.get(i));
            }
            else if(i==9) {
                lineDataSets[i] = new LineDataSet(list10,s_list.get(i));
            }
            // Colour and width are set after the if-chain, so every index from 0 to 9 must have
            // matched a branch above.
            lineDataSets[i].setColor(c_list.get(i));
            lineDataSets[i].setLineWidth(2.0f);
            ll.addDataSet(lineDataSets[i]);
        }

        // This is called after all data sets are added, so the text size applies to each of them.
        ll.setValueTextSize(12f);

                line_c.setData(ll);

        XAxis xAxis = line_c.getXAxis();
        // Labels are looked up by x index, so a point at x = 2 is labelled t_list.get(2).
        // Granularity 1 keeps axis steps on whole indices, so each label lines up with one row and
        // is not repeated between rows.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(t_list));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        line_c.setDragEnabled(true);
        // Pinning the minimum at 0 puts the first row at the left edge.
        line_c.getXAxis().setAxisMinimum(0f);
        Description desc=new Description();
        desc.setText(title);
        desc.setTextSize(20f);
        line_c.setDescription(desc);
        line_c.setDrawBorders(true);
        line_c.animateXY(500, 500);

        // Forces a redraw with the data and axis settings applied above.
        line_c.invalidate();



    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.chart_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The up arrow in the action bar goes through onBackPressed, so it also clears
            // data_list.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.image:
                Calendar cal = Calendar.getInstance();
                System.out.println("Current time => " + cal.getTime());
                // Hours, minutes and seconds are separated by hyphens. Two exports in the same
                // second with the same title therefore map to the same file name.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
                String formatted = df.format(cal.getTime());
                // The title and timestamp are joined with no separator. The timestamp has a space but
                // no colons, which shared storage refuses in file names.
                String image_name = title + formatted;
                // The folder is created when absent so that the FileOutputStream opened in
                // saveFrameLayout has a parent directory.
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root + "/Chart Anylitics");
                if (!myDir.exists()) {
                    myDir.mkdirs();
                }
                String pathfile = myDir + "/" + image_name + ".png";
                // llay is passed rather than line_c, so the image shows whatever that layout
                // contains around the chart.
                saveFrameLayout(llay, pathfile);
                return true;
            case R.id.save:

                // Serialises the lists this activity received through Bar_chart.toByteArray, so
                // the saved record can be read back into the same four lists.
                byte[]data_mod=Bar_chart.toByteArray(data_list);
                byte[]tlist=Bar_chart.toByteArray(t_list);
                byte[]clist=Bar_chart.toByteArray(c_list);
                byte[]s_list_data=Bar_chart.toByteArray(s_list);

                Calendar c = Calendar.getInstance();
                SimpleDateFormat dff = new SimpleDateFormat("dd-MMM-yyyy");
                String date = dff.format(c.getTime());
                // The argument order is title, chart type, rows, labels, colours, series names,
                // date. The date uses a dd-MMM-yyyy text form, not the export timestamp format.
                database.Insert(title,"Line",data_mod,tlist,clist,s_list_data, date);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Renders the layout into a PNG at path filename. Once it is written, asks the media scanner
     * to index it, then opens Show_Activity with the File in extra "imagefile".
     */
    public void saveFrameLayout(LinearLayout ll, String filename) {
        // The drawing cache turns the layout's current on-screen state into a Bitmap without
        // redrawing it by hand.
        ll.setDrawingCacheEnabled(true);
        ll.buildDrawingCache();
        Bitmap bitmap = ll.getDrawingCache();
        // try-with-resources closes the stream on both success and failure.
        try (FileOutputStream out = new FileOutputStream(new File(filename))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();

        } catch (Exception e) {
            // On any write failure the method shows a toast and returns, so no scan is requested
            // and Show_Activity is not opened.
            Log.e("error==============", String.valueOf(e));
            Toast.makeText(getApplicationContext(), "Image Not Save,Please Check Storage Space", Toast.LENGTH_SHORT).show();
            return;
        } finally {
            // This runs on both paths, so the next export builds a fresh cache from the layout as
            // it looks then.
            ll.destroyDrawingCache();
        }
        // The scan runs asynchronously and its callback only logs. Show_Activity is started right
        // away, without waiting for the scan to finish.
        MediaScannerConnection.scanFile(this, new String[]{filename}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
        Toast.makeText(getApplicationContext(), filename, Toast.LENGTH_SHORT).show();
        File imgFile = new File(filename);

        Intent intent = new Intent(getApplicationContext(), Show_Activity.class);
        // A File is Serializable, so it travels as an extra. Show_Activity reads it from the key
        // "imagefile".
        intent.putExtra("imagefile", imgFile);
        startActivity(intent);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The list is emptied after the superclass has handled back.
        data_list.clear();

    }
}
