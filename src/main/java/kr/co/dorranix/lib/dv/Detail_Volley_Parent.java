/*
 * Holds one JSON record (m) and one view (v) for a detail screen, with short helpers that read
 * record fields as text and write them into views; m and v must be assigned before any helper
 * runs.
 */
package kr.co.dorranix.lib.dv;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

import kr.co.dorranix.lib.main.MyAppLib;

import org.json.JSONException;
import org.json.JSONObject;

public class Detail_Volley_Parent
{
	public Context ctx;
	public MyAppLib MyCtx;
	public JSONObject m;
	public View v;
	
	ImageLoader imageLoader = MyAppLib.getInstance().getImageLoader();
	
	public Detail_Volley_Parent( Context ctx )
	{
		this.ctx = ctx;
		
		// The application context is cast to MyAppLib, so the app's Application class must be of
		// that type.
		MyCtx	= ( MyAppLib ) ctx.getApplicationContext();
	}
	
	/**
	 * Leaves the TextView unchanged when the column is absent.
	 */
	public void jo_getValue( TextView txv, String column )
	{
		try
		{
			if ( this.m.has( column ) )
			{
				txv.setText( this.m.getString( column ) );
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	public String gp( String column )
	{
		return " (" + this.g(column) + ") ";
	}
	
	public String gw( String column )
	{
		return " " + this.g(column) + " ";
	}
	
	/**
	 * A missing key is caught and yields "", so callers test absent fields with equals("").
	 */
	public String g( String column )
	{
		String Return_Value = "";
		
		try
		{
			Return_Value = this.m.getString( column ).toString();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		return Return_Value;
	}
	
	public void sd( int id, String data )
	{
		( (TextView) v.findViewById( id ) ).setText( data );
	}
}
