/*
 * Downloads the layer catalog as JSON over HTTP and parses each record, plus one level of SUBLIST,
 * into raw VMLayerItem carriers. It then converts those into service layers held in _3dlayerInfo,
 * an ordered list of name-keyed entries. The catalog is only converted when a listener is
 * registered, and the listener is told whether the whole request succeeded. The listener setter
 * and the keyed constructor act only when given the fixed key. The other methods walk the entries
 * to look up, show, hide or reset layers. addLayer builds the entry list on demand.
 */
package kr.torrotro.map.api;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VMLayerList {

    public interface onRequestLayerListener {
        public void requestLayerList(String key, boolean isSuccess);
    }

    private onRequestLayerListener mRequestLayerListener;

    public void setOnRequestLayerListener(String key, onRequestLayerListener l) {
        // Any key other than the fixed one is silently ignored, leaving the previous listener in
        // place.
        if(key.equals("EGIS_XDWORLD")) {
            this.mRequestLayerListener = l;
        }
    }

    public VMLayerList() {}

    private boolean isIdenKey = false;

    /**
     * With the matching key it keeps the API object and copies its overlay count once. With any
     * other key the count stays 0 and the API stays null.
     */
    public VMLayerList(String key, Vworld3DAPI vmapi) {
        if(key != null && key.equals("EGIS_XDWORLD")) {
            this.isIdenKey = true;
            this.instance = this;
            this.vworld3DAPI = vmapi;
            this._overlayCount = this.vworld3DAPI.getOverlayCount();
        }

    }

    private ArrayList<VMLayerItem> layerValue = new ArrayList<VMLayerItem>();

    private volatile VMLayerList instance;
    private Vworld3DAPI vworld3DAPI;

    private int _overlayCount;

    public int getOverlayCount() {
        return _overlayCount;
    }

    private HttpURLConnection mConnection;
    /**
     * Returns the body with a "\n" after each line, or "" on a non-200 status, a malformed URL, an
     * I/O error or any other exception. Only SocketTimeoutException retries, for three attempts in
     * all: timeouts on attempts 1, 2 and 3 return "". The finally block disconnects after every
     * attempt, retries included. Connect and read time out at 5000 and 4000 ms.
     */
    private String httpRequest(String url) {
        String result = "";
        int requestCount = 0;

        // 타임아웃 시 최대 3회까지 요청
        while (true) {
            try {
                URL wmsUrl = new URL(url);

                mConnection =(HttpURLConnection)wmsUrl.openConnection();
                mConnection.setConnectTimeout(5000);
                mConnection.setReadTimeout(4000);
                mConnection.setUseCaches(false);
                mConnection.connect();
                int responseCode = mConnection.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    InputStream is = mConnection.getInputStream();
                    InputStreamReader isr = new InputStreamReader(is, "utf-8");
                    BufferedReader br = new BufferedReader(isr, 1024);

                    StringBuilder builder = new StringBuilder();
                    String line;

                    while ((line = br.readLine()) != null) {
                        builder.append(line + "\n");
                    }

                    br.close();

                    result = builder.toString();
                }

                return result;
            }
            catch(MalformedURLException me) {
                me.printStackTrace();

                return result;
            }
            catch (SocketTimeoutException ste) {
                ste.printStackTrace();

                requestCount++;

                if (requestCount >= 3) {
                    return result;
                }
            }
            catch (IOException e) {
                e.printStackTrace();

                return result;
            }
            catch (Exception e) {
                e.printStackTrace();

                return result;
            }
            finally {
                if (mConnection != null) {
                    mConnection.disconnect();
                }
            }
        }
    }

    void requestLayerList() {
        // Locks on the class object, so requests from any instance run one at a time.
        synchronized(VMLayerList.class) {
            final String result = this.httpRequest(Vworld3DAPI.getInstance().getLayerListURL());

            // An empty body reports failure and keeps the previous parsed list and layer entries.
            if ((null == result) || (0 == result.length())) {
                if (null != mRequestLayerListener) {
                    mRequestLayerListener.requestLayerList("EGIS_XDWORLD", false);
                }
                return;
            }

            JSONObject responseData = null;

            try {
                responseData = new JSONObject(result);

                // A missing LIST throws before layerValue is cleared. A record missing a string
                // key throws during the loop, after the clear, so layerValue can be left partly
                // filled.
                JSONArray LIST = responseData.getJSONArray("LIST");

                layerValue.clear();
                for (int i=0; i < LIST.length(); i++) {
                    JSONObject obj = LIST.getJSONObject(i);

                    if(obj != null) {
                        VMLayerItem item = new VMLayerItem();
                        item.LAENAM = obj.getString("LAENAM");
                        item.LAKNAM = obj.getString("LAKNAM");
                        item.LUSCDE = obj.getString("LUSCDE");
                        item.ONFCHK = obj.getString("ONFCHK");
                        item.DFTCHK = obj.getString("DFTCHK");

                        // org.json's getJSONArray throws JSONException for a missing or non-array
                        // key, so the parse only succeeds when every record carries a SUBLIST
                        // array. An empty array gives a null SUBLIST.
                        if (obj.getJSONArray("SUBLIST") != null) {
                            if (obj.getJSONArray("SUBLIST").length() > 0) {
                                ArrayList<VMLayerItem> sublist = new ArrayList<VMLayerItem>();

                                JSONArray subarr = obj.getJSONArray("SUBLIST");

                                for (int iSub = 0; iSub < subarr.length(); iSub++) {
                                    JSONObject sobj = subarr.getJSONObject(iSub);

                                    if (sobj != null) {
                                        // Sub-records are read one level deep; any SUBLIST they
                                        // hold is not read.
                                        VMLayerItem subitem = new VMLayerItem();
                                        subitem.LAENAM = sobj.getString("LAENAM");
                                        subitem.LAKNAM = sobj.getString("LAKNAM");
                                        subitem.LUSCDE = sobj.getString("LUSCDE");
                                        subitem.ONFCHK = sobj.getString("ONFCHK");
                                        subitem.DFTCHK = sobj.getString("DFTCHK");

                                        sublist.add(subitem);
                                    }
                                }

                                item.SUBLIST = sublist;
                            }
                            else {
                                item.SUBLIST = null;
                            }
                        }
                        else {
                            item.SUBLIST = null;
                        }

                        layerValue.add(item);
                    }
                }

                if (null != mRequestLayerListener) {
                    // Success depends on layerConfiguration, which returns true for any non-null
                    // list, even when no layer passes its filters.
                    if (this.layerConfiguration(layerValue)) {
                        mRequestLayerListener.requestLayerList("EGIS_XDWORLD", true);
                    }
                    else {
                        mRequestLayerListener.requestLayerList("EGIS_XDWORLD", false);
                    }
                }
            }
            catch (JSONException e) {
                e.printStackTrace();

                if (null != mRequestLayerListener) {
                    mRequestLayerListener.requestLayerList("EGIS_XDWORLD", false);
                }
            }
        }
    }

    /**
     * Reapplies each top-level layer's stored flag to the native side and its children. With
     * isRealTime it also re-sorts each layer's children.
     */
    void applyLayerVisible(boolean isRealTime) {

        if(_3dlayerInfo != null) {
            Iterator<LayerInfo> iterator = _3dlayerInfo.iterator();
            for(Iterator<LayerInfo> it = iterator;  it.hasNext();  )
            {
                LayerInfo layerinfo = it.next();
                VMLayerItem layer = layerinfo.value;

                layer.setVisible(layer.getVisible());

                if(isRealTime) layer.childLayerListSort();
            }
        }
    }

    private ArrayList<LayerInfo> _3dlayerInfo;
    /**
     * Pairs a layer with the name it had when added; the lookups that take realLayerName compare
     * against this key.
     */
    private class LayerInfo {

        String key;
        VMLayerItem value;

        public LayerInfo(String key, VMLayerItem layerinfo){
            super();
            this.key = key;
            this.value = layerinfo;
        }
    }

    /**
     * Builds a new entry list on every call. Records with a null LAENAM or code LUS010, LUS002 or
     * LUS003 are skipped. The rest are converted, and Earth-type results are dropped. Every other
     * result is created natively and added under its display name, even when conversion failed.
     * Such an entry is keyed by null if it failed before its name was set. Example: a LUS004
     * record becomes a building layer, is created on port 8080 and gets one entry.
     */
    private boolean layerConfiguration(ArrayList<VMLayerItem> list) {
        this._3dlayerInfo = new ArrayList<LayerInfo>();

        if(list != null) {
            for(VMLayerItem layerinfo : list){
                String name = layerinfo.LAENAM;
                if(name != null){
                    VMLayerItem xdlayer = null;

                    if(!layerinfo.LUSCDE.equals("LUS010")) {
                        if(!layerinfo.LUSCDE.equals("LUS002") && !layerinfo.LUSCDE.equals("LUS003")){
                            xdlayer = new VMLayerItem(layerinfo);
                        }
                    }

                    if(xdlayer != null && (xdlayer.getType() != VMLayerItem.VMLayerType.VMLayerEarth)) {
                        //생성
                        if(!xdlayer.isCreateLayer()){
                            xdlayer.createLayer();
                        }

                        //정보추가
                        LayerInfo _3dlayer = new LayerInfo(xdlayer.getName(), xdlayer);
                        _3dlayerInfo.add(_3dlayer);
                    }
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Returns a new list of the layers in insertion order, or null before any entry list exists.
     */
    public ArrayList<VMLayerItem> getLayers() {
        if(_3dlayerInfo != null) {
            ArrayList<VMLayerItem> layers = new ArrayList<VMLayerItem>();
            Iterator<LayerInfo> iterator = _3dlayerInfo.iterator();
            for( Iterator<LayerInfo> it = iterator; it.hasNext(); ) {
                LayerInfo xdlayer = it.next();
                layers.add(xdlayer.value);
            }

            return layers;
        }

        return null;
    }

    /**
     * Does nothing when no entry matches the name.
     */
    public void setVisible(boolean isVisible, String realLayerName){
        VMLayerItem xdlayer = getLayerItem(realLayerName);
        if(xdlayer != null){
            xdlayer.setVisible(isVisible);
        }
    }

    public boolean getVisible(String realLayerName){
        VMLayerItem xdlayer = getLayerItem(realLayerName);
        if(xdlayer != null){
            return xdlayer.getVisible();
        }

        return false;
    }

    /**
     * Keys are compared null-safely. The loop does not stop on a match, so when several entries
     * share a key the last one wins.
     */
    public VMLayerItem getLayerItem(String realLayerName){
        VMLayerItem xdlayer = null;
        Iterator<LayerInfo> iterator = _3dlayerInfo.iterator();
        for(Iterator<LayerInfo> it = iterator;  it.hasNext();  ) {
            LayerInfo layerinfo = it.next();

            if(realLayerName == null ? layerinfo.key == null : realLayerName.equals(layerinfo.key)){
                xdlayer = layerinfo.value;
            }
        }

        return xdlayer;
    }

    /**
     * True if any entry with the key is a building layer.
     */
    public boolean isBuildingType(String realLayerName){
        if(_3dlayerInfo != null) {
            Iterator<LayerInfo> iterator = _3dlayerInfo.iterator();
            for(Iterator<LayerInfo> it = iterator;  it.hasNext();  ) {
                LayerInfo layerinfo = it.next();

                if(realLayerName == null ? layerinfo.key == null : realLayerName.equals(layerinfo.key)){
                    if(layerinfo.value.getType() == VMLayerItem.VMLayerType.VMLayerBUILDNG){
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Removes every entry with that key; i-- offsets the shift after each remove. Example: keys
     * [a, a, b] and name a: remove at 0 gives [a, b], i returns to 0, a second remove gives [b].
     */
    void deleteLayer(String layername){
        if (_3dlayerInfo != null) {
            if(layername != null){
                for(int i = 0; i< _3dlayerInfo.size() ; i++) {
                    if(layername.equals(_3dlayerInfo.get(i).key)) {
                        _3dlayerInfo.remove(i);
                        i--;
                    }
                }
            }
        }
    }

    /**
     * Duplicate entries are allowed. The key is the name at this moment, which is why
     * VMLayerItem.setName adds a new entry and removes the old one.
     */
    void addLayer(VMLayerItem layerinfo){
        if(_3dlayerInfo == null && layerinfo != null){
            _3dlayerInfo = new ArrayList<LayerInfo>();
        }

        LayerInfo _3dlayer = new LayerInfo(layerinfo.getName(), layerinfo);
        _3dlayerInfo.add(_3dlayer);
    }

    /**
     * Applies the change to every building-type entry, children included.
     */
    public void setBuildingVisible(boolean isVisible){
        if (_3dlayerInfo != null) {
            Iterator<LayerInfo> iterator = _3dlayerInfo.iterator();
            for(Iterator<LayerInfo> it = iterator;  it.hasNext();  )
            {
                LayerInfo layerinfo = it.next();
                VMLayerItem layer = layerinfo.value;

                if(layer.getType() == VMLayerItem.VMLayerType.VMLayerBUILDNG) {
                    layer.setVisible(isVisible);
                }
            }
        }
    }

    /**
     * Reports the flag of the first building-type entry only, or false when there is none.
     */
    public boolean getBuildingVisible(){

        Iterator<LayerInfo> iterator = _3dlayerInfo.iterator();
        for(Iterator<LayerInfo> it = iterator;  it.hasNext();  )
        {
            LayerInfo layerinfo = it.next();
            VMLayerItem layer = layerinfo.value;

            if(layer.getType() == VMLayerItem.VMLayerType.VMLayerBUILDNG) {
                return layer.getVisible();
            }
        }

        return false;
    }

    /**
     * Each top-level layer deletes and recreates its native layer and its children's.
     */
    public void clearMemory(){

        if(_3dlayerInfo != null) {
            Iterator<LayerInfo> iterator = _3dlayerInfo.iterator();

            for(Iterator<LayerInfo> it = iterator;  it.hasNext();  )
            {
                LayerInfo layerinfo = it.next();
                VMLayerItem layer = layerinfo.value;
                layer.clearMemory();
            }
        }
    }

    /**
     * Hides every top-level layer and its children natively; only the top-level flags are stored
     * as false.
     */
    public void visibleAllOff() {
        if(_3dlayerInfo != null) {
            Iterator<LayerInfo> iterator = _3dlayerInfo.iterator();
            for( Iterator<LayerInfo> it = iterator; it.hasNext(); ) {
                LayerInfo xdlayer = it.next();
                xdlayer.value.setVisible(false);
            }
        }
    }
}
