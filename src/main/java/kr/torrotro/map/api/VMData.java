package kr.torrotro.map.api;

/**
 * 상세 정보 데이터 정보 설정을 위한 클래스
 *
 */

public class VMData implements Cloneable {
    private VMDataType _type;
    private String _name;
    private String _value;

    /**
     * The numeric codes are 0, 1 and 3. Use value(), not ordinal(), because DATA_ETC has ordinal
     * 2.
     */
    public enum VMDataType {
        DATA_IMG(0),	/* 이미지 정보 타입 */
        DATA_MOV(1),	/* 무비 정보 타입 */
        DATA_ETC(3);	/* 기타 정보 타입 */

        private final int value;
        VMDataType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /**
     * 	상세 정보 데이터 타입 가져오기
     * @return 상세 정보 데이터 타입
     */
    public VMDataType getType() {
        return _type;
    }

    /**
     * 	상세 정보 데이터 타입 설정
     * @param type 상세 정보 데이터 타입
     */
    public void setType(VMDataType type) {
        _type = type;
    }

    /**
     * 	상세 정보 데이터 이름 가져오기
     * @return 상세 정보 데이터 이름
     */
    public String getName() {
        return _name;
    }

    /**
     * 	상세 정보 데이터 이름 설정
     * @param name 상세 정보 데이터 이름
     */
    public void setName(String name) {
        _name = name;
    }

    /**
     * 	상세 정보 데이터 값 가져오기
     * @return 상세 정보 데이터 값
     */
    public String getValue() {
        return _value;
    }

    /**
     *	상세 정보 데이터 값 설정
     * @param value 상세 정보 데이터 값
     */
    public void setValue(String value) {
        _value = value;
    }

    @Override
    public VMData clone() throws CloneNotSupportedException {
        // super.clone already copies all three fields. The enum constant and the strings are
        // immutable, so sharing them is harmless.
        VMData vmData = (VMData) super.clone();
        vmData.setType(_type);
        vmData.setName(_name);
        vmData.setValue(_value);
        return vmData;
    }
}
