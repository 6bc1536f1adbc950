/*
 * Draws a polyline on the map engine's user layer from a color, a width and a coordinate list,
 * which createObject flattens into one longitude/latitude/altitude array for createLineString. A
 * second, real-time path takes points one at a time: realTimeDrawLine draws a two-point segment
 * for each new point and keeps each segment key, and realTimeDrawModeOff deletes those segments
 * and redraws the stored points as one line through createObject. While real-time mode is on,
 * createObject refuses to run, so the two paths do not draw the same line at once.
 */
package kr.torrotro.map.api;

import android.graphics.Color;

import com.evrevik.libvworld.VWORLDAPI;

import java.util.ArrayList;

public class VMLineString extends VMObject implements Cloneable {

    private int _lineColor;
    private float _lineWidth;
    private ArrayList<VMVec3Value> _coordinates;
    private boolean _terrainUnion;

    private boolean _selected;
    /**
     * Points received so far in real-time mode, in arrival order; each new point is joined to the
     * last one here.
     */
    private ArrayList<VMVec3Value> _realTimeDrawCoordinates;
    /**
     * Engine keys of the temporary segments drawn in real-time mode, kept so realTimeDrawModeOff
     * can delete them.
     */
    private ArrayList<String> _realTimeDrawKeys;
    /**
     * Set by realTimeDrawLine and cleared by realTimeDrawModeOff; while true, createObject returns
     * false.
     */
    private boolean _realTimeMode;

    private float _distance;         //엑스디에서 제공하는 distance Length를 얻는다.

    public VMLineString() {
        super();
        setLineColor(Color.YELLOW);
        _lineWidth = 2f;
        _terrainUnion = false;
        _selected = false;
        _realTimeMode = false;

        _distance = 0f;
    }

    @Override
    public VMLineString clone() throws CloneNotSupportedException {
        // Object.clone already copies every field shallowly, so the copy holds the same coordinate
        // list object as this line.
        VMLineString line = (VMLineString)super.clone();
        line._lineColor = _lineColor;
        line._lineWidth = _lineWidth;
        line._terrainUnion = _terrainUnion;
        line._coordinates = _coordinates;
        line._selected = _selected;

        return line;
    }

    /**
     * The first call only allocates the lists and stores the point; each later call draws a
     * segment from the previous point to the new one before storing it, so three calls give two
     * segments.
     */
    public void realTimeDrawLine(VMVec3Value coordinate) {
        if(_realTimeDrawCoordinates == null) {
            _realTimeDrawCoordinates = new ArrayList<>();
            _realTimeDrawKeys = new ArrayList<>();
        }
        // An empty coordinate draws no segment but is still appended below and becomes the start
        // point of the next segment.
        if(!coordinate.isEmpty() && !_realTimeDrawCoordinates.isEmpty()) {
            //내부 좌표로 폴리라인 생성
            double[] lonlatalt = new double[6];
            VMVec3Value vec = _realTimeDrawCoordinates.get(_realTimeDrawCoordinates.size()-1);
            lonlatalt[0] = vec.getLongitude();
            lonlatalt[1] = vec.getLatitude();
            lonlatalt[2] = vec.getAltitude();
            lonlatalt[3] = coordinate.getLongitude();
            lonlatalt[4] = coordinate.getLatitude();
            lonlatalt[5] = coordinate.getAltitude();

            // A null key means the engine returned no positive distance, so the segment is not
            // tracked for later deletion.
            String key = createLineString(lonlatalt);
            if(key != null) {
                _realTimeDrawKeys.add(key);
            }
        }
        _realTimeDrawCoordinates.add(coordinate);
        _realTimeMode = true;
    }

    public void realTimeDrawModeOff() {
        _realTimeMode = false;
        // Nothing is rebuilt unless at least one segment was drawn, though the mode flag is
        // cleared either way.
        if(_realTimeDrawKeys != null && _realTimeDrawKeys.size() > 0) {
            // The real-time list itself becomes the line's coordinates, so points added to it
            // later also appear in the line's coordinates.
            setCoordinates(_realTimeDrawCoordinates);
            String key;
            int i = 0;
            while (i < _realTimeDrawKeys.size()) {
                key = _realTimeDrawKeys.get(i);
                VWORLDAPI.XDEDeleteObject(Vworld3DAPI.getInstance().getUserLayerName(), key);
                i++;
            }
            _realTimeDrawKeys.clear();

            // Runs only after the mode flag is cleared and the segments are deleted, since
            // createObject refuses while real-time mode is on; it still returns false if the
            // object was already created.
            createObject();
        }
    }

    /**
     * 라인의 색상을 지정한다. 기본색상은 Color.YELLOW 이다.
     * @param lineColor  Android Color 값
     */
    public void setLineColor(int lineColor) {
        _lineColor = lineColor;
    }

