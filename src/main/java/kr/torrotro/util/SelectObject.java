/*
 * Thin subclass that passes its three constructor arguments unchanged to VMSelectObjectItem.
 */
package kr.torrotro.util;

import kr.torrotro.map.api.VMSelectObjectItem;

public class SelectObject extends VMSelectObjectItem
{
	public SelectObject(String idenKey, String key, String layerName)
	{
		super(idenKey,key,layerName);
	}
}
