/*
 * Stateless static helpers. dateToYYYYMMDD renders a Date as eight characters, and the string
 * converters rearrange such text by fixed positions without parsing or validating it. A new
 * SimpleDateFormat is created on each call, so concurrent callers never share one.
 */
package com.bp.rpueyo.common.utils.data;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Constantes y conversiones de fechas y textos.
 */
public class DataUtil {

	/**
	 * ClienteDAO splits a client's stored lists on this separator. String.split reads it as a
	 * regex, where ';' has no special meaning.
	 */
	public static final String SEPARATORFIELD = ";";
	public static final String ADEUDO_COD = "A";
	public static final String TRANSFERECIA_COD = "T";
	public static final String B2B_COD = "B";

	public static String dateToDDMMYYYYguion(Date fecha) {
		return new SimpleDateFormat("dd-MM-yyyy").format(fecha);
	}

	public static String dateToYYYYMMDD(Date fecha) {
		return new SimpleDateFormat("yyyyMMdd").format(fecha);
	}

	//yyyyMMdd -> MM/dd/yyyy
	public static String stringToMMDDYYYY(String fecha) {
		return fecha.substring(4, 6) + "/" + fecha.substring(6, 8) + "/" + fecha.substring(0, 4);
	}

	//yyyyMMdd -> yyyy-MM-dd
	public static String stringToYYYYMMDDguion(String fecha) {
		return fecha.substring(0, 4) + "-" + fecha.substring(4, 6) + "-" + fecha.substring(6, 8);
	}

	public static String isNullToEmpty(String valor) {
		return valor == null ? "" : valor;
	}

	//S, SI, 1 o TRUE, en mayusculas o minusculas
	public static boolean stringToBoolean(String valor) {
		// A null value counts as false. ' s ' is trimmed and upper-cased to 'S', so it gives true.
		if (valor == null) {
			return false;
		}
		String v = valor.trim().toUpperCase();
		return v.equals("S") || v.equals("SI") || v.equals("1") || v.equals("TRUE");
	}
}
