/*
 * Opens a screen that shows the open-source licence text from GooglePlayServicesUtil in the
 * txt_attribution view of the attribution layout, after setContentView has inflated it so
 * findViewById can find it.
 */
package kr.co.dorranix.lib.common;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesUtil;

import kr.co.dorranix.commonlibcjs02.R;

public class GoogleMapAttribution extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        this.setContentView(R.layout.attribution);
        TextView txt_attribution = (TextView) findViewById( R.id.txt_attribution );
        txt_attribution.setText( GooglePlayServicesUtil.getOpenSourceSoftwareLicenseInfo( this ) );

    }
}
