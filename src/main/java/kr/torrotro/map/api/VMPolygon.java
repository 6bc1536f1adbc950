package kr.torrotro.map.api;

import android.graphics.Color;

import com.evrevik.libvworld.VWORLDAPI;

import java.util.ArrayList;

/**
 * A filled polygon built from a coordinate list. It defaults to a yellow fill, a blue outline and
 * a line width of 2.
 */
public class VMPolygon extends VMObject implements Cloneable{
	private ArrayList<VMVec3Value> _coordinates;
	private int _fillColor;
	private int  _outlineColor;
	private boolean _fill = true;
	private boolean _outline = true;
	private float _lineWidth;	
	private boolean _selected;
	private float _area;

	
	public VMPolygon() {
		setFillColor(Color.YELLOW);
		setOutlineColor(Color.BLUE);
		_lineWidth = 2.0f;
		_selected = false;
		_area = 0.0f;
	}
	
	public VMPolygon clone() throws CloneNotSupportedException {
		VMPolygon obj = (VMPolygon)super.clone();
		obj.setFill(this._fill);
		obj.setFillColor(this._fillColor);
		obj.setOutline(this._outline);
		obj.setOutlineColor(this._outlineColor);
		obj.setLineWidth(this._lineWidth);
		obj.setCoordinates(this._coordinates);
		obj.setSelected(this._selected);
		
		return obj;
	}
	
	/***
	 * 영역내부를 채울지의 여부 세팅
	 * @param fill
	 */
	
	public void setFill(boolean fill) {
		_fill = fill;
	}
	
	/***
	 * 영역내부를 채울지의 여부 가져오기
	 * @return fill
	 */
	
	public boolean getFill() {
		return _fill;
	}
	
	/***
	 * 외곽선을 그릴지의 여부 세팅
	 * @param outline
	 */
	
	public void setOutline(boolean outline) {
		_outline = outline;
	}
	
	/***
	 * 외곽선을 그릴지의 여부 가져오기
	 * @return outline
	 */
	
	public boolean getOutline() {
		return _outline;
	}
	
	/***
	 * 영역내부를 채울 색 세팅
	 * @param fillColor
	 */
	
	public void setFillColor(int fillColor) {
		_fillColor = fillColor;
	}
	
	/***
	 * 영역내부를 채울 색 가져오기
	 * @return fillcolor
	 */
	
	public int getFillColor() {
		return _fillColor;
	}
	
	/***
	 * 외곽선의 색 세팅
	 * @param outlineColor
	 */
	
	public void setOutlineColor(int outlineColor) {
		_outlineColor = outlineColor;
	}
	
	/***
	 * 외곽선의 색 가져오기
	 * @return outlineColor
	 */
	
	public int getOutlineColor() {
		return _outlineColor;
	}
	
	/***
	 * 외곽선의 Line 굵기 세팅
	 * @param lineWidth
	 */
	
	public void setLineWidth(float lineWidth) {
		_lineWidth = lineWidth;
	}
	
	/***
	 * 외곽선의 Line 굵기 가져오기
	 * @return lineWidth
	 */
	
	public float getLineWidth() {
		return _lineWidth;
	}

	/***
	 * 객체를 만들기 위한 좌표리스트 의 세팅
	 * @param coordinates
	 */
	
	public void setCoordinates(ArrayList<VMVec3Value> coordinates) {
		// Keeps the caller's list itself, so later edits to that list are seen by the next
		// createObject.
		this._coordinates = coordinates;
	}
	
	/***
	 * 좌표리스트 가져오기
	 * @return ArrayList<VMVec3Value>
	 */
	
	public ArrayList<VMVec3Value> getCoordinates() {
		return _coordinates;		
	}
	
	/***
	 * 객체를 선택된 상태로 만들기 위한 세팅
	 * @param selected (true 선택된 상태, false 선택되지 않은 상태)
	 */
	
	public void setSelected(boolean selected) {
		// This only has an effect once the object is created; before that, _selected stays
		// unchanged. Deselecting passes an empty layer and id.
		if ( super.isCreated() ) {
			_selected = selected;

			float lineWidth = _lineWidth;
			int r = 0, g = 0, b = 0, a = 255;

			if (selected) {
				int color = Vworld3DAPI.getInstance().option().getSelectedObjectColor();
				r = Color.red(color); g = Color.green(color); b = Color.blue(color); a = Color.alpha(color);
				VWORLDAPI.XDESetSelectedObjectColor(Vworld3DAPI.getInstance().getUserLayerName(), super.getObjectId(), r, g, b, true);
			} else {
				VWORLDAPI.XDESetSelectedObjectColor("",  "", 0, 0, 0, true);
			}
		}

	}
	
	/***
	 * 객체의 선택상태 여부 가져오기
	 * @return selected (true 선택된 상태, false 선택되지 않은 상태)
	 */
	
	public boolean getSelected() {
		return _selected;
	}
	
	/***
	 * 객체를 생성한 면적 세팅
	 * @param area
	 */
	
	private void setArea(float area) {
		_area = area;
	}
	
	/***
	 * 객체를 생성한 면적을 구하기
	 * @return area
	 */
	
	public float getArea() {
		return _area;
	}
	
	/**
	 * Needs at least three vertices. Vertices are flattened into lon, lat, alt triples, so 4
	 * points become 12 doubles.
	 */
	public boolean createObject() {			
		if (!super.isCreated()  && _coordinates != null && _coordinates.size() > 2) {			
			super.createObject();		
			double [] lonlatlist = new double [_coordinates.size() * 3];
						
			for (int ii = 0; ii < _coordinates.size(); ++ii) {
			    VMVec3Value vec = _coordinates.get(ii);
	
			    lonlatlist[ii * 3] = vec.getLongitude();
				lonlatlist[ii * 3 + 1] = vec.getLatitude();
				lonlatlist[ii * 3 + 2] = vec.getAltitude();
			}
	
			int lr = 0, lg = 0, lb = 0, la = 0xff;
			int pr = 0, pg = 0, pb = 0, pa = 0xff;
	
			// A color value of 0 counts as unset, and the channels stay 0 with alpha 255, which is
			// opaque black.
			if (_fillColor != 0) {
				int color = _fillColor;
				pr = Color.red(color); pg = Color.green(color); pb = Color.blue(color); pa = Color.alpha(color);
			}
			
			if (_outlineColor != 0) {
				int color = _outlineColor;
				lr = Color.red(color); lg = Color.green(color); lb = Color.blue(color); la = Color.alpha(color);
			}
			
			// A disabled fill or outline is sent with alpha 0. The result is kept as the area, and
			// a value of 0 or less counts as failure.
			_area = VWORLDAPI.XDECreatePolygon(Vworld3DAPI.getInstance().getUserLayerName(), super.getObjectId() , lonlatlist, _lineWidth, pr,pg,pb,
					 _fill ? pa : 0 ,	lr,lg,lb, _outline ? la : 0, false, _outline);
	
			if (_area > 0)
			{
				Vworld3DAPI.getInstance().setXDObject(super.getObjectId(), this);
				super.setVisible(super.getVisible());
	
				return true;
			}
			else
				super.deleteObject();
		}

		return false;
	}
}
