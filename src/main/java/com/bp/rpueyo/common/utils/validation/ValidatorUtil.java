/*
 * Checks the IBAN's shape with a regex. It then moves the first four characters to the end and
 * accepts only when mod97 gives 1.
 */
package com.bp.rpueyo.common.utils.validation;

import com.bp.rpueyo.common.utils.iban.IbanUtil;

public class ValidatorUtil {

	//formato de IBAN y comprobacion mod 97
	public static boolean isIban(String iban) {
		if (iban == null || !iban.matches("[A-Z]{2}\\d{2}[A-Z0-9]{11,30}")) {
			return false;
		}
		return IbanUtil.mod97(iban.substring(4) + iban.substring(0, 4)) == 1;
	}
}
