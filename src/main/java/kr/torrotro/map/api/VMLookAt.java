/*
 * Holds a camera target point with a heading and a tilt, wrapping large headings once by 360 and
 * keeping tilt within 0 to 89; clone also clones the coordinate.
 */
package kr.torrotro.map.api;

public class VMLookAt implements Cloneable {

    private VMVec3Value coordinate = new VMVec3Value();
    private float heading = 0.0f;
    private float tilt = 89.0f;

    @Override
    public VMLookAt clone() throws CloneNotSupportedException {
        VMLookAt look = (VMLookAt)super.clone();
        look.coordinate = coordinate.clone();
        look.heading = heading;
        look.tilt = tilt;
        return look;
    }

    public VMVec3Value getCoordinate() {
        return coordinate;
    }
    public void setCoordinate(VMVec3Value coordinate) {
        this.coordinate = coordinate;
    }

    public float getHeading() {
        return heading;
    }
    public void setHeading(float heading) {
        // Only one 360 is subtracted, so 370 becomes 10; values of 359 or less, negatives
        // included, are stored unchanged.
        if(heading > 359.0f) heading -= 360.0f;
        this.heading = heading;
    }

    public float getTilt() {
        return tilt;
    }
    public void setTilt(float tilt) {
        // Values above 89 clamp to 89, e.g. 120 becomes 89; any negative tilt becomes 2.0, e.g. -5
        // becomes 2.0.
        if(tilt > 89.0f) this.tilt = 89.0f;
        else if(tilt < 0.f) this.tilt = 2.0f;
        else this.tilt = tilt;
    }
}
