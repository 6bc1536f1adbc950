/*
 * Holds the key and layer name of a selected object. Both stay null unless the identifier key
 * matches the fixed string.
 */
package kr.torrotro.map.api;

public class VMSelectObjectItem {

	private String _key;
	private String _layerName;
	private String _idenKey;

	protected VMSelectObjectItem(String idenKey,String key, String layerName) {
		_idenKey = idenKey;
		if (_idenKey.equals("EGIS_XDWORLD"))
		{
			_key = key;
			_layerName = layerName;
		}
	}

	public String getKey() {
		return _key;
	}
	
	public String getLayerName() {
		return _layerName;
	}		
}
