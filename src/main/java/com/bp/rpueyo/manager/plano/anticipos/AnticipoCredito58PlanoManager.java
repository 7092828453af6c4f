/*
 * Builds an AEB Cuaderno 58 text file from a list of credit advances: generarFicheroCuaderno
 * writes, line by line, the records that generarRegistros produces. Those records are a presenter
 * header, then one block per run of consecutive advances that share NIF and suffix, then a general
 * total. Each block is an ordenante header, the records of each advance, and an ordenante total.
 * Counts and sums build up while the blocks are written, so every total depends on the order of
 * the lines before it. The static helpers cut or pad each field to its fixed width, and every
 * record adds up to 162 characters.
 */
package com.bp.rpueyo.manager.plano.anticipos;

import com.bp.rpueyo.common.anticipo.AnticipoCredito;
import com.bp.rpueyo.common.utils.iban.IbanUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Fichero plano AEB Cuaderno 58 (presentacion de creditos para su anticipo o cobro):
 * registros de 162 caracteres, uno por linea. Textos a la izquierda con blancos, numeros a la
 * derecha con ceros, importes en centimos y fechas DDMMAA.
 */
public class AnticipoCredito58PlanoManager {

	/**
	 * Set only through setPathTempAnticipos; it must be set before generation, because new
	 * File(null) throws NullPointerException at the mkdirs line.
	 */
	private String pathTempAnticipos;

