/*
 * Manages a local SQLite database with two tables: table 01 holds categorised rows (d_cate, p01 to
 * p03, coordinates, idx fields), and table 02 holds p01/p02/ctn rows that are de-duplicated and
 * forwarded to a server. The constructor opens a writable connection, so the SQLiteOpenHelper
 * lifecycle (onCreate/onUpgrade) builds table 01 before CreateTable builds table 02, which is
 * guarded by the "Table_02_Created" preference. Inserts run in a transaction after an existence
 * check on key columns. Reads build SQL strings with single quotes escaped and turn cursor rows
 * into JSONObject or MyObject values. The preferences "DB_Download_Done" and "Table_02_Created"
 * track table state and are reset to "N" whenever the matching tables or the whole file are
 * dropped.
 */
package kr.co.dorranix.lib.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.example.autocompletetextviewcustomadapter.MyObject;

import java.util.ArrayList;
import java.util.List;

import kr.co.dorranix.lib.main.MyAppLib;

import org.json.JSONException;
import org.json.JSONObject;

public class DatabaseHandler extends SQLiteOpenHelper {

    public static final String TAG = "DatabaseHandler.java";

    /**
     * Opened once in the constructor and shared by every query, insert and drop below; it is
     * public, so callers can also run statements on it directly.
     */
    public SQLiteDatabase db ;

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which rebuilds only table 01; table 02
     * and its rows survive.
     */
    private static final int DATABASE_VERSION = 1;
    protected static final String DATABASE_NAME = "landfutureDatabase01";

    /**
     * Both table names are concatenated straight into SQL text, so they must stay plain
     * identifiers with no spaces or quotes.
     */
    public String tableName01 = "ac_subway_school_address";
    public String tableName02 = "ac_table";
    /**
     * Table 01 declares this column as plain TEXT with no key or uniqueness, so duplicates are
     * kept out only by checkIfExists in create.
     */
    public String fieldObjectId = "id";

