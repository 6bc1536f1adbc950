/*
 * Base for the map's drawable objects: it holds descriptive fields, a visibility flag and a
 * creation state tied to an engine object key. createObject only marks the object created and
 * gives it a key; subclasses then draw the engine object and may replace the key. deleteObject
 * removes the engine object, its registry entry, any shown tooltip and its container entry, while
 * updateObject rebuilds an object by deleting and creating it again but keeps its container entry.
 */
package kr.torrotro.map.api;

import com.evrevik.libvworld.VWORLDAPI;
import com.evrevik.libvworld.map.glView;

import java.sql.Date;

public class VMObject implements Cloneable {


    /// @cond INTERNAL
    static VMTooltip tooltip;
    /// @endcond

    private String _name;
    private String _description;
    private String _address;
    private String _addressDetail;
    private String _phoneNumber;
    private String _link;
    private String _author;
    private String _snippet;
    private String _thumbnailUrl;
    private boolean _visible;
    /**
     * This is java.sql.Date, not java.util.Date.
     */
    private Date _timeStamp;
    private VMLookAt _lookat;
    private VMExtendData _extendData;

    /**
     * True between a successful createObject and a successful deleteObject; it gates every engine
     * call in this class.
     */
    private boolean _isCreated = false;
    private String _objectId;
    /**
     * Mirror of _visible that clone sets from getVisible.
     */
    private boolean _isVisibleTemp = true;
    /**
     * When true, deleteObject leaves the container entry in place; set only by containerTmp and
     * cleared by createObject.
     */
    private boolean _isContainerDel = false;

    private TooltipState tooltipState = new TooltipState();


    private class TooltipState extends VMTooltip.State {
        protected boolean isShow(String key) {
            return super.isShow(key);
        }
    }

    public VMObject() {
        super();

        _visible = true;
    }

    public VMObject clone() throws CloneNotSupportedException {
        // Object.clone already copies all fields, including _isCreated; the setter calls reassign
        // the same references, so the look-at and extended data objects are shared with the
        // original.
        VMObject obj = (VMObject)super.clone();
        obj.setName(this.getName());
        obj.setDescription(this.getDescription());
        obj.setAddress(this.getAddress());
        obj.setAddressDetail(this.getAddressDetail());
        obj.setPhoneNumber(this.getPhoneNumber());
        obj.setLink(this.getLink());
        obj.setAuthor(this.getAuthor());
        obj.setSnippet(this.getSnippet());
        obj.setThumbnailUrl(this.getThumbnailUrl());
        // Sets only the temporary visibility copy; _visible itself comes from Object.clone.
        obj.setVisibleTemp(this.getVisible());
        obj.setTimeStamp(this.getTimeStamp());
        obj.setLookAt(this.getLookAt());
        obj.setExtendData(this.getExtendData());
        obj.setObjectId(this.getObjectId());

        return obj;
    }

    public String getName() {
        return _name;
    }
    public void setName(String name) {
        _name = name;
    }

    public String getDescription() {
        return _description;
    }
    public void setDescription(String description) {
        _description = description;
    }

    public String getAddress() {
        return _address;
    }
    public void setAddress(String address) {
        _address = address;
    }

    public String getAddressDetail() {
        return _addressDetail;
    }
    public void setAddressDetail(String addressDetail) {
        _addressDetail = addressDetail;
    }

    public String getPhoneNumber() {
        return _phoneNumber;
    }
    public void setPhoneNumber(String phoneNumber) {
        _phoneNumber = phoneNumber;
    }

    public String getLink() {
        return _link;
    }
    public void setLink(String link) {
        _link = link;
    }

    public String getAuthor() { return _author; }
    public void setAuthor(String author) {
        _author = author;
    }

    public String getSnippet() {
        return _snippet;
    }
    public void setSnippet(String snippet) {
        _snippet = snippet;
    }

    public String getThumbnailUrl() {
        return _thumbnailUrl;
    }
    public void setThumbnailUrl(String thumbnailUrl) {
        _thumbnailUrl = thumbnailUrl;
    }

    public boolean getVisible() {
        return _visible;
    }
    /**
     * Both flags are always updated; the engine is changed only for a created object that is still
     * registered under its key, and otherwise the value is just stored.
     */
    public void setVisible(boolean visible) {
        _visible = visible;
        _isVisibleTemp = visible;

        if(_isCreated) {
            VMObject xdObject = Vworld3DAPI.getXDObjectForKey(_objectId);
            if(xdObject != null) {
                VMVec3Value center = new VMVec3Value();

                if(xdObject instanceof VMPoint) {

                } else if(xdObject instanceof VMLineString) {

                } else if(xdObject instanceof VMPolygon) {

                } else if(xdObject instanceof VMCircle) {

                }

                VWORLDAPI.XDESetObjectVisible(Vworld3DAPI.getInstance().getUserLayerName(), _objectId, visible);
            }
        }
    }