	/**
	 * Escribe el fichero en pathTempAnticipos y devuelve su ruta. encripterKey no cifra nada.
	 */
	public String generarFicheroCuaderno(List<AnticipoCredito> listAnticipos, String encripterKey) {
		new File(pathTempAnticipos).mkdirs();
		// The name is C58_ followed by the current milliseconds; the return value of mkdirs is
		// ignored, so a folder that cannot be created shows up as an IOException when the stream
		// opens.
		File file = new File(pathTempAnticipos + File.separator + "C58_" + System.currentTimeMillis() + ".txt");
		// The writer is ISO-8859-1, so each character is one byte, and try-with-resources closes
		// the stream even when a write fails.
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.ISO_8859_1)) {
			for (String linea : generarRegistros(listAnticipos)) {
				out.write(linea + "\r\n");
			}
		} catch (IOException e) {
			// The IOException is wrapped so callers need no throws clause; a file that was already
			// opened may be left partly written.
			throw new RuntimeException(e);
		}
		return file.getPath();
	}

	/**
	 * Needs a non-empty list, because get(0) throws on an empty one; the first advance supplies
	 * both the presenter header and the key of the general total.
	 */
	private List<String> generarRegistros(List<AnticipoCredito> listAnticipos) {
		List<String> lineas = new ArrayList<String>();
		//cabecera presentador: presenta el primer ordenante, entidad y oficina de su IBAN
		AnticipoCredito primero = listAnticipos.get(0);
		// Characters 4-8 and 8-12 of a Spanish IBAN are the entity and the office, so the IBAN
		// must have at least 12 characters.
		String iban = primero.getIbanOrdenante();
		lineas.add("5170" + nifSufijo(primero) + fecha(primero.getFechaCreacion()) + txt("", 6)
				+ txt(primero.getNombreOrdenante(), 40) + txt("", 20) + iban.substring(4, 8) + iban.substring(8, 12) + txt("", 66));

		// These accumulate across all blocks for the general total record.
		int ordenantes = 0;
		int individuales = 0;
		BigDecimal total = BigDecimal.ZERO;
		int i = 0;
		// The outer loop never advances i itself: the inner for does, and it always consumes at
		// least the advance ord, so every pass makes progress.
		while (i < listAnticipos.size()) {
			//anticipos consecutivos del mismo ordenante (NIF + sufijo)
			AnticipoCredito ord = listAnticipos.get(i);
			// inicio is the index of this ordenante's header, so the 5870 count, size - inicio +
			// 1, covers header, individual records and the total itself; for example, two advances
			// with only 5670 and 5676 each give 1 + 4 + 1 = 6.
			int inicio = lineas.size();
			int individualesOrd = 0;
			BigDecimal totalOrd = BigDecimal.ZERO;
			// The account field holds the 20-digit CCC taken from the ordenante's IBAN, and the
			// INE code is padded to 9 digits.
			lineas.add("5370" + nifSufijo(ord) + fecha(ord.getFechaCreacion()) + txt("", 6) + txt(ord.getNombreOrdenante(), 40)
					+ txt(IbanUtil.getCccFromIban(ord.getIbanOrdenante()), 20) + txt("", 8) + "06" + txt("", 52)
					+ codigoIne(ord.getCodIneOrdenante()) + txt("", 3));
			// Only adjacent advances are grouped: a later, non-adjacent advance with the same NIF
			// and suffix opens another block and counts as another ordenante.
			for (; i < listAnticipos.size() && nifSufijo(listAnticipos.get(i)).equals(nifSufijo(ord)); i++) {
				AnticipoCredito ant = listAnticipos.get(i);
				registrosIndividuales(lineas, ant);
				individualesOrd++;
				totalOrd = totalOrd.add(ant.getImporteTotal());
			}
			//total ordenante: registros desde su cabecera hasta este total
			lineas.add("5870" + nifSufijo(ord) + txt("", 72) + importe(totalOrd) + txt("", 6)
					+ num(String.valueOf(individualesOrd), 10) + num(String.valueOf(lineas.size() - inicio + 1), 10) + txt("", 38));
			// ordenantes counts blocks rather than distinct NIFs, and the totals are sums of
			// unrounded importeTotal values, later rounded by importe.
			ordenantes++;
			individuales += individualesOrd;
			total = total.add(totalOrd);
		}
		//total general: todos los registros del fichero
		lineas.add("5970" + nifSufijo(primero) + txt("", 52) + num(String.valueOf(ordenantes), 4) + txt("", 16) + importe(total)
				+ txt("", 6) + num(String.valueOf(individuales), 10) + num(String.valueOf(lineas.size() + 1), 10) + txt("", 38));
		// The 5970 count was taken as size + 1 before that record was added, so it covers every
		// line of the file, presenter header and general total included.
		return lineas;
	}

	/**
	 * Registro obligatorio (5670), opcionales con los conceptos 2 a 16 (5671-5675, solo los que
	 * tienen texto) y registro de domicilio (5676).
	 */
	private void registrosIndividuales(List<String> lineas, AnticipoCredito ant) {
		// The 24-character key is NIF (9), suffix (3) and customer code (12), and it starts every
		// record of this advance.
		String clave = nifSufijo(ant) + txt(ant.getCodigoCliente(), 12);
		// Expected as yyyy-MM-dd: the substrings (8,10), (5,7) and (2,4) reorder it to ddMMyy, and
		// a shorter string throws StringIndexOutOfBoundsException.
		String venc = ant.getFechaVencimiento();
		// The mandatory record carries the amount in cents, the remesa in 6 digits and the advance
		// number in 10.
		lineas.add("5670" + clave + txt(ant.getTitularCreditoCliente(), 40) + txt(IbanUtil.getCccFromIban(ant.getIbanCliente()), 20)
				+ importe(ant.getImporteTotal()) + num(ant.getNumRemesa(), 6) + num(ant.getNumAnticipo(), 10)
				+ txt(ant.getConcepto1(), 40) + venc.substring(8, 10) + venc.substring(5, 7) + venc.substring(2, 4) + txt("", 2));

		// Concepts 2 to 16 sit at indexes 0 to 14, in that order.
		String[] conceptos = {ant.getConcepto2(), ant.getConcepto3(), ant.getConcepto4(), ant.getConcepto5(), ant.getConcepto6(),
				ant.getConcepto7(), ant.getConcepto8(), ant.getConcepto9(), ant.getConcepto10(), ant.getConcepto11(),
				ant.getConcepto12(), ant.getConcepto13(), ant.getConcepto14(), ant.getConcepto15(), ant.getConcepto16()};
		// Record 567(r+1) takes indexes 3r to 3r+2, so 5671 holds concepts 2-4 and 5675 holds
		// concepts 14-16.
		for (int r = 0; r < 5; r++) {
			String texto = txt(conceptos[r * 3], 40) + txt(conceptos[r * 3 + 1], 40) + txt(conceptos[r * 3 + 2], 40);
			// txt turns null into blanks, so a record whose three concepts are all null or blank
			// trims to empty and is not written.
			if (!texto.trim().isEmpty()) {
				lineas.add("567" + (r + 1) + clave + texto + txt("", 14));
			}
		}

		// The address record is always written, even when every field is empty.
		lineas.add("5676" + clave + txt(ant.getDomicilioCliente(), 40) + txt(ant.getLocalidadCliente(), 35)
				+ num(ant.getCodigoPostalCliente(), 5) + txt(ant.getLocalidadOrdenante(), 38)
				+ num(ant.getCodProvinciaOrdenante(), 2) + fecha(ant.getFechaCreacion()) + txt("", 8));
	}

	/**
	 * Also the grouping key used in generarRegistros, so two advances belong to one ordenante only
	 * when both padded fields match.
	 */
	private static String nifSufijo(AnticipoCredito ant) {
		return txt(ant.getNifOrdenante(), 9) + num(ant.getSufijoOrdenante(), 3);
	}

	//texto a la izquierda con blancos, cortado a la longitud
	private static String txt(String valor, int longitud) {
		// null is treated as an empty text.
		String v = valor == null ? "" : valor;
		// Longer values are cut: "ABCDEF" at length 4 gives "ABCD", and "AB" gives "AB  ".
		return v.length() >= longitud ? v.substring(0, longitud) : String.format("%-" + longitud + "s", v);
	}

	//numero a la derecha con ceros
	private static String num(String valor, int longitud) {
		// Surrounding spaces are trimmed, and null becomes all zeros.
		String v = valor == null ? "" : valor.trim();
		StringBuilder sb = new StringBuilder();
		for (int i = v.length(); i < longitud; i++) {
			sb.append('0');
		}
		sb.append(v);
		// Only the rightmost longitud characters are kept: "42" at 5 gives "00042", and "1234567"
		// at 5 gives "34567".
		return sb.substring(sb.length() - longitud);
	}

	//importe en centimos, 10 posiciones
	private static String importe(BigDecimal importe) {
		// The value is rounded half-up to cents and then shifted: 12.345 becomes 12.35, then 1235,
		// then "0000001235".
		return num(importe.setScale(2, RoundingMode.HALF_UP).movePointRight(2).toPlainString(), 10);
	}

	private static String fecha(Date fecha) {
		// A new SimpleDateFormat is created on each call because the class is not thread-safe; it
		// uses the default time zone.
		return new SimpleDateFormat("ddMMyy").format(fecha);
	}

	//codigo INE de 9 posiciones: provincia + municipio (5 digitos) seguidos de ceros
	private static String codigoIne(String codIne) {
		// The code is padded and cut to 9 characters: "28079" gives "280790000", and null gives
		// nine zeros.
		return ((codIne == null ? "" : codIne.trim()) + "000000000").substring(0, 9);
	}

	public void setPathTempAnticipos(String pathTempAnticipos) {
		this.pathTempAnticipos = pathTempAnticipos;
	}
}
