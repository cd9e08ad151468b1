package exito.photo.frame.neonflower.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import exito.photo.frame.neonflower.R;

/**
 * My creations: the pictures saved in the creations folder, in a grid.
 */
public class CreationActivity extends AppCompatActivity {

    public GridView creationsGrid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        creationsGrid = (GridView) findViewById(R.id.grid_creations);
        creationsGrid.setAdapter(new ArrayAdapter<File>(this, 0, EditActivity.getCreationsFolder(this).listFiles()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = new ImageView(getContext());
                image.setAdjustViewBounds(true);
                image.setImageURI(Uri.fromFile(getItem(position)));
                return image;
            }
        });
    }
}
