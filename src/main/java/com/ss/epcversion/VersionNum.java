package com.ss.epcversion;

import com.ss.check.NotNullCheck;
import com.ss.time.TimeUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 版本号生成
 *
 */
public class VersionNum {
	private static final Logger log = LoggerFactory.getLogger(VersionNum.class);
	
	/** 
	 * 生成版本号 格式:yy.M.dd
	 * 
	 */
	public static String versionNum() {
		return TimeUtil.getFormatNowTimeToSeconds("yy.M.dd");
	}

	/** 
	 * 版本号升级
	 * @param versionNum 输入版本号
	 * @return
	 * 
	 */
	public static String versionNumAddOne(String versionNum) {
		if(! NotNullCheck.str(versionNum)) {
			log.error("输入版本号为空！");
			return null;
		}
		// Splits on literal dots, raises the last part by one and puts it back after the last dot,
		// so "18.3.09" becomes "18.3.10", and "18.3.05" becomes "18.3.6" because the leading zero
		// is lost when parsing. A non-numeric last part throws NumberFormatException. With no dot,
		// lastDotIndex is -1 and the whole string is replaced, so "7" becomes "8".
		String[] numArray = versionNum.split("\\.");
		int lastIndex = numArray.length - 1;
		String modifiedLastNum = String.valueOf(Integer.valueOf(numArray[lastIndex]) + 1);
		int lastDotIndex = versionNum.lastIndexOf(".");
		
		// split drops trailing empty parts, so "1.2." parses "2" without error; only this check
		// turns it into null.
		if(lastDotIndex + 1 == versionNum.length()){
			log.error("输入版本号不能以 . 结尾！");
			return null;
		}
		return new StringBuilder(versionNum).replace(lastDotIndex + 1, versionNum.length(), modifiedLastNum).toString();
	}
	
	/** 
	 * 工单流水号生成
	 * 
	 */
	public static String orderNum() {
		return TimeUtil.getFormatNowTimeToSeconds("yyMMdd");
	}

}
