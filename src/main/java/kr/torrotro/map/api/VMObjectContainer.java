/*
 * Keeps an ordered list of VMObject entries whose lifecycle follows the list: an entry is kept
 * only if its createObject() returns true, and removing it calls containerTmp and then
 * deleteObject. All of this works only when the constructor gets the exact key string. Built with
 * no key or another key, the public mutators do nothing, getObjects returns null and objectCount
 * returns 0. removeAllObject routes through setObjects(null), so clearing and replacing share one
 * teardown path.
 */
package kr.torrotro.map.api;

import java.util.ArrayList;

public class VMObjectContainer
{
	private ArrayList<VMObject> _objects;
	/**
	 * Stays false unless the constructor received the exact key, and every public method checks it
	 * first.
	 */
	private boolean isIdenKey = false;
	public VMObjectContainer()
	{
		
	}
	public VMObjectContainer(String idenKey)
	{
		if (idenKey != null && idenKey.equals("EGIS_XDWORLD"))
		{
			isIdenKey = true;
		}
	}
	/**
	 * Tears down every current entry before building the new list. Each input entry is kept only
	 * if createObject() succeeds, so the stored list can be shorter than the input. With null
	 * input, _objects ends up null.
	 */
	public void setObjects(ArrayList<VMObject> objects)
	{
		if (isIdenKey)
		{
			if (_objects != null)
			{
				
				for(int i = 0; i < _objects.size(); i++)
				{
					_objects.get(i).containerTmp("EGIS");
					_objects.get(i).deleteObject();
				}
				_objects = null;
			}
			if (objects != null)
			{
				_objects = new ArrayList<VMObject>();
				for (int i = 0; i < objects.size(); i++)
				{
					Object obj = (Object)objects.get(i);
					if (obj instanceof VMObject)
					{
						VMObject value = (VMObject)obj;
						if (value.createObject()) {
							_objects.add(value);
						}
					}
				}
			}
		}
	}
	public void insertObject(VMObject obj, int index)
	{
		if (isIdenKey && obj != null)
		{
			if (_objects == null)
			{
				_objects = new ArrayList<>();
			}
			// An index past the end is clamped, so index 9 on a 3-element list inserts at position
			// 3, an append.
			if (index > _objects.size()) index = _objects.size();
			if (obj.createObject()) {
				_objects.add(index, obj);
			}
		}
	}
	public void addObject(VMObject obj)
	{
		if (isIdenKey && obj != null)
		{
			if (_objects == null)
			{
				_objects = new ArrayList<>();
			}
			if (obj.createObject()) {
				_objects.add(obj);
			}
		}

	}
	public void removeAtIndex(int index)
	{
		if (isIdenKey && _objects != null && index >= 0 && _objects.size() > index)
		{
			VMObject obj = _objects.get(index);
			// Only created objects are torn down, but the entry leaves the list either way.
			if (obj.isCreated()) {
				obj.containerTmp("EGIS");
				obj.deleteObject();
			}
			_objects.remove(index);
		}
	}
	public void removeObject(VMObject obj)
	{
		if (isIdenKey && _objects != null && obj != null)
		{
			// indexOf gives -1 for an absent object, and the index >= 0 check in removeAtIndex
			// turns that into a no-op.
			removeAtIndex(_objects.indexOf(obj));
		}
	}
	/**
	 * Not gated by isIdenKey. It tears down and removes only the first entry whose object id
	 * equals the key.
	 */
	void removeAtKey(String key)
	{
		if ( _objects == null || key == null) return;
		int index = -1;
		for (int i = 0; i < _objects.size(); i++) {
			VMObject fobj = _objects.get(i);			
			if (key.equals(fobj.getObjectId())) {
				if (fobj.isCreated()) {
					fobj.containerTmp("EGIS");
					fobj.deleteObject();
				}
				index = i;
				break;
			}
		}
		if (index != -1) _objects.remove(index);
	}
	public void removeAllObject()
	{
		if (isIdenKey)
		{
			setObjects(null);
		}
	}
	public ArrayList<VMObject>  getObjects()
	{
		return (isIdenKey == false) ? null : _objects;
	}
	
	public int objectCount()
	{
		return (isIdenKey && _objects != null) ? _objects.size() : 0;
	}
	/**
	 * Does not search this container's list. It asks the Vworld3DAPI singleton for the object by
	 * key, and only when layername equals the singleton's user layer name.
	 */
	public VMObject getObject(String layername, String key)
	{
		VMObject object = null;
		if (isIdenKey && Vworld3DAPI.getInstance().getUserLayerName().equals(layername))
		{
			object = Vworld3DAPI.getInstance().getXDObjectForKey(key);
		}
		return object;
	}
}
