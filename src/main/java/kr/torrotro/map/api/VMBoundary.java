package kr.torrotro.map.api;

/**
 * Rectangle held as a left-top and a right-bottom corner.
 */
public class VMBoundary implements Cloneable{
    private VMVec3Value _leftTop;
    private VMVec3Value _rightBottom;

    /**
     * 경계영역의 왼쪽상단 VMVec3Value를 설정합니다.
     * @param vec3 경계영역의 왼쪽상단 좌표
     */
    public void setLeftTop(VMVec3Value vec3){
        // Stores a new VMVec3Value built from the argument, not the argument itself.
        _leftTop = new VMVec3Value(vec3);
    }

    /**
     * 경계영역의 왼쪽상단 VMVec3Value를 반환합니다.
     * @return 경계영역의 왼쪽상단 좌표
     */
    public VMVec3Value getLeftTop(){
        return _leftTop;
    }

    /**
     * 경계영역의 오른쪽하단 VMVec3Value를 설정합니다.
     * @param vec3 경계영역의 오른쪽하단 좌표
     */
    public void setRigthBottom(VMVec3Value vec3){
        _rightBottom = new VMVec3Value(vec3);
    }

    /**
     * 경계영역의 오른쪽하단 VMVec3Value를 반환합니다.
     * @return 경계영역의 오른쪽하단 좌표
     */
    public VMVec3Value getRigthBottom(){
        return _rightBottom;
    }

    @Override
    public VMBoundary clone() throws CloneNotSupportedException {
        // Gives the clone its own corner objects; both corners must be set, or clone() throws
        // NullPointerException.
        VMBoundary vmBoundary = (VMBoundary) super.clone();
        vmBoundary._leftTop = _leftTop.clone();
        vmBoundary._rightBottom = _rightBottom.clone();
        return vmBoundary;
    }

    /**
     * 경계영역 설정
     * @param lt VMVec3Value 경계영역 왼쪽상단
     * @param rb VMVec3Value 경계영역 오른쪽하단
     * @return 경계영역 반환
     */
    public VMBoundary valueWithBoundary(VMVec3Value lt, VMVec3Value rb){

        // Ignores this instance and returns a new boundary holding the given references directly,
        // unlike the setters.
        VMBoundary xdValue = new VMBoundary();
        xdValue._leftTop = lt;
        xdValue._rightBottom = rb;
        return xdValue;
    }
}
