/*
 * Downloads an advertising settings document in the background and copies four of its values into
 * the app's default shared preferences. doInBackground hands off to fetchAdStatus, which reads the
 * text at the configured address and parses it as JSON. onPostExecute hands off to saveAdStatus on
 * the main thread, which stores the values. The static loading flag is set by the constructor and
 * cleared either when fetching fails or when the result arrives, so other code can tell whether a
 * load is in progress.
 */
package com.welrotec.coloring.color;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.welrotec.coloring.Strings;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatusLoader extends AsyncTask<String, Void, JSONObject> {
    /**
     * Static, so it is shared by every instance: a second loader created before the first finishes
     * sets it back to true. It is volatile because the background thread and the main thread both
     * write it.
     */
    public volatile static boolean loading;

    private Context context;

    public AdStatusLoader(Context context) {
        this.context = context;
        loading = true;
    }

    /**
     * Any failure, including a network error or text that is not valid JSON, is caught here and
     * turned into a null result.
     */
    protected JSONObject fetchAdStatus(String... params) {
        try {
            String url = context.getString(Strings.url_ad_status);
            String payload = UrlTextReader.fetchText(url);
            return new JSONObject(payload);
        } catch (Throwable t) {
            loading = false;
            return null;
        }
    }

    protected void saveAdStatus(JSONObject adStatus) {
        super.onPostExecute(adStatus);

        loading = false;
        if (adStatus != null) {
            try {
                // All four values are read before the editor is opened, so a missing or mistyped
                // key throws JSONException before anything is written and nothing is saved.
                boolean displayAd = adStatus.getBoolean("displayAd");
                int interstitialFrequency = adStatus.getInt("interstitialFrequency");
                String adUnitId = adStatus.getString("adUnitId");
                String admobInterstitialAdId = adStatus.getString("admobInterstitialAdId");
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
                        context).edit();
                editor.putBoolean("displayAd", displayAd);
                editor.putInt("interstitialFrequency", interstitialFrequency);
                editor.putString("adUnitId", adUnitId);
                editor.putString("admobInterstitialAdId", admobInterstitialAdId);
                editor.commit();
            } catch (JSONException e) {
            }
        }
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        return fetchAdStatus(params);
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        saveAdStatus(result);
    }
}
