/*
 * Static conversions between BigDecimal amounts and text, plus IBAN grouping for display; nothing
 * keeps state.
 */
package com.bp.rpueyo.common.utils.format;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formatos de importes e IBAN.
 */
public class FormatUtil {

	public static BigDecimal scaleBigDecimal2Down(BigDecimal importe) {
		// DOWN truncates toward zero: 12.349 becomes 12.34 and -12.349 becomes -12.34. A null
		// importe throws NullPointerException.
		return importe.setScale(2, RoundingMode.DOWN);
	}

	//formato español: 1.234,50
	public static String formatBigDecimalDecimal(BigDecimal importe) {
		return new DecimalFormat("#,##0.00", new DecimalFormatSymbols(new Locale("es", "ES"))).format(importe);
	}

	//grupos de cuatro separados por espacios
	public static String formatIbanViewClient(String iban) {
		if (iban == null) {
			return "";
		}
		// Spaces are removed first. The lookahead (?!$) then adds a space after every full group
		// of four except at the very end, so ES0012345678901234567890 becomes ES00 1234 5678 9012
		// 3456 7890.
		return iban.replace(" ", "").replaceAll("(.{4})(?!$)", "$1 ");
	}

	//admite decimales con punto o coma; null o vacio es 0
	public static BigDecimal stringToBigDecimal(String importe) {
		if (importe == null || importe.trim().isEmpty()) {
			return BigDecimal.ZERO;
		}
		// '1.234,5' becomes '1.234.5' after the comma is replaced, and BigDecimal rejects that
		// with NumberFormatException.
		return new BigDecimal(importe.trim().replace(',', '.'));
	}
}