    /**
     * 지정된 라인의 색상을 얻는다.
     * @return Android Color 값
     */
    public int getLineColor() {
        return _lineColor;
    }

    /**
     * 라인의 굵기를 지정한다. 기본값은 2
     * @param lineWidth 라인 굵기
     */
    public void setLineWidth(float lineWidth) {
        _lineWidth = lineWidth;
    }

    /**
     * 지정된 라인의 굵기를 얻는다.
     * @return 라인 굵기
     */
    public float getLineWidth() {
        return _lineWidth;
    }

    /**
     *  지도상을 표시할 라인의 좌표 Point Collection을 지정한다.
     */
    public void setCoordinates(ArrayList<VMVec3Value> coordinates) {
        _coordinates = coordinates;
    }

    /**
     * 지정된 라인의 좌표 Point Collection을 얻는다.
     * @return [경도(longitude), 위도(latitude), 고도(altitude)]
     */
    public ArrayList<VMVec3Value> getCoordinates() {
        return _coordinates;
    }

    /**
     * Has effect only on a created object; otherwise the call is ignored and getSelected keeps its
     * old value. Selecting passes the red, green and blue of the configured selection color for
     * this object's key; deselecting passes empty layer and key names with zero color.
     */
    public void setSelected(boolean selected) {
        if(super.isCreated()) {
            _selected = selected;

            if(selected) {
                int color = Vworld3DAPI.getInstance().option().getSelectedObjectColor();
                int nRed = Color.red(color);
                int nGreen = Color.green(color);
                int nBlue = Color.blue(color);
                int nAlpha = Color.alpha(color);
                VWORLDAPI.XDESetSelectedObjectColor(Vworld3DAPI.getInstance().getUserLayerName(), super.getObjectId(), nRed, nGreen, nBlue, true);
            } else {
                VWORLDAPI.XDESetSelectedObjectColor("", "", 0, 0, 0, true);
            }
        }
    }
    public boolean getSelected() {
        return _selected;
    }

    //엑스디에서 제공하는 distance Length를 얻는다.
    public float getDistance() {
        return _distance;
    }

    /**
     * Draws one polyline from a flat array of longitude, latitude, altitude triples under a fresh
     * object key and returns that key, or null when the engine returns zero or less. Every call
     * overwrites _distance, so after real-time drawing it holds the last segment's value and after
     * createObject the whole line's.
     */
    private String createLineString(double[] lonlat) {
        String keyValue = Vworld3DAPI.getObjectKey();
        int nRed = 0;
        int nGreen = 0;
        int nBlue = 0;
        int nAlpha = 255;

        // A color of 0 keeps the defaults, so it is drawn as opaque black (alpha 255) rather than
        // fully transparent.
        if(_lineColor != 0) {
            nRed = Color.red(_lineColor);
            nGreen = Color.green(_lineColor);
            nBlue = Color.blue(_lineColor);
            nAlpha = Color.alpha(_lineColor);
        }

        _distance = VWORLDAPI.XDECreatePolyline(Vworld3DAPI.getInstance().getUserLayerName(), keyValue, lonlat, _lineWidth, nRed, nGreen, nBlue, nAlpha, 0, false);

        if(_distance > 0) {
            return keyValue;
        }
        else
            return null;
    }

    @Override
    public boolean createObject() {
        // Refuses a second creation, real-time mode, and lists with fewer than two points.
        if(super.isCreated()) return false;
        if(_realTimeMode) return false;
        if(_coordinates == null || _coordinates.size() < 2) return false;

        // The base call marks the object created and gives it a provisional key; the key returned
        // by createLineString replaces it below.
        super.createObject();

        // Three doubles per point: two points give [lon0, lat0, alt0, lon1, lat1, alt1].
        double[] lonlatlist = new double[_coordinates.size()*3];
        for(int i=0; i< _coordinates.size(); i++) {
            VMVec3Value vec = _coordinates.get(i);

            lonlatlist[i*3] = vec.getLongitude();
            lonlatlist[i*3+1] = vec.getLatitude();
            lonlatlist[i*3+2] = vec.getAltitude();
        }
        String key = createLineString(lonlatlist);
        // A null key means drawing failed; the else branch then hands the object to the base
        // delete to undo the created state set above.
        if(key != null) {
            super.setObjectId(key);
            // Registers this line under its engine key so lookups by key, as in setVisible and
            // updateObject, find it.
            Vworld3DAPI.getInstance().setXDObject(key, this);
            // Re-applies the stored visibility now that the engine object exists.
            super.setVisible(super.getVisible());
            return true;
        } else
            super.deleteObject();
        return false;
    }
}
