package exito.photo.frame.neonflower.MitUtils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageRequest;

import org.json.JSONObject;

import java.util.List;

import exito.photo.frame.neonflower.MitUtils.AdsGridServiceUtils.AppController;
import exito.photo.frame.neonflower.R;

public class AdsGridAdapter extends ArrayAdapter<JSONObject> {

    private final int layoutId;

    public AdsGridAdapter(Activity activity, int layoutId, List<JSONObject> items) {
        super(activity, layoutId, items);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        JSONObject item = getItem(position);
        ((TextView) view.findViewById(R.id.txt_adsname)).setText(item.optString("name"));
        ImageView icon = (ImageView) view.findViewById(R.id.img_adsicon);
        AppController.getInstance().addToRequestQueue(new ImageRequest(item.optString("icon"),
                icon::setImageBitmap, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, null));
        return view;
    }
}