    public Date getTimeStamp() {
        return _timeStamp;
    }
    public void setTimeStamp(Date timeStamp) {
        _timeStamp = timeStamp;
    }

    public VMLookAt getLookAt() {
        return _lookat;
    }
    public void setLookAt(VMLookAt lookat) {
        _lookat = lookat;
    }

    public VMExtendData getExtendData() {
        return _extendData;
    }
    public void setExtendData(VMExtendData extendData) {
        _extendData = extendData;
    }

    public boolean isCreated() {
        return _isCreated;
    }
    private void setCreated(boolean created) { _isCreated = created; }

    private void setVisibleTemp(boolean visible) {
        _isVisibleTemp = visible;
    }
    private boolean getVisibelTemp() {
        return _isVisibleTemp;
    }

    protected void setObjectId(String objectId) {
        // A null argument clears the id; any other value replaces it.
        if(_objectId != null) _objectId = null;
        if(objectId != null) _objectId = objectId;
    }

    protected String getObjectId() {
        return _objectId;
    }

    /**
     * Looks the object up in the registry by key, so the delete and create calls run that object's
     * own overrides, e.g. a VMLineString redraws its polyline. The container flag is set first so
     * the delete keeps the container entry; returns false if not created, not registered, or the
     * delete fails.
     */
    public boolean updateObject() {
        if(_isCreated) {
            VMObject xdObject = Vworld3DAPI.getXDObjectForKey(_objectId);
            if(xdObject != null) {
                xdObject.containerTmp("EGIS");
                if(xdObject.deleteObject()) {
                    xdObject.createObject();
                    return true;
                }
            }
        }
        return false;
    }

    void containerTmp(String val) {
        // Any string other than "EGIS" is ignored.
        if(val.equals("EGIS")) {
            _isContainerDel = true;
        }
    }

    public boolean deleteObject() {
        if(_isCreated) {
            // Nothing is cleared unless the engine reports the delete succeeded; otherwise the
            // object stays created with its key.
            if(VWORLDAPI.XDEDeleteObject(Vworld3DAPI.getInstance().getUserLayerName(), _objectId)) {
                Vworld3DAPI.getInstance().deleteXDObjectForKey(_objectId);

                if(glView.mTooltipEventListener != null) {
                    if(glView.mTooltipEventListener.isShow("EGIS_XDWORLD")) {
                        glView.mTooltipEventListener.onHide("EGIS_XDWORLD");
                    }
                }

                _isCreated = false;
                // The container entry is removed by key before the id is cleared on the next line,
                // which that removal needs.
                if(!_isContainerDel)
                    Vworld3DAPI.getInstance().objectContainer().removeAtKey(_objectId);
                setObjectId(null);

                return true;
            }
        }
        return false;
    }

    public boolean createObject() {

        if(!_isCreated) {
            // The key is provisional for subclasses that draw under a key of their own.
            String objectKey = Vworld3DAPI.getInstance().getObjectKey();
            setObjectId(objectKey);

            _isCreated = true;
            // Clears any flag left by updateObject so a later plain delete removes the container
            // entry again.
            _isContainerDel = false;

            return true;
        }

        return false;
    }

    public void moveCenter() {

        // Runs only for a created object with no look-at set.
        if(_isCreated && _lookat == null) {
            VMObject xdObject = Vworld3DAPI.getInstance().getXDObjectForKey(_objectId);
            if(xdObject != null) {
                VMVec3Value center = new VMVec3Value();

                if(xdObject instanceof VMPoint) {

                } else if(xdObject instanceof VMLineString) {

                } else if(xdObject instanceof VMPolygon) {

                } else if(xdObject instanceof VMCircle) {

                }

                // An empty center leaves the camera alone; otherwise the camera goes 1500 above
                // the terrain at the center, so terrain at 200 gives altitude 1700, keeping the
                // current tilt.
                if(!center.isEmpty()) {
                    center.setAltitude(1500.0f + VWORLDAPI.XDEMapGetHeightMem(center.getLongitude(), center.getLatitude()));
                    VWORLDAPI.XDECamMove(center.getLongitude(), center.getLatitude(), center.getAltitude(), VWORLDAPI.XDECamGetTilt());
                }
            }
        }
    }
}
