/*
 * Maps direction names to the integer codes 1 to 4 for up, down, left and right; name matching is
 * exact and case-sensitive.
 */
package com.fennetec.component;

public final class DirectionCodes {
	
	/**
	 * Starting from the right code means any unrecognised or null name yields 4.
	 */
	public static int toDirectionCode(String directionName){
		int code = rightCode;
		if("up".equals(directionName))
			code = upCode;
		else
		if("down".equals(directionName))
			code = downCode;
		else
		if("left".equals(directionName))
			code = leftCode;
		else
		if("right".equals(directionName))
			code = rightCode;
		
		return code;
		
	}
	
	private static int upCode = 1;
	private static int downCode = 2;
	public static final int leftCode = 3;
	private static int rightCode = 4;
	private static int[] allCodes = new int[] { upCode, downCode, leftCode,
		rightCode };
	protected DirectionCodes() {
	}

}
