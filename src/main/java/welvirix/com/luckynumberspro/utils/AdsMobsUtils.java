package welvirix.com.luckynumberspro.utils;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Loads an ad request into the ad views of the screens. Banner and native slots are both AdViews
 * in the layouts.
 */
public class AdsMobsUtils {

    public enum AdType {
        BANNER, NATIVE
    }

    private static AdsMobsUtils instance;

    public static AdsMobsUtils getInstance(Context context) {
        if (instance == null) {
            instance = new AdsMobsUtils();
        }
        return instance;
    }

    public void loadAds(AdType type, View view) {
        ((AdView) view).loadAd(new AdRequest.Builder().build());
    }
}
