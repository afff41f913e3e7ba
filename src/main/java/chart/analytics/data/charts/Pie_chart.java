/*
 * Draws a pie chart from subject/value records passed in the starting Intent, labelling each slice
 * with its subject and its percentage of the total. onCreate sums all values first, because each
 * label needs that total, then builds the slices and applies the colours and title. The options
 * menu matches Line_chart's: it either exports the layout as a PNG or saves the records and
 * colours under the type "Pie". Leaving the screen empties the static colour list held by
 * Get_piedata.
 */
package chart.analytics.data.charts;

import android.content.Intent;
import android.graphics.Bitmap;
import android.icu.text.DecimalFormat;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import chart.analytics.data.Database;
import chart.analytics.data.Get_piedata;
import chart.analytics.data.Model_piedata;
import chart.analytics.data.R;
import chart.analytics.data.Show_Activity;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Pie_chart extends AppCompatActivity {
    private PieChart pie_c;
    private List<Model_piedata> data_list;
    private List<Integer> c_list;
    private String title;
    private LinearLayout play;
    /**
     * Starts at 0 as a field default. It is filled once in onCreate and then used as the divisor
     * for every slice's percentage.
     */
    float sum;
    private float percent;
    Database database =new Database(this);
    /**
     * android.icu.text.DecimalFormat, used for the labels, needs API level 24 (N), which is why
     * onCreate carries this annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pie_chart);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Pie Chart");
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        pie_c = findViewById(R.id.piec);
        play = findViewById(R.id.play);

        data_list = (List<Model_piedata>) getIntent().getSerializableExtra("list_data");

        c_list = (List<Integer>) getIntent().getSerializableExtra("list_cdata");
        title = getIntent().getStringExtra("title");
        // The total must be complete before any label is formatted, hence a separate first pass
        // over the records.
        for (int i = 0; i < data_list.size(); i++) {
            sum +=data_list.get(i).getData();
        }
        List<PieEntry> pieEntries = new ArrayList<>();

        // Each slice is labelled with its share of the total in percent
        for (int i = 0; i < data_list.size(); i++) {
            DecimalFormat df = new DecimalFormat("##.##");
            // Example: values 30 and 10 give sum 40, so the labels read "(75)%" and "(25)%" after
            // the subjects. Values 1 and 2 give 100/3, which "##.##" formats as 33.33. If sum is
            // 0, float division yields NaN or Infinity rather than throwing.
            String format = df.format((data_list.get(i).getData()*100)/sum);
            pieEntries.add(new PieEntry(data_list.get(i).getData(), data_list.get(i).getSubject()+"("+format+")%"));
        }
        // The empty label leaves the data set unnamed.
        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
        // Colours are applied to slices in the same order as data_list.
        pieDataSet.setColors(c_list);
        PieData pieData = new PieData(pieDataSet);
        Description desc=new Description();
        desc.setText(title);
        desc.setTextColor(getResources().getColor(R.color.black));
        desc.setTextSize(20f);
        pie_c.setDescription(desc);
        pie_c.setData(pieData);
        // Both radii are percentages of the pie's radius. Making the transparent circle 22 against
        // the hole's 20 leaves a thin translucent ring around the hole.
        pie_c.setHoleRadius(20);
        pie_c.setTransparentCircleRadius(22);
        pie_c.animateXY(1000, 1000);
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
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.image:
                Calendar cal = Calendar.getInstance();
                System.out.println("Current time => " + cal.getTime());
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
                String formatted = df.format(cal.getTime());
                // The file name is built as in Line_chart: title plus a colon-free timestamp, in
                // the same "Chart Anylitics" folder.
                String image_name = title +formatted;
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root + "/Chart Anylitics");
                if (!myDir.exists()) {
                    myDir.mkdirs();
                }
                String pathfile = myDir + "/" + image_name + ".png";

                saveFrameLayout(play, pathfile);
                return true;
            case R.id.save:
                // Only the records and colours are stored. A pie has no axis labels or series
                // names.
                byte[]data_mod=Bar_chart.toByteArray(data_list);
                byte[]clist=Bar_chart.toByteArray(c_list);

                Calendar c = Calendar.getInstance();
                SimpleDateFormat dff = new SimpleDateFormat("dd-MMM-yyyy");
                String date = dff.format(c.getTime());
                // The label and series-name columns receive null, unlike the "Line" record, so
                // code reading a "Pie" record must not expect them.
                database.Insert(title,"Pie",data_mod,null,clist,null, date);
                return true;

        default:
            return super.onOptionsItemSelected(item);

    }
}
    /**
     * Same export as in Line_chart: write a PNG, then, if that worked, scan it and open it in
     * Show_Activity.
     */
    public void saveFrameLayout(LinearLayout ll, String filename) {
        ll.setDrawingCacheEnabled(true);
        ll.buildDrawingCache();
        Bitmap bitmap = ll.getDrawingCache();
        try (FileOutputStream out = new FileOutputStream(new File(filename))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();

        } catch (Exception e) {
            Log.e("error==============", String.valueOf(e));
            Toast.makeText(getApplicationContext(), "Image Not Save,Please Check Storage Space", Toast.LENGTH_SHORT).show();
            return;
        } finally {
            // As in Line_chart, the cache is dropped on both the success and failure paths.
            ll.destroyDrawingCache();
        }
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
        intent.putExtra("imagefile", imgFile);
        startActivity(intent);
    }
    @Override
    public void onBackPressed() {
        // piecolor is static, so it outlives this activity. It is emptied before
        // super.onBackPressed, so it is already empty when control returns.
        Get_piedata.piecolor.clear();
        super.onBackPressed();

    }
}
