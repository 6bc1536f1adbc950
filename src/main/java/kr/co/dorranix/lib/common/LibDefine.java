/*
 * Holds a lookup table from six-digit code strings to Korean-language names, filled with fixed
 * entries each time an instance is built. Callers read the public CourtName table directly; the
 * class stores and computes nothing else.
 */
package kr.co.dorranix.lib.common;

import java.util.Hashtable;

public class LibDefine {

    /**
     * Hashtable rejects null keys and values, and get returns null for a code that is not listed,
     * so callers must handle a missing name. Iteration order does not follow the insertion order
     * below. Each instance builds its own table, so changes a caller makes to this public field
     * affect only that instance.
     */
    public Hashtable<String, String> CourtName = new Hashtable<String, String>();

    public LibDefine( ){

        // Keys are exact strings, so the leading zeros are part of the key: "000210" finds an
        // entry and "210" finds nothing. All 58 keys put here are distinct, so no later put
        // replaces an earlier one.
        CourtName.put( "000210", "중앙" );

        CourtName.put( "000211", "동부" );
        CourtName.put( "000212", "남부" );
        CourtName.put( "000213", "북부" );
        CourtName.put( "000215", "서부" );

        CourtName.put( "000214", "의정부" );
        CourtName.put( "214807", "고양" );

        CourtName.put( "000240", "인천" );
        CourtName.put( "000241", "부천" );

        CourtName.put( "000250", "수원" );
        CourtName.put( "000251", "성남" );
        CourtName.put( "000252", "여주" );
        CourtName.put( "000253", "평택" );
        CourtName.put( "250826", "안산" );


        CourtName.put( "000259", "안양" );

        CourtName.put( "000270",        "청주" );
        CourtName.put( "000271",        "충주" );
        CourtName.put( "000272",        "제천" );
        CourtName.put( "000273",        "영동" );

        CourtName.put( "000280",        "대전" );
        CourtName.put( "000281",        "홍성" );
        CourtName.put( "000282",        "논산" );
        CourtName.put( "000283",        "천안" );
        CourtName.put( "000284",        "공주" );
        CourtName.put( "000285",        "서산" );

        CourtName.put( "000260",        "춘천" );
        CourtName.put( "000261",        "강릉" );
        CourtName.put( "000262",        "원주" );
        CourtName.put( "000263",        "속초" );
        CourtName.put( "000264",        "영월" );


        CourtName.put( "000310", "대구" );
        CourtName.put( "000320", "대구서부" );

        CourtName.put( "000311", "안동" );
        CourtName.put( "000312", "경주" );
        CourtName.put( "000313", "김천" );
        CourtName.put( "000314", "상주" );
        CourtName.put( "000315", "의성" );
        CourtName.put( "000316", "영덕" );
        CourtName.put( "000317", "포항" );


        CourtName.put( "000410", "부산" );
        CourtName.put( "000412", "부산동부" );
        CourtName.put( "000411", "울산" );


        CourtName.put( "000420",     "창원" );
        CourtName.put( "000431",     "마산" );
        CourtName.put( "000421",     "진주" );
        CourtName.put( "000422",     "통영" );
        CourtName.put( "000423",     "밀양" );
        CourtName.put( "000424",     "거창" );

        CourtName.put( "000520",     "전주" );
        CourtName.put( "000521",     "군산" );
        CourtName.put( "000522",     "정읍" );
        CourtName.put( "000523",     "남원" );

        CourtName.put( "000510",     "광주" );

        CourtName.put( "000511",     "목포" );
        CourtName.put( "000512",     "장흥" );
        CourtName.put( "000513",     "순천" );
        CourtName.put( "000514",     "해남" );

        CourtName.put( "000530",     "제주" );
    }

}
