/*
 * calucularIBAN_ES concatenates the four account pieces and puts ES plus two check digits in
 * front. digitosControlIban gets those digits from mod97. getCccValido checks the account's own
 * two digits separately, using the weighted sum in digitoControl.
 */
package com.bp.rpueyo.common.utils.iban;

import java.math.BigInteger;

/**
 * Calculo y comprobacion de IBAN españoles (ISO 13616) y de los digitos de control del CCC.
 */
public class IbanUtil {

	/**
	 * One weight per digit of a ten-digit block for digitoControl.
	 */
	private static final int[] PESOS = {1, 2, 4, 8, 5, 10, 9, 7, 3, 6};

	public static String calucularIBAN_ES(String banco, String oficina, String dc, String ccc) {
		String cuenta = banco + oficina + dc + ccc;
		return "ES" + digitosControlIban("ES", cuenta) + cuenta;
	}

	//digitos de control ISO 13616: 98 - (cuenta + pais + 00) mod 97
	public static String digitosControlIban(String pais, String cuenta) {
		int resto = mod97(cuenta + pais + "00");
		// resto lies between 0 and 96, so 98 - resto lies between 2 and 98. %02d pads a single
		// digit, so resto 93 gives '05'.
		return String.format("%02d", 98 - resto);
	}

	//resto mod 97 con las letras como numeros (A=10 ... Z=35)
	public static int mod97(String texto) {
		StringBuilder numero = new StringBuilder();
		for (char c : texto.toCharArray()) {
			// getNumericValue turns 'A' into 10 and 'Z' into 35, and lowercase letters likewise. A
			// space or symbol gives -1, and the '-' then makes the BigInteger constructor throw
			// NumberFormatException.
			numero.append(Character.getNumericValue(c));
		}
		return new BigInteger(numero.toString()).mod(BigInteger.valueOf(97)).intValue();
	}

	//CCC de 20 digitos de un IBAN español
	public static String getCccFromIban(String iban) {
		if (iban == null || iban.length() < 24) {
			return "";
		}
		return iban.substring(4, 24);
	}

	//comprueba los dos digitos de control del CCC (entidad+oficina+DC+cuenta)
	public static boolean getCccValido(String ccc) {
		if (ccc == null || !ccc.matches("\\d{20}")) {
			return false;
		}
		// Bank plus office (8 digits) get '00' in front to reach ten digits, while the account
		// part (positions 10-19) already has ten. The two computed digits must equal positions
		// 8-9.
		return ccc.substring(8, 10).equals(digitoControl("00" + ccc.substring(0, 8)) + digitoControl(ccc.substring(10, 20)));
	}

	public static boolean validarDCenCCC(String iban) {
		return getCccValido(getCccFromIban(iban));
	}

	private static String digitoControl(String numero) {
		int suma = 0;
		for (int i = 0; i < 10; i++) {
			suma += (numero.charAt(i) - '0') * PESOS[i];
		}
		int dc = 11 - suma % 11;
		// A result of 11 becomes 0 and 10 becomes 1, so the result is one digit. For example, suma
		// 23 leaves remainder 1, dc is 10, and the method returns '1'.
		return String.valueOf(dc == 11 ? 0 : dc == 10 ? 1 : dc);
	}
}
