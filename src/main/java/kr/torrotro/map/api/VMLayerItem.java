/*
 * Models one map layer, either a service layer converted from a raw catalog record or a user WMS
 * layer set up through setters. The copy constructor turns a raw record into a typed layer. It
 * converts and natively creates each child, then sorts the children by name. Visibility changes go
 * through setVisible to the native VWORLDAPI calls and then down the child tree; WMS layers are
 * created when shown and deleted when hidden. Service layers ignore most setters and answer null
 * or 0 from the WMS getters. Renames of created layers and WMS creation register the item in the
 * shared layer list.
 */
package kr.torrotro.map.api;

import com.evrevik.libvworld.VWORLDAPI;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class VMLayerItem {

	public enum VMLayerType {
		VMLayerNONE(0),
		VMLayerBUILDNG(1),
		VMLayerHYBRID(2),
		VMLayerPOI(3),
		VMLayerWMS(4),
		VMLayerEarth(5);
		
		private final int value;
		private VMLayerType(int value) {
			this.value = value;
		}
		
		public int value() {
			return this.value;
		}
	}
	
    /**
     * Sorts by display name using the default locale's collation rules instead of raw char order.
     */
    private static final Comparator<VMLayerItem> mComparator = new Comparator<VMLayerItem>() {
    	private final Collator collator = Collator.getInstance();
    	
    	 public int compare(VMLayerItem object1, VMLayerItem object2)
		 {
		 	return collator .compare(object1._name, object2._name);
		 } 
    };
	
	private String _name;
	private String _realLayername;
	private String _domain;
	private String _homeDirectory;
	
	private boolean _visible;
	private boolean _isDisplay;
	private boolean _isInitVisible;
	private boolean _isCreateLayer;
	private boolean _isServiceLayer;
	
	private ArrayList<VMLayerItem> _childLayers;
	private String _style;
	private VMLayerType _type;

	// for WMS 
	private String _url;
	private int _port;
	private int _minLv;
	private int _maxLv;
	
	/**
	 * Raw record fields, filled directly by VMLayerList; the copy constructor reads them only
	 * through the XWLayer_ accessors below.
	 */
	String LAENAM; // 실제 레이어명
	String LAKNAM; // 사용자 레이어명
	String LUSCDE; // 팔레트 종류
	ArrayList<VMLayerItem> SUBLIST; // 서브 레이어
	String ONFCHK; // On : Y, Off : N
	String DFTCHK; // 초기 표시 여부 Y 일경우 화면 초기 표시
	
	private final String XWLayer_Name(){
		return LAKNAM;
	};
	private final String XWLayer_RealName(){
		return LAENAM;
	};
	private final ArrayList<VMLayerItem> XWLayer_Children(){
		return SUBLIST;
	};
	private final String XWLayer_InitVisible(){
		return DFTCHK;
	};
	private final String XWLayer_Display(){
		return  ONFCHK;
	};	
	private final String XWLayer_Type(){
		return LUSCDE;
	};
	
	/**
	 * Codes matched against the record's LUSCDE in setLayerInfo to pick the layer type.
	 */
	private final String XWLayer_TypePlane = "LUS002";
	private final String XWLayer_TypeBuilding = "LUS004";
	private final String XWLayer_TypeCommon = "LUS005";
	private final String XWLayer_TypeEarth = "LUS001";
	
	/**
	 * Defaults for a user-built layer: not a service layer, type NONE until createWMSLayer runs,
	 * port 80 and levels 1 to 15.
	 */
	public VMLayerItem(){
	    _isCreateLayer = false;
		_isServiceLayer = false;
		_type = VMLayerType.VMLayerNONE;
				
		_port = 80;
		_minLv = 1;
		_maxLv = 15;		
	}
	
	/**
	 * On null input it returns at once, so every field keeps its Java default, including a null
	 * _type. A record rejected by setLayerInfo ends with a null _realLayername, which the parent's
	 * child loop uses to drop it. Because _isServiceLayer is true, later setter calls on the
	 * result are ignored.
	 */
	VMLayerItem(VMLayerItem layerinfo){
		if(layerinfo == null){
			return;
		}
		
		// 국토정보 플랫폼의 레이어 여부 true
	    _isCreateLayer = false;
		_isServiceLayer = true;
		
		_url = "xdworld.torrotro.kr";
		_port = 80;		
		_minLv = 1;
		_maxLv = 15;
		
		if( !setLayerInfo(layerinfo) ){
			_realLayername = null;
		}
	}

	/**
	 * Returns false, leaving later fields unset, when the real name is null, the code is the plane
	 * code, or a common-code name holds neither "hybrid_" nor "poi_" in any case. A null or
	 * unknown code leaves _type untouched, which is null when called from the copy constructor.
	 * Example: common code with "HYBRID_poi_x" lowercases to "hybrid_poi_x", which matches the
	 * hybrid test first and becomes HYBRID.
	 */
	private boolean setLayerInfo(VMLayerItem layerinfo){		
		boolean isInit = false;
		
        // Layer Realname
		String temp = layerinfo.XWLayer_RealName();		
		if(temp == null) {
			return isInit;
		}

		_realLayername = temp;			

        // Layer type
		temp = layerinfo.XWLayer_Type();
		if(temp != null) {
			// 3D도시건물
			if(temp.equals(XWLayer_TypeBuilding)){
				_type = VMLayerType.VMLayerBUILDNG;
			}
			// 기본지도
			else if( temp.equals(XWLayer_TypeEarth)){
				_type = VMLayerType.VMLayerEarth;
			}
			// 2차원평면	
			else if(temp.equals(XWLayer_TypePlane)){
				return isInit;
			}				
			// POI, HIBRID 레이어
			else if(temp.equals(XWLayer_TypeCommon)){				
				if(_realLayername.toLowerCase().contains("hybrid_")){
					_type = VMLayerType.VMLayerHYBRID;
				}
				else if(_realLayername.toLowerCase().contains("poi_")){
					_type = VMLayerType.VMLayerPOI;
				}
				else {
					return isInit;
				}				
			}
		}			

        // Set Layer name.
		temp = layerinfo.XWLayer_Name();
		if(temp != null)  _name = temp;

        // Set Layer children
		ArrayList<VMLayerItem> layers = layerinfo.XWLayer_Children();
		// Stores the raw children first; the block below replaces them with converted children.
		if(layers != null) _childLayers = layers;

        // Set initial visibility. If not set, it is 'false' as default.
		temp = layerinfo.XWLayer_InitVisible();
		if(temp != null){
			// Any value other than "Y" counts as false, and current visibility starts equal to the
			// initial flag.
			_isInitVisible = temp.equals("Y");
			_visible = _isInitVisible;
		}

        // Set Layer display.
		temp = layerinfo.XWLayer_Display();
		if(temp != null) _isDisplay = temp.equals("Y");
		
		
		// Set Layer children
		layers = layerinfo.XWLayer_Children();
		if(layers != null) {
			ArrayList<VMLayerItem> tempArray = new ArrayList<VMLayerItem>();
			
			// Each child is converted, given this layer's visibility flag without a native call,
			// and created natively at once; children whose conversion failed are left out.
			for(VMLayerItem item : layers) {
				VMLayerItem layer = new VMLayerItem(item);
				
				layer.setVisibleOnlyProperty(_visible);
				
				if(layer.RealName() != null) {
					if(!layer.isCreateLayer()) {
		    	    	layer.createLayer();
		    	    }
					tempArray.add(layer);
				}
			}
		
			if(_childLayers != null) {
				_childLayers = null;
			}
			
			// If no child survived, sortChildLayer returns null, so _childLayers ends null rather
			// than empty.
			_childLayers = sortChildLayer(tempArray);
		}		
				
		isInit = true;
		
		return isInit;
	}
	
	/**
	 * Stores only this layer's flag; descendants get the native change but keep their own _visible
	 * values.
	 */
	public void setVisible(boolean isVisible){
		_visible = isVisible;
		setVisibleTmp(isVisible);
	}
	
	/**
	 * Returns false when native WMS creation fails, or when the domain is missing for the matching
	 * host; both returns come before the child loop, so children stay unchanged.
	 */
	private boolean setVisibleTmp(boolean isVisible){
				
			// In image mode, hybrid layers other than the one named exception are kept hidden
			// whatever isVisible says. Non-WMS layers not yet created get no native call but still
			// pass the change to their children.
			if(_type != VMLayerType.VMLayerWMS && _isCreateLayer){
	    		if( VWORLDAPI.XDEGetImageMode() ){
				    if (_type == VMLayerType.VMLayerHYBRID && (!_realLayername.equals("hybrid_add_sansatai")) )
				   	 	VWORLDAPI.XDESetLayerVisible(_realLayername, false);
				    else
				    	VWORLDAPI.XDESetLayerVisible(_realLayername, isVisible);
				}
				else{
					VWORLDAPI.XDESetLayerVisible(_realLayername, isVisible);
				}
			}
			// WMS 레이어
			else if(_type == VMLayerType.VMLayerWMS){
				if(isVisible){
					// Showing a WMS layer creates the native layer on every call, and hiding
					// deletes it, so no separate create flag is kept for WMS.
					if(!VWORLDAPI.XDECreateWMSLayer(_url,_homeDirectory,_port,_realLayername,_style,_minLv,_maxLv)){
						System.out.println("layer is create Failed");
						return false;
					}
					
					// 국가공간정보 Wms 서비스 레이어 호출시 같은 domain 값
						
					if(_url.contains("map.torrotro.kr"))
					{
						if(_domain == null) return false;
						VWORLDAPI.XDESetDataParameterAPI("FORMAT=image/png&WIDTH=256&HEIGHT=256&VERSION=1.3.0&CRS=EPSG:4326&SRS=EPSG:4326&EXCEPTIONS=text/xml&TRANSPARENT=true&", _domain);
						System.out.println("layer is create Success");
					}
					System.out.println("layer is create Success");
					
				}
				else{
					VWORLDAPI.XDEDeleteLayer(_realLayername);
				}
			}
			
			if(_childLayers != null && _childLayers.size() >0 )
			{
				for(VMLayerItem child : _childLayers) {
					child.setVisibleTmp(isVisible);
	            }
			}
			
			return true;
	}
	
	/**
	 * Sets the flag without any native call, for children during conversion.
	 */
	private void setVisibleOnlyProperty(boolean isVisible)
	{			
			_visible = isVisible;
	}

	
	private boolean isDisplay(){
		return _isDisplay;
	}
	
	boolean isCreateLayer(){
		return _isCreateLayer;
	}
	
	private String RealName(){
		return _realLayername;
	}
	
	public String  getHomeDirectory() {
		return _homeDirectory;
	}
  
	public void setHomeDirectory(String homeDirectory) {
		this._homeDirectory = homeDirectory;
	}
    
	public String getStyle() {
		return _style;
	}

	public void setStyle(String _style) {
		this._style = _style;
	}
	
	public void setDomain(String domain) {
		this._domain = domain;
	}
	
	public String getDomain() {
		return _domain;
	}	
	
	 public ArrayList<VMLayerItem> getChildLayers() {
		return _childLayers;
	 }
	 
	 public boolean getVisible() {
		return _visible;
	 }
	 
	 public VMLayerType getType() {
		return _type;
	 }
	  
	 /**
	  * Ignored for service layers and for a null, empty or unchanged name. A created layer is
	  * first added under the new name and then has its old-name entries removed. The new entry
	  * survives because the list removes by key.
	  */
	 public void setName(String name) {
		// 서비스 레이어 설정값 예외
		if(_isServiceLayer)
			return;
		
		if(name == null || name.equals(""))
			return;
		
		String oldName = null;
		if(_name != null){
			if(name.equals(_name)) return;
			
			oldName = _name;
			_name = null;			
		}
		
		_name = name;
		
		if(_isCreateLayer) {
			// 새롭게 추가한 순번 및 이름으로 추가한다.
			Vworld3DAPI.getInstance().layerList().addLayer(this);				
			// 구 레이어 삭제
			Vworld3DAPI.getInstance().layerList().deleteLayer(oldName);		
		}
	 }

	 public String getName(){
		return _name;
	 }
	  
	 public void setUrl(String url){
		if(_isServiceLayer)
			return;
		
		// A null argument leaves _url null instead of keeping the old value.
		if(_url != null){
			_url = null;
		}
		
		if(url == null) return;
		
		_url = url;
	 }
	  
	 /**
	  * For service layers the WMS getters return null or 0 instead of the stored values.
	  */
	 public String getUrl(){
		if(_isServiceLayer)
			return null;
		return _url;
	 }
	 
	 public void setPort(int port){
		if(_isServiceLayer)
			return;
		_port = port;
	 }
	  
	 public int getPort(){
		if(_isServiceLayer)
			return 0;
		return _port;
	 }
	  
	 public void setMaxLv(int maxLv){
		if(_isServiceLayer)
			return;
		_maxLv = maxLv;
	 }

	 public int getMaxLv(){
		if(_isServiceLayer)
			return 0;
		return _maxLv;
	 }
	  	 
	  public void setMinLv(int minLv){
		if(_isServiceLayer)
			return;
		_minLv = minLv;
	  }
	  
	  public int getMinLv(){
		if(_isServiceLayer)
			return 0;
		return _minLv;
	  }
		 
	 // ======================================================
	 //
	 // Layer Create
	 //  
	 // ======================================================	  	 
	 
	 void createLayer(){
		// Creates the native layer only once, and only for building, POI and hybrid types, forcing
		// port 8080 for each. Any other type, including WMS, Earth, NONE or null, leaves
		// _isCreateLayer false.
		if(!_isCreateLayer) {			
			// 3D도시건물, POI, HYBRID 레이어인 경우 default parameter 등록
			if(_type == VMLayerType.VMLayerBUILDNG){
				_port = 8080;
				VWORLDAPI.XDECreateLayer(_realLayername,12,"real3d",_url,_port,0,_minLv,_maxLv,true,true,false);
				
				_isCreateLayer = true;
			}
			else if(_type == VMLayerType.VMLayerPOI){
				_port = 8080;
				VWORLDAPI.XDECreateLayer(_realLayername,5,"poi",_url,_port,0,_minLv,_maxLv,false,true,true);	
				
				_isCreateLayer = true;
			}
			else if(_type == VMLayerType.VMLayerHYBRID){
				_port = 8080;
				VWORLDAPI.XDECreateLayer(_realLayername,14,"hybrid",_url,_port,0,_minLv,_maxLv,false,true,false);
			
				_isCreateLayer = true;
			}
		}
	 }
	 
	 /**
	  * WMS 레이어 생성 및 목록 추가
	  * @param realLayerName
	  * @return
	  */
	 public boolean createWMSLayer(String realLayerName){	  
		// Returns false without changing anything unless the name, URL and home directory are all
		// non-empty. The layer is only created natively now if it is already visible, otherwise on
		// the next setVisible(true). Each successful call adds another list entry keyed by _name.
		if(realLayerName == null 
		   || realLayerName.equals("") 
		   || _url == null
		   || _url.equals("")
		   || _homeDirectory == null
		   || _homeDirectory.equals(""))
		 return false;
		  
		if(_realLayername != null){
			_realLayername = null;
		}
			
		_realLayername = realLayerName;
		if(_name == null || _name.equals(""))
			setName(realLayerName);
		_type = VMLayerType.VMLayerWMS;
		
		// 화면 Visible 여부 확인
		if(_visible){
			setVisibleTmp(true);
		}
						    
		// 데이터 리스트 추가
		Vworld3DAPI.getInstance().layerList().addLayer(this);
		
		return true;
	 }
	 
	 /**
	  * 사용자 임시 메모리 정리 및 레이어 재설정
	  */
	 public void clearMemory(){		 				    
		 // Each child clears and recreates itself; the extra child.createLayer call then finds the
		 // flag set and does nothing. WMS layers are not recreated here and reappear only on the
		 // next setVisible(true).
		 VWORLDAPI.XDEDeleteLayer(_realLayername);
	 
		 _isCreateLayer = false;
		 
		 if(_childLayers != null && _childLayers.size() >0 ){
			for(VMLayerItem child : _childLayers) {
				child.clearMemory();
	            child.createLayer();
	        }
	     }
								 
		 // 레이어 리셋
		 createLayer();
	 }
	 
	 /**
	  * 해당 레이어 삭제
	  */
	 public void deleteLayer(){
		 // Removes the native layer and every list entry keyed by this layer's current name.
		 if(_isServiceLayer)
				return;
		 
		 VWORLDAPI.XDEDeleteLayer(_realLayername);
		 Vworld3DAPI.getInstance().layerList().deleteLayer(_name);		
	 }
	 
	// ======================================================
	//
	// Set Layer List
	//  
	// ======================================================	  
	
	/**
	 * 레이어 아이템 추가
	 * @param layer
	 */
	private void addChildLayerItem(VMLayerItem layer) {
		// Rebuilds a fresh list holding the existing children and then the new one at the end; a
		// null layer is ignored, and the result is not re-sorted.
		if(layer != null) {
	    	ArrayList<VMLayerItem> layers = new ArrayList<VMLayerItem>();
	    	
	    	if(_childLayers != null) {
	    		layers.addAll(_childLayers);
		    	_childLayers.clear();
	    	}
	    	
	    	layers.add(layer);
	    	
	    	_childLayers = new ArrayList<VMLayerItem>();
	    	_childLayers.addAll(layers);
	    	layers.clear();
	    }
    }
	
	/**
	 * 레이어명에 따른 레이어 정보 리턴
	 * @param name
	 * @return
	 */
	private VMLayerItem getChildLayerItem(String name) {	    
	    // Linear scan that returns the first child whose name equals the argument, or null.
	    if(_childLayers != null) {
		    for(VMLayerItem layer : _childLayers) {
			    if(layer.getName().equals(name)){
				    return layer;
			    }
			}
	    }
	    
	    return null;
    }
	
	/**
	 * 하위 레이어 별명에 따라 정렬후 리턴
	 * @param childLayers
	 * @return
	 */
	private ArrayList<VMLayerItem> sortChildLayer(ArrayList<VMLayerItem> childLayers) {
		// Copies into a new list before sorting, so the caller's list keeps its order; null or
		// empty input gives null.
		if(childLayers != null 
				&& childLayers.size() > 0) {
			ArrayList<VMLayerItem> layers = new ArrayList<VMLayerItem>();

			for(int i=0 ; i<childLayers.size() ; i++) {
				VMLayerItem ql = childLayers.get(i);
				layers.add(ql);
			}
			
			Collections.sort(layers, mComparator);
			
			return layers;
		}

		return null;
	}
	
	/**
	 * Replaces the field with a sorted copy; VMLayerList.applyLayerVisible calls this in real-time
	 * mode.
	 */
	void childLayerListSort() {
		if(_childLayers != null 
			&& _childLayers.size() > 0) {
			
			ArrayList<VMLayerItem> childLayers = sortChildLayer(_childLayers);
			
			_childLayers = null;
			_childLayers = childLayers;
		}
	}
	
}
