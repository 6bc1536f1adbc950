package kr.torrotro.map.api;

/**
 * VMVec2Value 는 화면 2차원 좌표정보 2D Point 타입입니다.
 */
public class VMVec2Value {

	private double _x;
	private double _y;

	/**
	 * 생성자 x, y 값으로 생성합니다.
	 * @param x x 값
	 * @param y y 값
	 */
	public VMVec2Value(double x, double y) {
		_x = x;
		_y = y;
	}
	/**
	 * x 값
	 * @return x
	 */
	public double getX() {
		return _x;
	}
	/**
	 * y 값
	 * @return y
	 */
	public double getY() {
		return _y;
	}
}
