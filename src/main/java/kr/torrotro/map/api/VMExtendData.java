package kr.torrotro.map.api;

import java.util.ArrayList;

/**
 * 3D 뷰에서 객체 상세 정보 설정 클래스이다.
 *
 */

public class VMExtendData implements Cloneable {
    /**
     * Null until setDatum is called.
     */
    private ArrayList<VMData> _datum;

    /**
     * 상세 정보 데이터 리스트 가져오기
     * @return 상세 정보 데이터 리스트
     */
    public ArrayList<VMData> getDatum() {
        return _datum;
    }
    /**
     * 상세 정보 데이터 리스트 설정
     * @param datum 상세 정보 데이터 리스트
     */
    public void setDatum(ArrayList<VMData> datum) {
        _datum = datum;
    }

    @Override
    public VMExtendData clone() throws CloneNotSupportedException {
        // The clone gets its own list of cloned items, so changes through either object do not
        // show in the other.
        VMExtendData vmExtendData = (VMExtendData) super.clone();
        if (_datum != null) {
            vmExtendData.setDatum(new ArrayList<VMData>());
            for (VMData data : _datum) vmExtendData.getDatum().add(data.clone());
        }
        return vmExtendData;
    }
}
