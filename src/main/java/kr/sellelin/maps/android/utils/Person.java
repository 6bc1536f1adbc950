package kr.sellelin.maps.android.utils;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import org.json.JSONObject;

/**
 * Cluster item for the map clustering library: pairs a fixed marker position, which grouping reads
 * through getPosition, with the JSON record behind it.
 */
public class Person implements ClusterItem {
    private final LatLng mPosition;
    public final JSONObject j_data;

    public Person(LatLng position, JSONObject json_data) {
        mPosition = position;
        j_data = json_data;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

}
