/*
 * Binds the five menu buttons in onCreate and gives each a click listener that starts one screen.
 * Bar and Line both open Get_Subject and differ only in the "status" extra, "Bar" or "Line". Pie,
 * saved and creation open Get_piedata, Ssaved_Activity and Creation_Activity with no extras.
 */
package chart.analytics.data;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Main menu after the intro: a bar, line or pie chart, the saved charts and the exported images.
 */
public class Select_Activity extends AppCompatActivity {
    private Button bar;
    private Button line;
    private Button pie;
    private Button saved;
    private Button creation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before the findViewById calls. Without it they find no views,
        // and the setOnClickListener calls below fail with a NullPointerException.
        setContentView(R.layout.activity_select);
        bar = findViewById(R.id.bar);
        line = findViewById(R.id.line);
        pie = findViewById(R.id.pie);
        saved = findViewById(R.id.saved);
        creation = findViewById(R.id.creation);

        bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Select_Activity.this, Get_Subject.class);
                // NavigationTest checks this exact key and value, so renaming either string breaks
                // that test.
                intent.putExtra("status", "Bar");
                startActivity(intent);
            }
        });
        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Select_Activity.this, Get_Subject.class);
                intent.putExtra("status", "Line");
                startActivity(intent);
            }
        });
        pie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Select_Activity.this, Get_piedata.class));
            }
        });
        saved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Select_Activity.this, Ssaved_Activity.class));
            }
        });
        creation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Select_Activity.this, Creation_Activity.class));
            }
        });
    }
}
