package kr.torrotro.map.api;

import android.graphics.Color;

import com.evrevik.libvworld.VWORLDAPI;

/**
 * 3D 뷰에서 원모양의 행정구역을 표시하기 위한 클래스; VMObject를 상속
 *
 */
public class VMCircle extends VMObject implements Cloneable {

    private boolean _fill;
    private int _fillColor;
    private VMVec3Value _coordinate;
    private float _radius;
    private float _angle;
    private boolean _selected;
    private float _returnValue;
    public VMCircle() {
        _fill = true;
        // ARGB: alpha 255, red 255, green 255, blue 0.
        setFillColor(0xFFFFFF00);
        _radius = 0.0f;
        // Precision step; it reaches the engine cast to int, so 1.5 becomes 1.
        _angle = 1f;
        _returnValue = 0f;
    }

    @Override
    public VMCircle clone() throws CloneNotSupportedException {
        // The clone shares the _coordinate reference. setSelected on a created clone sends the
        // selection color to the engine again.
        VMCircle vmCircle = (VMCircle) super.clone();
        vmCircle.setFill(_fill);
        vmCircle.setFillColor(_fillColor);
        vmCircle.setCoordinate(_coordinate);
        vmCircle.setRadius(_radius);
        vmCircle.setAngle(_angle);
        vmCircle.setSelected(_selected);
        return vmCircle;
    }

    /**
     * 원모양의 행정구역을 내부가 채워진 상태로 그림을 설정
     * @param fill boolean, true일 경우 내부가 채워진 상태로 표시, false일 경우는 경계선만 표시
     */
    public void setFill(boolean fill) {
        _fill = fill;
    }

    /**
     * 내부가 채워진 상태로 그림을 설정에 대한 값을 반환
     * @return boolean, true일 경우 내부가 채워진 상태로 표시, false일 경우는 경계선만 표시
     */
    public boolean getFill() {
        return _fill;
    }

    /**
     * 객체의 채움 색상을 설정
     * @param color int, 객체 내에 채워질 색상을 설정
     */
    public void setFillColor(int color) {
        _fillColor = color;
    }

    /**
     * 객체의 채움 색상을 반환
     * @return int, 채움 색상을 반환
     */
    public int getFillColor() {
        return _fillColor;
    }


    /**
     * 원모양의 행정구역의 중심 좌표를 설정
     * @param coordinate VMVec3Value, 원의 중심 좌표로 VMVec3Value 형태로 설정
     */
    public void setCoordinate(VMVec3Value coordinate) {
        _coordinate = coordinate;
    }

    /**
     * 원모양의 행정구역의 중심 좌표를 확인
     * @return VMVec3Value, 원모양의 행정구역 중심에 대한 좌표를 반환
     */
    public VMVec3Value getCoordinate() {
        return _coordinate;
    }

    /**
     * 원의 반지름을 설정
     * @param radius float, 도형의 반지름을 나타내며, 기준좌표를 기준으로 원을 그림
     */
    public void setRadius(float radius) {
        _radius = radius;
    }

    /**
     * 원의 반지름을 확인
     * @return float, 도형의 반지름을 반환
     */
    public float getRadius() {
        return _radius;
    }

    /**
     * 객체의 표현의 정밀도를 설정
     * @param angle float, 작게 설정될 수록 실제 객체에 근접하여 좌표 정보를 연결함
     */
    public void setAngle(float angle) {
        _angle = angle;
    }

    /**
     * 객체의 표현의 정밀도에 대해 확인
     * @return float, 기존에 설정된 표현의 정밀도 값을 반환
     */
    public float getAngle() {
        return _angle;
    }

    /**
     * 선택된 객체에 대한 설정
     * @param selected boolean, 객체가 선택되었을 때의 색상은 SelectObjectColor API를 이용하여 설정
     */
    public void setSelected(boolean selected) {

        // Before creation the call is ignored and getSelected keeps its old value.
        if ( super.isCreated() ) {
            _selected = selected;

            if ( selected ) {
                int getColor = Vworld3DAPI.getInstance().option().getSelectedObjectColor();

                int red = Color.red(getColor);
                int green = Color.green(getColor);
                int blue = Color.blue(getColor);
                int alpha = Color.alpha(getColor);
              // The engine receives only the red, green and blue of the configured selection
              // color.
              VWORLDAPI.XDESetSelectedObjectColor(Vworld3DAPI.getInstance().getUserLayerName(), super.getObjectId(), red, green, blue, true);
            }
            else {
               VWORLDAPI.XDESetSelectedObjectColor("", "", 0, 0, 0, true);
            }
        }
    }

    /**
     * 선택된 객체에 대한 설정 여부를 확인
     * @return boolean, true일 경우 객체가 선택 된 것임.
     */
    public boolean getSelected() {
        return _selected;
    }

    /**
     * 새로운 객체를 생성하기 위함
     * @return true, 객체가 생성 된 경우
     */
    @Override
    public boolean createObject() {
        if ( !super.isCreated() ) {

            // Creation requires a nonzero radius and a non-empty center. A null center throws
            // NullPointerException.
            if ( _radius == 0f ) {
                return false;
            }

            if ( _coordinate.isEmpty() ) {
                return false;
            }

            // Base registration happens before the engine call and is undone by deleteObject if
            // the engine returns 0.
            super.createObject();

            int fillColor_red = 0;
            int fillColor_green = 0;
            int fillColor_blue = 0;
            int fillColor_alpha = 255;

            int outlineColor_red = 0;
            int outlineColor_green = 0;
            int outlineColor_blue = 0;

            // A fill color of 0 is treated as unset: fill and outline become black, and the fill
            // alpha stays 255.
            if ( _fillColor != 0 ) {
                int myColor = _fillColor;
                fillColor_red = Color.red(myColor);
                fillColor_green = Color.green(myColor);
                fillColor_blue = Color.blue(myColor);
                fillColor_alpha = Color.alpha(myColor);

                // The outline always takes the fill's RGB.
                outlineColor_red = fillColor_red;
                outlineColor_green = fillColor_green;
                outlineColor_blue = fillColor_blue;
            }

            // An unfilled circle keeps its outline but gets a fully transparent interior.
            if ( !_fill ) {
                fillColor_alpha=0;
            }

            _returnValue = (float) VWORLDAPI.XDECreateCircle(Vworld3DAPI.getInstance().getUserLayerName(),
                    super.getObjectId(), _coordinate.getLongitude(), _coordinate.getLatitude(), (float) _coordinate.getAltitude(),
                    (int) _angle, _radius, fillColor_red, fillColor_green, fillColor_blue, fillColor_alpha,
                    outlineColor_red, outlineColor_green, outlineColor_blue, 0, false, false);

            // A nonzero engine result means success; only then is the circle registered as an
            // object of the API.
            if (_returnValue != 0) {

                Vworld3DAPI.getInstance().setXDObject(super.getObjectId(), this);
                // Pushes the current visibility to the newly created engine object.
                super.setVisible(super.getVisible());

                return true;
            }
            else {
                super.deleteObject();
                return false;
            }
        }

        // A second call on a created circle returns false and creates nothing.
        return false;

    }
}
