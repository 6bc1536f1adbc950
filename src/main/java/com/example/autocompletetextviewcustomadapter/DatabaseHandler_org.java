/*
 * Stores names in a single SQLite table. It adds a name only when no row already has exactly that
 * name, and returns up to five of the newest names containing a search term. Each method opens the
 * database and closes it again before returning.
 */
package com.example.autocompletetextviewcustomadapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHandler_org extends SQLiteOpenHelper {
	
	public static final String 	TAG 				= "DatabaseHandler_org.java";
    protected static final 	String DATABASE_NAME 	= "NinjaDatabase2";
     
    /**
     * Raising this number runs onUpgrade, which throws away every stored name.
     */
    private static final	 int	DATABASE_VERSION 	= 5;
    public					 String tableName 			= "locations";
    public					 String fieldObjectId		= "id";
    public					 String fieldObjectName		= "name";

    public DatabaseHandler_org(Context con) {
        super(con, DATABASE_NAME, null, DATABASE_VERSION);
    }
  
    @Override
    public void onCreate(SQLiteDatabase db) {
        
    	String CREATE_OBJECTS_TABLE = "";
        // With the default fields, the statement built here is "CREATE TABLE locations ( id
        // INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT  ) ".
        CREATE_OBJECTS_TABLE = CREATE_OBJECTS_TABLE + "CREATE TABLE " + tableName;
        CREATE_OBJECTS_TABLE = CREATE_OBJECTS_TABLE + " ( ";
        CREATE_OBJECTS_TABLE = CREATE_OBJECTS_TABLE + fieldObjectId + " INTEGER PRIMARY KEY AUTOINCREMENT, ";
        CREATE_OBJECTS_TABLE = CREATE_OBJECTS_TABLE + fieldObjectName + " TEXT ";
        CREATE_OBJECTS_TABLE = CREATE_OBJECTS_TABLE + " ) ";
        
        db.execSQL(CREATE_OBJECTS_TABLE);
    }
 
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        
    	String DROP_OBJECTS_TABLE = "DROP TABLE IF EXISTS " + tableName;
        db.execSQL(DROP_OBJECTS_TABLE);
         
        onCreate(db);
    }

 
 
    /**
     * Returns false for a duplicate name. insert returns -1 on failure and AUTOINCREMENT ids start
     * at 1, so a result above zero means a row was added.
     */
    public boolean create(MyObject myObj) {
        boolean createSuccessful = false;
         
    	// checkIfExists opens and closes its own connection, so it runs before this method opens
    	// one.
    	if(!checkIfExists(myObj.objectName)){
    		SQLiteDatabase db = this.getWritableDatabase();
	         
	        ContentValues values = new ContentValues();
	        values.put(fieldObjectName, myObj.objectName);
	         
	        createSuccessful = db.insert(tableName, null, values) > 0;
	        db.close();
	         
	        if (createSuccessful){
	            Log.e(TAG, myObj.objectName + " created.");
	        }
    	}
        return createSuccessful;
    }
     
    public boolean checkIfExists(String objectName) {
        boolean recordExists = false;
         
        SQLiteDatabase db = this.getWritableDatabase();
               
        // The name is passed as a bound argument, so the match is exact and its characters are
        // never read as SQL.
        Cursor cursor = db.rawQuery("SELECT " + fieldObjectId + " FROM " + tableName + " WHERE " + fieldObjectName + " = ?", new String[] { String.valueOf(objectName) });
 
        if(cursor != null) {
             
            if(cursor.getCount() > 0) {
                recordExists = true;
            }
        }

        cursor.close();         
        db.close();
         
        return recordExists;
    }
 
    /**
     * The term is wrapped as a substring pattern, so "ab" becomes "%ab%". An empty term matches
     * every row. The highest ids come first and at most five are kept.
     */
    public MyObject[] read(String searchTerm) {

    	String selectStatemnt = "";
        selectStatemnt = selectStatemnt + "SELECT * FROM " + tableName;
        selectStatemnt = selectStatemnt + " WHERE " + fieldObjectName + " LIKE ?";
        selectStatemnt = selectStatemnt + " ORDER BY " + fieldObjectId + " DESC";
        selectStatemnt = selectStatemnt + " LIMIT 0,5";
     
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectStatemnt, new String[] { "%" + searchTerm + "%" });
        
        int      recCount       = cursor.getCount();
        // The array is sized from the cursor count, so it holds between zero and five entries and
        // is never null.
        MyObject ObjectItemData[] = new MyObject[recCount];
        
        String   objectName      = "";

        int      x = 0;
        
        if (cursor.moveToFirst()){
        	do{
                objectName =    cursor.getString(cursor.getColumnIndex(fieldObjectName));
                
                Log.e(TAG, "objectName: " + objectName);
                ObjectItemData[x] = new MyObject(objectName);
            	x++;
        	}while(cursor.moveToNext());
        }

        cursor.close();         
        db.close();
      
        return ObjectItemData;
    }
    
    
}
