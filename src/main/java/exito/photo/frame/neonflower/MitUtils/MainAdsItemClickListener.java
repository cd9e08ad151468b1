package exito.photo.frame.neonflower.MitUtils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONObject;

/**
 * A tap on an ad opens that app's store link from the ads service.
 */
public class MainAdsItemClickListener implements AdapterView.OnItemClickListener {

    private final Activity activity;

    public MainAdsItemClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JSONObject item = (JSONObject) parent.getItemAtPosition(position);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.optString("link"))));
    }
}