    public MyAppLib MyCtx ;

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // MyCtx must be set before getWritableDatabase, because that call can run onCreate, which
        // writes a preference through MyCtx.
        MyCtx = ((MyAppLib) context.getApplicationContext());
        db = this.getWritableDatabase();
        // Runs after db is assigned, since CreateTable passes the field to create_table_02.
        this.CreateTable();
    }

    /**
     * Deletes the database file with the given name and resets both flags to "N", so the next
     * constructor call recreates table 02 and onCreate marks the download as not done.
     */
    public void Drop_Database(Context contxt, String db_name ) {
        contxt.deleteDatabase(db_name);
        MyCtx.utils.Set_Pref( "DB_Download_Done", "N" );
        MyCtx.utils.Set_Pref( "Table_02_Created", "N" );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only table 01 is dropped here; onCreate then recreates it empty and sets
        // DB_Download_Done back to "N".
        String sql = "DROP TABLE IF EXISTS " + tableName01;
        db.execSQL(sql);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the file is first created; table 02 is not made here but by the
        // constructor's CreateTable call.
        MyCtx.utils.Set_Pref( "DB_Download_Done", "N" );
        this.create_table_01(db);
    }

    public void CreateTable( ) {
        // The flag only saves work: create_table_02 uses IF NOT EXISTS, so running it when the
        // table already exists changes nothing.
        if( !MyCtx.utils.Get_Pref( "Table_02_Created" ).equals( "Y" ) ) {
            this.create_table_02(db);
        }
    }

    public void Drop_Table( ) {
        String sql = "DROP TABLE IF EXISTS " + tableName02;
        db.execSQL(sql);
        // Clearing the flag lets the next CreateTable call (in a new handler) build table 02
        // again.
        MyCtx.utils.Set_Pref( "Table_02_Created", "N" );
    }

    /**
     * Produces three TEXT columns defaulting to local time as
     * year.month.day_hour.minute.seconds.fraction; the fixed-width, zero-padded fields make string
     * order match time order, which read_02's "order by update_date desc" depends on. The list has
     * no trailing comma, so it must be the last part of a column list.
     */
    public String Time_Cols() {
        String cols = " input_date          TEXT default ( strftime('%Y.%m.%d_%H.%M.%f', datetime('now', 'localtime')) ),  "
                + " update_date          TEXT default ( strftime('%Y.%m.%d_%H.%M.%f', datetime('now', 'localtime')) ),  "
                + " last_touched          TEXT default ( strftime('%Y.%m.%d_%H.%M.%f', datetime('now', 'localtime')) ) "
                + " ";
        return cols;
    }

    public void create_table_01(SQLiteDatabase db) {
        String sql = "" ;
        // Every column line ends with a comma, so this list is only valid when Time_Cols follows
        // it.
        String COLUMS = " "
                + " d_cate	            TEXT, "
                + " p01	            TEXT, "
                + " p02	            TEXT, "
                + " p03	            TEXT, "
                + " latitude	            TEXT, "
                + " longitude	            TEXT, "
                + " idx01	            TEXT, "
                + " idx02	            TEXT, "
                + "" ;
        sql = sql + "CREATE TABLE if not exists ";
        sql = sql + tableName01;
        sql = sql + " ( ";
        sql = sql + fieldObjectId + " TEXT, ";
        sql = sql + COLUMS;
        sql = sql +       this.Time_Cols();
        sql = sql + " ) ";
        db.execSQL(sql);

        sql = "" ;
        // The composite index covers the four equality columns that checkIfExists filters on; the
        // p01 index serves the exact p01 filters in read_db_table.
        sql = sql
                + "CREATE INDEX if not exists idx_d_cate_p01_p02_p03 "
                + " ON "+ tableName01
                + "  ( d_cate, p01, p02, p03  ); ";
        db.execSQL(sql);

        sql = "" ;
        sql = sql
                + "CREATE INDEX if not exists idx_p01 "
                + " ON "+ tableName01
                + "  ( p01  ); ";
        db.execSQL(sql);

    }

    public void create_table_02(SQLiteDatabase db) {
        String sql = "" ;
        // The INTEGER PRIMARY KEY AUTOINCREMENT id is filled by SQLite; insert02 never writes id
        // or idx01.
        String COLUMS = " "

                + " id INTEGER PRIMARY KEY "
                + "  AUTOINCREMENT, "

                + " p01 TEXT, "
                + " p02 TEXT, "
                + " ctn01 TEXT, "
                + " ctn02 TEXT, "
                + " ctn03 TEXT, "
                + " idx01 TEXT, "
                + "" ;
        sql = sql + "CREATE TABLE if not exists ";
        sql = sql + tableName02;
        sql = sql + " ( ";
        sql = sql + COLUMS;
        sql = sql +       this.Time_Cols();
        sql = sql + " ) ";
        db.execSQL(sql);

        sql = "" ;
        // Leads with the three columns that insert02's UPDATE filter uses and the first three
        // columns checkIfExists02 compares.
        sql = sql
                + "CREATE INDEX if not exists p01_p02_ctn01 "
                + " ON "+ tableName02
                + "  ( p01, p02, ctn01  ); ";
        db.execSQL(sql);

        sql = "" ;
        sql = sql
                + "CREATE INDEX if not exists idx_ctn01 "
                + " ON "+ tableName02
                + "  ( ctn01  ); ";
        db.execSQL(sql);
        // Set only after all three statements succeed; if execSQL throws, the flag keeps its old
        // value and the next CreateTable tries again.
        MyCtx.utils.Set_Pref( "Table_02_Created", "Y" );
    }

    /**
     * Returns "" when the key is missing or getString fails, after printing the stack trace, so
     * absent fields become empty strings in both inserts and WHERE clauses.
     */
    public static String g( JSONObject json, String name) {
        String txt = "";
        try {
            txt = json.getString(name).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return txt ;
    }

    // Doubles single quotes so a value can sit inside a quoted SQL literal
    private static String escapeQuote(String value) {
        // Example: O'Neil becomes O''Neil, which SQLite reads back as O'Neil inside '...'. A null
        // stays null, and string concatenation then writes it as the text null between the quotes.
        return value == null ? null : value.replace("'", "''");
    }

    public boolean insert02(JSONObject jo) {
        long createSuccessful = 0;
        db.beginTransaction();
        try {
            // The existence check compares all five fields, but the update branch below filters on
            // p01, p02 and ctn01 only, so a refresh can touch rows whose ctn02 or ctn03 differ.
            if( !this.checkIfExists02( jo )  ) {
                ContentValues values = new ContentValues();
                values.put("p01",       g( jo, "p01" ) );
                values.put("p02",       g( jo, "p02" ) );
                values.put("ctn01",     g( jo, "ctn01" ) );
                values.put("ctn02",     g( jo, "ctn02" ) );
                values.put("ctn03",     g( jo, "ctn03" ) );
                // SQLiteDatabase.insert returns -1 on failure, so only a positive row id counts as
                // created.
                createSuccessful = db.insert( tableName02, null, values);
                if (createSuccessful > 0) {
                    // cnt is the same counter that create uses, so the logged sequence numbers run
                    // across both tables.
                    Log.d(TAG, String.valueOf(createSuccessful)
                            + "-" + String.valueOf(cnt++) + "-" + g( jo, "p01" )
                            + "-" + g( jo, "p02" )
                            + "-" + g( jo, "ctn01" )
                            + "-" + g( jo, "ctn02" )
                            + "-" + g( jo, "ctn03" ) + " created. ");
                }
            }else{
                String strFilter = "";
                    strFilter = strFilter + "p01='" + escapeQuote( g( jo, "p01" ) ) + "' ";
                    strFilter = strFilter + " and p02='" + escapeQuote( g( jo, "p02" ) ) + "' ";
                    strFilter = strFilter + " and ctn01='" + escapeQuote( g( jo, "ctn01" ) ) + "' ";
                String strSet = "";
                    // Only update_date is refreshed; this moves an existing row to the top of
                    // read_02's newest-first ordering.
                    strSet = "update_date=( strftime('%Y.%m.%d_%H.%M.%f', datetime('now', 'localtime')) )";
                db.execSQL("UPDATE " + tableName02 + " set " + strSet + " WHERE " + strFilter);
                Log.d(TAG, "already exist -" + g( jo, "p01" )
                        + "-" + g( jo, "p02" )
                        + "-" + g( jo, "ctn01" )
                        + "-" + g( jo, "ctn02" )
                        + "-" + g( jo, "ctn03" ));
            }
            // The transaction is marked successful before the server call, so an exception from
            // sendDataServer is logged but the local insert or update still commits in
            // endTransaction.
            db.setTransactionSuccessful();

            // Runs for both new and already-existing rows, inside the open transaction.
            this.sendDataServer(jo);
        } catch (Exception e) {
            Log.e("read", "Error create  --" + e.toString());
        } finally {
            db.endTransaction();
        }

        // True only when a new row was inserted; a matched row returns false even though its
        // update_date changed.
        return (createSuccessful > 0) ;
    }

    public void sendDataServer(JSONObject jo) {

        // Nothing is sent while the MEM_ID preference is empty; otherwise the object is passed
        // with the tag "log_srch_sa_num" to the application's DoVolleyBG_json.
        if (!MyCtx.utils.Get_Pref("MEM_ID").equals("")) {
            MyCtx.DoVolleyBG_json("log_srch_sa_num", jo );
        }

    }

    /**
     * Instance counter used only in log messages; insert02 and create both increment it.
     */
    int cnt = 0 ;

    /**
     * A row counts as existing only when all five fields match exactly; fields missing from the
     * JSON compare as ''.
     */
    public boolean checkIfExists02(JSONObject jo) {
        boolean recordExists = false;
        // we are only concerned if the id exists or not so let's get it

        Cursor cursor = db.rawQuery("SELECT id FROM " + tableName02
                + " WHERE p01 " + " =  '" + escapeQuote( g( jo, "p01" ) ) +"' "
                + " and   p02 " + " =  '" + escapeQuote( g( jo, "p02" ) ) +"' "
                + " and   ctn01 " + " =  '" + escapeQuote( g( jo, "ctn01" ) ) +"' "
                + " and   ctn02 " + " =  '" + escapeQuote( g( jo, "ctn02" ) ) +"' "
                + " and   ctn03 " + " =  '" + escapeQuote( g( jo, "ctn03" ) ) +"' "
                + " ", null);
        if (cursor != null) {
            int res = cursor.getCount();
            if (res > 0) {
                recordExists = true;
            }
        }
        cursor.close();
        return recordExists;
    }

    /**
     * The array is sized from getCount, so zero rows give an empty array, not null. Null is
     * returned only when a JSON or other exception is caught. Row order is whatever the SQL
     * specifies.
     */
    public JSONObject[] query_core_02(String sql) {
        JSONObject[] objects = null;
        try {
            Cursor cursor = db.rawQuery(sql, null);
            int recCount = cursor.getCount();
            objects = new JSONObject[recCount];
            int x = 0;
            if (cursor . moveToFirst() ) {
                do {
                    JSONObject j = new JSONObject();
                    j.put("p01", cursor.getString( cursor.getColumnIndex("p01") ));
                    j.put("p02", cursor.getString( cursor.getColumnIndex("p02") ));
                    j.put("ctn01", cursor.getString( cursor.getColumnIndex("ctn01") ));
                    j.put("ctn02", cursor.getString( cursor.getColumnIndex("ctn02") ));
                    j.put("ctn03", cursor.getString( cursor.getColumnIndex("ctn03") ));

                    objects[x] = j;
                    x++;
                } while (cursor.moveToNext());
            }
            cursor.close();
            return objects;
        } catch (JSONException e) {
            Log.e("read", "Error read_core  --" + e.toString());
        } catch (Exception e) {
            Log.e("read", "-------------- " + e.toString());
        }

        return null;
    }

    /**
     * srch must not be null because of the equals call. An empty srch lists every row; otherwise
     * it does a substring match, for example srch "12" becomes ctn01 like '%12%'. Any % or _
     * inside srch still acts as a wildcard. The result is at most 100 rows, newest update_date
     * first.
     */
    public JSONObject[] read_02(String srch ) {
        String sql = "" ;

        sql = sql + " SELECT * FROM " + tableName02;
        sql = sql + " WHERE 1=1 ";
        if( srch.equals( "" ) ) {
            sql = sql + "  ";
        }else {
            sql = sql + " and ( ctn01 like '%" + escapeQuote( srch ) + "%'  ) ";
        }
        sql = sql + " order by   update_date desc                 ";
        sql = sql + " limit 100 ";

        return query_core_02(sql);
    }

    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////  table_01
    ////////////////////////////////////////////////////////////////////////

    public boolean create(MyObject myObj) {
        // create follows the same transaction pattern as insert02 for table 01, but it has no
        // update branch and no server call.
        long createSuccessful = 0;
        db.beginTransaction();
        try {

            // Duplicates are judged on d_cate, p01, p02 and p03 only; a row that differs just in
            // coordinates or idx fields is skipped.
            if( !this.checkIfExists(myObj)  ) {
                ContentValues values = new ContentValues();
                values.put("d_cate",    myObj.d_cate);
                values.put("p01",       myObj.p01);
                values.put("p02",       myObj.p02);
                values.put("p03",       myObj.p03);
                values.put("latitude",  myObj.latitude);
                values.put("longitude", myObj.longitude);
                values.put("idx01",     myObj.idx01);
                values.put("idx02",     myObj.idx02);

                createSuccessful = db.insert( tableName01, null, values);
                if (createSuccessful > 0) {
                    Log.d(TAG, String.valueOf(createSuccessful)
                            + "-" + String.valueOf(cnt++) + "-" + myObj.p01 + "-" + myObj.p02 + "-" + myObj.p03 + " created. ");
                }
            }else{
                // cnt is post-incremented, so a skip is logged when the old value is 1, 11, 21 and
                // so on, and the message prints the new value 2, 12, 22.
                if( cnt++ %10 == 1 ) {
                    Log.d(TAG, "pass -" + String.valueOf(cnt) + "-" + myObj.p01 + "-" + myObj.p02 + "-" + myObj.p03 + " created. ");
                }
            }
            // Skipped rows still commit the empty transaction, and the method returns false for
            // them.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("read", "Error create  --" + e.toString());
        } finally {
            db.endTransaction();
        }

        return (createSuccessful > 0);
    }

    /**
     * Matches on the four fields that table 01's composite index covers; a null field is compared
     * to the text 'null', not with IS NULL.
     */
    public boolean checkIfExists(MyObject myObj) {
        boolean recordExists = false;
        // we are only concerned if the id exists or not so let's get it

        Cursor cursor = db.rawQuery("SELECT " + fieldObjectId + " FROM " + tableName01
                + " WHERE d_cate " + " =  '" + escapeQuote( myObj.d_cate ) +"' "
                + " and   p01 " + " =  '" + escapeQuote( myObj.p01 ) +"' "
                + " and   p02 " + " =  '" + escapeQuote( myObj.p02 ) +"' "
                + " and   p03 " + " =  '" + escapeQuote( myObj.p03 ) +"' "
                + "", null);
        if (cursor != null) {
            int res = cursor.getCount();
            if (res > 0) {
                recordExists = true;
            }
        }
        cursor.close();
        return recordExists;
    }

    /**
     * Uses the same SQL as read, but returns a List of JSONObject rows instead of MyObject values.
     */
    public List<JSONObject> read2jo(String srch) {
        return query_4_joa( mk_sql( srch ) );
    }

    public MyObject[] read(String srch) {
        return query_core( mk_sql( srch ) );
    }

    public String mk_sql(String srch ) {
        String sql = "" ;

        // Picks the search mode from the "fc_name" preference. When it equals the literal here,
        // the query looks only at category 'ca' rows and matches srch as a substring of p01, p02
        // or p03.
        if( MyCtx.utils.Get_Pref( "fc_name" ).equals( "자동차" ) ) {
            sql = sql + " SELECT * FROM " + tableName01;
            sql = sql + " WHERE 1=1 ";

            sql = sql + " and   ";
            sql = sql + "  d_cate " + " =  'ca' ";

            sql = sql
                    + " and ( p01 like '%" + escapeQuote( srch ) + "%'"
                    + " or p02 like '%" + escapeQuote( srch ) + "%' "
                    + " or p03 like '%" + escapeQuote( srch ) + "%' "
                    + " ) ";

            sql = sql + "  ";
        }else{
            // In the other mode only p01 is searched, across categories 'sw', 'sc' and 's2'. For
            // example, srch "ab" returns rows of those categories whose p01 contains "ab". Neither
            // mode has ORDER BY or LIMIT, so row order is not defined and every match is returned.
            sql = sql + " SELECT * FROM " + tableName01;
            sql = sql + " WHERE 1=1 ";

            sql = sql + " and  ( ";
            sql = sql + "         ( d_cate "+
                    " =  'sw'" +
                    " and  p01 like '%" + escapeQuote( srch ) + "%' ) ";
            sql = sql + "      or ( d_cate "+
                    " =  'sc'" +
                    " and  p01 like '%" + escapeQuote( srch ) + "%'  ) ";
            sql = sql + "      or ( d_cate "+
                    " =  's2'" +
                    " and  p01 like '%" + escapeQuote( srch ) + "%'  ) ";
            sql = sql + " ) ";
        }

        return sql ;
    }

    /**
     * Gives an empty list when nothing matches and null only when an exception is caught.
     */
    public List<JSONObject> query_4_joa(String sql) {
        List<JSONObject> joa = null ;
        try {

            Cursor cursor = db.rawQuery(sql, null);

            joa = new ArrayList<>() ;
            if (cursor . moveToFirst() ) {
                do {
                    JSONObject jo = new JSONObject();

                    jo.put("d_cate", cursor.getString( cursor.getColumnIndex("d_cate") ));
                    jo.put("p01", cursor.getString( cursor.getColumnIndex("p01") ));
                    jo.put("p02", cursor.getString( cursor.getColumnIndex("p02") ));
                    jo.put("p03", cursor.getString( cursor.getColumnIndex("p03") ));
                    jo.put("latitude", cursor.getString( cursor.getColumnIndex("latitude") ));
                    jo.put("longitude", cursor.getString( cursor.getColumnIndex("longitude") ));
                    jo.put("idx01", cursor.getString( cursor.getColumnIndex("idx01") ));
                    jo.put("idx02", cursor.getString( cursor.getColumnIndex("idx02") ));

                    joa.add( jo );
                } while (cursor.moveToNext());
            }
            cursor.close();
            return joa;
        } catch (JSONException e) {
            Log.e("read", "Error read_core  --" + e.toString());
        } catch (Exception e) {
            Log.e("read", "-------------- " + e.toString());
        }

        return null;
    }

    /**
     * Copies each row's eight columns into a JSONObject and builds one MyObject per row. The array
     * is sized from getCount, so it is empty for no rows; null is returned on a caught exception.
     */
    public MyObject[] query_core(String sql) {
        MyObject[] objects = null;
        try {
            Cursor cursor = db.rawQuery(sql, null);
            int recCount = cursor.getCount();
            objects = new MyObject[recCount];
            int x = 0;
            String id = "";
            if (cursor . moveToFirst() ) {
                do {
                    id = cursor.getString(cursor.getColumnIndex( "p01" ));

                    JSONObject jo = new JSONObject();         // MyObject 에 JsonObject 로 필요

                    jo.put("d_cate", cursor.getString( cursor.getColumnIndex("d_cate") ));
                    jo.put("p01", cursor.getString( cursor.getColumnIndex("p01") ));
                    jo.put("p02", cursor.getString( cursor.getColumnIndex("p02") ));
                    jo.put("p03", cursor.getString( cursor.getColumnIndex("p03") ));
                    jo.put("latitude", cursor.getString( cursor.getColumnIndex("latitude") ));
                    jo.put("longitude", cursor.getString( cursor.getColumnIndex("longitude") ));
                    jo.put("idx01", cursor.getString( cursor.getColumnIndex("idx01") ));
                    jo.put("idx02", cursor.getString( cursor.getColumnIndex("idx02") ));

                    objects[x] = new MyObject(jo);
                    x++;
                } while (cursor.moveToNext());
            }
            cursor.close();
            return objects;
        } catch (JSONException e) {
            Log.e("read", "Error read_core  --" + e.toString());
        } catch (Exception e) {
            Log.e("read", "-------------- " + e.toString());
        }

        return null;
    }

    /**
     * j_cate picks one of four queries; any other value returns null without touching the
     * database. The first two names are compared case-sensitively and the last two ignore case.
     */
    public MyObject[] read_db_table(String table_col, String j_cate, String p01, String p02) {
        String sql = "" ;

        if( j_cate.equals( "on_car_name" ) ) {
            sql = sql + " SELECT * FROM " + tableName01;
            sql = sql + " where   1 = 1                          ";
            sql = sql + "    and  d_cate " + " =  'ca'          ";
            sql = sql + "    and  p01 " + " =  '" + escapeQuote( p01 ) + "'          ";
            // The p02 argument is compared with the p03 column here; results are sorted by p01,
            // then p03.
            sql = sql + "    and  p03 " + " =  '" + escapeQuote( p02 ) + "'          ";
            sql = sql + " order by   p01, p03                 ";
        }else if( j_cate.equals( "on_sgg" ) ) {
            sql = sql + " SELECT * FROM " + tableName01;
            sql = sql + " where   1 = 1                          ";
            // Lists category 'ad' rows for p01 whose p03 is empty and p02 is filled, sorted by
            // p02; the p02 argument is not used in this branch.
            sql = sql + "    and  d_cate " + " =  'ad'          ";
            sql = sql + "    and  p01 " + " =  '" + escapeQuote( p01 ) + "'          ";
            sql = sql + "    and  p03 " + " =  ''              ";
            sql = sql + "    and  p02 is not null   ";
            sql = sql + "    and  p02 != ''               ";
            sql = sql + " order by   p02                 ";
        }else if( j_cate.compareToIgnoreCase( "on_umd" )==0 ) {
                sql = sql + " SELECT * FROM " + tableName01;
                sql = sql + " where   1 = 1                          ";
                sql = sql + "    and  d_cate " + " =  'ad'          ";
                sql = sql + "    and  p01 " + " =  '" + escapeQuote( p01 ) + "'          ";
                // p02 works as a prefix: passing "B" returns 'ad' rows under p01 whose p02 starts
                // with "B" and whose p03 is filled, sorted by p03. Rows listed by on_sgg can
                // therefore be narrowed by passing one of their p02 values here.
                sql = sql + "    and  p02 " + " like '" + escapeQuote( p02 ) + "%'              ";
                sql = sql + "    and  p03 " + " is not null   ";
                sql = sql + "    and  p03 " + " != ''               ";

                sql = sql + " order by   p03                 ";
        }else if( j_cate.compareToIgnoreCase( "subway" )==0 ) {
            sql = sql + " SELECT * FROM " + tableName01;
            sql = sql + " where   1 = 1                          ";
            // Returns every 'sw' row, with no ordering, and ignores p01 and p02.
            sql = sql + "    and  d_cate " + " =  'sw'          ";
        }else{
            return null ;
        }
        return query_core(sql);
    }

}
