/*
 * Converts between map coordinates and screen pixels through the native engine. A projection works
 * only when it is built with the fixed identifier key; otherwise both methods return null. Native
 * results come back as "x,y" text and are split on the comma.
 */
package kr.torrotro.map.api;

import com.evrevik.libvworld.VWORLDAPI;

public class VMProjection {

	private boolean isIdenKey = false;
	
	public VMProjection() {}
	
	public VMProjection(String idenKey) {
		if (idenKey.equals("EGIS_XDWORLD")) {
			this.isIdenKey = true;
		}
	}
	
	public VMVec2Value screenPointFromMapCoordinate(VMVec3Value coordinate) {
		if (this.isIdenKey) {
			String screenPoint = VWORLDAPI.XDELongLatToScreen(
					coordinate.getLongitude(), coordinate.getLatitude(),
					coordinate.getAltitude());
			
			if (screenPoint != null) {
				String[] subPoint = screenPoint.split(",");
				double x = Double.parseDouble(subPoint[0]);
				double y = Double.parseDouble(subPoint[1]);
				return new VMVec2Value(x, y);
			}
		}
		
		return null;
	}
	
	public VMVec3Value mapCoordinateFromScreenPoint(VMVec2Value point) {
		if (this.isIdenKey) {
			VMVec3Value vec = new VMVec3Value();			
			// Screen coordinates are cast to int, dropping the fraction, e.g. (10.7, 5.2) is sent
			// as (10, 5).
			String mapCoor = VWORLDAPI.XDEScreenToLongLat((int)point.getX(), (int)point.getY());
			
			// Only the longitude and latitude are parsed from the reply; the altitude is left as
			// new VMVec3Value sets it.
			if (mapCoor != null) {
				String[] subCoor = mapCoor.split(",");
				vec.setLongitude(Double.parseDouble(subCoor[0]));
				vec.setLatitude(Double.parseDouble(subCoor[1]));			
				return new VMVec3Value(vec);
			}
		}

		return null;
	}
}
