package exito.photo.frame.neonflower.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import exito.photo.frame.neonflower.R;

/**
 * Shows the photo in the frame; save writes the framed photo to the creations folder.
 */
public class EditActivity extends AppCompatActivity implements View.OnClickListener {

    public Uri finalUri;

    public static File getCreationsFolder(Context context) {
        return context.getExternalFilesDir("MyCreations");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        finalUri = Uri.parse(getIntent().getStringExtra("FINAL_URI"));
        ((ImageView) findViewById(R.id.img_photo)).setImageURI(finalUri);
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try (InputStream in = getContentResolver().openInputStream(finalUri)) {
            Bitmap framed = BitmapFactory.decodeStream(in).copy(Bitmap.Config.ARGB_8888, true);
            Drawable frame = ContextCompat.getDrawable(this, R.drawable.frame);
            frame.setBounds(0, 0, framed.getWidth(), framed.getHeight());
            frame.draw(new Canvas(framed));
            File file = new File(getCreationsFolder(this), "Frame_" + System.currentTimeMillis() + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                framed.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Toast.makeText(this, "Saved to My Creations", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Something Went Wrong", Toast.LENGTH_LONG).show();
        }
    }
}
