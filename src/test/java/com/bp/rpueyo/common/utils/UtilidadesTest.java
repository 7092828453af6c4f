/*
 * Unit tests of IbanUtil, ValidatorUtil and FormatUtil, built around one known Spanish account and
 * a few altered copies of it.
 */
package com.bp.rpueyo.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bp.rpueyo.common.utils.format.FormatUtil;
import com.bp.rpueyo.common.utils.iban.IbanUtil;
import com.bp.rpueyo.common.utils.validation.ValidatorUtil;

import java.math.BigDecimal;

import org.junit.Test;

public class UtilidadesTest {

	@Test
	public void ibanEspanolConSusDigitosDeControl() {
		String iban = IbanUtil.calucularIBAN_ES("2100", "0418", "45", "0200051332");
		assertEquals("ES9121000418450200051332", iban);
		assertTrue(ValidatorUtil.isIban(iban));
		// Changing only the check digits from 91 to 92 must fail validation.
		assertFalse(ValidatorUtil.isIban("ES9221000418450200051332"));
		assertFalse(ValidatorUtil.isIban("ES91 2100"));
		// getCccFromIban returns the 20-digit CCC, whose last 10 characters are the account
		// number.
		assertEquals("0200051332", IbanUtil.getCccFromIban(iban).substring(10));
	}

	@Test
	public void digitosDeControlDelCcc() {
		assertTrue(IbanUtil.getCccValido("21000418450200051332"));
		// Changing the DC from 45 to 46 fails, and an 8-digit value fails on length.
		assertFalse(IbanUtil.getCccValido("21000418460200051332"));
		assertFalse(IbanUtil.getCccValido("21000418"));
		// un IBAN con los digitos ISO bien calculados sobre un CCC erroneo
		assertFalse(IbanUtil.validarDCenCCC(IbanUtil.calucularIBAN_ES("2100", "0418", "99", "0200051332")));
	}

	@Test
	public void importesConComaPuntoOVacio() {
		// assertEquals on BigDecimal also compares scale, so both a comma and a point must give
		// 12.50 with two decimals.
		assertEquals(new BigDecimal("12.50"), FormatUtil.stringToBigDecimal("12,50"));
		assertEquals(new BigDecimal("12.50"), FormatUtil.stringToBigDecimal("12.50"));
		// signum ignores scale, so any zero is accepted for empty or null input.
		assertEquals(0, FormatUtil.stringToBigDecimal("").signum());
		assertEquals(0, FormatUtil.stringToBigDecimal(null).signum());
	}
}
